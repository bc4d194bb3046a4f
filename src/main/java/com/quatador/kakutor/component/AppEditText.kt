/*
 * A styled EditText that applies fixed defaults for text size, colour, background and font, then
 * lets XML attributes from the AppTextView and AppEditText styleables override them. The init
 * block sets the defaults first, so each override step replaces a value only when its attribute
 * was given. Each TypedArray is recycled in its helper's finally block, so it must not be read
 * after that helper returns.
 */
package com.quatador.kakutor.component

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.constants.getTextColorStatePrimary
import com.quatador.kakutor.util.ResourceUtil

class AppEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatEditText(context, attrs) {

    /**
     * Index into ResourceUtil.FONT_FAMILIES; any appFontFamily value from XML must also be a valid
     * index there.
     */
    private val defaultFontFamily = 2
    private val defaultTextSize: Float = 15f
    private val defaultMinHeight: Float = 48f

    init {
        // Assigning textSize uses sp, unlike the pixel value applied from XML below.
        textSize = defaultTextSize
        setTextColor(getTextColorStatePrimary(context))
        background = ContextCompat.getDrawable(context, R.drawable.bg_input_text)
        typeface = ResourcesCompat.getFont(context, ResourceUtil.FONT_FAMILIES[defaultFontFamily])

        val appTextAttribute = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AppTextView,
            0, 0)
        setTextAttributes(appTextAttribute)

        val xmlAttributes =context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AppEditText,
            0, 0)
        setEditTextAttributes(xmlAttributes)
    }

    private fun setTextAttributes(xmlAttributes: TypedArray) {
        try{
            val fontFamily = xmlAttributes.getInteger(R.styleable.AppTextView_appFontFamily, defaultFontFamily)
            if(fontFamily != defaultFontFamily){
                typeface = ResourcesCompat.getFont(context, ResourceUtil.FONT_FAMILIES[fontFamily])
            }
            // getDimension already converts to pixels, hence COMPLEX_UNIT_PX. For example, 20sp at
            // a density scale of 2 arrives as 40 and stays 40px instead of being scaled twice.
            val textSize = xmlAttributes.getDimension(R.styleable.AppTextView_appTextSize, 0f)
            if(textSize > 0){
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
            // A colour of 0 counts as unset, so a fully transparent colour given here keeps the
            // default state list.
            val textColor = xmlAttributes.getColor(R.styleable.AppTextView_appTextColor, 0)
            if (textColor != 0){
                setTextColor(textColor)
            }
            // The hint colour is always set, falling back to grey_80 when the attribute is absent.
            val hintTextColor = xmlAttributes.getColor(
                R.styleable.AppTextView_appHintTextColor,
                ResourceUtil.getColor(context, R.color.grey_80)
            )
            setHintTextColor(hintTextColor)
        }finally {
            xmlAttributes.recycle()
        }
    }

    private fun setEditTextAttributes(xmlAttributes: TypedArray){
        try {
            // A resource reference gives a non-zero id and is loaded as a drawable. A literal
            // colour yields 0 here and is handled in the next step.
            val appBackground = xmlAttributes.getResourceId(R.styleable.AppEditText_appBackground, 0)
            if(appBackground != 0){
                background = ContextCompat.getDrawable(context, appBackground)
            }
            // Read from the same attribute index as the background resource
            val appBackgroundColor = if (appBackground == 0) xmlAttributes.getColor(R.styleable.AppEditText_appBackground, 0) else 0
            if(appBackgroundColor != 0){
                setBackgroundColor(appBackgroundColor)
            }
        }finally {
            xmlAttributes.recycle()
        }
    }


}

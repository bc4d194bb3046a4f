/*
 * A styled TextView that sets a default size, colours, font and vertical centring, then overrides
 * them from AppTextView XML attributes when an attribute set is given. Both constructors funnel
 * into init, and the code-only constructor skips the XML step. Text can be shown as HTML per call
 * through setStyledText, or for every setText when isHtmlStyle is true.
 */
package com.quatador.kakutor.component

import android.content.Context
import android.content.res.TypedArray
import android.text.Html
import android.text.Spanned
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.constants.getTextColorStatePrimary
import com.quatador.kakutor.util.ResourceUtil

class AppTextView : AppCompatTextView{

    /**
     * Index into ResourceUtil.FONT_FAMILIES; the XML font is applied only when it differs from
     * this value.
     */
    private var defaultFontFamily: Int = 0
    private val defaultTextSize: Float = 15f
    private var isHtmlStyle: Boolean = false

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    /**
     * When isHtmlStyle is true, every text passed in is parsed as HTML through getStyledText
     * before display.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(if(isHtmlStyle) getStyledText(text) else text, type)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        textSize = defaultTextSize
        setTextColor(getTextColorStatePrimary(context))
        setHintTextColor(ResourceUtil.getColor(context, R.color.grey_80))
        typeface = ResourcesCompat.getFont(context, ResourceUtil.FONT_FAMILIES[defaultFontFamily])
        gravity = Gravity.CENTER_VERTICAL

        if(attrs != null) {
            val xmlAttributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.AppTextView,
                0, 0
            )
            setTextAttributes(xmlAttributes)
        }
    }

    private fun setTextAttributes(xmlAttributes: TypedArray) {
        try{
            val fontFamily = xmlAttributes.getInteger(R.styleable.AppTextView_appFontFamily, defaultFontFamily)
            if(fontFamily != defaultFontFamily){
                typeface = ResourcesCompat.getFont(context, ResourceUtil.FONT_FAMILIES[fontFamily])
            }

            // getDimension returns pixels, hence COMPLEX_UNIT_PX; a missing or zero size keeps the
            // 15sp default.
            val textSize = xmlAttributes.getDimension(R.styleable.AppTextView_appTextSize, 0f)
            if(textSize > 0){
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }

            // 0 means unset, so a fully transparent colour cannot be applied through this
            // attribute.
            val textColor = xmlAttributes.getColor(R.styleable.AppTextView_appTextColor, 0)
            if (textColor != 0){
                setTextColor(textColor)
            }

            val hintTextColor = xmlAttributes.getColor(R.styleable.AppTextView_appHintTextColor,
                ResourceUtil.getColor(context, R.color.grey_80))
            setHintTextColor(hintTextColor)

        }finally {
            xmlAttributes.recycle()
        }
    }

    /**
     * Flattens the input with toString before parsing, so spans already on a CharSequence are
     * dropped; null passes through unchanged.
     */
    private fun getStyledText(text: CharSequence?): CharSequence? {
        return if(text != null) Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY) else text
    }

    fun setStyledText(text: String?){
        setText(getSpannedText(text))
    }

    /**
     * Null stays null and is handed to setText as is. Otherwise the string is parsed in legacy
     * HTML mode, so "<b>Total</b>" becomes a bold Total.
     */
    private fun getSpannedText(text: String?): Spanned? {
        if(text == null) return null
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    }
}

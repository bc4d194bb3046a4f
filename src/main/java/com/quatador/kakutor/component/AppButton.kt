/*
 * Applies the app's font and text size attributes, declared in the AppTextView styleable, to a
 * button when it is built; anything left unset keeps the theme's button style.
 */
package com.quatador.kakutor.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.util.ResourceUtil

/**
 * Button of the app. It reads the same font and text size attributes as AppTextView; without
 * them the theme's button style applies.
 */
class AppButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    init {
        if (attrs != null) {
            val xmlAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.AppTextView, 0, 0)
            try {
                // -1 means the attribute is absent; values of 0 and above are indexes into
                // ResourceUtil.FONT_FAMILIES.
                val fontFamily = xmlAttributes.getInteger(R.styleable.AppTextView_appFontFamily, -1)
                if (fontFamily >= 0) {
                    typeface = ResourcesCompat.getFont(context, ResourceUtil.FONT_FAMILIES[fontFamily])
                }
                // getDimension already converts the XML unit to pixels, so the size is set in px
                // to avoid scaling it twice; 0 means unset.
                val textSize = xmlAttributes.getDimension(R.styleable.AppTextView_appTextSize, 0f)
                if (textSize > 0) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                }
            } finally {
                xmlAttributes.recycle()
            }
        }
    }
}

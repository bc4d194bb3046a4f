/*
 * Checkbox styled the same way: defaults for size, color, font, button drawable and spacing are
 * set in init, then values from the AppTextView styleable attributes replace them. The attribute
 * array is read once and recycled right after.
 */
package com.quatador.kakutor.component

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.util.ResourceUtil

class AppCheckBoxV2(context: Context, attrs: AttributeSet) : AppCompatCheckBox(context, attrs) {

    /**
     * Position in ResourceUtil.FONT_FAMILIES; compared below to skip reloading the same font.
     */
    private val _defaultFontFamily = 2
    private val _defaultTextSize = 15f
    private val _defaultTextColor = R.color.text_primary

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, _defaultTextSize)
        setTextColor(ResourceUtil.getColor(context, _defaultTextColor))
        setButtonDrawable(R.drawable.button_checkbox_primary)
        compoundDrawablePadding = ResourceUtil.dipToPixel(resources, 5f)
        typeface = ResourcesCompat.getFont(context, ResourceUtil.FONT_FAMILIES[_defaultFontFamily])
        gravity = Gravity.CENTER_VERTICAL

        val attrsStyle = context.theme.obtainStyledAttributes(attrs, R.styleable.AppTextView, 0, 0)
        setTextAttributes(attrsStyle)
    }

    private fun setTextAttributes(attrsStyle: TypedArray) {
        try {
            attrsStyle.getInteger(R.styleable.AppTextView_appFontFamily, _defaultFontFamily).apply {
                // Only a font index other than the default triggers a new font lookup.
                if (this != _defaultFontFamily) typeface = ResourcesCompat.getFont(context, ResourceUtil.FONT_FAMILIES[this])
            }
            attrsStyle.getDimension(R.styleable.AppTextView_appTextSize, 0f).apply {
                // The dimension comes back in pixels; a result of 0 leaves the 15sp default.
                if (this > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, this)
            }
            attrsStyle.getColor(R.styleable.AppTextView_appTextColor, ResourceUtil.getColor(this.context, _defaultTextColor))
                .also { setTextColor(it) }
            // Hint color also comes from appTextColor, falling back to grey_80, so a set text
            // color also colors the hint.
            attrsStyle.getColor(R.styleable.AppTextView_appTextColor, ResourceUtil.getColor(this.context, R.color.grey_80))
                .also { setHintTextColor(it) }
        } finally {
            // Recycling sits in finally so it runs whether or not reading the attributes throws.
            attrsStyle.recycle()
        }
    }
}

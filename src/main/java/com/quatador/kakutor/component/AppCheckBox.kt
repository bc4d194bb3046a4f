/*
 * Checkbox that first applies default text size, color, font, button drawable and spacing, then
 * overrides them from the AppTextView styleable attributes in the layout. Setting defaults first
 * means the attribute pass only changes what the layout names.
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

class AppCheckBox(context: Context, attrs: AttributeSet) : AppCompatCheckBox(context, attrs) {

    /**
     * Index into ResourceUtil.FONT_FAMILIES, also used to tell whether the layout asked for
     * another font.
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
            // The font is only loaded again when the attribute names a different index.
            attrsStyle.getInteger(R.styleable.AppTextView_appFontFamily, _defaultFontFamily).apply {
                if (this != _defaultFontFamily) typeface = ResourcesCompat.getFont(context, ResourceUtil.FONT_FAMILIES[this])
            }
            attrsStyle.getDimension(R.styleable.AppTextView_appTextSize, 0f).apply {
                // getDimension returns pixels, so the size is set in PX; zero means the attribute
                // is absent.
                if (this > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, this)
            }
            attrsStyle.getColor(R.styleable.AppTextView_appTextColor, ResourceUtil.getColor(this.context, _defaultTextColor))
                .also { setTextColor(it) }
            // The hint reads the same text-color attribute, so with appTextColor set the hint
            // matches the text; grey_80 applies only when it is absent.
            attrsStyle.getColor(R.styleable.AppTextView_appTextColor, ResourceUtil.getColor(this.context, R.color.grey_80))
                .also { setHintTextColor(it) }
        } finally {
            // In finally so the typed array is recycled even if a lookup throws.
            attrsStyle.recycle()
        }
    }
}

/*
 * A NumberPicker with a fixed style that restyles its inner EditText as soon as it is added,
 * through either addView overload.
 */
package com.quatador.kakutor.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import com.quatador.kakutor.R
import com.quatador.kakutor.util.ResourceUtil

class AppNumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : NumberPicker(context, attrs, 0, R.style.Widget_Kakutor_NumberPicker) {

    override fun addView(child: View?) {
        super.addView(child)
        setEditText(child)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        setEditText(child)
    }

    /**
     * Children that are not EditText pass through untouched. The edit field is made unfocusable
     * and unclickable so the value cannot be typed, and it gets 24sp text in the primary colour.
     * It reads no fields of this class, so it also works while the superclass constructor is still
     * running.
     */
    private fun setEditText(view: View?) {
        if (view != null && view is EditText) {
            view.apply {
                isFocusable = false
                isClickable = false
                textSize = 24f
                setTextColor(ResourceUtil.getColor(this@AppNumberPicker.context, R.color.text_primary))
            }
        }
    }
}

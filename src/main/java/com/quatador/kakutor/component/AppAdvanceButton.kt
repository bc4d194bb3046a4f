package com.quatador.kakutor.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.quatador.kakutor.databinding.TemplateAdvanceButtonBinding

/**
 * Picker-like button: a label above a value, with optional icons at the start and the end
 * (template_advance_button). android:text, android:hint and android:title set in XML become the
 * value, its hint and the label (no title: no label row).
 */
class AppAdvanceButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = TemplateAdvanceButtonBinding.inflate(LayoutInflater.from(context), this, true)

    val labelView: TextView
        get() = binding.tvLabel

    val drawableStartView: ImageView
        get() = binding.icStart

    val containerView: ConstraintLayout
        get() = binding.containerView

    init {
        // The template's ids (container_view, tv_label, ...) are used by host layouts too. Held
        // through the binding, the inner views drop them so host bindings find only their own.
        listOf(binding.containerView, binding.icStart, binding.icEnd, binding.tvLabel, binding.tvValue).forEach {
            it.id = View.NO_ID
        }
        if (attrs != null) {
            val xmlAttributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text, android.R.attr.hint, android.R.attr.title))
            try {
                xmlAttributes.getString(0)?.let { setTextValue(it) }
                xmlAttributes.getString(1)?.let { setHint(it) }
                setLabel(xmlAttributes.getString(2))
            } finally {
                xmlAttributes.recycle()
            }
        }
    }

    fun setTextValue(value: String?) {
        binding.tvValue.text = value
    }

    fun setHint(hint: String?) {
        binding.tvValue.hint = hint
    }

    /**
     * An empty label hides the label row.
     */
    fun setLabel(label: String?) {
        binding.tvLabel.text = label
        binding.tvLabel.isVisible = !label.isNullOrEmpty()
    }

    fun setDrawableStart(drawable: Drawable?) {
        binding.icStart.setImageDrawable(drawable)
        binding.icStart.isVisible = drawable != null
    }

    fun setDrawableEnd(drawable: Drawable?) {
        binding.icEnd.setImageDrawable(drawable)
        binding.icEnd.isVisible = drawable != null
    }

    fun setDrawableEnd(@DrawableRes drawableRes: Int) {
        setDrawableEnd(ContextCompat.getDrawable(context, drawableRes))
    }
}

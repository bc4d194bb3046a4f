// Stand-in for PinLayout (library not served here): holds the PIN digits added, draws one dot per place, and reports each change and the complete PIN.
package com.akndmr.pinlayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class PinLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val pinLength = 6
    private val pin = StringBuilder()
    private var onChange: (String) -> Unit = {}
    private var onComplete: (String) -> Unit = {}
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }

    init {
        isFocusable = true
    }

    fun setOnPinChangeListener(onChange: (String) -> Unit, onComplete: (String) -> Unit) {
        this.onChange = onChange
        this.onComplete = onComplete
    }

    /** Ignored once the PIN is complete; onChange gets the new PIN, then onComplete when it is full. */
    fun addPinCode(digit: String) {
        if (pin.length >= pinLength) return
        pin.append(digit.take(pinLength - pin.length))
        changed()
        if (pin.length == pinLength) onComplete(pin.toString())
    }

    fun removePinCode() {
        if (pin.isEmpty()) return
        pin.deleteCharAt(pin.length - 1)
        changed()
    }

    fun clearPinCode() {
        pin.setLength(0)
        changed()
    }

    private fun changed() {
        invalidate()
        onChange(pin.toString())
    }

    override fun onDraw(canvas: Canvas) {
        val step = width / pinLength.toFloat()
        val radius = minOf(step, height.toFloat()) / 4
        for (i in 0 until pinLength) {
            paint.style = if (i < pin.length) Paint.Style.FILL else Paint.Style.STROKE
            canvas.drawCircle(step * (i + 0.5f), height / 2f, radius, paint)
        }
    }
}

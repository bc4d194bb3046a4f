/*
 * Shows one-character indicator views and reports which one a touch lands on by its vertical
 * position. Each child comes from buildViewIndicator with its Char in the tag, and onTouchEvent
 * passes the hit child's center y and Char to the listener, if one is set.
 */
package com.quatador.kakutor.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import com.quatador.kakutor.R
import com.quatador.kakutor.util.ResourceUtil

class AlphabeticIndicatorView : LinearLayoutCompat {

    private var indicatorListener: AlphabeticIndicatorsListener? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Adds 6dp top and bottom padding; the background is only set when attributes are given, since
     * the one-argument constructor passes null.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        setPadding(0, ResourceUtil.dipToPixel(resources, 6f), 0, ResourceUtil.dipToPixel(resources, 6f))
        attrs?.apply { setBackgroundResource(getAttributeResourceValue(R.attr.background, R.drawable.bg_grey_rounded)) }
    }

    /**
     * Half-open range, so a y on the shared edge of two touching children (bottom 60, top 60)
     * matches only the lower one.
     */
    private fun containsY(view: View, pointY: Int): Boolean = view.top <= pointY && pointY < view.bottom

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Release or cancel clears the pressed state and ends handling without notifying the
        // listener.
        if (event.actionMasked in MOTION_STOP_ACTIONS) {
            isPressed = false
            return false
        }

        val y = event.y.toInt()
        var selected = false
        children.forEach { child ->
            if (containsY(child, y)) {
                // Center in parent coordinates, e.g. y 40 and height 20 give 50.
                val centerY = child.height / 2 + child.y.toInt()
                indicatorListener?.apply { onIndicatorSelected(centerY, child.tag as Char) }
                selected = true
            }
        }
        // True only when a child was hit; false on the down event makes Android stop sending the
        // rest of that gesture.
        return selected
    }

    fun setIndicatorContent(array: Array<Char>) = array.forEach { addView(buildViewIndicator(context, it)) }

    fun addIndicator(value: Char) {
        addView(buildViewIndicator(context, value))
    }

    fun clearIndicators() {
        removeAllViews()
    }

    fun removeIndicator(index: Char) {
        // Removes every child tagged with this character, duplicates included.
        children.forEach { child -> if (index == child.tag) removeView(child) }
    }

    companion object {
        private val MOTION_STOP_ACTIONS = arrayOf(MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL)
        fun buildViewIndicator(context: Context, char: Char = '#') = AppTextView(context).apply {
            layoutParams = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
            ResourceUtil.dipToPixel(resources, 0.5f).apply { setPadding(0, this, 0, this) }
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            text = char.toString()
            // onTouchEvent and removeIndicator read the character back from this tag.
            tag = char
        }
    }
}

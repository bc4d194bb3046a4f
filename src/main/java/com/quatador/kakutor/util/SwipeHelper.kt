/*
 * Reveals buttons behind a row swiped left and handles taps on them. onChildDraw builds each row's
 * buttons lazily into buttonsBuffer, draws them in the uncovered strip, and caps the slide at
 * their total width. onSwiped records the open row in swipedPosition and closes any other open
 * row. The RecyclerView touch listener handles lifting the finger: it hit-tests the bounds the
 * buttons stored on their last draw, clears the state and rebinds the row. A tap can hit a button
 * only after that button has been drawn at least once.
 */
package com.quatador.kakutor.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import kotlin.math.abs
import kotlin.math.max

/**
 * Swiping a row to the left uncovers the buttons from instantiateUnderlayButton, the first one
 * rightmost. A tap on a button calls its listener with the row's item from items; any tap closes the
 * row again.
 */
abstract class SwipeHelper<T>(
    private val recyclerView: RecyclerView,
    private val items: List<T>
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.LEFT) {

    /**
     * Holds the adapter position of the one open row, or -1 when none is open. At most one row is
     * open at a time.
     */
    private var swipedPosition = -1
    /**
     * Keyed by adapter position. An entry is dropped when its row closes, so the next swipe builds
     * fresh buttons.
     */
    private val buttonsBuffer = mutableMapOf<Int, List<UnderlayButton<T>>>()

    /**
     * Lint warns because the listener never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = View.OnTouchListener { _, event ->
        if (swipedPosition < 0) return@OnTouchListener false
        // While a row is open every event is consumed, so scrolling and row clicks are blocked
        // until the finger lifts. Only ACTION_UP acts. Its x and y are in RecyclerView
        // coordinates, the same space as the button bounds.
        if (event.action == MotionEvent.ACTION_UP) {
            val position = swipedPosition
            // If the list has shrunk below the position, no listener runs, but the row still
            // closes.
            items.getOrNull(position)?.let { data ->
                buttonsBuffer[position]?.firstOrNull { it.contains(event.x, event.y) }?.listener?.onClick(data)
            }
            buttonsBuffer.remove(position)
            swipedPosition = -1
            // Rebinding the row draws it closed again.
            recyclerView.adapter?.notifyItemChanged(position)
        }
        true
    }

    init {
        // This replaces any OnTouchListener already set on the RecyclerView.
        recyclerView.setOnTouchListener(touchListener)
    }

    /**
     * Called at most once per open swipe of a row. The first button is drawn rightmost.
     */
    abstract fun instantiateUnderlayButton(data: T): List<UnderlayButton<T>>

    open fun isSwipeable(position: Int): Boolean = true

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.bindingAdapterPosition
        // A result of 0 blocks swiping for positions outside items, such as NO_POSITION (-1), and
        // for rows the subclass refuses.
        if (position !in items.indices || !isSwipeable(position)) return 0
        return super.getSwipeDirs(recyclerView, viewHolder)
    }

    /**
     * Dragging is off: the drag flags passed to the constructor are 0, and any move is refused.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        val previous = swipedPosition
        swipedPosition = position
        // Swiping the same row again keeps its buttons.
        if (previous >= 0 && previous != position) {
            buttonsBuffer.remove(previous)
            recyclerView.adapter?.notifyItemChanged(previous)
        }
    }

    /** The row stays open once it is pulled past half of its buttons' width. */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // For example, buttons of 200 and 200 px on a 1000 px row give 0.5 × 400 / 1000 = 0.2, so
        // 200 px of pull opens the row. Before the buttons are first drawn, the threshold is half
        // the row.
        val buttonsWidth = buttonsBuffer[viewHolder.bindingAdapterPosition]?.sumOf { it.width.toDouble() } ?: 0.0
        return if (buttonsWidth > 0) (0.5 * buttonsWidth / viewHolder.itemView.width).toFloat() else 0.5f
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        var translationX = dX
        val position = viewHolder.bindingAdapterPosition
        // Only a leftward swipe of a valid row reveals buttons. Every other case moves the row by
        // dX unchanged.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0 && position in items.indices) {
            val buttons = buttonsBuffer.getOrPut(position) { instantiateUnderlayButton(items[position]) }
            val buttonsWidth = buttons.sumOf { it.width.toDouble() }.toFloat()
            if (buttonsWidth > 0) {
                // Both values are negative, so max clamps the slide. For example, dX -600 with 400
                // px of buttons gives -400.
                translationX = max(-buttonsWidth, dX)
                val itemView = viewHolder.itemView
                var right = itemView.right.toFloat()
                buttons.forEach { button ->
                    val left = right - button.width / buttonsWidth * abs(translationX)
                    button.draw(c, RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat()))
                    right = left
                }
            }
        }
        // The clamped translation is passed on, so the row never slides past its buttons.
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }

    interface UnderlayButtonClickListener<T> {
        fun onClick(data: T)
    }

    /** An icon over its text, on the bg colour; textSize is in sp. */
    class UnderlayButton<T>(
        private val context: Context,
        private val text: String,
        @DrawableRes private val icon: Int,
        textSize: Float,
        @ColorRes private val bg: Int,
        val listener: UnderlayButtonClickListener<T>
    ) {
        /**
         * Stays null until the first draw, so contains is false before then.
         */
        private var bounds: RectF? = null
        /**
         * 16dp on each side of the content.
         */
        private val padding = ResourceUtil.dipToPixel(context.resources, 16f).toFloat()
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // scaledDensity turns sp into pixels and includes the user's font scale.
            this.textSize = textSize * context.resources.displayMetrics.scaledDensity
            color = ContextCompat.getColor(context, R.color.text_primary)
            textAlign = Paint.Align.CENTER
        }
        private val drawable = ContextCompat.getDrawable(context, icon)

        /**
         * The wider of the text and the icon, plus padding on both sides. For example, text 80,
         * icon 48 and padding 48 give 176.
         */
        val width: Float
            get() = max(textPaint.measureText(text), (drawable?.intrinsicWidth ?: 0).toFloat()) + 2 * padding

        fun contains(x: Float, y: Float): Boolean = bounds?.contains(x, y) == true

        fun draw(canvas: Canvas, rect: RectF) {
            bounds = rect
            canvas.drawRect(rect, Paint().apply { color = ContextCompat.getColor(context, bg) })
            val iconHeight = drawable?.intrinsicHeight ?: 0
            val textHeight = textPaint.descent() - textPaint.ascent()
            // Icon and text are centred together as one block.
            var top = rect.centerY() - (iconHeight + textHeight) / 2
            drawable?.let {
                val left = (rect.centerX() - it.intrinsicWidth / 2f).toInt()
                it.setBounds(left, top.toInt(), left + it.intrinsicWidth, top.toInt() + iconHeight)
                it.draw(canvas)
                top += iconHeight
            }
            // ascent is negative, so baseline = top - ascent puts the top of the text at top.
            canvas.drawText(text, rect.centerX(), top - textPaint.ascent(), textPaint)
        }
    }
}

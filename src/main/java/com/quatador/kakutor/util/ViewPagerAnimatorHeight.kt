/*
 * Makes a ViewPager2 take the height of the selected page. setViewPager2 registers a page
 * callback, and each selection posts animateToPage. animateToPage measures the page at the pager's
 * width with unbounded height, then animates the pager's layout height to that value. Each call to
 * setViewPager2 adds another callback.
 */
package com.quatador.kakutor.util

import android.animation.ValueAnimator
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Makes a ViewPager2 take the height of the selected page, animating between pages of different
 * heights.
 */
class ViewPagerAnimatorHeight(private val duration: Long = 200L) {
    /**
     * The running animation is shared across selections so a new selection can cancel it.
     */
    private var animator: ValueAnimator? = null

    fun setViewPager2(viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The page view exists only after the next layout pass.
                viewPager.post { animateToPage(viewPager, position) }
            }
        })
    }

    private fun animateToPage(viewPager: ViewPager2, position: Int) {
        // ViewPager2's first child is taken as its internal RecyclerView. If it is not one,
        // nothing happens.
        val recyclerView = viewPager.getChildAt(0) as? RecyclerView ?: return
        val page = recyclerView.layoutManager?.findViewByPosition(position) ?: return
        // An exact width with an unspecified height yields the page's natural height.
        page.measure(
            View.MeasureSpec.makeMeasureSpec(viewPager.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = page.measuredHeight
        // A page measuring 0 or one already at the pager's height leaves the pager unchanged.
        if (targetHeight == 0 || targetHeight == viewPager.height) return
        // Cancelling first stops two animators from competing. The new animation starts from the
        // current height, even mid-animation.
        animator?.cancel()
        animator = ValueAnimator.ofInt(viewPager.height, targetHeight).apply {
            duration = this@ViewPagerAnimatorHeight.duration
            addUpdateListener { animation ->
                viewPager.updateLayoutParams { height = animation.animatedValue as Int }
            }
            start()
        }
    }
}

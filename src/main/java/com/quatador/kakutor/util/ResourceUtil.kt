/*
 * Helpers that turn resource ids, dp values and display metrics into pixels, colours and
 * drawables, and build the icon view for a popup state. Several helpers also have an extension
 * form. Each of those carries a @JvmName, because both forms compile to the same static JVM
 * signature and would otherwise clash.
 */
package com.quatador.kakutor.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext

object ResourceUtil {

    /** Indexed by the appFontFamily attribute (0..4); the lighter three are regular, the others bold. */
    val FONT_FAMILIES = intArrayOf(
        R.font.app_font_regular,
        R.font.app_font_regular,
        R.font.app_font_regular,
        R.font.app_font_bold,
        R.font.app_font_bold
    )

    /**
     * On newer APIs ContextCompat resolves the colour against the context's theme.
     */
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** e.g. 48dp at density 3 gives 144 px. */
    fun dipToPixel(resources: Resources, dip: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.displayMetrics).toInt()

    /**
     * toInt in dipToPixel truncates, so 15dp at density 1.5 gives 22 px, not 23.
     */
    @JvmName("dipToPixelOf")
    fun Resources.dipToPixel(dip: Float): Int = dipToPixel(this, dip)

    /**
     * This is the activity's current width in pixels, so it follows the orientation.
     */
    fun getScreenWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels

    @JvmName("getScreenWidthOf")
    fun Activity.getScreenWidth(): Int = getScreenWidth(this)

    /** With isRealSize the system bars are included, as the whole display. */
    fun getScreenHeight(activity: Activity, isRealSize: Boolean): Int {
        // These metrics describe the area given to the app, which can leave out system bars.
        if (!isRealSize) return activity.resources.displayMetrics.heightPixels
        val metrics = DisplayMetrics()
        // defaultDisplay and getRealMetrics are deprecated on newer APIs but are still used here.
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getRealMetrics(metrics)
        return metrics.heightPixels
    }

    /** The icon shown at the start of a popup message for its state. */
    fun getLottieView(context: Context, popupState: AppContext.PopupState): View =
        AppCompatImageView(context).apply {
            // The when has no else, so it must cover every PopupState. A new state will not
            // compile until it is mapped here. The result is a static image.
            setImageResource(
                when (popupState) {
                    AppContext.PopupState.SUCCESS -> R.drawable.ic_rounded_circle_check
                    AppContext.PopupState.ERROR -> R.drawable.ic_red_alert
                    AppContext.PopupState.ERROR_INTERNET -> R.drawable.ic_orange_alert
                }
            )
        }
}

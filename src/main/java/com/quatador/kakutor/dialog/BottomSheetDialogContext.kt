/*
 * Base bottom sheet dialog fragment that subclasses extend with their own layout, with four
 * constructor flags for full height, dragging and two kinds of cancelling. onCreate sets the
 * transparent style before the dialog is built. onCreateDialog registers a show listener, so the
 * sizing and flags are applied each time the dialog is shown rather than at creation.
 * onViewCreated wires optional dismiss and back buttons when the subclass layout contains those
 * ids.
 */
package com.quatador.kakutor.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quatador.kakutor.R
import com.quatador.kakutor.util.ResourceUtil

abstract class BottomSheetDialogContext(
    private val isFullscreen : Boolean = false,
    private val isDraggable : Boolean = true,
    private val isCancelable : Boolean = true,
    private val isCanceledOnTouch : Boolean = true
) : BottomSheetDialogFragment()
{
    override fun onCreate(savedInstanceState : Bundle?)
    {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so view is still null here and hideSoftInputKeyboard
        // falls back to the focused view of the activity.
        hideSoftInputKeyboard(view)
        // The style has to be set here because DialogFragment reads it when onCreateDialog builds
        // the dialog, which happens after onCreate.
        setStyle(STYLE_NORMAL , R.style.TransparentBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState : Bundle?) : Dialog
    {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Applied on show, after the dialog content is in place, so the bottom sheet container
        // looked up in setupFullHeight can be found.
        dialog.setOnShowListener { _ ->
            setupFullHeight(dialog)
            dialog.behavior.isDraggable = isDraggable
            dialog.setCancelable(isCancelable)
            dialog.setCanceledOnTouchOutside(isCanceledOnTouch)
        }
        return dialog
    }

    private fun setupFullHeight(bottomSheetDialog : BottomSheetDialog)
    {
        // Throws if the dialog has no view with the Material bottom sheet container id.
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        if (isFullscreen)
        {
            val actualHeight: Int = getActualHeightActiveWindow()
            // When isFullscreen is false the height stays as laid out, but the sheet is still
            // expanded below.
            layoutParams?.height = actualHeight
        }
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun getActualHeightActiveWindow() : Int
    {
        // Subtracts both system bar heights from the height ResourceUtil reports, e.g. 2400 - 126
        // - 63 = 2211 px.
        return ResourceUtil.getScreenHeight(requireActivity() , true) - getNavigationBarHeight() - getStatusBarHeight()
    }

    private fun getStatusBarHeight() : Int
    {
        return with(resources) {
            val resourceId = getIdentifier("status_bar_height" , "dimen" , "android")
            // getIdentifier returns 0 when the platform has no such dimen, so the bar then counts
            // as 0 px.
            if (resourceId > 0)
            {
                getDimensionPixelSize(resourceId)
            }
            else
            {
                0
            }
        }
    }

    private fun getNavigationBarHeight() : Int
    {
        return with(resources) {
            val resourceId = getIdentifier("navigation_bar_height" , "dimen" , "android")
            // Same lookup as the status bar, with 0 when the resource is missing.
            if (resourceId > 0)
            {
                getDimensionPixelSize(resourceId)
            }
            else
            {
                0
            }
        }
    }

    private fun getActionBarHeight() : Int
    {
        return with(requireActivity().theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))) {
            // Falls back to 0 when the theme does not define actionBarSize, and the typed array is
            // recycled before the value is returned.
            val actionBarHeight = getDimension(0 , 0F).toInt()
            recycle()
            actionBarHeight
        }
    }

    override fun onViewCreated(view : View , savedInstanceState : Bundle?)
    {
        super.onViewCreated(view , savedInstanceState)
        // The safe call skips layouts without these ids, and both buttons close the dialog without
        // a state-loss check.
        view.findViewById<View>(R.id.btn_dismiss)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.btn_back)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    fun hideSoftInputKeyboard(view : View?)
    {
        ((requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)) as InputMethodManager).apply {
            // Uses the given view, then the activity's focused view, then a new detached View
            // whose null window token gives the call no window to hide from.
            hideSoftInputFromWindow((view ?: requireActivity().currentFocus ?: View(requireContext())).windowToken , 0)
        }
    }
}

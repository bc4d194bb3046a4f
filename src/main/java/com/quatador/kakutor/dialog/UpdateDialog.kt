/*
 * Shows a bottom sheet that cannot be dragged, cancelled or closed by an outside touch, and its
 * single button sends the user to the store listing for the given package. The button does not
 * dismiss the sheet, so it stays on screen after the store opens.
 */
package com.quatador.kakutor.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.databinding.DialogUpdateBinding

/**
 * Shown by the splash screen when the store has a newer version. It cannot be dismissed; the
 * button opens the app's store page.
 */
class UpdateDialog(private val packageName: String) :
    BottomSheetDialogContext(isDraggable = false, isCancelable = false, isCanceledOnTouch = false) {

    private lateinit var binding: DialogUpdateBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnSubmit.setOnClickListener {
            try {
                // Tries the store app's market scheme first. If no activity handles it,
                // ActivityNotFoundException falls through to the web listing for the same id.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
        }
    }
}

/*
 * Shows download progress in a bottom sheet while an AppDownloadManager fetches a link, then
 * passes the path it reports on completion to the caller and closes. The manager is built in
 * onViewCreated, given the optional authorization, output folder and file name, then started. A
 * single button cancels and closes in the default state, or retries after an error. Dismissing the
 * sheet for any reason cancels the manager.
 */
package com.quatador.kakutor.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.DialogDownloadProgressBinding
import com.quatador.kakutor.util.AppDownloadManager
import java.io.File

class DownloadDialog(
    private val link: String,
    private val authorization: String? = null,
    private val outputRootDir: File? = null,
    private val outputFileName: String? = null,
    private val onComplete: (filepath: String) -> Unit
) : BottomSheetDialogContext() {

    private lateinit var _binding: DialogDownloadProgressBinding
    private lateinit var _downloadManager: AppDownloadManager
    /**
     * Decides which role the button has; it is only changed through setState.
     */
    private var _state: Int = STATE_DEFAULT

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops the transfer whenever the sheet goes away, whether after completion, a cancel
        // click or any other dismissal.
        _downloadManager.cancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogDownloadProgressBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding.btnAction.setOnClickListener {

            // Default state: the button cancels and closes. Error state: it restores the progress
            // view and starts again with the same manager and settings.
            if (_state == STATE_DEFAULT) {
                _downloadManager.cancel()
                dismissAllowingStateLoss()
            } else {
                setState(STATE_DEFAULT)
                _downloadManager.start()
            }

        }

        _downloadManager = AppDownloadManager(
            context = requireContext(),
            linkUrl = link,
            onComplete = {
                onComplete(it)
                dismissAllowingStateLoss()
            },
            onError = {
                _binding.tvErrorMessage.text = getString(R.string.error_download_file)
                setState(STATE_ERROR)
            }
        )
        _downloadManager.replaceExistingFile(true)

        // Each optional setting is applied only when given, and all of them are applied before
        // start() so that the first attempt uses them.
        authorization?.let {
            _downloadManager.authorization = it
        }
        outputRootDir?.let {
            _downloadManager.outputRootDir = it
        }
        outputFileName?.let {
            _downloadManager.outputFileName = it
        }

        _downloadManager.start()
    }

    private fun setState(state: Int) {

        // Any value other than STATE_DEFAULT gets the error layout: the message is shown, the
        // progress bar is hidden and the button reads as a retry.
        when (state) {
            STATE_DEFAULT -> {
                _binding.tvErrorMessage.visibility = View.GONE
                _binding.progressHorizontal.visibility = View.VISIBLE
                _binding.btnAction.text = getString(R.string.batal)
            }
            else -> {
                _binding.tvErrorMessage.visibility = View.VISIBLE
                _binding.progressHorizontal.visibility = View.GONE
                _binding.btnAction.text = getString(R.string.suggest_to_try_again)
            }
        }

        _state = state

    }

    companion object {
        private const val STATE_DEFAULT = 0
        private const val STATE_ERROR = 1
    }

}

/*
 * Downloads the file at link with the stored token while a bottom sheet shows progress, then
 * passes the saved path to onComplete and closes. onViewCreated builds and starts an
 * AppDownloadManager. Its onError callback and the action button switch the view between the
 * progress layout and the error layout through setState, and _state records which one is showing.
 * Every dismissal, whether by the button or after completion, cancels the manager in onDismiss.
 */
package com.quatador.kakutor.dialog.report

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.R
import com.quatador.kakutor.app.SPManager
import com.quatador.kakutor.databinding.DialogReportDownloadProgressBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.util.AppDownloadManager
import java.io.File

class ReportDownloadDialog(
    private val link: String,
    private val outputRootDir: File? = null,
    private val outputFileName: String? = null,
    private val onComplete: (filePath: String)->Unit,
): BottomSheetDialogContext() {
    private lateinit var _binding: DialogReportDownloadProgressBinding
    private lateinit var _downloadManager: AppDownloadManager
    private lateinit var _spManager: SPManager

    /**
     * Decides what the action button does, and changes only through setState.
     */
    private var _state = STATE_DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The back button and taps outside the sheet no longer close it, so it leaves only through
        // the action button or a finished download.
        isCancelable = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs on every dismissal, including the one after completion, so cancel is also called
        // once the file has been written.
        _downloadManager.cancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogReportDownloadProgressBinding.inflate(inflater, container, false)

        _spManager = SPManager(requireContext())

        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In the default state the button closes the sheet, whose dismissal cancels the transfer;
        // after an error it resets the view and restarts the same download.
        _binding.btnAction.setOnClickListener {
            if (_state == STATE_DEFAULT) {
                dismissAllowingStateLoss()
            } else {
                setState(STATE_DEFAULT)
                _downloadManager.start()
            }
        }

        _downloadManager = AppDownloadManager(
            context = requireContext(),
            linkUrl = link,
            onComplete = { filepath ->
                onComplete(filepath)
                dismissAllowingStateLoss()
            },
            onError = {
                _binding.tvErrorMessage.text = getString(R.string.error_download_file)
                setState(STATE_ERROR)
            }
        )
        // All settings are applied before start. An existing file of the same name is replaced,
        // and the output directory and file name override the manager's own only when they are
        // given.
        _downloadManager.also {
            it.authorization = _spManager.getString("token")
            it.replaceExistingFile(true)
            outputRootDir?.let { dir ->
                it.outputRootDir = dir
            }
            outputFileName?.let { name ->
                it.outputFileName = name
            }
            it.start()
        }
    }

    /**
     * STATE **/
    private fun setState(state: Int) {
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
        private const val STATE_DEFAULT  = 0
        private const val STATE_ERROR    = 1
    }
}

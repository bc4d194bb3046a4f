/*
 * Shows a non-cancelable-looking bottom sheet with a Bluetooth settings button and an optional
 * download button; each button runs its caller-supplied callback and then dismisses the sheet, so
 * both callbacks must be assigned before the user can tap.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.databinding.DialogPrinterErrorBluetoothBinding

class PrinterBluetoothErrorDialog(
    private val withButtonDownload: Boolean = true
) : BottomSheetDialogContext(false) {
    private lateinit var binding: DialogPrinterErrorBluetoothBinding
    /**
     * Being lateinit, reading this before assignment throws UninitializedPropertyAccessException
     * when the button is tapped.
     */
    lateinit var listenerDownload: () -> Unit
    lateinit var listenerOpenSetting: () -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPrinterErrorBluetoothBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnSettingBluetooth.setOnClickListener {
            listenerOpenSetting()
            dismissAllowingStateLoss()
        }

        binding.btnDownload.setOnClickListener {
            listenerDownload()
            dismissAllowingStateLoss()
        }

        // With withButtonDownload false the button is GONE, so its listener stays unreachable.
        binding.btnDownload.visibility = if (withButtonDownload) View.VISIBLE else View.GONE
    }
}

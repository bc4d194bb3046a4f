/*
 * A bottom sheet that lists Bluetooth printers and returns the user's choice to its host through
 * lambdas the host assigns. listPrinter and the three listeners are lateinit, so the host must set
 * them before the view is created or a button is tapped. printerDefault, if set, preselects a
 * printer in the adapter. Each button calls its listener and dismisses the sheet.
 */
package com.quatador.kakutor.dialog

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.PrinterAdapter
import com.quatador.kakutor.constants.addColon
import com.quatador.kakutor.databaseV2.entities.PrinterData
import com.quatador.kakutor.databinding.DialogPrinterBluetoothBinding
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PrinterBluetoothDialog(private val title:String = "Cetak Struk",private val withButtonDownload: Boolean = true) : BottomSheetDialogContext(false) {

    private lateinit var binding : DialogPrinterBluetoothBinding
    /**
     * Read once in onViewCreated to build the adapter; later changes are not shown.
     */
    lateinit var listPrinter:List<BluetoothConnection>
    var printerDefault:PrinterData?=null
    lateinit var listenerDownload:()->Unit
    lateinit var listenerSetting:()->Unit
    /**
     * Receives the selected printer's address and, only when the default checkbox is ticked, its
     * name; otherwise it receives null.
     */
    lateinit var listenerPrint:suspend (String, String?) -> Unit
    private lateinit var adapter:PrinterAdapter

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        binding = DialogPrinterBluetoothBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvLabel.addColon()

        // The item-click lambda is empty; the adapter itself tracks which printer is selected.
        adapter = PrinterAdapter(listPrinter, null){}
        binding.tvTitle.text = title
        binding.btnDefault.checkContent.text = getString(R.string.default_printer_button)
        binding.rcPrinter.adapter = adapter
        printerDefault?.let {
            adapter.setSelectedPrinter(it)
        }

        binding.btnDownload.isVisible = withButtonDownload

        binding.btnPrint.setOnClickListener {
            val context = requireContext()
            // GlobalScope keeps the print job running after the sheet is dismissed on the next
            // line, and dismissal does not wait for printing.
            GlobalScope.launch {
                // From Android 12 (API S) on, a missing BLUETOOTH_CONNECT grant ends the job
                // silently, as does having no printer selected.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return@launch
                }
                val address = adapter.getSelectedPrinter()?.address ?: return@launch
                listenerPrint(address, if (binding.btnDefault.checkContent.isChecked) {
                    adapter.getSelectedPrinter()?.name
                } else null)
            }
            dismissAllowingStateLoss()
        }
        binding.btnSettingBluetooth.setOnClickListener {
            listenerSetting()
            dismissAllowingStateLoss()
        }
        binding.btnDownload.setOnClickListener {
            listenerDownload()
            dismissAllowingStateLoss()
        }
    }

}

/*
 * Bluetooth printer picker. onResume checks permission and loads the paired printers, showing them
 * unselected. It then asks the view model for the stored default. The printerDefault observer
 * rebuilds the list with that printer marked. Tapping a printer replaces the stored default and
 * prints a test receipt on a background coroutine. An empty list or a failed print shows the error
 * dialog, which leads to the system Bluetooth settings.
 */
package com.quatador.kakutor.ui.home.account.printer

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.dantsu.escposprinter.EscPosPrinter
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection
import com.quatador.kakutor.adapter.PrinterAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.databaseV2.entities.PrinterData
import com.quatador.kakutor.databinding.ActivityPrinterSettingBinding
import com.quatador.kakutor.dialog.PrinterBluetoothErrorDialog
import com.quatador.kakutor.util.PrinterUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Lists the paired Bluetooth printers. The printer picked becomes the default one for receipts
 * and prints a test receipt.
 */
class PrinterSettingActivity : AppActivity() {

    private lateinit var binding: ActivityPrinterSettingBinding
    private val viewModel: PrinterViewModel by viewModelsFactory { PrinterViewModel(appContext) }
    /**
     * Empty until permission is granted and Bluetooth is on. The printerDefault observer searches
     * this same list.
     */
    private var listPrinter: List<BluetoothConnection> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrinterSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.tvTitle.text = "Tes Cetak"
        binding.toolbar.btnDismiss.setOnClickListener { finish() }
        binding.btnSettingBluetooth.setOnClickListener { openBluetoothSetting() }

        // The stored default is matched by MAC address. If it is not among the current paired
        // printers, find yields null and nothing is marked.
        viewModel.printerDefault.observe(this) { printer ->
            setupList(listPrinter.find { it.device.address == printer.address })
        }
    }

    /**
     * Reloads the printers each time, so pairing done in the Bluetooth settings shows on return.
     */
    override fun onResume() {
        super.onResume()
        PrinterUtil.checkPermission(this) {
            // With Bluetooth off the list is left empty, which brings up the error dialog on the
            // next line.
            listPrinter = if (PrinterUtil.checkBluetoothEnable(this)) PrinterUtil.getListPrinter() else emptyList()
            if (listPrinter.isEmpty()) showDialogErrorPrinter()
            // The list is drawn unselected first. The selection comes later, once getPrinter posts
            // printerDefault and the observer rebuilds the adapter.
            setupList(null)
            viewModel.getPrinter()
        }
    }

    private fun setupList(selected: BluetoothConnection?) {
        // A new adapter is set on every call, so the marked row comes only from the selected
        // argument.
        binding.rcPrinter.adapter = PrinterAdapter(listPrinter, selected) { printer ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                // From Android 12 on, reading the device name needs BLUETOOTH_CONNECT. Without it
                // the tap is ignored, and nothing is stored or printed.
                return@PrinterAdapter
            }
            // Only one default printer is kept.
            viewModel.printerDefault.value?.let { viewModel.deletePrinter(it) }
            // A device with no name is stored with "".
            viewModel.insertPrinter(PrinterData(printer.device.address, printer.device.name ?: ""))
            printTest(printer)
        }
    }

    private fun printTest(printer: BluetoothConnection) {
        // Launched off the main thread, because connecting and writing to the printer blocks. The
        // coroutine is not tied to this activity.
        GlobalScope.launch {
            try {
                // Library arguments: the connection, 203 dpi, a 48 mm print width and 32
                // characters per line.
                EscPosPrinter(printer, 203, 48f, 32).apply {
                    // The [C] tags centre each line and <b> makes the title bold; the paper is cut
                    // after printing.
                    printFormattedTextAndCut("[C]<b>Tes Cetak</b>\n[C]${printer.device.name}\n")
                    disconnectPrinter()
                }
            } catch (ex: Exception) {
                // The dialog must be shown from the UI thread, and this catch runs on a background
                // thread.
                runOnUiThread { showDialogErrorPrinter() }
            } finally {
                // Runs on success and on failure, so the Bluetooth connection is never left open.
                printer.disconnect()
            }
        }
    }

    private fun showDialogErrorPrinter() {
        PrinterBluetoothErrorDialog(false).apply {
            listenerOpenSetting = { openBluetoothSetting() }
            // The download choice does nothing on this screen.
            listenerDownload = {}
        }.show(supportFragmentManager, "dialog_error_printer")
    }

    private fun openBluetoothSetting() {
        // Opens the system Bluetooth settings. On return, onResume reloads the list, so new
        // pairings show.
        startActivity(Intent("android.settings.BLUETOOTH_SETTINGS"))
    }
}

/*
 * Lists Bluetooth printer connections as radio-button rows and tracks one chosen printer. A tap on
 * a row and a call from outside both go through setSelectedPrinter. It stores the choice, redraws
 * all rows so that only the matching one shows the checked icon, and passes the choice to
 * onSelectedChange. A choice can also be restored from a stored PrinterData by matching device
 * address.
 */
package com.quatador.kakutor.adapter

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection
import com.quatador.kakutor.R
import com.quatador.kakutor.databaseV2.entities.PrinterData
import com.quatador.kakutor.databinding.ItemListPrinterBinding

class PrinterAdapter(
    private val printers: List<BluetoothConnection>,
    private var selectedPrinter: BluetoothConnection?,
    private val onSelectedChange: (printer: BluetoothConnection) -> Unit
) : RecyclerView.Adapter<PrinterAdapter.PrinterViewHolder>() {
    inner class PrinterViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun setContent(printer: BluetoothConnection) {
            val viewBinding = ItemListPrinterBinding.bind(itemView)

            // Without BLUETOOTH_CONNECT (Android 12 and later) the device name cannot be read. The
            // row is then left without name, radio icon or click handler.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(
                    itemView.context,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                viewBinding.tvName.text = printer.device.name
                viewBinding.btnRadio.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        if (selectedPrinter == printer) {
                            R.drawable.ic_radio_button_checked_small
                        } else {
                            R.drawable.ic_radio_button_unchecked_small
                        }
                    )
                )
                viewBinding.root.setOnClickListener {
                    setSelectedPrinter(printer)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrinterViewHolder =
        PrinterViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_list_printer,
                parent, false
            )
        )

    override fun getItemCount(): Int = printers.size

    override fun onBindViewHolder(holder: PrinterViewHolder, position: Int) {
        holder.setContent(printers[position])
    }

    fun setSelectedPrinter(printer: BluetoothConnection) {
        selectedPrinter = printer
        // Redraws every row because the position of the previously checked row is not tracked.
        notifyDataSetChanged()
        onSelectedChange(printer)
    }

    fun setSelectedPrinter(printer: PrinterData) {
        // Example: a saved printer whose address matches no listed device sets the selection to
        // null, which unchecks all rows and skips onSelectedChange.
        selectedPrinter = printers.find { it.device.address == printer.address }
        notifyDataSetChanged()
        selectedPrinter?.let { onSelectedChange(it) }
    }

    /**
     * Returns null while no printer is selected.
     */
    fun getSelectedPrinter(): BluetoothDevice? = selectedPrinter?.device
}

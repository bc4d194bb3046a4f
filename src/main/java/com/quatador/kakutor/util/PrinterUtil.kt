package com.quatador.kakutor.util

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dantsu.escposprinter.EscPosPrinter
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException
import com.dantsu.escposprinter.exceptions.EscPosConnectionException
import com.dantsu.escposprinter.exceptions.EscPosEncodingException
import com.dantsu.escposprinter.exceptions.EscPosParserException
import com.dantsu.escposprinter.textparser.PrinterTextParserImg
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.model.LabaPayQris
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.model.response.Partner
import java.math.RoundingMode
import java.util.Calendar
import kotlin.math.ceil

object PrinterUtil {

    /**
     * Callers receive a user-facing message plus one of the ERROR_ codes below.
     */
    interface PrinterListener {
        fun onError(message: String, code: Int)
    }

    /**
     * Codes 1 to 4 are the request codes given to requestPermissions, so they come back in the
     * activity's permission result. Codes from 10 up are only passed to PrinterListener.onError.
     */
    const val PERMISSION_BLUETOOTH: Int = 1
    const val PERMISSION_BLUETOOTH_ADMIN: Int = 2
    const val PERMISSION_BLUETOOTH_CONNECT: Int = 3
    const val PERMISSION_BLUETOOTH_SCAN: Int = 4
    const val ERROR_BLUETOOTH_DISABLE: Int = 10
    const val ERROR_NOTHING_PRINTER_CONNECTED: Int = 20
    const val ERROR_FAIL_CONNECT_TO_PRINTER: Int = 21

    // Requests the first missing Bluetooth permission for the running SDK; runs onAction only when all are granted
    fun checkPermission(activity: Activity, onAction: () -> Unit) {
        // When a permission is requested, onAction is not run and not kept, so the caller has to
        // start the action again once the permission result arrives. Below Android S only the
        // legacy permissions are checked, and from S on only CONNECT and SCAN.
        if (
            PackageManager.PERMISSION_GRANTED != ContextCompat
                .checkSelfPermission(activity, Manifest.permission.BLUETOOTH) && Build.VERSION.SDK_INT < Build.VERSION_CODES.S
        ) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.BLUETOOTH), PERMISSION_BLUETOOTH)
        } else if (PackageManager.PERMISSION_GRANTED != ContextCompat
                .checkSelfPermission(activity, Manifest.permission.BLUETOOTH_ADMIN) && Build.VERSION.SDK_INT < Build.VERSION_CODES.S
        ) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.BLUETOOTH_ADMIN), PERMISSION_BLUETOOTH_ADMIN)
        } else if (PackageManager.PERMISSION_GRANTED != ContextCompat
                .checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        ) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.BLUETOOTH_CONNECT), PERMISSION_BLUETOOTH_CONNECT)
        } else if (PackageManager.PERMISSION_GRANTED != ContextCompat
                .checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        ) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.BLUETOOTH_SCAN), PERMISSION_BLUETOOTH_SCAN)
        } else {
            onAction()
        }
    }

    private fun rescale(printer: EscPosPrinter, bitmap: Bitmap): Bitmap {
        val width = printer.printerWidthPx
        return if (bitmap.width > width) {
            // The image is scaled to the printer width and keeps its aspect ratio. For example, an
            // 800x400 bitmap on a 384 px printer gives k = 0.5 and a new height of 192. Bitmaps
            // that are not wider than the printer are returned unchanged.
            val k: Double = bitmap.height / (bitmap.width.toDouble())
            val newHeight = ceil(width * k).toInt()
            Bitmap.createScaledBitmap(bitmap, width, newHeight, false)
        } else bitmap
    }

    fun print(activity: Activity, listener: PrinterListener) {
        checkPermission(activity) {
            if (!checkBluetoothEnable(activity)) {
                listener.onError("Bluetooth tidak aktif", ERROR_BLUETOOTH_DISABLE)
                return@checkPermission
            }
            if (!checkPrinterAvailable()) {
                listener.onError("Printer tidak terhubung", ERROR_NOTHING_PRINTER_CONNECTED)
            }
        }
    }

    fun checkPrinterAvailable(): Boolean {
        // Elvis binds tighter than the comparison, so this reads as (size ?: 0) > 0. A null list
        // counts as no printers.
        return BluetoothPrintersConnections().list?.size ?: 0 > 0
    }

    fun checkBluetoothEnable(activity: Activity): Boolean {
        val bluetoothManager = activity.getSystemService(BluetoothManager::class.java)
        val bluetoothAdapter = bluetoothManager?.adapter
        // A missing BluetoothManager or adapter (no Bluetooth hardware) counts as disabled.
        return bluetoothAdapter?.isEnabled == true
    }

    fun printTransaction(
        activity: AppActivity,
        transaction: EasyTransaction,
        company: Partner,
        printerAddress: String,
        listener: PrinterListener
    ) {
        checkPermission(activity) {
            if (!checkBluetoothEnable(activity)) {
                // Here Bluetooth being off is reported as ERROR_FAIL_CONNECT_TO_PRINTER, not
                // ERROR_BLUETOOTH_DISABLE.
                listener.onError("Printer tidak terhubung", ERROR_FAIL_CONNECT_TO_PRINTER)
                return@checkPermission
            }
            // Only a paired printer whose MAC address equals printerAddress is used. A null list
            // gives no match.
            val printerConnection = BluetoothPrintersConnections().list?.firstOrNull { connection ->
                connection.device.address == printerAddress
            }
            if (printerConnection == null) {
                listener.onError("Printer tidak terhubung", ERROR_FAIL_CONNECT_TO_PRINTER)
                return@checkPermission
            }
            // Any exception while creating the printer is reported as a connection failure, and
            // nothing is printed.
            val printer = try {
                // The arguments are 203 dpi, 48 mm printable width and 32 characters per line. The
                // separator rows below are 32 dashes so they fill exactly one line.
                EscPosPrinter(printerConnection, 203, 48f, 32)
            } catch (ex: Exception){
                listener.onError("Printer tidak terhubung", ERROR_FAIL_CONNECT_TO_PRINTER)
                null
            } ?: return@checkPermission
            val offsetZone = ServerOffsetZone(activity.spManager.serverOffsetTimeZone)

            // The transaction date is parsed with the UTC pattern and falls back to now if parsing
            // fails. The server offset is then applied.
            val date = offsetZone.formatFromServer((FormatterUtil.stringToCalendar(
                dateString = transaction.date,
                format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            ) ?: Calendar.getInstance()).timeInMillis)
            // The adjusted string is parsed back with the same pattern. If that fails, the current
            // time is printed.
            val dateCalendar = FormatterUtil.stringToCalendar(
                dateString = date,
                format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            ) ?: Calendar.getInstance()
            val dateString = FormatterUtil.dateToString(dateCalendar, "dd-MM-yyyy' 'HH:mm")
            // Each item prints a bold name line, then qty x unit price with the line total
            // (unitPrice * qty) on the right. For example, qty 2 at 15000 shows 30000. A null item
            // list gives an empty string.
            val itemLines = transaction.items?.map { item ->
                "\n" +
                "        [L]<b>${item.name}</b>\n" +
                "        [L]${FormatterUtil.toSeparateDecimalNumber(item.qty)}" +
                "x${activity.getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(item.unitPrice))}" +
                "[R]${activity.getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(item.unitPrice * item.qty))}\n" +
                "        "
            }?.joinToString("")?:""
            // The closing separator only appears when at least one item line was printed.
            val itemsClosingLine = if (itemLines.isNotEmpty()) "\n" +
                    "        [C]--------------------------------\n" +
                    "        " else ""
            // Without connect data this is empty, but its template line still prints as a blank
            // row.
            val connectLine = transaction.connect?.let { connect ->
                "[L]Kode LabaConnect[R]${connect.trxNo}"
            }?:""
            // The logo is only printed when imgDrawable is set. It is embedded as hex inside the
            // <img> tag.
            val imgLine = if (company.imgDrawable != null) "[C]<img>" +
                    PrinterTextParserImg.bitmapToHexadecimalString(
                    printer,
                    company.imgDrawable!!
                ) + "</img>" else ""
            // TOTAL is rounded to 2 decimals half-even before conversion, so 10.125 prints as
            // 10.12. Sisa Tagihan is the rounded total minus the unrounded totalPaid, so total
            // 100000 with paid 40000 gives 60000. If totalPaid is null, both Dibayar and Sisa
            // Tagihan pass null to the formatter.
            val text = "\n" +
                    "        $imgLine\n" +
                    "        [L]\n" +
                    "        [C]<b>${company.brand}</b>\n" +
                    "        [L]\n" +
                    "        [C]${company.address}\n" +
                    "        [C]No Telp ${company.phone}\n" +
                    "        [L]\n" +
                    "        [L]Tanggal[R]${dateString}\n" +
                    "        [L]No. Transaksi[R]${transaction.trxNo}\n" +
                    "        ${connectLine}\n" +
                    "        [L]Pelanggan[R]${transaction.contactName}\n" +
                    "        [C]--------------------------------\n" +
                    "        $itemLines\n" +
                    "        $itemsClosingLine\n" +
                    "        [L]TOTAL :" +
                    "[R]${activity.getString(
                        R.string.dynamic_currency,
                        FormatterUtil.toSeparateDecimalNumber(
                            transaction.total.setScale(2, RoundingMode.HALF_EVEN).toDouble()
                        )
                    )}\n" +
                    "        [L]Dibayar :" +
                    "[R]${activity.getString(
                        R.string.dynamic_currency,
                        FormatterUtil.toSeparateDecimalNumber(
                            transaction.totalPaid
                                ?.setScale(2, RoundingMode.HALF_EVEN)
                                ?.toDouble()
                        )
                    )}\n" +
                    "        [L]Sisa Tagihan :" +
                    "[R]${activity.getString(
                        R.string.dynamic_currency,
                        FormatterUtil.toSeparateDecimalNumber(
                            transaction.totalPaid?.let { paidValue ->
                                transaction.total.setScale(2, RoundingMode.HALF_EVEN)
                                    .toDouble() -
                                        paidValue.toDouble()
                            }
                        )
                    )}\n" +
                    "        [L]\n" +
                    "        [C]--------------------------------\n" +
                    "        [L]Catatan :${transaction.note}\n" +
                    "        [L]\n" +
                    "        "
            // trimIndent strips the common 8-space indent so each line starts with its alignment
            // tag. It also drops the blank first and last lines.
            try {
                printer.printFormattedTextAndCut(text.trimIndent())
            } catch (ex: Exception) {
                listener.onError("Printer tidak terhubung", ERROR_FAIL_CONNECT_TO_PRINTER)
            } finally {
                printer.disconnectPrinter()
            }
        }
    }

    fun printQRIS(
        activity: AppActivity,
        qris: LabaPayQris,
        name: String,
        printerAddress: String,
        listener: PrinterListener
    ) {
        checkPermission(activity) {
            if (!checkBluetoothEnable(activity)) {
                listener.onError("Printer tidak terhubung", ERROR_FAIL_CONNECT_TO_PRINTER)
                return@checkPermission
            }
            val printerConnection = BluetoothPrintersConnections().list?.firstOrNull { connection ->
                connection.device.address == printerAddress
            }
            if (printerConnection == null) {
                listener.onError("Printer tidak terhubung", ERROR_FAIL_CONNECT_TO_PRINTER)
                return@checkPermission
            }
            val printer = try {
                EscPosPrinter(printerConnection, 203, 48f, 32)
            } catch (ex: Exception){
                listener.onError("Printer tidak terhubung", ERROR_FAIL_CONNECT_TO_PRINTER)
                null
            }?: return@checkPermission

            // The QR expiry date falls back to now if it cannot be parsed.
            val date = FormatterUtil.stringToCalendar(
                    qris.qrExpiredDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                ) ?: Calendar.getInstance()
            val text = "\n" +
                    "        [L]\n" +
                    "        [C]<b>$name</b>\n" +
                    "        [L]\n" +
                    "        [L]Berlaku Hingga" +
                    "[R]${FormatterUtil.dateToVeryShortStringWithTime(date)}\n" +
                    "        [L]TOTAL :" +
                    "[R]${activity.getString(
                        R.string.dynamic_currency,
                        FormatterUtil.toSeparateDecimalNumber(qris.amount)
                    )}\n" +
                    "        [L]\n" +
                    "        [C]<qrcode size='38'>${qris.qrContent}</qrcode>\n" +
                    "        [L]\n" +
                    "        [L]\n" +
                    "        "
            try {
                printer.printFormattedTextAndCut(text.trimIndent())
            } catch (ex: Exception) {
                listener.onError("Printer tidak terhubung", ERROR_FAIL_CONNECT_TO_PRINTER)
            } finally {
                printer.disconnectPrinter()
            }
        }


    }

    @Throws(
        EscPosBarcodeException::class,
        EscPosConnectionException::class,
        EscPosEncodingException::class,
        EscPosParserException::class
    )
    /**
     * This uses the first paired printer instead of a chosen address, and the declared printer
     * exceptions reach the caller.
     */
    fun printTransactionConnect(
        activity: Activity,
        transaction: EasyTransaction,
        companyName: String
    ) {
        // Quantity is printed as is here, not through the decimal formatter.
        val itemLines = transaction.items?.map { item ->
            "\n" +
                    "        [L]<b>${item.name}</b>\n" +
                    "        [L]${item.qty}" +
                    "x${activity.getString(R.string.dynamic_currency, FormatterUtil.doubleToSeparateNumber(item.unitPrice))}" +
                    "[R]${activity.getString(R.string.dynamic_currency, FormatterUtil.doubleToSeparateNumber((item.unitPrice * item.qty)))}\n" +
                    "        "
        }?.joinToString("")?:""
        val itemsClosingLine = if (itemLines.isNotEmpty()) "\n" +
                "        [C]--------------------------------\n" +
                "        " else ""

        val text = "\n" +
                "        [L]\n" +
                "        [C]<b>${transaction.connect?.name}</b>\n" +
                "        [L]\n" +
                "        [L]No. Transaksi[R]${transaction.trxNo}\n" +
                "        [L]Pelanggan :\n" +
                "        [L]$companyName\n" +
                "        [C]--------------------------------\n" +
                "        $itemLines\n" +
                "        $itemsClosingLine\n" +
                "        [L]TOTAL PRICE :" +
                "[R]${activity.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.toSeparateDecimalNumber(transaction.total.setScale(2, RoundingMode.HALF_EVEN).toDouble())
                )}\n" +
                "        [L]\n" +
                "        [C]--------------------------------\n" +
                "        [L]Catatan :${transaction.note}\n" +
                "        [L]\n" +
                "        "
        // The width argument here is 58 mm, while the other printers use 48 mm.
        val printer = EscPosPrinter(
            BluetoothPrintersConnections.selectFirstPaired(),
            203,
            58f,
            32
        )

        try {
            printer.printFormattedText(text.trimIndent())
        } finally {
            printer.disconnectPrinter()
        }
    }

    /**
     * The result is a new mutable list. It is empty when the connection list is null or has no
     * printers.
     */
    fun getListPrinter(): List<BluetoothConnection> {
        val connections = mutableListOf<BluetoothConnection>()
        BluetoothPrintersConnections().list?.let {
            connections.addAll(it)
        }
        return connections
    }

}

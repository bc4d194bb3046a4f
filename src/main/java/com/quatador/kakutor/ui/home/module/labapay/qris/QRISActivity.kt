/*
 * Shows a QRIS payment code for the amount in the launching intent and lets the user cancel,
 * share, print, regenerate or check it, reporting the outcome to the caller through setResult.
 * onCreate reads the intent extras, registers a local broadcast receiver and wires the buttons,
 * then setupViewModel either loads an existing payment by paymentId or asks the view model to
 * generate a new QR. The qrisLabaPay observer stores the QR id and expiry, draws the code, starts
 * a countdown and requests payment details. When paymentStatus reports SUCCESS,
 * PaymentSuccessActivity is launched, and its "created" result closes this screen. Status, cancel
 * and reload requests return early until idQris is set by that observer.
 */
package com.quatador.kakutor.ui.home.module.labapay.qris

import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.constants.LabaPayStatusPayment
import com.quatador.kakutor.constants.LabaPayTypeTransaction
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityQrisactivityBinding
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.dialog.DecisionDialogV2.Companion.DecisionType
import com.quatador.kakutor.dialog.PrinterBluetoothErrorDialog
import com.quatador.kakutor.dialog.laba_pay.DetailDialog
import com.quatador.kakutor.model.LabaPayQrisBody
import com.quatador.kakutor.ui.home.module.labapay.PaymentSuccessActivity
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.PrinterUtil
import java.io.File
import java.io.OutputStream
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QRISActivity : AppActivity() {
	private lateinit var binding: ActivityQrisactivityBinding
	private val viewModel: QRISViewModel by viewModelsFactory { QRISViewModel(appContext) }

	/**
	 * Request identifiers read from the intent. idQris is set only by the qrisLabaPay observer and
	 * is null until the first QR response arrives.
	 */
	private var idTransaction: String? = null
	private var idPayment: String? = null
	private var trxNo: String? = null
	private var rest: Double = 0.0
	private var idQris: String? = null
	private var categoryQris: String? = null

	/**
	 * The setter writes the formatted amount to both the visible label and the off-screen share
	 * layout, so it must not be assigned before binding is inflated.
	 */
	private var nominal: Double = 0.0
		set(value) {
			field = value
			binding.tvValue.text =
				getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(nominal))
			binding.share.tvValueShare.text =
				getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(nominal))
		}

	/**
	 * Kept so that printQRIS starts no second print while the previous job is still active.
	 */
	var printJob: Job? = null

	/**
	 * The initializer does not run the setter, so the share layout shows no expiry until a QR
	 * response assigns a parsed value. A null value leaves the label as it was.
	 */
	private var expiredTime: Calendar? = Calendar.getInstance()
		set(value) {
			field = value
			value?.let {
				binding.share.tvExpired.text =
					FormatterUtil.dateToFullDateStringWithTimeV2(it)
			}
		}

	/**
	 * Any local broadcast with the "IntentFilterAction" action triggers a status request, which is
	 * ignored until a QR id exists.
	 */
	private val broadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			getQrisStatus()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityQrisactivityBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setMainLoadingVisibility(true)
		nominal = intent.getDoubleExtra("data", 0.0)
		idTransaction = intent.getStringExtra("transactionId")
		idPayment = intent.getStringExtra("paymentId")
		trxNo = intent.getStringExtra("trxNo")
		rest = intent.getDoubleExtra("rest", 0.0)
		categoryQris = intent.getStringExtra("category")
		// Registered here and unregistered in onDestroy, so broadcasts are handled only while this
		// activity exists.
		val intentFilter = IntentFilter("IntentFilterAction")
		LocalBroadcastManager.getInstance(appContext).registerReceiver(
			broadcastReceiver, intentFilter
		)

		binding.toolbar.apply {
			pageTitle.text = getString(R.string.tampilkan_qris)
			pageTitle.setTextColor(ContextCompat.getColor(appContext, R.color.green_80))
			btnBack.visibility = View.INVISIBLE
			toolbarAdditionalAction.setImageDrawable(
				ContextCompat.getDrawable(
					appContext, R.drawable.ic_cancel
				)
			)
			// The cancel icon goes through the back dispatcher, so it gets the same confirmation
			// logic as the system back button.
			toolbarAdditionalAction.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
		}

		binding.tvInvoiceNumber.text = trxNo
		binding.btnCancelQris.setOnClickListener {
			val type = DecisionType.ERROR
			val showDialog = DecisionDialogV2(
				"Yakin Batalkan QRIS?",
				"Yakin",
				"Anda akan membatalkan pembayaran QRIS ini?",
				null,
				type,
				null,
				"Batal",
				false,
				object : DecisionDialogListener {
					override fun onCancel() {
					}

					override fun onAction() {
						cancelQris()
					}
				}
			)
			showDialog.show(supportFragmentManager, "decition_dialog")
		}

		binding.btnPrint.setOnClickListener {
			printQRIS()
		}

		binding.btnStatus.setOnClickListener {
			getQrisStatus()
		}

		binding.btnShare.setOnClickListener {
			shareQris()
		}

		binding.btnRegenerateQris.setOnClickListener {
			reloadQris()
		}

		binding.btnDetail.setOnClickListener {
			// A zero rest shows only the amount. Otherwise the dialog also gets the remainder, for
			// example rest 150000 and nominal 100000 pass 50000 and 150000.
			if (rest == 0.0) {
				DetailDialog(nominal, 0.0, 0.0).show(
					supportFragmentManager, "dialog_detail"
				)
			} else DetailDialog(nominal, rest - nominal, rest).show(
				supportFragmentManager, "dialog_detail"
			)
		}

		setupViewModel()
		setupBackPress()
	}

	private fun setupBackPress() {
		val callback = object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {

				// Only the "CASHIER" category asks for confirmation and deletes the QR. Any other
				// category closes the screen and leaves the QR in place.
				if (categoryQris == "CASHIER") {
					val type = DecisionType.ERROR
					val showDialog = DecisionDialogV2(
						"Yakin Batalkan QRIS?",
						"Yakin",
						"Anda akan membatalkan pembayaran QRIS ini?",
						null,
						type,
						null,
						"Batal",
						false,
						object : DecisionDialogListener {
							override fun onCancel() {
							}

							override fun onAction() {
								cancelQris()
							}
						}
					)
					showDialog.show(supportFragmentManager, "decition_dialog")
				} else {
					finish()
				}
			}
		}

		onBackPressedDispatcher.addCallback(this, callback)
	}

	/**
	 * Registered as a field initializer, because the Activity Result API needs registration before
	 * the activity is started. Only a result carrying the action "created" closes this screen. The
	 * Bluetooth settings screen is opened through this launcher as well.
	 */
	private val activityLauncher = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()
	) { result ->
		result.onResultWithAction { action ->
			if (action == "created") {
				setResult(
					RESULT_OK,
					Intent().putExtra("action", "submit")
						.putExtra("_id", idTransaction)
						.putExtra("type", LabaPayTypeTransaction.SALES_PAYMENT)
				)
				finish()
			}
		}
	}

	private fun setupViewModel() {
		viewModel.apply {
			qrisLabaPay.observe(this@QRISActivity) {
				it?.let { data ->
					idQris = data.id.ifBlank { idQris }
					expiredTime = FormatterUtil.stringToCalendar(
						data.qrExpiredDate,
						"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
					)
					binding.tvInvoiceNumber.text = trxNo
					nominal = data.amount
					createQRCode(data.qrContent)
					// Details are requested with the id resolved above, after the QR is drawn.
					getDetail(idQris!!)
				}
			}
			paymentStatus.observe(this@QRISActivity) {
				it?.let { dataTemp ->
					when (LabaPayStatusPayment.valueOf(dataTemp.status)) {
						LabaPayStatusPayment.SUCCESS -> {
							val intent = Intent(appContext, PaymentSuccessActivity::class.java)
								.putExtra("_id", idQris)
								.putExtra("type", LabaPayTypeTransaction.SALES_PAYMENT)
							activityLauncher.launch(intent)
						}

						else -> {
						}
					}
				}
			}
			liveError.observe(this@QRISActivity) {
				it?.let { error ->
					binding.root.showPopupWarning(
						error.message, AppContext.PopupState.ERROR
					)
					// Clearing the value keeps LiveData from showing the same error again when the
					// observer is attached anew.
					liveError.value = null
					setMainLoadingVisibility(false)
				}
			}
			// The transaction number from the payment response replaces idPayment and the invoice
			// label.
			paymentTrxNo.observe(this@QRISActivity) {
				it?.let { res ->
					this@QRISActivity.idPayment = res
					binding.tvInvoiceNumber.text = res
				}
			}
		}

		// An existing paymentId is loaded instead of generated. Otherwise a new QR is requested,
		// because idQris is still null at this point.
		if (idPayment.isNullOrBlank().not()) {
			getPaymentQris(idPayment!!)
		} else {
			if (idQris.isNullOrBlank()) {
				generateQris()
			}
		}
	}

	private fun generateQris() {
		// Without a user token nothing is sent, and the loading indicator set in onCreate stays
		// visible.
		val userToken = userToken ?: return
		// The SALES_PAYMENT type is sent only when the QR is tied to a transaction id. Otherwise
		// the body carries just the amount.
		val body = LabaPayQrisBody(
			idTransaction,
			if (idTransaction.isNullOrBlank().not()) "SALES_PAYMENT" else null,
			nominal
		)
		viewModel.generateQRIS(userToken, body)
	}

	private fun getPaymentQris(id: String) {
		val userToken = userToken ?: return
		viewModel.getPaymentQris(userToken, id)
	}

	private fun getDetail(id: String) {
		val userToken = userToken ?: return
		viewModel.getDetailPaymentLabaPay(userToken, id)
	}

	private fun cancelQris() {
		if (idQris == null) return
		val userToken = userToken ?: return
		setMainLoadingVisibility(true)
		// Loading is hidden and the qris_deleted result is set only inside the view model's
		// completion callback, so the screen closes only after the delete finishes.
		viewModel.deleteQrisPayment(userToken, idQris!!) {
			setMainLoadingVisibility(false)
			setResult(
				RESULT_OK,
				Intent().putExtra("action", "qris_deleted")
					.putExtra("_id", idTransaction)
			)
			finish()
		}
	}

	private fun getQris() {
		if (idQris == null) return
		val userToken = userToken ?: return
		viewModel.getPaymentQris(userToken, idQris!!)
	}

	private fun getQrisStatus() {
		if (idQris == null) return
		val userToken = userToken ?: return
		viewModel.getPaymentQrisStatus(userToken, idQris!!)
	}

	private fun reloadQris() {
		if (idQris == null) return
		val userToken = userToken ?: return
		viewModel.reloadPaymentQris(userToken, idQris!!)
	}

	/**
	 * QRCodeWriter scales the modules, including the quiet zone, to the 720×720 matrix. The pixel
	 * loop then copies it into an RGB_565 bitmap, which is enough for black and white, with
	 * 518,400 setPixel calls.
	 */
	private fun createQRCode(content: String) {
		val bitmapSize = 720
		val qrCodeWriter = QRCodeWriter()

		val qrCodeBitmap: BitMatrix =
			qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, bitmapSize, bitmapSize)

		val bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.RGB_565)
		for (width in 0 until bitmapSize) {
			for (height in 0 until bitmapSize) {
				bitmap.setPixel(
					width, height, if (qrCodeBitmap.get(
							width, height
						)
					) Color.BLACK else Color.WHITE
				)
			}
		}

		// The same bitmap goes to the on-screen image and to the share layout, so a shared image
		// matches what is displayed.
		binding.imgQris.let {
			Glide.with(appContext).load(bitmap).into(it)
			Glide.with(appContext).load(bitmap).into(binding.share.qris)
		}

		binding.layoutExpired.visibility = View.GONE
		binding.layoutQris.visibility = View.VISIBLE
		binding.layoutButton.visibility = View.VISIBLE
		binding.layoutBottom.visibility = View.VISIBLE
		setMainLoadingVisibility(false)
		// Countdown until the QR expires, then swap to the expired layout
		lifecycleScope.launch {
			var timeNow = Calendar.getInstance()
			// Polls every 250 ms. The remaining milliseconds are put into a Calendar and formatted
			// as minutes and seconds, so 90,000 ms left is passed as 90000. Each QR response
			// starts another loop, but all of them read the shared expiredTime, and lifecycleScope
			// cancels them on destroy.
			while (timeNow < expiredTime!!) {
				val timeDifference = expiredTime?.timeInMillis?.minus(timeNow.timeInMillis)
				val timeLeft = Calendar.getInstance().apply {
					if (timeDifference != null) {
						timeInMillis = timeDifference
					}
				}
				val minSec = FormatterUtil.dateToMinuteSecond(timeLeft.timeInMillis)
				binding.tvTimer.text = minSec
				delay(250)
				timeNow = Calendar.getInstance()
			}
			// After expiry only the expired layout stays visible, which holds the regenerate
			// button.
			binding.layoutExpired.visibility = View.VISIBLE
			binding.layoutQris.visibility = View.GONE
			binding.layoutButton.visibility = View.GONE
			binding.layoutBottom.visibility = View.GONE
		}
	}

	/**
	 * Renders the hidden share layout onto a 1080×1920 bitmap, saves it as a PNG in DCIM through
	 * MediaStore, and shares the resulting content URI.
	 */
	private fun shareQris() = lifecycleScope.launch {
		val bitmap = Bitmap.createBitmap(
			1080, 1920, Bitmap.Config.ARGB_8888
		)
		val canvas = Canvas(bitmap)
		binding.share.root.draw(canvas)
		// DEFINING SHARE
		val share = Intent(Intent.ACTION_SEND)
		share.type = "image/png"
		try {
			val contentValues = ContentValues()
			contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "QRIS LABA SAKU.png")
			contentValues.put(MediaStore.Images.Media.MIME_TYPE, share.type)
			// From Android Q onward MediaStore takes a relative path. Older versions need the
			// absolute file path in the DATA column.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				contentValues.put(
					MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/"
				)
			} else {
				val sourcePath =
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
				val destinationFile = File(sourcePath, "QRIS LABA SAKU.png")
				contentValues.put(
					MediaStore.Images.Media.DATA, destinationFile.absolutePath
				)
			}
			val uri =
				contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
			// The chooser starts inside the use block, after the PNG has been written to the
			// stream.
			contentResolver.openOutputStream(uri!!).use { stream: OutputStream? ->
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream!!)
				share.putExtra(Intent.EXTRA_STREAM, uri)
				startActivity(Intent.createChooser(share, "Pilih tujuan"))
			}
		} catch (e: Exception) {
			// Any failure, including a null URI or stream, is only logged, and no chooser appears.
			Log.d("onBtnSavePng", "$e")
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Pairs with the registration in onCreate, so the receiver is not left registered after
		// the activity is gone.
		LocalBroadcastManager.getInstance(appContext).unregisterReceiver(broadcastReceiver)
	}

	fun showDialogErrorPrinter() {
		PrinterBluetoothErrorDialog(false).apply {
			// Opening Bluetooth settings goes through activityLauncher. Coming back from settings
			// closes this screen only if the result carries "created".
			listenerOpenSetting = {
				activityLauncher.launch(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
			}
			listenerDownload = { }
		}.show(supportFragmentManager, "dialog_error_printer")
	}

	private fun printQRIS() {
		PrinterUtil.checkPermission(this) {
			// Printing needs the printer permission and Bluetooth enabled. With Bluetooth off, the
			// settings dialog is shown instead of a print job.
			if (PrinterUtil.checkBluetoothEnable(this)) {
				// GlobalScope lets the print job outlive this activity. printJob stops a second
				// tap from starting a parallel job.
				if (printJob?.isActive != true) printJob =
					GlobalScope.launch(block = PrintQrisCoroutine(this))
			} else {
				showDialogErrorPrinter()
			}
		}
	}

	companion object {
		internal fun printTransaction(activity: QRISActivity, printerAddress: String) {
			// Nothing is printed until a QR response exists. The company name is read from
			// preferences and printed with it.
			val item = activity.viewModel.qrisLabaPay.value ?: return

			val companyName = activity.spManager.getString("user_company_name").toString()

			PrinterUtil.printQRIS(
				activity, item, companyName,
				printerAddress,
				PrintTransactionListener(activity)
			)
		}
	}

}

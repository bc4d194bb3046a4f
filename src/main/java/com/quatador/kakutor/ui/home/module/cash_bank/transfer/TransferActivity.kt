/*
 * Provides the screen for creating or editing a balance transfer between two cash or bank
 * accounts, with TransferViewModel holding the form state. onCreate wires the views, then
 * setupViewModel subscribes to the view model's LiveData and calls getAllData. getAllData loads
 * the account list and then either fetches an existing transfer by the "_id" extra or requests a
 * new evidence number. Account, date and attachment changes go into the view model and come back
 * through its observers into the views. postTransfer validates the form, copies the field values
 * into the view model, and creates or updates the transfer depending on whether an id was passed.
 */
package com.quatador.kakutor.ui.home.module.cash_bank.transfer

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerInvoiceAttachmentAdapter
import com.quatador.kakutor.app.AppContext.PopupState
import com.quatador.kakutor.app.AppPickImageFileActivity
import com.quatador.kakutor.app.WrapContentLinearLayoutManager
import com.quatador.kakutor.constants.ConstantValues.ImagePickerType
import com.quatador.kakutor.constants.addMandatorySign
import com.quatador.kakutor.constants.formValidationTextInput
import com.quatador.kakutor.constants.getNameFromFileProvider
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityTransferBinding
import com.quatador.kakutor.dialog.cash_bank.CashBankDropListDialog
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ImageCompressor
import java.io.File
import java.util.Calendar

/**
 * The picker callbacks below are overrides of the base activity and receive the images and files
 * the user picks.
 */
class TransferActivity : AppPickImageFileActivity() {
    val viewModel: TransferViewModel by viewModelsFactory { TransferViewModel(appContext) }
    /**
     * Created in onCreate before setupViewModel runs, because the listAttachments observer calls
     * notifyDataSetChanged on it.
     */
    private lateinit var attachmentAdapter: RecyclerInvoiceAttachmentAdapter

    /**
     * Local copy of the account list, refilled in place by the listCoaCashBank observer; the
     * drop-list dialogs receive whatever has been loaded when they open.
     */
    private val listCoa: MutableList<CashBankResponse> = mutableListOf()
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled rather than
     * replaced; the adapter's remove callback and the three-item limit in pickAttachment both read
     * it.
     */
    private val listAttachment = mutableListOf<AttachmentModel>()

    private lateinit var binding: ActivityTransferBinding
    /**
     * Null means create mode; a value means edit mode, which chooses the load path in getAllData
     * and create versus update in postTransfer.
     */
    private var idTransferBalance: String? = null

    /**
     * One flag drives the panel visibility, the arrow icon and the label; because the setter
     * touches binding, it may only be assigned after inflation.
     */
    private var isShowOptionalInformation = false
        set(value) {
            field = value
            binding.expandOptionalInformation.visibility =
                if (field) View.VISIBLE else View.GONE

            val iconDrawable = ContextCompat.getDrawable(
                appContext,
                if (field) R.drawable.ic_arrow_up_blue_100 else R.drawable.ic_arrow_down_blue_100
            )

            binding.tvInformationOptional.setCompoundDrawablesWithIntrinsicBounds(
                null, null, iconDrawable, null
            )

            binding.tvInformationOptional.text = getString(
                if (field) R.string.sembunyikan_informasi_optional else R.string.tampilkan_informasi_optional
            )
        }

    /**
     * Compresses the captured image, then resolves a display name from the original path through
     * the file provider; if no name resolves, nothing is added.
     */
    override fun onImageCapturedSuccess(path: String, mode: ImagePickerType) {
        ImageCompressor(path, appContext) { file ->
            FileUtil.getUriFromFile(appContext, File(path)).also { uri ->
                getNameFromFileProvider(uri, appContext.contentResolver)?.also { fileName ->
                    viewModel.addNewAttachment(AttachmentModel(null, fileName, file))
                }
            }
        }
    }

    /**
     * Same flow as the camera callback, for images picked from the gallery.
     */
    override fun onImageFromGallerySuccess(path: String, mode: ImagePickerType) {
        ImageCompressor(path, appContext) { file ->
            FileUtil.getUriFromFile(appContext, File(path)).also { uri ->
                getNameFromFileProvider(uri, appContext.contentResolver)?.also { fileName ->
                    viewModel.addNewAttachment(AttachmentModel(null, fileName, file))
                }
            }
        }
    }

    /**
     * Files are not compressed; the size check against 1024 * 1000 = 1,024,000 bytes runs before
     * the name check, and a null byte array skips the size check but is still added when the name
     * is not blank.
     */
    override fun onFileSuccess(path: Uri, file: ByteArray?, mode: ImagePickerType) {
        getNameFromFileProvider(path, appContext.contentResolver).also { fileName ->
            if (file != null && file.size > 1024 * 1000) { // 1 MB
                showPopupWarning(
                    binding.coordinatorLayout,
                    getString(R.string.error_file_size),
                    PopupState.ERROR
                )
                return
            }

            if (!fileName.isNullOrBlank()) {
                viewModel.addNewAttachment(AttachmentModel(null, fileName, file))
            }
        }
    }

    override fun onImageDeleted(mode: ImagePickerType) {

    }

    /**
     * Errors reported by the picker base class are shown as an error popup.
     */
    override fun onError(message: String) {
        showPopupWarning(
            binding.coordinatorLayout,
            message,
            PopupState.ERROR
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing "_id" extra yields null, which puts the screen in create mode.
        idTransferBalance = intent.getStringExtra("_id")

        // Assigning runs the setter, so the collapsed panel, down arrow and "show" label are in
        // sync on first display.
        isShowOptionalInformation = false
        binding.toolbar.tvTitle.text = getString(R.string.transfer_saldo)

        // SRC_IN keeps the icon's shape and replaces its colours with blue; a null drawable leaves
        // the title without an icon.
        ContextCompat.getDrawable(appContext, R.drawable.ic_transfer).also {
            it?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(appContext, R.color.blue_100),
                PorterDuff.Mode.SRC_IN
            )

            binding.toolbar.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                it, null, null, null
            )
        }

        binding.etMainNominal.addMandatorySign()

        // Only the save button of the shared bottom bar stays visible here.
        binding.layoutBottomAction.tvTotal.visibility = View.GONE
        binding.layoutBottomAction.tvLabel.visibility = View.GONE
        binding.layoutBottomAction.btnCancel.visibility = View.GONE

        binding.toolbar.btnDismiss.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.dpdCoaTo.setOnClickListener {
            showDialogCoaTo()
        }

        binding.dpdCoaFrom.setOnClickListener {
            showDialogCoaFrom()
        }

        //currency text watcher
        binding.etMainNominal.editText?.apply {
            addTextChangedListener(
                AppTextWatchers.Currency(
                    appContext,
                    this
                )
            )
        }

        // Both amount fields use the same currency formatting, which is why postTransfer reads
        // them back through currencyToDouble.
        binding.etAdminFee.editText?.apply {
            addTextChangedListener(
                AppTextWatchers.Currency(
                    appContext,
                    this
                )
            )
        }

        // The picker opens on today with no minimum date. A new evidence number is requested only
        // when no date is selected yet or the year changes; for example, moving from December to
        // January of the next year fetches a number for the new year, while any change within the
        // same year keeps the current number.
        binding.tvDate.setOnClickListener {
            showDatePickerDialog { date ->
                val currentYear = viewModel.selectedDate.value?.get(Calendar.YEAR)
                if (currentYear == null || date.get(Calendar.YEAR) != currentYear) {
                    // Without a token the lambda returns before setSelectedDate, so the chosen
                    // date is discarded.
                    userToken?.also {
                        viewModel.getEvidenceNo(it, date.get(Calendar.YEAR).toString())
                    } ?: return@showDatePickerDialog
                }

                viewModel.setSelectedDate(date)
            }
        }

        binding.btnExpandOptionalInformation.setOnClickListener {
            isShowOptionalInformation = !isShowOptionalInformation
        }

        binding.layoutBottomAction.btnSave.setOnClickListener {
            postTransfer()
        }

        binding.btnAddAttachment.setOnClickListener {
            pickAttachment()
        }

        binding.btnAddAttachment2.setOnClickListener {
            pickAttachment()
        }

        // The delete callback receives an adapter position and maps it to the item in the shared
        // list; removal goes through the view model, and the listAttachments observer then
        // refreshes the list.
        attachmentAdapter = RecyclerInvoiceAttachmentAdapter(
            appContext,
            listAttachment
        ) {
            viewModel.removeAttachment(listAttachment[it])
        }

        binding.recyclerAttachment.layoutManager = WrapContentLinearLayoutManager(appContext)
        binding.recyclerAttachment.adapter = attachmentAdapter

        setupViewModel()
    }

    /**
     * Lazy so that binding already exists when it is first read; maps each required input to the
     * message formValidationTextInput shows when that input is empty.
     */
    private val mandatoryFields by lazy {
        mapOf(
            binding.etMainNominal to "Nominal transfer wajib diisi"
        )
    }

    /**
     * The suppression covers the full-adapter refresh in the attachments observer.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupViewModel() {
        viewModel.listCoaCashBank.observe(this) {
            it?.also { listCoaCashBank ->
                listCoa.clear()
                listCoa.addAll(listCoaCashBank)
            }
        }

        viewModel.selectedCoaFrom.observe(this) {
            it?.also { selectedCoaFrom ->
                binding.dpdCoaFrom.setTextValue(selectedCoaFrom.value)
            }
        }

        viewModel.selectedCoaTo.observe(this) {
            it?.also { selectedCoaTo->
                binding.dpdCoaTo.setTextValue(selectedCoaTo.value)
            }
        }

        viewModel.selectedDate.observe(this) {
            it?.also { date ->
                binding.tvDate.setTextValue(FormatterUtil.dateToShortString(date))
            }
        }

        viewModel.evidenceNo.observe(this) {
            it?.also { evidenceNo ->
                binding.etEvidenceNo.editText?.setText(evidenceNo)
            }
        }

        // Resetting to null after showing the popup stops the same error from being shown again
        // when LiveData redelivers its last value to a reactivated observer; the null check then
        // skips it.
        viewModel.liveError.observe(this) {
            it?.also { err ->
                setMainLoadingVisibility(false)

                showPopupWarning(
                    binding.coordinatorLayout,
                    err.message,
                    PopupState.ERROR
                )

                viewModel.liveError.value = null
            }
        }

        // Edit mode: builds CashBankResponse objects from the transfer's fromDesc/from and
        // toDesc/to, with empty or zero values in the remaining fields, and selects them through
        // the view model so the drop-down observers display them. The loading indicator turned on
        // in getAllData is cleared here or by the error observer.
        viewModel.transferBalance.observe(this) { transferBalance ->

            transferBalance?.also { tb ->
                viewModel.setSelectedCoaFrom(
                    CashBankResponse(
                        tb.fromDesc, null, tb.from, "", "", null, null, null,
                        0L, 0L, 0L, null, null, arrayListOf()
                    )
                )
                viewModel.setSelectedCoaTo(
                    CashBankResponse(
                        tb.toDesc, null, tb.to, "", "", null, null, null,
                        0L, 0L, 0L, null, null, arrayListOf()
                    )
                )

                // If the string does not parse, the call yields null and the selected date stays
                // as it was.
                FormatterUtil.stringToCalendar(tb.date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.also {
                    viewModel.setSelectedDate(it)
                }

                // The amounts are formatted with separators before being set, and the currency
                // watchers attached in onCreate also see these setText calls.
                binding.etMainNominal.editText?.setText(FormatterUtil.longToSeparateNumber(tb.total))
                binding.etEvidenceNo.editText?.setText(tb.evidenceNo)
                binding.etAdminFee.editText?.setText(FormatterUtil.longToSeparateNumber(tb.adminCost))
                binding.etNote.editText?.setText(tb.note)
                setMainLoadingVisibility(false)
            }
        }

        viewModel.listAttachments.observe(this) { listAttachment ->
            this.listAttachment.clear()
            this.listAttachment.addAll(listAttachment)
            attachmentAdapter.notifyDataSetChanged()
        }

        // Called last so every observer is attached before any request can deliver data.
        getAllData()
    }

    /**
     * Nothing loads without a token. Create mode asks for an evidence number without a year
     * argument, unlike the date handler, which passes the chosen year.
     */
    private fun getAllData() {
        userToken?.also { token ->
            viewModel.getListCoa(token)

            if (idTransferBalance != null) {
                setMainLoadingVisibility(true)

                viewModel.getTransferById(token, idTransferBalance!!)
            } else {
                viewModel.getEvidenceNo(token)
            }
        }
    }

    /**
     * Each drop list receives the account chosen on the opposite side as disableItem; the value is
     * read when the dialog opens, so a later change there does not reach an already open dialog.
     */
    private fun showDialogCoaTo() {
        CashBankDropListDialog(
            title = "Setor Ke",
            icon = ContextCompat.getDrawable(appContext, R.drawable.ic_circle_transfer_green),
            items = listCoa,
            disableItem = viewModel.selectedCoaFrom.value
        ) {
            viewModel.setSelectedCoaTo(it)
        }.show(supportFragmentManager, "dialog_coa_to")
    }

    private fun showDialogCoaFrom() {
        CashBankDropListDialog(
            title = "Transfer Dari",
            ContextCompat.getDrawable(appContext, R.drawable.ic_circle_transfer_red),
            listCoa,
            disableItem = viewModel.selectedCoaTo.value
        ) {
            viewModel.setSelectedCoaFrom(it)
        }.show(supportFragmentManager, "dialog_coa_from")
    }

    /**
     * DatePicker months are zero-based, matching Calendar.set, and set(year, month, day) leaves
     * the time-of-day fields at the current time. A minimum date is applied only when one is
     * given, and the only caller passes none.
     */
    private fun showDatePickerDialog(
        calendar: Calendar? = null,
        minDate: Calendar? = null,
        callback: (Calendar) -> Unit
    ) {
        val calendarDate = calendar ?: Calendar.getInstance()

        val datePickerDialog = DatePickerDialog(
            this@TransferActivity,
            { _, year, month, dayOfMonth ->
                val selectedDate = Calendar.getInstance()
                selectedDate.set(year, month, dayOfMonth)

                callback(selectedDate)
            },
            calendarDate.get(Calendar.YEAR),
            calendarDate.get(Calendar.MONTH),
            calendarDate.get(Calendar.DAY_OF_MONTH)
        )

        if (minDate != null) {
            datePickerDialog.datePicker.minDate = minDate.timeInMillis
        }

        datePickerDialog.show()
    }

    /**
     * Checks run in order: source, destination, mandatory fields, then a positive total. The first
     * failure shows its message and stops, so the loading indicator appears only after all checks
     * pass.
     */
    private fun postTransfer() {
        userToken?.also { token ->

            // Check if coaFrom is selected
            if (viewModel.selectedCoaFrom.value == null) {
                showPopupWarning(
                    binding.coordinatorLayout,
                    "Anda belum memilih asal kantong",
                    PopupState.ERROR
                )
                return
            }

            // Check if coaTo is selected
            if (viewModel.selectedCoaTo.value == null) {
                showPopupWarning(
                    binding.coordinatorLayout,
                    "Anda belum memilih tujuan kantong",
                    PopupState.ERROR
                )
                return
            }

            // Check if all mandatory fields are filled
            if (!formValidationTextInput(mandatoryFields)) {
                return
            }

            // Check if total is greater than zero
            viewModel.total = FormatterUtil.currencyToDouble(binding.etMainNominal.editText?.text.toString()).toLong()
            if (viewModel.total <= 0) {
                showPopupWarning(
                    binding.coordinatorLayout,
                    "Nominal harus lebih dari Rp0",
                    PopupState.ERROR
                )
                return
            }

            setMainLoadingVisibility(true)

            viewModel.note = binding.etNote.editText?.text.toString()
            viewModel.adminFee = FormatterUtil.currencyToDouble(binding.etAdminFee.editText?.text.toString()).toLong()
            viewModel.noEvidence = binding.etEvidenceNo.editText?.text.toString()

            // On success, create returns the action "created"; update also returns the id from the
            // callback and the type "BALANCE_TRANSFER". Loading is not hidden on success because
            // the activity finishes; on failure the liveError observer hides it.
            if (idTransferBalance == null) {
                viewModel.postTransfer(token) {
                    setResult(
                        RESULT_OK,
                        Intent().putExtra("action", "created")
                    )
                    finish()
                }
            } else {
                viewModel.updateTransfer(token, idTransferBalance!!) {
                    setResult(
                        RESULT_OK,
                        Intent()
                            .putExtra("action", "updated")
                            .putExtra("_id", it)
                            .putExtra("type", "BALANCE_TRANSFER")
                    )
                    finish()
                }
            }
        }
    }

    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.onResultWithAction { _ ->

            }
        }

    /**
     * Once three attachments are present, the add buttons do nothing and show no message.
     */
    private fun pickAttachment() {
        if (listAttachment.size < 3) {
            pickerType = ImagePickerType.ATTACHMENT

            showDialogPickImageMethod()
        }
    }
}

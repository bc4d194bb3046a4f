/*
 * Runs a form for entering a sales cash-in transaction: chosen products, payment account, invoice
 * and due dates, paid or unpaid status with contact and down payment, a note and attachments. Most
 * property setters write their value straight into the bound views, so assigning a field is how
 * the screen gets updated. declareDefaultValue resets those fields, and the transaction setter
 * fills them from a record fetched by requestDetailTransaction when an id is given. On submit,
 * actionSubmit validates the form and may first delete the old record through
 * requestDeleteTransaction. It then builds an EasyTransaction that submitTransaction sends,
 * uploads attachments for and reports through a success callback.
 */
package com.quatador.kakutor.ui.home.module.easymode.income

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.easy.EzSelectedProductAdapter
import com.quatador.kakutor.adapter.easy.TemplateMainListAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.EasyModeChildLayoutListener
import com.quatador.kakutor.app.TemplateAdapterListener
import com.quatador.kakutor.app.TemplateListListener
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.ContactType
import com.quatador.kakutor.constants.formValidation
import com.quatador.kakutor.constants.toSentence
import com.quatador.kakutor.databaseV2.entities.TemplateTransaction
import com.quatador.kakutor.databinding.FragmentEasyCashInCashierBinding
import com.quatador.kakutor.dialog.easymode.TemplateListDialog
import com.quatador.kakutor.http.api.ApiCashIn
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.ContactItemModel
import com.quatador.kakutor.model.request.IdsBody
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.model.response.GeneralResponse
import com.quatador.kakutor.ui.home.module.easymode.context.EasyChildFragmentContext
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.CalculatorKeyboardManager
import com.quatador.kakutor.util.FormatterUtil
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

/**
 * A non-null idTransaction puts the form in edit mode. typeTransaction then decides whether the
 * record is edited in place ("SALES") or deleted and submitted again as a new sale.
 */
class EasySalesCashierChildFragment(
    lifecycleListener: EasyModeChildLayoutListener,
    idTransaction: String? = null,
    typeTransaction: String? = null
) : EasyChildFragmentContext() {

    /**
     * View Binding
     * */
    private lateinit var _binding: FragmentEasyCashInCashierBinding

    /**
     * Globally variable
     * */
    // selected contact
    private var _pickedContact: ContactItemModel? = null
        set(value) {
            // The contact is written to both the optional and the mandatory dropdown, so it shows
            // in whichever layout isUnpaidState makes visible. This also clears the error that
            // actionSubmit puts on the mandatory one; assigning null empties both texts.
            field = value
            with(_binding) {
                dpdCustomerName.text = value?.name
                dpdCustomerNameMandatory.text = value?.name
                dpdCustomerNameMandatory.error = null
            }
        }

    private var _selectedInvoiceDate: Calendar? = null
        set(value) {
            field = value
            with(_binding) {
                if (value == null) {
                    // Clearing the invoice date leaves any due date in place.
                    tvInvoiceDate.text = null
                } else {
                    tvInvoiceDate.text = FormatterUtil.dateToShortString(value)
                    tvInvoiceDate.error = null
                    // A due date earlier than the new invoice date is dropped. For example, a due
                    // date on day 5 with an invoice date moved to day 10 leaves the due date null,
                    // so the user must pick it again.
                    if (_selectedDueDate  != null) {
                        if (_selectedDueDate!! < value) {
                            _selectedDueDate = null
                        }
                    }
                }
            }
        }

    private var _selectedDueDate: Calendar? = null
        set(value) {
            field = value
            if (value != null) {
                _binding.tvDueDate.text = FormatterUtil.dateToShortString(value)
                _binding.tvDueDate.error = null
            } else {
                _binding.tvDueDate.text = null
            }
        }

    // counter of selected products
    private var cartCounter: Int = 0
        set(value) {
            // Negative counts are clamped, so -1 is stored and shown as 0.
            field = if (value < 0) 0 else value
            _binding.tvCartCounter.text = getString(R.string.dynamic_total_product, field)
        }

    // down payment value
    private  var downPayment: Long = 0
        set(value) {
            field = value

            val formattedValue = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(field.toDouble()))
            with(_binding.etDownPayment) {
                setText(formattedValue)
                setSelection(formattedValue.length)
                error = null
            }
        }
    // current attachment counter
    private var fileCounter: Int = 0
        set(value) {
            field = if (value < 0) 0 else value
            _binding.tvTotalAttachment.text = getString(R.string.dynamic_total_berkas, field)
        }

    /**
     * Assigning null stores null but leaves the previous label in dpdPaymentMethod, because only
     * non-null values are written to the view.
     */
    override var selectedPaymentMethod: CashBankResponse? = null
        set(value) {
            field = value
            if (value != null) {
                _binding.dpdPaymentMethod.text = value.value
            }
        }

    // status of invoice (paid or unpaid)
    private var isUnpaidState = false
        set(value) {
            field = value

            with(_binding) {
                // if select unpaid invoice status
                layoutUnpaidFields.visibility = if (isUnpaidState) View.VISIBLE else View.GONE
                layoutOptionalContact.visibility = if (!isUnpaidState) View.VISIBLE else View.GONE
                layoutMandatoryContact.visibility = if (isUnpaidState) View.VISIBLE else View.GONE

                // In create mode the tab is synced to the state. Selecting the other tab fires
                // onTabSelected, which sets the same value once more; on that second pass the tab
                // is already selected, so only onTabReselected fires and the loop ends.
                if (idTransaction == null) {
                    with(tabInvoiceStatus) {
                        selectTab(getTabAt(if (isUnpaidState) 1 else 0))
                    }
                } else {
                    // In edit mode the status cannot change: the tabs and down payment input are
                    // hidden and a fixed coloured label is shown instead.
                    tabInvoiceStatus.visibility = View.GONE
                    tvInvoiceStatus.visibility = View.VISIBLE
                    labelDownPayment.visibility = View.GONE
                    etDownPayment.visibility = View.GONE
                    if (!isUnpaidState) {
                        tvInvoiceStatus.text = "Lunas"
                        tvInvoiceStatus.setTextColor(resources.getColor(R.color.green_80, null))
                        tvInvoiceStatus.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_invoice_status_paid)
                    } else {
                        tvInvoiceStatus.text = "Belum Lunas"
                        tvInvoiceStatus.setTextColor(resources.getColor(R.color.orange_80, null))
                        tvInvoiceStatus.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_invoice_status_unpaid)
                    }
                }
            }
        }

    // total price of all selected products
    private var totalPrice: Double = 0.0

    // temporary model
    private var transaction: EasyTransaction? = null
        set(value) {
            // Fills the whole form from a server record; assigning null changes nothing on screen.
            field = value
            if (value != null) {
                with(_binding) {
                    layoutTemplate.visibility = View.GONE

                    // The server date is parsed, passed through _soz?.formatFromServer and parsed
                    // again. If _soz is null or parsing fails, calendarIvDate is null and the
                    // invoice date is cleared.
                    val stringIvDate = FormatterUtil.stringToCalendar(value.date.orEmpty(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.let {
                        _soz?.formatFromServer(it.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    }
                    val calendarIvDate = stringIvDate?.let { FormatterUtil.stringToCalendar(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }

                    val stringDuDate = FormatterUtil.stringToCalendar(value.dueDate.orEmpty(), "yyyy-MM-dd")?.let {
                        _soz?.formatFromServer(it.timeInMillis, "yyyy-MM-dd")
                    }
                    val calendarDuDate = stringDuDate?.let { FormatterUtil.stringToCalendar(it, "yyyy-MM-dd") }

                    // The product count comes from items, and the payment account is rebuilt from
                    // the record's key and description only.
                    cartCounter = value.items?.size ?: 0

                    selectedPaymentMethod = CashBankResponse(
                        value = value.coaCashBankDesc.orEmpty(),
                        key = value.coaCashBank.orEmpty(),
                        type = "", code = "", iconDesc = null, iconThumbnailUrl = null, iconUrl = null,
                        total = 0L, level = 0L, qtyLeaf = 0L, subs = listOf()
                    )

                    // The invoice date is set before the due date at the due-date step. The
                    // invoice setter may clear the current due date, but the loaded due date is
                    // assigned afterwards and survives.
                    _selectedInvoiceDate = calendarIvDate

                    // Any status other than "PAID", including null, is treated as unpaid.
                    isUnpaidState = value.status != "PAID"

                    // Items are appended to the list that is already there, then the adapter
                    // redraws it.
                    listSelectedProduct.addAll(value.items.orEmpty())
                    listSelectedProductAdapter.notifyDataSetChanged()

                    etNote.editText?.setText(value.note.orEmpty())

                    // A null total becomes 0.0, and actionSubmit then refuses to submit.
                    totalPrice = value.total?.toDouble() ?: 0.0

                    fileCounter = value.attachments?.size ?: 0

                    _selectedDueDate = calendarDuDate

                    // The name is left blank when the contact is the server default, so the
                    // default contact is not shown as a chosen customer. _pickedContact is still
                    // non-null, so the unpaid contact check passes.
                    _pickedContact = ContactItemModel(
                        id = value.contactId.orEmpty(),
                        name = if (value.contactId != serverDefaultValue?.contact) value.contactName else ""
                    )

                    // Server attachments keep only their id and original name; no file bytes are
                    // loaded.
                    value.attachments?.forEach {
                        listOfAttachmentFile.add(
                            AttachmentModel(
                                id = it.id,
                                fileName = it.originalName
                            )
                        )
                    }

                    attachFileAdapter.notifyDataSetChanged()
                }
            }
        }

    private val statusUnpaidId = ConstantValues.UNPAID_TAB

    /**
     * When user has selected one of tab (invoice status)
     * */
    private val tabStatusListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // The paid tab is given no id, so it keeps TabLayout's default id. Only the unpaid tab
            // matches statusUnpaidId, and a null tab also counts as paid.
            isUnpaidState = tab != null && tab.id == statusUnpaidId
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    /**
     * determine the visibility of optional information layout
     * */
    private var isShowOptionalInformation  = true
        set(value) {
            // The arrow icon follows the state. Without a context the icon is set to null.
            field = value
            with(_binding) {
                layoutOptionalInformation.visibility = if (isShowOptionalInformation ) View.VISIBLE else View.GONE
                iconAdditionalInformation.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            if (isShowOptionalInformation) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
                        )
                    }
                )
            }
        }

    /**
     * Built lazily so _binding is first read on submit, after the view exists. Only the invoice
     * date is checked here, with its own error message.
     */
    private val mandatoryFields by lazy {
        mapOf(
            Pair<TextView, String>(
                first = _binding.tvInvoiceDate,
                second = getString(R.string.dynamic_field_harus_diisi, getString(R.string.tanggal).toSentence())
            ),
        )
    }

    private val downPaymentCalculatorListener = object : CalculatorKeyboardManager.CalculatorListener {
        // Shows the live input helper, tells the parent the calculator is open and scrolls the
        // down payment label into view.
        override fun onReady() = with(_binding) {
            tvDownPaymentHelper.visibility = View.VISIBLE
            lifecycleListener.onCalculatorStateChanged(true)
            scrollToView(labelDownPayment)
        }

        override fun onInputChange(inputs: String) {
            _binding.tvDownPaymentHelper.text = inputs
        }

        override fun onResultChange(totalValue: Double) {
            // The fraction is truncated, so a result of 1234.9 is stored as 1234.
            downPayment = totalValue.toLong()
        }

        // Submitting hides the helper and drops focus from the field. Dropping focus runs the
        // focus listener from initCalculatorLifeCycle.
        override fun onSubmit() = with(_binding) {
            tvDownPaymentHelper.text = null
            tvDownPaymentHelper.visibility = View.GONE
            etDownPayment.clearFocus()
            lifecycleListener.onCalculatorStateChanged(false)
        }
    }

    /**
     * A null file is ignored, and a missing name becomes "unnamed_file" before the list is
     * refreshed.
     */
    override fun onFileAttachmentRetrieved(filename: String?, file: ByteArray?) {
        if (file != null) {
            listOfAttachmentFile.add(
                AttachmentModel(
                    fileName = filename ?: "unnamed_file",
                    file = file
                )
            )
            refreshAttachmentList(_binding.tvTotalAttachment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEasyCashInCashierBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The calculator is created before initCalculatorLifeCycle, whose focus listener uses it.
        calculatorKeyboardManager = CalculatorKeyboardManager(requireContext(), _binding.keyboardView)

        // initialize viewmodel
        setupViewModel()

        // tab status
        createTabStatus()

        // initialize UI component
        initLayout()

        // calculator life cycle management
        initCalculatorLifeCycle()

        // declare default value of this fragment
        declareDefaultValue()

        // get default account
        getDefaultValue("MOBILE_CASH_IN")

        // In edit mode the record is loaded asynchronously into the transaction setter. Optional
        // information is expanded here, overriding the false set by declareDefaultValue.
        if (idTransaction != null) {
            requestDetailTransaction()
            with(_binding.tabInvoiceStatus) { visibility = View.GONE }
            with(_binding.tvInvoiceStatus) { visibility = View.VISIBLE }
            isShowOptionalInformation = true
        }
    }

    private fun setupViewModel() {
        // on selected product
        viewModel.liveProductsOfTransaction.observe(viewLifecycleOwner) { listProduct ->
            listSelectedProduct.clear()
            // The list is replaced with the template's products and the counter follows its size.
            // totalPrice is taken from the selected template instead of being summed here.
            listSelectedProduct.addAll(listProduct.map { it.productLocal })
            cartCounter = listProduct.size
            listSelectedProductAdapter.notifyDataSetChanged()
        }

        // on selected template
        viewModel.liveSelectedTransaction.observe(viewLifecycleOwner) { model ->
            if (model != null) {
                // A chosen template supplies the payment account, note, total and contact. Its
                // products arrive separately through liveProductsOfTransaction.
                selectedPaymentMethod = CashBankResponse(
                    key = model.coaCashBank.orEmpty(),
                    value = model.coaCashBankDesc.orEmpty(),
                    type = "", code = "", iconDesc = null, iconThumbnailUrl = null, iconUrl = null,
                    total = 0L, level = 0L, qtyLeaf = 0L, subs = listOf()
                )
                listSelectedProductAdapter.notifyDataSetChanged()
                _binding.etNote.editText?.setText(model.note.orEmpty())
                totalPrice = model.total

                _pickedContact = ContactItemModel(
                    id = model.contactId.orEmpty(),
                    name = if (model.contactId != serverDefaultValue?.contact) model.contactName else ""
                )

                isShowOptionalInformation  = true

                _binding.layoutAllField.visibility = View.VISIBLE
                _binding.layoutTemplate.visibility = View.GONE
            }
        }

        // show list of template
        viewModel.templateItems.observe(viewLifecycleOwner) { listItems ->
            _binding.layoutTemplate.visibility = if (listItems.isNotEmpty() && cartCounter == 0) View.VISIBLE else View.GONE
            // The template panel shows only while templates exist and no product is in the cart.
            templateAdapter.notifyDataSetChanged()
        }

    }

    override fun onClick(v: View?) {
        hideSoftInputKeyboard(v)
        when (v?.id) {
            // The main button only toggles the submit options. The two option buttons submit and
            // then close the options.
            R.id.btn_submit -> setSubmitOptionVisibility(!submitState)
            R.id.btn_submit_to_submit -> {
                actionSubmit(SUBMIT)
                setSubmitOptionVisibility(false)
            }
            R.id.btn_submit_and_new -> {
                actionSubmit(SUBMIT_AND_NEW)
                setSubmitOptionVisibility(false)
            }
            R.id.btn_show_template -> {
                // The dialog triggers the same view model calls as the inline template list, plus
                // template deletion.
                TemplateListDialog(
                    templates = viewModel.templates,
                    listener = object : TemplateListListener {
                        override fun onTemplateSelected(template: TemplateTransaction) {
                            viewModel.getProductsOfTransaction(template)
                            viewModel.setSelectedTemplate(template)
                        }
                        override fun onDeleteTemplate(template: TemplateTransaction) {
                            viewModel.deleteTemplate(template)
                        }
                        override fun onTemplatesChanged(template: TemplateTransaction) {
                            viewModel.updateTemplate(template)
                        }
                    }
                ).show(childFragmentManager, "dialog_list_template")
            }
        }
    }

    private fun initCalculatorLifeCycle() {
        with(_binding) {
            // Focus opens the calculator, seeded with the amount parsed from the field's current
            // text; losing focus hides it if it is visible.
            etDownPayment.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    // post defers opening until the focus change has finished.
                    view.post {
                        calculatorKeyboardManager?.openKeyboard(FormatterUtil.currencyToDouble(etDownPayment.text.toString()), downPaymentCalculatorListener)
                    }
                } else if (isCalculatorVisible) {
                    calculatorKeyboardManager?.setKeyboardVisible(false)
                }
            }
        }
    }

    /**
     * Checks run in this order: a zero total stops first, then the mandatory date, the contact
     * when unpaid, the down payment limit and the product count, and finally the
     * delete-and-resubmit step for an edited transaction of another type.
     */
    override fun actionSubmit(typeOfSubmit: Int) {
        // do not allow to submit if total value of the transaction is 0
        if (totalPrice == 0.0) {
            // A zero total stops submission before any field is checked.
            showPopupWarning(view = _binding.parentLayout, message = getString(R.string.warning_error_total_transaction_0), state = AppContext.PopupState.ERROR)
            return
        }

        // formValidation covers only the invoice date entry in mandatoryFields.
        if (!mandatoryFields.formValidation()) return

        // An unpaid invoice needs a contact; the error is shown both as a popup and on the
        // mandatory dropdown.
        if (isUnpaidState && _pickedContact == null) {
            _binding.apply {
                val message = getString(R.string.warning_error_contact_unpaid)
                showPopupWarning(view = _binding.parentLayout, message = message, state = AppContext.PopupState.ERROR)
                dpdCustomerNameMandatory.error = message
            }
            return
        }

        // The Long down payment is compared with the Double total. For example, 60000 against
        // 50000.0 is rejected, while an equal amount passes.
        if (downPayment > totalPrice) {
            with(_binding) {
                val message = getString(R.string.warning_error_down_payment_not_valid)
                showPopupWarning(view = parentLayout, message = message, state = AppContext.PopupState.ERROR)
                with(etDownPayment) { setError(message) }
            }
            return
        }

        // At least one product must be in the cart.
        if (cartCounter <= 0) {
            (activity as AppActivity).showPopupWarning(view = _binding.parentLayout,
                message = getString(R.string.error_not_selected_product), state = AppContext.PopupState.ERROR)
            return
        }

        // an edited transaction of another type is deleted first, then submitted again as sales
        if (idTransaction != null) {
            // Only records whose type is not "SALES" take the delete path; a sales record is
            // edited in place by submitTransaction.
            if (typeTransaction != "SALES") {
                // The delete request is sent only after the field checks above pass. When it succeeds,
                // its callback sets isTransactionBeforeDeleted and calls actionSubmit(1) again, so
                // this path always resubmits as plain submit, even if "submit and new" was
                // pressed.
                if (!isTransactionBeforeDeleted) {
                    requestDeleteTransaction()
                    return
                }
            }
        }

        // With no invoice date or no _soz, an empty date string is sent.
        val transactionDate = _selectedInvoiceDate?.let {
            _soz?.formatToServer(it.timeInMillis, FormatterUtil.DATE_PATTERN_TO_SERVER())
        }.orEmpty()

        val transactionStatus = if (isUnpaidState) "UNPAID" else "PAID"

        val transactionDueDate = _selectedDueDate?.let {
            _soz?.formatToServer(it.timeInMillis, "yyyy-MM-dd")
        }.orEmpty()

        // The down payment is read back from the field text, so a value typed or formatted there
        // is used as shown.
        val inputDownPayment = FormatterUtil.currencyToDouble(_binding.etDownPayment.text.toString().trim()).toLong()

        // Paid invoices send the full total as down payment; unpaid ones send the entered amount.
        // A missing contact or account falls back to serverDefaultValue.
        val transaction = EasyTransaction(
            id = "", trxNo = "",
            type = "",
            contactId = _pickedContact?.id ?: serverDefaultValue?.contact,
            date = transactionDate,
            dueDate = transactionDueDate,
            coaCashBank = selectedPaymentMethod?.id ?: serverDefaultValue?.coaCashBank,
            status = transactionStatus,
            downPayment = if (isUnpaidState) inputDownPayment.toBigDecimal() else totalPrice.toBigDecimal(),
            total = totalPrice.toBigDecimal(),
            note = _binding.etNote.editText?.text.toString().trim(),
            items = listSelectedProduct
        )

        when (typeOfSubmit) {
            // In edit mode the parent gets the returned id, and a null id skips the callback. A
            // new transaction resets the form first and then reports its creation.
            SUBMIT -> submitTransaction(transaction) { idTransaction ->
                // on finish save transaction
                if (this.idTransaction != null) {
                    lifecycleListener?.onSuccessEdit(idTransaction ?: return@submitTransaction, type = "SALES")
                } else {
                    // reset the form for a new transaction
                    declareDefaultValue()
                    lifecycleListener?.onSuccessCreate(idTransaction, type = "MOBILE_CASH_IN")
                }
            }
            // The attachment and product lists are cleared as well, so the next entry starts
            // empty.
            SUBMIT_AND_NEW -> submitTransaction(transaction) {
                // reset the form for a new transaction
                declareDefaultValue()
                listOfAttachmentFile.clear()
                attachFileAdapter.notifyDataSetChanged()
                listSelectedProduct.clear()
                listSelectedProductAdapter.notifyDataSetChanged()
            }
        }
    }

    fun EditText.addFocusListener(label: View) {
        // This replaces any existing focus listener on the field with one that scrolls to the
        // label.
        setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) scrollToView(label)
        }
    }

    /**
     * Scroll to specific view
     * */
    fun scrollToView(fieldView: View) = with(_binding) { scrollToView(scrollableContainer, formContainer, fieldView) }

    /**
     * Submit transaction to server
     * */
    private fun submitTransaction(bodyModel: EasyTransaction, onSuccessSubmit: (String?) -> Unit) {

        // Without a token nothing is sent and the loader is never shown.
        val token = userToken ?: return
        lifecycleListener?.setLoading(true)

        // The edit endpoint is used only for an existing sales record. Every other case, including
        // a record just deleted by requestDeleteTransaction, creates a new transaction.
        val apiCall = if (idTransaction != null && typeTransaction == "SALES") {
            ApiEasyTransaction.editSalesCashier(
                token = token,
                id = idTransaction.orEmpty(),
                body = bodyModel
            )
        } else {
            ApiEasyTransaction.submitSalesCashier(
                token = token,
                body = bodyModel
            )
        }

        apiCall.enqueue(object : Callback<GeneralResponse<String>> {
            override fun onResponse(call: Call<GeneralResponse<String>>, response: Response<GeneralResponse<String>>) {
                if (response.isSuccessful) {
                    // This local id shadows the fragment's idTransaction; it holds the id the
                    // server returned.
                    val idTransaction = response.body()?.data
                    (activity as? AppActivity)?.let { it.showPopupWarning(view = _binding.parentLayout, it.getString(R.string.success_submit_transaction)) }
                    // With an existing id, attachments are uploaded against it and the finish
                    // callback runs only after the upload. A new transaction uses the id returned
                    // by the server, and no upload starts when that id is null.
                    if (listOfAttachmentFile.size > 0) {
                        // For an edit, the finish callback receives the fragment's own id, not the
                        // id in the response.
                        if (this@EasySalesCashierChildFragment.idTransaction != null) {
                            uploadAttachment(
                                this@EasySalesCashierChildFragment.idTransaction!!,
                                type = "MOBILE_CASH_IN"
                            ) {
                                onSuccessSubmit(this@EasySalesCashierChildFragment.idTransaction)
                                lifecycleListener?.setLoading(false)
                            }
                            // The return skips the immediate success call below, so the upload
                            // callback alone reports success for an edit.
                            lifecycleListener?.setLoading(false)
                            return
                        } else {
                            idTransaction?.let { uploadAttachment(it, "MOBILE_CASH_IN") }
                        }
                    }

                    // For a new transaction this runs right after any upload has been started,
                    // without waiting for the upload to finish.
                    onSuccessSubmit(idTransaction)
                    lifecycleListener?.setLoading(false)
                } else {
                    // A non-success HTTP code shows an error and turns off the loader, with no
                    // retry.
                    onResponseError(getString(R.string.error_connection_failed_and_try_again))
                    lifecycleListener?.setLoading(false)
                }
            }

            // The loader is turned off, and while the activity is alive a snackbar offers to
            // resend the same body with the same callback.
            override fun onFailure(call: Call<GeneralResponse<String>>, t: Throwable) {
                lifecycleListener?.setLoading(false)
                activity?.let {
                    if (!it.isDestroyed) {
                        (it as AppActivity).showSnackbar(
                            message = getString(R.string.error_connection_failed_and_try_again),
                            actionMessage = getString(R.string.suggest_to_try_again),
                            listener = { submitTransaction(bodyModel, onSuccessSubmit) }
                        )
                    }
                }
            }

        })
    }

    private fun requestDetailTransaction() {
        val token = userToken ?: return
        val id = idTransaction ?: return
        // The record is fetched only when both a token and an id exist.
        ApiEasyTransaction.getSalesById(token, id).enqueue(object : Callback<GeneralResponse<EasyTransaction>> {
            override fun onResponse(call: Call<GeneralResponse<EasyTransaction>>, response: Response<GeneralResponse<EasyTransaction>>) {
                // An unsuccessful response shows an error, and the form keeps its default values.
                if (response.isSuccessful) {
                    // A successful response with a null body or data leaves the transaction field
                    // null, so the form stays unchanged.
                    transaction = response.body()?.data  // model easy transaksi
                } else if (isAdded) onResponseError(getString(R.string.error_connection_failed_and_try_again))
            }

            override fun onFailure(call: Call<GeneralResponse<EasyTransaction>>, t: Throwable) {
                Log.e("Connection Error", t.message.toString())
                if (isAdded) onResponseError(getString(R.string.error_connection_failed_and_try_again))
            }
        })
    }

    /**
     * Without a token or id nothing happens and submission stops silently.
     */
    private fun requestDeleteTransaction() {
        val token = userToken ?: return
        val id = idTransaction ?: return
        // The old record is deleted by sending its single id in a list.
        ApiCashIn.deleteOtherIncomes(token, ids = IdsBody(listOf(id))).enqueue(object: Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // The flag makes the next actionSubmit skip this delete step and go on to
                    // build and send the transaction.
                    isTransactionBeforeDeleted = true
                    actionSubmit(SUBMIT)
                } else if (isAdded) {
                    onResponseError(getString(R.string.error_connection_failed_and_try_again))
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("Connection failure", t.message.toString())
                if (isAdded) onResponseError(getString(R.string.error_connection_failed_and_try_again))
            }
        })
    }

    private fun initLayout() = with(_binding) {
        // The system keyboard stays closed on focus, so the calculator is the only input for this
        // field.
        etDownPayment.showSoftInputOnFocus = false

        listSelectedProductAdapter = EzSelectedProductAdapter(
            listSelectedProduct,
            true,
            showModal = false
        ) { model, isDelete ->
            if (isDelete) {
                // A delete removes the row and animates its removal. Every callback, including
                // non-delete changes, then recomputes the total and the count.
                val position = listSelectedProduct.indexOf(model)
                listSelectedProduct.removeAt(position)
                listSelectedProductAdapter.notifyItemRemoved(position)
            }
            totalPrice = sumOfPriceSelectedProduct()
            cartCounter = listSelectedProduct.size
        }

        // Focusing the note scrolls its container into view.
        _binding.etNote.editText?.addFocusListener(_binding.etNote)

        listProductCart.adapter = listSelectedProductAdapter

        // passing list of template to adapter
        templateAdapter = TemplateMainListAdapter(
            templates = viewModel.templates,
            isSecondary = true,
            listener = object : TemplateAdapterListener {
                override fun onTemplateSelected(template: TemplateTransaction) {
                    viewModel.getProductsOfTransaction(template)
                    viewModel.setSelectedTemplate(template)
                }
                override fun onTemplatesChanged(template: TemplateTransaction) {
                    viewModel.updateTemplate(template)
                }
            }
        )
        rcTemplate.adapter = templateAdapter

        btnShowTemplate.setOnClickListener(this@EasySalesCashierChildFragment)

        // add product
        btnAddProduct.setOnClickListener {
            // The picker receives the current list and returns the full selection, which replaces
            // the list and reveals the form fields.
            addProductCart(
                listSelectedProducts = listSelectedProduct,
                type = "MOBILE_CASH_IN",
            ) { selectedItems ->
                _binding.layoutAllField.visibility = View.VISIBLE
                _binding.layoutTemplate.visibility = View.GONE
                cartCounter = selectedItems.size
                listSelectedProduct.clear()
                listSelectedProduct.addAll(selectedItems)
                listSelectedProductAdapter.notifyDataSetChanged()
                totalPrice = sumOfPriceSelectedProduct()
            }
        }

        // customer/contact
        dpdCustomerName.setOnClickListener {
            // Both dropdowns write the same contact, so picking in either updates both views.
            pickCustomer(type = ContactType.CUSTOMER) { contactItemModel ->
                _pickedContact = contactItemModel
            }
        }
        dpdCustomerNameMandatory.setOnClickListener {
            pickCustomer(type = ContactType.CUSTOMER) { contactItemModel ->
                _pickedContact = contactItemModel
            }
        }

         // payment method option
        dpdPaymentMethod.setOnClickListener {
            val title = getString(R.string.kantong_penerima_dana)
            // Opens the account picker, whose choice is expected to arrive through
            // selectedPaymentMethod.
            showDialogPaymentMethod(title)
        }

        // date option
        tvInvoiceDate.setOnClickListener {
            // Picking a date goes through the invoice setter, which may clear an earlier due date.
            showDatePickerDialog(
                calendar = _selectedInvoiceDate,
                callback = { startDate -> _selectedInvoiceDate = startDate }
            )
        }

        tvDueDate.setOnClickListener {
            // The picker opens at the current due date, else at a new Calendar holding the invoice
            // date's time, else at today. minDate stops picks before the invoice date.
            val calendar = _selectedDueDate ?: if (_selectedInvoiceDate != null) {
                Calendar.getInstance().apply {
                    time = _selectedInvoiceDate!!.time
                }
            } else {
                Calendar.getInstance()
            }
            showDatePickerDialog(
                calendar = calendar,
                minDate = _selectedInvoiceDate,
                callback = { startDate -> _selectedDueDate = startDate }
            )
        }

        // show/hide optional information
        expandOptionalInformation.setOnClickListener { isShowOptionalInformation  = !isShowOptionalInformation  }

        // attachment
        btnAttachment.setOnClickListener { pickFileAttachment() }

        // The currency watcher formats the down payment text as it changes.
        etDownPayment.addTextChangedListener(AppTextWatchers.Currency(requireContext(), etDownPayment))

        // initialize attachmentFile adapter
        setupAttachmentFileAdapter(recyclerAttachment, tvTotalAttachment)
    }

    /**
     * create view for invoice status tab
     * */
    private fun  createTabStatus() = with(_binding.tabInvoiceStatus) {
        // The paid tab is index 0 and the unpaid tab index 1; the isUnpaidState setter selects
        // tabs by these indices.
        val paidTab = newTab().apply {
            text = "Lunas"
        }
        val unpaidTab = newTab().apply {
            id = statusUnpaidId
            text = "Belum Lunas"
        }

        // TabLayout selects the first tab added. The listener is attached afterwards, so that
        // selection fires no callback.
        addTab(paidTab)
        addTab(unpaidTab)

        // listener every item in tab is selected
        addOnTabSelectedListener(tabStatusListener)
    }

    /**
     * Declare default value of the UI component
     * */
    private fun declareDefaultValue() {
        cartCounter = 0
        fileCounter = 0
        totalPrice = 0.0

        // In create mode the fields stay hidden until products or a template are chosen.
        _binding.layoutAllField.visibility = if (idTransaction != null) View.VISIBLE else View.GONE

        with(_binding) {
            etNote.editText?.setText("")
        }

        // Both dates default to now. The due date is set after the invoice date so the invoice
        // setter's check cannot clear it.
        _selectedInvoiceDate = Calendar.getInstance()
        _selectedDueDate = Calendar.getInstance()
        // In create mode this also selects the paid tab through the setter.
        isUnpaidState = false
        selectedPaymentMethod = null
        _pickedContact = null
        isShowOptionalInformation  = false
        // The setter writes a formatted zero, and the next lines overwrite that text.
        downPayment = 0
        with(_binding.etDownPayment) {
            // The text is then set directly to a plain zero amount.
            setText(getString(R.string.dynamic_currency, "0"))
        }

        // clear selected products
        removeAllList()
    }

    /**
     * Clear all data on adapter list
     * */
    private fun removeAllList() {
        // Only the product list is cleared here; attachments are left alone.
        listSelectedProduct.clear()
        listSelectedProductAdapter.notifyDataSetChanged()
    }

    /**
     * show/hide submit btn option
     * */
    private fun setSubmitOptionVisibility(visible: Boolean) {
        // Showing the options also hides the soft keyboard and clears the down payment focus,
        // which through its focus listener hides the calculator if it is open.
        submitState = visible

        if (visible) {
            hideSoftInputKeyboard()
            _binding.etDownPayment.clearFocus()
        }
    }

}

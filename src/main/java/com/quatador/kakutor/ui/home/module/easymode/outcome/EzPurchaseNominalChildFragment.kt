/*
 * Records a purchase entered as a single nominal amount. The user can add a supplier, a cash-bank
 * pocket, invoice and due dates, cart products, a down payment and up to three attachments, then
 * submit everything as one EasyTransaction. Property setters tie state to the screen: assigning
 * nominal, downPayment, isUnpaidState and similar fields updates the bound views and derived flags
 * straight away. With an idTransaction, onViewCreated fetches the purchase and the transaction
 * setter refills the form; without one, declareDefaultValue resets it. Submitting validates, then
 * edits, creates, or first deletes a record of another type and recreates it as a purchase.
 */
package com.quatador.kakutor.ui.home.module.easymode.outcome

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.easy.EzSelectedProductAdapter
import com.quatador.kakutor.adapter.easy.TemplateMainListAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.TemplateAdapterListener
import com.quatador.kakutor.app.TemplateListListener
import com.quatador.kakutor.constants.ContactType
import com.quatador.kakutor.constants.formValidation
import com.quatador.kakutor.databaseV2.entities.TemplateTransaction
import com.quatador.kakutor.databinding.FragmentEasyCashInNominalBinding
import com.quatador.kakutor.dialog.easymode.TemplateListDialog
import com.quatador.kakutor.http.api.ApiCashOut
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.ContactItemModel
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.model.response.GeneralResponse
import com.quatador.kakutor.ui.home.module.easymode.EasyAddTransactionActivity
import com.quatador.kakutor.ui.home.module.easymode.context.EasyChildFragmentContext
import com.quatador.kakutor.util.CalculatorKeyboardManager
import com.quatador.kakutor.util.FormatterUtil
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.math.BigDecimal
import java.util.Calendar
import kotlin.math.abs

/**
 * Uses members that have no declaration here, such as idTransaction, typeTransaction, ezViewModel,
 * viewModel and listOfAttachmentFile. This class adds only the purchase-by-nominal behaviour.
 */
class EzPurchaseNominalChildFragment : EasyChildFragmentContext() {
    /**
     * Assigned in onCreateView. Every setter below writes to it, so assigning any of those
     * properties before the view is inflated throws UninitializedPropertyAccessException.
     */
    private lateinit var _binding: FragmentEasyCashInNominalBinding


    /**
     * Generated once per fragment instance and given to the unpaid tab, so tabStatusListener can
     * recognise that tab by id instead of by position.
     */
    private val statusUnpaidId: Int = View.generateViewId()
    /**
     * The map is empty, so actionSubmit passes no text fields to formValidation.
     */
    private val mandatoryFields: Map<TextView, String> by lazy {
        mapOf(
        )
    }


    /**
     * A non-null pocket shows its value and picks the end icon: the add icon if value is null or
     * empty, the arrow otherwise. Null clears the text and always shows the add icon.
     */
    override var selectedPaymentMethod: CashBankResponse? = null
        set(value) {
            field = value
            if (value != null) {
                _binding.dpdPaymentMethod.setTextValue(value.value)
                _binding.dpdPaymentMethod.setDrawableEnd(ContextCompat.getDrawable(appContext, if (field?.value.isNullOrEmpty()) R.drawable.ic_add_blue else R.drawable.ic_arrow_down_blue_100))
            }
            if (field == null) {
                _binding.dpdPaymentMethod.setTextValue(null)
                _binding.dpdPaymentMethod.setDrawableEnd(ContextCompat.getDrawable(appContext, if (field?.value.isNullOrEmpty()) R.drawable.ic_add_blue else R.drawable.ic_arrow_down_blue_100))
            }
        }

    /**
     * The same supplier name and icon go into both the optional and the mandatory customer
     * dropdowns, so whichever layout is visible stays in step. Null shows the add icon in both.
     */
    private var _pickedContact: ContactItemModel? = null
        set(value) {
            field = value
            _binding.dpdCustomerName.setTextValue(field?.name)
            _binding.dpdCustomerNameMandatory.setTextValue(field?.name)
            _binding.dpdCustomerName.setDrawableEnd(ContextCompat.getDrawable(appContext, if (field == null) R.drawable.ic_add_blue else R.drawable.ic_arrow_down_blue_100))
            _binding.dpdCustomerNameMandatory.setDrawableEnd(ContextCompat.getDrawable(appContext, if (_pickedContact == null) R.drawable.ic_add_blue else R.drawable.ic_arrow_down_blue_100))
        }


    /**
     * Shown in short date form. Null clears the field.
     */
    private var _selectedDueDate: Calendar? = null
        set(value) {
            field = value
            if (value == null) _binding.tvDueDate.setTextValue(null)
            else _binding.tvDueDate.setTextValue(FormatterUtil.dateToShortString(_selectedDueDate!!))
        }


    /**
     * Setting an invoice date later than the current due date clears the due date. Example: due
     * date 5 March, new invoice date 10 March gives a null due date and an empty field. Calendar
     * comparison uses milliseconds, so an equal instant keeps the due date.
     */
    private var _selectedInvoiceDate: Calendar? = null
        set(value) {
            field = value
            if (value == null) _binding.tvInvoiceDate.setTextValue(null)
            else {
                _binding.tvInvoiceDate.setTextValue(FormatterUtil.dateToShortString(_selectedInvoiceDate!!))

                if (_selectedDueDate != null && _selectedDueDate!!<_selectedInvoiceDate!!)
                    _selectedDueDate  = null
            }
        }

    /**
     * Negative counts are clamped, so -1 is stored as 0. The counter label is refreshed on every
     * assignment.
     */
    private var cartCounter: Int = 0
        set(value) {
            field = if (value < 0) 0 else value
            _binding.tvCartCounter.text =
                getString(R.string.dynamic_total_product, field)
        }

    /**
     * Writes the formatted amount back into the field with the cursor at the end, and clears any
     * error. The remaining-payment row shows only when nominal minus downPayment is below nominal,
     * which means a positive down payment. Example: nominal 100000 and down payment 30000 show
     * 70000. A down payment of 0 leaves 100000, which is not below 100000, so the row is hidden. A
     * down payment of 120000 shows 20000, through abs.
     */
    private var downPayment: Double = 0.0
        set(value) {
            field = value

            val formattedInput = getString(
                R.string.dynamic_currency,
                FormatterUtil.toSeparateDecimalNumber(downPayment)
            )
            _binding.etDownPayment.editText?.setText(formattedInput)
            _binding.etDownPayment.editText?.setSelection(formattedInput.count())
            _binding.etDownPayment.error = null

            val remainingPayment = nominal - downPayment
            _binding.layoutSisaBayar.visibility = if (remainingPayment < nominal) View.VISIBLE else View.GONE
            _binding.tvSisaBayar.text = getString(R.string.dynamic_currency,FormatterUtil.doubleToSeparateNumber(abs(remainingPayment)))
        }


    /**
     * Negative values are clamped to 0, like cartCounter.
     */
    private var fileCounter: Int = 0
        set(value) {
            field = if (value < 0) 0 else value
        }

    /**
     * While true, the adjust-nominal banner is visible and actionSubmit refuses to continue.
     */
    private var isNominalNotMatch: Boolean = false
        set(value) {
            field = value
            _binding.layoutSesuaiNominal.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Shows the unpaid-only fields and always switches to the optional contact layout. For a new
     * entry it syncs the tab, using index 1 for unpaid and 0 for paid. Picking a different tab
     * fires tabStatusListener, which assigns the same value again. selectTab on the already
     * selected tab only reports a reselect, so this does not loop.
     */
    private var isUnpaidState: Boolean = false
        set(value) {
            field = value
            _binding.layoutUnpaidFields.visibility = if (value) View.VISIBLE else View.GONE
            _binding.layoutOptionalContact.visibility =  View.VISIBLE
            _binding.layoutMandatoryContact.visibility =  View.GONE
            if (idTransaction == null)
                _binding.tabInvoiceStatus.selectTab(
                    _binding.tabInvoiceStatus.getTabAt(
                        if (value) 1
                        else 0
                    )
                )
            else {
                if (typeTransaction == "PURCHASE") {
                    _binding.tvInvoiceStatus.visibility = View.VISIBLE
                    _binding.tabInvoiceStatus.visibility = View.GONE
                }

                _binding.etDownPayment.visibility = View.GONE
                _binding.layoutSisaBayar.visibility = View.GONE
                if (!value) {
                    _binding.tvInvoiceStatus.text = "Lunas"
                    _binding.tvInvoiceStatus.setTextColor(resources.getColor(R.color.green_80, null))
                    _binding.tvInvoiceStatus.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_invoice_status_paid)
                }else{
                    _binding.tvInvoiceStatus.text = "Belum Lunas"
                    _binding.tvInvoiceStatus.setTextColor(resources.getColor(R.color.orange_80, null))
                    _binding.tvInvoiceStatus.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_invoice_status_unpaid)

                }
            }
        }

    /**
     * In edit mode, with a loaded transaction, the paid state is recalculated. The purchase counts
     * as unpaid when totalPaid, or total if totalPaid is null, is below the new nominal. Example:
     * totalPaid 50000 and nominal 80000 give unpaid.
     */
    private var nominal: Double = 0.0
        set(value) {
            field = value

            if (idTransaction != null){
                isUnpaidState = if (transaction != null){
                    (transaction?.totalPaid ?: transaction!!.total!!) < BigDecimal(nominal.toString())
                }else false
            }

            // The mismatch is flagged only when the cart has items. Example: cart 75000, nominal
            // 80000, two items gives true. An empty cart never flags.
            isNominalNotMatch = totalPriceCart != value && cartCounter > 0
        }

    /**
     * Written only by setTotalPriceCart, which clamps negative totals to 0.
     */
    private var totalPriceCart: Double = 0.0

    /**
     * Acts only on a non-null value while the fragment is attached, so getString and
     * requireContext are usable inside. Nothing here clears the form first; it relies on
     * declareDefaultValue having run in onViewCreated before the request was sent.
     */
    private var transaction :EasyTransaction? = null
        set(value) {
            field = value
            if (value != null && isAdded){
                // Server timestamps are parsed, converted by _soz?.formatFromServer and parsed
                // again. If _soz is null the converted string is null, so the date stays null.
                val transactionDate = FormatterUtil.stringToCalendar(transaction?.date?: "", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                val standardInvoiceDate = if (transactionDate != null)
                    _soz?.formatFromServer(transactionDate.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                else null

                val invoiceDate = if (standardInvoiceDate != null)  FormatterUtil.stringToCalendar(standardInvoiceDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") else null
                val dueDate = FormatterUtil.stringToCalendar(transaction?.dueDate?: "", "yyyy-MM-dd")
                val standardDueDate = if (dueDate != null)
                    _soz?.formatFromServer(dueDate.timeInMillis, "yyyy-MM-dd")
                else null

                val newDueDate = if (standardDueDate != null)  FormatterUtil.stringToCalendar(standardDueDate, "yyyy-MM-dd") else null

                // Set before setTotalPriceCart so that the mismatch check sees the loaded item
                // count instead of 0.
                cartCounter = transaction?.items?.size?:0
                // Only the cash-bank description and code come from the transaction. The other
                // constructor arguments are empty strings, zeros, nulls or an empty list.
                selectedPaymentMethod = CashBankResponse(
                    transaction?.coaCashBankDesc?: ""
                    , null
                    , transaction?.coaCashBank?: ""
                    , ""
                    , ""
                    , ""
                    , ""
                    , ""
                    , 0
                    , 0
                    , 0
                    , null
                    , null
                    , listOf()
                    , null
                    , false
                    , ""
                )
                // Set before the due date, because the invoice-date setter may clear the due date.
                // The server's due date is assigned last, at 245, so it survives.
                _selectedInvoiceDate = invoiceDate
                // Appends instead of replacing. The adapter switches to editing mode because it
                // was built while transaction was still null.
                listSelectedProduct.addAll(transaction?.items ?: listOf())
                listSelectedProductAdapter.setIsEditing(true)
                listSelectedProductAdapter.notifyDataSetChanged()

                _binding.etNote.editText?.setText(transaction?.note ?: "")

                // The nominal reaches this fragment through the shared view model, whose observer
                // in setupViewModel assigns nominal.
                ezViewModel.setNominal(transaction?.total?.toDouble()?: 0.0)
                setTotalPriceCart(transaction?.total?.toDouble()?: 0.0)

                fileCounter = transaction?.attachments?.size?:0
                downPayment = transaction?.totalPaid?.toDouble()?:0.0
                // A contact equal to the server's default contact counts as no supplier, so the
                // dropdown stays empty with the add icon.
                _pickedContact = if (transaction?.contactId == serverDefaultValue?.contact) null
                else ContactItemModel(
                    transaction?.contactId?: ""
                    , transaction?.contactName
                    ,null
                    , null
                    ,null
                    ,null
                    ,null
                    ,false)
                // Any status other than "PAID", including null, marks the purchase unpaid.
                isUnpaidState =   transaction?.status != "PAID"
                _selectedDueDate = newDueDate

                // Existing attachments are listed by id and original name only, without file
                // bytes.
                transaction?.attachments?.forEach {
                    listOfAttachmentFile.add(
                        AttachmentModel(
                        id = it.id,
                        fileName = it.originalName
                    ))
                }
                attachFileAdapter.notifyDataSetChanged()
                _binding.formContainer.visibility = View.VISIBLE
            }
        }

    /**
     * Toggles the optional section and switches the arrow icon and the show/hide label to match.
     */
    private var isShowOptionalInformation: Boolean = true
        set(value) {
            field = value
            _binding.expandOptionalInformation.visibility = if (value) View.VISIBLE else View.GONE
            val icon = ContextCompat.getDrawable(appContext, if (value) R.drawable.ic_arrow_up_blue_100 else R.drawable.ic_arrow_down_blue_100)
            _binding.tvInformationOptional.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            _binding.tvInformationOptional.text = getString(if (value) R.string.sembunyikan_informasi_optional else R.string.tampilkan_informasi_optional)
        }


    /**
     * Inflates without attaching to the container, as the fragment manager attaches the returned
     * root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEasyCashInNominalBinding.inflate(inflater, container, false)
        return _binding.root
    }

    /**
     * The order matters. initiateLayout creates listSelectedProductAdapter, which
     * declareDefaultValue uses through removeAllList. createTabStatus must add the tabs before
     * declareDefaultValue sets isUnpaidState, which selects a tab by index. The activity cast
     * throws if another activity hosts this fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getDefaultValue("MOBILE_CASH_OUT")
        calculatorKeyboardManager = (activity as EasyAddTransactionActivity).calculatorKeyboardManager

        setupViewModel()
        initiateLayout()
        createTabStatus()
        declareDefaultValue()
        initCalculatorLifeCycle()

        // Edit mode: the detail request fills the form asynchronously, and the optional
        // information starts expanded.
        if (idTransaction != null) {
            requestDetailTransaction()
            actionShowAllInformation()
            isShowOptionalInformation = true
        }
    }


    /**
     * Registers the observers before getDropListCoa is called at the end, so the pocket list that
     * request produces has an observer waiting for it.
     */
    private fun setupViewModel() {
        ezViewModel.nominal.observe(viewLifecycleOwner) { nominal = it }
        ezViewModel.coaList.observe(viewLifecycleOwner) { list ->
            lifecycleListener?.setLoading(false)
            if (list == null) return@observe
            coaList.clear()
            coaList.addAll(list)
        }

        // Products from a chosen template replace the whole cart, and the counter follows the list
        // size.
        viewModel.liveProductsOfTransaction.observe(viewLifecycleOwner) { list ->
            if (list!=null){
                listSelectedProduct.clear()
                listSelectedProduct.addAll(list.map { it.productLocal })
                cartCounter = list.size
                listSelectedProductAdapter.notifyDataSetChanged()
            }
        }

        // A chosen template prefills pocket, note, amount and supplier, and expands the optional
        // section.
        viewModel.liveSelectedTransaction.observe(viewLifecycleOwner){
            if (it != null){
                selectedPaymentMethod = CashBankResponse(
                    it.coaCashBankDesc?: ""
                    , null
                    , it.coaCashBank?: ""
                    , ""
                    , ""
                    , ""
                    , ""
                    , ""
                    , 0
                    , 0
                    , 0
                    , null
                    , null
                    , listOf()
                    , null
                    , false
                    , ""
                )
                _binding.etNote.editText?.setText(it.note ?: "")

                // Assigned directly before setTotalPriceCart, so both sides of the mismatch check
                // hold the template total.
                nominal = it.total
                setTotalPriceCart(it.total)

                // Unlike the transaction setter, a template always produces a non-null contact.
                // Its name is blanked only when it is the default contact.
                _pickedContact = ContactItemModel(
                    it.contactId?: ""
                    , if (it.contactId == serverDefaultValue?.contact) "" else it.contactName
                    , null
                    , null
                    , null
                    , null
                    , null
                    , false
                )

                actionShowAllInformation()
                isShowOptionalInformation = true
            }
        }

        lifecycleListener?.getDropListCoa("MOBILE_CASH_BANK")
    }



    /**
     * The keyboard is hidden before any action. btn_submit only toggles the submit options, while
     * the two option buttons submit and then close them.
     */
    override fun onClick(v: View?) {
        hideSoftInputKeyboard(v)
        when(v?.id){
            R.id.btn_submit -> setSubmitOptionVisibility(!submitState)
            R.id.btn_submit_to_submit -> {
                actionSubmit(SUBMIT)
                setSubmitOptionVisibility(false)
            }
            R.id.btn_submit_and_new -> {
                actionSubmit(SUBMIT_AND_NEW)
                setSubmitOptionVisibility(false)
            }
            R.id.btn_show_template->{
                val templateDialog = TemplateListDialog(viewModel.templates, object : TemplateListListener {
                    override fun onTemplateSelected(template: TemplateTransaction) {
                        viewModel.getProductsOfTransaction(template)
                        viewModel.setSelectedTemplate(template)
                    }
                    override fun onDeleteTemplate(template: TemplateTransaction) { viewModel.deleteTemplate(template) }
                    override fun onTemplatesChanged(template: TemplateTransaction) { viewModel.updateTemplate(template) }
                })
                templateDialog.show(childFragmentManager, "dialog_list_template")
            }
        }
    }

    /**
     * Only a successful response fills the form. On failure a warning is shown and the form keeps
     * its defaults.
     */
    private fun requestDetailTransaction(){
        // Returns silently without a token or an id.
        val authToken = userToken ?: return
        ApiEasyTransaction.getPurchaseById(authToken,idTransaction?: return)
            .enqueue(object : Callback<GeneralResponse<EasyTransaction>> {
                override fun onResponse(
                    call: Call<GeneralResponse<EasyTransaction>>,
                    response: Response<GeneralResponse<EasyTransaction>>
                ) {
                    if (response.isSuccessful) {
                        // A null body is harmless, since the transaction setter ignores null. It
                        // also ignores a response that arrives after the fragment is detached.
                        transaction = response.body()?.data
                    } else if (isAdded)
                        showPopupWarning(_binding.coordinator, getString(R.string.error_connection_failed_and_try_again), AppContext.PopupState.ERROR)
                }
                override fun onFailure(call: Call<GeneralResponse<EasyTransaction>>, t: Throwable) {
                    Log.e("Connection Error", t.message.toString())
                    if (isAdded)
                        showPopupWarning(_binding.coordinator, getString(R.string.error_connection_failed_and_try_again), AppContext.PopupState.ERROR)
                }
            })
    }

    /**
     * The edit endpoint is used only for an existing PURCHASE. Every other case, including a
     * record of another type that requestDeleteTransaction has already deleted, creates a new
     * purchase.
     */
    private fun submitTransaction(bodyModel : EasyTransaction, onSuccessSubmit: (id:String?)->Unit){
        val authToken = userToken ?: return
        lifecycleListener?.setLoading(true)
        val request = if (idTransaction != null && typeTransaction == "PURCHASE"){
            ApiEasyTransaction.editPurchaseNominal(authToken, idTransaction ?: "", bodyModel)
        } else {
            ApiEasyTransaction.submitPurchaseNominal(authToken, bodyModel)
        }

        request.enqueue(object : Callback<GeneralResponse<String>> {
            override fun onResponse(call: Call<GeneralResponse<String>>, response: Response<GeneralResponse<String>>) {
                if (isResponseValid(response)){
                    val data = response.body()?.data
                    if (idTransaction != null && typeTransaction == "PURCHASE")
                        // Edits always go through uploadAttachment on the existing id before the
                        // callback runs.
                        uploadAttachment(idTransaction!!, "MOBILE_CASH_OUT") { onSuccessSubmit(idTransaction); lifecycleListener?.setLoading(false) }
                    else{
                        // A new purchase uploads attachments to the id returned by the server
                        // before calling back. Without attachments it calls back at once.
                        if (listOfAttachmentFile.size > 0) {
                            if (data != null) uploadAttachment(data, "MOBILE_CASH_OUT") { onSuccessSubmit(data) }
                        }
                        else onSuccessSubmit(data)
                    }

                    if (idTransaction == null){
                        lifecycleListener?.setLoading(false)
                    }
                }
                // Loading is cleared on every response, valid or not.
                lifecycleListener?.setLoading(false)
            }

            override fun onFailure(call: Call<GeneralResponse<String>>, t: Throwable) {
                lifecycleListener?.setLoading(false)
                if (isAdded)
                    (activity as AppActivity).showPopupWarning(_binding.coordinator, getString(R.string.error_connection_failed_and_try_again), AppContext.PopupState.ERROR)
            }
        })
    }

    /**
     * Deletes the existing record under its own type through the cash-out endpoint.
     */
    private fun requestDeleteTransaction(){
        val authToken = userToken ?: return
        ApiCashOut.deleteDataWithIds(authToken, typeTransaction ?: return, listOf(idTransaction?: return))
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: retrofit2.Response<ResponseBody>
                ) {
                    if (response.isSuccessful) {
                        // The flag makes the next actionSubmit skip deletion and create the
                        // purchase. Re-entry always uses SUBMIT, whatever option the user chose.
                        isTransactionBeforeDeleted = true
                        actionSubmit(SUBMIT)
                    } else if (isAdded)
                        showPopupWarning(_binding.coordinator, getString(R.string.error_connection_failed_and_try_again), AppContext.PopupState.ERROR)
                }
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.e("Connection failure", t.message.toString())
                    if (isAdded)
                        showPopupWarning(_binding.coordinator, getString(R.string.error_connection_failed_and_try_again), AppContext.PopupState.ERROR)
                }
            })
    }

    private fun initiateLayout() {
        actionShowAllInformation()
        _binding.fieldCapitalLayout.visibility = View.GONE
        _binding.dpdCustomerName.setHint(getString(R.string.hint_ketik_pemasok_atau_pilih_pemasok))
        _binding.dpdCustomerNameMandatory.setHint(getString(R.string.hint_ketik_pemasok_atau_pilih_pemasok))
        _binding.dpdPaymentMethod.setHint(getString(R.string.kantong_pengeluaran_dana))
        _binding.dpdPaymentMethod.setLabel(getString(R.string.kantong_pengeluaran_dana))

        // The down payment is typed on the calculator keyboard, so the system soft keyboard is
        // suppressed.
        _binding.etDownPayment.editText?.showSoftInputOnFocus = false
        _binding.etNote.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) lifecycleListener?.scrollView(_binding.etNote)
        }

        templateAdapter = TemplateMainListAdapter(viewModel.templates, true, object : TemplateAdapterListener {
            override fun onTemplateSelected(template: TemplateTransaction) {
                viewModel.getProductsOfTransaction(template)
                viewModel.setSelectedTemplate(template)
            }
            override fun onTemplatesChanged(template: TemplateTransaction) { viewModel.updateTemplate(template) }
        })

        // isEditing reflects whether transaction is loaded at this point. In edit mode it is still
        // null here, and the transaction setter switches the flag later.
        listSelectedProductAdapter = EzSelectedProductAdapter(listSelectedProduct, isPurchase = true, isEditing = transaction != null){ _, _ ->
        }
        _binding.listProductCart.adapter = listSelectedProductAdapter

        _binding.btnAddProduct.setOnClickListener { actionAddProduct() }
        _binding.btnAddProduct2.setOnClickListener { actionAddProduct() }

        _binding.tvInvoiceDate.setOnClickListener {
            showDatePickerDialog(
                _selectedInvoiceDate
            ) {
                _selectedInvoiceDate = it
            }
        }
        _binding.btnExpandOptionalInformation.setOnClickListener { isShowOptionalInformation = !isShowOptionalInformation }
        _binding.dpdPaymentMethod.setOnClickListener { showDialogPaymentMethod(getString(R.string.kantong_pengeluaran_dana)) }
        _binding.dpdPaymentMethod.setHint(getString(R.string.hint_pilih_kantong_pengeluaran_dana))
        // Adopts the cart total as the nominal through the view model and hides the banner.
        _binding.btnSesuaikanNominal.setOnClickListener {
            ezViewModel.setNominal(totalPriceCart)
            isNominalNotMatch = false
        }

        _binding.dpdCustomerName.setOnClickListener {
            pickCustomer(ContactType.SUPPLIER){
                _pickedContact= it
            }
        }
        _binding.dpdCustomerNameMandatory.setOnClickListener {
            pickCustomer(ContactType.SUPPLIER){
                _pickedContact= it
            }
        }

        // At most three attachments can be added; at three, the button does nothing.
        _binding.btnAddAttachment.setOnClickListener { if (listOfAttachmentFile.size < 3){
            pickFileAttachment()
        } }
        _binding.btnAddAttachment2.setOnClickListener {if (listOfAttachmentFile.size < 3){
            pickFileAttachment()
        } }

        // The picker starts at the existing due date, else at a copy of the invoice date, else at
        // today. The copy keeps the picker from sharing the invoice Calendar object. The invoice
        // date is also passed to the picker.
        _binding.tvDueDate.setOnClickListener {
            val dueDate = if (_selectedDueDate != null){
                _selectedDueDate!!
            }else
                if (_selectedInvoiceDate != null){
                    val tempDate = Calendar.getInstance()
                    tempDate.time = _selectedInvoiceDate!!.time

                    tempDate
                } else Calendar.getInstance()



            showDatePickerDialog(
                dueDate
                , _selectedInvoiceDate
            ) {
                _selectedDueDate = it
            }
        }

        setupAttachmentFileAdapter(_binding.recyclerAttachment, null)
    }

    /**
     * The picker's result replaces the cart. The counter is set before setTotalPriceCart, so the
     * mismatch check uses the new item count.
     */
    private fun actionAddProduct(){
        addProductCart(listSelectedProduct, "MOBILE_CASH_OUT"){
            cartCounter = it.count()
            listSelectedProduct.clear()
            listSelectedProduct.addAll(it)
            listSelectedProductAdapter.notifyDataSetChanged()
            setTotalPriceCart(sumOfPriceSelectedProduct())
        }
    }

    private val tabStatusListener = object : TabLayout.OnTabSelectedListener {
        // Any tab without the generated id, here the first tab, means paid.
        override fun onTabSelected(tab: TabLayout.Tab?) { isUnpaidState = tab?.id == statusUnpaidId }
        override fun onTabReselected(tab: TabLayout.Tab?) { /* Not used */ }
        override fun onTabUnselected(tab: TabLayout.Tab?) { /* Not used */ }
    }

    /**
     * Tab 0 is paid and tab 1 is unpaid. The first addTab auto-selects its tab before the listener
     * is registered, so that selection fires no callback.
     */
    private fun createTabStatus(){
        _binding.tabInvoiceStatus.addTab(_binding.tabInvoiceStatus.newTab().apply { text = "Lunas" })
        _binding.tabInvoiceStatus.addTab(_binding.tabInvoiceStatus.newTab().apply { id = statusUnpaidId ; text = "Belum Lunas"})
        _binding.tabInvoiceStatus.addOnTabSelectedListener(tabStatusListener)
    }

    /**
     * Called on creation and after a successful new submission. cartCounter and nominal are zeroed
     * before downPayment, so the remaining row and the mismatch banner both end up hidden. Invoice
     * and due dates both start at today.
     */
    private fun declareDefaultValue(){
        cartCounter = 0
        fileCounter = 0
        nominal = 0.0
        downPayment = 0.0
        isShowOptionalInformation = false
        isUnpaidState = false
        selectedPaymentMethod = null
        _selectedInvoiceDate = Calendar.getInstance()
        _selectedDueDate = Calendar.getInstance()
        _binding.etNote.editText?.setText("")
        _pickedContact = null
        removeAllList()
        _binding.formContainer.visibility = View.VISIBLE
    }

    private fun removeAllList(){
        listSelectedProduct.clear()
        listSelectedProductAdapter.notifyDataSetChanged()
    }

    /**
     * On focus, the calculator opens from the amount currently in the field; for example, a field
     * showing 25000 opens at 25000. Posting lets focus handling finish first. Losing focus closes
     * the calculator if it is visible.
     */
    private fun initCalculatorLifeCycle(){
        _binding.etDownPayment.editText?.apply {
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    v.post {//delay for logic on keypad
                        val initValue = FormatterUtil.currencyToDouble(_binding.etDownPayment.editText?.text.toString())
                        calculatorKeyboardManager?.openKeyboard(initValue, downPaymentCalculatorListener)
                    }
                }
                else if (isCalculatorVisible) {
                    calculatorKeyboardManager?.setKeyboardVisible(false)
                }
            }
        }
    }

    /**
     * Each result goes through the downPayment setter, which reformats the field and the remaining
     * amount. The raw expression appears as helper text until submit.
     */
    private val downPaymentCalculatorListener = object : CalculatorKeyboardManager.CalculatorListener {
        override fun onReady() {
            lifecycleListener?.onCalculatorStateChanged(true)
            lifecycleListener?.scrollView(_binding.etDownPayment)
        }
        override fun onResultChange(totalValue: Double) {
            downPayment = totalValue
        }

        override fun onInputChange(inputs: String) {
            _binding.etDownPayment.helperText = inputs
        }

        override fun onSubmit() {
            _binding.etDownPayment.helperText = null
            // Clearing focus also triggers the focus listener, which closes the calculator.
            _binding.etDownPayment.clearFocus()
            lifecycleListener?.onCalculatorStateChanged(false)
        }
    }

    private fun actionShowAllInformation(){
        _binding.layoutInformationInvoice.visibility = View.VISIBLE
        _binding.dividerAdditionalInformation.visibility = View.VISIBLE
        _binding.layoutOptionalInformation.visibility = View.VISIBLE
    }

    /**
     * A callback with null bytes is ignored. A missing name becomes "unnamed_file".
     */
    override fun onFileAttachmentRetrieved(filename: String?, file: ByteArray?) {
        if (file == null) return
        listOfAttachmentFile.add(
            AttachmentModel(
                fileName = filename ?: "unnamed_file"
                , file = file))

        refreshAttachmentList(null)
    }


    /**
     * Opening the options drops focus from the amount fields, so neither keyboard stays open over
     * them.
     */
    private fun setSubmitOptionVisibility(value: Boolean){
        submitState = value
        if (submitState){
            hideSoftInputKeyboard()
            _binding.etDownPayment.clearFocus()
            _binding.tvCapitalValue.clearFocus()

        }
    }

    /**
     * Checks run in this order: zero nominal, mandatory fields, then down payment above nominal,
     * which is checked only for new entries. Example: nominal 100000 with down payment 150000 is
     * rejected. An unresolved cart/nominal mismatch also blocks submission.
     */
    override fun actionSubmit(typeOfSubmit: Int) {
        if (nominal == 0.0){
            showPopupWarning(_binding.coordinator, getString(R.string.warning_error_total_transaction_0), AppContext.PopupState.ERROR)
            return
        }

        if (!formValidation(mandatoryFields)) return
        if (downPayment > nominal && idTransaction == null){
            showPopupWarning(_binding.coordinator, getString(R.string.warning_error_down_payment_not_valid), AppContext.PopupState.ERROR)
            _binding.etDownPayment.error = getString(R.string.warning_error_down_payment_not_valid)
            return
        }
        if (isNominalNotMatch) {
            (activity as AppActivity).showPopupWarning(_binding.coordinator,getString(R.string.error_message_sesuaikan_nominal), AppContext.PopupState.ERROR)
            return
        }
        val paidDate = _selectedInvoiceDate?.let { FormatterUtil.dateToString(it, FormatterUtil.DATE_PATTERN_TO_SERVER()) } ?: ""
        val statusTransaction = if (isUnpaidState) "UNPAID" else "PAID"
        val dueDate = _selectedDueDate?.let { FormatterUtil.dateToString(it, "yyyy-MM-dd") } ?: ""
        // The supplier and the pocket fall back to the server defaults when nothing is picked.
        val contact = _pickedContact?.id?: serverDefaultValue?.contact
        val note = _binding.etNote.editText?.text.toString().trim()
        val coaCode = selectedPaymentMethod?.id?: serverDefaultValue?.coaCashBank
        // Unpaid sends the down payment as paid, and paid sends the full amount. Example: unpaid
        // with nominal 200000 and down payment 50000 sends totalPaid 50000 and total 200000.
        // Building the BigDecimal from toString keeps 0.1 as 0.1 instead of its binary expansion.
        val totalPaid = if (isUnpaidState) BigDecimal(downPayment.toString()) else BigDecimal(nominal.toString())
        val total = BigDecimal(nominal.toString())


        val transactionBodyModel = EasyTransaction(
            ""
            , ""
            , contact
            , null
            , null
            , null
            , note
            , paidDate
            , dueDate
            , coaCode
            , null
            , null
            , totalPaid
            , total
            , status = statusTransaction
            , items = listSelectedProduct
        )

        // A record of another type is deleted first. The delete callback calls this method again
        // with the flag set.
        if (idTransaction != null && typeTransaction != "PURCHASE" && !isTransactionBeforeDeleted){
            requestDeleteTransaction()
            return
        }

        when(typeOfSubmit){
            // A new entry resets the form and reports creation. An edit reports the id under
            // "PURCHASE" and does nothing if the id is null.
            SUBMIT -> submitTransaction(transactionBodyModel){ id->
                if (idTransaction == null){
                    declareDefaultValue()
                    lifecycleListener?.onSuccessCreate(id, "MOBILE_CASH_OUT")
                }else lifecycleListener?.onSuccessEdit(id?: return@submitTransaction, "PURCHASE")

            }
            // Resets the form and the shared nominal, stores "NOMINAL" under the "MOBILE_CASH_OUT"
            // key, hides the fragment, and confirms the save.
            SUBMIT_AND_NEW -> submitTransaction(transactionBodyModel){ id->
                if (isAdded) declareDefaultValue()
                ezViewModel.setNominal(0.0)
                spManager.putString("MOBILE_CASH_OUT", "NOMINAL")
                lifecycleListener?.isFragmentShow(false)
                if (isAdded) (activity as AppActivity).showPopupWarning(_binding.coordinator, getString(R.string.transaksi_berhasil_disimpan))
            }
        }
    }

    /**
     * Negative totals become 0. The banner shows the current nominal next to the cart total.
     * Example: nominal 80000 and cart 75000 show 80000, then 75000.
     */
    private fun setTotalPriceCart(value: Double){
        _binding.layoutLabelSesuaikanModal.visibility = View.GONE

        val newCartValue = if (value >= 0) value else 0.0
        totalPriceCart = newCartValue
        isNominalNotMatch = totalPriceCart != nominal && cartCounter > 0

        _binding.txtLabelSesuaikan.setStyledText(getString(R.string.pembelian_titik_2))

        _binding.txtPrevValueSesuaikan.setStyledText(getString(R.string.dynamic_currency, FormatterUtil.doubleToSeparateNumber(nominal)))
        _binding.txtNextValueSesuaikan.setStyledText(getString(R.string.dynamic_currency, FormatterUtil.doubleToSeparateNumber(totalPriceCart)))
        _binding.txtLabelSesuaikanNominal.text = getString(R.string.message_sesuaikan_nominal_pembelian)
    }

    /**
     * Both arguments default to null and are stored under "arg_id" and "arg_type".
     */
    companion object{
        fun newInstance(idTransaction: String? = null, typeTransaction: String? = null) = EzPurchaseNominalChildFragment().apply {
            arguments = bundleOf(
                "arg_id" to idTransaction,
                "arg_type" to typeTransaction
            )
        }
    }

}

/*
 * Drives a purchase (cash-out) form inside the easy-mode screen. It collects a product cart,
 * invoice and due dates, a supplier contact, a payment method, a down payment, a note and
 * attachments, then creates or edits the transaction through ApiEasyTransaction. Most form state
 * lives in properties whose setters push the value straight into the view binding, so _binding
 * must be inflated before any of them is assigned. onViewCreated runs setup in a fixed order and
 * resets the form; when idTransaction is given, it loads the saved transaction, whose setter
 * refills every field. actionSubmit runs a chain of checks before building the request body.
 */
package com.quatador.kakutor.ui.home.module.easymode.outcome

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.quatador.kakutor.http.api.ApiCashOut
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.ContactItemModel
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.model.response.GeneralResponse
import com.quatador.kakutor.ui.home.module.easymode.context.EasyChildFragmentContext
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.CalculatorKeyboardManager
import com.quatador.kakutor.util.FormatterUtil
import java.math.BigDecimal
import java.util.Calendar
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A non-null idTransaction puts the form in edit mode. typeTransaction then decides whether the
 * edit is sent in place (when it equals "PURCHASE") or by deleting the old record and creating a
 * new one. lifecycleListener receives calculator visibility changes and success callbacks.
 */
class EzPurchaseCashierChildFragment(
    lifecycleListener: EasyModeChildLayoutListener,
    idTransaction: String? = null,
    typeTransaction: String? = null
): EasyChildFragmentContext() {

    /**
     * Assigned in onCreateView; every custom setter below writes into it, so none of them may run
     * before inflation.
     */
    private lateinit var _binding: FragmentEasyCashInCashierBinding

    /**
     * The setter mirrors the name into both the optional and the mandatory contact fields and
     * clears the mandatory field's error, so whichever layout isUnpaidState shows is already up to
     * date.
     */
    private var _pickedContact: ContactItemModel? = null
        set(value) {
            field = value
            _binding.dpdCustomerName.setText(_pickedContact?.name)
            _binding.dpdCustomerNameMandatory.setText(_pickedContact?.name)
            _binding.dpdCustomerNameMandatory.error = null
        }
    /**
     * A null value clears the text and returns early; otherwise the short date is shown and any
     * validation error on the field is removed.
     */
    private var _selectedDueDate: Calendar? = null
        set(value) {
            field = value
            if (field == null){
                _binding.tvDueDate.setText(null)
                return
            }
            _binding.tvDueDate.setText(FormatterUtil.dateToShortString(_selectedDueDate!!))
            _binding.tvDueDate.error = null
        }

    /**
     * The field is stored before the comparison, so the check below sees the new invoice date. For
     * example, if the due date is the 5th and the invoice date is changed to the 10th, the due
     * date is reset to null and its text cleared.
     */
    private var _selectedInvoiceDate: Calendar? = null
        set(value) {
            field = value
            if (field == null){
                _binding.tvInvoiceDate.setText(null)
                return
            }
            _binding.tvInvoiceDate.setText(FormatterUtil.dateToShortString(_selectedInvoiceDate!!))
            _binding.tvInvoiceDate.error = null

            if (_selectedDueDate != null && _selectedDueDate!! < _selectedInvoiceDate!!){
                _selectedDueDate = null
            }

        }
    /**
     * Negative values are clamped, so -1 is stored as 0 and the label shows zero products.
     */
    private var cartCounter: Int = 0
        set(value) {
            field = if (value < 0) 0 else value

            _binding.tvCartCounter.text = getString(R.string.dynamic_total_product, cartCounter)
        }
    /**
     * The setter rewrites the input with the formatted currency and moves the cursor to the end.
     * It also clears the error that actionSubmit sets when the down payment exceeds the total.
     */
    private var downPayment: Double = 0.0
        set(value) {
            field = value
            val payment = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(downPayment))

            _binding.etDownPayment.apply {
                setText(payment)
                setSelection(payment.length)
            }
            _binding.etDownPayment.error = null
        }
    /**
     * Clamped at 0 like cartCounter; drives the attachment count label.
     */
    private var fileCounter: Int = 0
        set(value) {
            field = if (value < 0) 0 else value

            _binding.tvTotalAttachment.text = getString(R.string.dynamic_total_berkas, fileCounter)
        }

    /**
     * Unpaid mode shows the unpaid-only fields and swaps the optional contact picker for the
     * mandatory one.
     */
    private var isUnpaidState: Boolean = false
        set(value) {
            field = value
            _binding.layoutUnpaidFields.visibility = if (isUnpaidState) View.VISIBLE else View.GONE
            _binding.layoutOptionalContact.visibility = if (isUnpaidState) View.GONE else View.VISIBLE
            _binding.layoutMandatoryContact.visibility = if (isUnpaidState) View.VISIBLE else View.GONE

            // For a new transaction the tab follows the state: index 1 is unpaid, index 0 is paid.
            // Selecting the tab fires tabStatusListener, which assigns this property again, but
            // that second selectTab hits the already selected tab, so the listener does not loop.
            // In edit mode the tabs and the down payment input are hidden, and a read-only status
            // label with a paid or unpaid colour replaces them.
            if (idTransaction == null)
                _binding.tabInvoiceStatus.selectTab(_binding.tabInvoiceStatus.getTabAt(if (isUnpaidState) 1 else 0))
            else {
                _binding.tabInvoiceStatus.visibility = View.GONE
                _binding.tvInvoiceStatus.visibility = View.VISIBLE
                _binding.labelDownPayment.visibility = View.GONE
                _binding.etDownPayment.visibility = View.GONE

                if (!isUnpaidState) {
                    _binding.tvInvoiceStatus.text = "Lunas"
                    _binding.tvInvoiceStatus.setTextColor(resources.getColor(R.color.green_80, null))
                    _binding.tvInvoiceStatus.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_invoice_status_paid)
                }
                else {
                    _binding.tvInvoiceStatus.text = "Belum Lunas"
                    _binding.tvInvoiceStatus.setTextColor(resources.getColor(R.color.orange_80, null))
                    _binding.tvInvoiceStatus.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_invoice_status_unpaid)
                }
            }
        }
    /**
     * Set from sumOfPriceSelectedProduct whenever the cart changes, or from a loaded transaction
     * or template; actionSubmit refuses to send while it is 0.0.
     */
    private var totalPrice: Double = 0.0

    /**
     * A null value returns early, so the previously shown payment method text stays on screen.
     */
    override var selectedPaymentMethod: CashBankResponse? = null
        set(value) {
            field = value
            if (field == null)
                return

            _binding.dpdPaymentMethod.setText(field?.value)
        }
    /**
     * Fills the whole form from a transaction fetched in requestDetailTransaction. The invoice
     * date is assigned before the due date because the invoice setter may clear an earlier due
     * date; assigning the due date afterwards keeps the saved value.
     */
    private var transaction: EasyTransaction? = null
        set(value) {
            field = value

            field?.let {
                // The server timestamp is parsed, passed through _soz?.formatFromServer and parsed
                // again with the same pattern. A null at any step (unparsable string or null _soz)
                // yields null, and assigning null to _selectedInvoiceDate then clears the field.
                val createdDate = FormatterUtil.stringToCalendar(transaction?.date ?: "", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.let {date ->
                    _soz?.formatFromServer(date.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                }?.let { date -> FormatterUtil.stringToCalendar(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }

                // The due date goes through the same parse, convert and reparse chain, using a
                // date-only pattern.
                val dueDate = FormatterUtil.stringToCalendar(transaction?.dueDate ?: "", "yyyy-MM-dd")?.let {date ->
                    _soz?.formatFromServer(date.timeInMillis, "yyyy-MM-dd")
                }?.let { date -> FormatterUtil.stringToCalendar(date, "yyyy-MM-dd") }

                val totalSelectedProductItem = transaction?.items?.size ?: 0
                cartCounter = totalSelectedProductItem

                val selectedPaymentMethodId = transaction?.coaCashBank ?: ""
                val selectedPaymentMethodName = transaction?.coaCashBankDesc ?: ""
                // Built from the saved cash/bank account id and description so the payment field
                // reflects the stored account; the remaining constructor arguments are fixed empty
                // values.
                selectedPaymentMethod = CashBankResponse(
                    selectedPaymentMethodName, null, selectedPaymentMethodId, "", "", "", "", "",
                    0L, 0L, 0L, null, null, emptyList(), null, false, ""
                )

                _selectedInvoiceDate = createdDate
                // Any status other than exactly "PAID", including null, is treated as unpaid.
                isUnpaidState = transaction?.status != "PAID"

                // Items are appended; the list was already emptied by declareDefaultValue during
                // onViewCreated.
                listSelectedProduct.apply {
                    addAll(transaction?.items ?: listOf())
                }
                listSelectedProductAdapter.apply {
                    setIsEditing(true)
                    notifyDataSetChanged()
                }

                _binding.etNote.editText?.setText(transaction?.note ?: "")
                // A missing total becomes 0.0, which makes actionSubmit stop with the zero-total
                // warning.
                totalPrice = transaction?.total?.toDouble() ?: 0.0

                fileCounter = transaction?.attachments?.size ?: 0
                _selectedDueDate = dueDate

                val id = transaction?.contactId ?: ""
                // When the saved contact is the server's default contact, the name is blanked but
                // the id is kept, so the field looks empty while submitting still sends that id.
                val fullname = if (transaction?.contactId == serverDefaultValue?.contact) "" else transaction?.contactName
                _pickedContact = ContactItemModel(id, fullname)

                // Server-side attachments are added with their link and without file bytes.
                transaction?.attachments?.forEach { item ->
                    listOfAttachmentFile.add(AttachmentModel(item.id, item.originalName, null, item.link))
                }

                attachFileAdapter.notifyDataSetChanged()
            }
        }

    /**
     * A tab counts as unpaid only when its id equals statusUnpaidId; createTabStatus gives the
     * paid tab no id, so selecting it means paid.
     */
    private val tabStatusListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            isUnpaidState = tab?.id == statusUnpaidId
        }
        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }
    /**
     * Expanding shows the optional section with an up arrow; collapsing hides it with a down
     * arrow. With no context, the icon is set to null.
     */
    private var isShowOptionalInformation: Boolean = true
        set(value) {
            field = value
            _binding.layoutOptionalInformation.visibility = if (isShowOptionalInformation) View.VISIBLE else View.GONE
            _binding.iconAdditionalInformation.setImageDrawable(
                context?.let {
                    ContextCompat.getDrawable(
                        it,
                        if (isShowOptionalInformation) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
                    )
                }
            )
        }

    private val statusUnpaidId = ConstantValues.UNPAID_TAB
    /**
     * Lazy because _binding does not exist when the fragment is constructed. Maps each required
     * view to its error text for formValidation; only the invoice date is listed.
     */
    private val mandatoryFields: Map<TextView, String> by lazy {
        mapOf(
            _binding.tvInvoiceDate to getString(R.string.dynamic_field_harus_diisi, getString(R.string.tanggal).toSentence()),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, so the fragment manager can add the root
        // itself.
        _binding = FragmentEasyCashInCashierBinding.inflate(inflater, container, false)

        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created before initCalculatorLifeCycle, whose focus listener calls it.
        calculatorKeyboardManager = CalculatorKeyboardManager(requireContext(), _binding.keyboardView)

        // Order matters: initLayout creates the adapters that declareDefaultValue's removeAllList
        // notifies, and createTabStatus adds the tabs that the isUnpaidState setter selects by
        // index.
        setupViewModel()
        initLayout()
        initCalculatorLifeCycle()
        createTabStatus()
        declareDefaultValue()

        getDefaultValue("MOBILE_CASH_OUT")

        // In edit mode the detail is fetched asynchronously, and the transaction setter fills the
        // form when it arrives.
        if (idTransaction != null) {
            requestDetailTransaction()
            _binding.tabInvoiceStatus.visibility = View.GONE
            _binding.tvInvoiceStatus.visibility = View.VISIBLE
            isShowOptionalInformation = true
        }
    }

    private fun setupViewModel() {
        // Products chosen through a template replace the cart entirely and update the counter.
        viewModel.liveProductsOfTransaction.observe(viewLifecycleOwner) {
            listSelectedProduct.clear()
            listSelectedProduct.addAll(it.map { item -> item.productLocal })
            cartCounter = it.size

            listSelectedProductAdapter.notifyDataSetChanged()
        }

        // A template's saved transaction prefills payment method, note, total and contact, then
        // reveals the form and hides the template list.
        viewModel.liveSelectedTransaction.observe(viewLifecycleOwner) {
            if (it != null) {
                val selectedPaymentMethodId = it.coaCashBank ?: ""
                val selectedPaymentMethodName = it.coaCashBankDesc ?: ""
                selectedPaymentMethod = CashBankResponse(
                    selectedPaymentMethodName, null, selectedPaymentMethodId, "", "", "", "", "",
                    0L, 0L, 0L, null, null, emptyList(), null, false, ""
                )

                listSelectedProductAdapter.notifyDataSetChanged()

                _binding.etNote.editText?.setText(it.note ?: "")
                totalPrice = it.total.toDouble()

                val id = it.contactId ?: ""
                val fullname = if (it.contactId == serverDefaultValue?.contact) "" else it.contactName

                val picked = ContactItemModel(id, fullname)
                _pickedContact = picked

                isShowOptionalInformation = true
                // Hide > Show Layout
                _binding.layoutAllField.visibility = View.VISIBLE
                _binding.layoutTemplate.visibility = View.GONE
            }
        }

        // The template list is shown only when templates exist and the cart is still empty.
        viewModel.templateItems.observe(viewLifecycleOwner) {
            _binding.layoutTemplate.visibility = if (it.isNotEmpty() && cartCounter == 0) View.VISIBLE else View.GONE

            templateAdapter.notifyDataSetChanged()
        }
    }

    private fun initCalculatorLifeCycle() {
        // Focusing the down payment opens the calculator seeded with the value currently parsed
        // from the field. The call is posted so it runs after the focus change completes. Losing
        // focus hides the calculator if it is showing.
        _binding.etDownPayment.setOnFocusChangeListener { view, b ->
            if (b) {
                view.post { calculatorKeyboardManager?.openKeyboard(FormatterUtil.currencyToDouble(_binding.etDownPayment.text.toString()), downPaymentCalculatorListener) }
            } else {
                if (isCalculatorVisible)
                    calculatorKeyboardManager?.let { it.setKeyboardVisible(false) }
            }
        }
    }

    /**
     * onReady shows the helper line, tells the parent the calculator is open and scrolls to the
     * field. Each result goes through the downPayment setter, which reformats the input. onSubmit
     * clears the helper and focus and reports the calculator as closed.
     */
    private val downPaymentCalculatorListener = object : CalculatorKeyboardManager.CalculatorListener {
        override fun onReady() {
            _binding.tvDownPaymentHelper.visibility = View.VISIBLE

            lifecycleListener.onCalculatorStateChanged(true)
            scrollToView(_binding.labelDownPayment)
        }

        override fun onResultChange(totalValue: Double) {
            downPayment = totalValue
        }

        override fun onInputChange(inputs: String) {
            _binding.tvDownPaymentHelper.text = inputs
        }

        override fun onSubmit() {
            _binding.tvDownPaymentHelper.text = null
            _binding.tvDownPaymentHelper.visibility = View.GONE

            _binding.etDownPayment.clearFocus()
            lifecycleListener.onCalculatorStateChanged(false)
        }
    }

    /**
     * Scrolls the form container so the given field is visible.
     */
    fun scrollToView(fieldView: View) {
        scrollToView(_binding.scrollableContainer, _binding.formContainer, fieldView)
    }

    override fun onClick(v: View?) {
        // The keyboard is hidden before any action. btn_submit only toggles the submit options;
        // the other two submit buttons run actionSubmit and then close the options.
        hideSoftInputKeyboard(v)

        when (v?.id) {
            R.id.btn_submit -> {
                val state = !submitState
                setSubmitOptionVisibility(state)
            }
            R.id.btn_submit_to_submit -> {
                actionSubmit(SUBMIT)
                setSubmitOptionVisibility(false)
            }
            R.id.btn_submit_and_new -> {
                actionSubmit(SUBMIT_AND_NEW)
                setSubmitOptionVisibility(false)
            }
            R.id.btn_show_template -> {
                // Choosing a template in the dialog requests its products and marks it selected,
                // which feeds the observers in setupViewModel.
                TemplateListDialog(viewModel.templates, object: TemplateListListener {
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
                }).show(childFragmentManager, "dialog_list_template")
            }
            else -> { return }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: zero total, delete-then-recreate
     * for a non-purchase edit, mandatory fields, down payment above total, unpaid without contact,
     * and empty cart.
     */
    override fun actionSubmit(typeOfSubmit: Int) {
        if (totalPrice == 0.0) {
            showPopupWarning(
                _binding.parentLayout,
                getString(R.string.warning_error_total_transaction_0),
                AppContext.PopupState.ERROR
            )
            return
        }

        // When editing a record whose type is not "PURCHASE", the old record is deleted first.
        // requestDeleteTransaction then sets isTransactionBeforeDeleted and calls
        // actionSubmit(SUBMIT) again, which passes this check and creates a new purchase. The
        // retry always uses SUBMIT, whichever button started it.
        if (idTransaction != null && typeTransaction != "PURCHASE" && !isTransactionBeforeDeleted) {
            requestDeleteTransaction()
            return
        }

        if (!formValidation(mandatoryFields))
            return

        // For example, a total of 100000 with a down payment of 150000 stops here and marks the
        // input with the error.
        if (downPayment > totalPrice) {
            showPopupWarning(
                _binding.parentLayout,
                getString(R.string.warning_error_down_payment_not_valid),
                AppContext.PopupState.ERROR
            )
            _binding.etDownPayment.error = getString(R.string.warning_error_down_payment_not_valid)
            return
        }

        // An unpaid purchase needs a supplier to owe; in that case the mandatory picker is
        // flagged.
        if (isUnpaidState && _pickedContact == null) {
            showPopupWarning(
                _binding.parentLayout,
                getString(R.string.warning_error_contact_unpaid),
                AppContext.PopupState.ERROR
            )
            _binding.dpdCustomerNameMandatory.error = getString(R.string.warning_error_contact_unpaid)
            return
        }

        if (cartCounter <= 0) {
            (activity as AppActivity).showPopupWarning(
                _binding.parentLayout,
                getString(R.string.error_not_selected_product),
                AppContext.PopupState.ERROR
            )
            return
        }

        // Dates are converted with _soz?.formatToServer; a missing date or a null result is sent
        // as an empty string.
        val createdDate = _selectedInvoiceDate?.let { _soz?.formatToServer(it.timeInMillis, FormatterUtil.DATE_PATTERN_TO_SERVER()) } ?: ""
        val status = if (isUnpaidState) "UNPAID" else "PAID"

        val dueDate = _selectedDueDate?.let { _soz?.formatToServer(it.timeInMillis, "yyyy-MM-dd") } ?: ""
        // Without a picked contact or payment method, the server default contact and default
        // cash/bank account are used.
        val customer = _pickedContact?.id ?: serverDefaultValue?.contact
        val note = _binding.etNote.editText?.text.toString().trim()
        val paymentMethod = selectedPaymentMethod?.id ?: serverDefaultValue?.coaCashBank

        // An unpaid purchase sends the down payment as the paid amount, and a paid one sends the
        // full total. For example, a total of 250000 with a down payment of 50000 sends 50000 and
        // 250000 when unpaid, and 250000 twice when paid. Building from the string form keeps the
        // decimal as displayed instead of the double's binary expansion.
        val totalCartPrice = if (isUnpaidState) BigDecimal(downPayment.toString()) else BigDecimal(totalPrice.toString())
        val totalPrice = BigDecimal(totalPrice.toString())

        val bodyModel = EasyTransaction(
            "", "", customer, null, null, null, note, createdDate, dueDate, paymentMethod, null, null,
            totalCartPrice, totalPrice, null, null, status, null, null, null, null, null, null, null,
            listSelectedProduct
        )

        // SUBMIT in edit mode reports success only when an id came back; SUBMIT for a new
        // transaction resets the form before notifying the parent.
        when (typeOfSubmit) {
            SUBMIT -> {
                submitTransaction(bodyModel) {
                    if (idTransaction != null) {
                        if (it == null)
                            return@submitTransaction

                        lifecycleListener?.onSuccessEdit(it, "PURCHASE")
                    } else {
                        declareDefaultValue()
                        lifecycleListener?.onSuccessCreate(it, "MOBILE_CASH_OUT")
                    }

                }
            }
            // SUBMIT_AND_NEW keeps the fragment open and clears the form, attachments and cart for
            // the next entry.
            SUBMIT_AND_NEW -> {
                submitTransaction(bodyModel) {
                    declareDefaultValue()

                    listOfAttachmentFile.clear()
                    attachFileAdapter.notifyDataSetChanged()

                    listSelectedProduct.clear()
                    listSelectedProductAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Sends an in-place edit only when idTransaction is set and typeTransaction is "PURCHASE";
     * every other case creates a new purchase.
     */
    private fun submitTransaction(bodyModel: EasyTransaction, onSuccessSubmit: (id: String?) -> Unit) {
        val accessToken = userToken
        (activity as AppActivity).setMainLoadingVisibility(true)
        if (accessToken == null) return

        val request = if (idTransaction != null && typeTransaction == "PURCHASE") ApiEasyTransaction.editPurchaseCashier(accessToken, idTransaction ?: "", bodyModel) else ApiEasyTransaction.submitPurchaseCashier(accessToken, bodyModel)

        // On success the server's returned id is passed on, and any pending attachments are
        // uploaded before or alongside the callback.
        request.enqueue(object : Callback<GeneralResponse<String>> {
            override fun onResponse(call: Call<GeneralResponse<String>?>, response: Response<GeneralResponse<String>?>) {
                if (response.isSuccessful) {
                    val idTransactionResponse = response.body()?.data
                    (activity as AppActivity).showPopupWarning(
                        _binding.parentLayout,
                        getString(R.string.success_submit_transaction)
                    )

                    // Jika ada file attachment
                    if (listOfAttachmentFile.size > 0) {
                        // Jika edit
                        if (idTransaction != null)
                            // An edit uploads against the existing id; this upload's onSuccess
                            // also runs onSuccessSubmit and hides the loading indicator.
                            uploadAttachment(invoiceId = idTransaction ?: "", type = "MOBILE_CASH_OUT", onSuccess = fun () {
                                onSuccessSubmit.invoke(idTransactionResponse)
                                (activity as AppActivity).setMainLoadingVisibility(false)
                            })
                        else if (idTransactionResponse != null)
                            // A new transaction uploads against the id the server returned; if no
                            // id came back, nothing is uploaded.
                            uploadAttachment(idTransactionResponse, "MOBILE_CASH_OUT")
                    }

                    onSuccessSubmit.invoke(idTransactionResponse)
                    (activity as AppActivity).setMainLoadingVisibility(false)
                } else {
                    onResponseError(getString(R.string.error_connection_failed_and_try_again))
                    (activity as AppActivity).setMainLoadingVisibility(false)
                }
            }
            // On a network failure, and if the activity still exists, a snackbar offers to retry.
            // The retry resends the same body with the same callback.
            override fun onFailure(call: Call<GeneralResponse<String>?>, t: Throwable) {
                (activity as AppActivity).setMainLoadingVisibility(false)
                activity?.let { mainActivity ->
                    if (mainActivity.isDestroyed) return
                    (mainActivity as AppActivity).showSnackbar(getString(R.string.error_connection_failed_and_try_again), getString(R.string.suggest_to_try_again)) {
                        submitTransaction(bodyModel, onSuccessSubmit)
                    }
                }
            }
        })
    }

    /**
     * Returns silently if the token, type or id is missing. A successful delete marks the old
     * record as gone and resubmits; a failure is only logged.
     */
    private fun requestDeleteTransaction() {
        val token = userToken ?: return
        val transactionType = typeTransaction ?: return
        val id = idTransaction ?: return

        ApiCashOut.deleteDataWithIds(token, transactionType, listOf(id)).enqueue(object: Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.isSuccessful) {
                    isTransactionBeforeDeleted = true
                    actionSubmit(SUBMIT)
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                Log.e("Connection failure", t.message.toString())
            }
        })
    }

    /**
     * A successful response assigns transaction, whose setter fills the form; null data leaves the
     * form as reset. Errors are shown only while the fragment is still attached.
     */
    private fun requestDetailTransaction() {
        val token = userToken ?: return

        val id = idTransaction ?: return

        ApiEasyTransaction.getPurchaseById(token, id).enqueue(object: Callback<GeneralResponse<EasyTransaction>> {
            override fun onResponse(
                call: Call<GeneralResponse<EasyTransaction>?>,
                response: Response<GeneralResponse<EasyTransaction>?>
            ) {
                if (response.isSuccessful) {
                    transaction = response.body()?.data
                } else if (isAdded) onResponseError(getString(R.string.error_connection_failed_and_try_again))
            }

            override fun onFailure(call: Call<GeneralResponse<EasyTransaction>?>, t: Throwable) {
                Log.e("Connection Error", t.message.toString())
                if (isAdded) onResponseError(getString(R.string.error_connection_failed_and_try_again))
            }
        })
    }

    private fun initLayout() {
        _binding.dpdCustomerName.setHint(getString(R.string.hint_ketik_pemasok_atau_pilih_pemasok))
        _binding.dpdCustomerNameMandatory.setHint(getString(R.string.hint_ketik_pemasok_atau_pilih_pemasok))

        _binding.etNote.setOnFocusChangeListener { view, b ->
            if (b)
                scrollToView(_binding.etNote)
        }
        // The system keyboard is suppressed here because the calculator keyboard handles input for
        // this field.
        _binding.etDownPayment.showSoftInputOnFocus = false

        templateAdapter = TemplateMainListAdapter(viewModel.templates, true, object: TemplateAdapterListener {
            override fun onTemplateSelected(template: TemplateTransaction) {
                viewModel.getProductsOfTransaction(template)
                viewModel.setSelectedTemplate(template)
            }

            override fun onTemplatesChanged(template: TemplateTransaction) {
                viewModel.updateTemplate(template)
            }
        })
        _binding.rcTemplate.adapter = templateAdapter

        // The callback's changed flag means the item was removed. After any change, total and
        // count are recomputed from the list.
        listSelectedProductAdapter = EzSelectedProductAdapter(listSelectedProduct, true, false, true, isPurchase = true, isEditing = transaction != null) { item, changed ->
            if (changed) {
                val index = listSelectedProduct.indexOf(item)
                listSelectedProduct.removeAt(index)
                listSelectedProductAdapter.notifyItemRemoved(index)
            }

            totalPrice = sumOfPriceSelectedProduct()
            cartCounter = listSelectedProduct.size
        }
        _binding.listProductCart.adapter = listSelectedProductAdapter

        // The product picker returns the full new cart, which replaces the current list, reveals
        // the form and hides the templates.
        _binding.btnAddProduct.setOnClickListener {
            addProductCart(listSelectedProduct, "MOBILE_CASH_OUT") {
                // Hide > Show Layout
                _binding.layoutAllField.visibility = View.VISIBLE
                _binding.layoutTemplate.visibility = View.GONE

                cartCounter = it.size
                listSelectedProduct.apply {
                    clear()
                    addAll(it)
                }
                listSelectedProductAdapter.notifyDataSetChanged()

                totalPrice = sumOfPriceSelectedProduct()
            }
        }

        _binding.btnShowTemplate.setOnClickListener(this)

        _binding.tvInvoiceDate.setOnClickListener {
            showDatePickerDialog(_selectedInvoiceDate) { selectedDate ->
                _selectedInvoiceDate = selectedDate
            }
        }

        _binding.expandOptionalInformation.setOnClickListener {
            isShowOptionalInformation = !isShowOptionalInformation
        }

        _binding.dpdPaymentMethod.setOnClickListener { showDialogPaymentMethod(getString(R.string.kantong_pengeluaran_dana)) }

        _binding.btnAttachment.setOnClickListener {
            pickFileAttachment()
        }

        // The picker starts at the existing due date, otherwise at a copy of the invoice date,
        // otherwise at now. The copy keeps the picker from sharing the invoice date's Calendar
        // object.
        _binding.tvDueDate.setOnClickListener {
            var initialDate = _selectedDueDate

            if (initialDate == null) {
                if (_selectedInvoiceDate != null) {
                    initialDate = Calendar.getInstance().apply {
                        time = _selectedInvoiceDate!!.time
                    }
                } else {
                    initialDate = Calendar.getInstance()
                }
            }

            showDatePickerDialog(initialDate, _selectedInvoiceDate) { selectedDate ->
                _selectedDueDate = selectedDate
            }
        }

        // Currency formatting is applied as the down payment text changes.
        _binding.etDownPayment.addTextChangedListener(AppTextWatchers.Currency(requireContext(), _binding.etDownPayment))

        _binding.dpdPaymentMethod.setHint(getString(R.string.hint_pilih_kantong_pengeluaran_dana))

        // Both contact fields open the same supplier picker and write to _pickedContact, whose
        // setter updates both.
        _binding.dpdCustomerName.setOnClickListener {
            pickCustomer(ContactType.SUPPLIER) {
                _pickedContact = it
            }
        }
        _binding.dpdCustomerNameMandatory.setOnClickListener {
            pickCustomer(ContactType.SUPPLIER) {
                _pickedContact = it
            }
        }

        setupAttachmentFileAdapter(_binding.recyclerAttachment, _binding.tvTotalAttachment)
    }

    /**
     * Only non-null bytes are added; a missing name becomes "unnamed_file".
     */
    override fun onFileAttachmentRetrieved(filename: String?, file: ByteArray?) {
        file?.let {
            listOfAttachmentFile.add(
                AttachmentModel(fileName = filename ?: "unnamed_file", file = it)
            )

            refreshAttachmentList(_binding.tvTotalAttachment)
        }
    }

    /**
     * The paid tab is added first (index 0, no id) and the unpaid tab second (index 1,
     * statusUnpaidId). The listener is attached last, so adding the tabs does not trigger it.
     */
    private fun createTabStatus() {
        _binding.tabInvoiceStatus.apply {
            newTab().apply {
                text = "Lunas"
            }.also {
                addTab(it)
            }

            newTab().apply {
                text = "Belum Lunas"
                id = statusUnpaidId
            }.also {
                addTab(it)
            }

            addOnTabSelectedListener(tabStatusListener)
        }
    }

    /**
     * Resets every field for a new entry. The form body stays hidden for a new transaction until
     * products or a template are chosen.
     */
    private fun declareDefaultValue() {
        cartCounter = 0
        fileCounter = 0
        totalPrice = 0.0
        isUnpaidState = false
        downPayment = 0.0

        _binding.etNote.editText?.setText("")

        _selectedDueDate = Calendar.getInstance()
        _selectedInvoiceDate = Calendar.getInstance()
        isShowOptionalInformation = false
        selectedPaymentMethod = null

        _binding.layoutAllField.visibility = if (idTransaction != null) View.VISIBLE else View.GONE

        _pickedContact = null

        removeAllList()
    }

    /**
     * Empties the cart and refreshes the adapter; the counter and total are reset separately by
     * the caller.
     */
    private fun removeAllList() {
        listSelectedProduct.clear()
        listSelectedProductAdapter.notifyDataSetChanged()
    }

    /**
     * Opening the options hides the keyboard and clears the down payment focus, which in turn
     * closes the calculator through its focus listener.
     */
    private fun setSubmitOptionVisibility(visible: Boolean) {
        submitState = visible

        if (visible) {
            hideSoftInputKeyboard()
            _binding.etDownPayment.clearFocus()
        }
    }
}

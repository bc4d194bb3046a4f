/*
 * Drives a form that records a sale by its total amount. It keeps the entered total, down payment
 * and capital next to the cart's selling-price and purchase-price sums, and shows profit, the
 * remaining payment and a banner when the two sets of totals differ. The total arrives through the
 * ezViewModel nominal LiveData. Each private setter stores its field and at once redraws the views
 * that depend on it, so setters must run only after the binding is inflated. onViewCreated wires
 * observers, layout, calculator keyboard and defaults, and in edit mode loads the saved
 * transaction through setTransaction. actionSubmit validates the form and builds an
 * EasyTransaction, and submitTransaction creates or edits the sale, uploads attachments and
 * reports back through lifecycleListener.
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
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.easy.EzSelectedProductAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.ConfirmConnectDialogListener
import com.quatador.kakutor.constants.ActionConnect
import com.quatador.kakutor.constants.ContactType
import com.quatador.kakutor.constants.formValidation
import com.quatador.kakutor.databinding.FragmentEasyCashInNominalBinding
import com.quatador.kakutor.dialog.easymode.ConnectConfirmDialog
import com.quatador.kakutor.http.api.ApiCashIn
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.ContactItemModel
import com.quatador.kakutor.model.request.IdsBody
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
import java.math.RoundingMode
import java.util.Calendar
import kotlin.math.abs

class EasySalesNominalChildFragment : EasyChildFragmentContext() {
    /**
     * Assigned in onCreateView. Every setter below writes to it, so none may be called before the
     * view is inflated.
     */
    private lateinit var _binding: FragmentEasyCashInNominalBinding
    /**
     * Sale total entered for the transaction, stored only through setNominal.
     */
    private var nominal: Double = 0.0
    /**
     * Amount paid now on an unpaid sale. setDownPayment caps it at nominal.
     */
    private var downPayment: Double = 0.0
    /**
     * Value of the capital field. nominal minus this value is drawn as the profit.
     */
    private var modal: Double = 0.0
    /**
     * Cart selling-price total, compared with nominal to decide isNominalNotMatch.
     */
    private var totalPrice: Double = 0.0
    /**
     * Cart purchase-price total, compared with modal in the same mismatch check.
     */
    private var totalPurchasePrice: Double = 0.0
    /**
     * Number of products in the cart. The mismatch banner can appear only while this is above
     * zero.
     */
    private var cartCounter: Int = 0
    private var fileCounter: Int = 0
    /**
     * Transaction loaded in edit mode. Its connect value decides whether submitting asks for
     * confirmation and whether the edit can be shared.
     */
    private var transaction: EasyTransaction? = null
    private var _pickedContact: ContactItemModel? = null

    /**
     * The setter redraws the payment method dropdown. A non-null value shows its text, with the
     * arrow icon when that text is non-empty and the add icon otherwise. Null clears the text and
     * always gets the add icon, because field is already null when the check runs.
     */
    override var selectedPaymentMethod: CashBankResponse? = null
        set(value) {
            field = value
            if (value != null) {
                _binding.dpdPaymentMethod.setTextValue(value.value)
                _binding.dpdPaymentMethod.setDrawableEnd(
                    ContextCompat.getDrawable(
                        appContext, if (field?.value?.isNotEmpty() == true)
                            R.drawable.ic_arrow_down_blue_100 else R.drawable.ic_add_blue
                    )
                )
            }
            if (field == null) {
                _binding.dpdPaymentMethod.setTextValue(null)
                _binding.dpdPaymentMethod.setDrawableEnd(
                    ContextCompat.getDrawable(
                        appContext, if (field?.value.isNullOrEmpty())
                            R.drawable.ic_add_blue else R.drawable.ic_arrow_down_blue_100
                    )
                )
            }
        }

    /**
     * True when the sale is unpaid. It picks the submitted status and whether totalPaid is the
     * down payment or the full nominal.
     */
    private var isUnpaidState: Boolean = false
    /**
     * Set only through setNominalNotMatch. While true, actionSubmit stops with an error.
     */
    private var isNominalNotMatch: Boolean = false
    /**
     * Id given to the unpaid tab in createTabStatus. The paid tab gets no id, so comparing tab ids
     * tells the two tabs apart.
     */
    private val statusUnpaidId = View.generateViewId()
    private var _selectedInvoiceDate: Calendar? = null
    private var _selectedDueDate: Calendar? = null
    /**
     * Lazily built empty map that actionSubmit passes to formValidation.
     */
    private val mandatoryFields: Map<TextView, String> by lazy {
        emptyMap<TextView, String>()
    }
    /**
     * Selecting a tab updates the unpaid state. Reselecting or unselecting a tab does nothing.
     */
    private val tabStatusListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            setUnpaidState(tab?.id == statusUnpaidId)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }
    }
    /**
     * Whether the optional information section is expanded. Only setShowOptionalInformation
     * changes it.
     */
    private var isShowOptionalInformation = true

    /**
     * Calculator callbacks for the down payment field. Live results go through setDownPayment, and
     * the typed expression is shown as helper text. Opening and closing are reported to
     * lifecycleListener, which also scrolls layoutSisaBayar into view.
     */
    private val downPaymentCalculatorListener = object : CalculatorKeyboardManager.CalculatorListener {
        override fun onResultChange(totalValue: Double) {
            setDownPayment(totalValue)
        }

        override fun onInputChange(inputs: String) {
            _binding.etDownPayment.helperText = inputs
        }

        override fun onSubmit() {
            _binding.etDownPayment.helperText = null
            _binding.etDownPayment.clearFocus()
            lifecycleListener?.onCalculatorStateChanged(false)
        }

        override fun onReady() {
            lifecycleListener?.onCalculatorStateChanged(true)
            lifecycleListener?.scrollView(_binding.layoutSisaBayar)
        }
    }

    /**
     * Same pattern for the capital field. layoutInfoModal is shown only while the calculator is
     * open for this field.
     */
    private val capitalValueCalculatorListener = object : CalculatorKeyboardManager.CalculatorListener {
        override fun onResultChange(totalValue: Double) {
            setModal(totalValue)
        }

        override fun onInputChange(inputs: String) {
            _binding.tvCapitalValue.helperText = inputs
        }

        override fun onSubmit() {
            _binding.tvCapitalValue.helperText = null
            _binding.layoutInfoModal.visibility = View.GONE
            _binding.tvCapitalValue.clearFocus()
            lifecycleListener?.onCalculatorStateChanged(false)
        }

        override fun onReady() {
            _binding.layoutInfoModal.visibility = View.VISIBLE
            lifecycleListener?.onCalculatorStateChanged(true)
            lifecycleListener?.scrollView(_binding.layoutInformationInvoice)
        }
    }

    /**
     * Fills the form from a fetched transaction. The value is always stored, but the views are
     * filled only when it is non-null and the fragment is still added.
     */
    private fun setTransaction(value: EasyTransaction?) {
        transaction = value
        if (transaction != null && isAdded) {
            // The server date is parsed, passed through _soz?.formatFromServer, then parsed again
            // with the same pattern. If _soz is null or any step yields null, the invoice date
            // becomes null.
            val invoiceDate = FormatterUtil.stringToCalendar(
                transaction?.date ?: "", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            )?.let { _soz?.formatFromServer(it.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
                ?.let { FormatterUtil.stringToCalendar(
                    it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }

            // The due date takes the same route with a date-only pattern.
            val dueDate = FormatterUtil.stringToCalendar(
                transaction?.dueDate ?: "", "yyyy-MM-dd"
            )?.let { _soz?.formatFromServer(it.timeInMillis, "yyyy-MM-dd") }
                ?.let { FormatterUtil.stringToCalendar(
                    it, "yyyy-MM-dd") }

            // The total is pushed into the view model, whose nominal observer in setupViewModel
            // passes it on to setNominal.
            ezViewModel.setNominal(transaction?.total?.toDouble() ?: 0.0)
            // The cart count is set before the totals, so the mismatch checks in the later setters
            // see a non-empty cart.
            setCartCounter(transaction?.items?.size ?: 0)
            // Only the description and the account id come from the transaction. The other
            // CashBankResponse fields get empty strings, zeros, nulls and false.
            selectedPaymentMethod = CashBankResponse(
                transaction?.coaCashBankDesc ?: "", null, transaction?.coaCashBank ?: "",
                "", "", "", "", "", 0L, 0L, 0L, null, null, emptyList(), null, false, ""
            )
            set_selectedInvoiceDate(invoiceDate)
            // Appends the saved items to the current list, then refreshes the adapter.
            listSelectedProduct.addAll(transaction?.items ?: listOf())
            listSelectedProductAdapter.notifyDataSetChanged()
            // The saved totalPaid is capped at nominal inside setDownPayment.
            setDownPayment(transaction?.totalPaid?.toDouble() ?: 0.0)
            _binding.etNote.editText?.setText(transaction?.note ?: "")
            setTotalPriceCart(transaction?.total?.toDouble() ?: 0.0)
            // When no capital was saved, the cart's purchase-price sum is used.
            setModal(transaction?.totalModal?.toDouble() ?: sumOfPurchasePriceSelectedProduct())
            setFileCounter(transaction?.attachments?.size ?: 0)
            // A contact equal to the server default contact counts as no contact, which leaves the
            // customer fields empty.
            set_pickedContact(
                if (transaction?.contactId == serverDefaultValue?.contact) null
                else ContactItemModel(
                    id = transaction?.contactId ?: "",
                    name = if (transaction?.contactId == serverDefaultValue?.contact) ""
                    else transaction?.contactName
                ))
            // Any status other than PAID, null included, counts as unpaid.
            setUnpaidState(transaction?.status != "PAID")
            set_selectedDueDate(dueDate)
            // Saved attachments are kept as id, name and link, without file bytes.
            transaction?.attachments?.forEach { attachment ->
                listOfAttachmentFile.add(
                    AttachmentModel(
                        id = attachment.id,
                        fileName = attachment.originalName,
                        link = attachment.link
                    ))
            }
            setTotalPurchasePriceCart(sumOfPurchasePriceSelectedProduct())
            attachFileAdapter.notifyDataSetChanged()
            _binding.formContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the down payment capped at nominal and writes it into the field as currency, with the
     * cursor at the end. Example: nominal 100000 and value 150000 store 100000. The remainder is
     * then 0, and the row stays visible because 0 is below 100000.
     */
    private fun setDownPayment(value: Double) {
        downPayment = value
        if (downPayment > nominal) downPayment = nominal
        val text = getString(
            R.string.dynamic_currency,
            FormatterUtil.toSeparateDecimalNumber(downPayment))
        _binding.etDownPayment.editText?.setText(text)
        _binding.etDownPayment.editText?.setSelection(text.length)
        _binding.etDownPayment.error = null
        val remainingPayment = nominal - downPayment
        // A remainder is shown only when the down payment is above zero. For example, nominal
        // 100000 and down payment 30000 show 70000. A down payment of 0 gives remainingPayment
        // equal to nominal, so the row stays hidden.
        _binding.layoutSisaBayar.visibility = if (remainingPayment < nominal) View.VISIBLE else View.GONE
        _binding.tvSisaBayar.text = getString(R.string.dynamic_currency, FormatterUtil.doubleToSeparateNumber(
            abs(remainingPayment)))
    }

    /**
     * Stores the capital, rechecks the mismatch, then redraws the profit block. Example: nominal
     * 100000 and modal 120000 give a profit of -20000, drawn in red under the kerugian label as
     * 20000. A modal of 0 hides the block.
     */
    private fun setModal(value: Double) {
        modal = value
        // A mismatch means either pair differs while the cart holds products. Example: a cart
        // price of 90000 against a nominal of 100000 shows the banner.
        setNominalNotMatch((totalPurchasePrice != modal || totalPrice != nominal)
                && cartCounter > 0)
        val modalText = FormatterUtil.toSeparateDecimalNumber(modal)
        _binding.layoutKeuntungan.visibility = if (modal > 0.0) View.VISIBLE else View.GONE
        val profit = nominal - modal
        if (profit >= 0) {
            _binding.tvKeuntungan.setTextColor(resources.getColor(R.color.green_80,null))
            _binding.tvKeuntunganLabel.setTextColor(resources.getColor(R.color.green_80,null))
            _binding.layoutKeuntungan.background = ContextCompat.getDrawable(
                appContext, R.drawable.bg_invoice_status_paid)
        } else {
            _binding.tvKeuntungan.setTextColor(resources.getColor(R.color.red_80, null))
            _binding.tvKeuntunganLabel.setTextColor(resources.getColor(R.color.red_80, null))
            _binding.layoutKeuntungan.background = ContextCompat.getDrawable(
                appContext, R.drawable.bg_invoice_status_overdue)
        }
        _binding.tvKeuntunganLabel.text = if (profit >= 0) getString(R.string.keuntungan) else
            getString(R.string.kerugian)
        _binding.tvKeuntungan.text = getString(R.string.dynamic_currency,
            FormatterUtil.doubleToSeparateNumber(abs(profit)))
        _binding.tvCapitalValue.editText?.setText(modalText)
        _binding.tvCapitalValue.editText?.setSelection(modalText.length)
    }

    /**
     * Stores the cart purchase total and rechecks the mismatch. No other view is redrawn.
     */
    private fun setTotalPurchasePriceCart(value: Double) {
        totalPurchasePrice = value
        setNominalNotMatch((totalPurchasePrice != modal || totalPrice != nominal)
                && cartCounter > 0)
    }

    /**
     * A negative total becomes 0 before the mismatch check.
     */
    private fun setTotalPriceCart(value: Double) {
        totalPrice = if (value >= 0.0) value else 0.0
        setNominalNotMatch((totalPrice != nominal || totalPurchasePrice != modal)
                && cartCounter > 0)
    }

    /**
     * Stores the sale total. In edit mode with a loaded transaction, the sale becomes unpaid when
     * totalPaid (or total, if totalPaid is null) is below the new nominal. Example: totalPaid
     * 50000 and nominal 80000 give unpaid. BigDecimal comparison ignores scale, so 80000 and
     * 80000.0 are equal. In edit mode before the transaction has loaded, the state is set to paid.
     */
    private fun setNominal(value: Double) {
        nominal = value
        if (idTransaction != null) {
            setUnpaidState(
                if (transaction != null)
                    (transaction!!.totalPaid ?: transaction!!.total) < BigDecimal(nominal.toString())
                else false
            )
        }
        setNominalNotMatch((totalPrice != nominal || totalPurchasePrice != modal)
                && cartCounter > 0)
    }

    /**
     * Shows the unpaid-only fields and always uses the optional contact field. A new sale mirrors
     * the state on the status tabs. An edit shows a fixed Lunas or Belum Lunas label, hides the
     * down payment and remainder, and hides the tabs only for SALES.
     */
    private fun setUnpaidState(value: Boolean) {
        isUnpaidState = value
        _binding.layoutUnpaidFields.visibility = if (isUnpaidState) View.VISIBLE else View.GONE
        _binding.layoutOptionalContact.visibility = View.VISIBLE
        _binding.layoutMandatoryContact.visibility = View.GONE
        if (idTransaction == null) {
            // Index 0 is paid and index 1 is unpaid, matching the order in createTabStatus. A
            // selection reaches tabStatusListener, which calls back here with the same value.
            val tab = _binding.tabInvoiceStatus.getTabAt(if (isUnpaidState) 1 else 0)
            _binding.tabInvoiceStatus.selectTab(tab)
        } else {
            if (typeTransaction == "SALES") {
                _binding.tvInvoiceStatus.visibility = View.VISIBLE
                _binding.tabInvoiceStatus.visibility = View.GONE
            }

            _binding.etDownPayment.visibility = View.GONE
            _binding.layoutSisaBayar.visibility = View.GONE
            if (!isUnpaidState) {
                _binding.tvInvoiceStatus.text = "Lunas"
                _binding.tvInvoiceStatus.setTextColor(resources.getColor(R.color.green_80, null))
                _binding.tvInvoiceStatus.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.bg_invoice_status_paid)
            } else {
                _binding.tvInvoiceStatus.text = "Belum Lunas"
                _binding.tvInvoiceStatus.setTextColor(resources.getColor(R.color.orange_80, null))
                _binding.tvInvoiceStatus.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.bg_invoice_status_unpaid)
            }
        }
    }

    /**
     * Stores the mismatch flag, toggles the layoutSesuaiNominal banner and refreshes the figures
     * inside it.
     */
    private fun setNominalNotMatch(value: Boolean) {
        isNominalNotMatch = value
        _binding.layoutSesuaiNominal.visibility = if (isNominalNotMatch) View.VISIBLE else View.GONE

        setupLayoutSesuaikanNominal()
    }

    /**
     * A negative count becomes 0 before the counter text is drawn.
     */
    private fun setCartCounter(value: Int) {
        cartCounter = if (value < 0) 0 else value
        _binding.tvCartCounter.text = getString(R.string.dynamic_total_product, cartCounter)
    }

    /**
     * A negative count becomes 0. No view is redrawn.
     */
    private fun setFileCounter(value: Int) {
        fileCounter = if (value < 0) 0 else value
    }

    /**
     * Shows the invoice date, and clears any due date that is earlier than the new invoice date.
     */
    private fun set_selectedInvoiceDate(value: Calendar?) {
        _selectedInvoiceDate = value
        if (_selectedInvoiceDate == null) _binding.tvInvoiceDate.setTextValue(null)
        else {
            _binding.tvInvoiceDate.setTextValue(FormatterUtil.dateToShortString(_selectedInvoiceDate!!))
            if (_selectedDueDate != null && _selectedDueDate!! < _selectedInvoiceDate!!) {
                set_selectedDueDate(null)
            }
        }
    }

    /**
     * Null clears the text. Otherwise the date is shown in short form.
     */
    private fun set_selectedDueDate(value: Calendar?) {
        _selectedDueDate = value
        if (_selectedDueDate == null) _binding.tvDueDate.setTextValue(null)
        else _binding.tvDueDate.setTextValue(FormatterUtil.dateToShortString(_selectedDueDate!!))
    }

    /**
     * Writes the contact into both the optional and the mandatory customer fields. Each shows the
     * arrow icon for a non-empty name and the add icon otherwise.
     */
    private fun set_pickedContact(value: ContactItemModel?) {
        _pickedContact = value
        _binding.dpdCustomerName.setTextValue(_pickedContact?.name)
        _binding.dpdCustomerNameMandatory.setTextValue(_pickedContact?.name)
        _binding.dpdCustomerName.setDrawableEnd(
            ContextCompat.getDrawable(
                appContext, if (_pickedContact?.name?.isNotEmpty() == true) R.drawable.ic_arrow_down_blue_100
                else R.drawable.ic_add_blue
            )
        )
        _binding.dpdCustomerNameMandatory.setDrawableEnd(
            ContextCompat.getDrawable(
                appContext, if (_pickedContact?.name.isNullOrEmpty()) R.drawable.ic_add_blue
                else R.drawable.ic_arrow_down_blue_100
            )
        )
    }

    /**
     * Expands or collapses the optional section and swaps the arrow icon and the toggle text to
     * match.
     */
    private fun setShowOptionalInformation(value: Boolean) {
        isShowOptionalInformation = value
        _binding.expandOptionalInformation.visibility = if (isShowOptionalInformation) View.VISIBLE else View.GONE
        val drawable = ContextCompat.getDrawable(
            appContext,
            if (isShowOptionalInformation) R.drawable.ic_arrow_up_blue_100 else R.drawable.ic_arrow_down_blue_100
        )
        _binding.tvInformationOptional.setCompoundDrawablesWithIntrinsicBounds(
            null, /* left */
            null, /* top */
            drawable,
            null /* bottom */
        )
        _binding.tvInformationOptional.text = getString(
            if (isShowOptionalInformation)
                R.string.sembunyikan_informasi_optional else R.string.tampilkan_informasi_optional
        )
    }

    /**
     * The checks run in order, and the first failure stops the submit: a zero total, form
     * validation, a down payment above nominal on a new sale, then a cart mismatch.
     */
    override fun actionSubmit(typeOfSubmit: Int) {
        if (nominal==0.0) {
            showPopupWarning(_binding.coordinator,
                getString(R.string.warning_error_total_transaction_0),
                AppContext.PopupState.ERROR
            )
            return
        }

        if (!formValidation(mandatoryFields)) return // Handler Validation Form

        if (downPayment>nominal && idTransaction == null) {
            showPopupWarning(_binding.coordinator,
                getString(R.string.warning_error_down_payment_not_valid),
                AppContext.PopupState.ERROR
            )
            _binding.etDownPayment.error = getString(R.string.warning_error_down_payment_not_valid)
            return
        }

        // Jika Total Belanja & Modal tidak sesuai dengan Nominal & Total
        if (isNominalNotMatch) {
            (activity as AppActivity).showPopupWarning(_binding.coordinator, getString(R.string.error_message_sesuaikan_nominal),
                AppContext.PopupState.ERROR)
            return
        }

        // A missing date is sent as an empty string.
        val date = _selectedInvoiceDate?.run {
            FormatterUtil.dateToString(this, FormatterUtil.DATE_PATTERN_TO_SERVER())
        } ?: ""
        val status = if (isUnpaidState) "UNPAID" else "PAID"
        val dueDate = _selectedDueDate?.run {
            FormatterUtil.dateToString(this, "yyyy-MM-dd")
        } ?: ""
        // Without a picked contact or payment method, the server default values are sent instead.
        val contact = _pickedContact?.id ?: serverDefaultValue?.contact
        val note = (_binding.etNote.editText?.text).toString().trim()
        val account = selectedPaymentMethod?.id ?: serverDefaultValue?.coaCashBank
        // Example: an unpaid sale with a down payment of 30000 sends totalPaid 30000, while a paid
        // sale sends the whole nominal.
        val totalPaid = if (isUnpaidState) downPayment.toBigDecimal() else nominal.toBigDecimal()
        // Only total is scaled to two decimals. Example: a nominal of 1234.5 is sent as 1234.50.
        val total = nominal.toBigDecimal().setScale(2, RoundingMode.HALF_EVEN)
        val totalModal = modal.toBigDecimal()
        val items = listSelectedProduct

        val bodyModel = EasyTransaction(
            "", "", contact, null, null, null, note, date, dueDate, account, null, null,
            totalPaid, total, null, totalModal, status, null, null, null, null, null, null, null,
            items
        )

        // Jika transaksi edit
        if (typeTransaction != "SALES"
            && !isTransactionBeforeDeleted
            && idTransaction != null) {
            // Editing a record whose type is not SALES first deletes it. On success,
            // requestDeleteTransaction sets isTransactionBeforeDeleted and calls
            // actionSubmit(SUBMIT) again. That second call creates a new sale, because
            // submitTransaction edits only SALES records.
            requestDeleteTransaction()
            return
        }

        // SUBMIT asks for confirmation when the loaded transaction has a connect value.
        // SUBMIT_AND_NEW saves, resets the form and the view model total, stores NOMINAL under
        // MOBILE_CASH_IN in spManager and shows a success popup.
        when(typeOfSubmit) {
            SUBMIT ->
                if (transaction?.connect != null) {
                    ConnectConfirmDialog(ActionConnect.EDIT, object : ConfirmConnectDialogListener {
                        override fun onAction() = submitAction(bodyModel)

                        override fun onActionAndShare() = submitAction(bodyModel, true)

                        override fun onCancel() {/*NotImplemented*/}
                    }).show(childFragmentManager, "dialog_confirm")
                } else submitAction(bodyModel)
            SUBMIT_AND_NEW ->
                submitTransaction(bodyModel) { _ ->
                    declareDefaultValue()
                    ezViewModel.setNominal(0.0)
                    spManager.putString("MOBILE_CASH_IN", "NOMINAL")
                    lifecycleListener?.isFragmentShow(false)
                    (activity as AppActivity).showPopupWarning(_binding.coordinator, getString(R.string.transaksi_berhasil_disimpan))
                }
        }
    }

    /**
     * Handles a successful submit. For a connected transaction with sharing on, the edit is first
     * sent to the partner, which needs a token and an id. Otherwise an edit reports onSuccessEdit,
     * and a new sale resets the form and reports onSuccessCreate.
     */
    private fun submitAction(transaction: EasyTransaction, withShare: Boolean = false) =
        submitTransaction(transaction) { id ->
            if (this.transaction?.connect != null && withShare) {
                // A missing token or id ends here, and no success callback runs.
                val token = (userToken ?: return@submitTransaction)
                id ?: return@submitTransaction

                ezViewModel.requestSendEditPartner(token, id) {
                    if (idTransaction != null)
                        lifecycleListener?.onSuccessEdit(id, "SALES")
                    else {
                        declareDefaultValue()
                        lifecycleListener?.onSuccessCreate(id, "MOBILE_CASH_IN")
                    }
                }
            } else if (idTransaction != null) {
                lifecycleListener?.onSuccessEdit(id ?: return@submitTransaction,
                    "SALES")
            } else {
                declareDefaultValue()
                lifecycleListener?.onSuccessCreate(id, "MOBILE_CASH_IN")
            }
        }

    /**
     * Adds a picked file with its bytes, named unnamed_file when the name is null. A null file is
     * ignored.
     */
    override fun onFileAttachmentRetrieved(filename: String?, file: ByteArray?) {
        if (file != null) {
            listOfAttachmentFile.add(
                AttachmentModel(
                    fileName = filename ?: "unnamed_file",
                    file = file
                ))
            refreshAttachmentList(null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEasyCashInNominalBinding.inflate(inflater, container, false)
        return _binding.root
    }

    /**
     * Order matters here. The adapter is built in initLayout before declareDefaultValue clears its
     * list, and the tabs are created after the defaults. In edit mode the detail request then
     * fills the form and the optional section is opened.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getDefaultValue("MOBILE_CASH_IN")
        calculatorKeyboardManager =
            (activity as EasyAddTransactionActivity).calculatorKeyboardManager
        setupViewModel()
        initLayout()
        initCalculatorLifeCycle()
        declareDefaultValue()
        createTabStatus()
        if (idTransaction != null) {
            requestDetailTransaction()
            actionShowAllInformation()
            setShowOptionalInformation(true)
        }
    }

    /**
     * Inside apply, the labelled this@EasySalesNominalChildFragment is needed, because an
     * unlabelled setNominal or coaList would resolve to ezViewModel's members first.
     */
    private fun setupViewModel() = ezViewModel.apply {
        nominal.observe(viewLifecycleOwner) {
            this@EasySalesNominalChildFragment.setNominal(it)
        }

        liveError.observe(viewLifecycleOwner) {
            if (it != null) {
                showPopupWarning(_binding.coordinator, it.message, AppContext.PopupState.ERROR)
                // The error is reset after display, so each one is shown once.
                ezViewModel.liveError.value = null
            }
        }

        // A new COA list ends the loading state and replaces the local list. The request is sent
        // by getDropListCoa at the end of this method.
        ezViewModel.coaList.observe(viewLifecycleOwner) {
            lifecycleListener?.setLoading(false)
            it?.let { result ->
                this@EasySalesNominalChildFragment.coaList.clear()
                this@EasySalesNominalChildFragment.coaList.addAll(result)
            }
        }
    }.also {
        viewModel.apply {
            // The cart is replaced by each transaction's productLocal, and the counter by the
            // number of transactions.
            liveProductsOfTransaction.observe(viewLifecycleOwner) { transactions ->
                if (transactions != null) {
                    listSelectedProduct.clear()
                    listSelectedProduct.addAll(transactions.map { it.productLocal })
                    setCartCounter(transactions.size)
                    listSelectedProductAdapter.notifyDataSetChanged()
                }
            }
            // Fills the form from a selected transaction. Unlike setTransaction, a default contact
            // is kept here with an empty name rather than cleared.
            liveSelectedTransaction.observe(viewLifecycleOwner) { transaction ->
                if (transaction != null) {
                    selectedPaymentMethod = CashBankResponse(
                        transaction.coaCashBankDesc ?: "", null, transaction.coaCashBank ?: "",
                        "", "", "", "", "", 0L, 0L, 0L, null, null, emptyList(), null, false, ""
                    )
                    _binding.etNote.editText?.setText(transaction.note ?: "")
                    setNominal(transaction.total)
                    setTotalPriceCart(transaction.total)
                    setModal(transaction.totalModal ?: sumOfPurchasePriceSelectedProduct())
                    set_pickedContact(ContactItemModel(
                        id = transaction.contactId ?: "",
                        name = if (transaction.contactId == serverDefaultValue?.contact) ""
                        else transaction.contactName
                    ))
                    setTotalPurchasePriceCart(sumOfPurchasePriceSelectedProduct())
                    actionShowAllInformation()
                    setShowOptionalInformation(true)
                }
            }
        }
        lifecycleListener?.getDropListCoa("MOBILE_CASH_BANK")
    }

    /**
     * The calculator fields suppress the system keyboard, so only the calculator opens. This also
     * sets up the product list, the focus scrolling, the date and contact pickers and the buttons.
     */
    private fun initLayout() {
        _binding.tvCapitalValue.editText?.showSoftInputOnFocus = false
        _binding.etDownPayment.editText?.showSoftInputOnFocus = false
        actionShowAllInformation()
        listSelectedProductAdapter = EzSelectedProductAdapter(
            objects = listSelectedProduct,
            isPurchase = false,
            showActionButton = false,
            showModal = false
        ) { _, _ -> }
        _binding.listProductCart.adapter = listSelectedProductAdapter
        _binding.etDownPayment.editText?.let { addFocusListener(it, _binding.etDownPayment) }
        _binding.etNote.editText?.let { addFocusListener(it, _binding.etNote) }
        _binding.tvInvoiceDate.setOnClickListener {
            showDatePickerDialog(
                _selectedInvoiceDate,
                callback = { date -> set_selectedInvoiceDate(date) })
        }
        _binding.tvDueDate.setOnClickListener {
            // The due date picker opens on the current due date, or else on a new Calendar copied
            // from the invoice date, or else on today. The invoice date is also the earliest date
            // that can be picked.
            val currentDueDate = _selectedDueDate ?:
            (if (_selectedInvoiceDate != null)
                Calendar.getInstance().apply { time = _selectedInvoiceDate!!.time }
            else Calendar.getInstance())
            val minDueDate = _selectedInvoiceDate
            showDatePickerDialog(
                calendar = currentDueDate,
                minDate = minDueDate,
                callback = { date -> set_selectedDueDate(date) }) }
        _binding.dpdCustomerName.setOnClickListener {
            pickCustomer(ContactType.CUSTOMER) {
                set_pickedContact(it)
            } }
        _binding.dpdCustomerNameMandatory.setOnClickListener {
            pickCustomer(ContactType.CUSTOMER) {
                set_pickedContact(it)
            }
        }
        _binding.btnAddProduct.setOnClickListener { addProduct() }
        _binding.btnAddProduct2.setOnClickListener { addProduct() }
        _binding.dpdPaymentMethod.setOnClickListener { showDialogPaymentMethod() }
        _binding.btnExpandOptionalInformation.setOnClickListener {
            setShowOptionalInformation(!isShowOptionalInformation) }
        // Adopts the cart values: the total becomes the cart price sum and the capital the cart
        // purchase sum, then the banner is hidden.
        _binding.btnSesuaikanNominal.setOnClickListener {
            ezViewModel.setNominal(totalPrice)
            setTotalPurchasePriceCart(sumOfPurchasePriceSelectedProduct())
            setModal(totalPurchasePrice)
            setNominalNotMatch(false)
        }
        _binding.btnAddAttachment.setOnClickListener {
            // At most three attachments can be picked.
            if (listOfAttachmentFile.size < 3) pickFileAttachment()
        }
        _binding.btnAddAttachment2.setOnClickListener {
            if (listOfAttachmentFile.size < 3) pickFileAttachment()
        }
        setupAttachmentFileAdapter(_binding.recyclerAttachment, null)
    }

    /**
     * Scrolls the given container into view when the field gains focus.
     */
    private fun addFocusListener(text: EditText, view: View) =
        text.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) lifecycleListener?.scrollView(view)
        }

    /**
     * The error is shown only while the fragment is added.
     */
    private fun showRequestFailed() {
        if (isAdded) onResponseError(getString(R.string.error_connection_failed_and_try_again))
    }

    /**
     * Hides the form before showing the error. Nothing happens once the fragment is detached.
     */
    private fun showDetailFailed() {
        if (!isAdded) return
        _binding.formContainer.visibility = View.GONE
        showRequestFailed()
    }


    private fun requestDetailTransaction() {
        // With no token or no id the detail request is never sent. Unsuccessful responses and
        // failures hide the form and show an error.
        ApiEasyTransaction.getSalesById(
            token = userToken ?: return,
            idTransaction ?: return
        ).enqueue(object : Callback<GeneralResponse<EasyTransaction>> {
            override fun onResponse(
                call: Call<GeneralResponse<EasyTransaction>>,
                response: Response<GeneralResponse<EasyTransaction>>
            ) {
                // A successful response with no data stores null. The form then stays as
                // declareDefaultValue left it.
                if (response.isSuccessful)
                    setTransaction(response.body()?.data)
                else showDetailFailed()
            }

            override fun onFailure(call: Call<GeneralResponse<EasyTransaction>>, t: Throwable) {
                Log.e("Connection Error", t.message.toString())
                showDetailFailed()
            }

        })
    }

    /**
     * Opens the cart picker with the current list. The returned list replaces it, and both cart
     * totals are recomputed.
     */
    private fun addProduct() {
        addProductCart(listSelectedProduct, "MOBILE_CASH_IN") {
            setCartCounter(it.size)
            listSelectedProduct.clear()
            listSelectedProduct.addAll(it)
            listSelectedProductAdapter.notifyDataSetChanged()
            setTotalPriceCart(sumOfPriceSelectedProduct())
            setTotalPurchasePriceCart(sumOfPurchasePriceSelectedProduct())
        }
    }

    /**
     * Edits when an id exists and the type is SALES, and creates a sale otherwise. A missing token
     * returns before loading starts.
     */
    private fun submitTransaction(
        bodyModel: EasyTransaction,
        onSuccessSubmit: (String?) -> Unit
    ) {
        val token = (userToken ?: return)
        lifecycleListener?.setLoading(true)
        val req = if (idTransaction != null && typeTransaction == "SALES") {
            ApiEasyTransaction.editSalesNominal(token, idTransaction ?: "", bodyModel)
        } else ApiEasyTransaction.submitSalesNominal(token, bodyModel)
        req.enqueue(object : Callback<GeneralResponse<String>>{
            override fun onResponse(
                call: Call<GeneralResponse<String>>,
                response: Response<GeneralResponse<String>>
            ) {
                var isUploading = false
                if (isResponseValid(response)) {
                    val id = response.body()?.data
                    // An edit uploads attachments under the existing id and reports that id, not
                    // the response data.
                    if (idTransaction != null && typeTransaction == "SALES") {
                        isUploading = true
                        uploadAttachment(idTransaction!!, "MOBILE_CASH_IN") {
                            onSuccessSubmit(idTransaction)
                            lifecycleListener?.setLoading(false)
                        }
                    } else if (listOfAttachmentFile.size > 0) {
                        // A new sale that has attachments but no returned id never calls
                        // onSuccessSubmit.
                        if (id != null) {
                            isUploading = true
                            uploadAttachment(id, "MOBILE_CASH_IN") {
                                onSuccessSubmit(id)
                                lifecycleListener?.setLoading(false)
                            }
                        }
                    } else {
                        // Without attachments, the success callback runs at once.
                        onSuccessSubmit(id)
                    }

                    if (idTransaction == null && !isUploading) {
                        lifecycleListener?.setLoading(false)
                    }
                }

                // Loading is cleared here unless an attachment upload is still running.
                if (!isUploading) lifecycleListener?.setLoading(false)
            }

            override fun onFailure(call: Call<GeneralResponse<String>>, t: Throwable) {
                lifecycleListener?.setLoading(false)
                // The popup needs the activity, so it is skipped once the fragment is not added.
                if (isAdded)
                    (activity as AppActivity).showPopupWarning(_binding.coordinator,
                        getString(R.string.error_connection_failed_and_try_again),
                        AppContext.PopupState.ERROR)
            }
        })
    }


    companion object {
        /**
         * Stores the id and the type under arg_id and arg_type. Both default to null.
         */
        fun newInstance(idTransaction: String? = null, typeTransaction: String? = null) =
            EasySalesNominalChildFragment().apply {
                arguments = bundleOf(
                    "arg_id" to idTransaction,
                    "arg_type" to typeTransaction
                )
            }
    }

    /**
     * Hides the keyboard first. btn_submit toggles the submit options, and the other two buttons
     * submit and then close them.
     */
    override fun onClick(v: View?) {
        hideSoftInputKeyboard(v)
        when (v?.id) {
            R.id.btn_submit -> setSubmitOptionVisibility(!submitState)
            R.id.btn_submit_to_submit -> {
                actionSubmit(SUBMIT)
                setSubmitOptionVisibility(false)
            }
            R.id.btn_submit_and_new -> {
                actionSubmit(SUBMIT_AND_NEW)
                setSubmitOptionVisibility(false)
            }
        }
    }

    /**
     * Focus opens the shared calculator with the field's current amount and that field's listener.
     * Losing focus hides the calculator if it is visible. Android keeps one focus listener per
     * view, so for the down payment field this listener replaces the one set in initLayout.
     */
    private fun initCalculatorLifeCycle() {
        _binding.tvCapitalValue.editText?.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Posted, so the calculator opens after the current focus change has been
                // dispatched.
                view.post {
                    calculatorKeyboardManager?.openKeyboard(
                        FormatterUtil.currencyToDouble(_binding.tvCapitalValue.editText?.text.toString()),
                        capitalValueCalculatorListener)
                }
            } else if (isCalculatorVisible)
                calculatorKeyboardManager?.setKeyboardVisible(false)
        }
        _binding.etDownPayment.editText?.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                view.post {
                    calculatorKeyboardManager?.openKeyboard(
                        FormatterUtil.currencyToDouble(_binding.etDownPayment.editText?.text.toString()),
                        downPaymentCalculatorListener)
                }
            } else if (isCalculatorVisible)
                calculatorKeyboardManager?.setKeyboardVisible(false)
        }
    }

    /**
     * Paid is index 0 and unpaid is index 1, matching setUnpaidState. The listener is added after
     * both tabs, so adding them does not change the unpaid state.
     */
    private fun createTabStatus() {
        val paid = _binding.tabInvoiceStatus.newTab().also { it.text = getString(R.string.lunas) }
        val unpaid = _binding.tabInvoiceStatus.newTab().also {
            it.id = statusUnpaidId
            it.text = getString(R.string.belum_lunas)
        }
        _binding.tabInvoiceStatus.addTab(paid)
        _binding.tabInvoiceStatus.addTab(unpaid)
        _binding.tabInvoiceStatus.addOnTabSelectedListener(tabStatusListener)
    }

    /**
     * Resets the form. The cart counter is zeroed first, so the later mismatch checks hide the
     * banner. Nominal is zeroed before the down payment, so its cap uses 0. Both dates start at
     * today.
     */
    private fun declareDefaultValue() {
        _binding.tvCapitalValue.editText?.setText(
            getString(R.string.dynamic_currency, "0"))
        setCartCounter(0)
        setFileCounter(0)
        setNominal(0.0)
        setModal(0.0)
        setDownPayment(0.0)
        setShowOptionalInformation(false)

        setUnpaidState(false)
        set_selectedInvoiceDate(Calendar.getInstance())
        set_selectedDueDate(Calendar.getInstance())
        selectedPaymentMethod = null
        _binding.etNote.editText?.setText("")
        set_pickedContact(null)
        removeAllList()
        _binding.formContainer.visibility = View.VISIBLE
    }

    /**
     * Clears only the product list. Attachments are left as they are.
     */
    private fun removeAllList() {
        listSelectedProduct.clear()
        listSelectedProductAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the invoice details, the divider and the optional information sections.
     */
    private fun actionShowAllInformation() {
        _binding.layoutInformationInvoice.visibility = View.VISIBLE
        _binding.dividerAdditionalInformation.visibility = View.VISIBLE
        _binding.layoutOptionalInformation.visibility = View.VISIBLE
    }

    /**
     * Opening the options clears focus from both calculator fields. Their focus listeners then
     * hide the calculator if it is visible.
     */
    private fun setSubmitOptionVisibility(value: Boolean) {
        submitState = value
        if (value) {
            hideSoftInputKeyboard()
            _binding.etDownPayment.clearFocus()
            _binding.tvCapitalValue.clearFocus()
        }
    }

    /**
     * Deletes the current id through ApiCashIn as a one-item IdsBody. With no token or no id,
     * nothing is sent.
     */
    private fun requestDeleteTransaction() {
        ApiCashIn.deleteOtherIncomes(
            token = userToken ?: return,
            IdsBody(listOf(idTransaction ?: return))
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // If the delete fails or returns an error, nothing is resubmitted and an error
                // is shown.
                if (response.isSuccessful) {
                    isTransactionBeforeDeleted = true
                    actionSubmit(SUBMIT)
                } else showRequestFailed()
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("Connection failure", t.message.toString())
                showRequestFailed()
            }

        })
    }

    /**
     * The banner puts the entered values next to the cart values: the sale total nominal against
     * totalPrice, and the capital modal against totalPurchasePrice.
     */
    private fun setupLayoutSesuaikanNominal() {
        _binding.txtLabelSesuaikan.setStyledText(getString(R.string.penjualan_titik_2))
        _binding.txtPrevValueSesuaikan.setStyledText(getString(R.string.dynamic_currency,
            FormatterUtil.doubleToSeparateNumber(nominal)))
        _binding.txtNextValueSesuaikan.setStyledText(getString(R.string.dynamic_currency,
            FormatterUtil.doubleToSeparateNumber(totalPrice)))

        _binding.txtLabelSesuaikanModal.setStyledText(getString(R.string.modal_titik_2))
        _binding.txtPrevValueSesuaikanModal.setStyledText(getString(R.string.dynamic_currency,
            FormatterUtil.doubleToSeparateNumber(modal)))
        _binding.txtNextValueSesuaikanModal.setStyledText(getString(R.string.dynamic_currency,
            FormatterUtil.doubleToSeparateNumber(totalPurchasePrice)))
    }
}

/*
 * Runs the form that records or edits an "other income" cash-in, made of a date, a receiving
 * pocket, an income type, a note and an amount held in the shared view model. On view creation the
 * form is reset, and then the code loads stored and server top categories into a chip group. It
 * also loads the full income-type list into an adapter, and into the chips when none exist yet,
 * and fetches the existing transaction when an id was given. The chips, the list dialog and the
 * adapter all write one shared selected income type. Submitting checks the amount and then creates
 * or updates through ApiCashIn. A transaction of another type is deleted first and then created
 * again as other income.
 */
package com.quatador.kakutor.ui.home.module.easymode.income

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.easy.ChipAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.databaseV2.entities.TopCategoryData
import com.quatador.kakutor.databinding.FragmentEasyOtherIncomeBinding
import com.quatador.kakutor.dialog.SimpleListDialogV2
import com.quatador.kakutor.http.api.ApiCashIn
import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.request.OtherIncomeBody
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.ui.home.module.easymode.context.EasyChildFragmentContext
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.IconUtil
import com.quatador.kakutor.util.ResourceUtil
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

class EasyOtherIncomeChildFragment : EasyChildFragmentContext() {

    /**
     * Assigned in onCreateView. The property setters below write to it, so none of them may be
     * assigned before the view exists.
     */
    private lateinit var _binding: FragmentEasyOtherIncomeBinding
    /**
     * A null value is stored but leaves the picker text unchanged, so the picker keeps whatever
     * date it showed last.
     */
    private var _selectedInvoiceDate: Calendar? = null
        set(value) {
            field = value
            if (value != null) {
                _binding.datePickerActions.setTextValue(FormatterUtil.dateToShortString(value))
            }
        }
    /**
     * The setter reveals the label and the arrow icon for every value, including null, so clearing
     * the selection does not hide them again.
     */
    private var _incomeTypeSelected: SimpleModel? = null
        set(value) {
            field = value
            _binding.apply {
                tvLabel.visibility = View.VISIBLE
                icEnd.setImageDrawable(
                    ContextCompat.getDrawable(
                        appContext,
                        R.drawable.ic_arrow_down_blue_100
                    )
                )
                icEnd.visibility = View.VISIBLE
            }
        }
    /**
     * Mirrors the shared view-model amount through the observer in setupViewModel. actionSubmit
     * reads it, and declareDefaultValue zeroes it locally.
     */
    private var nominal: Double = 0.0

    private var transactionNominal: Double? = null

    /**
     * A null value, or one with an empty value, shows an empty field with the add icon. Any other
     * value shows its text with the dropdown arrow.
     */
    override var selectedPaymentMethod: CashBankResponse? = null
        set(value) {
            field = value
            _binding.apply {
                dpdRecipientPocket.setTextValue(field?.value ?: "")
                dpdRecipientPocket.setDrawableEnd(
                    ContextCompat.getDrawable(
                        appContext,
                        if (field?.value.isNullOrEmpty()) R.drawable.ic_add_blue else R.drawable.ic_arrow_down_blue_100
                    )
                )
            }
        }
    private lateinit var incomeTypesAdapter: ChipAdapter
    /**
     * Filled by handleGetIncomeType and shared by reference with the chip adapter and the list
     * dialog, so it is cleared and refilled in place rather than replaced.
     */
    private val _incomeTypes: MutableList<SimpleModel> = mutableListOf()

    override fun onFileAttachmentRetrieved(filename: String?, file: ByteArray?) {
        // A null byte array adds nothing. A missing name falls back to "unnamed_file".
        file?.let {
            val attachment = AttachmentModel(
                fileName = filename ?: "unnamed_file",
                file = it
            )
            listOfAttachmentFile.add(attachment)
        }
    }

    override fun actionSubmit(typeOfSubmit: Int) {
        // An unset date becomes an empty string rather than blocking the submit.
        val date = _selectedInvoiceDate?.let { date ->
            FormatterUtil.dateToString(date, FormatterUtil.DATE_PATTERN_TO_SERVER())
        } ?: ""
        // The picked type wins, then the server default other-income account, then an empty
        // string. The pocket id on the next line follows the same order with the default cash-bank
        // account.
        val incomeType = _incomeTypeSelected?.id ?: serverDefaultValue?.coaOtherIncomes ?: ""
        val cashBankId = selectedPaymentMethod?.id ?: serverDefaultValue?.coaCashBank ?: ""
        val nominal = nominal
        val note = _binding.etNote.editText?.text.toString()

        // The amount check runs before anything else, so a zero amount never triggers the delete
        // or any request.
        if (nominal <= 0.0) {
            (activity as AppActivity).showPopupWarning(
                _binding.coordinator,
                getString(R.string.warning_error_total_transaction_0),
                AppContext.PopupState.ERROR
            )
            return
        }
        val formObject = OtherIncomeBody(
            invoiceId = idTransaction,
            invoiceDate = date,
            depositTo = cashBankId,
            incomeType = incomeType,
            description = note,
            paymentValue = nominal
        )
        // When editing a transaction of another type, it is deleted first.
        // requestDeleteTransaction then sets the flag and calls back here with SUBMIT, so this
        // branch runs only once per conversion. The original submit kind is dropped in favour of
        // SUBMIT.
        if ((typeTransaction != "OTHER_INCOME" && !isTransactionBeforeDeleted) && idTransaction != null) {
            requestDeleteTransaction()
            return
        }
        when (typeOfSubmit) {
            // A converted transaction still has an id, so it reports as an edit, with the id
            // returned by the create call.
            SUBMIT ->
                requestSubmitOtherIncome(formObject) { transactionId ->
                    if (idTransaction != null) {
                        lifecycleListener?.onSuccessEdit(transactionId, "OTHER_INCOME")
                    } else {
                        declareDefaultValue()
                        lifecycleListener?.onSuccessCreate(transactionId, "OTHER_INCOME")
                    }
                }

            // Submit-and-new ignores the returned id. It zeroes the shared amount, asks the host
            // to hide the fragment, and resets the form.
            SUBMIT_AND_NEW ->
                requestSubmitOtherIncome(formObject) {
                    ezViewModel.setNominal(0.0)
                    lifecycleListener?.isFragmentShow(false)
                    declareDefaultValue()
                }
        }
    }

    companion object {
        fun newInstance(
            idTransaction: String? = null,
            typeTransaction: String? = null
        ): EasyOtherIncomeChildFragment = EasyOtherIncomeChildFragment().also {
            // Null id and type are stored as null entries under "arg_id" and "arg_type".
            it.arguments = bundleOf("arg_id" to idTransaction, "arg_type" to typeTransaction)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEasyOtherIncomeBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding.etNote.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                lifecycleListener?.scrollView(_binding.etNote)
            }
        }
        _binding.dpdRecipientPocket.setOnClickListener {
            showDialogPaymentMethod()
        }
        _binding.datePickerActions.setOnClickListener {
            showDatePickerDialog { _selectedInvoiceDate = it }
        }
        _binding.dpdIncomeType.setOnClickListener {
            showIncomeTypeDialog()
        }
        incomeTypesAdapter = ChipAdapter(_incomeTypes) {
            _incomeTypeSelected = it
        }
        _binding.rcIncomeType.adapter = incomeTypesAdapter

        // The form is reset before the loads start, so a detail response that arrives later
        // overwrites the defaults and is not overwritten by them.
        declareDefaultValue()

        // Both category loads run after the adapter is created above, because handleGetIncomeType
        // notifies that lateinit adapter.
        requestGetTopCategory()
        requestGetIncomeType()
        setupViewModel()
        getDefaultValue("MOBILE_CASH_IN")
        // The existing transaction is fetched only in edit mode, that is, when an id was supplied.
        idTransaction?.let {
            getDetailOtherIncome()
        }
    }

    private fun declareDefaultValue() {
        // Today's date goes through the setter, so the picker shows it straight away.
        _selectedInvoiceDate = Calendar.getInstance()
        nominal = 0.0
        selectedPaymentMethod = null
        _incomeTypeSelected = null
        // clearChip unchecks and restyles the chips without removing them, so the category list
        // survives a reset.
        clearChip(_binding.chipGroup)
        _binding.etNote.editText?.setText("")
    }

    private fun setupViewModel() {
        // Each emission ends the loading state. A non-null list replaces the contents of coaList
        // in place.
        ezViewModel.coaList.observe(viewLifecycleOwner) {
            lifecycleListener?.setLoading(false)
            it?.let { list ->
                coaList.clear()
                coaList.addAll(list)
            }
        }
        ezViewModel.nominal.observe(viewLifecycleOwner) { total ->
            nominal = total
        }
        // Starts the cash-in account fetch whose result arrives through the coaList observer
        // above.
        lifecycleListener?.getDropListCoa("MOBILE_CASH_IN")
    }

    private fun showAllInformation() {
        _binding.apply {
            layoutAdditionalInformation.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        hideSoftInputKeyboard(v)

        when (v?.id) {
            R.id.btn_submit -> {
                // The main button only toggles the submit options. The two option buttons submit
                // and then close them.
                setSubmitOptionVisibility(!submitState)
            }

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

    private fun setSubmitOptionVisibility(visible: Boolean) {
        // submitState is what the main button's toggle reads on its next tap.
        submitState = visible
        if (visible) {
            hideSoftInputKeyboard()
        }
    }

    private fun showIncomeTypeDialog() {
        hideSoftInputKeyboard()
        SimpleListDialogV2(
            getString(R.string.tipe_pendapatan_wcaps),
            _incomeTypes,
            ContextCompat.getDrawable(appContext, R.drawable.ic_list_blue)
        ) {
            // The picked type becomes the selection. A chip whose label matches is checked,
            // otherwise a new checked chip goes in at the front. Chips are matched by label, not
            // by id.
            _incomeTypeSelected = it
            if (checkChipIfExist(_binding.chipGroup, _incomeTypeSelected!!.value.toString())) {
                val chip =
                    _binding.chipGroup.getChildAt(
                        getChipIndex(
                            _binding.chipGroup,
                            _incomeTypeSelected!!.value.toString()
                        )
                    ) as Chip
                setChipState(chip, true, _incomeTypeSelected!!.value)
            } else {
                addChip(it.id.toString(), it.value.toString(), 0, true)
            }
        }.show(childFragmentManager, "dialog_income_type")
    }

    private fun getDetailOtherIncome() {
        // Returns silently without a token or an id.
        val token = userToken ?: return
        val idTransaction = idTransaction ?: return
        ApiCashIn.getOtherIncome(token, idTransaction).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A non-success response is ignored, so the form keeps its defaults.
                if (response.isSuccessful) {
                    handleDataResponse(response.body())
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (!isAdded) return
                Log.e(
                    "Connection Error",
                    getString(R.string.error_connection_failed_and_try_again)
                )
                (activity as? AppActivity)?.showSnackbar(
                    getString(R.string.error_connection_failed_and_try_again),
                    getString(R.string.suggest_to_try_again)
                ) {
                    // The snackbar action retries the same request.
                    getDetailOtherIncome()
                }
            }
        })
    }

    private fun handleDataResponse(body: ResponseBody?) {
        body ?: return
        if (!isAdded) {
            // Nothing is shown while the fragment is not attached
            return
        }

        // Convert response body to JSONObject
        val responseJson = try {
            JSONObject(body.string())
        } catch (ex: Exception) {
            Log.e(TAG, "convert response to json", ex)
            null
        }

        responseJson?.let { json ->
            // Extract data from JSON, exit if missing or invalid
            val dataObject = try {
                // A missing or non-object "data" logs the error and leaves the form untouched.
                json.getJSONObject("data")
            } catch (ex: JSONException) {
                Log.e(TAG, "getting data from json", ex)
                return
            }

            // Convert date to Calendar format
            val selectedInvoiceDate = FormatterUtil.stringToCalendar(
                dataObject.getStringFromJson("date"),
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            )?.let { calendar ->
                _soz?.formatFromServer(calendar.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            }?.let { formattedDate ->
                FormatterUtil.stringToCalendar(formattedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            }

            // Extract relevant transaction details
            val incomeType = dataObject.getStringFromJson("incomeType")
            val incomeTypeDesc = dataObject.getStringFromJson("incomeTypeDesc")
            val cashBankId = dataObject.getStringFromJson("to")
            val cashBankIdDesc = dataObject.getStringFromJson("toDesc")
            val note = dataObject.getStringFromJson("note")
            val nominal = dataObject.getDoubleFromJson("total")
            transactionNominal = nominal

            // Set selected transaction details
            selectedPaymentMethod = CashBankResponse(
                cashBankIdDesc,
                null,
                cashBankId,
                "",
                "",
                "",
                "",
                "",
                0L,
                0L,
                0L,
                null,
                null,
                emptyList(),
                null,
                false,
                ""
            )
            _incomeTypeSelected = SimpleModel(id = incomeType, value = incomeTypeDesc)

            // The same label match as in the dialog. An existing chip is checked in place,
            // otherwise the type is added as a checked chip at position 0.
            if (checkChipIfExist(_binding.chipGroup, _incomeTypeSelected!!.value.toString())) {
                val chip =
                    _binding.chipGroup.getChildAt(
                        getChipIndex(
                            _binding.chipGroup,
                            _incomeTypeSelected!!.value.toString()
                        )
                    ) as Chip
                setChipState(chip, true, _incomeTypeSelected!!.value)
            } else {
                addChip(
                    _incomeTypeSelected!!.id.toString(),
                    _incomeTypeSelected!!.value.toString(),
                    0,
                    true
                )
            }

            _binding.etNote.editText?.setText(note)
            // The amount goes through the shared view model, whose observer copies it back into
            // nominal for actionSubmit.
            ezViewModel.setNominal(nominal)

            // Update UI with additional information
            _selectedInvoiceDate = selectedInvoiceDate
            // The additional-information section is revealed only when an existing transaction is
            // loaded.
            showAllInformation()
            ezViewModel.setNominal(nominal)
        }
    }


    private fun requestSubmitOtherIncome(
        formObject: OtherIncomeBody,
        onSuccess: (transactionId: String) -> Unit
    ) {
        val token = userToken ?: return
        lifecycleListener?.setLoading(true)
        // A new transaction, or one being converted from another type, uses the create call. Only
        // an existing other-income transaction is updated.
        val request = if (idTransaction == null || typeTransaction != "OTHER_INCOME") {
            ApiCashIn.submitOtherIncome(token, formObject)
        } else {
            ApiCashIn.updateOtherIncome(token, formObject)
        }
        request.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val validResponse = isResponseValid(response)
                if (validResponse) {
                    (activity as AppActivity).showPopupWarning(
                        _binding.coordinator,
                        getString(R.string.success_submit_transaction),
                    )
                    if (isResponseValid(response)) {
                        // On an update the known id is passed on, because the body is not read for
                        // an id.
                        if (idTransaction != null && typeTransaction == "OTHER_INCOME") {
                            // Editing returns without resetting the loading state
                            onSuccess(idTransaction.orEmpty())
                            return
                        } else {
                            val json = try {
                                response.body()?.string()?.let { JSONObject(it) }
                            } catch (ex: JSONException) {
                                Log.e(TAG, "Getting data from json", ex)
                                null
                            }
                            json?.let {
                                try {
                                    // On a create, the first element of the "data" array is taken
                                    // as the new transaction id. If the body has no such array,
                                    // onSuccess is not called.
                                    it.getArrayFromJson("data") { data ->
                                        onSuccess(data.getString(0))
                                    }
                                } catch (ex: JSONException) {
                                    Log.e(TAG, "Getting data from json", ex)
                                }
                            }
                        }
                    }
                    lifecycleListener?.setLoading(false)
                }
                lifecycleListener?.setLoading(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                lifecycleListener?.setLoading(false)
                // The loading state is always cleared, but the popup is shown only while the
                // fragment is attached.
                if (!isAdded) return
                (activity as AppActivity).showPopupWarning(
                    _binding.coordinator,
                    getString(R.string.error_connection_failed_and_try_again),
                    AppContext.PopupState.ERROR
                )
            }
        })
    }

    private fun requestGetTopCategory() {
        // Without a token, neither the stored categories nor the server ones are loaded.
        val token = userToken ?: return

        // Stored top categories are shown first as unchecked chips, before the server answers.
        viewModel.getDataTopCategory("CASH_IN_INCOME_TYPE") { topCategory ->
            if (!isAdded) return@getDataTopCategory

            _binding.chipGroup.removeViewInLayout(_binding.chipGroup)
            topCategory.forEach {
                addChip(it.coaId, it.coaName, null, false)
            }

        }
        ApiCashIn.getCashInTopCategory(token, 5).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (isResponseValid(response)) {
                    // A valid answer refreshes the stored categories and then rebuilds the chips
                    // from them in handleGetTopCategory.
                    handleGetTopCategory(response.body())
                }
                lifecycleListener?.setLoading(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                lifecycleListener?.setLoading(false)
                activity?.let {
                    // No snackbar is shown once the activity is destroyed. The loading state has
                    // already been cleared above.
                    if (it.isDestroyed) return
                    (it as AppActivity).showSnackbar(
                        getString(R.string.error_connection_failed_and_try_again),
                        getString(R.string.suggest_to_try_again)
                    ) {
                        requestGetTopCategory()
                    }
                }
            }
        })
    }

    internal fun requestGetIncomeType() {
        val token = userToken ?: return
        lifecycleListener?.setLoading(true)
        // Runs in the fragment's lifecycleScope. Any exception from the call or from parsing
        // clears the loading state and offers a retry.
        lifecycleScope.launch {
            try {
                val response = ApiCoa.getDropList(token, "CASH_IN_INCOME_TYPE")
                if (isResponseValid(response)) {
                    handleGetIncomeType(response.body())
                }
                lifecycleListener?.setLoading(false)

            } catch (e: Exception) {
                lifecycleListener?.setLoading(false)
                activity?.let {
                    if (it.isDestroyed) return@let
                    (it as AppActivity).showSnackbar(
                        getString(R.string.error_connection_failed_and_try_again),
                        getString(R.string.suggest_to_try_again)
                    ) {
                        requestGetIncomeType()
                    }
                }
            }
        }
    }

    private fun showDeleteError() {
        // The error is shown only while the fragment is attached.
        if (isAdded) onResponseError(getString(R.string.error_connection_failed_and_try_again))
    }

    private fun requestDeleteTransaction() {
        val token = userToken ?: return
        val idTransaction = idTransaction ?: return

        // A failed delete shows an error, so the converted submit never runs and the loading state
        // is not touched here.
        ApiEasyTransaction.deleteSales(token, idTransaction).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // Marking the transaction deleted before resubmitting lets actionSubmit skip
                    // the delete branch and go on to create it as other income.
                    isTransactionBeforeDeleted = true
                    actionSubmit(SUBMIT)
                } else {
                    showDeleteError()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("Connection failure", t.message.toString())
                showDeleteError()
            }
        })
    }

    private fun handleGetTopCategory(body: ResponseBody?) {
        body ?: return
        val res = try {
            JSONObject(body.string())
        } catch (ex: Exception) {
            Log.e(TAG, "Can't convert to JSONObject", ex)
            null
        }
        res?.let {
            try {
                it.getArrayFromJson("data") { json ->
                    for (i in 0 until json.length()) {
                        val item = json.getJSONObject(i)
                        // A missing field throws JSONException, which the outer catch logs. Items
                        // after the failing one are then neither stored nor shown.
                        val trxCount = item.getInt("trxCount")
                        val coaId = item.getString("coaId")
                        val coaName = item.getString("coaName")
                        val companyId = item.getString("companyId")
                        val iconDefault = item.getString("iconDefault")
                        val data = TopCategoryData(
                            "CASH_IN_INCOME_TYPE",
                            companyId,
                            trxCount,
                            coaId,
                            coaName,
                            iconDefault
                        )
                        // Each server item is saved when no stored row exists for its coaId under
                        // this type. Otherwise the stored row is updated.
                        viewModel.getDataTopCategoryById(data.coaId, data.typeData) { isNotExist ->
                            if (isNotExist) {
                                viewModel.saveTopCategory(data)
                            } else {
                                viewModel.updateTopCategory(data)
                            }
                        }
                    }

                    viewModel.getDataTopCategory("CASH_IN_INCOME_TYPE") { topCategory ->
                        // The chips are cleared only when stored top categories replace them (the
                        // callback never runs for none), so the income-type chips stay otherwise,
                        // whichever answer came first.
                        _binding.apply {
                            chipGroup.removeAllViews()
                        }
                        topCategory.forEach {
                            if (isAdded) {
                                addChip(it.coaId, it.coaName, null, false)
                            }
                        }
                        // After the rebuild, the current selection is checked again, by checking
                        // its chip or adding it at the front, so a type picked before the answer
                        // arrived stays checked.
                        _incomeTypeSelected?.let {
                            if (checkChipIfExist(
                                    _binding.chipGroup,
                                    _incomeTypeSelected!!.value.toString()
                                )
                            ) {
                                val chip =
                                    _binding.chipGroup.getChildAt(
                                        getChipIndex(
                                            _binding.chipGroup,
                                            _incomeTypeSelected!!.value.toString()
                                        )
                                    ) as Chip
                                setChipState(chip, true, _incomeTypeSelected!!.value)
                            } else {
                                addChip(
                                    _incomeTypeSelected!!.id.toString(),
                                    _incomeTypeSelected!!.value.toString(),
                                    0,
                                    true
                                )
                            }
                        }
                    }
                }
            } catch (ex: JSONException) {
                Log.e(TAG, "Getting data from json", ex)
            }
        }
    }

    internal fun handleGetIncomeType(body: ResponseBody?) {
        // The list is emptied before the null check, so a null body leaves no income types, and
        // the adapter is not notified in that case.
        _incomeTypes.clear()
        body ?: return
        val res = try {
            JSONObject(body.string())
        } catch (ex: Exception) {
            Log.e(TAG, "Can't convert to JSONObject", ex)
            null
        }

        res?.let {
            try {
                it.getArrayFromJson("data") { json ->
                    for (i in 0 until json.length()) {
                        val item = json.getJSONObject(i)
                        // Walks the "subs" of every "data" entry. The sub entries, not the
                        // parents, become the selectable types, each with its icon looked up from
                        // "iconDefault".
                        item.getArrayFromJson("subs") { subJson ->
                            for (j in 0 until subJson.length()) {
                                val subItem = subJson.getJSONObject(j)
                                subItem.getStringFromJson("key") { key ->
                                    val value = subItem.getStringFromJson("value")
                                    val icon = IconUtil.getIconWithIdCategory(
                                        subItem.getStringFromJson("iconDefault")
                                    )
                                    val data = SimpleModel(
                                        id = key,
                                        value = value,
                                        icon = icon
                                    )
                                    _incomeTypes.add(data)
                                }
                            }
                        }
                    }
                }

                // The full list fills the chips only when no chips are present yet, for example
                // when neither stored nor server top categories have been added.
                if (_binding.chipGroup.childCount < 1) {
                    _binding.apply {
                        chipGroup.removeViewInLayout(chipGroup)
                    }
                    _incomeTypes.forEach {
                        addChip(it.id.toString(), it.value.toString(), null, false)
                    }
                }
                // The adapter shares _incomeTypes, so this notify is what makes it show the new
                // list.
                incomeTypesAdapter.notifyDataSetChanged()
            } catch (ex: JSONException) {
                Log.e(TAG, "Getting data from json", ex)
            }
        }
    }

    private fun addChip(
        itemId: String,
        itemValue: String,
        position: Int? = null,
        checked: Boolean
    ) {
        val chip = Chip(appContext)
        chip.isClickable = true
        chip.isCheckable = true
        chip.isCheckedIconVisible = false
        // Styling runs before the chip is added to the group, so the reset loop in setChipState
        // covers only the chips already present.
        setChipState(chip, checked, itemValue)

        chip.setOnClickListener {
            // A tap that leaves the chip checked selects this type, and one that leaves it
            // unchecked clears the selection. The restyle then unchecks every other chip.
            _incomeTypeSelected = if (chip.isChecked) {
                (SimpleModel(id = itemId, value = itemValue))
            } else {
                null
            }
            setChipState(chip, chip.isChecked, itemValue)
        }

        // A null position appends at the end. Position 0 puts a selected type in front of the top
        // categories.
        if (position == null) {
            _binding.chipGroup.addView(chip)
        } else {
            _binding.chipGroup.addView(chip, position)
        }
    }

    private fun checkChipIfExist(chipGroup: ChipGroup, chipText: String): Boolean {
        for (i in 0 until chipGroup.childCount) {
            val chip = chipGroup.getChildAt(i) as? Chip
            // Matches on the displayed label only.
            if (chip?.text.toString() == chipText) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the first chip whose label matches, or 0 when none does. The callers use it only
     * after checkChipIfExist has returned true.
     */
    private fun getChipIndex(chipGroup: ChipGroup, chipText: String): Int {
        val childCount = chipGroup.childCount
        var index = 0

        for (i in 0 until childCount) {
            val chip = chipGroup.getChildAt(i) as? Chip
            if (chip?.text.toString() == chipText) {
                index = i
                break
            }
        }

        return index
    }

    /**
     * Every chip in the group is reset to the unchecked style first, and then only the target chip
     * gets the requested state. For example, with chips A, B and C where B is checked, calling
     * setChipState(C, true, ...) leaves only C checked.
     */
    private fun setChipState(chip: Chip, checked: Boolean, label: String?) {
        for (i in 0 until _binding.chipGroup.childCount) {
            val chipItem = _binding.chipGroup.getChildAt(i) as? Chip
            chipItem?.let {
                it.isChecked = false
                it.setChipBackgroundColorResource(R.color.white)
                it.setChipStrokeColorResource(R.color.blue_50)
                it.chipStrokeWidth = 2f
            }
            chip.setRippleColorResource(R.color.blue_20)
            chipItem?.setTextColor(ResourceUtil.getColor(requireContext(), R.color.blue_50))
        }
        // A null or empty label keeps the chip's current text.
        if (!label.isNullOrEmpty()) chip.text = label
        chip.apply {
            isEnabled = true
            isChecked = checked
            if (checked) {
                setChipBackgroundColorResource(R.color.blue_100)
                setChipStrokeColorResource(R.color.blue_100)
                setTextColor(ResourceUtil.getColor(requireContext(), R.color.white))
                setChipIconTintResource(R.color.white)
            } else {
                setChipBackgroundColorResource(R.color.white)
                setChipStrokeColorResource(R.color.blue_50)
                chipStrokeWidth = 2f
                setRippleColorResource(R.color.blue_20)
                setTextColor(ResourceUtil.getColor(requireContext(), R.color.blue_50))
            }
        }
    }

    /**
     * Each chip is restyled as unchecked with its own text, so no labels change. The result is
     * always 0.
     */
    private fun clearChip(chipGroup: ChipGroup): Int {
        val childCount = chipGroup.childCount

        for (i in 0 until childCount) {
            val chip = chipGroup.getChildAt(i) as? Chip ?: continue
            setChipState(chip, false, chip.text.toString())
        }

        return 0
    }
}

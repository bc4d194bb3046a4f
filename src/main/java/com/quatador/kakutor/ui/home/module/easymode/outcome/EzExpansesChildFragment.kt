/*
 * A form for recording one outgoing cash expense: it loads the expense categories, shows them as
 * selectable chips, can prefill itself from an existing transaction, and posts the result to the
 * cash-out API. The category lists come from three independent requests that each append to
 * _outcomeTypes. Chips are built only by whichever answer finds the chip group empty, except that
 * the top-category answer replaces them. At submit, the selected type's membership in
 * listSubsOther decides between an other-cost body and an expenses-cost body. When an edit changes
 * that kind, the old record is deleted first, and isTransactionBeforeDeleted then turns the
 * resubmission into a create.
 */
package com.quatador.kakutor.ui.home.module.easymode.outcome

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
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.databaseV2.entities.TopCategoryData
import com.quatador.kakutor.databinding.FragmentEzExpansesBinding
import com.quatador.kakutor.dialog.SimpleListDialogV2
import com.quatador.kakutor.http.api.ApiCashOut
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.request.ExpensesCostBody
import com.quatador.kakutor.model.request.OtherCostBody
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.ui.home.module.easymode.EasyAddTransactionActivity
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

/**
 * Built through newInstance; when the inherited idTransaction and typeTransaction mark an existing
 * EXPENSES_COST or OTHER_COST entry, the form is filled for editing instead of starting empty.
 */
class EzExpansesChildFragment: EasyChildFragmentContext() {

    /**
     * Assigned in onCreateView, so the property setters below, which write into views, must not
     * run before the view exists.
     */
    private lateinit var _binding: FragmentEzExpansesBinding

    /**
     * Selected expense type; every assignment, including null from declareDefaultValue, makes the
     * label and the arrow icon visible.
     */
    private var _outcomeTypeSelected: SimpleModel? = null
        set(value) {
            field = value
            _binding.apply {
                tvLabel.visibility = View.VISIBLE
                icEnd.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_arrow_down_blue_100))
                icEnd.visibility = View.VISIBLE
            }
        }

    /**
     * Setting null clears the date field; otherwise the field shows the short date form, while
     * submission later uses the server pattern.
     */
    private var _selectedInvoiceDate: Calendar? = null
        set(value) {
            field = value
            if (value == null) {
                _binding.tvInvoiceDate.setTextValue(null)
            } else _binding.tvInvoiceDate.setTextValue(FormatterUtil.dateToShortString(_selectedInvoiceDate!!))
        }

    /**
     * Kept in step with ezViewModel.nominal by the observer in setupViewModel; actionSubmit sends
     * it as the paid amount.
     */
    private var nominal = 0.0
    /**
     * Paid amount of the transaction being edited, stored when the detail response is parsed.
     */
    private var transactionNominal: Double? = null
    /**
     * Types from the other-outcome request; actionSubmit treats a selection found here as an other
     * cost.
     */
    private val listSubsOther = mutableListOf<SimpleModel>()
    private val listSubsOutcome = mutableListOf<SimpleModel>()
    /**
     * Union of both type lists feeding the selection dialog; its order depends on which of the two
     * responses is handled first.
     */
    private val _outcomeTypes = mutableListOf<SimpleModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEzExpansesBinding.inflate(inflater, container, false)
        return _binding.root
    }

    /**
     * The requests fired here are asynchronous, so their results land after the defaults are set
     * and may overwrite them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requestCoa()
        initiateLayout()
        declareDefaultValue()
        setupViewModel()
        getDefaultValue("MOBILE_CASH_OUT")

        // Only these two types can be loaded back into this form; any other type opens an empty
        // form even with an id.
        if (idTransaction != null && (typeTransaction == "EXPENSES_COST" || typeTransaction == "OTHER_COST")) {
            requestGetDetailTransaction()
        }
    }

    /**
     * A null file is ignored; a missing name becomes unnamed_file so the attachment can still be
     * sent.
     */
    override fun onFileAttachmentRetrieved(filename: String?, file: ByteArray?) {
        if (file != null) {
            val attachment = AttachmentModel(file = file, fileName = filename ?: "unnamed_file")
            listOfAttachmentFile.add(attachment)
        }
    }

    /**
     * _outcomeTypes is emptied before the three requests because each of them appends to it rather
     * than replacing it.
     */
    private fun requestCoa() {
        _outcomeTypes.clear()
        requestGetTopCategory()
        requestGetOutcomeType()
        requestGetOtherOutcomeType()
    }

    private fun setupViewModel() {
        // Every emission ends the loading state; a null list leaves the previous coaList contents
        // in place.
        ezViewModel.coaList.observe(viewLifecycleOwner){
            lifecycleListener?.setLoading(false)

            if (it != null) {
                coaList.clear()
                coaList.addAll(it)
            }
        }
        ezViewModel.nominal.observe(viewLifecycleOwner) { nominal = it }
        // Asks the host to load the dropdown accounts for MOBILE_CASH_OUT, which the observer
        // above then receives.
        lifecycleListener?.getDropListCoa("MOBILE_CASH_OUT")
    }

    /**
     * Besides storing the account, the setter shows its name and switches the end icon: add icon
     * when there is no name, arrow when there is one.
     */
    override var selectedPaymentMethod: CashBankResponse? = null
    set(value) {
        field = value
        _binding.dpdPaymentMethod.setTextValue(selectedPaymentMethod?.value ?: "")
        _binding.dpdPaymentMethod.setDrawableEnd(
            ContextCompat.getDrawable(
                appContext,
                if (selectedPaymentMethod?.value.isNullOrEmpty()) R.drawable.ic_add_blue
                else R.drawable.ic_arrow_down_blue_100
            )
        )
        _binding.dpdOutcomeType
    }

    /**
     * btn_submit only toggles the submit options; the other two buttons submit and then hide the
     * options.
     */
    override fun onClick(v: View?) {
        hideSoftInputKeyboard(v)

        when (v?.id) {
            R.id.btn_submit -> setSubmitOptionVisibility(!submitState)
            R.id.btn_submit_to_submit -> { actionSubmit(SUBMIT); setSubmitOptionVisibility(false) }
            R.id.btn_submit_and_new -> { actionSubmit(SUBMIT_AND_NEW); setSubmitOptionVisibility(false) }
        }
    }

    /*
   * typeOfSubmit = 1 : Save , 2 : Save & New
   * */
    override fun actionSubmit(typeOfSubmit: Int) {
        // Falls back to the server default expense account and then to an empty string when no
        // type is chosen.
        val idTypeSelected = _outcomeTypeSelected?.id ?: serverDefaultValue?.coaExpenses ?: ""
        // An unset date is sent as an empty string.
        val dateTrans = _selectedInvoiceDate?.let { FormatterUtil.dateToString(it, FormatterUtil.DATE_PATTERN_TO_SERVER()) } ?: ""
        // Same fallback chain as the type: chosen account, server default, empty string.
        val coaId = selectedPaymentMethod?.id ?: serverDefaultValue?.coaCashBank ?: ""
        val paid = nominal
        val note = _binding.etNote.editText?.text.toString()

        // No selection also counts as other cost, so the server default type is submitted through
        // the other-cost endpoint.
        val isOtherCost = listSubsOther.firstOrNull { it.id == _outcomeTypeSelected?.id } != null || _outcomeTypeSelected == null

        //validation
        if (nominal <= 0) {
            (activity as AppActivity).showPopupWarning(
                _binding.coordinator,
                getString(R.string.warning_error_total_transaction_0),
                AppContext.PopupState.ERROR
            )
            return
        }

        //save data body
        val otherCostBody =  if (isOtherCost) OtherCostBody(idTransaction, idTypeSelected,dateTrans, coaId, paid, note) else null
        val expensesCostBody = if (isOtherCost) null else ExpensesCostBody(idTransaction, "", dateTrans, idTypeSelected, coaId, null, null, paid, note)
        // Example: editing an EXPENSES_COST record after picking a type from listSubsOther matches
        // the first case. The old record is deleted, and the delete callback sets
        // isTransactionBeforeDeleted and calls actionSubmit(SUBMIT) again, so this time a new
        // record is created. The third case sends any id of another type through the same delete.
        when {
            typeTransaction == "EXPENSES_COST" && isOtherCost ||
                    typeTransaction == "OTHER_COST" && !isOtherCost ||
                    typeTransaction != "EXPENSES_COST" && typeTransaction != "OTHER_COST" -> {
                if (!isTransactionBeforeDeleted && idTransaction != null) {
                    // true selects the cash-out delete by type; otherwise the id goes to the
                    // easy-transaction purchase delete.
                    requestDeleteTransaction(typeTransaction == "EXPENSES_COST" || typeTransaction == "OTHER_COST")
                    // The resubmission after the delete always uses SUBMIT, even if SUBMIT_AND_NEW
                    // was chosen.
                    return
                }
            }
        }

        when (typeOfSubmit) {
            SUBMIT -> {
                // After a delete-and-recreate, idTransaction is still set, so the new id is
                // reported through onSuccessEdit with the new kind.
                requestSubmitInvoice(otherCostBody, expensesCostBody, isOtherCost) { id ->
                    if (idTransaction != null) {
                        lifecycleListener?.onSuccessEdit(
                            id,
                            if (isOtherCost) "OTHER_COST"
                            else "EXPENSES_COST"
                        )
                    } else {
                        // A fresh entry resets the form before the host is told about the created
                        // id.
                        declareDefaultValue()
                        lifecycleListener?.onSuccessCreate(
                            id,
                            if (isOtherCost) "OTHER_COST"
                            else "EXPENSES_COST"
                        )
                    }
                }
            }
            SUBMIT_AND_NEW -> {
                // The returned id is not used here; the amount in the shared view model is zeroed
                // so the observer resets nominal for the next entry.
                requestSubmitInvoice(otherCostBody, expensesCostBody, isOtherCost) {
                    ezViewModel.setNominal(0.0)
                    lifecycleListener?.isFragmentShow(false)
                    declareDefaultValue()
                    (activity as EasyAddTransactionActivity).showPopupWarning(_binding.coordinator, getString(R.string.transaksi_berhasil_disimpan))
                }
            }
        }
    }

    /**
     * Without a user token nothing is requested and loading is not switched on.
     */
    internal fun requestGetOutcomeType() {
        val userToken = userToken ?: return

        lifecycleListener?.setLoading(true)

        lifecycleScope.launch {
            // The loader runs in lifecycleScope, so it is cancelled when the fragment's lifecycle
            // ends.
            loadOutcomeType(userToken)
        }
    }

    /**
     * Mirrors requestGetOutcomeType for the other-outcome list.
     */
    internal fun requestGetOtherOutcomeType() {
        val userToken = userToken ?: return

        lifecycleListener?.setLoading(true)

        lifecycleScope.launch {
            loadOtherOutcomeType(userToken)
        }
    }

    private fun requestGetTopCategory() {
        val userToken = userToken ?: return

        // Cached top categories are shown at once; the network answer below may replace them.
        viewModel.getDataTopCategory(typeTransaction.toString()) {
            _binding.chipGroup.removeViewInLayout(_binding.chipGroup)
            for (chip in it) { addChip(chip.coaId, chip.coaName) }
        }

        // The number passed with the token is forwarded to the API unchanged.
        ApiCashOut.getCashOutTopCategory(userToken, 5).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Loading is switched off whether or not the response is valid.
                if(isResponseValid(response)) {
                    val responseBody = response.body()
                    handleGetTopCategory(responseBody)
                }
                lifecycleListener?.setLoading(false)
            }
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                lifecycleListener?.setLoading(false)
                // The retry action in the snackbar calls this method again, repeating the cached
                // display as well.
                getActivity()?.let { activity ->
                    if (!activity.isDestroyed) {
                        (activity as AppActivity).showSnackbar(
                            getString(R.string.error_connection_failed_and_try_again),
                            getString(R.string.suggest_to_try_again)
                        ) { requestGetTopCategory() }
                    }
                }
            }
        })
    }

    /**
     * Any missing token, type or id skips the request silently.
     */
    private fun requestGetDetailTransaction() {
        val userToken = userToken ?: return
        val typeTransaction = typeTransaction ?: return
        val idTransaction = idTransaction ?: return

        ApiCashOut.getInvoiceById(userToken, typeTransaction, idTransaction).enqueue(object :
            Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // An unsuccessful status code is ignored without any message.
                if (response.isSuccessful) {
                    handleGetDetailTransaction(response.body())
                    // The information section is revealed after parsing, even when the parsed body
                    // held no data.
                    showAllInformation()
                }
            }
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("Connection Failure", t.message.toString())
                if (isAdded) {
                    (activity as AppActivity).showSnackbar(
                        getString(R.string.error_connection_failed_and_try_again),
                        getString(R.string.suggest_to_try_again)
                    ) { requestGetDetailTransaction() }
                }
            }
        })
    }

    /**
     * Each item is upserted into local storage as TopCategoryData, then the stored list is read
     * back to rebuild the chips.
     */
    private fun handleGetTopCategory(body: ResponseBody?) {
        // A null body returns from the method at once; unparsable text leaves jsonObject null, so
        // the rest is skipped.
        val jsonObject = try { JSONObject(body?.string() ?: return) } catch (e: Exception) {
            Log.e(TAG, "Can't convert to JSONObject", e)
            null
        }

        try {
            jsonObject?.getArrayFromJson("data") { data ->
                for (i in 0 until data.length()) {
                    val obj = data.getJSONObject(i)

                    val trxCount = obj.getInt("trxCount")
                    val coaId = obj.getString("coaId")
                    val coaName = obj.getString("coaName")
                    val companyId = obj.getString("companyId")
                    val iconDefault = obj.getString("iconDefault")

                    // Every item is stored under the type CASH_OUT_EXPENSES_TYPE, with its server
                    // transaction count.
                    val transactionData = TopCategoryData("CASH_OUT_EXPENSES_TYPE", companyId, trxCount, coaId, coaName, iconDefault)
                    // The view model callback's boolean chooses between inserting a new row and
                    // updating an existing one.
                    viewModel.getDataTopCategoryById(transactionData.coaId, transactionData.typeData) {
                        if (it) viewModel.saveTopCategory(transactionData)
                        else viewModel.updateTopCategory(transactionData)
                    }
                }

                viewModel.getDataTopCategory(typeTransaction.toString()) {
                    if (isAdded) {
                        // The chips are cleared only when stored top categories replace them (the
                        // callback never runs for none), so the type chips stay otherwise,
                        // whichever answer came first.
                        _binding.chipGroup.removeAllViews()
                        it.forEach { chip ->
                            addChip(chip.coaId, chip.coaName)
                        }

                        // Restores the current selection after the rebuild: an existing chip with
                        // the same text is checked, otherwise a checked chip is inserted at the
                        // front.
                        if (_outcomeTypeSelected != null) {
                            if (checkChipIfExist(_binding.chipGroup, _outcomeTypeSelected!!.value.toString())) {
                                setChipState(
                                    (_binding.chipGroup.getChildAt(getChipIndex(_binding.chipGroup, _outcomeTypeSelected!!.value.toString())) as? Chip)!!,
                                    true,
                                    _outcomeTypeSelected!!.value
                                )
                            } else addChip(_outcomeTypeSelected!!.id.toString(), _outcomeTypeSelected!!.value.toString(), position = 0, checked = true)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            Log.e(TAG, "Getting data from json", e)
        }
    }

    /**
     * Flattens the nested data into SimpleModel items: each entry needs a key and a subs array,
     * and each sub needs a key to be kept, with its value and icon.
     */
    fun handleGetOutcomeType(body: ResponseBody?) {
        if (body == null) return

        val jsonObject = try { JSONObject(body.string()) } catch (e: Exception) {
            Log.e(TAG, "Can't convert to JSONObject", e)
            null
        }

        try {
            jsonObject?.getArrayFromJson("data") { data ->
                for (i in 0 until data.length()) {
                    val obj = data.getJSONObject(i)
                    obj.getStringFromJson("key") { _ ->
                        obj.getArrayFromJson("subs") { subs ->
                            for (j in 0 until subs.length()) {
                                val objSub = subs.getJSONObject(j)

                                objSub.getStringFromJson("key") { subKey ->
                                    val subDesc = objSub.getStringFromJson("value")
                                    val iconStr = IconUtil.getIconWithIdCategory(objSub.getStringFromJson("iconDefault"))
                                    val simpleModel = SimpleModel(subKey, subDesc, iconStr)
                                    listSubsOutcome.add(simpleModel)
                                }
                            }
                        }
                    }
                }
                // The whole listSubsOutcome is appended, so it must hold only this response's
                // items to avoid repeats in the dialog.
                _outcomeTypes.addAll(listSubsOutcome)

                // Chips are built only when none exist yet, so top-category chips already present
                // keep their place.
                if (_binding.chipGroup.childCount < 1) {
                    _binding.chipGroup.removeViewInLayout(_binding.chipGroup)
                    _outcomeTypes.forEach {
                        addChip(it.id.toString(), it.value.toString())
                    }
                }
            }
        } catch (e: JSONException) {
            Log.e(TAG, "Getting data from json", e)
        }
    }

    /**
     * Same parsing as handleGetOutcomeType, filling listSubsOther, which later decides whether a
     * selection is submitted as other cost.
     */
    fun handleGetOtherOutcomeType(body: ResponseBody?) {
        if (body == null) return

        val jsonObject = try { JSONObject(body.string()) } catch (e: Exception) {
            Log.e(TAG, "Can't convert to JSONObject", e)
            null
        }

        try {
            jsonObject?.getArrayFromJson("data") { data ->
                for (i in 0 until data.length()) {
                    val obj = data.getJSONObject(i)
                    obj.getStringFromJson("key") { _ ->
                        obj.getArrayFromJson("subs") { subs ->
                            for (j in 0 until subs.length()) {
                                val objSub = subs.getJSONObject(j)

                                objSub.getStringFromJson("key") { subKey ->
                                    val subDesc = objSub.getStringFromJson("value")
                                    val iconStr = IconUtil.getIconWithIdCategory(objSub.getStringFromJson("iconDefault"))
                                    val simpleModel = SimpleModel(subKey, subDesc, iconStr)
                                    listSubsOther.add(simpleModel)
                                }
                            }
                        }
                    }
                }
                _outcomeTypes.addAll(listSubsOther)

                if (_binding.chipGroup.childCount < 1) {
                    _binding.chipGroup.removeViewInLayout(_binding.chipGroup)
                    _outcomeTypes.forEach {
                        addChip(it.id.toString(), it.value.toString())
                    }
                }
            }
        } catch (e: JSONException) {
            Log.e(TAG, "Getting data from json", e)
        }
    }

    /**
     * Prefills every field from the detail response; fields the response lacks are left to
     * getStringFromJson and getDoubleFromJson.
     */
    private fun handleGetDetailTransaction(body: ResponseBody?) {
        if (body == null) return

        // If the reply arrives while the fragment is not attached, nothing is shown.
        if (!isAdded) {
            return
        } else {
            var data: JSONObject? = null

            val jsonObject = try { JSONObject(body.string()) } catch (e: Exception) {
                Log.e(TAG, "Can't convert to JSONObject", e)
                null
            }
            try { data = jsonObject?.getJSONObject("data") } catch (e: JSONException) {
                Log.e(TAG, "getting data from json", e)
            }

            // A missing data object leaves the form with its defaults.
            if (data == null) return
            val tempNominal = data.getDoubleFromJson("paid")
            transactionNominal = tempNominal
            // Pushing the amount through the view model lets the observer update nominal and the
            // amount view together.
            ezViewModel.setNominal(tempNominal)

            // The date is parsed, passed through _soz's formatFromServer, and parsed again; a null
            // at any step, including a null _soz, clears the date.
            _selectedInvoiceDate = FormatterUtil.stringToCalendar(data.getStringFromJson("date"), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                ?.let { _soz?.formatFromServer(it.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
                ?.let { FormatterUtil.stringToCalendar(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
            val coaIdTemp = data.getStringFromJson("from")
            val coaNameTemp =  data.getStringFromJson("fromDesc")

            // Only the name and the account id come from the response; the other constructor
            // values are fixed placeholders, and the setter refreshes the dropdown.
            selectedPaymentMethod =
                CashBankResponse(
                    coaNameTemp, null, coaIdTemp, "", "", "", "", "", 0L, 0L, 0L,
                    null, null, listOf(), null, false, "", false
                )
            // The type fields differ by kind: expensesType and its description for EXPENSES_COST,
            // costType and its description otherwise.
            _outcomeTypeSelected = if (typeTransaction == "EXPENSES_COST") {
                SimpleModel(data.getStringFromJson("expensesType"), data.getStringFromJson("expensesTypeDesc"))
            } else SimpleModel(data.getStringFromJson("costType"), data.getStringFromJson("costTypeDesc"))
            _binding.etNote.editText?.setText(data.getStringFromJson("note"))
            // Chips may not exist yet when this runs; if none matches the text, a checked chip is
            // inserted at the front.
            if (checkChipIfExist(_binding.chipGroup, _outcomeTypeSelected!!.value.toString())) {
                setChipState(
                    (_binding.chipGroup.getChildAt(getChipIndex(_binding.chipGroup, _outcomeTypeSelected!!.value.toString())) as? Chip)!!,
                    true,
                    _outcomeTypeSelected!!.value
                )
            } else addChip(_outcomeTypeSelected!!.id.toString(), _outcomeTypeSelected!!.value.toString(), position = 0, checked = true)
        }
    }

    /**
     * Picking an item from the dialog moves its chip to the front: a chip with the same text is
     * removed and a new checked one is added at position 0.
     */
    private fun showOutcomeTypeDialog() {
        hideSoftInputKeyboard()
        SimpleListDialogV2(
            title = getString(R.string.tipe_beban_pengeluaran),
            itemList = _outcomeTypes,
            image = ContextCompat.getDrawable(appContext, R.drawable.ic_list_blue)
        ) {
            _outcomeTypeSelected = it
            if(checkChipIfExist(_binding.chipGroup, _outcomeTypeSelected!!.value.toString())) {
                _binding.chipGroup.removeViewAt(getChipIndex(_binding.chipGroup, _outcomeTypeSelected!!.value.toString()))
                addChip(it.id.toString(), it.value.toString(), position = 0, checked = true)
            } else addChip(it.id.toString(), it.value.toString(), position = 0, checked = true)
        }.show(childFragmentManager, "dialog_outcome_type")
    }

    /**
     * Resets the form for a new entry. Chips stay in the group but are all unchecked, and the date
     * becomes the current moment. The amount in ezViewModel is left unchanged.
     */
    private fun declareDefaultValue() {
        nominal = 0.0
        selectedPaymentMethod = null
        _outcomeTypeSelected = null
        clearChip(_binding.chipGroup)
        _binding.etNote.editText?.setText("")
        _selectedInvoiceDate = Calendar.getInstance()
    }

    private fun initiateLayout() {
        _binding.apply {
            // The date picker opens on the current date and writes its result back through the
            // setter.
            tvInvoiceDate.setOnClickListener {
                showDatePickerDialog(_selectedInvoiceDate) { date ->
                    _selectedInvoiceDate = date
                }
            }

            // The host scrolls to the note when it gains focus, so the keyboard does not cover it.
            etNote.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus)
                    lifecycleListener?.scrollView(etNote)
            }

            dpdOutcomeType.setOnClickListener { showOutcomeTypeDialog() }

            dpdPaymentMethod.setOnClickListener {
                showDialogPaymentMethod(getString(R.string.kantong_pengeluaran_dana))
            }
        }
    }

    /**
     * Shows the section that is hidden until a transaction's details have loaded.
     */
    private fun showAllInformation() {
        _binding.layoutCapitalInformation.visibility = View.VISIBLE
    }

    /**
     * Writes the inherited submitState; the keyboard is hidden only when the options open.
     */
    private fun setSubmitOptionVisibility(submitState: Boolean) {
        this.submitState = submitState
        if (submitState) {
            hideSoftInputKeyboard()
        }
    }

    /**
     * Chooses the endpoint: update only when nothing was deleted and the stored type still matches
     * the kind. Example: editing OTHER_COST and keeping an other-cost type calls updateOtherCost;
     * after a delete, submitOtherCost creates a new record.
     */
    private fun requestSubmitInvoice(otherCostBody: OtherCostBody?, expensesCostBody: ExpensesCostBody?, isOtherOutcome: Boolean, onSuccess: (String) -> Unit) {
        val userToken = userToken ?: return

        lifecycleListener?.setLoading(true)

        val submit =
            if (isOtherOutcome && otherCostBody != null) {
                if (!isTransactionBeforeDeleted && typeTransaction == "OTHER_COST")
                    ApiCashOut.updateOtherCost(userToken, otherCostBody)
                else
                    ApiCashOut.submitOtherCost(userToken, otherCostBody)
            } else if (expensesCostBody != null) {
                 // The extra isOtherOutcome check is needed because this branch is also reached
                 // when the other-cost body is null.
                 if (!isTransactionBeforeDeleted && typeTransaction == "EXPENSES_COST" && !isOtherOutcome)
                     ApiCashOut.updateExpensesCost(userToken, expensesCostBody)
                 else
                    ApiCashOut.submitExpensesCost(userToken, expensesCostBody)
            } else null

        submit?.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if(isResponseValid(response)) {
                    // For a plain edit the existing id is reported, and the body is still parsed,
                    // but the check below stops a second call.
                    if (!isTransactionBeforeDeleted && idTransaction != null) {
                        onSuccess(idTransaction!!)
                    }

                    var jsonObject: JSONObject? = null
                    try { jsonObject = response.body()?.string()?.let { JSONObject(it) } } catch (e: JSONException) {
                        Log.e(TAG, "Getting data from json", e)
                    }

                    try {
                        jsonObject?.getArrayFromJson("data") { arr ->
                            val idNew = arr.getString(0)
                            // New ids are reported only for creations, either first saves or
                            // recreations after a delete.
                            if (isTransactionBeforeDeleted || idTransaction == null) onSuccess(idNew)
                        }
                    } catch (e: JSONException) {
                        Log.e(TAG, "Getting data from json", e)
                    }
                }
                // Loading ends after any response, valid or not.
                lifecycleListener?.setLoading(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                lifecycleListener?.setLoading(false)

                // The error popup is skipped once the fragment is no longer added.
                if (this@EzExpansesChildFragment.isAdded) {
                    (activity as AppActivity).showPopupWarning(
                        _binding.coordinator,
                        getString(R.string.error_connection_failed_and_try_again),
                        AppContext.PopupState.ERROR
                    )
                }
            }
        })
    }

    /**
     * The return inside the expressions skips the delete entirely when the type or the id is null.
     */
    private fun requestDeleteTransaction(isOtherOutcomes: Boolean) {
        val userToken = userToken ?: return

         val deleteRequest =
             if (isOtherOutcomes)
                 ApiCashOut.deleteDataWithIds(userToken, typeTransaction ?: return, listOf(idTransaction ?: return))
            else
                ApiEasyTransaction.deletePurchase(userToken, idTransaction ?: return)

        deleteRequest.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Only a successful delete marks the record as gone and retries the submission;
                // other status codes are ignored.
                if(response.isSuccessful) {
                    isTransactionBeforeDeleted = true
                    actionSubmit(SUBMIT)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("Connection failure", t.message.toString())
                if (isAdded) {
                    (activity as AppActivity).showPopupWarning(
                        _binding.coordinator,
                        getString(R.string.error_connection_failed_and_try_again),
                        AppContext.PopupState.ERROR
                    )
                }
            }
        })
    }

    /**
     * setChipState runs before the chip joins the group, so it restyles every existing chip as
     * unchecked first; adding even an unchecked chip clears the check shown on the others.
     */
    private fun addChip(itemId: String, itemValue: String, position: Int? = null, checked: Boolean = false) {
        val chip = Chip(appContext)
        chip.isClickable = true
        chip.isCheckable = true
        chip.isCheckedIconVisible = false
        setChipState(chip, checked, itemValue)
        // The click listener reads the chip's checked state: a checked chip becomes the selection
        // with its id and text, an unchecked one sets the selection to null.
        chip.setOnClickListener {
            _outcomeTypeSelected = if (chip.isChecked) SimpleModel(itemId, itemValue) else null
            setChipState(chip, chip.isChecked, itemValue)
        }
        if (position == null) _binding.chipGroup.addView(chip)
        else _binding.chipGroup.addView(chip, position)
    }

    /**
     * Chips are matched by their visible text, not by id, so two types sharing a label are treated
     * as one.
     */
    private fun checkChipIfExist(chipGroup: ChipGroup, chipText: String): Boolean {
        for (i in 0 until chipGroup.childCount) {
            val child = chipGroup.getChildAt(i)
            val chip = child as? Chip
            val chipText2 = chip?.text
            if (chipText2.toString() == chipText) return true
        }
        return false
    }

    /**
     * Returns 0 when no chip matches, which is the first chip, so callers check checkChipIfExist
     * first.
     */
    private fun getChipIndex(chipGroup: ChipGroup, chipText: String): Int {
        for (i in 0 until chipGroup.childCount) {
            val child = chipGroup.getChildAt(i)
            val chip = child as? Chip
            val chipText2 = chip?.text
            if (chipText2.toString() == chipText)
                return i
        }
        return 0
    }

    /**
     * Unchecks and restyles every chip without removing any; the returned value is always 0.
     */
    private fun clearChip(chipGroup: ChipGroup): Int {
        for (i in 0 until chipGroup.childCount) {
            val child = chipGroup.getChildAt(i)
            val chip = (child as? Chip)
            if (chip != null) {
                setChipState(chip, false, chip.text.toString())
            }
        }
        return 0
    }

    /**
     * Keeps a single chip selected by hand. The loop first unchecks and restyles every chip in the
     * group, then only the given chip is set to the requested state. An empty or null label leaves
     * the chip's current text.
     */
    private fun setChipState(chip: Chip, checked: Boolean, label: String? = null) {
        for (i in 0 until _binding.chipGroup.childCount) {
            val tempChip = (_binding.chipGroup.getChildAt(i) as? Chip)
            tempChip?.isChecked = false
            tempChip?.setChipBackgroundColorResource(R.color.white)
            tempChip?.setChipStrokeColorResource(R.color.blue_50)
            tempChip?.chipStrokeWidth = 2f
            chip.setRippleColorResource(R.color.blue_20)
            tempChip?.setTextColor(ResourceUtil.getColor(requireContext(), R.color.blue_50))
        }

        if (!label.isNullOrEmpty()) {
            chip.text = label
        }

        chip.isEnabled = true
        chip.isChecked = checked

        if (checked) {
            chip.setChipBackgroundColorResource(R.color.blue_100)
            chip.setChipStrokeColorResource(R.color.blue_100)
            chip.setTextColor(ResourceUtil.getColor(requireContext(), R.color.white))
            chip.setChipIconTintResource(R.color.white)

        } else {
            chip.setChipBackgroundColorResource(R.color.white)
            chip.setChipStrokeColorResource(R.color.blue_50)
            chip.setChipStrokeWidth(2f)
            chip.setRippleColorResource(R.color.blue_20)
            chip.setTextColor(ResourceUtil.getColor(requireContext(), R.color.blue_50))
        }
    }

    /**
     * newInstance stores the id and type under arg_id and arg_type; both default to null for a new
     * entry.
     */
    companion object {
        fun newInstance(idTransaction: String? = null, typeTransaction: String? = null) =
            EzExpansesChildFragment().apply {
                arguments = bundleOf("arg_id" to idTransaction, "arg_type" to typeTransaction)
            }
    }
}

package com.quatador.kakutor.ui.home.module.easymode

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.easy.EzInvoiceProductAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.app.EasyInvoiceFragmentListener
import com.quatador.kakutor.databaseV2.entities.ProductTransaction
import com.quatador.kakutor.databaseV2.entities.TemplateTransaction
import com.quatador.kakutor.databinding.FragmentEasyInvoiceBinding
import com.quatador.kakutor.dialog.DownloadDialog
import com.quatador.kakutor.dialog.SecondaryDecisionDialog
import com.quatador.kakutor.dialog.easymode.EasySaveAsTemplateDialog
import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.http.api.ApiFile
import com.quatador.kakutor.http.api.ApiPurchase
import com.quatador.kakutor.http.api.ApiSales
import com.quatador.kakutor.http.service.EasyTransactionService
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.request.InvoicePaymentBody
import com.quatador.kakutor.model.response.DefaultValue
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.model.response.GeneralResponse
import com.quatador.kakutor.model.response.InvoiceAttachmentResponse
import com.quatador.kakutor.ui.home.module.easymode.viewModel.TemplateViewModel
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.JsonUtil.getJsonArray
import com.quatador.kakutor.util.JsonUtil.getJsonObject
import com.quatador.kakutor.util.ServerOffsetZone
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.math.BigDecimal

/**
 * Shows a finished easy-mode transaction. When otherTransaction is given, it shows an other
 * income, cost or expense record read from that object's "data"; otherwise it shows the invoice,
 * summary and other information. The flags choose which sections are visible, and the listener is
 * told when the view is ready and when a payment changes the transaction.
 */
class EasyInvoiceFragment (val transaction: EasyTransaction? = null,
                           private var otherTransaction: JSONObject? = null,
                           private var type: String? = null,
                           private var secondSummaryView: Boolean = false,
                           private var withInvoice: Boolean = true,
                           private var secondInvoiceView: Boolean = false,
                           private var withRepeatOrder: Boolean = true,
                           private var withOtherInformation: Boolean = true,
                           private var listener: EasyInvoiceFragmentListener,
                           private var popupMessage: String? = null
)
    : AppFragment(), View.OnClickListener {
    private lateinit var _binding: FragmentEasyInvoiceBinding

    /**
     * Built from the stored server offset and used to convert server timestamps to local time
     * before they are displayed.
     */
    private var _soz: ServerOffsetZone? = null

    /**
     * This is set only when the transaction has at least one item. handleHppItemResponse refreshes
     * it, so it must not run for a transaction without items.
     */
    private lateinit var _lisProductCartAdapter: EzInvoiceProductAdapter

    private var isExpanded = false
    private fun setExpanded(value: Boolean) {
        isExpanded = value
        _binding.ezTransactionInvoice.contentInvoiceDetail.visibility = if(isExpanded) View.VISIBLE else View.GONE
    }

    /**
     * This is filled asynchronously by getDefaultValue and stays null until a successful response
     * arrives.
     */
    var serverDefaultValue: DefaultValue? = null

    /**
     * Holds the first payment id for this invoice, loaded by requestGetPayment. While it is null,
     * requestSubmitPayment creates a payment instead of updating one.
     */
    private var paymentId: String? = null

    private val viewModel: TemplateViewModel by viewModelsFactory {
        TemplateViewModel(requireActivity().application)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEasyInvoiceBinding.inflate(layoutInflater)
        _soz = ServerOffsetZone(spManager.serverOffsetTimeZone)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(popupMessage != null) showPopup(popupMessage!!)
        // Only the second summary view loads the existing payment, so in every other mode
        // paymentId stays null.
        if(secondSummaryView) {
            requestGetPayment()
        }
        // SALES maps to MOBILE_CASH_IN and PURCHASE to MOBILE_CASH_OUT; any other type asks for
        // defaults with an empty mode.
        var mode = ""
        if(type == "SALES"){
            mode = "MOBILE_CASH_IN"
        }else if(type == "PURCHASE"){
            mode = "MOBILE_CASH_OUT"
        }
        getDefaultValue(mode)
        initView()
        _binding.ezTransactionInvoice.btnInvoicePrint.setOnClickListener(this)
        _binding.ezTransactionInvoice.btnInvoiceShare.setOnClickListener(this)
        listener.onFragmentViewCreated()
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.btn_save_template -> {
                // Without a stored company id, no template can be saved and the tap does nothing.
                val userCompanyId = spManager.getString("user_company_id")?: return
                this.hideSoftInputKeyboard()
                EasySaveAsTemplateDialog{
                    // The template id is the type plus the transaction id; for example, SALES with
                    // id 42 gives "SALES-42". The same type and transaction always produce the
                    // same id.
                    val newTrxId = "$type-${transaction?.id ?: ""}"
                    val item = TemplateTransaction(
                        id = newTrxId,
                        companyId = userCompanyId,
                        contactId = transaction?.contactId,
                        contactName = transaction?.contactName,
                        contactPhone = transaction?.contactPhone,
                        contactEmail = transaction?.contactEmail,
                        note = transaction?.note,
                        coaCashBank = transaction?.coaCashBank,
                        coaCashBankDesc = transaction?.coaCashBankDesc,
                        coaOtherIncomeDesc = transaction?.coaOtherIncomeDesc,
                        downPayment = transaction?.downPayment?.toDouble(),
                        total = transaction?.total?.toDouble()?: 0.0,
                        totalModal = transaction?.totalModal?.toDouble(),
                        modeSales = transaction?.modeSales,
                        mode = transaction?.mode,
                        type = type,
                        trxType = type,
                        name = it,
                    )
                    // purchasePrice is written onto the transaction's own item objects, not onto
                    // copies, so the change is also seen by the invoice list.
                    val tempItems = transaction?.items?.map { product ->
                        if(type == "MOBILE_CASH_OUT") {
                            product.purchasePrice = product.unitPrice
                        }
                        ProductTransaction(
                            productLocal = product,
                            idTransaction = item.id,
                        )
                    }
                    // Items carry item.id as idTransaction, so the header is written first. The
                    // success popup appears only when there is an item list.
                    viewModel.insertTemplate(item)
                    if(tempItems != null) {
                        viewModel.insertProductToTemplate(tempItems)
                        (activity as EasyFinalizeTransactionActivity).showPopupMessage(getString(R.string.success_save_template))
                    }
                }.show(childFragmentManager, "dialog_save_template")
            }
            R.id.btn_edit_payment -> {
                type?.let { getDropListCoa(type = it) }
            }
            _binding.ezTransactionInvoice.btnInvoicePrint.id -> {
                downloadInvoice("DOWNLOAD_FILE")
            }
            _binding.ezTransactionInvoice.btnInvoiceShare.id -> {
                downloadInvoice("SHARE")
            }

            R.id.btn_lunas -> {
                // The outstanding amount is total minus totalPaid, with a missing totalPaid
                // counted as zero; for example, 150000 - 50000 = 100000 is shown in the message.
                val bill: Double? = transaction?.let {
                    (it.total?.minus(it.totalPaid?: BigDecimal.valueOf(0)))?.toDouble()
                }
                val restNominal = FormatterUtil.toSeparateDecimalNumber(bill)
                val messageDetail = "Apakah Kamu ingin melunaskan Hutang senilai Rp$restNominal terhadap ${transaction?.contactName}"
                val listen = object : DecisionDialogListener {
                    override fun onAction() {
                        // A new payment pays the outstanding rest shown above; an update sets the
                        // invoice's first payment to the whole total.
                        val paymentBill = (if (paymentId == null) bill else transaction?.total?.toDouble()) ?: 0.0
                        requestSubmitPayment(paymentId, paymentBill, null)
                    }

                    override fun onCancel() {
                    }
                }
                SecondaryDecisionDialog(title = "Transaksi terhubung dengan Hutang.", messageText = messageDetail, listener = listen
                ).show(childFragmentManager, "dialog_confirm")
            }
        }
    }

    private val depositList = arrayListOf<ExpandableItemModel>()

    private fun requestGetPayment() {
        // With no token, no transaction id, or a type other than SALES or PURCHASE, no request is
        // made and no loading indicator is shown.
        val token = userToken ?: return
        var call: Call<ResponseBody>? = null
        if(type == "SALES") {
            val id = transaction?.id ?: return
            call =ApiSales.getPaymentByInvoice(token, id)
        } else if(type == "PURCHASE") {
            val id = transaction?.id ?: return
            call = ApiPurchase.getPaymentByInvoice(token, id)
        } else return
        (activity as AppActivity).setMainLoadingVisibility(true)
        // The loading indicator is hidden on both paths. The activity cast is nullable because the
        // fragment may already be detached when the callback arrives.
        call?.enqueue(object: Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if(response.isSuccessful) {
                    handleResponsePayment(response.body())
                }
                (activity as AppActivity?)?.setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("Failure", t.message.toString())
                (activity as AppActivity?)?.setMainLoadingVisibility(false)
            }
        })
    }

    /**
     * Item ids are trimmed before they are sent. A connection failure offers a retry snackbar
     * (the user retries, not a loop), and a non-success response is ignored.
     */
    fun getHppItem() {
        val token = userToken ?: return
        val ids = transaction?.items?.map { it.itemId.trim() } ?: return
        val call = ApiEasyTransaction.getHppItemById(token, ids, null)

        call.enqueue(object: Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if(response.isSuccessful) {
                    val body = response.body()
                    handleHppItemResponse(body)
                }
            }
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("Connection Error", t.message.toString())
                if (isAdded) showSnackBarConnectionRetry(_binding.coordinator) { getHppItem() }
            }
        })
    }

    /**
     * The parameter type shadows the fragment's type field inside this method.
     */
    fun getDefaultValue(type: String) {
        val token = userToken ?: return
        val call = ApiEasyTransaction.getDefaultValue(token, type)

        call.enqueue(object: Callback<GeneralResponse<DefaultValue>> {
            override fun onResponse(
                call: Call<GeneralResponse<DefaultValue>>,
                response: Response<GeneralResponse<DefaultValue>>
            ) {
                if(response.isSuccessful) {
                    response.body()?.data?.let{
                        serverDefaultValue = it
                    }
                }
            }
            override fun onFailure(call: Call<GeneralResponse<DefaultValue>>, t: Throwable) {
                Log.e("Connection Error", t.message.toString())
            }
        })
    }

    /**
     * "data" maps each item id to its cost price, which is copied into that item's cogsPrice
     * before the list is redrawn.
     */
    fun handleHppItemResponse(response: ResponseBody?) {
        if(response == null) return
        // The body can be read only once. A read failure is logged and nothing changes.
        val json = try {
            JSONObject(response.string())
        }catch (e: Exception){
            Log.e(TAG, "Response to json", e)
            null
        }?: return

        json.getJsonObject("data")?.let { hppList ->
            transaction?.items?.forEach { item -> hppList.optDouble(item.itemId.trim()).takeUnless { it.isNaN() }?.let { item.cogsPrice = it } }
        }
        _lisProductCartAdapter.notifyDataSetChanged()
    }

    private fun handleResponsePayment(responseBody: ResponseBody?) {
        if(responseBody == null) return
        val json = try {
            JSONObject(responseBody.string())
        }catch (e: Exception){
            Log.e(TAG, "Response to json", e)
            null
        }?: return
        // Only the first payment id in "data" is kept. An empty array leaves paymentId unchanged.
        json.getJsonArray("data") {
            if(it.length() > 0){
               paymentId = it.getString(0)
            }
        }
    }

    private fun showPopup(message: String) {
        (activity as AppActivity).showPopupWarning(_binding.coordinator, message)
    }

    fun getDropListCoa(type: String) {
        userToken ?: return
        (activity as AppActivity).setMainLoadingVisibility(true)
    }

    private fun requestSubmitPayment(paymentId: String?, paymentBill: Double, coa: String?) {
        val token = userToken ?: return
        // The payment date is built in steps: parse the server UTC timestamp, shift it to local
        // time through _soz in the server pattern, parse that again, then format it. If any step
        // gives null, the date is sent as null.
        val date = transaction?.date?.let { FormatterUtil.stringToCalendar(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
        val defaultDate = date?.let { _soz?.formatFromServer(it.timeInMillis, FormatterUtil.DATE_PATTERN_TO_SERVER()) }
        val paymentDate = defaultDate?.let { FormatterUtil.stringToCalendar(it, FormatterUtil.DATE_PATTERN_TO_SERVER()) }
        // totalPaid is truncated to a whole number; for example, 12500.75 becomes 12500.
        val totalPaid: Long = transaction?.totalPaid?.toLong() ?: 0L
        val request = InvoicePaymentBody(
            paidDate = paymentDate?.let { FormatterUtil.dateToString(it, FormatterUtil.DATE_PATTERN_TO_SERVER()) },
            coaId = coa ?: transaction?.coaCashBank ?: serverDefaultValue?.coaCashBank,
            totalBill = 0L,
            paidBill = paymentBill,
            totalPaid = totalPaid,
            restBill = 0L,
            note = ""
        )
        // A null paymentId submits a new payment; otherwise the existing payment is updated. A
        // missing transaction id, or a type other than SALES or PURCHASE, returns before the
        // loading indicator is shown.
        val call: Call<ResponseBody> = if(type == "SALES") {
            if(paymentId == null) {
                ApiSales.submitPayment(token, transaction?.id?: return, request)
            } else {
                ApiSales.updatePayment(token, transaction?.id?: return,paymentId, request)
            }
        } else if (type == "PURCHASE") {
            if(paymentId == null) {
                ApiPurchase.submitPayment(token, transaction?.id?: return, request)
            } else {
                ApiPurchase.updatePayment(token, transaction?.id?: return, paymentId, request)
            }
        } else return

        (activity as AppActivity).setMainLoadingVisibility(true)
        call.enqueue(object: Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The listener is notified only for a valid response; the loading indicator is
                // hidden either way.
                if(isResponseValid(response)){
                    listener.onTransactionChanged()
                }
                (activity as AppActivity?)?.setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("Failure", t.message.toString())
                (activity as AppActivity?)?.setMainLoadingVisibility(false)
            }
        })
    }

    private fun downloadAttachment(file: InvoiceAttachmentResponse) {
        // Below Android 11 a missing storage permission is requested and the download stops, so
        // the user has to try again once it is granted. An attachment without a link is not
        // downloaded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if(!checkAppPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestAppPermissions(arrayOf( Manifest.permission.WRITE_EXTERNAL_STORAGE ))
                return
            }
        }
        ApiFile.downloadFile( context = appContext, url = file.link?: return, outputFileName = file.originalName )
    }

    private fun downloadInvoice(action: String) {
        val token = userToken ?: return
        val trx = transaction ?: return
        // SALES and MOBILE_CASH_IN use the "sales" path; every other type, including null, uses
        // "purchase".
        val transactionPath = when(type) {
            "SALES" -> "sales"
            "MOBILE_CASH_IN" -> "sales"
            else -> "purchase"
        }
        // DOWNLOAD_FILE saves the PDF directly with a bearer header. Any other action opens
        // DownloadDialog, which shares the downloaded file.
        if(action == "DOWNLOAD_FILE") {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if(!checkAppPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestAppPermissions(arrayOf( Manifest.permission.WRITE_EXTERNAL_STORAGE ))
                    return
                }
            }
            // Example: with id 42 and trxNo INV-7 this is <base>/sales/hybrid/42/download, saved
            // as INV-7.pdf.
            ApiFile.downloadFile(
                context = appContext,
                url = "${AppRetrofit.getBaseUrl(EasyTransactionService::class.java)}/${transactionPath}/hybrid/${trx.id}/download",
                headers = mapOf("Authorization" to "Bearer $token"),
                outputFileName = "${trx.trxNo}.pdf"
            )
        }else {
            this.hideSoftInputKeyboard()
            DownloadDialog(
                link = "${AppRetrofit.getBaseUrl(EasyTransactionService::class.java)}/${transactionPath}/hybrid/${trx.id}/download",
                authorization = token,
                outputFileName = "${trx.trxNo}.pdf",
            ) {
                actionShare(it)
            }.show(childFragmentManager, "dialog_download")
        }
    }

    /**
     * Shares the file as application/pdf through a system chooser.
     */
    private fun actionShare(filepath: String) {
        val file = File(filepath)
        val uri = FileUtil.getUriFromFile(context = appContext, file = file)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "application/pdf"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(shareIntent, "Kirim ke.."))
    }

    private fun handleGetDepositListResponse(body: ResponseBody?, type: String) {
        body ?: return
        val json = try {
            JSONObject(body.string())
        } catch (e: Exception) {
            Log.e(TAG,e.message, e)
            null
        }
        // The list is cleared even when parsing fails, so a bad body leaves it empty. Entries that
        // do not convert are skipped.
        depositList.clear()
        json?.getArrayFromJson("data") {
            for (i in 0 until it.length()) {
                val obj = it.getJSONObject(i)
                val coa = toDropListMultiLevel(obj) ?: continue
                depositList.add(coa)
            }
        }
    }

    private fun initView() {
        val listProduct = transaction?.items
        if(!listProduct.isNullOrEmpty()) {
            _lisProductCartAdapter = EzInvoiceProductAdapter(listProduct, false)
            _binding.ezTransactionInvoice.listProductCart.adapter = _lisProductCartAdapter
        }

        val isOTherTransaction = otherTransaction != null
        // secondSummaryView decides whether the invoice detail starts expanded.
        setExpanded(secondSummaryView)
        if(isOTherTransaction){
            _binding.ezOtherTransaction.layoutOtherTransaction.visibility = if(isOTherTransaction) View.VISIBLE else View.GONE
            _binding.ezTransactionInvoice.layoutInvoice.visibility = View.GONE
            _binding.ezSummaryTransaction.layoutSummaryTransaction.visibility = View.GONE
            _binding.ezOtherInformationTransaction.layoutOtherInformation.visibility = View.GONE
            otherTransaction?.let {  json ->
                try {
                    val jObj = json.getJSONObject("data")
                    val note = jObj.getStringFromJson("note")
                    val dateStr = jObj.getStringFromJson("date")
                    val calendar = FormatterUtil.stringToCalendar(dateStr, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    // OTHER_INCOME reads "total" and the destination account. OTHER_COST and
                    // EXPENSES_COST read "paid" and the source account, and relabel the fields for
                    // outgoing money. Other types show 0.
                    val nominal = when(type) {
                        "OTHER_INCOME" -> {
                            val nominal = jObj.getDoubleFromJson("total")
                            _binding.ezOtherTransaction.tvTransactionType.text = jObj.getStringFromJson("incomeTypeDesc")
                            _binding.ezOtherTransaction.tvPaymentMethod.text = jObj.getStringFromJson("toDesc")
                            nominal
                        }
                        "OTHER_COST" -> {
                            val nominal = jObj.getDoubleFromJson("paid")
                            _binding.ezOtherTransaction.tvTransactionType.text = jObj.getStringFromJson("costTypeDesc")
                            _binding.ezOtherTransaction.tvPaymentMethod.text = jObj.getStringFromJson("fromDesc")
                            _binding.ezOtherTransaction.labelPaymentMethod.text = getString(R.string.kantong_pengeluaran_dana)
                            _binding.ezOtherTransaction.labelNominal.text = getString(R.string.nominal_pengeluaran)
                            nominal
                        }
                        "EXPENSES_COST" -> {
                            val nominal = jObj.getDoubleFromJson("paid")
                            _binding.ezOtherTransaction.tvTransactionType.text = jObj.getStringFromJson("expensesTypeDesc")
                            _binding.ezOtherTransaction.tvPaymentMethod.text = jObj.getStringFromJson("fromDesc")
                            _binding.ezOtherTransaction.labelPaymentMethod.text = getString(R.string.kantong_pengeluaran_dana)
                            _binding.ezOtherTransaction.labelNominal.text = getString(R.string.nominal_pengeluaran)
                            nominal
                        }
                        else -> 0.0
                    }
                    _binding.ezOtherTransaction.tvNominal.text = getString(R.string.dynamic_currency,FormatterUtil.toSeparateDecimalNumber(nominal))
                    _binding.ezOtherTransaction.tvTransactionDate.text = calendar?.let { it ->
                        val localTime = _soz?.formatFromServer(it.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        val stringToCalendar = localTime?.let { time -> FormatterUtil.stringToCalendar(time, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
                        stringToCalendar?.let { local -> FormatterUtil.dateToShortString(local) } }
                    _binding.ezOtherTransaction.tvCatatan.text = if(note.isNullOrEmpty()) "-" else note
                }catch (e: JSONException) {
                    Log.e(TAG, "getting data from json", e)
                }
            }
        }else{
            _binding.ezOtherTransaction.layoutOtherTransaction.visibility = View.GONE
            _binding.ezTransactionInvoice.layoutInvoice.visibility = if(withInvoice) View.VISIBLE else View.GONE
            _binding.ezOtherInformationTransaction.layoutOtherInformation.visibility = if(withOtherInformation) View.VISIBLE else View.GONE

            // The contact block and the action buttons are mutually exclusive.
            _binding.ezTransactionInvoice.layoutContact.visibility = if(!secondInvoiceView) View.VISIBLE else View.GONE
            _binding.ezTransactionInvoice.layoutBtnAction.visibility = if(secondInvoiceView) View.VISIBLE else View.GONE
            _binding.ezSummaryTransaction.tvTotalBill.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(transaction?.total?.toDouble()))
            _binding.ezSummaryTransaction.tvPaidBill.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(transaction?.totalPaid?.toDouble() ?:0.0))
            // The remainder is total minus paid and is null when total is missing; for example,
            // 200000 - 75000 = 125000.
            val rest = transaction?.total?.let { it.toDouble() - (transaction.totalPaid?.toDouble() ?: 0.0) }
            _binding.ezSummaryTransaction.tvRestBill.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(rest))

            //INVOICE
            _binding.ezTransactionInvoice.tvInvoiceValue.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(transaction?.total?.toDouble()))
            _binding.ezTransactionInvoice.tvTotalInvoice.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(transaction?.total?.toDouble()))
            _binding.ezTransactionInvoice.tvInvoiceNumber.text = transaction?.trxNo
            _binding.ezTransactionInvoice.tvInvoiceDate.text = transaction?.date?.let { it ->
                val calendar = FormatterUtil.stringToCalendar(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                val localTime = calendar?.let { date -> _soz?.formatFromServer(date.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
                val stringToCalendar = localTime?.let { time -> FormatterUtil.stringToCalendar(time, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
                stringToCalendar?.let { local -> FormatterUtil.dateToShortString(local) }
            }
            _binding.ezTransactionInvoice.tvContactName.text = transaction?.contactName ?: "Anonim"
            _binding.ezTransactionInvoice.tvContactPhone.text = if(transaction?.contactPhone.isNullOrEmpty()) "Tidak ada kontak" else transaction?.contactPhone
            _binding.ezTransactionInvoice.tvNote.text = if(transaction?.note.isNullOrEmpty()) "-" else transaction?.note
            _binding.ezOtherInformationTransaction.tvNote.setTextValue( if(transaction?.note.isNullOrEmpty()) "-" else transaction?.note)
            // Only status "PAID" counts as paid. Anything else, null included, gets the unpaid
            // text, colours and a visible due date.
            _binding.ezTransactionInvoice.tvInvoiceStatus.text = if(transaction?.status == "PAID") "Lunas" else "Belum Lunas"
            _binding.ezTransactionInvoice.tvInvoiceStatus.background = if(transaction?.status == "PAID") ContextCompat.getDrawable(requireContext(), R.drawable.bg_invoice_status_paid) else ContextCompat.getDrawable(requireContext(), R.drawable.bg_invoice_status_unpaid)
            _binding.ezTransactionInvoice.tvInvoiceStatus.setTextColor(if(transaction?.status == "PAID") resources.getColor(R.color.green_80, null) else resources.getColor(R.color.orange_80, null))
            // The due date is date-only and is parsed as "yyyy-MM-dd" before the same
            // server-to-local shift used for the other dates.
            _binding.ezTransactionInvoice.tvDueDate.text = transaction?.dueDate?.let { it ->
                val calendar = FormatterUtil.stringToCalendar(it,"yyyy-MM-dd")
                val localTime = calendar?.let { date -> _soz?.formatFromServer(date.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
                val stringToCalendar = localTime?.let { time -> FormatterUtil.stringToCalendar(time, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
                stringToCalendar?.let { local -> FormatterUtil.dateToShortString(local) }
            }
            _binding.ezTransactionInvoice.layoutDueDate.visibility = if(transaction?.status == "PAID") View.GONE else View.VISIBLE
        }
    }
}

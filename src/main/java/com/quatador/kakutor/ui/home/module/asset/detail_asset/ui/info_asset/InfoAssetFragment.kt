/*
 * Shows the detail of one asset, or of its sale or release, and offers the actions for it: edit,
 * sell, edit sale, return, delete, download or share the sale invoice, and download attachments.
 * The asset id and the active flag are kept in the fragment arguments. getDetailAsset asks the
 * activity-scoped InfoAssetViewModel for the detail, and the observers in setupViewModel fill the
 * view. A plain asset detail goes through initContent alone. A sell/release detail goes through
 * initContent first and then overwrites labels, values and button visibility for the sale view.
 * Results from AssetSellActivity come back through activityLauncher, which updates the stored id
 * and flag, tells the listener, and fetches again.
 */
package com.quatador.kakutor.ui.home.module.asset.detail_asset.ui.info_asset

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerInvoiceDetailAttachmentAdapter
import com.quatador.kakutor.adapter.easy.EzSelectedProductAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.app.AssetDetailListener
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.app.WrapContentLinearLayoutManager
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.FragmentAssetInfoBinding
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.dialog.DownloadDialog
import com.quatador.kakutor.dialog.asset.ReturnAssetConfirmDialog
import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.api.ApiFile
import com.quatador.kakutor.http.service.AssetServices
import com.quatador.kakutor.model.ChartModel
import com.quatador.kakutor.model.response.AssetDetailResponse
import com.quatador.kakutor.model.response.AssetSellReleaseDetail
import com.quatador.kakutor.model.response.EasyProduct
import com.quatador.kakutor.model.response.InvoiceAttachmentResponse
import com.quatador.kakutor.ui.home.module.asset.add.AssetAddActivity
import com.quatador.kakutor.ui.home.module.asset.sell.AssetSellActivity
import com.quatador.kakutor.util.ChartUtil
import com.quatador.kakutor.util.ChartUtil.DataLabelYearFormatter
import com.quatador.kakutor.util.ChartUtil.LargeValueLabelFormatter
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.FormatterUtil.dateToShortString
import com.quatador.kakutor.util.FormatterUtil.longToSeparateNumber
import com.quatador.kakutor.util.FormatterUtil.stringToCalendar
import java.io.File
import java.math.BigDecimal
import java.util.Calendar

/**
 * The no-argument constructor is the one Android uses when it re-creates the fragment, so every
 * value read later must come from the arguments bundle or the host activity.
 */
class InfoAssetFragment() : AppFragment() {

    /**
     * Puts the id and active flag into the arguments bundle so they survive re-creation. The
     * listener is only held in a field, so after re-creation it is lost, and the listener getter
     * falls back to the activity.
     */
    constructor(
        idAsset: String? = null,
        isActive : Boolean = true,
        listener: AssetDetailListener
    ) : this() {
        arguments = bundleOf(ARG_ID to idAsset, ARG_ACTIVE to isActive)
        this.listener = listener
    }

    companion object {
        private const val ARG_ID = "arg_id"
        private const val ARG_ACTIVE = "arg_active"
    }

    /**
     * Backed by the arguments bundle, so writes made after a sell result persist with the
     * fragment. requireArguments throws if the fragment was built with the bare constructor and no
     * arguments were set.
     */
    private var idAsset: String?
        get() = requireArguments().getString(ARG_ID)
        set(value) = requireArguments().putString(ARG_ID, value)
    /**
     * Defaults to true when the bundle has no entry. It is passed to getDetailAssetById and gates
     * the action-button logic in initContent.
     */
    private var isActive : Boolean
        get() = requireArguments().getBoolean(ARG_ACTIVE, true)
        set(value) = requireArguments().putBoolean(ARG_ACTIVE, value)

    /**
     * After a re-creation the host activity, which implements AssetDetailListener, stands in.
     */
    private var listener: AssetDetailListener? = null
        get() = field ?: activity as? AssetDetailListener

    /**
     * Non-null only between onCreateView and onDestroyView. Any access through binding outside
     * that window throws.
     */
    private var _binding: FragmentAssetInfoBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Scoped to the host activity, so the LiveData outlives this view and hands its latest value
     * to each new observer.
     */
    private val viewModel: InfoAssetViewModel by activityViewModels()

    private lateinit var attachmentAdapter : RecyclerInvoiceDetailAttachmentAdapter
    private lateinit var productAdapter : EzSelectedProductAdapter

    /**
     * The same list instance is handed to productAdapter, so it is changed in place and the
     * adapter is notified rather than the list being replaced.
     */
    private val listProduct : MutableList<EasyProduct> = arrayListOf()
    /**
     * Shared in the same way with attachmentAdapter.
     */
    private val listAttachment : MutableList<InvoiceAttachmentResponse> = arrayListOf()

    private var dataAsset: AssetDetailResponse? = null
    private var dataAssetSellRelease: AssetSellReleaseDetail? = null

    /**
     * The setter writes through binding, so it may only be assigned while the view exists.
     * Assigning it keeps the invoice layout, the toggle label and the arrow icon in step.
     */
    private var isShowInvoice = false
        set(value) {
            field = value
            binding.layoutInvoice.layoutInvoice.isVisible = field
            binding.tvInformationOptional.text = getString(if(field) R.string.sembunyikan else R.string.tampilkan_faktur)
            binding.tvInformationOptional.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(appContext,if(field) R.drawable.ic_arrow_up_blue_100 else R.drawable.ic_arrow_down_blue_100), null, null, null)
        }

    /**
     * Registered as a property initializer so it exists before the fragment is started, as the
     * Activity Result API requires. It reacts to the action string that onResultWithAction hands
     * over.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
        result.onResultWithAction {
            when(it){
                "updated" ->{
                    // After a sale or edit the fragment switches to the inactive flag. It takes
                    // the id returned in the "_id" extra, which may be null, and pushes both to
                    // the listener before fetching again.
                    isActive = false
                    idAsset = result?.data?.getStringExtra("_id")
                    listener?.changeIdAsset(idAsset,isActive)
                    listener?.changeStateEdit(true)
                    getDetailAsset()
                    // The success popup is shown right away and does not wait for the refetch to
                    // finish.
                    showPopupWarning(binding.coordinatorLayout,getString(R.string.dynamic_success_saved,getString(R.string.aset)),AppContext.PopupState.SUCCESS)
                }
                "created" ->{
                    isActive = false
                    idAsset = result?.data?.getStringExtra("_id")
                    listener?.changeIdAsset(idAsset,isActive)
                    getDetailAsset()
                }
                "deleted" ->{
                    // A deletion done in the sell screen is forwarded unchanged to whoever started
                    // the host activity, which then closes.
                    activity?.setResult(result.resultCode,result.data)
                    activity?.finish()
                }
            }
        }
    }

    /**
     * The field starts false without running the setter. Until the first tap, the chart's
     * visibility is whatever the layout defines.
     */
    private var isShowChart = false
        set(value) {
            field = value
            binding.chartDepreciation.isVisible = field
            binding.btnShowChart.text = getString(if(field) R.string.sembunyikan_grafik_penyusutan  else R.string.lihat_grafik_penyusutan)
            binding.btnShowChart.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(appContext,if(field) R.drawable.ic_arrow_up_blue_100 else R.drawable.ic_arrow_down_blue_100), null, null, null)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAssetInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before anything else, and setupViewModel itself starts the
        // first fetch.
        setupViewModel()

        // Assigned explicitly so the setter runs and the label and icon match the collapsed state
        // from the start.
        isShowInvoice = false

        productAdapter = EzSelectedProductAdapter(listProduct, false, false, false, false, false) { _, _ -> }
        binding.layoutInvoice.listProductCart.adapter = productAdapter

        binding.layoutInvoice.layoutBtnAction.isVisible = false
        binding.layoutInvoice.layoutDueDate.isVisible = false
        binding.layoutInvoice.layoutInvoice.isVisible = false
        binding.layoutInvoice.layoutTotal.isVisible = false
        binding.layoutInvoice.layoutBtnAction.isVisible = false

        binding.btnShowChart.setOnClickListener { isShowChart = !isShowChart }

        // The pull indicator is cleared at once. Progress is shown by the main loading view that
        // getDetailAsset turns on instead.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            getDetailAsset()
        }

        // A suspended account gets the payment dialog instead of the delete confirmation. The
        // edit, sell, edit-sale and return buttons below follow the same gate.
        binding.btnDelete.setOnClickListener { if(!_isSuspend) requestDeleteAsset() else (activity as AppActivity).showDialogPaymentLabaSaku(getString(R.string.error_account_suspended)) }

        binding.btnEditBottom.setOnClickListener {
            if (_isSuspend){
                (activity as AppActivity).showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
            }else{
                // Navigation is left to the listener, which receives the target activity and the
                // asset id under "_id".
                listener?.moveActivity(AssetAddActivity::class.java, Bundle().apply { putString("_id", idAsset) })
            }
        }
        // A new sale needs both a non-suspended account and isAccessGranted. When access is
        // refused, the limit message shows the transaction licence capacity, or "null" if the
        // licence is not loaded yet.
        binding.btnSellAsset.setOnClickListener {
            if (_isSuspend){
                (activity as AppActivity).showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
            }else if (isAccessGranted()) {
                activityLauncher.launch(Intent(appContext, AssetSellActivity::class.java)
                    .putExtra("_id", idAsset)
                    .putExtra("name", dataAsset?.name)
                    .putExtra("data", dataAsset?.assetValue)
                    .putExtra("icon", dataAsset?.imageThumbnailUrl)
                    .putExtra("DATE", dataAsset?.date)
                )
            } else (activity as AppActivity).showDialogPaymentLabaSaku(
                getString(R.string.dynamic_limit_error,
                    "${(activity as AppActivity).getLimitLicence()?.capacity?.toInt()}",
                    getString(R.string.transaksi).lowercase()
                ))
        }

        // Same flow as btnSellAsset. Here the id goes under "key" instead of "_id", and the name
        // comes from the sell/release record.
        binding.btnEditSellBottom.setOnClickListener {
            if (_isSuspend){
                (activity as AppActivity).showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
            }else if (isAccessGranted()) {
                activityLauncher.launch(Intent(appContext, AssetSellActivity::class.java)
                    .putExtra("key", idAsset)
                    .putExtra("name", dataAssetSellRelease?.name)
                    .putExtra("data", dataAsset?.assetValue)
                    .putExtra("icon", dataAsset?.imageThumbnailUrl)
                    .putExtra("DATE", dataAsset?.date)
                )
            } else (activity as AppActivity).showDialogPaymentLabaSaku(
                getString(R.string.dynamic_limit_error,
                    "${(activity as AppActivity).getLimitLicence()?.capacity?.toInt()}",
                        getString(R.string.transaksi).lowercase()
                ))
        }

        binding.btnReturn.setOnClickListener {
            if (_isSuspend){
                (activity as AppActivity).showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
            }else{
                // Does nothing until a sell/release detail has arrived. This local shadows the
                // field so the dialog gets a non-null value.
                val dataAssetSellRelease = dataAssetSellRelease ?: return@setOnClickListener
                val dialog = ReturnAssetConfirmDialog(dataAssetSellRelease, object : DecisionDialogListener{
                    override fun onAction() { deleteSellRelease() }
                    override fun onCancel() { }
                })

                dialog.show(childFragmentManager,"dialog_decision")
            }
        }

        binding.btnExpandOptionalInformation.setOnClickListener {
            isShowInvoice = !isShowInvoice
        }

        binding.btnInvoicePrint.setOnClickListener { downloadInvoice("DOWNLOAD_FILE") }
        binding.btnInvoiceShare.setOnClickListener { downloadInvoice("SHARE_FILE") }

        // Tapping an attachment row starts its download.
        attachmentAdapter = RecyclerInvoiceDetailAttachmentAdapter(appContext,listAttachment){ downloadAttachment(it) }
        binding.rcAttachment.layoutManager = WrapContentLinearLayoutManager(appContext)
        binding.rcAttachment.adapter = attachmentAdapter

        binding.layoutInvoice.layoutTotal.isVisible = false
        binding.layoutInvoice.layoutTotalPaid.isVisible = false
        binding.layoutInvoice.layoutTotalRemaining.isVisible = false
        binding.layoutInvoice.divider1.isVisible = false

        // Both licence requests run with empty callbacks; only their side effects in the base
        // class matter here.
        getStatusLicense { }
        getLimitLicense(listOf("TRX")){ }
    }

    private fun setupViewModel(){
        // A plain asset detail hides the invoice section, which only applies to a sale or release.
        viewModel.assetDetail.observe(viewLifecycleOwner){
            if(it != null){
                setMainLoadingVisibility(false)
                initContent(it)

                binding.layoutInvoiceSection.isVisible = false
                binding.divider3.isVisible = false
            }
        }
        // initContent runs first with the embedded asset. Every line after it overwrites the
        // fields that differ for a sale, so moving initContent below them would undo the sale
        // view.
        viewModel.assetSellReleaseDetail.observe(viewLifecycleOwner){
            if(it != null){
                setMainLoadingVisibility(false)
                dataAssetSellRelease = it

                initContent(it.asset)

                binding.layoutInvoiceSection.isVisible = true

                binding.tvNameAsset.text = it.name
                // The server date is parsed with a literal Z suffix. If parsing fails, null is
                // passed on and no short date is built.
                binding.tvDateSell.setTextValue(FormatterUtil.stringToCalendar(it.date,"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.let { FormatterUtil.dateToShortString(it) })
                binding.tvPaymentMethod.setTextValue(it.coaToDesc)
                binding.tvPaymentMethod.labelView.text = getString(R.string.kantong_penerimaan)

                binding.tvCategory.isVisible = false
                binding.tvGroup.isVisible = false
                binding.tvDateSell.isVisible = true
                binding.tvDate.isVisible = false
                binding.layoutPriceNow.isVisible = false
                binding.layoutAccumulation.isVisible = false
                binding.tvContact.setTextValue(it.contact?.name)

                binding.btnShowChart.isVisible = false

                binding.tvStatus.isVisible = true
                binding.layoutSellAsset.isVisible = true
                binding.btnSellAsset.isVisible = false
                binding.btnEditBottom.isVisible = false
                binding.btnReturn.isVisible = true
                binding.btnEditSellBottom.isVisible = true

                // Only status "SELL" shows the contact and the receiving account and uses the blue
                // badge. Every other status gets the orange badge and hides both fields.
                binding.tvContact.isVisible = (it.status == "SELL")

                binding.tvStatus.background = if (it.status == "SELL") ContextCompat.getDrawable(
                    appContext,
                    R.drawable.bg_blue_10_fill_rounded
                )
                else ContextCompat.getDrawable(appContext, R.drawable.bg_orange_10_fill_rounded)

                binding.tvStatus.setTextColor(if (it.status == "SELL") ContextCompat.getColor(
                    appContext,
                    R.color.blue_100
                )
                else ContextCompat.getColor(appContext, R.color.orange_80))

                binding.tvPaymentMethod.isVisible = it.status == "SELL"

                binding.tvStatus.text = it.statusDesc

                // The labels are swapped for the sale view. tvAssetPrice gets the remaining asset
                // value and tvDepreciationValue gets the purchase amount, reversing what
                // initContent wrote.
                binding.tvLabelAcquisition.text = getString(R.string.nilai_sisa_aset)
                binding.tvLabelDepreciation.text = getString(R.string.nilai_beli_aset)
                binding.tvDepreciationValue.text = getString(R.string.dynamic_currency,longToSeparateNumber(it.acquisitionAmount))

                binding.tvAssetPrice.text = getString(R.string.dynamic_currency,longToSeparateNumber(it.assetValue))
                binding.tvSell.text = getString(R.string.dynamic_currency,longToSeparateNumber(it.sellAmount))
                // Shows whichever of profit or loss is positive, with profit taking priority. For
                // example, profit 0 and loss 250000 shows 250000; if both are 0, it shows 0.
                binding.tvLoss.text = getString(R.string.dynamic_currency,longToSeparateNumber(if (it.profitAmount > 0) it.profitAmount else if (it.lossAmount > 0) it.lossAmount else 0L))
                binding.tvNoTrx.setTextValue(it.evidenceNo)

                binding.layoutInvoice.tvContactName.text = it.contact?.name
                binding.layoutInvoice.tvContactPhone.text = it.contact?.phone

                val note = it.note
                // ifBlank also turns whitespace-only notes into "-".
                binding.layoutInvoice.tvNote.text = note.ifBlank { "-" }
                binding.tvNote.setTextValue(note.ifBlank { "-" })


                binding.layoutInvoice.tvInvoiceNumber.text = it.evidenceNo
                binding.layoutInvoice.tvInvoiceValue.text = getString(R.string.dynamic_currency,longToSeparateNumber(it.sellAmount))

                // With no attachments the section is hidden, but listAttachment keeps its previous
                // contents.
                binding.layoutAttachment.isVisible = !it.attachments.isNullOrEmpty()
                if(!it.attachments.isNullOrEmpty()){
                    listAttachment.run {
                        clear()
                        addAll(it.attachments)
                        attachmentAdapter.notifyDataSetChanged()
                    }
                }

                listProduct.clear()
                // The sale is shown in the invoice layout as a single line item with quantity 1,
                // priced at sellAmount. The id falls back to an empty string when idAsset is null.
                listProduct.add(EasyProduct(
                    id = idAsset?:"",
                    itemId = idAsset?:"",
                    itemType = null,
                    name = it.name,
                    code = "${it.asset.code}",
                    unitPrice = it.sellAmount.toDouble(),
                    purchasePrice = 0.0,
                    price = it.sellAmount.toDouble(),
                    stock = 0.0,
                    qty = 1.0,
                    total = it.sellAmount.toDouble(),
                    imageThumbnailUrl = null
                ))
                productAdapter.notifyDataSetChanged()

                binding.layoutInvoice.tvInvoiceDate.text = FormatterUtil.stringDateServerToShortString(it.date)
            }
        }
        // The error is reset to null after being shown. Otherwise the activity-scoped LiveData
        // would show it again when a new view re-attaches the observer.
        viewModel.liveError.observe(viewLifecycleOwner){
            if(it != null){
                setMainLoadingVisibility(false)
                showPopupWarning(binding.coordinatorLayout,it.message, AppContext.PopupState.ERROR)
                viewModel.liveError.value = null
            }
        }
        getDetailAsset()
    }

    /**
     * Stores the detail for the sell intents and deleteAsset, then fills the shared asset fields.
     * The sell/release observer relies on it running before its own overrides.
     */
    private fun initContent(data : AssetDetailResponse){
        dataAsset = data

        binding.tvDateSell.isVisible = false
        binding.tvNameAsset.text = data.name
        binding.tvCodeAsset.text = data.code
        // tvAssetPriceNow gets the current value and tvAssetPrice the acquisition amount. The sale
        // view later reuses tvAssetPrice for a different figure.
        binding.tvAssetPriceNow.setText(getString(R.string.dynamic_currency,longToSeparateNumber(data.assetValue)))
        binding.tvAssetPrice.setText(getString(R.string.dynamic_currency,longToSeparateNumber(data.acquisitionAmount)))
        binding.tvCategory.setTextValue(data.categoryName.ifEmpty { "-" })
        binding.tvGroup.setTextValue(data.groupName.ifEmpty { "-" })
        binding.tvPaymentMethod.setTextValue(data.coaFromDesc.ifEmpty { "-" })
        binding.tvNoTrx.setTextValue(data.evidenceNo)

        // Actions are only offered while the asset has an empty (not missing) sell/release date
        if(isActive) {
            // Visible only when sellReleaseDate is non-null and empty. For example, "" shows edit,
            // sell and delete and passes false to hideToolbarButton, while null or a real date
            // hides them and passes true.
            binding.btnEditBottom.isVisible = data.sellReleaseDate?.isEmpty() == true
            binding.btnSellAsset.isVisible = data.sellReleaseDate?.isEmpty() == true
            binding.btnDelete.isVisible = data.sellReleaseDate?.isEmpty() == true
            listener?.hideToolbarButton(data.sellReleaseDate?.isEmpty() != true)
        }

        binding.tvDate.setTextValue(stringToCalendar(data.date,"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.let {
            dateToShortString(
                it
            )
        })

        // DATA caches only the original downloaded bytes on disk. The asset icon is shown until
        // the image loads or if it fails.
        Glide.with(appContext)
            .load(data.imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .placeholder(R.drawable.ic_asset)
            .centerCrop()
            .into(binding.imageAsset)

        binding.tvNote.setTextValue(data.note.ifBlank { "-" })
        binding.tvAccumulationValue.setText(getString(R.string.dynamic_currency,longToSeparateNumber(data.accumulatedDepreciationAmount)))
        binding.tvDepreciationValue.setText(getString(R.string.dynamic_currency,longToSeparateNumber(data.lastDepreciationAmount)))

        binding.layoutAttachment.isVisible = !data.attachments.isNullOrEmpty()
        if(!data.attachments.isNullOrEmpty()){
            listAttachment.run {
                clear()
                addAll(data.attachments)
                attachmentAdapter.notifyDataSetChanged()
            }
        }

        // Each chart point uses its list position as x and its value as y. The ChartModel is
        // attached as the entry's data, which is why setChartValue can cast every entry's data to
        // ChartModel.
        val list = data.chart.mapIndexed { index, it ->
            ChartModel(
                it.year,
                0L,
                BigDecimal.valueOf(it.value.toDouble()),
                it.isCurrent,
                "${it.label} ${it.year}"
            ).let { model -> BarEntry(index.toFloat(),it.value.toFloat(),model) }
        }

        if(list.isNotEmpty()) setChartValue(list)
    }

    /**
     * Returns silently when the token or id is missing, and in that case no loading view is shown.
     */
    private fun getDetailAsset(){
        val token = userToken?:return
        val id = idAsset?:return

        // Loading is hidden only by an observer receiving a non-null detail or error.
        setMainLoadingVisibility(true)
        viewModel.getDetailAssetById(token,id,isActive)
    }

    /**
     * Splits the depreciation series into a solid red past part and a dashed grey future part that
     * meet at one shared point. The split index comes from the last entry's date label and the
     * entry flagged current.
     */
    private fun setChartValue(values: List<BarEntry>){
        if(values.isEmpty()) return

        val dataSets: ArrayList<ILineDataSet> = ArrayList()

        val currentDateIndex = values.indexOfFirst { (it.data as ChartModel).isCurrent }
        val lastDate = values.last().data as ChartModel
        val currentDate = Calendar.getInstance()
        // The last entry's label is parsed as "MMM yyyy". If parsing fails, the current time is
        // used instead, which makes the comparison below false.
        val dataDate = stringToCalendar(lastDate.secondarylabel?:"","MMM yyyy") ?: Calendar.getInstance()
        // If the last point lies in the past, the split falls on the second-to-last index;
        // otherwise it falls on the current point. For example, with 5 entries and the current one
        // at index 2, a future end gives red 0..2 and grey 2..4, while a past end gives red 0..3
        // and grey 3..4.
        val lastDateIndex = if(dataDate.timeInMillis < currentDate.timeInMillis) values.lastIndex-1 else currentDateIndex

        // create a dataset and give it a type
        val set1 = LineDataSet(values.subList(0,lastDateIndex + 1), "")
        set1.isHighlightEnabled = true
        set1.valueFormatter = LargeValueLabelFormatter()
        set1.lineWidth = 5f
        set1.setDrawHighlightIndicators(true)
        set1.highLightColor = ContextCompat.getColor(appContext,R.color.red_40)
        set1.color = ContextCompat.getColor(appContext,R.color.red_40)
        set1.enableDashedHighlightLine(10f,10f,0f)
        set1.setDrawValues(false)
        set1.setDrawCircleHole(false)
        set1.setDrawCircles(false)

        // Starts at the split index so its first point repeats set1's last point and the two lines
        // join. A negative index is clamped to 0, so the grey line then covers the whole series.
        val set2 = LineDataSet(values.subList(if(lastDateIndex < 0) 0 else lastDateIndex,values.size), "")
        set2.isHighlightEnabled = true
        set2.setValueFormatter(LargeValueLabelFormatter())
        set2.lineWidth = 5f
        set2.setDrawHighlightIndicators(true)
        set2.highLightColor = ContextCompat.getColor(appContext,R.color.grey_80)
        set2.color = ContextCompat.getColor(appContext,R.color.grey_50)
        set2.enableDashedLine(10f,10f,0f)
        set2.enableDashedHighlightLine(10f,10f,0f)
        set2.setDrawValues(false)
        set2.setDrawCircleHole(false)
        set2.setDrawCircles(false)

        dataSets.add(set1) // add the data sets
        dataSets.add(set2) // add the data sets

        // create a data object with the data sets
        val data = LineData(dataSets)
        data.isHighlightEnabled = true

        // set data
        binding.chartDepreciation.apply {
            legend.isEnabled = false

            description = null
            setHighlightPerTapEnabled(true)
            setTouchEnabled(true)
            isScaleEnabled = false

            // Create a custom MarkerView (extend MarkerView) and specify the layout to use for it
            val mv = ChartUtil.XYMarkerView(this@InfoAssetFragment.context,LargeValueLabelFormatter(), R.layout.custom_marker_view_blue,true)
            mv.chartView = this // For bounds control
            marker = mv // Set the marker

            axisLeft.apply {
                setDrawAxisLine(false)
                setDrawZeroLine(false)
                setDrawZeroLine(false)
                setDrawLabels(false)
                gridColor = ContextCompat.getColor(appContext,R.color.grey_20)
                zeroLineColor = ContextCompat.getColor(appContext,R.color.grey_50)
                textSize = 9f
                textColor = ContextCompat.getColor(appContext,R.color.grey_80)
                valueFormatter = LargeValueLabelFormatter()
            }

            axisRight.apply {
                setDrawAxisLine(false)
                setDrawLabels(true)
                setDrawGridLines(false)
                setDrawZeroLine(false)
                gridColor = ContextCompat.getColor(appContext,R.color.grey_20)
                zeroLineColor = ContextCompat.getColor(appContext,R.color.grey_50)
                textSize = 9f
                textColor = ContextCompat.getColor(appContext,R.color.grey_80)
                valueFormatter = LargeValueLabelFormatter()
            }

            xAxis.apply {
                setDrawGridLines(false)
                setDrawLabels(false)
                setDrawAxisLine(false)
                setCenterAxisLabels(true)
                position = XAxis.XAxisPosition.BOTTOM
                textSize = 11f
                textColor = ContextCompat.getColor(appContext,R.color.grey_80)
                // Forces one label slot per entry so DataLabelYearFormatter can map each x index
                // to its ChartModel, which is given in the same order as the entries.
                setLabelCount(values.size, true)
                valueFormatter = DataLabelYearFormatter(values.map { it.data as ChartModel })
            }

            setNoDataTextColor(ContextCompat.getColor(appContext,R.color.blue_50))
            this.data = data // set the data into chart

            // Redraws the chart with the new data at once.
            invalidate() // for refresh
        }
    }

    private fun requestDeleteAsset(){
        // Only a confirmed dialog proceeds to deleteAsset; cancelling does nothing.
        val dialog = DecisionDialogV2("Hapus Aset?","Hapus","Yakin untuk menghapus aset ini?", null, DecisionDialogV2.Companion.DecisionType.ERROR, listener = object : DecisionDialogListener{
            override fun onAction() { deleteAsset() }
            override fun onCancel() { }
        })

        dialog.show(childFragmentManager,"dialog_decision")
    }

    private fun deleteAsset(){
        val token = userToken?:return
        dataAsset?.let {
            // Uses the id from the loaded detail, not idAsset, and skips the request when the
            // detail or its id is missing. On success the host activity returns RESULT_OK with
            // action "deleted" and closes.
            viewModel.requestDeleteAsset(token, it.id ?: return@let){
                activity?.setResult(RESULT_OK, Intent().putExtra("action","deleted"))
                activity?.finish()
            }
        }
    }

    /**
     * Reached from the return confirmation dialog. On success the host activity returns RESULT_OK
     * with action "return" and closes.
     */
    internal fun deleteSellRelease(){
        val token = userToken?:return
        viewModel.requestDeleteSellRelease(token, idAsset?:return){
            activity?.setResult(RESULT_OK, Intent().putExtra("action","return"))
            activity?.finish()
        }
    }

    /**
     * "DOWNLOAD_FILE" saves the sale PDF directly. Any other value downloads it through
     * DownloadDialog and then opens the share sheet. The file is named after the evidence number.
     */
    private fun downloadInvoice(actionType : String){
        val token = userToken?:return
        if(actionType == "DOWNLOAD_FILE"){
            // Below Android 11 the write-storage permission is requested first. The tap then ends,
            // so the user has to tap again once it is granted.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
                if(!checkAppPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    requestAppPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    return
                }
            }

            ApiFile.downloadFile(
                appContext,
                "${AppRetrofit.getBaseUrl(AssetServices::class.java)}/asset/sell-release/$idAsset/download",
                headers = mapOf("Authorization" to "Bearer $token","Source" to "MOBILE"),
                outputFileName = "${dataAssetSellRelease?.evidenceNo}.pdf",
            )
        }
        else {
            // The dialog receives the raw token rather than the header map, and it hands the saved
            // file path to actionShare when it finishes.
            val fileDialog = DownloadDialog(
                "${AppRetrofit.getBaseUrl(AssetServices::class.java)}/asset/sell-release/$idAsset/download",
                token, outputFileName = "${dataAssetSellRelease?.evidenceNo}.pdf",
                onComplete = { actionShare(it) }
            )

            fileDialog.show(childFragmentManager,"dialog_download")
        }
    }

    /**
     * Turns the downloaded path into a URI through FileUtil and offers it to any app that accepts
     * a PDF through ACTION_SEND.
     */
    private fun actionShare(filepath : String){
        val file = File(filepath)
        val uri = FileUtil.getUriFromFile(appContext,file)

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/pdf"
        intent.putExtra(Intent.EXTRA_STREAM,uri)
        startActivity(Intent.createChooser(intent,"Kirim ke.."))
    }

    /**
     * Uses the same pre-Android 11 permission gate as the invoice download. Attachments without a
     * link are ignored, and the file keeps its original name.
     */
    private fun downloadAttachment(data : InvoiceAttachmentResponse){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
            if(!checkAppPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                requestAppPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                return
            }
        }

        val link = data.link?:return
        ApiFile.downloadFile(
            appContext,
            url = link,
            outputFileName = data.originalName
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive. Any later access
        // through binding then throws.
        _binding = null
    }
}

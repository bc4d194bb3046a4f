/*
 * Shows the outcome of a recorded asset sale. It loads the sale detail through InfoAssetViewModel,
 * fills a summary and a collapsible invoice section, and offers edit, delete, download and share
 * actions. onCreate wires the views, then setupViewModel registers the observer before
 * getDetailAsset starts the fetch, so each detail emission repaints the screen. Screens started
 * through activityLauncher report back an "action" string: "updated" fetches the detail again,
 * while "deleted" and "return" close this screen and pass that action up. Every exit shown sets
 * RESULT_OK with an "action" extra for the caller.
 */
package com.quatador.kakutor.ui.home.module.asset.sell

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.easy.EzInvoiceProductAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityAssetSellReleaseSuccessBinding
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.dialog.DownloadDialog
import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.api.ApiFile
import com.quatador.kakutor.http.service.AssetServices
import com.quatador.kakutor.http.urlGenerateContactAvatar
import com.quatador.kakutor.model.response.AssetSellReleaseDetail
import com.quatador.kakutor.model.response.EasyProduct
import com.quatador.kakutor.ui.home.module.asset.detail_asset.AssetDetailActivity
import com.quatador.kakutor.ui.home.module.asset.detail_asset.ui.info_asset.InfoAssetViewModel
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.FormatterUtil
import java.io.File

class AssetSellReleaseSuccessActivity: AppActivity() {

    /**
     * Inflated in onCreate before anything touches it, so setShowInvoice and the click listeners
     * must not run before that point.
     */
    private lateinit var binding: ActivityAssetSellReleaseSuccessBinding

    /**
     * Supplies the detail LiveData observed in setupViewModel, and the delete request used by
     * deleteAsset.
     */
    private val viewModel: InfoAssetViewModel by viewModelsFactory { InfoAssetViewModel(appContext) }

    /**
     * Holds the latest non-null detail from the observer and stays null until the first one
     * arrives, so the edit extras and invoice file names read it with safe calls.
     */
    private var dataAssetSellRelease: AssetSellReleaseDetail? = null

    /**
     * Read from the "_id" extra. When it is absent, getDetailAsset and deleteAsset return without
     * sending any request.
     */
    private var idAsset: String? = null

    private lateinit var productAdapter: EzInvoiceProductAdapter

    private var isShowInvoice = false
    /**
     * Keeps the flag, the invoice block's visibility and the toggle label in step. When shown, the
     * label offers to hide (sembunyikan); when hidden, it offers to show the invoice.
     */
    private fun setShowInvoice(value: Boolean) {
        isShowInvoice = value
        binding.layoutInvoice.layoutInvoice.isVisible = isShowInvoice
        binding.tvInformationOptional.text = getString(if (isShowInvoice) R.string.sembunyikan else R.string.tampilkan_faktur)
    }

    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * the Activity Result API requires.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.onResultWithAction {
            // The when has no else branch, so any other action string is ignored and the screen
            // stays open.
            when(it) {
                "updated" -> {
                    // Refetches so that edits made in the sell screen appear here through the
                    // observer.
                    getDetailAsset()
                }
                "deleted" -> {
                    // Forwards the child's deletion to this screen's caller and closes, since the
                    // sale no longer exists.
                    setResult(Activity.RESULT_OK, Intent().putExtra("action", "deleted"))
                    finish()
                }
                "return" -> {
                    setResult(Activity.RESULT_OK, Intent().putExtra("action", "return"))
                    finish()
                }
            }
        }
    }

    /**
     * Shared by reference with productAdapter, so the observer changes this list in place instead
     * of building a new adapter.
     */
    private val listProduct = mutableListOf<EasyProduct>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssetSellReleaseSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        idAsset = intent.getStringExtra("_id")
        setShowInvoice(false)
        productAdapter = EzInvoiceProductAdapter(listProduct, false)
        binding.layoutInvoice.listProductCart.adapter = productAdapter
        binding.toolbar.btnBack.setImageDrawable(ContextCompat.getDrawable(
            appContext, R.drawable.ic_cancel))
        // Hides the parts of the shared invoice and bottom-bar layouts that this read-only sale
        // view does not use.
        binding.layoutInvoice.layoutBtnAction.isVisible = false
        binding.layoutInvoice.layoutDueDate.isVisible = false
        binding.layoutInvoice.layoutInvoice.isVisible = false
        binding.layoutInvoice.layoutTotal.isVisible = false
        binding.layoutBottomAction.btnCancel.isVisible = false
        binding.layoutBottomAction.tvLabel.isVisible = false
        binding.layoutBottomAction.tvTotal.isVisible = false
        binding.btnExpandOptionalInformation.setOnClickListener {
            setShowInvoice(!isShowInvoice)
        }
        binding.btnDetail.setOnClickListener {
            activityLauncher.launch(Intent(appContext, AssetDetailActivity::class.java)
                .putExtra("_id", idAsset)
                .putExtra("status", false))
        }
        binding.btnDelete.setOnClickListener {
            requestDeleteAsset()
        }
        binding.btnInvoicePrint.setOnClickListener {
            downloadInvoice("DOWNLOAD_FILE")
        }
        binding.btnInvoiceShare.setOnClickListener {
            downloadInvoice("SHARE_FILE")
        }
        binding.btnEditBottom.setOnClickListener {
            // When access is refused, the edit screen is not opened and the suspension message is
            // shown instead.
            if (isAccessGranted()) {
                // Before the first detail arrives, the name, icon, amount and date extras are all
                // null.
                activityLauncher.launch(Intent(appContext, AssetSellActivity::class.java)
                    .putExtra("key", idAsset)
                    .putExtra("name", dataAssetSellRelease?.name)
                    .putExtra("icon", dataAssetSellRelease?.asset?.imageThumbnailUrl)
                    .putExtra("data", dataAssetSellRelease?.asset?.acquisitionAmount)
                    .putExtra("DATE", dataAssetSellRelease?.asset?.date)
                )
            } else {
                val message = getString(R.string.error_account_suspended)
                showDialogPaymentLabaSaku(message)
            }
        }
        // Goes through the back dispatcher, so the Kembali button produces the same "created"
        // result as the system back gesture.
        binding.layoutBottomAction.btnSave.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.tvLabelSummary.text = getString(R.string.penjualan_aset)
        binding.toolbar.pageTitle.text = getString(R.string.detail_transaksi)
        binding.toolbar.pageTitle.setTextColor(ContextCompat.getColor(appContext, R.color.green_80))
        binding.layoutBottomAction.btnSave.text = getString(R.string.kembali)
        setupViewModel()
        setupBackPress()
    }

    private fun requestDeleteAsset() {
        // The dialog has no negative text and onCancel is empty, so deletion runs only from the
        // positive action.
        val decisionDialog = DecisionDialogV2(
            title = "Hapus Aset?",
            positiveText = "Hapus",
            messageText = "Yakin untuk menghapus transaksi aset ini?",
            negativeText = null,
            type = DecisionDialogV2.Companion.DecisionType.ERROR,
            listener = object: DecisionDialogListener {
                override fun onAction() {
                    deleteAsset()
                }
                override fun onCancel() {

                }
            }
        )
        decisionDialog.show(supportFragmentManager, "dialog_decision")
    }

    private fun deleteAsset() {
        // A missing token or id makes the delete a silent no-op.
        val token = userToken ?: return
        val idAsset = idAsset ?: return
        // The callback closes the screen with "return" as the action, not "deleted".
        viewModel.requestDeleteSellRelease(token, idAsset) {
            setResult(Activity.RESULT_OK, Intent().putExtra("action", "return"))
            finish()
        }
    }

    private fun setupViewModel() {
        // Null emissions are ignored, so the loading indicator is hidden only once real data
        // arrives.
        viewModel.assetSellReleaseDetail.observe(this) { data ->
            if (data != null) {
                dataAssetSellRelease = data
                setMainLoadingVisibility(false)
                binding.tvNameAsset.text = data.name
                binding.tvNominal.text = getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(data.sellAmount))
                binding.layoutInvoice.tvInvoiceValue.text = getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(data.sellAmount))
                binding.tvDesc.text = getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(data.sellAmount))
                // Exactly one of the image and the letter icon is visible. A blank imageUrl shows
                // the first character of the name, for example "L" for "Laptop".
                binding.imgAsset.isVisible = data.asset.imageUrl.isNotBlank()
                binding.icon.isVisible = data.asset.imageUrl.isBlank()
                if (data.asset.imageUrl.isBlank()) {
                    binding.icon.text = data.name[0].toString()
                } else {
                    // RoundedCorners takes its radius in pixels, and it is applied after the
                    // center crop.
                    Glide.with(appContext)
                        .load(data.asset.imageUrl.urlGenerateContactAvatar())
                        .apply(RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .transform(CenterCrop(), RoundedCorners(16)))
                        .into(binding.imgAsset)
                }
                binding.layoutInvoice.tvContactName.text = data.contact?.name
                binding.layoutInvoice.tvContactPhone.text = data.contact?.phone
                // A blank note is displayed as "-".
                binding.layoutInvoice.tvNote.text = data.note.ifBlank { "-" }
                binding.layoutInvoice.tvInvoiceNumber.text = data.evidenceNo

                // The sold asset is shown as a single invoice line
                listProduct.clear()
                listProduct.add(EasyProduct(idAsset?: "", idAsset?: "", "", data.name, data.asset.code, data.sellAmount.toDouble(), data.sellAmount.toDouble(), data.sellAmount.toDouble(), data.sellAmount.toDouble(), 0.0, 1.0, data.sellAmount.toDouble(), ""))
                // After the clear and add, the list always holds exactly one item, and the
                // whole list is refreshed.
                productAdapter.notifyDataSetChanged()

                // The date is converted from the server format into a short display string.
                binding.layoutInvoice.tvInvoiceDate.text = FormatterUtil.stringDateServerToShortString(data.date)
            }
        }

        // Runs after observe is registered, so the first response is not missed.
        getDetailAsset()
    }

    private fun getDetailAsset() {
        val token = userToken ?: return
        // Loading turns on only once a token exists. The observer turns it off on the next
        // non-null detail.
        setMainLoadingVisibility(true)
        val idAsset = idAsset ?: return
        viewModel.getDetailAssetById(token, idAsset, false)
    }

    /**
     * "DOWNLOAD_FILE" saves the PDF directly. Any other value downloads it through a dialog and
     * then opens the share sheet.
     */
    private fun downloadInvoice(type: String) {
        val token = userToken ?: return
        if (type == "DOWNLOAD_FILE") {
            // Below Android 11 the write-storage permission is needed. If it is missing, the
            // permission is requested and the method returns, so the user has to tap print again
            // after granting it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (!checkAppPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestAppPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    return
                }
            }
            // The URL is the asset service base plus "/asset/sell-release/{id}/download". The
            // token is sent as a Bearer header along with Source MOBILE, and the file is named
            // after the evidence number, for example "INV-001" becomes "INV-001.pdf".
            ApiFile.downloadFile(appContext, AppRetrofit.getBaseUrl(AssetServices::class.java) + "/asset/sell-release/${idAsset}/download", mapOf(
                "Authorization" to "Bearer $token",
                "Source" to "MOBILE"
            ), "${dataAssetSellRelease?.evidenceNo}.pdf")
        } else {
            // This path passes the raw token as authorization, without the "Bearer " prefix used
            // in the direct download. The dialog hands the local file path to actionShare.
            val downloadDialog = DownloadDialog(
                link = AppRetrofit.getBaseUrl(AssetServices::class.java) + "/asset/sell-release/${idAsset}/download",
                authorization = token,
                outputFileName = "${dataAssetSellRelease?.evidenceNo}.pdf"
            ) { filePath ->
                actionShare(filePath)
            }
            downloadDialog.show(supportFragmentManager, "dialog_download")
        }
    }

    private fun actionShare(filepath: String) {
        val applicationFile = File(filepath)
        val applicationURI = FileUtil.getUriFromFile(appContext, applicationFile)
        // ACTION_SEND with the PDF MIME type and the file URI in EXTRA_STREAM lets receiving apps
        // attach the document.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            this.type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, applicationURI)
        }
        // The chooser lets the user pick a target app every time, with "Kirim ke.." as its title.
        startActivity(Intent.createChooser(shareIntent, "Kirim ke.."))
    }

    private fun setupBackPress() {
        // The callback is enabled from the start and tied to this activity's lifecycle, so it
        // replaces the default back behaviour while the screen is alive.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Reports "created" with the asset id, so the caller can react to the finished
                // sale.
                setResult(Activity.RESULT_OK, Intent()
                    .putExtra("action", "created")
                    .putExtra("_id", idAsset)
                )
                finish()
                // Called right after finish so that the slide-out-right transition plays instead
                // of the default one.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        })
    }
}

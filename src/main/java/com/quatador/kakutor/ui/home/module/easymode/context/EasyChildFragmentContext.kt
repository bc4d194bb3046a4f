/*
 * Provides a base fragment for the easy-mode transaction screens. It opens the contact and product
 * pickers and returns their results through one-shot callbacks. It collects image attachments from
 * the camera or gallery, compresses them and passes the bytes to subclasses through
 * onFileAttachmentRetrieved. It keeps a product cart with price totals, refreshes cost prices for
 * that cart from the server, loads server default values and uploads attachments to the sales or
 * purchase API. The cart, the attachment list, coaList and serverDefaultValue are shared by these
 * paths. setupAttachmentFileAdapter must run before refreshAttachmentList, and
 * listSelectedProductAdapter must be assigned before handleHppItemResponse runs.
 */
package com.quatador.kakutor.ui.home.module.easymode.context

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerInvoiceAttachmentAdapter
import com.quatador.kakutor.adapter.easy.EzSelectedProductAdapter
import com.quatador.kakutor.adapter.easy.TemplateMainListAdapter
import com.quatador.kakutor.app.EasyModeChildLayoutListener
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.ContactType
import com.quatador.kakutor.constants.getNameFromFileProvider
import com.quatador.kakutor.dialog.PhotoPickDialog
import com.quatador.kakutor.dialog.cash_bank.CashBankDropListDialog
import com.quatador.kakutor.http.convertToMultiPartBody
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.http.api.ApiPurchase
import com.quatador.kakutor.http.api.ApiSales
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.ContactItemModel
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.model.response.DefaultValue
import com.quatador.kakutor.model.response.EasyProduct
import com.quatador.kakutor.model.response.GeneralResponse
import com.quatador.kakutor.ui.home.module.easymode.EasyProductSelectionActivity
import com.quatador.kakutor.ui.home.module.easymode.viewModel.EasyTransactionViewModel
import com.quatador.kakutor.ui.home.module.easymode.viewModel.TemplateViewModel
import com.quatador.kakutor.ui.home.module.global.ContactSelectionActivity
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.ImageCompressor
import com.quatador.kakutor.util.JsonUtil
import com.quatador.kakutor.util.ServerOffsetZone

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Subclasses must supply selectedPaymentMethod, onFileAttachmentRetrieved and the onClick required
 * by View.OnClickListener, which this class does not implement.
 */
abstract class EasyChildFragmentContext : EasyCashContext(), View.OnClickListener {

    companion object {

        /**
         * The argument keys below are read back by idTransaction and typeTransaction.
         */
        const val ARG_ID = "arg_id"
        const val ARG_TYPE = "arg_type"

        const val SUBMIT = 1
        const val SUBMIT_AND_NEW = 2
    }

    /**
     * Stays null until onCreate builds it from the stored server time-zone offset.
     */
    var _soz: ServerOffsetZone? = null

    /**
     * Holds the callback of the one pending contact pick; calling pickCustomer again before a
     * result arrives replaces it.
     */
    private var pickContactCallback: ((ContactItemModel) -> Unit)? = null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches the CREATED state.
     */
    private val registerContactLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {

            // From API 33 the typed getParcelableExtra overload is used; older versions fall back
            // to the deprecated untyped one.
            val itemExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.data?.getParcelableExtra(
                "parcelize_data",
                ContactItemModel::class.java
            ) else @Suppress("DEPRECATION") it.data?.getParcelableExtra<ContactItemModel>(
                "parcelize_data"
            )

            // If the result carries no contact extra, the callback is not called.
            itemExtra?.let { contactItemModel ->
                pickContactCallback?.invoke(contactItemModel)
            }
        }
        // Cleared after every result, including a cancel, so a stale callback never fires for a
        // later launch.
        pickContactCallback = null
    }

    /**
     * Stores the callback first, then opens the contact list filtered by type; the result comes
     * back through registerContactLauncher.
     */
    fun pickCustomer(type: ContactType, callback: (ContactItemModel) -> Unit) {
        pickContactCallback = callback
        val intent = Intent(requireContext(), ContactSelectionActivity::class.java)
        intent.putExtra("type", type)
        registerContactLauncher.launch(intent)
        activity?.overridePendingTransition(R.anim.open_activity_to_top, R.anim.close_parent_activity_with_fade)
    }

    /**
     * Holds the callback of the one pending product selection, with the same one-at-a-time rule as
     * pickContactCallback.
     */
    private var selectProductCallback: ((ArrayList<EasyProduct>) -> Unit)? = null

    private val registerProductLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {

            val itemExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.data?.getParcelableArrayListExtra(
                "parcelize_data",
                EasyProduct::class.java
            ) else @Suppress("DEPRECATION") it.data?.getParcelableArrayListExtra<EasyProduct>(
                "parcelize_data"
            )

            itemExtra?.let { objs ->
                selectProductCallback?.invoke(objs)
            }
        }
        // Cleared on every result, just as in the contact launcher.
        selectProductCallback = null
    }

    /**
     * Passes the current cart to the selection screen, and the callback receives the whole list
     * that comes back.
     */
    fun addProductCart(listSelectedProducts: ArrayList<EasyProduct>, type: String, callback: (ArrayList<EasyProduct>) -> Unit) {
        selectProductCallback = callback
        val intent = Intent(requireContext(), EasyProductSelectionActivity::class.java)
        intent.putExtra("type", type)
        intent.putParcelableArrayListExtra("ez_products", listSelectedProducts)
        registerProductLauncher.launch(intent)
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * View.top is relative to the direct parent, so the sum is a correct scroll offset only when
     * target sits directly in formContainer and formContainer sits directly in the scroll content.
     * For example, a container top of 40 and a target top of 300 scroll to 340.
     */
    fun scrollToView(scrollView: NestedScrollView, formContainer: ViewGroup,  target: View) {
        lifecycleScope.launch(Dispatchers.Default) {
            // Position of the target inside the scrolled form
            val targetY = formContainer.top + target.top
            // smoothScrollTo changes the view, so it is switched back to the main thread.
            withContext(Dispatchers.Main) {
                scrollView.smoothScrollTo(0, targetY)
            }
        }
    }

    /**
     * Both view models are scoped to the host activity, so sibling fragments share the same
     * instances.
     */
    val viewModel: TemplateViewModel by activityViewModels()
    val ezViewModel: EasyTransactionViewModel by activityViewModels()

    /**
     * Stays null until a getDefaultValue call succeeds and fills it.
     */
    var serverDefaultValue: DefaultValue? = null

    /**
     * The cart read by both price totals, by the cost lookup and by listSelectedProductAdapter.
     */
    val listSelectedProduct = ArrayList<EasyProduct>()
    lateinit var listSelectedProductAdapter: EzSelectedProductAdapter
    lateinit var templateAdapter: TemplateMainListAdapter

    var lifecycleListener: EasyModeChildLayoutListener? = null
    var isTransactionBeforeDeleted = false

    var submitState = false

    /**
     * The payment dialog writes the chosen entry here, and each subclass decides what an
     * assignment does.
     */
    abstract var selectedPaymentMethod: CashBankResponse?
    val coaList: MutableList<CashBankResponse> = ArrayList()

    /**
     * requireArguments throws when the fragment has no arguments, and the getter yields null when
     * the key is absent.
     */
    val idTransaction get() = requireArguments().getString(ARG_ID)
    val typeTransaction get() = requireArguments().getString(ARG_TYPE)

    /**
     * Hides the keyboard first, then shows coaList in a dialog; the picked entry is assigned to
     * selectedPaymentMethod.
     */
    fun showDialogPaymentMethod(title: String = "Kantong Penerima Dana") {
        hideSoftInputKeyboard()

        CashBankDropListDialog(
            title,
            ContextCompat.getDrawable(appContext, R.drawable.ic_vault_blue),
            coaList,
            null
        ) {
            selectedPaymentMethod = it
        }.show(childFragmentManager, "dialog_payment_method")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _soz = ServerOffsetZone(spManager.serverOffsetTimeZone)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When an id argument is present, the payment-method dropdown is hidden if the layout has
        // one; the safe call skips layouts that don't.
        if (idTransaction != null) {
            view.findViewById<View>(R.id.dpd_payment_method)?.visibility = View.GONE
        }
    }

    /**
     * Assigned only by setupAttachmentFileAdapter; using it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var attachFileAdapter: RecyclerInvoiceAttachmentAdapter

    fun setupAttachmentFileAdapter(recyclerView: RecyclerView, counterView: TextView?) {
        // The delete callback removes the entry by index from the shared list, then redraws the
        // list and the counter.
        attachFileAdapter = RecyclerInvoiceAttachmentAdapter(requireContext(), listOfAttachmentFile) { index ->
            listOfAttachmentFile.removeAt(index)
            refreshAttachmentList(counterView)
        }
        recyclerView.adapter = attachFileAdapter
    }

    /**
     * Remembers where the camera will write, because the capture result does not return the path.
     */
    private var _takePicturePathTemp: String? = null

    private fun launchTakePictureAction() {
        var tempFileUri: Uri? = null
        try {
            // Prefers the app-specific external Pictures folder and falls back to a Pictures
            // folder under cacheDir.
            var pictureDirectory = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            if (pictureDirectory == null) {
                pictureDirectory =
                    File(activity?.cacheDir, Environment.DIRECTORY_PICTURES)
            }
            pictureDirectory.mkdirs()
            // The temporary file's path is saved while the file is being created, so
            // takePictureLauncher can find it later.
            tempFileUri = FileUtil.getUriFromFile(requireContext(), FileUtil.createTemporaryFile(pictureDirectory, ".jpg").apply {
                _takePicturePathTemp = absolutePath
            })
        } catch (e: IOException) {
            Log.e(TAG, "failed to create temporary file", e)
        }
        // If the file could not be created, the method returns without launching anything.
        if (tempFileUri == null) {
            return
        }
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera is launched only if some app resolves the capture intent; with no attached
        // activity the method returns.
        if (takePictureIntent.resolveActivity(activity?.packageManager ?: return) != null) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempFileUri)
            takePictureLauncher.launch(takePictureIntent)
        }
    }

    private val takePictureLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Compresses the captured file, then derives a display name from its provider URI
            // before handing the bytes over.
            _takePicturePathTemp?.let { path ->
                ImageCompressor(path, appContext) { file ->
                    val fileUri = FileUtil.getUriFromFile(requireContext(), File(path))
                    val contentResolver = requireContext().contentResolver
                    val filename = getNameFromFileProvider(fileUri, contentResolver)
                    onFileAttachmentRetrieved(filename, file)
                }
            }
        }
    }

    private val getPhotoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Resolves the picked URI to a file path, because ImageCompressor takes a path.
            result.data?.data?.let { uri ->

                val absolutePath = FileUtil.getFilePath(requireContext(), uri)

                val mimeType = FileUtil.getMimeType(absolutePath ?: "")?.lowercase()

                // A file whose MIME type is not in the allowed image list shows a toast and stops
                // without attaching anything.
                if (!ConstantValues.EXTRA_MIME_TYPE_IMAGE.contains(mimeType)) {
                    Toast.makeText(appContext, "File hanya berupa gambar", Toast.LENGTH_SHORT).show()
                    return@registerForActivityResult
                }

                // A path that could not be resolved ends the callback here.
                ImageCompressor(absolutePath ?: return@registerForActivityResult, appContext) { file ->
                    val contentResolver = requireContext().contentResolver
                    val filename = getNameFromFileProvider(uri, contentResolver)
                    onFileAttachmentRetrieved(filename, file)
                }
            }
        }
    }

    /**
     * Receives the display name and the compressed bytes; either may be null.
     */
    abstract fun onFileAttachmentRetrieved(filename: String?, file: ByteArray?)

    fun pickFileAttachment() {
        hideSoftInputKeyboard()

        // Choosing the camera needs CAMERA permission; when it is missing, this branch only
        // requests it and does not launch the camera.
        val dialog = PhotoPickDialog(false) { index ->
            when (index) {
                PhotoPickDialog.TAKE_PICTURE -> {
                    if (!checkAppPermission(Manifest.permission.CAMERA)) {
                        requestAppPermissions(arrayOf(Manifest.permission.CAMERA))
                    } else {
                        launchTakePictureAction()
                    }
                }

                PhotoPickDialog.CHOOSE_FROM_GALLERY -> {
                    // The gallery opens if either storage permission is granted; otherwise the
                    // permission to request is chosen by API level.
                    if (!checkAppPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !checkAppPermission(Manifest.permission.READ_MEDIA_IMAGES)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requestAppPermissions(
                            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                        ) else requestAppPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    } else {
                        // Asks for a JPEG pick, widened by the extra MIME list, and wraps it in a
                        // chooser.
                        val photoPicker = Intent(Intent.ACTION_PICK)
                        photoPicker.type = "image/jpeg"
                        photoPicker.putExtra(Intent.EXTRA_MIME_TYPES, ConstantValues.EXTRA_MIME_TYPE_IMAGE)
                        photoPicker.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        getPhotoLauncher.launch(Intent.createChooser(photoPicker, "Pilih Lampiran"))
                    }
                }
            }
        }
        dialog.show(childFragmentManager, "pick_image_dialog")
    }

    /**
     * Redraws the whole attachment list and writes the current count into the counter view, if one
     * is given.
     */
    fun refreshAttachmentList(view: TextView?) {
        attachFileAdapter.notifyDataSetChanged()
        view?.text = getString(R.string.dynamic_total_berkas, listOfAttachmentFile.size)
    }

    /**
     * Entries with a file are new uploads and entries with an id are existing ones;
     * uploadAttachment sends both kinds.
     */
    val listOfAttachmentFile: MutableList<AttachmentModel> = mutableListOf()

    /**
     * Sums unitPrice times qty over the cart; for example, 10000×2 plus 5000×1 gives 25000, and an
     * empty cart gives 0.0.
     */
    fun sumOfPriceSelectedProduct(): Double {
        var cart = 0.0
        listSelectedProduct.forEach {
            cart += it.unitPrice * it.qty
        }
        return cart
    }

    /**
     * Same sum as above, using purchasePrice.
     */
    fun sumOfPurchasePriceSelectedProduct(): Double {
        var cart = 0.0
        listSelectedProduct.forEach {
            cart += it.purchasePrice * it.qty
        }
        return cart
    }

    /**
     * Parses the body as JSON; a null body or a parse error returns before the adapter is
     * notified.
     */
    fun handleHppItemResponse(response: ResponseBody?) {
        response ?: return
        val jsonObject = try {
            JSONObject(response.string())
        } catch (e: Exception) {
            Log.e(this@EasyChildFragmentContext.TAG, "Response to json", e)
            null
        } ?: return

        // The data object is keyed by product id with a numeric cost; optDouble yields NaN for a
        // missing or non-numeric entry, and NaN is skipped.
        val dataJsonObject = JsonUtil.getJsonObject(jsonObject, "data")
        dataJsonObject?.let {
            // Ids were sent trimmed, so they are looked up trimmed; an id missing from data keeps
            // its cost price.
            listSelectedProduct.forEach { model ->
                it.optDouble(model.id.trim()).takeUnless { price -> price.isNaN() }?.let { price -> model.cogsPrice = price }
            }
        }
        // Runs whenever the body parsed, even if it had no data object.
        listSelectedProductAdapter.notifyDataSetChanged()
    }

    /**
     * Without a user token no request is sent and onSuccess never runs.
     */
    fun getHppItem(onSuccess: (() -> Unit)? = null) {
        val userToken = userToken ?: return
        val listOfIdProduct = listSelectedProduct.map { it.id.trim() }
        // Sends the trimmed ids of the cart, so the response keys match what handleHppItemResponse
        // looks up.
        ApiEasyTransaction.getHppItemById(userToken, listOfIdProduct, null).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // onSuccess runs only after an HTTP success; a failed call is only logged.
                if (response.isSuccessful) {
                    handleHppItemResponse(response.body())
                    onSuccess?.invoke()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("Connection Error", t.message.toString())
            }
        })
    }

    /**
     * Stores the returned defaults in serverDefaultValue; an error response or a missing body or
     * data changes nothing.
     */
    fun getDefaultValue(type: String) {
        val userToken = userToken ?: return
        ApiEasyTransaction.getDefaultValue(userToken, type).enqueue(object : Callback<GeneralResponse<DefaultValue>> {
            override fun onResponse(call: Call<GeneralResponse<DefaultValue>>, response: Response<GeneralResponse<DefaultValue>>) {
                if (response.isSuccessful) {
                    val body = response.body() ?: return
                    val data = body.data ?: return
                    serverDefaultValue = data
                }
            }

            override fun onFailure(call: Call<GeneralResponse<DefaultValue>>, t: Throwable) {
                Log.e("Connection Error", t.message.toString())
            }
        })
    }

    /**
     * Splits each attachment into a multipart "files" part when it has bytes and into the kept-id
     * list when it has an id; an entry can add to both.
     */
    fun uploadAttachment(invoiceId: String, type: String, onSuccess: (() -> Unit)? = null) {
        val userToken = userToken ?: return
        val multipart = ArrayList<MultipartBody.Part>()
        val idAttachment = ArrayList<String>()
        listOfAttachmentFile.forEach { attachment ->
            attachment.file?.let { multipart.add(convertToMultiPartBody("files", it, attachment.fileName)) }
            attachment.id?.let { idAttachment.add(it) }
        }
        // Type MOBILE_CASH_IN goes to the sales endpoint and every other type goes to the purchase
        // endpoint.
        val uploadMethod = if (type == "MOBILE_CASH_IN") {
            ApiSales.uploadAttachment(userToken, "hybrid", invoiceId, idAttachment, multipart.toTypedArray())
        } else {
            ApiPurchase.uploadAttachment(userToken, "hybrid", invoiceId, idAttachment, multipart.toTypedArray())
        }

        uploadMethod.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // On success, clearing the loading state is left to onSuccess; a non-success
                // response or a network failure clears it here.
                if (response.isSuccessful) {
                    onSuccess?.invoke()
                } else {
                    lifecycleListener?.setLoading(false)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("Connection Error", t.message.toString())
                lifecycleListener?.setLoading(false)
            }
        })
    }

}

/*
 * Holds the product list for the opening-balance wizard step, lets the user add, edit and delete
 * products through dialogs, and submits the list whenever the wizard moves. The server list
 * arrives through `viewModel.listProductBo` and is copied into `listProductBo`, which the adapter
 * shows and every action mutates locally. Adding a product is a chain: load categories once, then
 * request a product code, and only the code response opens the add dialog. `limit` and `used`
 * track the license quota across adds and deletes. `submitData` sends the whole list, then uploads
 * a photo for each returned product that has one.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.opening_balance.ProductBoAdapter
import com.quatador.kakutor.app.ActionProductListener
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.databinding.FragmentOpeningBalanceProductBinding
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.dialog.opening_balance.AddProductOpeningBalanceDialog
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.request.OpeningBalanceProductItem
import com.quatador.kakutor.model.request.OpeningBalanceRequest
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.OldNewValue
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.OpeningBalanceActivity
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ImageCompressor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProductOpeningBalanceFragment : OpeningBalanceContext() {
    /**
     * Passed to the adapter; every mutation here is followed by notifyDataSetChanged so the rows
     * stay in step with this list.
     */
    private val listProductBo: MutableList<OpeningBalanceProductItem> = mutableListOf()
    /**
     * Replaced by the category observer and cast to MutableList where it is cleared or handed to a
     * dialog.
     */
    var listCategory: List<ExpandableItemModel> = mutableListOf()
    private lateinit var adapterProductBo: ProductBoAdapter
    override lateinit var listener: OpeningBalanceActivity.OpeningBalanceListener
    /**
     * Product code from the server's code response; openDialog may raise it before it goes into
     * the dialog.
     */
    private var code: String? = null
    /**
     * Zero means not yet read from `_limitLicenseModel`; openDialog and onDelete fill it on first
     * use.
     */
    private var limit = 0
    private var used = 0
    private lateinit var binding: FragmentOpeningBalanceProductBinding
    /**
     * Set only by a category load or a new-category request; while false, add and edit first
     * reload categories and then call themselves again.
     */
    var isCategoryRequested = false

    /**
     * All three navigation hooks submit the same way, so the wizard moves in any direction only
     * when the submit succeeds.
     */
    override suspend fun onNext(): Boolean {
        return submitData()
    }

    override suspend fun onBack(): Boolean {
        return submitData()
    }

    override suspend fun onClose(): Boolean {
        return submitData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOpeningBalanceProductBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts as the skip label; the total watcher and countTotal switch it once products
        // exist.
        listener.changePositiveButtonText(getString(R.string.lewati))
        adapterProductBo = ProductBoAdapter(
            listProductBo,
            onDelete = {
                val dialog = DecisionDialogV2(
                    "Hapus Produk?",
                    "Hapus",
                    "Produk akan terhapus dari sistem",
                    type = DecisionDialogV2.Companion.DecisionType.ERROR,
                    listener = object : DecisionDialogListener {
                        override fun onAction() {
                            onDelete(it)
                        }

                        override fun onCancel() {
                        }

                    }
                )

                dialog.show(childFragmentManager, "dialog_confirm_delete")
            },
            onEdit = {
                onEdit(it)
            })

        binding.rcProduct.adapter = adapterProductBo

        // With no token, none of the listeners, the license request or the view model observers
        // below are set up.
        val token: String = userToken ?: return

        binding.btnAddProduct.setOnClickListener {
            showDialog(token)
        }

        binding.tvTotal.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The label is the skip text only when the parsed total is at most zero and the
                // list is empty; otherwise it is the continue text.
                if (FormatterUtil.currencyToDouble(s.toString()) <= 0 && listProductBo.isEmpty()) {
                    listener.changePositiveButtonText(getString(R.string.lewati))
                } else listener.changePositiveButtonText(getString(R.string.lanjut))
            }

        })

        // The callback is empty; openDialog and onDelete read `_limitLicenseModel` later.
        getLimitLicense(listOf("PRODUCT")) {}

        setupViewModel()
    }

    private fun setupViewModel() {
        // Each non-null emission replaces the local list, dropping any unsaved local edits.
        viewModel.listProductBo.observe(viewLifecycleOwner) {
            if (it != null) {
                listProductBo.clear()
                listProductBo.addAll(it)

                countTotal()

                adapterProductBo.notifyDataSetChanged()
                listener.showLoading(false)
            }
        }

        viewModel.codeResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                setMainLoadingVisibility(false)
                // Storing the code and then opening the dialog finishes the add chain that
                // showDialog started.
                code = it.data
                viewModel.code = null
                openDialog()
            }
        }

        viewModel.listOfCategory.observe(viewLifecycleOwner) {
            it?.let {
                listCategory = it
            }
        }

        viewModel.liveError.observe(viewLifecycleOwner) {
            it?.let {
                showPopupWarning(
                    binding.coordinator,
                    it.message,
                    AppContext.PopupState.ERROR
                )

                // Reset to null so a message shows once; the null emission is ignored by the let.
                viewModel.liveError.value = null
            }
        }

        viewModel.validateError.observe(viewLifecycleOwner) { message ->
            message?.let {
                // A non-empty data list means duplicate product codes with suggested replacements;
                // any other error shows its first detailed message, or the general message if it
                // has none.
                if (message.data?.isNotEmpty() == true) {
                    showDialogConfirmCodeProduct(message)
                    viewModel.setValidate(null)
                } else {
                    if (!message.errors.isNullOrEmpty()) {
                        showPopupWarning(
                            binding.coordinator,
                            message.errors[0].message,
                            AppContext.PopupState.ERROR
                        )
                    } else {
                        showPopupWarning(
                            binding.coordinator,
                            message.message,
                            AppContext.PopupState.ERROR
                        )
                    }

                    listener.showLoading(false)
                }

            }
        }

        getInit()
    }

    /**
     * On confirm, each product whose code equals an old value gets the new value, then the list is
     * submitted again and the page advances only if that submit succeeds.
     */
    private fun showDialogConfirmCodeProduct(message: DefaultError<List<OldNewValue>>) {
        listener.showLoading(false)

        val dataList = message.data
        val dialog = DecisionDialogV2(
            "Kode Produk Duplikat",
            "Ganti Otomatis & Simpan",
            "Ganti kode otomatis, atau keluar dan ubah kembali kode",
            type = DecisionDialogV2.Companion.DecisionType.WARNING,
            negativeText = "Ganti",
            data = dataList,
            largeButton = true,
            listener = object : DecisionDialogListener {
                override fun onAction() {
                    message.data?.let { list ->
                        for (value in list) {
                            // Looks up the product by its current code, so it relies on the old
                            // values matching codes still in the list.
                            val index = listProductBo.indexOfFirst {
                                it.code == value.oldValue
                            }

                            listProductBo[index].code = value.newValue
                        }

                        lifecycleScope.launch {
                            if (onNext()) {
                                listener.nextPage()
                            }
                        }
                    }
                }

                override fun onCancel() {
                }
            }
        )

        dialog.show(childFragmentManager, "dialog_decision")
    }

    /**
     * Clears the current categories before the reload, so the list is empty until the request
     * answers.
     */
    private fun requestGetCategoryList(position: Int?) {
        val token = userToken ?: return
        (listCategory as MutableList<ExpandableItemModel>).clear()
        // A null position means the request came from the add button, so the add flow continues
        // once categories load. An edit opens its dialog once categories load. A failed load only
        // hides the loading indicator.
        viewModel.requestGetCategoryList(token) {
            isCategoryRequested = it
            if (!it) setMainLoadingVisibility(false)
            else if (position == null) showDialog(token) else onEdit(position)
        }
    }

    /**
     * First call (categories not loaded) only loads categories; that callback calls this again,
     * and the second call requests a code, whose response opens the dialog.
     */
    private fun showDialog(token: String) {
        setMainLoadingVisibility(true)

        if (isCategoryRequested.not()) {
            requestGetCategoryList(null)
        } else {
            viewModel.requestGetCode(token)
        }
    }

    /**
     * Checks the license quota, then opens the add dialog with the next code, or the payment
     * dialog when the quota is used up.
     */
    private fun openDialog() {
        if (limit == 0) limit = _limitLicenseModel.first().capacity.toInt()
        if (used == 0) {
            used = _limitLicenseModel.first().used.toInt()
            // Counts products added locally but not yet on the server; e.g. license used 10,
            // server list 3, local list 5 gives used 12.
            used += listProductBo.size - (viewModel.listProductBo.value?.size ?: 0)
        }

        if (used < limit) {
            val token: String = userToken ?: return

            // Both branches below end with `a` equal to the list size, so the code becomes the
            // server code plus the number of listed products: code 5 with 3 products gives 8, and
            // code 3 with 3 products gives 6.
            if (listProductBo.size > 0) {
                var a = (code?.toInt() ?: 1) - listProductBo.size
                if (a < 0) a *= -1

                if (a == 0)
                    a += listProductBo.size
                else a = listProductBo.size

                code = code!!.toInt().plus(a).toString()
            }
            // Passes no item here, while onEdit passes the product at the edited position.
            val dialog = AddProductOpeningBalanceDialog(listCategory as MutableList<ExpandableItemModel>, code.toString(),
                object : ActionProductListener {
                    override fun onSubmit(model: OpeningBalanceProductItem) {
                        submitProductItem(model)
                    }

                    override fun onCancel() {
                    }
                }, null)

            dialog.apply {
                // Runs when a new category is created from inside the dialog: saves it, waits for
                // the request, then refreshes the dialog's categories from this fragment's list.
                onButtonAddClick = {
                    showPopupWarning(
                        binding.coordinator,
                        getString(R.string.dynamic_success_saved, getString(R.string.grup_aset))
                    )
                    lifecycleScope.launch {
                        viewModel.requestAddNewCategory(token, it.orEmpty()) {
                            isCategoryRequested = it
                            setMainLoadingVisibility(false)
                        }.join()

                        // Nested launch: the refresh waits 500 ms after the request has finished.
                        lifecycleScope.launch {
                            delay(500)
                            setListCategory(this@ProductOpeningBalanceFragment.listCategory)
                        }
                    }
                }
                show(this@ProductOpeningBalanceFragment.childFragmentManager, "dialog_add_product")
            }
        } else (activity as AppActivity).showDialogPaymentLabaSaku(
            getString(
                R.string.dynamic_limit_error,
                limit.toString(),
                getString(R.string.produk).lowercase()
            )
        )
    }

    private fun getInit() {
        val token: String = userToken ?: return
        // The result arrives through the `listProductBo` observer.
        viewModel.getDataProductBo(token)
    }

    /**
     * Only the local list changes; nothing reaches the server until submitData. Incrementing
     * `used` makes the next quota check count this product.
     */
    private fun submitProductItem(item: OpeningBalanceProductItem) {
        listProductBo.add(item)
        countTotal()
        used++

        adapterProductBo.notifyDataSetChanged()
    }

    /**
     * When the list is empty the total text is not rewritten, so the watcher would not fire; the
     * skip label is set directly instead.
     */
    private fun countTotal() {
        if (listProductBo.isNotEmpty()) {
            binding.layoutTotal.visibility = View.VISIBLE
            val total = getString(R.string.dynamic_total_product, listProductBo.size)
            binding.tvTotal.text = total
        } else {
            binding.layoutTotal.visibility = View.GONE
            listener.changePositiveButtonText(getString(R.string.lewati))
        }
    }

    /**
     * Edits use the same category gate as adds; the load callback calls this again with the same
     * position.
     */
    private fun onEdit(position: Int) {
        val token: String = userToken ?: return

        if (isCategoryRequested.not()) {
            requestGetCategoryList(position)
        } else {
            val dialog = AddProductOpeningBalanceDialog(listCategory as MutableList<ExpandableItemModel>, code.toString(),
                object : ActionProductListener {
                    override fun onSubmit(model: OpeningBalanceProductItem) {
                        editProductItem(model, position)
                    }

                    override fun onCancel() {
                    }
                }, itemData = listProductBo[position])

            dialog.apply {
                onButtonAddClick = {
                    showPopupWarning(
                        binding.coordinator,
                        getString(R.string.dynamic_success_saved, getString(R.string.grup_aset))
                    )
                    // Like the add flow, this waits for the request, then the 500 ms delay
                    // precedes the refresh.
                    lifecycleScope.launch {
                        viewModel.requestAddNewCategory(token, it.orEmpty()) {
                            isCategoryRequested = it
                            setMainLoadingVisibility(false)
                        }.join()

                        delay(500)
                        setListCategory(this@ProductOpeningBalanceFragment.listCategory)
                    }
                }
                show(this@ProductOpeningBalanceFragment.childFragmentManager, "dialog_add_product")
            }
        }
    }

    private fun onDelete(position: Int) {
        listProductBo.removeAt(position)
        countTotal()

        // Reads the license values first, so the decrement below applies to the license count
        // rather than to zero.
        if (limit == 0) limit = _limitLicenseModel.first().capacity.toInt()
        if (used == 0) used = _limitLicenseModel.first().used.toInt()

        used--

        adapterProductBo.notifyDataSetChanged()
    }

    /**
     * Replaces the product at its position; `used` is unchanged because the count stays the same.
     */
    private fun editProductItem(item: OpeningBalanceProductItem, position: Int) {
        listProductBo[position] = item
        countTotal()

        adapterProductBo.notifyDataSetChanged()
    }

    /**
     * Returns true only if the submit callback received a non-null product list; a missing token
     * returns false without a request.
     */
    private suspend fun submitData(): Boolean {
        val token: String = userToken ?: return false


        // The item count goes first; total is sent as 0 and the other totals as null.
        val request = OpeningBalanceRequest(
            listProductBo.size, total = 0L, depreciationTotal = null,
            valueTotal = null,
            listProductBo.map {
                // Copies the listed fields into new items; imageUrl is left out because photos are
                // uploaded separately after the list is saved.
                OpeningBalanceProductItem(
                    id = it.id,
                    name = it.name,
                    code = it.code,
                    type = it.type,
                    categoryId = it.categoryId,
                    stock = it.stock,
                    sellingPrice = it.sellingPrice
                )
            }.toMutableList()
        )

        // Written inside the callback; join waits for the request job, so the value is set before
        // it is returned.
        var isNext = false
        viewModel.requestSubmitProductBo(token, request) {
            isNext = if (it != null) {
                it.forEach { product ->
                    var file: ByteArray? = null
                    val id = product.id
                    if (id != null) {
                        // A returned imageUrl that is not a valid URL is treated as a local path:
                        // compressed and uploaded for the returned id.
                        if (product.imageUrl?.isNotEmpty() == true) {
                            if (!FileUtil.isValidURL(product.imageUrl)) {
                                // The compressor hands the bytes back before it returns
                                ImageCompressor(product.imageUrl!!, requireContext()) { byte ->
                                    file = byte
                                }
                                viewModel.requestSubmitProductPhotoBo(token, id, file!!) {}
                            }
                        } else {
                            // When the server returns no image, the local product with the same
                            // code provides the image path to upload.
                            val index = listProductBo.indexOfFirst { item ->
                                item.code == product.code
                            }

                            if (index >= 0) {
                                val imageUrl = listProductBo[index].imageUrl
                                if (imageUrl?.isNotEmpty() == true) {
                                    listProductBo[index].imageUrl?.let { url ->
                                        ImageCompressor(url, requireContext()) { byte ->
                                            file = byte
                                        }
                                        viewModel.requestSubmitProductPhotoBo(token, id, file!!) {}
                                    }
                                }
                            }
                        }
                    }
                }

                true
            } else false
        }.join()

        // Photo uploads are started above but not awaited; only the list submit decides the
        // result.
        return isNext
    }
}

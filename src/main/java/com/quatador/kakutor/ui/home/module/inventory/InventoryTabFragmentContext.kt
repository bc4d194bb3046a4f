/*
 * Base fragment for an inventory list tab that keeps the list query state (page, page size,
 * categories, value range, sort, search and a low-stock flag) and lets a subclass fetch the data
 * through requestGetDataList. Search typing, swipe refresh, the sort and category dialogs, the
 * low-stock toggle and an OK activity result each set their query field, reset queryPageNumber to
 * 1 and call requestGetDataList. The value filter dialog only updates its chip and hands the
 * values to the caller's onSubmit. viewBinding is assigned in onCreateView, so the isLowStock and
 * listAdapter setters and all chip helpers work only after the view exists. Response handlers for
 * the license limit and access status store their results into inherited fields.
 */
package com.quatador.kakutor.ui.home.module.inventory

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerWithTitleAndFooterAdapterContext
import com.quatador.kakutor.adapter.RecyclerWithTitleFooterViewHolder
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.databinding.FragmentInventoryChildTabBinding
import com.quatador.kakutor.dialog.CheckBoxFilterDialog
import com.quatador.kakutor.dialog.InventoryFilterValueDialog
import com.quatador.kakutor.dialog.SimpleListDialogV2
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.JsonUtil
import com.quatador.kakutor.util.ResourceUtil
import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * AH is the view holder type of the adapter held in listAdapter.
 */
abstract class InventoryTabFragmentContext<AH : RecyclerWithTitleFooterViewHolder> :
    AppFragment() {

    abstract fun onClickAddItem()

    abstract fun onResultRetrieved(result: Intent?)

    abstract fun onFilterItemSelected(hasValueSelected: Boolean)

    /**
     * Each caller in this class sets queryPageNumber back to 1 before calling this, so a changed
     * query always restarts from the first page.
     */
    abstract fun requestGetDataList()

    /**
     * Used as the popup anchor when an activity result arrives, so a subclass must assign it
     * before a result comes back, otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var parentCoordinator: View
    lateinit var viewBinding: FragmentInventoryChildTabBinding

    var queryPageNumber = 1
    var queryPageSize = 25
    var queryCategoryIds = mutableListOf<String>()
    /**
     * Null means no bound is set; showFilterValueDialog passes 0 to the dialog in that case.
     */
    var queryValueFrom: Long? = null
    var queryValueTo: Long? = null
    var querySortType: String? = null
    var querySortBy: String? = null
    var querySearch: String? = null
    var totalPage = 0
    var totalData: Long = 0

    /**
     * Its setter reloads the list even when the new value equals the old one, and it touches
     * viewBinding, so setting it before onCreateView throws.
     */
    var isLowStock = false
        set(value) {
            field = value
            // The button and the chip are shown in turn: the button when the filter is off, the
            // removable chip when it is on.
            viewBinding.btnLowStock.visibility = if (field) View.GONE else View.VISIBLE
            viewBinding.chipLowStock.visibility = if (field) View.VISIBLE else View.GONE
            queryPageNumber = 1
            requestGetDataList()
        }

    /**
     * Setting it attaches the adapter to the recycler at once; setting null detaches it.
     */
    var listAdapter: RecyclerWithTitleAndFooterAdapterContext<AH>? = null
        set(adapter) {
            field = adapter
            viewBinding.recyclerInvoice.adapter = field
        }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing "action" extra or any value other than "created" or "deleted" skips
                // the popup and the limit refresh, but the reload below still runs.
                result.data?.getStringExtra("action")?.let {
                    when (it) {
                        "created" -> {
                            showPopupWarning(
                                parentCoordinator,
                                getString(R.string.warning_data_berhasil_ditambahkan)
                            )
                            // The refreshed limit response goes to onSuccessGetLimit, which
                            // replaces the cached product limit.
                            getLimitLicense { response -> onSuccessGetLimit(response) }
                        }

                        "deleted" -> {
                            showPopupWarning(
                                parentCoordinator,
                                getString(R.string.warning_data_berhasil_dihapus)
                            )
                            getLimitLicense { response -> onSuccessGetLimit(response) }
                        }
                    }
                }

                // Runs for every RESULT_OK result, whatever the action was; canceled results
                // change nothing.
                onResultRetrieved(result.data)
                queryPageNumber = 1
                requestGetDataList()
            }
        }

    val listOfSort = mutableListOf<SimpleModel>()
    /**
     * Filled only by handleCoaDroplistResponse and emptied by clearDropList.
     */
    private val listOfCategory = mutableListOf<SimpleModel>()
    /**
     * Passed to the category dialog as its preselection and replaced with whatever the user
     * submits.
     */
    val selectedListCategory = mutableListOf<SimpleModel>()
    var selectedTypeProduct: SimpleModel = ConstantValues.MAP_TYPE_PRODUCT[0]

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the returned root.
        viewBinding = FragmentInventoryChildTabBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each callback from the search watcher replaces the search term and reloads from page 1.
        viewBinding.edtSearch.addTextChangedListener(AppTextWatchers.SearchInputText {
            querySearch = it
            queryPageNumber = 1
            requestGetDataList()
        })

        viewBinding.swipeRefresh.setColorSchemeResources(R.color.primary_blue)
        viewBinding.swipeRefresh.setOnRefreshListener {
            // The spinner is stopped at once rather than waiting for the request to finish.
            viewBinding.swipeRefresh.isRefreshing = false
            queryPageNumber = 1
            requestGetDataList()
        }

        viewBinding.chipSort.setOnClickListener { showSortDialog() }
        viewBinding.chipLowStock.setOnClickListener { isLowStock = false }
        viewBinding.fabAddItem.text = getString(R.string.tambah_produk)
        viewBinding.fabAddItem.setOnClickListener { onClickAddItem() }
        viewBinding.btnLowStock.setOnClickListener { isLowStock = true }

        // A null title keeps the chip's current text and only applies the checked colors and
        // enabled state.
        viewBinding.chipLowStock.setChipState(true, null)
        viewBinding.chipLowStock.closeIcon =
            ContextCompat.getDrawable(appContext, R.drawable.ic_cancel_white)
        viewBinding.chipLowStock.closeIconTint =
            ColorStateList.valueOf(ContextCompat.getColor(appContext, R.color.white))
        viewBinding.chipLowStock.isCloseIconVisible = true
    }

    abstract val titleCategoryDialog: String
    abstract val titleValueDialog: String

    fun clearDropList() {
        listOfCategory.clear()
    }

    /**
     * A null body is ignored; an IOException while reading the body is logged and no dialog is
     * shown.
     */
    private fun handleCoaDroplistResponse(body: ResponseBody?) {
        if (body == null) return

        val bodyJson: JSONObject? = try {
            JSONObject(body.string())
        } catch (e: IOException) {
            Log.e(TAG, "convert to json", e)
            null
        }

        bodyJson?.let { objBody ->
            objBody.getArrayFromJson("data") { array ->
                for (i in 0 until array.length()) {
                    val item = toDropListSimpleModel(array.getJSONObject(i))
                    // Items that toDropListSimpleModel returns as null are skipped.
                    item?.let { listOfCategory.add(item) }
                }

                // Opened once, after the whole array has been added.
                showFilterCategoryDialog()
            }
        }
    }

    fun showFilterCategoryDialog() {
        hideSoftInputKeyboard()
        CheckBoxFilterDialog(
            titleCategoryDialog,
            ConstantValues.MAP_TYPE_PRODUCT,
            selectedListCategory
        ) { items ->
            selectedListCategory.clear()
            // Both lists are cleared first so categories the user unchecked drop out of the query
            // and the preselection.
            queryCategoryIds.clear()

            selectedListCategory.addAll(items)
            val stringBuilder = StringBuilder()

            for (i in items.indices) {
                val item = items[i]
                // Items without an id still appear in the chip label but add nothing to
                // queryCategoryIds; for values "A" and "B" the label becomes "A, B".
                item.id?.let { queryCategoryIds.add(it) }
                stringBuilder.append(item.value)
                if (i < items.size - 1) stringBuilder.append(", ")
            }

            val isChecked = items.isNotEmpty()
            // An empty selection returns the chip to its unchecked look with the dialog title as
            // text.
            viewBinding.chipFilterCategory.setChipState(
                isChecked,
                if (items.isNotEmpty()) stringBuilder.toString() else titleCategoryDialog
            )

            queryPageNumber = 1
            requestGetDataList()
        }.show(childFragmentManager, "filter_category_dialog")
    }

    /**
     * The dialog starts from the current queryValueFrom and queryValueTo, or 0 when either is
     * null, but this method neither stores the submitted values nor reloads; that is left to
     * onSubmit.
     */
    fun showFilterValueDialog(
        title: String,
        defaultType: InventoryFilterValueDialog.Type,
        isChangeable: Boolean = true,
        onSubmit: (InventoryFilterValueDialog.Type?, Long?, Long?) -> Unit
    ) {
        hideSoftInputKeyboard()
        InventoryFilterValueDialog(
            title,
            defaultType,
            isChangeable,
            queryValueFrom ?: 0,
            queryValueTo ?: 0
        ) { type, valueFrom, valueTo ->
            if (type == null || valueFrom == null || valueTo == null) {
                // A null type or a null bound is treated as a cleared filter.
                viewBinding.chipFilterValue.setChipState(false, titleValueDialog)
            } else {
                // The label reads "<field> (from - to)"; for STOCK from 5 to 20 it is the stock
                // label followed by " (5 - 20)", while price bounds go through
                // longToSeparateNumber and the currency string.
                viewBinding.chipFilterValue.setChipState(true, StringBuilder().apply {
                    append(
                        when (type) {
                            InventoryFilterValueDialog.Type.PURCHASE_PRICE -> getString(R.string.harga_beli)
                            InventoryFilterValueDialog.Type.SELLING_PRICE -> getString(R.string.harga_satuan)
                            InventoryFilterValueDialog.Type.STOCK -> getString(R.string.sisa_stok)
                        }
                    )
                    append(" (")
                    append(
                        when (type) {
                            InventoryFilterValueDialog.Type.STOCK -> valueFrom
                            else -> getString(
                                R.string.dynamic_currency,
                                FormatterUtil.longToSeparateNumber(valueFrom)
                            )
                        }
                    )
                    append(" - ")
                    append(
                        when (type) {
                            InventoryFilterValueDialog.Type.STOCK -> valueTo
                            else -> getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(valueTo))

                        }
                    )
                    append(")")
                }.toString())
            }

            onSubmit(type, valueFrom, valueTo)
        }.show(childFragmentManager, "filter_value_dialog")
    }

    private fun showSortDialog() {
        hideSoftInputKeyboard()
        SimpleListDialogV2(
            getString(R.string.urutkan),
            listOfSort
        ) {
            // Sort ids are "sortBy:sortType"
            val ids = it.id?.split(":")
            // An id of "name:asc" gives querySortBy "name" and querySortType "asc".
            querySortBy = ids?.get(0)
            querySortType = ids?.get(1)

            viewBinding.chipSort.setChipState(true, it.value)
            queryPageNumber = 1
            requestGetDataList()
        }.show(childFragmentManager, "dialog_sort")
    }

    /**
     * An empty or null title leaves the text unchanged; the chip is always enabled, and only the
     * colors depend on isChecked.
     */
    private fun Chip.setChipState(isChecked: Boolean, title: String?) {
        if (!title.isNullOrEmpty()) this.text = title
        this.isEnabled = true
        this.run {
            if (isChecked) {
                setChipBackgroundColorResource(R.color.blue_80)
                setChipStrokeColorResource(R.color.blue_80)
                setTextColor(ResourceUtil.getColor(this@InventoryTabFragmentContext.requireContext(), R.color.white))
                setChipIconTintResource(R.color.white)
            } else {
                setChipBackgroundColorResource(R.color.white)
                setChipStrokeColorResource(R.color.grey_60)
                setTextColor(ResourceUtil.getColor(this@InventoryTabFragmentContext.requireContext(), R.color.grey_100))
                setChipIconTintResource(R.color.grey_100)
            }
        }
    }
    fun showComingSoon(coordinator: View) {
        showPopupWarning(
            coordinator, getString(R.string.warning_feature_coming_soon), AppContext.PopupState.ERROR
        )
    }

    /**
     * The limit entry is the first value from jsonGetLimitFeature for "PRODUCT" under "data", and
     * it replaces whatever _limitLicenseModel held before.
     */
    fun onSuccessGetLimit(response: Response<ResponseBody>) {
        try {
            val objBody = response.body()?.let { JSONObject(it.string()) }
            val mLic = JsonUtil.jsonGetLimitFeature(objBody!!.getJSONObject("data"), "PRODUCT")

            // If the result is null nothing changes, and if it is empty first() throws and the
            // catch below keeps the old entry.
            mLic?.values?.first()?.let {
                _limitLicenseModel.clear()
                _limitLicenseModel.add(it)
            }
        } catch (e: Exception) {
            // Any failure, including a null body through the !! above, is logged and leaves
            // _limitLicenseModel untouched.
            Log.e(TAG, e.message.toString())
        }
    }

    fun onSuccessGetStatus(response: Response<ResponseBody>) {
        response.body()?.let { body ->
            try {
                // Only an exact "INACTIVE" status marks the account suspended; a null body or a
                // parse failure leaves _isSuspend unchanged.
                _isSuspend =
                    JSONObject(body.string()).getJSONObject("data")
                        .getString("accessStatus") == "INACTIVE"
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
            }
        }
    }
}

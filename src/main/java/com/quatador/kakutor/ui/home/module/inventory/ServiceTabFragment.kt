/*
 * Shows the inventory's service list as one tab, reusing the shared tab layout but relabelling its
 * search hint, chips and add button and hiding the mutation button. onViewCreated builds the
 * adapter over listOfService and starts the first request. Each fetch reads the query fields the
 * base class holds, such as page, search, sort, price range and categories, and handleDataResponse
 * appends the parsed rows to that same list. The value-filter callback resets the page to 1 and
 * reloads. Tapping a row opens the service detail screen, and onResume refreshes the licence limit
 * and status that onClickAddItem checks.
 */
package com.quatador.kakutor.ui.home.module.inventory

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.inventory.InventoryServiceAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.dialog.InventoryFilterValueDialog
import com.quatador.kakutor.http.api.ApiInventory
import com.quatador.kakutor.model.response.InventoryProduct
import com.quatador.kakutor.ui.home.module.inventory.add.EasyAddProductActivity
import com.quatador.kakutor.ui.home.module.inventory.service.ServiceDetailActivity

import java.io.IOException

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ServiceTabFragment() :
    InventoryTabFragmentContext<InventoryServiceAdapter.ServiceHolder>(), View.OnClickListener {
    /**
     * The same list object is handed to the adapter, and it is only ever mutated in place (cleared
     * on page 1, appended on later pages), each time followed by notifyDataSetChanged.
     */
    private val listOfService: MutableList<InventoryProduct> = mutableListOf()

    /**
     * Stores the view that onFailure later passes to showSnackBar; the no-argument constructor
     * leaves parentCoordinator unset here.
     */
    constructor(parentCoordinator: View) : this() {
        this.parentCoordinator = parentCoordinator
    }

    override val titleCategoryDialog: String
        get() = getString(R.string.filter_kategori_jasa);
    override val titleValueDialog: String
        get() = getString(R.string.harga);

    /**
     * Remembered so that reopening the value dialog preselects the last chosen price type; it
     * starts as selling price.
     */
    private var selectedTypeValue: InventoryFilterValueDialog.Type = InventoryFilterValueDialog.Type.SELLING_PRICE;

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        // view binding
        with(viewBinding) {

            edtSearch.hint = getString(R.string.hint_cari_daftar_jasa);
            btnMutation.visibility = View.GONE;
            // A maximum of 0 for view type 0 means scrapped holders of that type are discarded
            // instead of pooled for reuse.
            recyclerInvoice.recycledViewPool.setMaxRecycledViews(0, 0);
            chipFilterValue.text = getString(R.string.harga);
            chipFilterCategory.text = getString(R.string.filter_kategori_jasa);

            listAdapter = InventoryServiceAdapter(requireActivity(), listOfService) {
                redirectToDetail(it);
            }.also {
                it.totalDataSuffix = getString(R.string.jasa);
            }

            // The sort list is filled only on a fresh start, so a recreated fragment does not get
            // a second copy of the entries.
            if (savedInstanceState == null) {
                listOfSort.addAll(ConstantValues.LIST_INVENTORY_PRODUCT_SORT)
            }

            chipFilterCategory.setOnClickListener(this@ServiceTabFragment)
            chipFilterValue.setOnClickListener(this@ServiceTabFragment)

            fabAddItem.text = getString(R.string.tambah_jasa_wcaps);
            chipFilterValue.setChipIconResource(R.drawable.ic_filter_price);
            chipFilterCategory.setChipIconResource(R.drawable.ic_filter_closed_box);
        }

        requestGetDataList();
    }

    override fun onClickAddItem() {
        // When access is denied, the dialog shows either the suspension message or the limit
        // message built from the first limit entry, so _limitLicenseModel must hold at least one
        // item in that case; a capacity of 50.0 is shown as "50".
        if (isAccessGranted()) {
            val intent = Intent(requireContext(), EasyAddProductActivity::class.java)
            intent.putExtra(
                "type",
                "INVENTORY_CATEGORY_SERVICE"
            );
            activityLauncher.launch(intent);
        } else {
            (activity as AppActivity).showDialogPaymentLabaSaku(
                if (_isSuspend) getString(R.string.error_account_suspended) else getString(
                    R.string.dynamic_limit_error,
                    _limitLicenseModel.first().capacity.toInt().toString(),
                    getString(R.string.produk).lowercase()
                )
            )
        }
    }

    /**
     * Both chips route here by view id, and a null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.chip_filter_category -> showFilterCategoryDialog();

            R.id.chip_filter_value -> {
                showFilterValueDialog(
                    title = getString(R.string.harga_satuan),
                    defaultType = selectedTypeValue
                ) { selectedType, valueFrom, valueTo ->
                    queryValueFrom = valueFrom;
                    queryValueTo = valueTo;
                    // Resetting to page 1 makes requestGetDataList clear the current rows, so a
                    // new price range replaces the list instead of being appended to it.
                    queryPageNumber = 1;

                    // A null type from the dialog keeps the previously selected type, while the
                    // range values are applied either way.
                    selectedType?.let {
                        selectedTypeValue = selectedType;
                    }
                    requestGetDataList();
                }
            }
        }
    }

    override fun requestGetDataList() {
        // Without a token no request is made and the progress indicator is left untouched.
        val userToken = userToken ?: return

        // Page 1 starts from empty with totalData reset to 0, while any later page keeps the
        // existing rows and appends to them.
        if (queryPageNumber == 1) {
            listOfService.clear();
            listAdapter?.notifyDataSetChanged();
            totalData = 0L;
            listAdapter?.totalData = totalData;
        }
        // The indicator stays on until either callback runs, and both hide it whatever the
        // outcome.
        listAdapter?.progressVisible = true;

        ApiInventory.getServiceList(
            token = userToken,
            pageNumber = queryPageNumber,
            pageSize = queryPageSize,
            search = querySearch,
            sortBy = querySortBy,
            sortType = querySortType,
            from = queryValueFrom,
            to = queryValueTo,
            categoryIds = queryCategoryIds
        ).enqueue(object : Callback<ResponseBody> {

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // An invalid response is not parsed, so the list keeps whatever was cleared or
                // loaded before.
                if (isResponseValid(response)) {
                    handleDataResponse(response.body())
                }
                listAdapter?.progressVisible = false;
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "Connection error", t)
                listAdapter?.progressVisible = false;
                // The snackbar only appears while the fragment is resumed, and its retry action
                // repeats the request with the same query fields, including the current page.
                if (isResumed) {
                    showSnackBar(
                        parentCoordinator,
                        getString(R.string.error_connection_failed_and_try_again),
                        getString(R.string.suggest_to_try_again)
                    ) {
                        requestGetDataList()
                    }
                }
            }
        })
    }

    private fun handleDataResponse(body: ResponseBody?) {
        body ?: return;
        // body.string() consumes the stream, and a read or parse failure yields null, which skips
        // every update below.
        val data: JSONObject? = try {
            JSONObject(body.string())
        } catch (e: IOException) {
            Log.e(TAG, "convert response to json", e)
            null
        } catch (e: JSONException) {
            Log.e(TAG, "convert response to json", e)
            null
        }

        data?.let {
            // The totals come from the response and are pushed to the adapter, while the rows are
            // added separately.
            totalPage = data.getIntFromJson("totalPage");
            totalData = data.getLongFromJson("totalData");
            listAdapter?.totalData = totalData;

            // Each array element becomes one InventoryProduct, appended in server order after any
            // rows from earlier pages.
            data.getArrayFromJson("data") {

                for (index in 0 until it.length()) {
                    val item = it.getJSONObject(index)
                    val id = item.getStringFromJson("id");
                    val code = item.getStringFromJson("code");
                    val name = item.getStringFromJson("name");
                    val purchasePrice = item.getDoubleFromJson("purchasePrice")
                    val sellingPrice = item.getDoubleFromJson("sellingPrice")
                    val categoryId = item.getStringFromJson("categoryId");
                    val categoryDesc = item.getStringFromJson("categoryDesc");
                    val itemType = item.getStringFromJson("itemType");
                    val stock = item.getDoubleFromJson("stock")
                    val stockMin = item.getDoubleFromJson("stockMin")
                    val unit = item.getStringFromJson("unit");
                    val note = item.getStringFromJson("note");
                    val imageThumbnailUrl = item.getStringFromJson("imageThumbnailUrl");

                    with(
                        InventoryProduct(
                            id = id,
                            code = code,
                            name = name,
                            purchasePrice = purchasePrice,
                            sellingPrice = sellingPrice,
                            categoryId = categoryId,
                            categoryDesc = categoryDesc,
                            itemType = itemType,
                            stock = stock,
                            stockMin = stockMin,
                            unit = unit,
                            note = note,
                            imageThumbnailUrl = imageThumbnailUrl
                        )
                    ) {
                        listOfService.add(this);
                    }
                }
            }
            // The adapter is notified once after the whole page has been added, and only when the
            // body parsed successfully.
            listAdapter?.notifyDataSetChanged();
        }
    }

    private fun redirectToDetail(model: InventoryProduct) {
        val intent = Intent(requireContext(), ServiceDetailActivity::class.java)
        // The detail screen receives the id under the key "_id" together with the code and name.
        intent.putExtra("_id", model.id);
        intent.putExtra("code", model.code);
        intent.putExtra("name", model.name);
        activityLauncher.launch(intent);
    }

    /**
     * When the category filter ends up with nothing selected, the chip falls back to its default
     * label; a selection leaves the label as set elsewhere.
     */
    override fun onFilterItemSelected(hasValueSelected: Boolean) {
        if (!hasValueSelected) viewBinding.chipFilterCategory.text =
            getString(R.string.filter_kategori_jasa)
    }

    override fun onResultRetrieved(result: Intent?) {}

    /**
     * These steps run on every resume, so the licence limit and status are fetched again each time
     * the tab returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        clearDropList(); // clear previous list
        getLimitLicense { onSuccessGetLimit(it) }
        getStatusLicense { onSuccessGetStatus(it) }
    }
}

/*
 * Shows a paged, searchable list of warehouses inside an inventory tab built on
 * InventoryTabFragmentContext. onViewCreated adapts the shared tab layout, attaches an
 * InventoryWarehouseAdapter to the fragment's own list and starts the first fetch.
 * requestGetDataList calls ApiInventory.getWarehouseList with the inherited page, size, search and
 * sort fields. handleResponseGetList parses a valid body, appends rows to that same list and
 * refreshes the adapter. The add, mutation and detail screens are opened through activityLauncher.
 */
package com.quatador.kakutor.ui.home.module.inventory

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.inventory.InventoryWarehouseAdapter
import com.quatador.kakutor.http.api.ApiInventory
import com.quatador.kakutor.model.response.InventoryWarehouse
import com.quatador.kakutor.ui.home.module.inventory.warehouse.AddWarehouseActivity
import com.quatador.kakutor.ui.home.module.inventory.warehouse.WarehouseDetailActivity
import com.quatador.kakutor.ui.home.module.inventory.warehouse.WarehouseMutationActivity
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class WarehouseTabFragment() :
    InventoryTabFragmentContext<InventoryWarehouseAdapter.WarehouseHolder>() {

    /**
     * The adapter holds this same list, so whoever changes it must notify the adapter afterwards:
     * requestGetDataList clears it on page 1 and handleResponseGetList appends to it.
     */
    private val listOfWarehouse: MutableList<InventoryWarehouse> = mutableListOf()

    /**
     * Stores the view that the retry snackbar in onFailure is anchored to.
     */
    constructor(parentCoordinator: View) : this() {
        this.parentCoordinator = parentCoordinator
    }

    override val titleCategoryDialog: String
        get() = ""
    override val titleValueDialog: String
        get() = ""


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.edtSearch.hint = getString(R.string.hint_cari_no_atau_nama_gudang)
        viewBinding.layoutHeaderFilter.visibility = View.GONE
        viewBinding.fabAddItem.text = getString(R.string.page_title_tambah_gudang)

        val context = requireActivity()
        // The adapter is given listOfWarehouse by reference and redirectToDetail as its row click
        // handler.
        listAdapter = InventoryWarehouseAdapter(context, listOfWarehouse, ::redirectToDetail)
        listAdapter?.setTotalDataSuffix("Gudang")

        viewBinding.btnMutation.setOnClickListener {
            val intent = Intent(requireContext(), WarehouseMutationActivity::class.java)
            activityLauncher.launch(intent)
        }

        requestGetDataList()
    }

    override fun onClickAddItem() {
        val intent = Intent(requireContext(), AddWarehouseActivity::class.java)
        activityLauncher.launch(intent)
    }

    /**
     * The filter header is hidden in onViewCreated, so there is nothing to react to here.
     */
    override fun onFilterItemSelected(hasValueSelected: Boolean) {
    }

    /**
     * Only an "action" extra equal to "updated" shows a message; null results and other actions
     * are ignored.
     */
    override fun onResultRetrieved(result: Intent?) {
        if (result == null) {
            return
        }
        when (result.getStringExtra("action")) {
            "updated" -> {
                showPopupWarning(
                    viewBinding.coordinatorLayout,
                    getString(R.string.warning_data_berhasil_diubah)
                )
            }
        }
    }

    override fun requestGetDataList() {
        // With no token, no request is sent and the progress indicator is left untouched.
        val userToken = userToken ?: return
        // Page 1 starts a fresh load, so old rows and the total are reset first; later pages
        // append. For example, page 1 yields 20 rows and page 2 adds 20 more, giving 40 in the
        // list.
        if (queryPageNumber == 1) {
            listOfWarehouse.clear()
            listAdapter?.notifyDataSetChanged()
            totalData = 0L
            listAdapter?.setTotalData(totalData)
        }
        listAdapter?.progressVisible = true

        ApiInventory.getWarehouseList(
            userToken, queryPageNumber, queryPageSize,
            querySearch, querySortBy, querySortType
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (isResponseValid(response)) {
                    handleResponseGetList(response.body())
                }
                // Progress is hidden after every response, valid or not.
                listAdapter?.progressVisible = false
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "Connection error", t)
                listAdapter?.progressVisible = false

                // The retry snackbar appears only while the fragment is resumed. Retry repeats the
                // request with the current page and query fields.
                if (this@WarehouseTabFragment.isResumed) {
                    this@WarehouseTabFragment.showSnackBar(
                        parentCoordinator,
                        getString(R.string.error_connection_failed_and_try_again),
                        getString(R.string.suggest_to_try_again)
                    ) {
                        this@WarehouseTabFragment.requestGetDataList()
                    }
                }
            }
        })
    }

    /**
     * The body is read once. An IO or JSON error is logged and leaves the list and totals
     * unchanged. Otherwise totalPage and totalData come from the root, and each element of "data"
     * becomes one InventoryWarehouse, with the "no" field stored as code.
     */
    private fun handleResponseGetList(body: ResponseBody?) {
        if (body == null) {
            return
        }
        val jsonResponse = try {
            JSONObject(body.string())
        } catch (e: IOException) {
            Log.e(TAG, "Convert to json", e)
            null
        } catch (e: JSONException) {
            Log.e(TAG, "Convert to json", e)
            null
        }
        if (jsonResponse != null) {
            totalPage = jsonResponse.getIntFromJson("totalPage")
            totalData = jsonResponse.getLongFromJson("totalData")
            listAdapter?.setTotalData(totalData)

            jsonResponse.getArrayFromJson("data") {
                for (i in 0 until it.length()) {
                    val jsonData = it.getJSONObject(i)
                    val id = jsonData.getStringFromJson("id")
                    val name = jsonData.getStringFromJson("name")
                    val code = jsonData.getStringFromJson("no")
                    val desc = jsonData.getStringFromJson("description")
                    val address = jsonData.getStringFromJson("address")
                    listOfWarehouse.add(
                        InventoryWarehouse(
                            id = id,
                            code = code,
                            name = name,
                            desc = desc,
                            address = address,
                        )
                    )
                }
            }
            listAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Sends the id under the "_id" key, along with code and name, to the detail screen.
     */
    private fun redirectToDetail(selected: InventoryWarehouse) {
        val intent = Intent(requireActivity(), WarehouseDetailActivity::class.java)
        intent.putExtra("_id", selected.id)
        intent.putExtra("code", selected.code)
        intent.putExtra("name", selected.name)
        activityLauncher.launch(intent)
    }

}

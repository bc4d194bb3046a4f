/*
 * Lets the user create a warehouse record or, when launched with an "_id" extra, edit or delete an
 * existing one. onCreate reads that extra into _referenceId, which then decides the toolbar state,
 * whether the record is loaded into the form, whether submit adds or updates, and which "action"
 * value is returned. Submit validates the mandatory fields before sending a request. Any
 * successful request ends the activity with RESULT_OK and an "action" extra. A connection failure
 * shows a retry snackbar that repeats the same request.
 */
package com.quatador.kakutor.ui.home.module.inventory.warehouse

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.constants.setFieldsAsMandatory
import com.quatador.kakutor.databinding.ActivityInventoryAddWarehouseBinding
import com.quatador.kakutor.dialog.DecisionDialog
import com.quatador.kakutor.http.api.ApiInventory
import com.quatador.kakutor.model.request.InventoryAddWarehouseBody
import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddWarehouseActivity : AppActivity() {
    private lateinit var _binding: ActivityInventoryAddWarehouseBinding
    /**
     * Null means create mode; it is set only in onCreate and is never changed afterwards.
     */
    private var _referenceId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityInventoryAddWarehouseBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        // These are the create-mode defaults; the block at 47 replaces them when an id was passed.
        _binding.toolbar.pageTitle.text = getString(R.string.page_title_tambah_gudang)
        _binding.toolbar.btnDelete.visibility = View.GONE

        _referenceId = intent.extras?.getString("_id")
        _binding.btnSubmit.apply {
            setOnClickListener { view ->
                hideSoftInputKeyboard(view)
                if (!isFormValid()) return@setOnClickListener
                requestSubmit()
            }
        }

        arrayOf<TextView>(_binding.labelWarehouseNumber, _binding.labelWarehouseName, _binding.labelAddress)
            .setFieldsAsMandatory()

        _referenceId?.let { id ->
            _binding.toolbar.apply {
                pageTitle.text = getString(R.string.page_title_ubah_gudang)
                btnDelete.visibility = View.VISIBLE
                btnDelete.setOnClickListener {
                    showWarningDeleteDialog()
                }
            }
            // The record is fetched only after the toolbar is switched to edit mode.
            requestGetDataById(id)
        }
    }

    /**
     * All three checks always run, so every blank field shows its own error; for example, a blank
     * number and address give two errors and return false. The description is optional.
     */
    private fun isFormValid(): Boolean {
        var isValid = true
        _binding.warehouseNumber.apply {
            if (text.isNullOrBlank()) {
                error = getString(R.string.dynamic_field_harus_diisi, "No. gudang")
                isValid = false
            }
        }
        _binding.warehouseName.apply {
            if (text.isNullOrBlank()) {
                error = getString(R.string.dynamic_field_harus_diisi, "Nama gudang")
                isValid = false
            }
        }
        _binding.warehouseAddress.apply {
            if (text.isNullOrBlank()) {
                error = getString(R.string.dynamic_field_harus_diisi, "Alamat")
                isValid = false
            }
        }

        return isValid
    }

    private fun requestSubmit() {
        // Without a token it returns before the loading indicator is shown, so there is nothing to
        // reset.
        val token = userToken ?: return
        val warehouseNo = _binding.warehouseNumber.text.toString().trim()
        val warehouseName = _binding.warehouseName.text.toString().trim()
        val warehouseAddress = _binding.warehouseAddress.text.toString().trim()
        val desc = _binding.description.text.toString().trim()
        val body = InventoryAddWarehouseBody(
            no = warehouseNo,
            name = warehouseName,
            address = warehouseAddress,
            description = desc
        )

        setMainLoadingVisibility(true)
        // With an id the existing record is updated, otherwise a new one is added; both calls take
        // the same body.
        val call = _referenceId?.let { id ->
            ApiInventory.updateWarehouse(token, id, body)
        } ?: ApiInventory.addWarehouse(token, body)

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isResponseValid()) {
                    // The caller reads "action" as "created" in create mode and "updated" in edit
                    // mode.
                    Intent().putExtra("action", if (_referenceId == null) {"created"} else {"updated"}).let {
                        setResult(RESULT_OK, it)
                        finish()
                    }
                    // Returning here leaves the loading indicator up while the activity finishes.
                    return
                }
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "connection failed", t)
                setMainLoadingVisibility(false)
                // The indicator is hidden before this check; the snackbar is only shown on a live
                // activity, and a retry re-reads the current form fields.
                if (isDestroyed) return
                _binding.coordinator.showSnackBarConnectionRetry {
                    requestSubmit()
                }
            }
        })
    }

    private fun requestDeleteData() {
        val token = userToken ?: return
        // Deleting needs an existing record, so it does nothing in create mode.
        val id = _referenceId ?: return
        setMainLoadingVisibility(true)

        ApiInventory.deleteWarehouse(token, id).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isResponseValid()) {
                    Intent()
                        .putExtra("action", "deleted")
                        .let {
                            setResult(RESULT_OK, it)
                            finish()
                        }
                    return
                }
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "connection failed", t)
                setMainLoadingVisibility(false)
                if (isDestroyed) return
                _binding.coordinator.showSnackBarConnectionRetry {
                    requestDeleteData()
                }
            }
        })
    }

    private fun requestGetDataById(id: String) {
        val token = userToken ?: return
        setMainLoadingVisibility(true)

        ApiInventory.getWarehouseById(token, id).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isResponseValid()) {
                    handleGetDataResponse(response.body())
                }
                // Unlike submit, loading is hidden whether or not the response is valid, because
                // the form stays open.
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "connection failed", t)
                setMainLoadingVisibility(false)
                if (isDestroyed) return
                _binding.coordinator.showSnackBarConnectionRetry {
                    requestGetDataById(id)
                }
            }
        })
    }

    /**
     * On a null body or a parse failure it leaves the form unchanged; errors are only logged.
     */
    private fun handleGetDataResponse(body: ResponseBody?) {
        if (body == null) return
        val json = try {
            // body.string() reads the whole stream and can only be consumed once.
            JSONObject(body.string())
        } catch (e: IOException) {
            Log.e(TAG, "convert to json", e)
            null
        } catch (e: JSONException) {
            Log.e(TAG, "convert to json", e)
            null
        } ?: return
        // Fills the fields from the "no", "name", "address" and "description" keys of the "data"
        // object.
        json.getObjetFromJson("data") {
            _binding.warehouseNumber.setText(it.getStringFromJson("no"))
            _binding.warehouseName.setText(it.getStringFromJson("name"))
            _binding.warehouseAddress.setText(it.getStringFromJson("address"))
            _binding.description.setText(it.getStringFromJson("description"))
        }
    }

    /**
     * The delete request is sent only when the user confirms the dialog.
     */
    private fun showWarningDeleteDialog() {
        val dialog = DecisionDialog(
            title = getString(R.string.dynamic_warning_delete_default, getString(R.string.gudang)),
            onAction = {
                requestDeleteData()
            }
        )
        dialog.show(supportFragmentManager, "warning_delete_dialog")
    }
}

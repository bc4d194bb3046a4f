/*
 * Shows one warehouse's creation date and address, and passes its code and name to a listener.
 * onViewCreated starts requestGetData, which shows the main loading indicator, fetches the
 * warehouse by referenceId with the user token and hands a valid body to handleGetDataResponse.
 * That method parses the JSON, fills the binding's views and sends the map to newDataReceiver.
 */
package com.quatador.kakutor.ui.home.module.inventory.warehouse

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.app.RetrieveNewDataListener
import com.quatador.kakutor.databinding.FragmentInventoryWarehouseDetailBinding
import com.quatador.kakutor.http.api.ApiInventory
import com.quatador.kakutor.ui.home.module.inventory.InventoryDetailContext
import com.quatador.kakutor.util.FormatterUtil

import java.io.IOException

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WarehouseDetailTabFragment(): AppFragment() {
    /**
     * Read from the arguments on each access, and throws if the fragment has no such argument.
     */
    private val referenceId: String
        get() = requireArguments().getString(ARG_REFERENCE_ID)!!

    /**
     * A tab the system rebuilds after a re-creation has no receiver of its own and reports to its
     * host's.
     */
    private var newDataReceiver: RetrieveNewDataListener? = null
        get() = field ?: (activity as? InventoryDetailContext)?.newDataReceiver

    /**
     * Stores the id in the arguments, which the system keeps. The receiver lives only in the
     * backing field, so it is lost when the fragment is rebuilt through the empty constructor.
     */
    constructor(referenceId: String, newDataReceiver: RetrieveNewDataListener) : this() {
        arguments = bundleOf(ARG_REFERENCE_ID to referenceId)
        this.newDataReceiver = newDataReceiver
    }

    private var _binding: FragmentInventoryWarehouseDetailBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentInventoryWarehouseDetailBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestGetData()
    }

    // service - getWarehouseById --------------------------------------------------------------------

    fun requestGetData() {
        val userToken = userToken ?: return
        setMainLoadingVisibility(true)
        ApiInventory.getWarehouseById(userToken, referenceId).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (isResponseValid(response)) {
                    handleGetDataResponse(response.body())
                }
                // Hidden whether or not the response was valid, so a rejected response still ends
                // the loading state.
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "Connection failed", t)
                setMainLoadingVisibility(false)
                // The retry snackbar appears only while the fragment is resumed, and tapping it
                // runs the whole request again, loading indicator included.
                if (isResumed) {
                    showSnackBar(_binding!!.coordinator, getString(R.string.error_connection_failed_and_try_again), getString(R.string.suggest_to_try_again)) {
                        requestGetData()
                    }
                }
            }
        })
    }

    private fun handleGetDataResponse(body: ResponseBody?) {
        if (body == null) return
        // An unreadable body or malformed JSON is logged and leaves json null, so the views keep
        // their previous contents and the receiver is not called.
        val json = try {
            JSONObject(body.string())
        }
        catch (e: IOException) {
            Log.e(TAG, "convert to json", e)
            null
        }
        catch (e: JSONException) {
            Log.e(TAG, "convert to json", e)
            null
        }

        if (json != null) {
            getObjetFromJson(json, "data") { response ->

                val createdAt = getStringFromJson(response, "createdAt")
                // The Z is quoted as a literal in the pattern; when parsing gives null, the
                // created date view keeps its previous text.
                val createdAtDate = FormatterUtil.stringToCalendar(createdAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                createdAtDate?.let { date ->
                    _binding!!.createdDate.text = FormatterUtil.dateToShortString(date)
                }

                _binding!!.warehouseAddress.text = getStringFromJson(response, "address")

                // The server's no field is sent under the key code, so the receiver reads code and
                // name.
                val data = mapOf(
                    "code" to getStringFromJson(response, "no"),
                    "name" to getStringFromJson(response, "name")
                )

                newDataReceiver?.onRetrieved(data)
            }
        }
    }

    companion object {
        private const val ARG_REFERENCE_ID = "arg_reference_id"
    }
}

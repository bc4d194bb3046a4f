/*
 * Shows the details of one service, loaded by its reference id. onViewCreated hides the quantity
 * and accumulation sections, then calls requestGetData, which fetches the service in a coroutine
 * tied to the fragment's lifecycle. handleGetDataResponse fills the category, price, note, name
 * and code from the response's "data" object, then passes the code and name to newDataReceiver.
 * requestGetData is public, so the hosting activity can call it again to refresh.
 */
package com.quatador.kakutor.ui.home.module.inventory.service

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.app.RetrieveNewDataListener
import com.quatador.kakutor.databinding.FragmentInventoryGoodsAndServiceDetailBinding
import com.quatador.kakutor.http.api.ApiInventory
import com.quatador.kakutor.util.FormatterUtil

import java.io.IOException
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

class ServiceDetailTabFragment() : AppFragment() {

    /**
     * Read from the arguments bundle on each access, so it is still available after the fragment
     * is recreated; the !! throws if the argument is missing.
     */
    private val referenceId: String
        get() = requireArguments().getString(ARG_REFERENCE_ID)!!

    /**
     * Only the secondary constructor sets this; when it is null, the loaded code and name are not
     * passed on.
     */
    private var newDataReceiver: RetrieveNewDataListener? = null

    constructor(referenceId: String, newDataReceiver: RetrieveNewDataListener) : this() {
        arguments = bundleOf(ARG_REFERENCE_ID to referenceId)
        this.newDataReceiver = newDataReceiver
    }

    private lateinit var _binding: FragmentInventoryGoodsAndServiceDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInventoryGoodsAndServiceDetailBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These two sections of the shared layout are hidden on this screen.
        _binding.layoutQty.isVisible = false
        _binding.layoutAccumulation.isVisible = false

        requestGetData()
    }

    fun requestGetData() {
        val userToken = userToken ?: return
        setMainLoadingVisibility(true)
        // lifecycleScope cancels the request when the fragment is destroyed. Only an IOException
        // is caught here, after which the loading indicator is hidden.
        lifecycleScope.launch {
            try {
                val response = ApiInventory.getServiceById(userToken, referenceId)
                // An invalid response leaves every field as it was.
                if (isResponseValid(response)) handleGetDataResponse(response.body())
            } catch (e: IOException) {
                Log.e(TAG, "Connection failed", e)
            }
            setMainLoadingVisibility(false)
        }
    }

    private fun handleGetDataResponse(body: ResponseBody?) {
        body ?: return

        val json = try {
            JSONObject(body.string())
        } catch (e: IOException) {
            Log.e(TAG, "convert to json", e)
            null
        } catch (e: JSONException) {
            Log.e(TAG, "convert to json", e)
            null
        }

        json?.also { obj ->
            getObjetFromJson(obj, "data") {
                _binding.tvCategory.setTextValue(getStringFromJson(it,"categoryName"))

                val sellingPrice = getLongFromJson(it,"sellingPrice")

                // The price is formatted by FormatterUtil, then placed into the currency string
                // resource.
                _binding.tvSellPrice.text = getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(sellingPrice))

                // An empty or missing note is shown as "-"; for example, "" becomes "-".
                val note = getStringFromJson(it,"note").ifEmpty { "-" }
                _binding.tvNote.setTextValue(note)

                val name = getStringFromJson(it,"name")
                val code = getStringFromJson(it,"code")

                _binding.tvNameProduct.text = name
                _binding.tvCodeProduct.text = code

                // The map holds the same code and name that were just displayed, read again from
                // the JSON.
                val data = mapOf(
                    "code" to getStringFromJson(it,"code"),
                    "name" to getStringFromJson(it,"name")
                )
                // The receiver is notified only when a "data" object was found, so a failed parse
                // leaves the activity's data as it was.
                newDataReceiver?.onRetrieved(data)
            }
        }
    }

    companion object {
        private const val ARG_REFERENCE_ID = "arg_reference_id"
    }
}

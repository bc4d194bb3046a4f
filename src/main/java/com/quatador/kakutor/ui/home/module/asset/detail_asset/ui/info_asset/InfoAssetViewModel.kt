/*
 * Loads one asset's detail from the asset API and publishes it through two LiveData streams, one
 * for an asset that is still active and one for an asset that has been sold or released.
 * getDetailAssetById waits briefly, chooses the endpoint and hands the raw body to a handler. Each
 * handler parses the JSON and passes the asset object through parsingDetailAsset. It then sets the
 * matching LiveData on the main thread. Delete requests report success only through the caller's
 * callback and change no state here. Errors go to the shared error handling from AppViewModel.
 */
package com.quatador.kakutor.ui.home.module.asset.detail_asset.ui.info_asset

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiAsset
import com.quatador.kakutor.model.ContactItemModel
import com.quatador.kakutor.model.response.AssetDetailResponse
import com.quatador.kakutor.model.response.AssetSellReleaseDetail
import com.quatador.kakutor.model.response.ChartAsset
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.InvoiceAttachmentResponse
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.JsonUtil
import com.quatador.kakutor.util.ServerOffsetZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.IOException
import java.util.Calendar
import kotlin.math.ceil

open class InfoAssetViewModel(context: Context) : AppViewModel(context) {
    /**
     * Starts as null, so observers can tell "not loaded yet" apart from a parsed result. Only
     * handleResponseDetailAsset writes it.
     */
    private val _assetDetail = MutableLiveData<AssetDetailResponse?>().apply { value = null }
    val assetDetail: LiveData<AssetDetailResponse?> = _assetDetail

    /**
     * Starts as null and is written only by handleResponseDetailAssetSellRelease. Screens observe
     * the read-only assetSellReleaseDetail instead.
     */
    private val _assetSellReleaseDetail = MutableLiveData<AssetSellReleaseDetail?>().apply { value = null }
    val assetSellReleaseDetail: LiveData<AssetSellReleaseDetail?> = _assetSellReleaseDetail

    /**
     * The isActive flag picks the endpoint and the parser: true reads the asset-detail endpoint,
     * false reads the sell/release endpoint. Calling this again starts a second, independent
     * coroutine, and whichever finishes last sets its LiveData last.
     */
    fun getDetailAssetById(token: String, id: String, isActive: Boolean = true) =
        viewModelScope.launch{
            try {
                // Waits 500 ms before the request on every call, whichever branch runs.
                delay(500)
                if(isActive){
                    val response = ApiAsset.getAssetDetail(token, id)
                    // When isResponseValid returns false, no handler runs and neither LiveData
                    // changes.
                    if (isResponseValid(response)) {
                        handleResponseDetailAsset(response.body())
                    }
                } else {
                    val response = ApiAsset.getAssetSellReleaseDetail(token, id)
                    if (isResponseValid(response)) {
                        handleResponseDetailAssetSellRelease(response.body())
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown here or in the synchronous handlers, including a
                // JSONException from malformed JSON, ends up in onResponseError.
                onResponseError(e.message.toString())
            }
        }

    /**
     * Calls onSuccess on the coroutine's dispatcher only after a valid response. A rejected
     * response does not call onSuccess, so the caller keeps its current state.
     */
    fun requestDeleteAsset(
        token: String,
        id: String,
        onSuccess: () -> Unit
    ) = viewModelScope.launch {
        try {
            val response = ApiAsset.deleteAsset(token, id)
            if(isResponseValid(response)) {
                onSuccess()
            }
        } catch (e: Exception) {
            onResponseError(e.message.toString())
        }
    }

    /**
     * Works like requestDeleteAsset, but the idAsset value is passed straight to
     * deleteSellRelease.
     */
    fun requestDeleteSellRelease(
        token: String,
        idAsset: String,
        onSuccess: () -> Unit
    ) = viewModelScope.launch {
        try {
            val response = ApiAsset.deleteSellRelease(token, idAsset)
            if(isResponseValid(response)) {
                onSuccess()
            }
        } catch (e: Exception) {
            // Unlike the other methods, this sets liveError directly with an empty first argument
            // instead of calling onResponseError.
            liveError.value = DefaultError("", e.message.toString())
        }
    }

    /**
     * A null body returns silently and leaves assetDetail unchanged. responseBody.string() reads
     * the stream, so the body can be consumed only once.
     */
    fun handleResponseDetailAsset(responseBody: ResponseBody?) {
        if(responseBody == null) return
        val rootObject = try {
            JSONObject(responseBody.string())
        } catch (ex: IOException) {
            onResponseError(ex.message.toString())
            return
        }
        // JsonUtil.getJsonObject can yield null. In that case the elvis returns early, and the
        // LiveData keeps its previous value.
        val data = try {
            JsonUtil.getJsonObject(rootObject, "data")
        } catch (ex: IOException) {
            onResponseError(ex.message.toString())
            null
        } ?: return

        // Passes true so that the chart and attachment arrays are parsed too.
        val dataResponse = parsingDetailAsset(data, true)
        _assetDetail.value = dataResponse
    }

    /**
     * The sell/release payload nests the asset under data.asset. Sale-specific fields such as
     * amounts, contact and attachments sit on data itself.
     */
    fun handleResponseDetailAssetSellRelease(responseBody: ResponseBody?) {
        if(responseBody == null) return
        val rootObject = try {
            JSONObject(responseBody.string())
        } catch (ex: IOException) {
            onResponseError(ex.message.toString())
            return
        }
        val data = try {
            JsonUtil.getJsonObject(rootObject, "data")
        } catch (ex: IOException) {
            onResponseError(ex.message.toString())
            null
        } ?: return

        // A missing asset object ends parsing with no update, even if the rest of data is present.
        val asset = try {
            JsonUtil.getJsonObject(data, "asset")
        } catch (ex: IOException) {
            onResponseError(ex.message.toString())
            null
        } ?: return

        // Passes false, so the nested asset carries empty chart and attachments lists. The
        // attachments are read from the outer data further down.
        val dataResponse = parsingDetailAsset(asset, false)

        // The contact is optional. When the object is absent, contact is null rather than an empty
        // model.
        val jsonObjectContact = JsonUtil.getJsonObject(data, "contact")
        val contact = if (jsonObjectContact != null) {
            ContactItemModel(
                id = getStringFromJson(jsonObjectContact, "id"),
                name = getStringFromJson(jsonObjectContact, "name"),
                pictureUrl = getStringFromJson(jsonObjectContact, "imageUrl"),
                phoneNumber = getStringFromJson(jsonObjectContact, "phone")
            )
        } else {
            null
        }

        val attachments = arrayListOf<InvoiceAttachmentResponse>()
        // The offset comes from the shared preferences in spManager and converts the server
        // timestamp into the value formatFromServer produces.
        val serverTimeZone = ServerOffsetZone(spManager.serverOffsetTimeZone)
        val serverDateString = getStringFromJson(data, "date")
        // If the date string is missing or does not match the pattern, the current device time is
        // used instead. The shown date is then "now", not an error.
        val serverCalendar = FormatterUtil.stringToCalendar(serverDateString, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") ?: Calendar.getInstance()
        val serverDateFormatted = serverTimeZone.formatFromServer(serverCalendar.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        // The loop builds one InvoiceAttachmentResponse per array element, in order. getJSONObject
        // throws if an element is not an object.
        getArrayFromJson(data, "attachments") {
            for(x in 0 until it.length()) {
                val obj = it.getJSONObject(x)
                val id = getStringFromJson(obj, "id")
                val originalName = getStringFromJson(obj, "originalName")
                val name = getStringFromJson(obj, "name")
                val link = getStringFromJson(obj, "link")
                val size = getLongFromJson(obj, "size")
                val contentType = getStringFromJson(obj, "contentType")
                attachments.add(
                    InvoiceAttachmentResponse(
                        id = id,
                        originalName = originalName,
                        name = name,
                        contentType = contentType,
                        size = size,
                        link = link
                    )
                )
            }
        }

        val dataSellRelease = AssetSellReleaseDetail(
            id = dataResponse.id,
            name = getStringFromJson(data, "name"),
            date = serverDateFormatted,
            coaTo = getStringFromJson(data, "coaTo"),
            note = getStringFromJson(data, "note"),
            coaToDesc = getStringFromJson(data, "coaToDesc"),
            contact = contact,
            attachments = attachments,
            asset = dataResponse,
            acquisitionAmount = getLongFromJson(data, "acquisitionAmount"),
            assetValue = getLongFromJson(data, "assetValue"),
            sellAmount = getLongFromJson(data, "sellAmount"),
            profitAmount = getLongFromJson(data, "profiAmount"),
            lossAmount = getLongFromJson(data, "lossAmount"),
            evidenceNo = getStringFromJson(data, "evidenceNo"),
            statusDesc = getStringFromJson(data, "statusDesc"),
            status = getStringFromJson(data, "status")
        )
        // The whole detail is published in one assignment, so observers never see a partially
        // filled record.
        _assetSellReleaseDetail.value = dataSellRelease
    }

    /**
     * Builds the shared AssetDetailResponse from an asset JSON object. isActive only decides
     * whether the chart and attachments arrays are read; every other field is read in both cases.
     */
    private fun parsingDetailAsset(data: JSONObject, isActive: Boolean): AssetDetailResponse {
        val chartAssets = arrayListOf<ChartAsset>()
        val attachments = arrayListOf<InvoiceAttachmentResponse>()
        val serverTimeZone = ServerOffsetZone(spManager.serverOffsetTimeZone)

        if(isActive) {
            getArrayFromJson(data, "chart") {
                for(x in 0 until it.length()) {
                    val obj = it.getJSONObject(x)
                    val label = getStringFromJson(obj, "label")
                    // Rounds each chart value up to a whole number: 1234.2 becomes 1235 and 1234.0
                    // stays 1234. A negative fraction such as -2.7 becomes -2.
                    val value: Long = ceil(getDoubleFromJson(obj, "value")).toLong()
                    val year = getStringFromJson(obj, "year")
                    val isCurrentYear = getBoolFromJson(obj, "isCurrent")
                    chartAssets.add(ChartAsset(label, value, year, isCurrentYear))
                }
            }

            getArrayFromJson(data, "attachments") {
                for(x in 0 until it.length()) {
                    val obj = it.getJSONObject(x)
                    val id = getStringFromJson(obj, "id")
                    val originalName = getStringFromJson(obj, "originalName")
                    val name = getStringFromJson(obj, "name")
                    val link = getStringFromJson(obj, "link")
                    val size = getLongFromJson(obj, "size")
                    val contentType = getStringFromJson(obj, "contentType")
                    attachments.add(
                        InvoiceAttachmentResponse(
                            id = id,
                            originalName = originalName,
                            name = name,
                            contentType = contentType,
                            size = size,
                            link = link
                        )
                    )
                }
            }
        }

        // Uses the same parse-then-reformat path as the sell/release date, including the fallback
        // to the current time when parsing fails.
        val serverDateString = getStringFromJson(data, "date")
        val serverCalendar = FormatterUtil.stringToCalendar(serverDateString, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") ?: Calendar.getInstance()
        val serverDateFormatted = serverTimeZone.formatFromServer(serverCalendar.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        // multiple is always set to an empty list here. sellReleaseDate is copied as the raw
        // string, with no timezone conversion.
        return AssetDetailResponse(
            id = getStringFromJson(data, "id"),
            category = getStringFromJson(data, "category"),
            name = getStringFromJson(data, "name"),
            code = getStringFromJson(data, "code"),
            date = serverDateFormatted,
            evidenceNo = getStringFromJson(data, "evidenceNo"),
            coaFrom = getStringFromJson(data, "coaFrom"),
            group = getStringFromJson(data, "group"),
            invoiceTaxNo = getStringFromJson(data, "invoiceTaxNo"),
            isCustom = getBoolFromJson(data, "isCustom"),
            acquisitionAmount = getLongFromJson(data, "acquisitionAmount"),
            note = getStringFromJson(data, "note"),
            multiple = listOf(),
            location = getStringFromJson(data, "location"),
            depreciationMethod = getStringFromJson(data, "depreciationMethod"),
            benefitPeriod = getLongFromJson(data, "benefitPeriod"),
            coaAsset = getStringFromJson(data, "coaAsset"),
            coaDepreciationExpense = getStringFromJson(data, "coaDepreciationExpense"),
            coaAccumulatedDepreciation = getStringFromJson(data, "coaAccumulatedDepreciation"),
            chart = chartAssets,
            imageUrl = getStringFromJson(data, "imageUrl"),
            imageThumbnailUrl = getStringFromJson(data, "imageThumbnailUrl"),
            attachments = attachments,
            assetValue = getLongFromJson(data, "assetValue"),
            categoryName = getStringFromJson(data, "categoryName"),
            groupName = getStringFromJson(data, "groupName"),
            locationName = getStringFromJson(data, "locationName"),
            coaFromDesc = getStringFromJson(data, "coaFromDesc"),
            categoryDesc = getStringFromJson(data, "categoryDesc"),
            coaAssetDesc = getStringFromJson(data, "coaAssetDesc"),
            coaDepreciationExpenseDesc = getStringFromJson(data, "coaDepreciationExpenseDesc"),
            coaAccumulatedDepreciationDesc = getStringFromJson(data, "coaAccumulatedDepreciationDesc"),
            depreciationMethodDesc = getStringFromJson(data, "depreciationMethodDesc"),
            benefitPeriodDesc = getStringFromJson(data, "benefitPeriodDesc"),
            remainBenefitPeriodDesc = getStringFromJson(data, "remainBenefitPeriodDesc"),
            refCategory = getStringFromJson(data, "refCategory"),
            refTrxNo = getStringFromJson(data, "refTrxNo"),
            accumulatedDepreciationAmount = getLongFromJson(data, "accumulatedDepreciationAmount"),
            lastDepreciationAmount = getLongFromJson(data, "lastDepreciationAmount"),
            sellReleaseDate = getStringFromJson(data, "sellReleaseDate")
        )
    }
}

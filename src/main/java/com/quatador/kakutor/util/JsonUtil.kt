/*
 * Maps org.json content into the app's invoice, license and sales-invoice models. Most getters
 * first call isNull, which is true for both absent keys and JSON null, and in that case return
 * null, 0 or a given default. getLong, getDouble, getBooleanToInt, and getJsonObject and
 * getJsonArray by key still throw JSONException when a present value has the wrong type, whereas
 * getBoolean, getInteger and the index-based getJsonObject catch it. jsonToSalesInvoiceResponse
 * builds the sales invoice from these getters and three private list builders. Each list is empty
 * when its key is absent and skips array entries that are not objects.
 */
package com.quatador.kakutor.util

import android.util.Log
import com.quatador.kakutor.model.FeatureLimitLicenseModel
import com.quatador.kakutor.model.InvoiceModel
import com.quatador.kakutor.model.response.InvoiceAttachmentResponse
import com.quatador.kakutor.model.response.SalesInvoiceResponse
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonUtil {
    const val TAG = "JsonUtil"
    fun getString(json: JSONObject, key: String): String? {
        // Any present value comes back as text, since getString converts numbers and booleans.
        // Absent keys and JSON null both give null.
        return if (!json.isNull(key)) json.getString(key) else null
    }

    /**
     * Falls back to default and logs for an absent or JSON null key. A present value of any type
     * comes back as its text.
     */
    fun getString(json: JSONObject, key: String, default: String): String {
        var result = default
        if (!json.isNull(key)) {
            result = json.getString(key)
        } else {
            Log.e("JsonUtil", "no value for key: $key")
        }
        return result
    }

    fun getBoolean(json: JSONObject, key: String): Boolean {
        return try {
            json.getBoolean(key)
        } catch (e: JSONException) {
            Log.e("JsonUtil", "getBoolean for key $key")
            false
        }
    }

    /**
     * Maps true to 1, false to 0, and an absent or null key to null. A present non-boolean value
     * such as "yes" throws JSONException.
     */
    fun getBooleanToInt(json: JSONObject, key: String): Int? {
        return if (!json.isNull(key))
            if(json.getBoolean(key))
                1
            else
                0
        else null
    }

    fun getInteger(json: JSONObject, key: String): Int {
        return try {
            json.getInt(key)
        } catch (e: JSONException) {
            Log.e("JsonUtil", "No value for $key")
            0
        }
    }

    /**
     * Returns 0 and logs for an absent or null key. Numeric strings are coerced by getLong, while
     * other text throws.
     */
    fun getLong(json: JSONObject, key: String): Long {
        return if (!json.isNull(key))
            json.getLong(key)
        else {
            Log.e("JsonUtil", "no value for key: $key")
            return 0
        }
    }

    fun getDouble(json: JSONObject, key: String): Double? {
        return if (!json.isNull(key))
            json.getDouble(key)
        else null
    }

    fun getJsonObject(jsonObject: JSONObject, key: String): JSONObject? {
        return if (!jsonObject.isNull(key))
            jsonObject.getJSONObject(key)
        else null
    }

    fun getJsonObject(json: JSONArray, index: Int): JSONObject? {
        return try {
            json.getJSONObject(index)
        } catch (e: JSONException) {
            Log.e("JsonUtil", "no value for index $index")
            return null
        }
    }

    fun getJsonArray(json: JSONObject, key: String): JSONArray? {
        return if (!json.isNull(key))
            json.getJSONArray(key)
        else null
    }

    fun getJsonArray(json: JSONObject, key: String, callback: (JSONArray) -> Unit) {
        if (!json.isNull(key))
            callback(json.getJSONArray(key))
    }

    /**
     * The extension compiles to a method taking (JSONObject, String), the same JVM signature as
     * the member getJsonObject, so it needs a distinct JVM name. The call inside it resolves to
     * the two-argument member, not back to itself.
     */
    @JvmName("getJsonObjectOf")
    fun JSONObject.getJsonObject(key: String): JSONObject? = getJsonObject(this, key)

    @JvmName("getJsonArrayOf")
    fun JSONObject.getJsonArray(key: String): JSONArray? = getJsonArray(this, key)

    /**
     * This shares its JVM name with the previous extension, but the extra callback parameter keeps
     * the two signatures distinct.
     */
    @JvmName("getJsonArrayOf")
    fun JSONObject.getJsonArray(key: String, callback: (JSONArray) -> Unit) = getJsonArray(this, key, callback)

    /**
     * Both a JSON null entry and an index past the end make isNull true, so both give null.
     */
    fun getJsonArray(json: JSONArray, index: Int): JSONArray? {
        return if (!json.isNull(index))
            json.getJSONArray(index)
        else null
    }

    /**
     * Of these fields, only the numeric total can throw, and the catch turns that into a null
     * model. fileLink is the only field forced to be non-null, falling back to "".
     */
    fun jsonToInvoiceModel(json: JSONObject): InvoiceModel? {
        return try {
            InvoiceModel(
                    id = getString(json, "id"),
                    invoiceNo = getString(json, "invoiceNo"),
                    customerName = getString(json, "customerName"),
                    invoiceDate = getString(json, "invoiceDate"),
                    dueDate = getString(json, "dueDate"),
                    category = getString(json, "category"),
                    categoryName = getString(json, "categoryName"),
                    total = getLong(json, "total"),
                    status = getString(json, "status"),
                    fileName = getString(json, "fileName"),
                    statusDesc = getString(json, "statusDesc"),
                    fileLink = getString(json, "fileLink") ?: ""
            )
        } catch (e: JSONException) {
            Log.e(TAG, "jsonToInvoiceModel: ", e)
            null
        }
    }

    /**
     * Returns a one-entry map keyed by nameField, or null when nameField is absent or does not
     * hold an object. capacity and used default to 0 when they are missing or null. For example,
     * {"storage":{"capacity":100}} with nameField "storage" gives the values 100 and 0.
     */
    fun jsonGetLimitFeature(data: JSONObject, nameField: String): Map<String, FeatureLimitLicenseModel>? {
        var feature: Map<String, FeatureLimitLicenseModel>? = null
        try {
            val limitFeature = data.getJSONObject(nameField)
            val featLimitMdl = FeatureLimitLicenseModel(
                    if(!limitFeature.isNull("capacity")) limitFeature.getLong("capacity") else 0,
                    if(!limitFeature.isNull("used")) limitFeature.getLong("used") else 0,
                    nameField
            )
            feature = mapOf(nameField to featLimitMdl)
        } catch (e: IOException) {
            Log.e(TAG, "Error when parsing response License", e)
        } catch (e: JSONException) {
            Log.e(TAG, "Error when parsing response License", e)
        }
        return feature
    }

    /**
     * The arguments are positional, so their order must match the SalesInvoiceResponse
     * constructor. Strings default to "" and amounts to 0. Nothing here catches JSONException, so
     * a non-numeric amount fails the whole conversion.
     */
    fun jsonToSalesInvoiceResponse(json: JSONObject):SalesInvoiceResponse {
        return SalesInvoiceResponse(
            getString(json, "id", ""),
            getString(json, "contactId", ""),
            getString(json, "customerName", ""),
            getString(json, "customerAddress", ""),
            getString(json, "invoiceNo", ""),
            getString(json, "invoiceDate", ""),
            getString(json, "dueDate", ""),
            getString(json, "status", ""),
            getString(json, "term", ""),
            getLong(json, "total"),
            getLong(json, "downPayment"),
            getLong(json, "totalBeforeTax"),
            getLong(json, "pph23"),
            getLong(json, "ppn"),
            getLong(json, "totalAfterTax"),
            getLong(json, "totalPaid"),
            getLong(json, "totalBill"),
            getString(json, "invoiceRefId", ""),
            getString(json, "invoiceRefNo", ""),
            getString(json, "note", ""),
            getString(json, "termAndCondition", ""),
            getString(json, "fileName", ""),
            getString(json, "reasonEdit", ""),
            jsonToInvoiceProduct(json),
            jsonToInvoiceAttachment(json),
            jsonToReturnInvoices(json)
        )
    }

    /**
     * Entries that are not objects are skipped, so items [{...}, 5] gives one product.
     * discountType defaults to "AMOUNT" when missing. qty falls back to 0 even on a type mismatch,
     * because getInteger catches the exception.
     */
    private fun jsonToInvoiceProduct(json: JSONObject, key: String = "items"): MutableList<SalesInvoiceResponse.Product> {
        val product: MutableList<SalesInvoiceResponse.Product> = mutableListOf()
        val jsonArray = getJsonArray(json, key)
        if (jsonArray != null) {
            val jsonArraySize = jsonArray.length()
            for (i in 0 until jsonArraySize) {
                val jsonObj = getJsonObject(jsonArray, i)
                if (jsonObj != null) {
                    val item = SalesInvoiceResponse.Product(
                        getString(jsonObj, "id", ""),
                        getString(jsonObj,"itemId", ""),
                        getString(jsonObj,"warehouseId", ""),
                        getString(jsonObj,"warehouseName", ""),
                        getString(jsonObj,"code", ""),
                        getString(jsonObj,"name", ""),
                        getString(jsonObj,"unit", ""),
                        getInteger(jsonObj,"qty"),
                        getLong(jsonObj,"unitPrice"),
                        getLong(jsonObj,"totalPrice"),
                        getLong(jsonObj,"discount"),
                        getLong(jsonObj,"discountPerUnit"),
                        getString(jsonObj,"discountType", "AMOUNT"),
                        getLong(jsonObj,"total")
                    )
                    product.add(item)
                }
            }
        }
        return product
    }

    /**
     * Uses the same walk as jsonToInvoiceProduct, over attachments. size is read with getLong, so
     * a non-numeric size throws out of jsonToSalesInvoiceResponse.
     */
    private fun jsonToInvoiceAttachment(json: JSONObject, key: String = "attachments"): MutableList<InvoiceAttachmentResponse> {
        val attachment: MutableList<InvoiceAttachmentResponse> = mutableListOf()
        val jsonArray = getJsonArray(json, key)
        if (jsonArray != null) {
            val jsonArraySize = jsonArray.length()
            for (i in 0 until jsonArraySize) {
                val jsonObj = getJsonObject(jsonArray, i)
                if (jsonObj != null) {
                    val attachmentItem = InvoiceAttachmentResponse(
                        getString(jsonObj,"id", ""),
                        getString(jsonObj,"name", ""),
                        getString(jsonObj,"originalName", ""),
                        getString(jsonObj,"contentType", ""),
                        getLong(jsonObj,"size"),
                        getString(jsonObj,"link", "")
                    )
                    attachment.add(attachmentItem)
                }
            }
        }
        return attachment
    }

    /**
     * Keeps only the id and invoiceNo of each return invoice. An absent or null key gives an empty
     * list, never null.
     */
    private fun jsonToReturnInvoices(json: JSONObject, key: String = "returnInvoices"): MutableList<SalesInvoiceResponse.ReturnInvoice> {
        val returnInvoices: MutableList<SalesInvoiceResponse.ReturnInvoice> = mutableListOf()
        val jsonArray = getJsonArray(json, key)
        if (jsonArray != null) {
            val jsonArraySize = jsonArray.length()
            for (i in 0 until jsonArraySize) {
                val jsonObj = getJsonObject(jsonArray, i)
                if (jsonObj != null) {
                    val invoice = SalesInvoiceResponse.ReturnInvoice(
                        getString(jsonObj,"id", ""),
                        getString(jsonObj,"invoiceNo", "")
                    )
                    returnInvoices.add(invoice)
                }
            }
        }
        return returnInvoices
    }
}

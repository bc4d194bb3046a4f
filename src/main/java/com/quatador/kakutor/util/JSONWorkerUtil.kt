/*
 * Reads typed values out of org.json objects and arrays without letting JSONException escape. The
 * callback variants invoke the callback only when the lookup succeeds. The returning variants fall
 * back to an empty string, 0, 0.0, false or null. Each failure is logged with its key or index,
 * and responseToJson turns an OkHttp body into a JSONObject in the same way.
 */
package com.quatador.kakutor.util

import android.util.Log
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

object JSONWorkerUtil {
    val TAG = "JSONWorkerUtil"
    /**
     * The try also covers hasValue, so a JSONException thrown inside the callback is caught and
     * logged as a missing key. A JSON null reaches the callback as the text "null", unlike in the
     * returning overload.
     */
    fun getStringFromJson(json: JSONObject, key: String, hasValue: (String) -> Unit) {
        try {
            val value = json.getString(key)
            hasValue(value)
        } catch (e: JSONException) {
            Log.e(TAG, "No value for $key")
        }
    }

    fun getStringFromJson(json: JSONObject, key: String): String {
        return try {
            val value = json.getString(key)
            // getString turns a JSON null into the text "null", which is mapped to "" so that
            // missing and null keys read the same.
            if (value != "null") value else ""
        } catch (e: JSONException) {
            Log.e(TAG, "No value for $key")
            ""
        }
    }

    fun getLongFromJson(json: JSONObject, key: String, hasValue: (Long) -> Unit) {
        try {
            hasValue(json.getLong(key))
        } catch (e: JSONException) {
            Log.e(TAG, "No value for $key")
        }
    }

    /**
     * Missing keys and values that cannot be read as a number both give 0, so a result of 0 cannot
     * tell absence from a real zero.
     */
    fun getLongFromJson(json: JSONObject, key: String): Long {
        return try {
            json.getLong(key)
        } catch (e: JSONException) {
            Log.e(TAG, "No value for $key")
            0
        }
    }

    fun getDoubleFromJson(json: JSONObject, key: String): Double{
        return try {
            json.getDouble(key)
        }catch (e: JSONException) {
            Log.e(TAG, "No value for $key")
            0.0
        }
    }

    fun getIntFromJson(json: JSONObject, key: String): Int {
        return try {
            json.getInt(key)
        } catch (e: JSONException) {
            Log.e(TAG, "No value for $key")
            0
        }
    }

    fun getBoolFromJson(json: JSONObject, key: String): Boolean {
        return try {
            json.getBoolean(key)
        } catch (e: JSONException) {
            Log.e(TAG, "No value for $key")
            false
        }
    }

    /**
     * As with the string callback, a JSONException thrown from inside hasValue is swallowed here.
     */
    fun getArrayFromJson(json: JSONObject, key: String, hasValue: (JSONArray) -> Unit) {
        try {
            hasValue(json.getJSONArray(key))
        } catch (e: JSONException) {
            Log.e(TAG, "No value for $key")
        }
    }

    fun getArrayFromJson(json: JSONObject, key: String): JSONArray? {
        return try {
            json.getJSONArray(key)
        } catch (e: JSONException) {
            Log.e(TAG, "No value for $key")
            return null
        }
    }

    /**
     * Out-of-range indexes and entries that are not objects both return null.
     */
    fun getJsonFromArray(json: JSONArray, pos: Int): JSONObject? {
        return try {
            json.getJSONObject(pos)
        } catch (e: JSONException) {
            Log.e(TAG, "No value on index $pos")
            return null
        }
    }

    fun getStringFromArray(json: JSONArray, index: Int): String? {
        return try {
            json.getString(index)
        } catch (e: JSONException) {
            Log.e(TAG, "No value on index $index")
            return null
        }
    }

    /**
     * The callback runs only when the key holds a JSON object.
     */
    fun getObjetFromJson(json: JSONObject, key: String, hasValue: (JSONObject) -> Unit) {
        try {
            hasValue(json.getJSONObject(key))
        } catch (e: JSONException) {
            Log.e(TAG, "No value for $key")
        }
    }

    fun responseToJson(body: ResponseBody): JSONObject? {
        return try {
            // body.string() reads and closes the whole body, so it can be consumed only once. A
            // malformed body gives null, like a failed read.
            JSONObject(body.string())
        } catch (e: IOException) {
            Log.e(TAG, "convert to json", e)
            null
        } catch (e: JSONException) {
            Log.e(TAG, "convert to json", e)
            null
        }
    }
}

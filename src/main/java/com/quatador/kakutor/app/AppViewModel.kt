/*
 * Base ViewModel that opens a Room database, keeps the default printer in LiveData, and turns
 * network responses and JSON into error objects and list models. Printer reads and writes run in
 * viewModelScope. A read posts its first matching row to printerDefault. The database is closed in
 * onCleared. The JSON helpers catch JSONException and log it, then either skip their callback or
 * return a fallback such as an empty string, 0, false or null. Response checks, handleError and
 * onResponseError all publish to liveError, the one error channel that subclasses and observers
 * share.
 */
package com.quatador.kakutor.app

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import com.quatador.kakutor.R
import com.quatador.kakutor.databaseV2.AppDatabaseV2
import com.quatador.kakutor.databaseV2.entities.PrinterData
import com.quatador.kakutor.http.BaseResponseHandler
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.model.response.DefaultError
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import java.io.IOException

/**
 * Subclasses supply the Context, which is used to build Room, to create SPManager and to read
 * string resources. Each instance builds its own database handle.
 */
abstract class AppViewModel(val context: Context): ViewModel(), BaseResponseHandler {

    /**
     * Uses the runtime class's simple name, so log lines show the concrete subclass rather than
     * AppViewModel.
     */
    var TAG: String = javaClass.simpleName
    /**
     * When the schema version changes and no migration is given, Room drops and recreates the
     * tables, so stored printers are lost.
     */
    val db = Room.databaseBuilder(
        context,
        AppDatabaseV2::class.java, "app-database"
    ).fallbackToDestructiveMigration()
        .build()
    /**
     * Holds only the latest error, so an error set quickly after another replaces it before
     * observers may see the first.
     */
    val liveError = MutableLiveData<DefaultError<String>>()

    private val printerDao = db.printerDao()

    val printerDefault = MutableLiveData<PrinterData>()

    /**
     * With an address, it queries that printer; without one, it uses the DAO's no-argument query.
     * An empty result leaves printerDefault unchanged, so observers keep the previous printer.
     */
    fun getPrinter(address: String? = null) = viewModelScope.launch {

        val default = if (address != null)
                        printerDao.getPrinter(address)
                    else printerDao.getPrinter()

        if (default.isNotEmpty()){
            printerDefault.value = default.first()
        }

    }

    fun deletePrinter(printerData: PrinterData) = viewModelScope.launch {
        printerDao.deletePrinter(printerData)
    }

    fun insertPrinter(printerData: PrinterData) = viewModelScope.launch {
        printerDao.insertPrinter(printerData)
    }

    /**
     * Releases the database that this instance built in its constructor.
     */
    override fun onCleared() {
        db.close()
        super.onCleared()
    }

    /**
     * SPManager is created on first access through spManager, not when the ViewModel is
     * constructed.
     */
    private val _spManager: SPManager by lazy {
        SPManager(context)
    }

    // Always backed by the lazily created instance; assigned values are ignored
    var spManager: SPManager
        get() = _spManager
        set(value) {}

    /**
     * Errors reported through BaseResponseHandler carry an empty field and no per-field error
     * list.
     */
    override fun onResponseError(message: String, code: String?, messageType: String?) {
        liveError.value = DefaultError(field = "", message = message, code = code, messageType = messageType)
    }

    /**
     * The callback runs only when the key exists. A JSONException thrown inside the callback is
     * also caught and logged as a missing key.
     */
    fun getStringFromJson(json: JSONObject, key: String, hasValue: (String) -> Unit){
        try {
            val value = json.getString(key)
            hasValue(value)
        }catch (e: JSONException){
            Log.e(TAG, "No value for $key", )
        }
    }

    /**
     * JvmName avoids a JVM signature clash, because the extension compiles to the same parameters
     * (JSONObject, String, Function1) as the member above.
     */
    @JvmName("getStringFromJsonOf")
    fun JSONObject.getStringFromJson(name: String, hasValue: (String) -> Unit) =
        getStringFromJson(this, name, hasValue)

    /**
     * Returns an empty string both for a missing key and for the text "null". Because getString
     * turns JSON null into "null", a value like {"a":null} also gives an empty string.
     */
    fun getStringFromJson(json: JSONObject, key: String): String{
        try {
            return json.getString(key).let {
                if (it == "null"){
                    ""
                }else{
                    it
                }
            }
        }catch (e: JSONException){
            Log.e(TAG, "No value for $key", )
        }
        return ""
    }

    @JvmName("getStringFromJsonOf")
    fun JSONObject.getStringFromJson(name: String): String = getStringFromJson(this, name)

    fun getLongFromJson(json: JSONObject, key: String, hasValue: (Long) -> Unit){
        try {
            val value = json.getLong(key)
            hasValue(value)
        }catch (e: JSONException){
            Log.e(TAG, "No value for $key", )
        }
    }

    /**
     * A missing or unconvertible value gives 0L, so callers cannot tell an absent key from a real
     * zero. A numeric string such as "42" is converted to 42.
     */
    fun getLongFromJson(json: JSONObject, key: String): Long{
        try {
            return json.getLong(key)
        }catch (e: JSONException){
            Log.e(TAG, "No value for $key", )
        }

        return 0L
    }

    @JvmName("getLongFromJsonOf")
    fun JSONObject.getLongFromJson(name: String): Long = getLongFromJson(this, name)

    /**
     * A missing or non-numeric value gives 0.0.
     */
    fun getDoubleFromJson(json: JSONObject, key: String): Double{
        try {
            return json.getDouble(key)
        }catch (e: JSONException){
            Log.e(TAG, "No value for $key", )
        }

        return 0.0
    }

    @JvmName("getDoubleFromJsonOf")
    fun JSONObject.getDoubleFromJson(name: String): Double = getDoubleFromJson(this, name)

    /**
     * getInt truncates fractional numbers, so 3.7 becomes 3. A missing or non-numeric value gives
     * 0.
     */
    fun getIntFromJson(json: JSONObject, key: String): Int{
        try {
            return json.getInt(key)
        }catch (e: JSONException){
            Log.e(TAG, "No value for $key", )
        }

        return 0
    }

    @JvmName("getIntFromJsonOf")
    fun JSONObject.getIntFromJson(name: String): Int = getIntFromJson(this, name)

    /**
     * Accepts booleans or the strings "true" and "false". Anything else, or a missing key, gives
     * false.
     */
    fun getBoolFromJson(json: JSONObject, key: String): Boolean{
        try {
            return json.getBoolean(key)
        }catch (e: JSONException){
            Log.e(TAG, "No value for $key", )
        }

        return false
    }

    @JvmName("getBoolFromJsonOf")
    fun JSONObject.getBoolFromJson(name: String): Boolean = getBoolFromJson(this, name)

    /**
     * The callback runs only when the key holds an array. A key holding any other type is logged
     * like a missing one.
     */
    fun getArrayFromJson(json: JSONObject, key: String, hasValue: (JSONArray) -> Unit){
        try {
            val value = json.getJSONArray(key)

            hasValue(value)
        }catch (e: JSONException){
            Log.e(TAG, "No value for $key", )
        }
    }

    @JvmName("getArrayFromJsonOf")
    fun JSONObject.getArrayFromJson(name: String, hasValue: (JSONArray) -> Unit) =
        getArrayFromJson(this, name, hasValue)

    /**
     * Returns null when the key is missing or does not hold an array.
     */
    fun getArrayFromJson(json: JSONObject, key: String): JSONArray?{
        try {
            return json.getJSONArray(key)
        }catch (e: JSONException){
            Log.e(TAG, "No value for $key", )
        }

        return null
    }

    @JvmName("getArrayFromJsonOf")
    fun JSONObject.getArrayFromJson(name: String): JSONArray? = getArrayFromJson(this, name)

    /**
     * Returns null for an index out of range or for an element that is not an object.
     */
    fun getJsonFromArray(json: JSONArray, pos: Int): JSONObject?{
        try {
            return json.getJSONObject(pos)
        }catch (e: JSONException){
            Log.e(TAG, "No value on index $pos", )
        }

        return null
    }

    @JvmName("getJsonFromArrayOf")
    fun JSONArray.getJsonFromArray(pos: Int): JSONObject? = getJsonFromArray(this, pos)

    /**
     * Returns null only for an index out of range. Non-string elements are converted to their text
     * form.
     */
    fun getStringFromArray(json: JSONArray, index: Int): String?{
        try {
            return json.getString(index)
        }catch (e: JSONException){
            Log.e(TAG, "No value on index $index", )
        }

        return null
    }

    fun getObjetFromJson(json: JSONObject, key: String, hasValue: (JSONObject) -> Unit){
        try {
            val value = json.getJSONObject(key)
            hasValue(value)
        }catch (e: JSONException){
            Log.e(TAG, "No value for $key", )
        }
    }

    @JvmName("getObjetFromJsonOf")
    fun JSONObject.getObjetFromJson(name: String, hasValue: (JSONObject) -> Unit) =
        getObjetFromJson(this, name, hasValue)

    /**
     * Reading the body consumes it. Read failures and a body that is not a JSON object return
     * null.
     */
    fun responseToJson(body: ResponseBody): JSONObject?{
        try {
            return JSONObject(body.string())
        }catch (e: IOException){
            Log.e(TAG, "convert to json", e)
        }catch (e: JSONException){
            Log.e(TAG, "convert to json", e)
        }

        return null
    }

    @JvmName("responseToJsonOf")
    fun ResponseBody.responseToJson(): JSONObject? = responseToJson(this)

    /**
     * Takes text that has already been read, so only a parse failure can occur.
     */
    fun responseToJson(body: String): JSONObject?{
        try {
            return JSONObject(body)
        }catch (e: JSONException){
            Log.e(TAG, "convert to json", e)
        }

        return null
    }


    /**
     * Reading errorBody consumes it, so it cannot be read again afterwards. An IOException from
     * string() propagates to the caller. For a 500 response, "[500]" is formatted into the
     * message.
     */
    @Throws(IOException::class)
    fun isResponseSuccess(response: Response<ResponseBody>): Boolean{
        if (response.isSuccessful){
            return true
        }else{
            response.errorBody()?.let {
                Log.w(TAG, it.string())
            }

            val msg = context.getString(R.string.error_connection_short_message, "[${response.code()}]")

            liveError.value = DefaultError(field = "", message = msg)
        }

        return false
    }

    /**
     * Stops at the first failed response and reports only that response's code; error bodies are
     * not read. An empty list returns true.
     */
    fun isMultipleResponseSuccess(responses: List<Response<ResponseBody>>): Boolean{
        for (response in responses){
            if (response.isSuccessful.not()){
                val msg = context.getString(R.string.error_connection_short_message, "[${response.code()}]")

                liveError.value = DefaultError(field = "", message = msg)
                return false
            }
        }

        return true
    }

    /**
     * Builds the tree recursively, and every node needs a non-empty "key". For example,
     * {"key":"a","subs":[{"value":"x"}]} gives node a with no children, because the child has no
     * key and returns null.
     */
    fun toDropListMultiLevel(data: JSONObject): ExpandableItemModel?{

        try {

            val key = getStringFromJson(data, "key")
            if (key.isNotEmpty()){
                val children = mutableListOf<ExpandableItemModel>()
                if (data.has("subs")){
                    getArrayFromJson(data, "subs", { subs ->
                        for (i in 0 until subs.length()){
                            // A non-object entry throws here, and getArrayFromJson catches it.
                            // Later entries are then skipped, while children already added are
                            // kept.
                            val jSub = subs.getJSONObject(i)
                            val sub = toDropListMultiLevel(jSub)
                            if (sub != null){
                                children.add(sub)
                            }
                        }
                    })
                }

                val value = getStringFromJson(data, "value")
                val icon = getStringFromJson(data, "icon")
                return ExpandableItemModel(
                    id = key,
                    value = value,
                    subItems = children,
                    icon = icon
                )
            }

        }catch (e: JSONException){
            Log.e(TAG, "convertIntoModel: ", e)
        }

        return null
    }

    /**
     * Follows the same recursion and key rule as toDropListMultiLevel, and builds CashBankResponse
     * nodes.
     */
    fun toCashBankMultiLevel(data: JSONObject): CashBankResponse?{

        try {
            val key = getStringFromJson(data, "key")
            if (key.isNotEmpty()){
                val children = mutableListOf<CashBankResponse>()
                if (data.has("subs")){
                    getArrayFromJson(data, "subs", { subs ->
                        for (i in 0 until subs.length()){
                            // A non-object entry ends the loop early through the same catch in
                            // getArrayFromJson.
                            val jSub = subs.getJSONObject(i)
                            val sub = toCashBankMultiLevel(jSub)
                            if (sub != null){
                                children.add(sub)
                            }
                        }
                    })
                }

                val cashKey = getStringFromJson(data, "key")
                val label = getStringFromJson(data, "value")
                val saldo = getLongFromJson(data, "value")
                val iconDesc = getStringFromJson(data, "iconDesc")
                val iconUrl = getStringFromJson(data, "iconUrl")
                val iconThumbnailUrl = getStringFromJson(data, "iconThumbnailUrl")
                val type = getStringFromJson(data, "type")
                // Arguments are positional. Fields not read from the JSON are filled with null, ""
                // and 0L.
                return CashBankResponse(
                    label,
                    null,
                    cashKey,
                    type,
                    "",
                    iconDesc,
                    iconThumbnailUrl,
                    iconUrl,
                    saldo,
                    0L,
                    0L,
                    subs = children
                )
            }

        }catch (e: JSONException){
            Log.e(TAG, "convertIntoModel: ", e)
        }

        return null
    }

    /**
     * Does nothing for a null body. Reading consumes the body. An IOException is logged and
     * nothing is published, while a body that is not a JSON object throws JSONException to the
     * caller.
     */
    @Throws(JSONException::class)
    fun handleError(responseBody: ResponseBody?){
        responseBody?.let {
            val json = try {
                JSONObject(it.string())
            }catch (e: IOException){
                Log.e(TAG, e.message, e)
                null
            }

            val errors = mutableListOf<DefaultError<String>>()
            json?.let {
                // Each entry of "errors" becomes a DefaultError with its field and message. When
                // "errors" is absent, an empty list is still published with the top-level message.
                getArrayFromJson(json, "errors", { dErrors ->
                    for (i in 0 until dErrors.length()){
                        // A non-object entry stops the loop through getArrayFromJson's catch.
                        // Errors collected before it are still published.
                        val jError = dErrors.getJSONObject(i)
                        val msg = getStringFromJson(jError, "message")
                        val field = getStringFromJson(jError, "field")
                        errors.add(DefaultError(field = field, message = msg))
                    }
                })

                val msg = getStringFromJson(json, "message")

                val defaultError = DefaultError<String>(field = "", errors = errors, message = msg)
                liveError.value = defaultError
            }
        }
    }

    /**
     * Uses isNotBlank, so a key of only spaces is rejected here but accepted by the multi-level
     * converters, which check isNotEmpty.
     */
    fun toDropListSimpleModel(data: JSONObject): SimpleModel?{

            val key = getStringFromJson(data, "key")
            if (key.isNotBlank()){

                return SimpleModel(
                    id = key,
                    value = getStringFromJson(data, "value")
                )
            }

        return null
    }

    @JvmName("toDropListSimpleModelOf")
    fun JSONObject.toDropListSimpleModel(): SimpleModel? = toDropListSimpleModel(this)



}

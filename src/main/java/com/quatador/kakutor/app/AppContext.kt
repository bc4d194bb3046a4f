/*
 * Gives screens a shared set of helpers: session values read from SPManager, JSON readers that
 * never throw, permission checks, paging and pull-to-refresh setup, date pickers, toasts,
 * snackbars and custom top popups. Implementers supply appContext, db, spManager and TAG, plus
 * requestAppPermissions and setMainLoadingVisibility. The default methods read these fields, so
 * they must be set before any helper runs. Each JSON reader comes as a plain form and a JSONObject
 * or JSONArray extension form that delegates to it. Each reader catches JSONException, logs it
 * under TAG, and then returns a default or skips its callback. Popups are made by swapping a
 * Snackbar's content for a view from the private layout builders, styled by PopupState.
 */
package com.quatador.kakutor.app

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.databaseV2.AppDatabaseV2
import com.quatador.kakutor.dialog.FilterDateDialog
import com.quatador.kakutor.http.BaseResponseHandler
import com.quatador.kakutor.model.DatePickerModel
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.table.LicenceModel
import com.quatador.kakutor.ui.home.module.contact.ContactListActivity
import com.quatador.kakutor.ui.home.module.inventory.InventoryListActivity
import com.quatador.kakutor.ui.home.module.report.ReportListActivity
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.JsonUtil
import com.quatador.kakutor.util.ResourceUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar

/**
 * Extends BaseResponseHandler and gives a default onResponseError, so any implementer can be
 * passed wherever a response handler is expected.
 */
interface AppContext : BaseResponseHandler {

    /**
     * Main context of application
     */
    var appContext: Context

    /**
     * AppDatabaseV2 which contains all tables in the app
     */
    var db: AppDatabaseV2

    /**
     * Class to manage SharedPreferences
     */
    var spManager: SPManager

    /**
     * Current context of page
     */
    var TAG: String

    /**
     * Boolean to set whether container sdp should show main loading or not
     */
    var isPageLoading: Boolean

    /**
     * Get User Token (Bearer)
     */
    val userToken: String?
        get() = spManager.getString("token")

    /**
     * Get License Type of Company "Laba Bisnis" or "Laba Sederhana"
     */
    val licenseType: String?
        get() = spManager.getString("productType")

    /**
     * Get whether license type of Company is "Laba Bisnis"
     */
    val isLabaBisnis: Boolean
        get() = (licenseType ?: "LS") == "LW"

    /**
     * Check whether the given permission has been granted
     *
     * @param permission one of android.Manifest.permission
     * @return whether the permission has been granted
     */
    fun checkAppPermission(permission: String): Boolean {
        // Compares against PERMISSION_GRANTED, so a permission that was denied and one that was
        // never requested both give false.
        return ContextCompat.checkSelfPermission(
            appContext,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /** get coordinator view */
    fun findCoordinator(root: View? = null): View? {
        // Tries the three coordinator ids in order and returns the first match. A null root, or a
        // tree with none of these ids, gives null, which onAppPermissionResult treats as "fall
        // back to a toast".
        return root?.findViewById<View?>(R.id.coordinator)
            ?: root?.findViewById(R.id.coordinatorLayout)
            ?: root?.findViewById(R.id.parentCoordinatorLayout)
    }

    /**
     * get the activity by module name
     *
     * @param module one of module name
     * @return class Activity
     */
    fun getActivityByModule(module: String): Class<*>? {
        // The match is exact and case-sensitive, so "report" or any unknown module gives null, and
        // callers must handle having no screen to open.
        return when (module) {
            "REPORT" -> ReportListActivity::class.java
            "INVENTORY" -> InventoryListActivity::class.java
            "CONTACT" -> ContactListActivity::class.java
            else -> null
        }
    }

    fun getArrayFromJson(json: JSONObject, key: String): JSONArray? {
        // getJSONArray throws both when the key is missing and when its value is not an array,
        // such as a string. Both cases end as null with the same "No value" log.
        return try {
            json.getJSONArray(key)
        } catch (exception: JSONException) {
            Log.e(TAG, "No value for $key")
            null
        }
    }

    /**
     * The extension and the plain overload would get the same JVM signature, since the receiver
     * becomes the first parameter. JvmName renames the extension to avoid the clash, and the
     * Suppress silences the warning about JvmName on an interface member.
     */
    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("getArrayFromJsonOf")
    fun JSONObject.getArrayFromJson(key: String): JSONArray? = getArrayFromJson(this, key)

    /**
     * Calls hasValue only when an array is found. Because hasValue runs inside the try, a
     * JSONException thrown by the callback itself is also caught and logged as a missing key,
     * which stops the callback partway.
     */
    fun getArrayFromJson(json: JSONObject, key: String, hasValue: (jsonArray: JSONArray) -> Unit) {
        try {
            hasValue(json.getJSONArray(key))
        } catch (exception: JSONException) {
            Log.e(TAG, "No value for $key")
        }
    }

    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("getArrayFromJsonOf")
    fun JSONObject.getArrayFromJson(key: String, hasValue: (jsonArray: JSONArray) -> Unit) =
        getArrayFromJson(this, key, hasValue)

    /**
     * org.json accepts real booleans and the strings "true" or "false" in any case. A missing key
     * or any other value gives false, so false cannot tell an absent key from one set to false.
     */
    fun getBooleanFromJson(json: JSONObject, key: String): Boolean {
        return try {
            json.getBoolean(key)
        } catch (exception: JSONException) {
            Log.e(TAG, "No value for $key")
            false
        }
    }

    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("getBooleanFromJsonOf")
    fun JSONObject.getBooleanFromJson(key: String): Boolean = getBooleanFromJson(this, key)

    /**
     * org.json turns numeric strings such as "12.5" into 12.5. A missing or non-numeric value
     * gives 0.0, which looks the same as a real zero.
     */
    fun getDoubleFromJson(json: JSONObject, key: String): Double {
        return try {
            json.getDouble(key)
        } catch (exception: JSONException) {
            Log.e(TAG, "No value for $key")
            0.0
        }
    }

    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("getDoubleFromJsonOf")
    fun JSONObject.getDoubleFromJson(key: String): Double = getDoubleFromJson(this, key)

    /**
     * org.json truncates decimals, so 3.9 becomes 3, and it parses numeric strings. A missing or
     * non-numeric value gives 0.
     */
    fun getIntFromJson(json: JSONObject, key: String): Int {
        return try {
            json.getInt(key)
        } catch (exception: JSONException) {
            Log.e(TAG, "No value for $key")
            0
        }
    }

    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("getIntFromJsonOf")
    fun JSONObject.getIntFromJson(key: String): Int = getIntFromJson(this, key)

    /**
     * An index outside 0 until length(), or an element that is not an object, gives null and logs
     * the index.
     */
    fun getJsonFromArray(json: JSONArray, pos: Int): JSONObject? {
        return try {
            json.getJSONObject(pos)
        } catch (exception: JSONException) {
            Log.e(TAG, "No value on index $pos")
            null
        }
    }

    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("getJsonFromArrayOf")
    fun JSONArray.getJsonFromArray(pos: Int): JSONObject? = getJsonFromArray(this, pos)

    /**
     * Returns 0L on failure. Use the callback form below when a missing key must be told apart
     * from a zero.
     */
    fun getLongFromJson(json: JSONObject, key: String): Long {
        return try {
            json.getLong(key)
        } catch (exception: JSONException) {
            Log.e(TAG, "No value for $key")
            0L
        }
    }

    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("getLongFromJsonOf")
    fun JSONObject.getLongFromJson(key: String): Long = getLongFromJson(this, key)

    /**
     * Calls hasValue only when the read succeeds, so on a missing key the caller's own value stays
     * untouched.
     */
    fun getLongFromJson(json: JSONObject, key: String, hasValue: (value: Long) -> Unit) {
        try {
            hasValue(json.getLong(key))
        } catch (exception: JSONException) {
            Log.e(TAG, "No value for $key")
        }
    }

    /**
     * Calls hasValue only when the key holds an object. An exception thrown inside hasValue is
     * caught here as well.
     */
    fun getObjetFromJson(json: JSONObject, key: String, hasValue: (jsonObject: JSONObject) -> Unit) {
        try {
            hasValue(json.getJSONObject(key))
        } catch (exception: JSONException) {
            Log.e(TAG, "No value for $key")
        }
    }

    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("getObjetFromJsonOf")
    fun JSONObject.getObjetFromJson(key: String, hasValue: (jsonObject: JSONObject) -> Unit) =
        getObjetFromJson(this, key, hasValue)

    /**
     * org.json turns non-string elements into text, so 5 becomes "5", and a JSON null comes back
     * as the text "null". An out-of-range index gives null.
     */
    fun getStringFromArray(json: JSONArray, index: Int): String? {
        return try {
            json.getString(index)
        } catch (exception: JSONException) {
            Log.e(TAG, "No value on index $index")
            null
        }
    }

    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("getStringFromArrayOf")
    fun JSONArray.getStringFromArray(index: Int): String? = getStringFromArray(this, index)

    /**
     * Passes the raw string, so a JSON null reaches hasValue as the text "null". Only the form
     * below maps that to an empty string.
     */
    fun getStringFromJson(json: JSONObject, key: String, hasValue: (string: String) -> Unit) {
        try {
            hasValue(json.getString(key))
        } catch (exception: JSONException) {
            Log.e(TAG, "No value for $key")
        }
    }

    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("getStringFromJsonOf")
    fun JSONObject.getStringFromJson(key: String, hasValue: (string: String) -> Unit) =
        getStringFromJson(this, key, hasValue)

    /**
     * Never returns null, which lets callers test the result with isEmpty directly.
     */
    fun getStringFromJson(json: JSONObject, key: String): String {
        return try {
            val result = json.getString(key)
            // org.json returns a JSON null as the text "null", so that text is mapped to "". For
            // example, {"k":null} gives "", a missing "k" also gives "", and {"k":"abc"} gives
            // "abc". A literal string "null" is emptied too.
            if (result != "null") result
            else ""
        } catch (exception: JSONException) {
            Log.e(TAG, "No value for $key")
            ""
        }
    }

    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("getStringFromJsonOf")
    fun JSONObject.getStringFromJson(key: String): String = getStringFromJson(this, key)

    /**
     * Hide Soft keyboard
     *
     * @param view widget that triggers keyboard
     */
    fun hideSoftInputKeyboard(view: View?) {
        val inputManager =
            appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // fall back to the focused view of the activity, then a fresh view, when no view is given
        val currentFocusedView = view ?: (appContext as? Activity)?.currentFocus ?: View(appContext)
        inputManager.hideSoftInputFromWindow(
            currentFocusedView.windowToken,
            InputMethodManager.RESULT_UNCHANGED_SHOWN
        )
    }

    /**
     * trigger when some permissions has granted
     * @param permissions list of events has granted or not
     */
    fun onAppPermissionResult(permissions: Map<String, Boolean>) {
        // An empty map has nothing to report, so the method returns before building a message.
        if (permissions.isEmpty()) return
        val strBuilder = StringBuilder()
        // Collects only the denied entries. For example, {A=false, B=true, C=false} builds "A, C,
        // ".
        permissions.forEach {
            if (!it.value) {
                strBuilder.append(it.key).append(", ")
            }
        }
        // remove last characters ", "
        if (strBuilder.isNotEmpty()) {
            // Dropping the last two characters is safe here because a non-empty builder always
            // ends with an appended ", ". For example, "A, C, " becomes "A, C".
            strBuilder.delete(strBuilder.length - 2, strBuilder.length)
            val message = appContext.getString(
                R.string.dynamic_permission_needed,
                strBuilder.toString()
            )
            // Searches under the activity's content view. When appContext is not an Activity the
            // root is null, so the message falls back to a toast.
            val coordinator = findCoordinator(
                (appContext as? Activity)?.findViewById<View>(android.R.id.content)
            )
            if (coordinator == null) {
                showToast(message)
            } else {
                showPopupWarning(coordinator, message, PopupState.ERROR)
            }
        }
    }

    /**
     * By default, shows the message as a long toast and ignores code and messageType. Override
     * this method for any other handling.
     */
    override fun onResponseError(message: String, code: String?, messageType: String?) {
        showToast(message, Toast.LENGTH_LONG)
    }

    /**
     * save logged-in user information into preferences
     * @param json user profile information
     */
    @Throws(JSONException::class)
    fun putSessionLogin(json: JSONObject) {
        // Each field is stored only when JsonUtil returns a value, so a field missing from the
        // JSON leaves the value from an earlier login in place.
        JsonUtil.getString(json, "id")?.let {
            spManager.putString("user_id", it)
        }
        JsonUtil.getString(json, "email")?.let {
            spManager.putString("user_email", it)
        }
        JsonUtil.getString(json, "fullName")?.let {
            spManager.putString("user_name", it)
        }
        JsonUtil.getString(json, "phoneNumber")?.let {
            spManager.putString("user_phone", it)
        }
        JsonUtil.getString(json, "address")?.let {
            spManager.putString("user_address", it)
        }
        JsonUtil.getString(json, "roleName")?.let {
            spManager.putString("user_role_name", it)
        }
        // Unlike the fields above, urlPhoto is passed to putString unconditionally, even when
        // JsonUtil returns null.
        spManager.putString("user_url_photo", JsonUtil.getString(json, "urlPhoto"))
    }

    /**
     * request basic some permissions to android os to allow the app can access some action like
     * camera, phone call, display over other app too until other
     * @param permissions some permissions to request
     */
    fun requestAppPermissions(permissions: Array<String>)

    /** show main loading view */
    fun setMainLoadingVisibility(visible: Boolean)

    /**
     * Setup RecyclerView for infinite scroll paging
     *
     * @param recycler given recyclerView
     * @param layoutManager recyclerView should be attached with lm
     * @param isItemCanRecycle should items recyclable or not
     * @param onLastItemReach execute action every user has reach last item
     */
    fun setupRecyclerViewForPagingData(
        recycler: RecyclerView,
        layoutManager: RecyclerView.LayoutManager,
        isItemCanRecycle: Boolean = true,
        onLastItemReach: () -> Unit
    ) {
        // Only view type 0 is affected; an adapter's other view types still go through the
        // recycled pool.
        if (!isItemCanRecycle) {
            // disable recycling of views of type 0
            recycler.recycledViewPool.setMaxRecycledViews(0, 0)
        }
        // Every call adds another listener, so setting up the same RecyclerView twice makes
        // onLastItemReach fire twice per scroll event.
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // childCount is the number of children currently laid out (roughly the visible
                // rows), and itemCount is the adapter's total.
                val itemSize = layoutManager.childCount
                val overalSize = layoutManager.itemCount
                var currPos: Int? = null
                // With any other kind of layout manager, such as a staggered grid, currPos stays
                // null and onLastItemReach never fires.
                when (layoutManager) {
                    is LinearLayoutManager -> {
                        currPos = layoutManager.findFirstVisibleItemPosition()
                    }
                    is GridLayoutManager -> {
                        currPos = layoutManager.findFirstVisibleItemPosition()
                    }
                }
                // Fires when the visible window reaches the end. For example, 10 children starting
                // at position 40 with 50 items gives 50 >= 50. It fires on every scroll event
                // while this holds, upward scrolls included, so onLastItemReach must ignore
                // repeats while a page is loading.
                if (currPos?.let { itemSize + it >= overalSize } == true) {
                    onLastItemReach()
                }
            }
        })
    }

    /**
     * Setup SwipeRefreshLayout
     *
     * @param layout given SwipeRefreshLayout
     * @param onRefresh event trigger when user swipe down
     */
    fun setupSwipeRefreshLayout(layout: SwipeRefreshLayout, onRefresh: () -> Unit) {
        // Sets the spinner colour shown during the pull gesture.
        layout.setColorSchemeResources(R.color.primary_blue)
        // Only forwards the gesture. The spinner keeps going until the caller sets isRefreshing to
        // false.
        layout.setOnRefreshListener {
            onRefresh()
        }
    }

    /**
     * show date picker dialog
     * @param calendar field data to set
     * @param callback event when date changed is received
     */
    fun showDatePickerDialog(
        calendar: Calendar? = null,
        minDate: Calendar? = null,
        maxDate: Calendar? = null,
        callback: (Calendar) -> Unit
    ) {
        // A null calendar opens the picker on today.
        val dateToShow = calendar ?: Calendar.getInstance()
        // DatePickerDialog uses zero-based months, the same as Calendar.MONTH, so the month passes
        // through unchanged both ways.
        val datePickerDialog = DatePickerDialog(
            appContext, { _, year, monthOfYear, dayOfMonth ->
                val selectedDate = Calendar.getInstance()
                // Only year, month and day are set, so the returned Calendar carries the time of
                // day at which the date was picked, not midnight.
                selectedDate.set(year, monthOfYear, dayOfMonth)
                callback(selectedDate)
            }, dateToShow.get(Calendar.YEAR), dateToShow.get(Calendar.MONTH),
            dateToShow.get(Calendar.DAY_OF_MONTH)
        )
        minDate?.let {
            // DatePicker limits take epoch milliseconds, so dates outside minDate..maxDate cannot
            // be selected.
            datePickerDialog.datePicker.minDate = it.time.time
        }
        maxDate?.let {
            datePickerDialog.datePicker.maxDate = it.time.time
        }
        datePickerDialog.show()
    }

    /**
     * Show filter date dialog
     *
     * @param fragmentManager the fragmentManager is required by BottomSheetDialogFragment
     * @param defaultDate field data to set when dialog is showed up
     * @param callback event when a date range is selected
     */
    fun showFilterDateDialog(
        fragmentManager: FragmentManager,
        defaultDate: DatePickerModel? = null,
        callback: (datePicker: DatePickerModel, readableRange: String) -> Unit
    ) {
        // The dialog opens with defaultDate preselected, or its own default when that is null.
        val dialog = FilterDateDialog(defaultDate)
        dialog.setOnFilterDateListener {
            // Chooses the range text. If either bound is null, the label is used. If both bounds
            // are set and the label is empty, the two dates are formatted, for example "1 Jan - 5
            // Jan". Otherwise the label wins.
            val dateRange = if (it.from == null || it.to == null) it.label
            else {
                if (it.label.isEmpty()) {
                    val shortStart = FormatterUtil.dateToVeryShortString(it.from)
                    val shortEnd = FormatterUtil.dateToVeryShortString(it.to)
                    // Returns from the listener lambda only, right after calling callback, so
                    // callback runs exactly once on every path.
                    return@setOnFilterDateListener callback(it, "$shortStart - $shortEnd")
                }
                it.label
            }
            callback(it, dateRange)
        }
        // Shown under a fixed tag, so the fragment manager can find this dialog by name.
        dialog.show(fragmentManager, "general_filter_date_dialog")
    }

    /**
     * show warning internet connection
     *
     * @param view coordinator which is container of snack bar
     */
    fun showPopupErrorConnection(view: View) {
        // The text is left empty because the Snackbar's children are replaced by a custom view
        // further down; LENGTH_LONG only sets how long it stays.
        val snackbar: Snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);

        val snackbarView = snackbar.view
        val params = snackbarView.layoutParams

        // The Snackbar's parent is either a CoordinatorLayout or a frame such as
        // android.R.id.content, and each has its own LayoutParams type with a gravity field. The
        // view must sit under one of these, or the cast fails.
        if (params is CoordinatorLayout.LayoutParams) {
            params.gravity =
                Gravity.CENTER_HORIZONTAL;
        } else {
            val params = params as FrameLayout.LayoutParams
            params.gravity =
                Gravity.CENTER_HORIZONTAL;
        }
        // Assigning the params back makes the view lay out again with the new gravity.
        snackbarView.layoutParams = params

        val snackbarLayout = snackbarView as Snackbar.SnackbarLayout
        // A transparent Snackbar background leaves only the custom view's own rounded background
        // visible.
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
        snackbarLayout.setPadding(0, 0, 0, 0)
        // Pads the top by the system window inset so the popup is not drawn under the status bar.
        // Returning the insets unchanged leaves them for other views.
        snackbarLayout.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            insets
        }

        val layout: Snackbar.SnackbarLayout = snackbar.getView() as Snackbar.SnackbarLayout
        // Wrap-content width, together with the centre-horizontal gravity above, shrinks the bar
        // to its content and centres it.
        layout.layoutParams.width = LinearLayoutCompat.LayoutParams.WRAP_CONTENT;
        // The state here only chooses the icon; the text colour and background are fixed inside
        // createPopupErrorConnectionLayout.
        val customView: View = createPopupErrorConnectionLayout("Koneksi Bermasalah", PopupState.ERROR_INTERNET);
        // Dismisses the snackbar as soon as its custom view loses focus.
        customView.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                snackbar.dismiss()
            }
        }
        )
        // Removes the Snackbar's default text and action views, so only the custom view is shown.
        layout.removeAllViews()
        layout.addView(customView)
        snackbar.show()
    }

    /**
     * show up snackbar message
     *
     * @param view coordinator layout or view (must be activity ?.findViewById(android.R.id.content))
     * @param message message will be displayed
     */
    fun showPopupWarning(
        view: View,
        message: String,
        state: PopupState = PopupState.SUCCESS
    ) {

        // A short-lived bar pinned to the top by the gravity set below, with the same transparent
        // shell and inset padding as the connection popup.
        val snackbar: Snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT);

        val snackbarView = snackbar.view
        val params = snackbarView.layoutParams

        if (params is CoordinatorLayout.LayoutParams) {
            params.gravity = Gravity.TOP;
        } else {
            val params = params as FrameLayout.LayoutParams
            params.gravity = Gravity.TOP;
        }
        snackbarView.layoutParams = params

        val snackbarLayout = snackbarView as Snackbar.SnackbarLayout
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            insets
        }

        val layout: Snackbar.SnackbarLayout = snackbar.getView() as Snackbar.SnackbarLayout
        // createPopupLayout styles the icon, text colour and background from state.
        val customView: View = createPopupLayout(message, state);
        customView.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                snackbar.dismiss()
           }
        }
        )
        layout.removeAllViews()
        layout.addView(customView)
        snackbar.show()
    }

    /**
     * Lets code write view.showPopupWarning(message) and defaults to a SUCCESS style.
     */
    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("showPopupWarningOf")
    fun View.showPopupWarning(message: String, state: PopupState = PopupState.SUCCESS) =
        showPopupWarning(this, message, state)

    /**
     * show up snackbar message
     *
     * @param coordinator coordinator layout or view (must be activity ?.findViewById(android.R.id.content))
     * @param message message will be displayed
     */
    fun showSnackBar(coordinator: View, message: String) {
        try {
            // Snackbar.make throws IllegalArgumentException when it finds no suitable parent. The
            // catch logs it, so a detached view simply shows nothing.
            Snackbar.make(coordinator, message, Snackbar.LENGTH_SHORT).show()
        } catch (exception: Exception) {
            Log.e(TAG, "Error while showing snack bar", exception)
        }
    }

    /**
     * show up snackbar message
     *
     * @param coordinator coordinator layout or view (must be activity ?.findViewById(android.R.id.content))
     * @param message message will be displayed
     * @param action message button will be displayed
     * @param onClick event when user click the button
     */
    fun showSnackBar(
        coordinator: View,
        message: String,
        action: String,
        onClick: (view: View) -> Unit
    ) {
        try {
            // With LENGTH_INDEFINITE the bar stays until the action is tapped, which also
            // dismisses it, or until another snackbar replaces it.
            Snackbar.make(coordinator, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(action) { onClick(it) }.show()
        } catch (exception: Exception) {
            Log.e(TAG, "Error while showing snack bar", exception)
        }
    }

    /**
     * show warning internet connection
     *
     * @param coordinator coordinator which is container of snack bar
     * @param onRetry event trigger while user click button to reload last action
     */
    fun showSnackBarConnectionRetry(
        coordinator: View,
        onRetry: () -> Unit
    ) {
        // Both the message and the button label come from string resources, so this snackbar
        // follows the app's locale.
        val errorMessage = appContext.getString(R.string.error_connection_failed_and_try_again)
        val submitButtonLabel = appContext.getString(R.string.suggest_to_try_again)
        showSnackBar(coordinator, errorMessage, submitButtonLabel) {
            onRetry()
        }
    }

    /**
     * Extension form, so code can write coordinator.showSnackBarConnectionRetry { ... }.
     */
    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("showSnackBarConnectionRetryOf")
    fun View.showSnackBarConnectionRetry(onRetry: () -> Unit) = showSnackBarConnectionRetry(this, onRetry)

    /**
     * show toast message with length Toast.LENGTH_SHORT
     *
     * @param message message will be displayed
     */
    fun showToast(message: String) {
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * show toast message
     *
     * @param message message will be displayed
     * @param flag integer to determine length of toast "Toast.LENGTH_SHORT, Toast.LENGTH_LONG"
     */
    fun showToast(message: String, flag: Int) {
        try {
            // Toast.makeText throws on a thread without a Looper. The catch logs that instead of
            // crashing.
            Toast.makeText(appContext, message, flag).show()
        } catch (exception: Exception) {
            Log.e(TAG, "Error while showing Toast", exception)
        }
    }

    /**
     * show common toast message about connection error
     */
    fun showToastConnectionError() {
        try {
            // The try also covers getString, so a missing resource is only logged.
            val textToDisplay =
                appContext.getString(R.string.error_connection_failed_and_try_again)
            showToast(textToDisplay, Toast.LENGTH_SHORT)
        } catch (exception: Exception) {
            Log.e(TAG, "Error while showing Toast", exception)
        }
    }

    fun toDropListMultiLevel(data: JSONObject): ExpandableItemModel? {
        return try {
            // Nodes need a key. A missing key, or a JSON null key, reads as "" and the node
            // becomes null.
            val key = getStringFromJson(data, "key")
            if (key.isNotEmpty()) {
                val subs: ArrayList<ExpandableItemModel> = arrayListOf()
                // Builds children depth-first by recursion, and children without a key are
                // dropped. For example, {"key":"a","subs":[{"key":"b"},{"value":"x"}]} gives node
                // "a" with the single child "b".
                getArrayFromJson(data, "subs") { jsonArray ->
                    for (index in 0 until jsonArray.length()) {
                        // A non-object element throws inside the callback, and getArrayFromJson
                        // catches and logs it. That ends the loop, but children added before it
                        // are kept.
                        toDropListMultiLevel(jsonArray.getJSONObject(index))?.let { item ->
                            subs.add(item)
                        }
                    }
                }
                // A missing value or iconThumbnailUrl becomes "", because the non-throwing
                // getStringFromJson is used.
                ExpandableItemModel(
                    key,
                    getStringFromJson(data, "value"),
                    subs,
                    icon = getStringFromJson(data, "iconThumbnailUrl")
                )
            } else null
        } catch (exception: JSONException) {
            // Reached only for JSONExceptions raised outside the subs callback, since that
            // callback already catches its own.
            Log.e(TAG, "convertIntoModel: ", exception)
            null
        }
    }

    fun toDropListSimpleModel(data: JSONObject): SimpleModel? {
        return getStringFromJson(data, "key").let {
            // isNotBlank rejects a whitespace-only key such as "  ", which toDropListMultiLevel
            // would accept because it checks isNotEmpty.
            if (it.isNotBlank()) SimpleModel(it, getStringFromJson(data, "value"))
            else null
        }
    }

    /**
     * Shared string constants. Any code that compares against them by value depends on the exact
     * text.
     */
    companion object {
        const val CREATED = "created"
        const val CREATED_NEW = "created new"
        const val UPDATED = "updated"
        const val DELETED = "deleted"
        const val QRIS_DELETED = "qris_deleted"
        const val SUBMIT = "submit"
        const val SEND = "send"
        const val VERIFIED = "verified"
        const val RESETED = "reseted"
        const val PURCHASED = "purchased"
        const val RETURN = "return"
    }

    /**
     * Selects the popup icon (via ResourceUtil.getLottieView), the background and the text colour.
     */
    enum class PopupState() {
        SUCCESS,
        ERROR,
        ERROR_INTERNET
    }

    private fun createPopupLayout(message: String, popupState: PopupState): View {
        val resources = appContext.resources
        // The icon is a 42dp square with a 16dp gap before the text.
        val layoutParamsIcon = LinearLayoutCompat.LayoutParams(
            ResourceUtil.dipToPixel(resources, 42f),
            ResourceUtil.dipToPixel(resources, 42f)
        )
        layoutParamsIcon.marginEnd = ResourceUtil.dipToPixel(resources, 16f)
        val viewIcon = ResourceUtil.getLottieView(appContext, popupState)
        viewIcon.layoutParams = layoutParamsIcon
        val textView = AppTextView(appContext)
        // The message is limited to three lines and ends with an ellipsis when cut.
        textView.maxLines = 3
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setTextColor(getPopupTextColor(popupState))
        textView.text = message
        // Full width, height fitted to the text.
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // A horizontal row with its children centred vertically and 16dp padding on every side.
        val layout = LinearLayout(appContext)
        layout.layoutParams = layoutParams
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER_VERTICAL
        layout.isClickable = false
        layout.isFocusable = false
        layout.isFocusableInTouchMode = false
        layout.setPadding(
            ResourceUtil.dipToPixel(resources, 16f),
            ResourceUtil.dipToPixel(resources, 16f),
            ResourceUtil.dipToPixel(resources, 16f),
            ResourceUtil.dipToPixel(resources, 16f)
        )
        layout.setBackgroundResource(getPopupBackgroundResourceId(popupState))
        // The icon is added first, so it sits at the start and the text follows it.
        layout.addView(viewIcon)
        layout.addView(textView)
        return layout
    }

    /**
     * A smaller, tighter variant for the connection warning: a 32dp icon with a 2dp gap.
     */
    private fun createPopupErrorConnectionLayout(
        message: String,
        popupState: PopupState
    ): View {
        val resources = appContext.resources
        val layoutParamsIcon = LinearLayoutCompat.LayoutParams(
            ResourceUtil.dipToPixel(resources, 32f),
            ResourceUtil.dipToPixel(resources, 32f)
        )
        layoutParamsIcon.marginEnd = ResourceUtil.dipToPixel(resources, 2f)
        val viewIcon = ResourceUtil.getLottieView(appContext, popupState)
        viewIcon.layoutParams = layoutParamsIcon
        val textView = AppTextView(appContext)
        textView.maxLines = 3
        textView.ellipsize = TextUtils.TruncateAt.END
        // The text colour is fixed regardless of popupState, unlike createPopupLayout.
        textView.setTextColor(ResourceUtil.getColor(appContext, R.color.orange_80))
        textView.text = message
        textView.typeface = ResourcesCompat.getFont(textView.context, ResourceUtil.FONT_FAMILIES[4])
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val layout = LinearLayout(appContext)
        layout.layoutParams = layoutParams
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER_VERTICAL
        layout.isClickable = false
        layout.isFocusable = false
        layout.isFocusableInTouchMode = false
        // The padding is uneven (8dp start, 4dp top and bottom, 12dp end), giving a compact pill.
        layout.setPadding(
            ResourceUtil.dipToPixel(resources, 8f),
            ResourceUtil.dipToPixel(resources, 4f),
            ResourceUtil.dipToPixel(resources, 12f),
            ResourceUtil.dipToPixel(resources, 4f)
        )
        // The background is fixed regardless of popupState; the state only affects the icon here.
        layout.setBackgroundResource(R.drawable.bg_popup_warning_rounded)
        layout.addView(viewIcon)
        layout.addView(textView)
        return layout
    }

    private fun getPopupBackgroundResourceId(popupState: PopupState): Int {
        // SUCCESS falls to the else branch and gets the info background.
        return when (popupState) {
            PopupState.ERROR -> R.drawable.bg_popup_error
            PopupState.ERROR_INTERNET -> R.drawable.bg_popup_warning
            else -> R.drawable.bg_popup_info
        }
    }

    private fun getPopupTextColor(popupState: PopupState): Int {
        // Only ERROR gets red text. SUCCESS and ERROR_INTERNET both use green.
        val color = when (popupState) {
            PopupState.ERROR -> R.color.red_80
            else -> R.color.green_80
        }
        return ResourceUtil.getColor(appContext, color)
    }

    @Throws(JSONException::class)
    private fun insertCompanyLicence(db: SQLiteDatabase, json: JSONObject, companyId: String) {
        // Builds a LicenceModel from a null first field, the given companyId, and the seven json
        // strings in the order id, name, description, periodName, price, status and type.
        LicenceModel(
            null,
            companyId,
            JsonUtil.getString(json, "id"),
            JsonUtil.getString(json, "name"),
            JsonUtil.getString(json, "description"),
            JsonUtil.getString(json, "periodName"),
            JsonUtil.getString(json, "price"),
            JsonUtil.getString(json, "status"),
            JsonUtil.getString(json, "type")
        )
    }
}

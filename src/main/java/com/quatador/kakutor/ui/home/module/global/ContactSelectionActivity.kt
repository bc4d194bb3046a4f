/*
 * Shows a paged, searchable list of contacts of one contact type and returns the tapped contact to
 * the caller. onCreate first asks the server for a default value, and the first page loads only
 * when that call succeeds, because its callback calls requestDataContact. Search edits, swipe
 * refresh, scrolling to the end and a result from the add-contact screen all reset or advance
 * _queryPageNumber and then call requestDataContact. That method parses the JSON reply into
 * _contactList, the list handed to the adapter. Tapping an item sets RESULT_OK with the contact
 * under "parcelize_data" and closes the screen.
 */
package com.quatador.kakutor.ui.home.module.global

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.contact.ContactListAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.constants.ContactType
import com.quatador.kakutor.constants.getContactTypeBackgroundResource
import com.quatador.kakutor.constants.getContactTypeColorResource
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityContactSelectionBinding
import com.quatador.kakutor.http.api.ApiContact
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.model.ContactItemModel
import com.quatador.kakutor.model.response.DefaultValue
import com.quatador.kakutor.model.response.GeneralResponse
import com.quatador.kakutor.ui.home.module.contact.add.ContactAddNewActivity
import com.quatador.kakutor.util.AppTextWatchers
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContactSelectionActivity : AppActivity(), View.OnClickListener {
    private lateinit var _binding: ActivityContactSelectionBinding
    private lateinit var _listAdapter: ContactListAdapter

    private var _querySearch: String? = null
    private var _queryPageNumber = 1
    private var _totalPageNumber = 1
    private val _contactList = mutableListOf<ContactItemModel>()
    /**
     * Increases on every page-1 request. Each callback keeps the value it started with and drops
     * its reply if the value has since moved on, so a slower reply for an old search can't add
     * rows to the new list.
     */
    private var _requestGeneration = 0

    private var _contactType = ContactType.CUSTOMER
    /**
     * Set only when getDefaultValue succeeds with non-null data. addDataToList checks
     * isInitialized before reading it and leaves out the contact whose id matches its contact
     * field.
     */
    private lateinit var serverDefaultValue: DefaultValue

    /**
     * Any non-null action string from the returned screen reloads from page 1. "created" and
     * "deleted" also show a popup first; any other value reloads without one.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onResultWithAction(result) {
            when (it) {
                "created" -> R.string.dynamic_warning_item_berhasil_ditambahkan
                "deleted" -> R.string.dynamic_warning_item_berhasil_dihapus
                else -> null
            }?.let { textId ->
                showPopupWarning(_binding.coordinator, getString(textId, getString(R.string.kontak)))
            }

            if (it != null) {
                _queryPageNumber = 1
                requestDataContact()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started before the binding exists. The callback runs later on the main thread, after
        // onCreate has finished, so _binding and _listAdapter are set by the time
        // requestDataContact uses them.
        getDefaultValue("MOBILE_CASH_IN")
        _binding = ActivityContactSelectionBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // The nullable cast lets a missing extra fall back to the CUSTOMER default instead of
        // throwing.
        _contactType = intent.getSerializableExtra("type") as ContactType? ?: _contactType

        ////////////////////////////////////////////////////////////////////////////////////////////
        //
        // init view
        //
        if(_contactType == ContactType.SUPPLIER){
            _binding.toolbar.pageTitle.text = getString(R.string.page_title_pilih_pemasok)
        }else{
            _binding.toolbar.pageTitle.text = getString(R.string.page_title_pilih_pelanggan)
        }
        _binding.toolbar.btnDelete.visibility = View.GONE

        _binding.edtSearch.hint = "Cari nama pelanggan"
        // Each text change starts again at page 1. This raises _requestGeneration, so pending
        // replies for the previous text are ignored.
        _binding.edtSearch.addTextChangedListener(AppTextWatchers.SearchInputText {
            _querySearch = it
            _queryPageNumber = 1
            requestDataContact()
        })
        _binding.fabAdd.setOnClickListener(this)

        ////////////////////////////////////////////////////////////////////////////////////////////
        //
        // init recycler view
        //
        setupRecyclerAdapter()
        setupSwipeRefreshLayout(_binding.swipeRefresh) {
            // The swipe spinner is stopped at once; loading is shown by the adapter's
            // isProgressVisible instead.
            _binding.swipeRefresh.isRefreshing = false
            _queryPageNumber = 1
            requestDataContact()
        }
    }

    /**
     * The closing animation plays on every finish, including after a contact is picked.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.nothing, R.anim.close_activity_to_bottom)
    }

    override fun onClick(v: View?) {
        if(v?.id == R.id.fab_add){
            activityLauncher.launch(Intent(applicationContext, ContactAddNewActivity::class.java))
        }
    }

    /**
     * Only item clicks are used; the layout and selection-counter callbacks are left empty and
     * isStateChangeable is false.
     */
    private fun setupRecyclerAdapter() {
        // init adapter
        _listAdapter = ContactListAdapter(
            context = this,
            objects = _contactList,
            isStateChangeable = false,
            onLayoutChanged = { layoutState ->

            },
            onSelectionCounterChange = { i ->

            },
            onClickItem = { contactItem ->
                onSelectContact(contactItem)
            }
        )
        _binding.recyclerList.adapter = _listAdapter

        // init layout manager
        val layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        _binding.recyclerList.layoutManager = layoutManager

        // init scroll listener
        setupRecyclerViewForPagingData(_binding.recyclerList, layoutManager) {
            // More pages are asked for only while below _totalPageNumber from the last reply. For
            // example, with totalPage 3, scrolling loads pages 2 and 3 and then stops.
            if (_queryPageNumber < _totalPageNumber) {
                _queryPageNumber += 1
                requestDataContact()
            }
        }
    }

    private fun onSelectContact(item: ContactItemModel){
        setResult(RESULT_OK, Intent().apply {
            putExtra("parcelize_data", item)
        })
        finish()
    }

    private fun requestDataContact() {
        // Without a user token nothing is requested and no progress is shown.
        val token = userToken ?: return

        // clear data if requesting first page
        if (_queryPageNumber == 1) {
            _contactList.clear()
            _listAdapter.notifyDataSetChanged()
            _totalPageNumber = 1
            _requestGeneration++
        }
        val generation = _requestGeneration

        _listAdapter.isProgressVisible = true
        ApiContact.getContactList(
            token,
            search = _querySearch,
            types = getFilterByTypesQuery(),
            pageNumber = _queryPageNumber
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (generation != _requestGeneration) return
                // Rows are added only when isResponseValid accepts the reply, but the progress row
                // is hidden either way.
                if (response.isResponseValid()) handleGetDataResponse(response.body())
                _listAdapter.isProgressVisible = false
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (generation != _requestGeneration) return
                Log.e(TAG, "connection failed", t)
                _listAdapter.isProgressVisible = false

                // Retry asks again for the same page number. The isDestroyed check keeps the
                // snackbar off a screen that is already torn down.
                if (!isDestroyed) showSnackBarConnectionRetry(_binding.coordinator) {
                    requestDataContact()
                }
            }
        })
    }

    private fun handleGetDataResponse(body: ResponseBody?) {
        body ?: return

        // convert response body to json object
        val jsonObjectBody: JSONObject? = try {
            // body.string() reads the body once. If parsing fails, the list stays as it was and
            // the adapter is not notified.
            JSONObject(body.string())
        } catch (e: Exception) {
            Log.e(TAG, "convert to json", e)
            null
        }

        jsonObjectBody?.let { jsonBody ->
            // get total page
            _totalPageNumber = jsonBody.getIntFromJson("totalPage")

            // get data array
            jsonBody.getArrayFromJson("data") { jsonArrayData ->
                // iterate data
                for (i in 0 until jsonArrayData.length()) {
                    // get item data object
                    val jsonObjectData = jsonArrayData.getJsonFromArray(i) ?: continue

                    // add data to list
                    addDataToList(jsonObjectData)
                }
            }

            // notify main recycler that item is added
            _listAdapter.notifyDataSetChanged()
        }
    }

    private fun addDataToList(data: JSONObject) {
        data.getStringFromJson("id") {
            // Leaves out the server's default contact. Until that value has loaded, no contact is
            // filtered.
            if(::serverDefaultValue.isInitialized && it == serverDefaultValue.contact) return@getStringFromJson

            val typesArray: JSONArray? = data.getArrayFromJson("types")
            val typesDescArray: JSONArray? = data.getArrayFromJson("typeDesc")

            val types = mutableListOf<ContactItemModel.Type>()

            // "types" and "typeDesc" are read as parallel arrays matched by index. Unknown codes
            // map to NONE and are dropped. For example, types ["SUPPLIER","X"] with typeDesc
            // ["A","B"] gives one tag "A" with supplier colors.
            if (typesArray != null && typesDescArray != null) {
                for (j in 0 until typesArray.length()) {
                    val type = when (typesArray.getStringFromArray(j)) {
                        "LENDER" -> ContactType.LENDER
                        "SUPPLIER" -> ContactType.SUPPLIER
                        "OTHER" -> ContactType.OTHER
                        "CUSTOMER" -> ContactType.CUSTOMER
                        else -> ContactType.NONE
                    }

                    if (type != ContactType.NONE) {
                        typesDescArray.getStringFromArray(j)?.let {
                            types.add(
                                ContactItemModel.Type(
                                    description = it,
                                    colorResId = getContactTypeColorResource(type),
                                    backgroundResId = getContactTypeBackgroundResource(type)
                                )
                            )
                        }
                    }
                }
            }

            // The lambda's it is the contact id read above; items without an id are never added.
            val contactItem = ContactItemModel(
                id = it,
                name = data.getStringFromJson("name"),
                company = data.getStringFromJson("companyName"),
                address = data.getStringFromJson("address"),
                pictureUrl = data.getStringFromJson("imageThumbnailUrl"),
                phoneNumber = data.getStringFromJson("phone"),
                type = types,
                isMitra = data.getBooleanFromJson("isMitra")
            )

            _contactList.add(contactItem)
        }
    }

    /**
     * The server filter always holds exactly one type, the one chosen for this screen.
     */
    private fun getFilterByTypesQuery(): List<String> = listOf(_contactType.name)

    /**
     * Fetches the default value for the given type. Any successful HTTP reply starts the first
     * load, even when data is null. A failure is only logged, so the list stays empty until a
     * search, refresh or add result starts a load.
     */
    fun getDefaultValue(type: String){
        val token = userToken ?: return

        val callApi = ApiEasyTransaction.getDefaultValue(token, type)
        callApi.enqueue(object : Callback<GeneralResponse<DefaultValue>>{
            override fun onResponse(call: Call<GeneralResponse<DefaultValue>>, response: Response<GeneralResponse<DefaultValue>>) {
                if(response.isSuccessful){
                    val res = response.body()?.data
                    if(res != null) {
                        serverDefaultValue = res
                    }
                    requestDataContact()
                }
            }

            override fun onFailure(call: Call<GeneralResponse<DefaultValue>>, t: Throwable) {
                Log.e("Connection Error", t.message.toString())
            }
        })
    }
}

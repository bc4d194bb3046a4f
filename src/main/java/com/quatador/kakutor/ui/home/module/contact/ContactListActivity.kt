/*
 * Shows the signed-in user's contacts as a paged list that can be searched and filtered by type,
 * fetched from ApiContact into _contactList, which ContactListAdapter renders by reference. A
 * page-one load starts from onResume, from a successful getDefaultValue, and after a search
 * keyword, filter choice, swipe refresh, delete or add/detail result; scrolling to the end fetches
 * the next page. Each page-one request increments _requestGeneration, and callbacks holding an
 * older generation are ignored, so only the newest query fills the list. The _layoutState setter
 * restyles the toolbar, search bar and chip for default or multi-select mode. The contact whose id
 * matches serverDefaultValue.contact is left out of the list.
 */
package com.quatador.kakutor.ui.home.module.contact

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.contact.ContactListAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.constants.ContactType
import com.quatador.kakutor.constants.CONTACT_TYPE_FILTER_MAPPING
import com.quatador.kakutor.constants.LayoutState
import com.quatador.kakutor.constants.getContactTypeBackgroundResource
import com.quatador.kakutor.constants.getContactTypeColorResource
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityContactListBinding
import com.quatador.kakutor.dialog.AdvancedDecisionDialog
import com.quatador.kakutor.dialog.SimpleListDialogV2
import com.quatador.kakutor.http.api.ApiContact
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.model.ContactItemModel
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.response.DefaultValue
import com.quatador.kakutor.model.response.GeneralResponse
import com.quatador.kakutor.ui.home.module.contact.add.ContactAddNewActivity
import com.quatador.kakutor.ui.home.module.contact.detail.ContactDetailActivity
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.ResourceUtil
import com.quatador.kakutor.util.ViewUtil
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Title, filter chip and add button all route through the single onClick below and are told apart
 * by view id.
 */
class ContactListActivity : AppActivity(), View.OnClickListener {

    private lateinit var _binding: ActivityContactListBinding
    private lateinit var _listAdapter: ContactListAdapter

    /**
     * Keyword from the search box, null until the user types; it is sent as the search parameter
     * on every page request.
     */
    private var _querySearch: String? = null

    /**
     * Chosen contact type id from the filter dialog, null meaning no filter; requestDataContact
     * sends it as a one-element list, with an empty string in place of null.
     */
    private var _queryTypes: String? = null

    /**
     * Shared by reference with the adapter, so every change here must be followed by a notify call
     * on _listAdapter.
     */
    private val _contactList = arrayListOf<ContactItemModel>()
    /**
     * One-based page to fetch next; _totalPageNumber comes from the last response's totalPage, and
     * paging stops once the two are equal.
     */
    private var _queryPageNumber = 1
    private var _totalPageNumber = 1
    /**
     * Captured by each request's callbacks. For example, typing "ab" then "abc" quickly gives
     * generations 5 and 6; when the response for 5 arrives, 5 != 6, so it is dropped and cannot
     * append stale rows.
     */
    private var _requestGeneration = 0
    private var serverDefaultValue: DefaultValue? = null
    /**
     * Receives results from the add and detail screens; onResultWithAction passes the action
     * string, and any non-null action reloads from page one.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            activityResult.onResultWithAction { actionResult ->

                // tampilkan pesan item berhasil Ditambahkan/Dihapus
                val popupMessageResourceId = when (actionResult) {
                    "created" -> R.string.dynamic_warning_item_berhasil_ditambahkan
                    "deleted" -> R.string.dynamic_warning_item_berhasil_dihapus
                    else -> null
                }
                if (popupMessageResourceId != null) {
                    showPopupWarning(
                        _binding.coordinator,
                        getString(popupMessageResourceId, getString(R.string.kontak))
                    )
                }

                // refresh data list jika ada aksi submit atau delete
                if (actionResult != null) {
                    // Returning to page one makes requestDataContact bump the generation, so
                    // in-flight responses for the old list are discarded.
                    _queryPageNumber = 1
                    _contactList.clear()
                    _listAdapter.notifyDataSetChanged()
                    requestDataContact()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityContactListBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        // On a successful reply this stores the default contact and then requests page one again.
        getDefaultValue("MOBILE_CASH_IN")
        //setup toolbar
        _binding.toolbar.apply {
            pageTitle.text = getString(R.string.page_title_kontak)
            pageTitle.setOnClickListener(this@ContactListActivity)
        }

        //setup edit text search
        _binding.edtSearch.apply {
            hint = getString(R.string.hint_cari_nama_kontak)
            // Every new keyword restarts at page one, which also discards pending responses for
            // the previous keyword.
            addTextChangedListener(AppTextWatchers.SearchInputText { keyword ->
                _querySearch = keyword
                _queryPageNumber = 1
                requestDataContact()
            })
        }

        //setup click listener untuk some component
        _binding.apply {
            chipFilterType.setOnClickListener(this@ContactListActivity)
            fabAdd.setOnClickListener(this@ContactListActivity)
        }

        //setup recyclerView
        setupRecyclerAdapter()

        //setup swipeRefresh layout
        _binding.swipeRefresh.run {
            // The refresh spinner is hidden at once and the adapter's progress row shows loading
            // instead; multi-select is left first so the selection is not kept across a reload.
            setupSwipeRefreshLayout(this, onRefresh = {
                _binding.swipeRefresh.isRefreshing = false
                if (_layoutState == LayoutState.STATE_MULTI_SELECT) {
                    _layoutState = LayoutState.STATE_DEFAULT
                }
                _queryPageNumber = 1
                requestDataContact()
            })
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fab_add -> {
                // Suspended accounts get a payment dialog instead of the add form.
                if(!_isSuspend) {
                    // start activity form add new item dan listen for result if any
                    activityLauncher.launch(
                        Intent(applicationContext, ContactAddNewActivity::class.java)
                    )
                }else{
                    showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
                }
            }

            R.id.page_title -> {
                // In multi-select the title shows the selection count, so the module dialog only
                // opens in default mode.
                if (_layoutState == LayoutState.STATE_DEFAULT) {
                    showModuleListDialog()

                }
            }

            R.id.chip_filter_type -> {
                showContactTypeDialog()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // In multi-select the back button cancels the selection rather than closing the screen.
        _binding.toolbar.btnBack.setOnClickListener {
            if (_layoutState == LayoutState.STATE_MULTI_SELECT) {
                // switch ke state default untuk membatalkan multi selection
                _layoutState = LayoutState.STATE_DEFAULT

            } else {
                // fungsi default ketika back button ditekan, yaitu menutup activity
                onBackPressedDispatcher.onBackPressed()

            }
        }
    }
    /**
     * Updated from the adapter callback, though refreshPageTitle reads the count from the
     * adapter's selectedPositions.
     */
    private var _selectionItemCounter = 0
    /**
     * The setter reads _listAdapter, so it must not run before setupRecyclerAdapter; the initial
     * value does not invoke it. Switching to default first resets the adapter's own state so item
     * selection is cleared, then restyles the views.
     */
    private var _layoutState: LayoutState = LayoutState.STATE_DEFAULT
        private set(value) {
            field = value
            if (value == LayoutState.STATE_DEFAULT) {
                //first reset item selection state to default (un-selected)
                if (_listAdapter.layoutState != LayoutState.STATE_DEFAULT) {
                    _listAdapter.layoutState = LayoutState.STATE_DEFAULT
                }
            }
            setLayoutState(field)
        }


    private fun setupRecyclerAdapter() {
        _listAdapter = ContactListAdapter(
            this,
            _contactList,
            false,
            onLayoutChanged = {
            },
            onSelectionCounterChange = {
                _selectionItemCounter = it
                refreshPageTitle()

            },
            onClickItem = {
                redirectToDetail(it)
            }
        )
        _binding.recyclerList.adapter = _listAdapter

        val listLayoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        _binding.recyclerList.layoutManager = listLayoutManager
        // Fetches the next page only while pages remain, e.g. at page 3 of 3 nothing more is
        // requested.
        setupRecyclerViewForPagingData(_binding.recyclerList, listLayoutManager,
            onLastItemReach = {
                if (_queryPageNumber < _totalPageNumber) {
                    _queryPageNumber++
                    requestDataContact()
                }
            })
    }

    private fun redirectToDetail(item: ContactItemModel) {
        val intent = Intent(this, ContactDetailActivity::class.java)
        // The id travels under the "_id" extra; a delete on the detail screen comes back through
        // activityLauncher.
        intent.putExtra("_id", item.id)
        activityLauncher.launch(intent)
    }

    /**
     * Does nothing without a token. A page-one request resets the list, the page count and the
     * generation; later pages append to what is already shown.
     */
    private fun requestDataContact() {
        val userToken = this@ContactListActivity.userToken ?: return
        if (_queryPageNumber == 1) {
            _requestGeneration++
            _contactList.clear()
            _listAdapter.notifyDataSetChanged()
            _totalPageNumber = 1
        }
        // Snapshot compared in the callbacks to detect that a newer page-one request has replaced
        // this one.
        val requestGeneration = _requestGeneration

        _listAdapter.isProgressVisible = true

        ApiContact.getContactList(
            token = userToken,
            search = _querySearch,
            types = listOf(_queryTypes ?: ""),
            pageNumber = _queryPageNumber,
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Stale responses return before touching the list, leaving the progress row to the
                // newer request.
                if (requestGeneration != _requestGeneration) return
                if (response.isResponseValid()) {
                    // An invalid response leaves the list as it is, but the progress row is still
                    // hidden.
                    handleGetDataResponse(response.body())
                }
                _listAdapter.isProgressVisible = false
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Logged before the stale check, so failures of superseded requests are still
                // recorded; the retry reruns with the current query, not the one that failed.
                Log.e(TAG, "connection failed", t)
                if (requestGeneration != _requestGeneration) return
                _listAdapter.isProgressVisible = false
                if (!this@ContactListActivity.isDestroyed) {
                    _binding.coordinator.showSnackBarConnectionRetry {
                        requestDataContact()
                    }
                }
            }
        })
    }

    /**
     * Reads the body once into a JSONObject; an IOException while reading is logged and the body
     * is ignored. totalPage is stored before the rows are appended, then the adapter is refreshed
     * once for the whole page.
     */
    private fun handleGetDataResponse(responseBody: ResponseBody?) {
        responseBody?.let {
            val json = try {
                JSONObject(responseBody.string())
            } catch (e: IOException) {
                Log.e(TAG, "convert to json", e)
                null
            }

            json?.let {
                _totalPageNumber = json.getIntFromJson("totalPage")
                json.getArrayFromJson("data") { arrayData ->
                    for (i in 0 until arrayData.length()) {
                        arrayData.getJsonFromArray(i)?.let { objData ->
                            addDataToList(objData)
                        }
                    }
                }
                _listAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * An empty id list returns without a request. On success it leaves multi-select and reloads
     * page one; the loading overlay is hidden whether or not the response was valid.
     */
    private fun requestDeleteContact(itemsToDelete: List<String>) {
        val userToken = this@ContactListActivity.userToken ?: return
        if (itemsToDelete.isEmpty()) return

        setMainLoadingVisibility(true)

        ApiContact.deleteContact(
            token = userToken,
            ids = itemsToDelete
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isResponseValid()) {
                    _layoutState = LayoutState.STATE_DEFAULT
                    _queryPageNumber = 1
                    requestDataContact()
                }
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "connection failed", t)
                setMainLoadingVisibility(false)
                if (!this@ContactListActivity.isDestroyed) {
                    _binding.coordinator.showSnackBarConnectionRetry {
                        // The retry resubmits the same ids captured for this call.
                        requestDeleteContact(itemsToDelete)
                    }
                }
            }
        })
    }

    /**
     * Builds one ContactItemModel from a row object and appends it; the rest of the work runs
     * inside the callback that receives the row's id.
     */
    private fun addDataToList(data: JSONObject) {
        data.getStringFromJson("id") { refId ->
            if (refId == serverDefaultValue?.contact) {
                return@getStringFromJson // tidak tampilkan jika `id` sama dengan contact pada serverDefaultValue
            }
            val typeList: ArrayList<ContactItemModel.Type> = arrayListOf<ContactItemModel.Type>()
            // types and typeDesc are read as parallel arrays matched by index. For example, types
            // ["CUSTOMER","X"] with typeDesc ["Pelanggan","Y"] yields one badge "Pelanggan" with
            // customer colours, since unknown codes map to NONE and are skipped.
            data.getArrayFromJson("types").let { types ->
                data.getArrayFromJson("typeDesc").let { typeDesc ->
                    if (types != null && typeDesc != null) {
                        for (i in 0 until types.length()) {
                            val getType = when (types.getStringFromArray(i)) {
                                "LENDER" -> ContactType.LENDER
                                "SUPPLIER" -> ContactType.SUPPLIER
                                "OTHER" -> ContactType.OTHER
                                "CUSTOMER" -> ContactType.CUSTOMER
                                else -> ContactType.NONE
                            }
                            if (getType != ContactType.NONE) {
                                typeDesc.getStringFromArray(i)?.let { typeString ->
                                    typeList.add(
                                        ContactItemModel.Type(
                                            description = typeString,
                                            colorResId = getContactTypeColorResource(
                                                getType
                                            ),
                                            backgroundResId = getContactTypeBackgroundResource(
                                                getType
                                            ),
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            ContactItemModel(
                id = refId,
                name = data.getStringFromJson("name"),
                company = data.getStringFromJson("companyName"),
                address = data.getStringFromJson("address"),
                pictureUrl = data.getStringFromJson("imageThumbnailUrl"),
                phoneNumber = data.getStringFromJson("phone"),
                type = typeList,
                isMitra = data.getBooleanFromJson("isMitra"),
            ).let { contactItem ->
                if (!_contactList.contains(contactItem)) {
                    _contactList.add(contactItem)
                }
            }
        }

    }

    /**
     * Options come from CONTACT_TYPE_FILTER_MAPPING, using the key's enum name as the id; a null
     * key gives a null id, which clears the filter and resets the chip to its default label and
     * unchecked state. Any choice reloads from page one.
     */
    private fun showContactTypeDialog() {
        hideSoftInputKeyboard()
        val items = arrayListOf<SimpleModel>().apply {
            CONTACT_TYPE_FILTER_MAPPING.forEach {
                add(SimpleModel(it.key?.name, getString(it.value)))
            }
        }
        SimpleListDialogV2(
            title = getString(R.string.dialog_title_pilih_tipe_kontak),
            itemList = items,
            listener = {
                _queryTypes = it.id
                //set chip string
                val chipStr = if (it.id == null) getString(R.string.tipe_kontak) else it.value
                ViewUtil.setChipFilterState(
                    context = applicationContext,
                    chip = _binding.chipFilterType,
                    label = chipStr,
                    checked = it.id != null
                )
                View(applicationContext).visibility
                _queryPageNumber = 1
                requestDataContact()
            }
        ).show(supportFragmentManager, "contact_type_dialog")
    }

    /**
     * Selected ids are captured before the dialog opens, so the request deletes exactly what was
     * selected when it was shown. With nothing selected no dialog appears.
     */
    private fun showDecisionDeleteDialog() {
        val dataToDelete = _listAdapter.getSelectedItemsId()
        if (dataToDelete.isEmpty()) {
            return
        }
        hideSoftInputKeyboard()
        AdvancedDecisionDialog(
            title = "Yakin ingin hapus kontak yang dipilih?",
            onSubmit = {
                requestDeleteContact(dataToDelete)
            }
        ).show(supportFragmentManager, "decision_delete_dialog")
    }

    /**
     * Applies the visual difference between modes: a dark toolbar with a cancel icon, a dimmed and
     * disabled search box, and a disabled chip in multi-select, or the normal colours with the
     * chip checked when a type filter is active.
     */
    private fun setLayoutState(state: LayoutState) {
        _binding.apply {
            val isMultiSelect = state == LayoutState.STATE_MULTI_SELECT
            //set color resource
            val toolbarBackgroundColorRes = if (isMultiSelect) {
                R.color.grey_80
            } else {
                R.color.white
            }
            val toolbarBtnBackIconRes = if (isMultiSelect) {
                R.drawable.ic_cancel_white
            } else {
                R.drawable.ic_arrow_back_action
            }
            val toolbarTitleColorRes = if (isMultiSelect) {
                R.color.white
            } else {
                R.color.text_primary
            }
            val searchBarCardBackgroundColorRes = if (isMultiSelect) {
                R.color.grey_90
            } else {
                // Default mode uses a drawable and multi-select a plain colour; both go through
                // setBackgroundResource.
                R.drawable.bg_search_setting
            }
            val searchTextColorRes = if (isMultiSelect) {
                R.color.grey_60
            } else {
                R.color.text_primary
            }

            //apply color resource
            layoutToolbar.setBackgroundResource(toolbarBackgroundColorRes)
            toolbar.btnBack.setImageResource(toolbarBtnBackIconRes)
            toolbar.pageTitle.setTextColor(
                ResourceUtil.getColor(
                    context = applicationContext,
                    id = toolbarTitleColorRes
                )
            )
            layoutSearch.setBackgroundResource(searchBarCardBackgroundColorRes)
            edtSearch.isEnabled = !isMultiSelect
            edtSearch.setTextColor(
                ResourceUtil.getColor(
                    context = applicationContext,
                    id = searchTextColorRes
                )
            )
            //atur state chip filter
            if (isMultiSelect) {
                ViewUtil.setChipStateDisable(
                    context = applicationContext,
                    chip = chipFilterType,
                )
            } else {
                ViewUtil.setChipFilterState(
                    context = applicationContext,
                    chip = chipFilterType,
                    label = null,
                    checked = _queryTypes != null,
                )
            }
            //atur page title (total item dipilih)
            refreshPageTitle()

        }
    }

    /**
     * In multi-select the title shows the count, e.g. three selected rows format
     * dynamic_total_dipilih with 3; otherwise the plain page title is restored.
     */
    private fun refreshPageTitle() {
        _binding.toolbar.pageTitle.text = if (_layoutState == LayoutState.STATE_MULTI_SELECT) {
            getString(
                R.string.dynamic_total_dipilih,
                _listAdapter.selectedPositions.size
            )
        } else {
            getString(R.string.page_title_kontak)
        }
    }
    /**
     * Any successful HTTP reply triggers a page-one load, even when the body or its data is null
     * and serverDefaultValue stays unset; an error status or a connection failure loads nothing
     * here.
     */
    fun getDefaultValue(type: String) {
        val userToken = this@ContactListActivity.userToken ?: return

        ApiEasyTransaction.getDefaultValue(userToken, type).enqueue(object : Callback<GeneralResponse<DefaultValue>> {

            override fun onResponse(call: Call<GeneralResponse<DefaultValue>>, response: Response<GeneralResponse<DefaultValue>>) {

                when {
                    response.isSuccessful -> {
                        response.body()?.let { defaultValue ->
                            defaultValue.data?.let { defaultVal ->
                                serverDefaultValue = defaultVal
                            }
                        }
                        requestDataContact()
                    }
                    else -> { }
                }
            }

            override fun onFailure(call: Call<GeneralResponse<DefaultValue>>, t: Throwable) {
                Log.e("Connection Error", t.message.toString())
            }

        })
    }

    /**
     * Each return to the foreground reloads from page one, so changes made on other screens are
     * picked up; requestDataContact also bumps the generation to drop older responses.
     */
    override fun onResume() {
        super.onResume()
        getStatusLicense {  }
        _contactList.clear()
        _queryPageNumber = 1
        requestDataContact()
     }

}

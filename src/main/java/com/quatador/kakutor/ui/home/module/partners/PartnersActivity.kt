/*
 * Shows the partner screen with three lists: pending partner requests, favourite partners and all
 * partners, each in its own RecyclerView backed by a mutable list the activity owns. Every fetch
 * goes through getDataPartners, which sends the current search text and the selected contact type
 * ids to the view model. The view model's three LiveData streams then refill the matching lists
 * and counters. A fetch runs on resume, on search input, on filter change, on pull to refresh,
 * after a request action finishes, and when a launched screen returns the "created" action.
 */
package com.quatador.kakutor.ui.home.module.partners

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.partner.PartnerAdapter
import com.quatador.kakutor.adapter.partner.PartnerRequestAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.PartnerRequestListener
import com.quatador.kakutor.constants.ActionAcceptRefuse
import com.quatador.kakutor.constants.CONTACT_TYPE_MAPPING
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityPatnersBinding
import com.quatador.kakutor.dialog.CheckBoxFilterDialog
import com.quatador.kakutor.dialog.PartnerRequestDialog
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.response.Partner
import com.quatador.kakutor.ui.home.module.partners.add.PartnerAddActivity
import com.quatador.kakutor.ui.home.module.partners.detail.PartnerDetailActivity
import com.quatador.kakutor.ui.home.module.partners.fav_setting.PartnerSettingFavActivity
import com.quatador.kakutor.ui.home.module.partners.setting_info.CompanyInfoSettingActivity
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.ViewUtil

class PartnersActivity : AppActivity() {

    private lateinit var binding: ActivityPatnersBinding
    /**
     * The adapters get these same list instances, so observers change them in place with clear and
     * addAll and then notify, and never swap in new lists.
     */
    private val listPartnersRequest = mutableListOf<Partner>()
    private val listPartnersFav = mutableListOf<Partner>()
    private val listPartners = mutableListOf<Partner>()

    /**
     * Holds the contact types chosen in the filter dialog; their ids are sent as the type filter
     * and their values build the chip label.
     */
    private val _queryTypes = mutableListOf<SimpleModel>()
    private var _querySearch = ""
        set(value) {
            field = value
            getDataPartners(value, _queryTypes)
        }

    /**
     * The initializer writes the backing field directly and skips this setter, so the layout's own
     * initial visibility and arrow apply until the first toggle.
     */
    private var isShowRequestList = true
        set(value) {
            field = value
            binding.rcRequest.visibility = if (value) View.VISIBLE else View.GONE
            binding.imgDpdWaiting.setImageDrawable(
                ContextCompat.getDrawable(
                    appContext,
                    if (value) R.drawable.ic_arrow_solid_up else R.drawable.ic_arrow_drop_down_blue
                )
            )
        }

    private lateinit var requestAdapter: PartnerRequestAdapter
    private lateinit var favAdapter: PartnerAdapter
    private lateinit var partnersAdapter: PartnerAdapter

    /**
     * The factory passes appContext so the view model is built with the application context.
     */
    private val viewModel: PartnersViewModel by viewModelsFactory { PartnersViewModel(appContext) }

    /**
     * Registered as a property initializer so it exists before the activity is started, which the
     * result API requires. The same launcher serves the settings, add, favourite setting and
     * detail screens. Only a result carrying the "created" action triggers a reload.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.onResultWithAction { action ->
                if (action == "created") {
                    getDataPartners(_querySearch, _queryTypes)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPatnersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Called with an empty callback, so nothing here depends on its result.
        this.getStatusLicense { }

        binding.toolbar.pageTitle.text = getString(R.string.mitra)
        binding.toolbar.toolbarAdditionalAction.apply {
            setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_setting_widget))
            setColorFilter(ContextCompat.getColor(appContext, R.color.white))
            setOnClickListener {
                activityLauncher.launch(
                    Intent(
                        appContext,
                        CompanyInfoSettingActivity::class.java
                    )
                )
            }
        }

        binding.fabAddItem.setOnClickListener {
            // A suspended account gets the payment dialog instead of the add screen; the refuse
            // and accept handlers below use the same check.
            if (this._isSuspend) {
                val errorMessage = getString(R.string.error_account_suspended)
                this.showDialogPaymentLabaSaku(errorMessage)
            } else {
                activityLauncher.launch(Intent(appContext, PartnerAddActivity::class.java))
            }
        }

        binding.btnSettingFav.setOnClickListener {
            activityLauncher.launch(Intent(appContext, PartnerSettingFavActivity::class.java))
        }

        binding.btnDpdWaiting.setOnClickListener {
            isShowRequestList = !isShowRequestList
        }

        // The swipe spinner is turned off right after the fetch starts, so the main loading
        // indicator shows progress instead.
        binding.swipeRefresh.setOnRefreshListener {
            getDataPartners(_querySearch, _queryTypes)
            binding.swipeRefresh.isRefreshing = false
        }

        requestAdapter = PartnerRequestAdapter(this, listPartnersRequest, object :
            PartnerRequestListener {
            override fun onRefuse(partner: Partner) {
                if (_isSuspend) {
                    val errorMessage = getString(R.string.error_account_suspended)
                    this@PartnersActivity.showDialogPaymentLabaSaku(errorMessage)
                } else {
                    actionRequestPartner(partner, ActionAcceptRefuse.REFUSE)
                }
            }

            override fun onAccept(partner: Partner) {
                if (_isSuspend) {
                    val errorMessage = getString(R.string.error_account_suspended)
                    this@PartnersActivity.showDialogPaymentLabaSaku(errorMessage)
                } else {
                    // Without a token, accept does nothing and shows no dialog.
                    val authToken = userToken ?: return

                    // Accept first loads the partner's full info. The dialog then offers accept,
                    // refuse or cancel, and each choice goes straight to the matching action
                    // method. A null result opens no dialog.
                    viewModel.getInfoPartner(authToken, partner.id) {
                            data ->
                        if (data == null) return@getInfoPartner
                        PartnerRequestDialog(data, object : PartnerRequestListener {
                            override fun onRefuse(partner: Partner) {
                                actionRequestPartner(partner, ActionAcceptRefuse.REFUSE)
                            }

                            override fun onAccept(partner: Partner) {
                                actionRequestPartner(partner, ActionAcceptRefuse.ACCEPT)
                            }

                            override fun onCancel(partner: Partner) {
                                actionCancelInvitation(partner)
                            }
                        }).show(supportFragmentManager, "dialog_req_partner")
                    }
                }

            }

            override fun onCancel(partner: Partner) {
                actionCancelInvitation(partner)
            }
        })
        binding.rcRequest.adapter = requestAdapter

        favAdapter = PartnerAdapter(this, listPartnersFav) { id ->
            moveToDetail(id)
        }
        binding.rcFav.adapter = favAdapter

        partnersAdapter = PartnerAdapter(this, listPartners) { id ->
            moveToDetail(id)
        }
        binding.rcAllPartners.adapter = partnersAdapter

        binding.chipFilterType.setOnClickListener { showContactTypeDialog() }

        // Each text the watcher delivers is assigned to _querySearch, and that setter runs the
        // fetch.
        binding.edtSearch.addTextChangedListener(AppTextWatchers.SearchInputText { q ->
            _querySearch = q
        })

        setupViewModel()
    }

    private fun moveToDetail(id: String) {
        activityLauncher.launch(
            Intent(
                appContext,
                PartnerDetailActivity::class.java
            ).putExtra("_id", id)
        )
    }

    /**
     * Each of the three list observers hides the main loading indicator. Whichever stream arrives
     * first ends the loading state begun in getDataPartners. A null value leaves its list as it
     * was.
     */
    private fun setupViewModel() {
        viewModel.liveError.observe(this) { err ->
            err?.let {
                showPopupWarning(
                    binding.coordinatorLayout,
                    it.message,
                    AppContext.PopupState.ERROR
                )
                // The error is cleared once shown, so LiveData does not show the same popup again
                // when it redelivers its latest value to a new observer.
                viewModel.liveError.value = null
            }
        }

        viewModel.requestPartners.observe(this) { data ->
            data?.let {
                setMainLoadingVisibility(false)
                listPartnersRequest.clear()
                listPartnersRequest.addAll(it)
                requestAdapter.notifyDataSetChanged()

                // The header that toggles the request list and its divider show only when at least
                // one request is pending.
                binding.btnDpdWaiting.visibility =
                    if (listPartnersRequest.isNotEmpty()) View.VISIBLE else View.GONE
                binding.dividerWaiting.visibility =
                    if (listPartnersRequest.isEmpty()) View.GONE else View.VISIBLE
                binding.tvTotalWaiting.text =
                    getString(R.string.dynamic_total_mitra, listPartnersRequest.size)
            }
        }

        viewModel.favPartners.observe(this) { data ->
            data?.let {
                setMainLoadingVisibility(false)
                listPartnersFav.clear()
                listPartnersFav.addAll(it)
                binding.tvEmptyFav.visibility =
                    if (listPartnersFav.isNotEmpty()) View.GONE else View.VISIBLE
                favAdapter.notifyDataSetChanged()
                binding.tvTotalFav.text =
                    getString(R.string.dynamic_total_mitra, listPartnersFav.size)
            }
        }

        viewModel.partners.observe(this) { data ->
            data?.let {
                setMainLoadingVisibility(false)
                listPartners.clear()
                listPartners.addAll(it)
                binding.tvEmpty.visibility =
                    if (listPartners.isNotEmpty()) View.GONE else View.VISIBLE
                partnersAdapter.notifyDataSetChanged()
                binding.tvTotalAll.text =
                    getString(R.string.dynamic_total_mitra, listPartners.size)
            }
        }
    }

    /**
     * Fetches nothing and shows no loading when there is no user token. Types with a null id are
     * dropped from the filter. For example, selected ids [A, null] send only [A].
     */
    private fun getDataPartners(search: String, types: List<SimpleModel>) {
        val authToken = userToken ?: return

        setMainLoadingVisibility(true)
        viewModel.getPartners(authToken, search, types.mapNotNull { it.id })
    }

    private fun actionRequestPartner(partner: Partner, action: ActionAcceptRefuse) {
        val authToken = userToken ?: return

        // The callback runs after the action completes. It shows a success popup for accept and an
        // error-styled popup for refuse, then reloads so the request leaves the pending list.
        viewModel.actionRequestPartner(authToken, partner, action) {
            showPopupWarning(
                binding.root,
                if (action == ActionAcceptRefuse.ACCEPT) "Terhubung dengan Mitra"
                else "Permintaan Mitra ditolak",
                if (action == ActionAcceptRefuse.ACCEPT) AppContext.PopupState.SUCCESS
                else AppContext.PopupState.ERROR
            )
            getDataPartners(_querySearch, _queryTypes)
        }
    }

    private fun showContactTypeDialog() {
        // The keyboard is hidden first so it does not sit over the dialog.
        hideSoftInputKeyboard()
        // Builds one option per mapping entry: the key's name becomes the id sent to the server,
        // and the value is a string resource shown as the label.
        val types = CONTACT_TYPE_MAPPING.map {
            SimpleModel(
                id = it.key.name,
                value = getString(it.value)
            )
        }
        // The current selection is passed in so the dialog can show it checked. The callback
        // replaces the selection instead of merging into it.
        CheckBoxFilterDialog(
            getString(R.string.dialog_title_pilih_tipe_mitra),
            types,
            _queryTypes,
            { selectedTypes ->
                _queryTypes.clear()
                _queryTypes.addAll(selectedTypes)

                // With no types chosen, the chip shows the default label. Otherwise the values are
                // joined with ", " and cut at the last comma, so "A, B, " becomes "A, B".
                val chipLabel =
                    if (_queryTypes.isNullOrEmpty()) getString(R.string.tipe_mitra)
                    else {
                        val value = StringBuilder()
                        _queryTypes.forEach { value.append("${it.value}, ") }
                        value.substring(0, value.lastIndexOf(","))
                    }
                // The last argument marks the chip as active whenever any type is selected.
                ViewUtil.setChipFilterState(
                    applicationContext,
                    binding.chipFilterType,
                    chipLabel,
                    _queryTypes.isNotEmpty()
                )
                View(applicationContext).visibility
                getDataPartners(_querySearch, _queryTypes)
            }).show(supportFragmentManager, "contact_type_dialog")
    }

    /**
     * A cancelled invitation triggers a reload once the view model reports completion. Without a
     * token nothing is sent.
     */
    private fun actionCancelInvitation(partner: Partner) {
        val authToken = userToken ?: return

        viewModel.requestCancelInvitation(authToken, partner) {
            getDataPartners(_querySearch, _queryTypes)
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads every time the screen returns to the foreground, including the first start. The
        // first list load comes from here, because onCreate starts no fetch itself.
        getDataPartners(_querySearch, _queryTypes)

    }
}

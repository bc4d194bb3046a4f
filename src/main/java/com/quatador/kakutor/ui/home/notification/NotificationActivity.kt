/*
 * Shows a paged, filterable list of notifications that NotificationViewModel fetches into
 * listNotification, which NotificationAdapter draws from directly. Each filter change, swipe
 * refresh, tab switch and onResume empties the list through clearList and refetches page 1 through
 * getNotificationData. The scroll listener raises page to append further pages. Taps and accept or
 * refuse buttons branch on the notification's type and status names: they either call actionNotif
 * on the view model or open another screen through activityLauncher. Results from either path
 * write a new status and statusDesc into the matching row and redraw it, and every request quietly
 * returns when userToken is null.
 */
package com.quatador.kakutor.ui.home.notification

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.notification.NotificationAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.app.NotificationListener
import com.quatador.kakutor.app.PartnerRequestListener
import com.quatador.kakutor.app.WrapContentLinearLayoutManager
import com.quatador.kakutor.constants.NotificationStatus
import com.quatador.kakutor.constants.NotificationType
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityNotificationBinding
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.dialog.DecisionDialogV2.Companion.DecisionType
import com.quatador.kakutor.dialog.ExpandableListDialogV2
import com.quatador.kakutor.dialog.PartnerRequestDialog
import com.quatador.kakutor.dialog.SimpleListDialogV2
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.response.Notification
import com.quatador.kakutor.model.response.Partner
import com.quatador.kakutor.ui.home.account.WebViewActivity
import com.quatador.kakutor.ui.home.module.labapay.LabaPayActivity
import com.quatador.kakutor.ui.home.module.labapay.detail.LabaPayDetailDisbursementActivity
import com.quatador.kakutor.ui.home.module.labapay.detail.LabaPayDetailPaymentActivity
import com.quatador.kakutor.ui.home.module.labapay.detail.LabaPayDetailRefundActivity
import com.quatador.kakutor.ui.home.module.partners.PartnersActivity
import com.quatador.kakutor.ui.home.transaction.detail.DetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.PurchaseDetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.SalesDetailTransactionActivity
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.ResourceUtil

/**
 * Holds the query and paging state shared by every fetch; after each change to listNotification
 * the adapter is told about it with a notify call.
 */
class NotificationActivity : AppActivity() {
    lateinit var binding: ActivityNotificationBinding
    lateinit var adapterNotif: NotificationAdapter
    /**
     * The adapter is built over this same list object, so it is only mutated in place: cleared on
     * reset and appended to one page at a time.
     */
    val listNotification: MutableList<Notification> = mutableListOf()
    /**
     * One-based page sent by getNotificationData; clearList sets it back to 1 and the scroll
     * listener raises it.
     */
    private var page = 1
    /**
     * List size at which the last next-page request was made, so one scroll position cannot ask
     * for the same page twice; -1 means no request since the last reset.
     */
    private var lastPagedSize = -1
    private var querySearch: String? = null
    /**
     * Set from the picked partner item's id, and the leading 'Semua Mitra' entry carries an empty
     * id.
     */
    private var queryPartner: String? = null
    /**
     * Partner picker options, rebuilt from dropListPartners each time that live data delivers.
     */
    private val dropListPartner: MutableList<ExpandableItemModel> = mutableListOf()
    private val dropListType: MutableList<SimpleModel> = mutableListOf()
    private val dropListStatus: MutableList<SimpleModel> = mutableListOf()

    /**
     * Type filter sent with each fetch; 'ALL' is both the default and the id that the type picker
     * treats as unfiltered.
     */
    private var queryType: String = "ALL"
    /**
     * Stores the filter, empties the list and refetches from page 1; queryStatus, querySearch and
     * queryPartner follow the same three steps.
     */
    private fun queryType(value: String) {
        this.queryType = value
        clearList()
        this.getNotificationData()
    }

    /**
     * Status filter sent with each fetch, with 'ALL' as the default.
     */
    private var queryStatus: String = "ALL"
    private fun queryStatus(value: String) {
        this.queryStatus = value
        clearList()
        this.getNotificationData()
    }

    /**
     * The view model is built with appContext through viewModelsFactory.
     */
    private val viewModel: NotificationViewModel by viewModelsFactory { NotificationViewModel(appContext) }

    /**
     * One launcher for every screen opened from here. Inside onResultWithAction, the 'position'
     * extra in the result data picks the row to update. A result without it gives -1, so the list
     * is left alone.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.onResultWithAction { action ->
            val index = result.data?.getIntExtra("position", -1) ?: -1
            if (index >= 0) {
                // The returned action is stored as the raw status string, and null becomes "". The
                // click handlers look up a name the enum lacks as no status.
                listNotification[index].status = action ?: ""
                // For example, action 'REFUSE' gives statusDesc 'Ditolak'; any other action, such
                // as 'CANCEL', leaves it empty.
                listNotification[index].statusDesc =
                    when (action) {
                        "ACCEPT" -> "Diterima"
                        "REFUSE" -> "Ditolak"
                        "AVOID" -> "Diabaikan"
                        else -> ""
                    }
                // Only that row is redrawn, so the scroll position is kept.
                adapterNotif.notifyItemChanged(index)
            }
        }
    }

    private fun querySearch(value: String?) {
        this.querySearch = value
        clearList()
        this.getNotificationData()
    }

    private fun queryPartner(value: String?) {
        this.queryPartner = value
        clearList()
        this.getNotificationData()
    }

    /**
     * Views, listeners and observers are wired in this order; setupViewModel comes last, after
     * adapterNotif is assigned, because its observers call the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.pageTitle.text = getString(R.string.pemberitahuan)
        binding.toolbar.pageTitle.setTextColor(ContextCompat.getColor(appContext, R.color.green_80))

        // Resets to page 1 and refetches. The refresh spinner is hidden at once, and the adapter's
        // progress item shows the load instead.
        binding.swipeRefresh.setOnRefreshListener {
            clearList()
            getNotificationData()
            binding.swipeRefresh.isRefreshing = false
        }

        // initScrollListener casts this manager to LinearLayoutManager, so any replacement must be
        // one too.
        binding.rcNotif.layoutManager = WrapContentLinearLayoutManager(appContext)
        adapterNotif = NotificationAdapter(
            this, listNotification, object : NotificationListener {
                // Statuses outside the three ignored ones, including strings that match no enum
                // name and map to null, go on to onClickNotification.
                override fun onClick(notification: Notification) {
                    // Taps on refused, avoided or cancelled notifications do nothing.
                    when (NotificationStatus.values().firstOrNull { it.name == notification.status }) {
                        NotificationStatus.REFUSE, NotificationStatus.AVOID, NotificationStatus.CANCEL -> {}
                        else -> onClickNotification(notification)
                    }
                }

                // Fetches the full notification first and passes that fetched copy to
                // actionPositiveButton. The status check still reads the tapped row's status, not
                // the fetched one.
                override fun onAccept(notification: Notification) {
                    val requestUserToken = this@NotificationActivity.userToken ?: return
                    viewModel.getNotificationDetail(requestUserToken, notification.id) {
                        when (NotificationStatus.values().firstOrNull { it.name == notification.status }) {
                            NotificationStatus.REFUSE, NotificationStatus.AVOID, NotificationStatus.CANCEL -> {}
                            else -> actionPositiveButton(it)
                        }
                    }
                }

                // When _isSuspend is set, only the suspension dialog appears. Otherwise a confirm
                // dialog is built from the type, and confirming sends the action.
                override fun onRefuse(notification: Notification) {
                    if (_isSuspend) {
                        showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
                    } else {
                        // The lookup is by enum name, and an unknown type maps to null and so gets
                        // REFUSE; for example, PAYMENT_CONFIRM_REQUEST gives AVOID and the button
                        // 'Abaikan', while TRX_ADD_REQUEST gives REFUSE and 'Tolak'.
                        val notificationType = NotificationType.values().firstOrNull { it.name == notification.type }
                        val notificationStatus =
                            when (notificationType) {
                                NotificationType.PAYMENT_CONFIRM_REQUEST,
                                NotificationType.PAYMENT_EDIT_REQUEST -> NotificationStatus.AVOID
                                else -> NotificationStatus.REFUSE
                            }
                        // Matched on the raw type string, so a type outside these six gets an
                        // empty title and message, though the dialog still opens.
                        val modalTitle =
                            when (notification.type) {
                                "TRX_ADD_REQUEST" -> "Tolak Transaksi?"
                                "TRX_EDIT_REQUEST" -> "Tolak Perubahan?"
                                "MITRA_ADD_REQUEST" -> "Tolak Mitra?"
                                "PAYMENT_EDIT_REQUEST" -> "Abaikan Perubahan?"
                                "TRX_DELETE_REQUEST" -> "Tolak Hapus?"
                                "PAYMENT_CONFIRM_REQUEST" -> "Abaikan Pembayaran?"
                                else -> ""
                            }
                        val modalMessage =
                            when (notification.type) {
                                "TRX_ADD_REQUEST" -> getText(R.string.message_confirm_refuse_trx_request)
                                "TRX_EDIT_REQUEST" -> getText(R.string.message_confirm_refuse_edit_trx)
                                "MITRA_ADD_REQUEST" -> getText(R.string.message_confirm_refuse_partner)
                                "PAYMENT_EDIT_REQUEST" -> getText(R.string.message_confirm_refuse_edit_payment)
                                "TRX_DELETE_REQUEST" -> getText(R.string.message_confirm_refuse_delete_request)
                                "PAYMENT_CONFIRM_REQUEST" -> getText(R.string.message_confirm_refuse_payment)
                                else -> ""
                            }
                        val titleAction = if (notificationStatus == NotificationStatus.REFUSE) "Tolak" else "Abaikan"
                        val dialog = DecisionDialogV2(
                            modalTitle,
                            titleAction,
                            modalMessage,
                            type = DecisionType.ERROR,
                            listener = object : DecisionDialogListener {
                                override fun onAction() {
                                    // Nothing follows the action here; the row's status and text
                                    // are updated inside actionPartnerNotification.
                                    actionPartnerNotification(notificationStatus, notification, listOf()) {}
                                }

                                override fun onCancel() {}
                            }
                        )
                        dialog.show(supportFragmentManager, "dialog_confirm_action_refuse")
                    }
                }
            })
        binding.rcNotif.adapter = adapterNotif
        // Each chip opens its own picker, and a choice in any picker resets the list and
        // refetches.
        binding.chipFilterPartner.setOnClickListener {
            showDialogFilterPartner()
        }
        binding.chipFilterStatus.setOnClickListener {
            showDialogFilterStatus()
        }
        binding.chipFilterType.setOnClickListener {
            showDialogFilterType()
        }
        // Each value that SearchInputText reports resets the list and refetches with that text as
        // querySearch.
        binding.edtSearch.addTextChangedListener(AppTextWatchers.SearchInputText {
            querySearch(it)
        })
        createTab()
        initScrollListener()
        // The license status is requested with an empty callback.
        getStatusLicense { }
        setupViewModel()
    }

    /**
     * Adds two tabs, activity at position 0 and info at position 1. Selecting either tab clears
     * the list, but only the activity tab refetches. getNotificationData also returns early while
     * position 1 is selected, so the info tab stays empty.
     */
    private fun createTab() {
        val tabActivity = binding.tabFilter.newTab()
        tabActivity.text = getString(R.string.aktivitas)
        val tabInfo = binding.tabFilter.newTab()
        tabInfo.text = getString(R.string.info)

        binding.tabFilter.addTab(tabActivity)
        binding.tabFilter.addTab(tabInfo)

        binding.tabFilter.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                clearList()
                if (tab == tabActivity) {
                    getNotificationData()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Attaches observers for errors, notification pages and the three picker lists, then requests
     * the picker data.
     */
    private fun setupViewModel() {
        // After the error popup is shown, liveError is set back to null, so a later redelivery of
        // the same value hits the null check and is not shown twice. The progress item is hidden
        // as well.
        viewModel.liveError.observe(this) { value ->
            value?.let {
                binding.root.showPopupWarning(value.message, AppContext.PopupState.ERROR)
                viewModel.liveError.value = null
                adapterNotif.setProgressVisible(false)
            }
        }
        // Appends each delivered page. containsAll skips a page whose items are all in the list
        // already, judged by Notification's equals. An empty page is contained trivially, so
        // nothing is added, and only the empty state and progress item are updated.
        viewModel.notifications.observe(this) { response ->
                response?.let { value ->
                    if (!listNotification.containsAll(value)) {
                        listNotification.addAll(value)
                        adapterNotif.notifyDataSetChanged()
                    }
                    // The empty state depends on the whole list, not on the last page, so it shows
                    // only when nothing is loaded at all.
                    setEmptyStateVisibility(listNotification.isEmpty(), getString(R.string.dynamic_empty, getString(R.string.notifikasi)))
                    adapterNotif.setProgressVisible(false)
                }
        }
        viewModel.dropListPartners.observe(this) { response ->
            response?.let { value ->
                dropListPartner.clear()
                // The fixed first entry has an empty id, which setChipState treats as unchecked
                // when it is picked.
                dropListPartner.add(ExpandableItemModel("", "Semua Mitra", null, "PARTNER"))
                dropListPartner.addAll(value)
            }
        }
        // The type and status options are replaced wholesale with each delivery.
        viewModel.dropListType.observe(this) { response ->
            response?.let { value ->
                dropListType.clear()
                dropListType.addAll(value)
            }
        }
        viewModel.dropListStatus.observe(this) { response ->
            response?.let { value ->
                dropListStatus.clear()
                dropListStatus.addAll(value)
            }
        }
        // Requests the data that the three picker observers wait for.
        getListPartner()
    }

    /**
     * Asks for page `page`, 20 items at a time, with every current filter. The rows come back
     * through the notifications observer, which appends them. Nothing happens while the info tab
     * is selected or without a userToken, and the progress item is then left as it was.
     */
    internal fun getNotificationData() {
        if (binding.tabFilter.selectedTabPosition == 1) return
        val requestUserToken = this.userToken ?: return
        adapterNotif.setProgressVisible(true)
        viewModel.getNotifications(requestUserToken, 20, page, queryType, queryStatus, queryPartner, querySearch)
    }

    /**
     * Sends the chosen action, with actionTypes such as the partner types ticked on accept,
     * through viewModel.actionNotif. Inside its callback the row is found by id, given the enum
     * name as status and the matching statusDesc, and redrawn. onFinish runs last, so a caller's
     * next step, like opening the transaction, happens only from that callback.
     */
    internal fun actionPartnerNotification(
        action: NotificationStatus,
        notification: Notification,
        actionTypes: List<String>,
        onFinish: () -> Unit
    ) {
        val requestUserToken = this.userToken ?: return
            viewModel.actionNotif(requestUserToken, action, notification, actionTypes) {
                val notif = listNotification.firstOrNull {it.id == notification.id}
                // Stores the enum name so that the click handlers can look it
                // up.
                notif?.status = action.name
                if (notif != null) {
                    // For example, ACCEPT gives 'Diterima', and CANCEL or any other value gives an
                    // empty text.
                    notif.statusDesc = when (action) {
                        NotificationStatus.ACCEPT -> "Diterima"
                        NotificationStatus.REFUSE -> "Ditolak"
                        NotificationStatus.AVOID -> "Diabaikan"
                        else -> ""
                    }
                }
                val index = listNotification.indexOfFirst {it.id == notification.id}
                adapterNotif.notifyItemChanged(index)
                onFinish()
            }
    }

    /**
     * Accept handling by type: MITRA_ADD_REQUEST asks for partner details first, TRX_ADD_REQUEST
     * accepts and then opens the transaction, LABA_PAY_MERCHANT_FROZEN opens a web view, and the
     * listed payment and transaction types only open the transaction. Any other type, including an
     * unknown one mapped to null, does nothing.
     */
    private fun actionPositiveButton(notification: Notification) {
        when (NotificationType.values().firstOrNull { it.name == notification.type }) {
            NotificationType.MITRA_ADD_REQUEST -> {
                val requestUserToken = this.userToken ?: return
                // A payload without a partner id ends the accept silently.
                val partnerId = notification.data?.mitra?.id ?: return
                viewModel.getInfoPartner(requestUserToken, partnerId) {
                    // The suspension check runs only after the partner info arrives, so a
                    // suspended account still triggers the getInfoPartner request.
                    if (_isSuspend) {
                        showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
                    } else {
                        // A null partner info shows no dialog.
                        it?.let { value ->
                            PartnerRequestDialog(value, object : PartnerRequestListener {
                                // The dialog puts the partner types the user ticked in partnerType.
                                override fun onAccept(data: Partner) {
                                    // An empty list is sent when the dialog returns no partner
                                    // types.
                                    actionPartnerNotification(NotificationStatus.ACCEPT, notification, data.partnerType ?: listOf()) {}
                                }

                                override fun onCancel(data: Partner) {}

                                override fun onRefuse(data: Partner) {
                                    actionPartnerNotification(NotificationStatus.REFUSE, notification, listOf()) {}
                                }
                            })
                                .show(supportFragmentManager, "dialog_request_partner")
                        }
                    }
                }
            }

            NotificationType.TRX_ADD_REQUEST -> {
                if (_isSuspend) {
                    showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
                } else {
                    // The detail screen opens only from onFinish, after the accept has gone
                    // through the view model.
                    actionPartnerNotification(NotificationStatus.ACCEPT, notification, listOf()) {
                        toDetailTransaction(notification)
                    }
                }
            }

            NotificationType.LABA_PAY_MERCHANT_FROZEN -> {
                // Opens WebViewActivity with a fixed URL in the 'data' extra. No 'position' extra
                // is set, so its result never touches the list.
                activityLauncher.launch(
                    Intent(appContext, WebViewActivity::class.java)
                        .putExtra(
                            "data",
                            "https://api.whatsapp.com/send/?phone=6280000000000&app_absent=0"
                        )
                )
            }

            NotificationType.PAYMENT_CONFIRM_REQUEST,
            NotificationType.PAYMENT_EDIT_REQUEST,
            NotificationType.PAYMENT_UPDATE_REQUEST,
            NotificationType.TRX_EDIT_REQUEST,
            NotificationType.TRX_DELETE_REQUEST,
            NotificationType.TRX_DELETE_ACCEPT,
            NotificationType.TRX_DELETE_REFUSE,
            NotificationType.LABA_PAY_RECEPTION_CHARGEBACK,
            -> {
                toDetailTransaction(notification)
            }

            else -> {}
        }
    }

    /**
     * Tap handling by type. The transaction request and outcome types open the transaction detail,
     * and MITRA_ADD_REQUEST opens PartnersActivity. The LabaPay types mark the notification read
     * and open their own screen, and every other type is only marked read. The transaction branch
     * and the partner branch do not call readNotification.
     */
    private fun onClickNotification(notification: Notification) {
        when (NotificationType.values().firstOrNull { it.name == notification.type }) {
            NotificationType.TRX_ADD_REQUEST,
            NotificationType.PAYMENT_CONFIRM_REQUEST,
            NotificationType.PAYMENT_EDIT_REQUEST,
            NotificationType.TRX_EDIT_REQUEST,
            NotificationType.TRX_DELETE_REQUEST,
            NotificationType.LABA_PAY_RECEPTION_CHARGEBACK,

            NotificationType.PAYMENT_EDIT_REFUSE,
            NotificationType.PAYMENT_EDIT_ACCEPT,

            NotificationType.TRX_ADD_ACCEPT,
            NotificationType.TRX_ADD_REFUSE,

            NotificationType.TRX_EDIT_ACCEPT,
            NotificationType.TRX_EDIT_REFUSE,
            -> {
                toDetailTransaction(notification)
            }

            NotificationType.MITRA_ADD_REQUEST -> {
                // Compared as raw strings, so the partner screen opens for any other status,
                // including an empty one.
                if (notification.status != "ACCEPT" && notification.status != "REFUSE") {
                    activityLauncher.launch(
                        Intent(appContext, PartnersActivity::class.java)
                    )
                }
            }

            NotificationType.LABA_PAY_MERCHANT_VERIFICATION_VERIFIED,
            NotificationType.LABA_PAY_MERCHANT_VERIFICATION_REJECTED,
            -> {
                // The next screen is opened right after this call, without waiting on
                // readNotification's callback.
                readNotification(notification)
                toLabaPay(notification)
            }

            NotificationType.LABA_PAY_RECEPTION_SUCCESS,
            NotificationType.LABA_PAY_RECEPTION_EXPIRED,
            -> {
                readNotification(notification)
                toDetailLabaPay(notification)
            }

            NotificationType.LABA_PAY_RECEPTION_REFUND_SUCCESS -> {
                readNotification(notification)
                toDetailRefundLabaPay(notification)
            }

            NotificationType.LABA_PAY_DISBURSEMENT_SUCCEED,
            NotificationType.LABA_PAY_DISBURSEMENT_REJECTED,
            -> {
                readNotification(notification)
                toDetailDisbursementLabaPay(notification)
            }

            else -> {
                readNotification(notification)
            }
        }
    }

    /**
     * Fetches the notification detail and copies only its status onto the row with the same id,
     * then redraws that row.
     */
    private fun readNotification(notification: Notification) {
        val requestUserToken = this.userToken ?: return
        viewModel.getNotificationDetail(requestUserToken, notification.id) { response ->
            listNotification.firstOrNull { it.id == response.id }?.status = response.status
            val data = listNotification.firstOrNull { it.id == response.id }
            val index = listNotification.indexOfFirst { it.id == data?.id }
            adapterNotif.notifyItemChanged(index)
        }
    }

    /**
     * Picks the detail screen by type. For example, TRX_EDIT_REQUEST opens
     * PurchaseDetailTransactionActivity, TRX_EDIT_ACCEPT opens SalesDetailTransactionActivity, and
     * a type in neither list, including one mapped to null, opens DetailTransactionActivity.
     */
    private fun toDetailTransaction(notification: Notification) {
        val activity = when (NotificationType.values().firstOrNull { it.name == notification.type }) {
            NotificationType.TRX_ADD_REQUEST,
            NotificationType.PAYMENT_EDIT_REQUEST,
            NotificationType.TRX_EDIT_REQUEST,
            NotificationType.TRX_DELETE_REQUEST,
            -> PurchaseDetailTransactionActivity::class.java

            NotificationType.PAYMENT_CONFIRM_REQUEST,
            NotificationType.PAYMENT_UPDATE_REQUEST,
            NotificationType.TRX_DELETE_ACCEPT,
            NotificationType.TRX_DELETE_REFUSE,
            NotificationType.LABA_PAY_RECEPTION_CHARGEBACK,

            NotificationType.PAYMENT_EDIT_REFUSE,
            NotificationType.PAYMENT_EDIT_ACCEPT,

            NotificationType.TRX_ADD_ACCEPT,
            NotificationType.TRX_ADD_REFUSE,

            NotificationType.TRX_EDIT_ACCEPT,
            NotificationType.TRX_EDIT_REFUSE,
            -> {
                SalesDetailTransactionActivity::class.java
            }

            else -> DetailTransactionActivity::class.java
        }

        val intent = Intent(appContext, activity)
        // The opened screen gets the notification id under 'notification' and 'type' set to
        // 'notification'.
        intent.putExtra("notification", notification.id)
        intent.putExtra("type", "notification")
        // activityLauncher reads 'position' back from the result data to find the row, so the
        // opened screen has to return it; the index is -1 when the id is not in the list.
        val index = listNotification.indexOfFirst { it.id == notification.id }
        intent.putExtra("position", index)
        activityLauncher.launch(intent)
        // The slide transition is set just after launching, so it applies to the opening screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun toLabaPay(notification: Notification) {
        // Opens LabaPayActivity with no extras.
        val intent = Intent(appContext, LabaPayActivity::class.java)
        activityLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * The LabaPay detail helpers send the transaction id as '_id' along with a fixed 'type'. The
     * id comes from data.labaPay, or from data.labaPayDisbursement for disbursements, and it is
     * null when the payload lacks that part.
     */
    private fun toDetailLabaPay(notification: Notification) {
        val intent = Intent(appContext, LabaPayDetailPaymentActivity::class.java)
        intent.putExtra("_id", notification.data?.labaPay?.trxId)
        intent.putExtra("type", "SALES_PAYMENT")
        activityLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun toDetailRefundLabaPay(notification: Notification) {
        val intent = Intent(appContext, LabaPayDetailRefundActivity::class.java)
        intent.putExtra("_id", notification.data?.labaPay?.trxId)
        intent.putExtra("type", "REFUND")
        activityLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun toDetailDisbursementLabaPay(notification: Notification) {
        val intent = Intent(appContext, LabaPayDetailDisbursementActivity::class.java)
        intent.putExtra("_id", notification.data?.labaPayDisbursement?.trxId)
        intent.putExtra("type", "DISBURSEMENT")
        activityLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Runs after onCreate on first start as well, so the initial load comes from here. Each return
     * to the screen then wipes the list and reloads page 1 with the current filters.
     */
    override fun onResume() {
        super.onResume()
        this.clearList()
        adapterNotif.notifyDataSetChanged()
        this.getNotificationData()
    }

    /**
     * Asks for the next page once the last fully visible row is third from the end. For example,
     * with 20 rows loaded, reaching position 17 sets lastPagedSize to 20 and asks for page 2.
     * Further scrolling at that size does nothing until more rows arrive or clearList resets
     * lastPagedSize to -1.
     */
    private fun initScrollListener() {
        binding.rcNotif.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = binding.rcNotif.layoutManager as LinearLayoutManager
                if (layoutManager.findLastCompletelyVisibleItemPosition() == listNotification.size - 3 &&
                    listNotification.size != lastPagedSize
                ) {
                    lastPagedSize = listNotification.size
                    this@NotificationActivity.page = this@NotificationActivity.page + 1
                    this@NotificationActivity.getNotificationData()
                }
            }
        })
    }

    /**
     * A checked chip turns blue with white text and icon, and an unchecked one turns white with
     * grey. The label changes only for a non-empty description, so a null or empty one keeps the
     * current text.
     */
    private fun setChipState(chip: Chip, isChecked: Boolean, description: String?) {
        if (!description.isNullOrEmpty()) {
            chip.text = description
        }
        chip.isEnabled = true
        if (isChecked) {
            chip.setChipBackgroundColorResource(R.color.blue_100)
            chip.setChipStrokeColorResource(R.color.blue_100)
            chip.setTextColor(ResourceUtil.getColor(appContext, R.color.white))
            chip.setChipIconTintResource(R.color.white)
        } else {
            chip.setChipBackgroundColorResource(R.color.white)
            chip.setChipStrokeColorResource(R.color.grey_60)
            chip.setTextColor(ResourceUtil.getColor(appContext, R.color.grey_100))
            chip.setChipIconTintResource(R.color.grey_100)
        }
    }

    /**
     * Opens the status picker over dropListStatus. Picking the item with id 'ALL' unchecks the
     * chip and labels it 'Status'; any other item checks it, shows its value, and its id becomes
     * queryStatus.
     */
    private fun showDialogFilterStatus() {
        val drawableChip: Drawable? =
            ContextCompat.getDrawable(appContext, R.drawable.ic_stock_sorting)
        drawableChip?.setTint(ContextCompat.getColor(appContext, R.color.blue_50))
        SimpleListDialogV2("Status Notifikasi",
            dropListStatus,
            drawableChip,
            listener = {
                setChipState(binding.chipFilterStatus, it.id != "ALL", (if (it.id == "ALL") "Status" else it.value))
                queryStatus(it.id ?: "ALL")
            }).show(supportFragmentManager, "dialog_filter_status")
    }

    /**
     * Opens the type picker over dropListType, with the same 'ALL' rule and 'Tipe' as the reset
     * label; the picked id becomes queryType.
     */
    private fun showDialogFilterType() {
        val drawableChip: Drawable? = ContextCompat.getDrawable(appContext, R.drawable.ic_template)
        drawableChip?.setTint(ContextCompat.getColor(appContext, R.color.blue_50))
        SimpleListDialogV2("Tipe Notifikasi",
            dropListType,
            drawableChip,
            listener = {
                setChipState(binding.chipFilterType, it.id != "ALL", (if (it.id == "ALL") "Tipe" else it.value))
                queryType(it.id ?: "ALL")
            }).show(supportFragmentManager, "dialog_filter_type")
    }

    /**
     * Opens a searchable picker over dropListPartner. The picked id becomes queryPartner, and the
     * chip is checked only for a non-empty id. The 'Semua Mitra' entry therefore unchecks the chip
     * and sends an empty partner id.
     */
    private fun showDialogFilterPartner() {
        val title = "Pilih Mitra"
        val hint = getString(R.string.cari_mitra)
        val leadingIcon: Drawable? = ContextCompat.getDrawable(appContext, R.drawable.ic_partner)
        val dialog = ExpandableListDialogV2(
            title,
            dropListPartner,
            withSearch = true,
            searchHint = hint,
            icon = leadingIcon,
            onItemSelected = {
                setChipState(binding.chipFilterPartner, it.id.isNotEmpty(), it.value)
                queryPartner(it.id)
            })
        dialog.show(supportFragmentManager, "dialog_filter_partner")
    }

    /**
     * Requests the partner options and then getDropDownNotif. Without a userToken neither request
     * is made, and the pickers keep whatever they hold.
     */
    private fun getListPartner() {
        val requestUserToken = this.userToken ?: return
        viewModel.getDropListPartners(requestUserToken)
        viewModel.getDropDownNotif(requestUserToken)
    }

    /**
     * Resets paging to page 1 and lastPagedSize to -1, then empties the shared list and notifies
     * the adapter at once so it never draws removed rows. Callers refetch afterwards, except when
     * the info tab is selected.
     */
    private fun clearList() {
        page = 1
        lastPagedSize = -1
        listNotification.clear()
        adapterNotif.notifyDataSetChanged()
    }
}

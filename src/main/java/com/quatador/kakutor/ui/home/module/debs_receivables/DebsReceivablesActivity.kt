/*
 * Shows each contact's payable and receivable amounts with totals, lets the user filter the list
 * by name and sort it, and exports a chosen subset. On every resume getData asks
 * DebsReceivableViewModel for fresh data. The list observer stores the full result in
 * baseListContact, copies the rows matching the current search text into listContact, and then
 * reapplies the sort. listContact is the list that ContactAdapter displays, so every filter or
 * sort mutates it in place and then notifies the adapter. Export opens a dialog over listContact
 * and reports back through exportListener, which either builds a download link or restores the
 * status bar.
 */
package com.quatador.kakutor.ui.home.module.debs_receivables

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.chip.Chip
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.debs_receivable.ContactAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.DebtType
import com.quatador.kakutor.databinding.ActivityDebsReceivablesBinding
import com.quatador.kakutor.dialog.SimpleListDialogV2
import com.quatador.kakutor.dialog.debs_receivable.ExportContactDebsReceivablesDialog
import com.quatador.kakutor.dialog.debs_receivable.InfoDebsReceivableDialog
import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.service.DebsReceivableService
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.response.DebsReceivableContactModel
import com.quatador.kakutor.ui.home.module.debs_receivables.detail.DebsReceivableDetailActivity
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ResourceUtil
import kotlinx.coroutines.launch
import java.util.Locale

class DebsReceivablesActivity : AppActivity() {
    /**
     * Assigned in onCreate, which runs before onResume, the first caller of getData.
     */
    private lateinit var adapterContact: ContactAdapter
    /**
     * The id holds "key:direction", for example "debs:ASC". It stays null until the first search
     * or sort, and setQuerySort replaces null with ":".
     */
    private var querySort: SimpleModel? = null
    /**
     * Holds the rows the adapter displays after filtering and sorting. It is cleared and refilled,
     * never reassigned, because the adapter and the export dialog hold this same instance.
     */
    private val listContact: MutableList<DebsReceivableContactModel> = mutableListOf()
    /**
     * Holds the last unfiltered result from the view model. Each search rebuilds listContact from
     * this list.
     */
    private val baseListContact: MutableList<DebsReceivableContactModel> = mutableListOf()

    private val viewModel: DebsReceivableViewModel by viewModelsFactory {
        DebsReceivableViewModel(application)
    }

    /**
     * The result callback is empty; the list is reloaded anyway because returning from the detail
     * screen triggers onResume.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    lateinit var binding: ActivityDebsReceivablesBinding

    @Suppress("EmptyFunctionBlock")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebsReceivablesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Check Expired
        getStatusLicense {}

        binding.toolbar.root.background = ContextCompat.getDrawable(
            appContext,
            R.color.transparent
        )
        binding.toolbar.pageTitle.text = getString(R.string.hutang_piutang)
        binding.toolbar.toolbarAdditionalAction.setImageDrawable(
            ContextCompat.getDrawable(
                appContext,
                R.drawable.ic_question_circle
            )
        )


        // Tapping a row opens the detail screen, passing the contact id, name, both amounts and
        // thumbnail URL as extras.
        adapterContact = ContactAdapter(
            this,
            listContact
        ) {
            activityLauncher.launch(
                Intent(appContext, DebsReceivableDetailActivity::class.java)
                    .putExtra("_id", it.contactId)
                    .putExtra("name", it.contactName)
                    .putExtra("RECEIVABLE", it.receivableAmount)
                    .putExtra("PAYABLE", it.payableAmount)
                    .putExtra("icon", it.imgThumbnailUrl)
            )
        }

        with(binding.rcList) {
            adapter = adapterContact
        }

        adapterContact.setProgressVisible(true)
        adapterContact.setProgressVisible(false)

        binding.layoutEmpty.visibility = View.GONE

        // Search box
        binding.edtSearch.addTextChangedListener(AppTextWatchers.SearchInputText { newText: String ->
            listContact.clear()
            // Clearing the box restores every row. Otherwise the match is a case-insensitive
            // substring test, so "ANI" matches "Dani".
            if (newText.isEmpty()) {
                listContact.addAll(baseListContact)
            } else {
                listContact.addAll(baseListContact.filter {
                    it.contactName.lowercase(Locale.ROOT).contains(newText.lowercase(Locale.ROOT))
                })
            }
            // The empty placeholder appears when no contact matches the search text.
            binding.layoutEmpty.visibility = if (listContact.isNotEmpty()) View.GONE else View.VISIBLE
            // Filtering copies rows in the order of baseListContact, so the chosen sort is applied
            // again.
            setQuerySort(querySort)
        })

        binding.swipeRefresh.setOnRefreshListener {
            getData()
            // The swipe indicator is hidden at once; setMainLoadingVisibility in getData shows
            // progress during the fetch instead.
            binding.swipeRefresh.isRefreshing = false
        }

        // A suspended account gets the payment dialog instead of the export dialog.
        binding.fabExport.setOnClickListener {
            // Check Expired
            if (_isSuspend) {
                showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
                return@setOnClickListener
            }
            exportData()
        }

        binding.chipSort.setOnClickListener {
            showSortDialog()
        }

        binding.toolbar.toolbarAdditionalAction.setOnClickListener {
            InfoDebsReceivableDialog()
                .show(supportFragmentManager, "dialog_info")
        }


        setupViewModel()
    }

    private fun setupViewModel() {
        // Null results are ignored. Reapplying the current search text keeps the filter in place
        // after a refresh or resume.
        viewModel.listDebsReceivable.observe(this) {
            if (it != null) {
                val searchText = binding.edtSearch.text?.toString().orEmpty()
                listContact.clear()
                listContact.addAll(if (searchText.isEmpty()) it else it.filter { contact ->
                    contact.contactName.lowercase(Locale.ROOT).contains(searchText.lowercase(Locale.ROOT))
                })

                baseListContact.clear()
                baseListContact.addAll(it)
                adapterContact.notifyDataSetChanged()
                // The sort is only reapplied once querySort has been set, by a sort choice or by a
                // search.
                if (querySort != null) setQuerySort(querySort)

                adapterContact.setProgressVisible(false)
                binding.layoutEmpty.visibility = if (listContact.isEmpty()) View.VISIBLE else View.GONE

                // Turns off the loading state that getData turned on.
                setMainLoadingVisibility(false)
            }
        }

        viewModel.summaryDebt.observe(this) {
            if (it != null) {
                // Each total is formatted with digit separators inside the currency string.
                binding.tvDebsSummary.text = getString(
                    R.string.dynamic_currency,
                    FormatterUtil.toSeparateDecimalNumber(it)
                )
            }
        }

        viewModel.summaryReceivable.observe(this) {
            if (it != null) {
                binding.tvReceivableSummary.text = getString(
                    R.string.dynamic_currency,
                    FormatterUtil.toSeparateDecimalNumber(it)
                )
            }
        }
    }

    /**
     * The dialog receives listContact itself, so it sees the rows as currently filtered and
     * sorted. While the dialog is open the status bar turns white with dark icons, and
     * exportListener.onCancel sets it back to green.
     */
    private fun exportData() {
        ExportContactDebsReceivablesDialog(
            listContact,
            exportListener
        ).show(supportFragmentManager, "dialog_export")

        // Set whiteTransparent StatusBar
        val window: Window? = window
        window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(appContext, R.color.white)

            // From API 30 the light-status-bar appearance flag is set through the insets
            // controller. Older versions reach the same state by setting
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on systemUiVisibility.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                @Suppress("DEPRECATION")
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    /**
     * Without a user token nothing is fetched. Only the displayed rows are cleared;
     * baseListContact keeps the previous result until the observer replaces it.
     */
    private fun getData() {
        val token = userToken ?: return
        setMainLoadingVisibility(true)
        listContact.clear()
        adapterContact.notifyDataSetChanged()
        viewModel.getSummary(token)
        viewModel.getListDebsReceivable(token)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setQuerySort(simpleModel: SimpleModel?) {
        querySort = simpleModel

        if (querySort == null) {
            querySort = SimpleModel(":", "")
        }

        if (querySort != null) {
            val toList: List<String>? = querySort?.id?.split(":")

            val key: String = toList?.get(0) ?: ""
            val type: String = toList?.get(1) ?: ""

            if (type == "ASC") {
                if (key == "debs") {
                    listContact.sortBy { it.payableAmount }
                } else if (key == "receivable") {
                    listContact.sortBy { it.receivableAmount }
                } else {
                    listContact.sortBy { it.contactName }
                }
            } else {
                if (key == "debs") {
                    listContact.sortByDescending { it.payableAmount }
                } else if (key == "receivable") {
                    listContact.sortByDescending { it.receivableAmount }
                } else {
                    listContact.sortBy { it.contactName }
                }
            }

            adapterContact.notifyDataSetChanged()

            // The chip is highlighted and shows the chosen option's value only when a direction is
            // present.
            binding.chipSort.setChipState(
                isSelected = type.isNotBlank(),
                label =
                if (type.isNotBlank()) querySort?.value
                else getString(R.string.urutkan)
            )
        }
    }

    /**
     * Hides the keyboard first so the dialog is not covered. The chosen option is applied right
     * away through setQuerySort.
     */
    private fun showSortDialog() {
        hideSoftInputKeyboard()
        SimpleListDialogV2(
            title = getString(R.string.urutkan),
            itemList = ConstantValues.LIST_SORT_CONTACT_DEBS_RECEIVABLE,
            image = ContextCompat.getDrawable(appContext, R.drawable.ic_filter_sort),
            imageColor = R.color.blue_100,
            listener = { simpleModel: SimpleModel ->
                setQuerySort(simpleModel)
            }
        ).run {
            show(supportFragmentManager, "dialog_sort_transaction")
        }
    }

    /**
     * A null or empty label keeps the chip's current text. The selected state uses blue with white
     * text; the idle state uses white with grey text and stroke.
     */
    private fun Chip.setChipState(
        isSelected: Boolean,
        label: String?
    ) {
        if (!label.isNullOrEmpty()) this.text = label
        this.isEnabled = true

        if (isSelected) {
            this.setChipBackgroundColorResource(R.color.blue_80)
            this.setChipStrokeColorResource(R.color.blue_80)
            this.setTextColor(ResourceUtil.getColor(appContext, R.color.white))
            this.setChipIconTintResource(R.color.white)
        } else {
            this.setChipBackgroundColorResource(R.color.white)
            this.setChipStrokeColorResource(R.color.grey_60)
            this.setTextColor(ResourceUtil.getColor(appContext, R.color.grey_100))
            this.setChipIconTintResource(R.color.grey_100)
        }
    }

    private val exportListener: ExportDebsReceivablesListener = object : ExportDebsReceivablesListener {
        // Reverses the white status bar set in exportData: green background and the
        // light-status-bar appearance cleared.
        override fun onCancel() {
            // Restore green StatusBar
            val window: Window? = window
            window?.run {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = ContextCompat.getColor(appContext, R.color.green_status_bar)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    insetsController?.setSystemBarsAppearance(
                        0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                } else {
                    @Suppress("DEPRECATION")
                    decorView.systemUiVisibility = 0
                }
            }
        }

        // Detail-contact export has no action on this screen.
        override fun onExportDetailContact(
            isPayable: Boolean,
            isReceivable: Boolean,
            startDate: String,
            endDate: String
        ) {
        }

        // Does nothing without a token. Below API 30 a missing storage permission is requested and
        // the export stops; nothing shown here starts it again after the permission is granted.
        override fun onExportList(
            isPayable: Boolean,
            isReceivable: Boolean,
            selectedContact: List<SimpleModel>
        ) {
            val token = userToken ?: return

            val urlToExport = generateLink(selectedContact, isPayable, isReceivable)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
                !checkAppPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                requestAppPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                return
            }

            // The export call runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed.
            lifecycleScope.launch {
                viewModel.exportDebsReceivables(urlToExport, token)
            }
        }
    }

    /**
     * Builds the URL by appending one query parameter per flag and per contact, each followed by
     * "&". With both flags set and contacts "a" and "b", the result ends
     * "export?type=…&type=…&contactId=a&contactId=b&", keeping the trailing "&". Ids are appended
     * as given, without encoding.
     */
    private fun generateLink(
        selectedContact: List<SimpleModel>,
        isPayable: Boolean,
        isReceivable: Boolean
    ): String {
        val builder = StringBuilder()
        builder.append(AppRetrofit.getBaseUrl(DebsReceivableService::class.java))
        builder.append("/mobile-cash/debt/export?")

        if (isPayable) {
            builder.append("type=${DebtType.PAYABLE}")
            builder.append("&")
        }

        if (isReceivable) {
            builder.append("type=${DebtType.RECEIVABLE}")
            builder.append("&")
        }

        selectedContact.forEach {
            builder.append("contactId=${it.id}&")
        }

        return builder.toString()
    }

    /**
     * Reloads the summary and list every time the screen becomes visible, including after
     * returning from the detail screen.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    /**
     * Callbacks from the export dialog. onExportList receives the chosen debt types and contacts,
     * and onCancel runs when the dialog is dismissed without exporting.
     */
    interface ExportDebsReceivablesListener {
        fun onExportList(
            isPayable: Boolean,
            isReceivable: Boolean,
            selectedContact: List<SimpleModel>
        )

        fun onExportDetailContact(
            isPayable: Boolean,
            isReceivable: Boolean,
            startDate: String,
            endDate: String
        )

        fun onCancel()
    }
}

/*
 * Shows one contact's payable and receivable totals and a paged, searchable, filterable list of
 * their debt transactions, with export and drill-down into transaction detail screens. getData
 * resets the paging state and the shared listTransaction, then asks the view model for the summary
 * and the full base list. The baseListTrx observer derives totalPage and requests the current
 * page. The listTrxDebsReceivable observer appends each page and advances page, and the scroll
 * listener requests further pages. A reload follows every debt-type switch, search edit, date
 * filter change and onResume, so onResume performs the first load.
 */
package com.quatador.kakutor.ui.home.module.debs_receivables.detail

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.chip.Chip
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.debs_receivable.DebsReceivableTrxAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.DebtType
import com.quatador.kakutor.databinding.ActivityDebsReceivableDetailBinding
import com.quatador.kakutor.dialog.FilterDateDialog
import com.quatador.kakutor.dialog.SimpleListDialogV2
import com.quatador.kakutor.dialog.debs_receivable.ExportTrxDebsReceivablesDialog
import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.service.DebsReceivableService
import com.quatador.kakutor.model.DatePickerModel
import com.quatador.kakutor.model.response.DebsReceivableTrxModel
import com.quatador.kakutor.ui.home.transaction.detail.DetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.OtherTransactionDetailActivity
import com.quatador.kakutor.ui.home.transaction.detail.PaymentDetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.PurchaseDetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.SalesDetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.TransferDetailActivity
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ResourceUtil
import java.net.URLEncoder
import kotlinx.coroutines.launch

class DebsReceivableDetailActivity : AppActivity() {

  private lateinit var binding: ActivityDebsReceivableDetailBinding

  private val listTransaction = mutableListOf<DebsReceivableTrxModel>()
  private lateinit var adapterTransaction: DebsReceivableTrxAdapter

  /**
   * The view model is built through viewModelsFactory, with this activity passed to its
   * constructor.
   */
  private val viewModel: DebsReceivableDetailViewModel by viewModelsFactory {
    DebsReceivableDetailViewModel(this)
  }
  /**
   * There are 16 items per page. page is 1-based and names the next page to request. totalPage is
   * set by the baseListTrx observer and reset to 0 by getData.
   */
  private val pageSize: Int = 16
  private var page: Int = 1
  private var totalPage = 0

  private var _selectedDateFilter: DatePickerModel? = null
  private var querySearch: String? = null
  /**
   * Every assignment reloads through getData, even one that repeats the current value, because the
   * setter does not compare old and new values.
   */
  private var selectedDebtType = DebtType.PAYABLE
    set(value) {
      field = value
      getData()
    }

  private var queryParamStartDate: String? = null
  private var queryParamEndDate: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityDebsReceivableDetailBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // The licence status is fetched with an empty callback, so its result does not drive anything
    // on this screen.
    getStatusLicense {}

    /**
     * Configuration of the toolbar
     */
    binding.toolbar.pageTitle.text = getString(R.string.detail)
    binding.toolbar.pageTitle.setTextColor(ContextCompat.getColor(appContext, R.color.green_80))

    binding.bottomNavigation.itemIconTintList = null

    // Intent
    val extraPayable = intent.getDoubleExtra("PAYABLE", 0.0)
    // The intent totals default to 0.0 and only fill the header until the summary observers
    // replace them with fetched values.
    val extraReceivable = intent.getDoubleExtra("RECEIVABLE", 0.0)
    val extraName = intent.getStringExtra("name")
    val extraIcon = intent.getStringExtra("icon")

    binding.personName.text = extraName
    binding.tvValueDebs.text = getString(
      R.string.dynamic_currency,
      FormatterUtil.toSeparateDecimalNumber(extraPayable)
    )
    binding.tvValueReceivables.text = getString(
      R.string.dynamic_currency,
      FormatterUtil.toSeparateDecimalNumber(extraReceivable)
    )

    // With no icon URL, the photo view is hidden and binding.icon shows the name's first character
    // instead; for "Budi" that is "B".
    binding.imgContactProfile.visibility = if (extraIcon.isNullOrEmpty()) View.GONE else View.VISIBLE
    if (extraName.isNullOrEmpty().not()) {
      binding.icon.text = extraName?.get(0).toString()
    }

    // Glide applies a center crop and then corners of radius 16 px, caching on disk automatically.
    if (extraIcon != null) {
      Glide
        .with(appContext)
        .load(extraIcon)
        .apply(
          RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .transform(
              CenterCrop(),
              RoundedCorners(16)
            )
        )
        .into(binding.imgContactProfile)
    }


    // Bottom Menu Setup
    binding.bottomNavigation.setOnItemSelectedListener { onNavigationMenuItemSelected(it) }

    // Listen Chip
    binding.chipFilterDate.setOnClickListener {
      showFilterDateDialog(binding.chipFilterDate)
    }
    binding.chipSort.setOnClickListener {
      showSortDialog()
    }

    // Listen RecyclerView
    adapterTransaction = DebsReceivableTrxAdapter(this, listTransaction) {
      toDetailTrx(it)
    }
    binding.rcListTrx.adapter = adapterTransaction

    // Listen FloatingActionButton
    binding.fabBtnExport.setOnClickListener {
      // _isSuspend comes from AppActivity; a suspended account sees the payment dialog instead of
      // the export flow.
      if (_isSuspend) {
        showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
      } else {
        exportData()
      }
    }

    // Listen Scroll View for Pagination
    binding.scrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
      if (scrollY > (v.getChildAt(0).measuredHeight - v.measuredHeight - 300) && page <= totalPage)
        viewModel.getTransaction(pageSize, page, totalPage)
    }

    // Listen Search EditText
    binding.edtSearch.addTextChangedListener(AppTextWatchers.SearchInputText { newVal ->
      querySearch = newVal
      // Each search text change resets paging and refetches from page 1.
      getData()
    })

    // Highlight the selected menu icon
    val menu = binding.bottomNavigation.menu
    // The debt icon is highlighted first because selectedDebtType starts as PAYABLE.
    setIconSelected(menu, R.id.nav_debt)

    setupViewModel()
  }

  @SuppressLint("UseCompatLoadingForDrawables")
  private fun setIconSelected(menu: Menu, itemId: Int) {
    //Menu Hutang
    val nav1 = menu.findItem(R.id.nav_debt)
    if (itemId == R.id.nav_debt) {
      nav1.setIcon(R.drawable.ic_debt_blue)
    } else {
      nav1.setIcon(R.drawable.ic_debt_grey)
    }
    //Menu Piutang
    val nav2 = menu.findItem(R.id.nav_receivable)
    if (itemId == R.id.nav_receivable) {
      nav2.setIcon(R.drawable.ic_receivable_blue)
    } else {
      nav2.setIcon(R.drawable.ic_receivable_grey)
    }
  }

  /**
   * Assigning selectedDebtType reloads the data through its setter. Returning true lets the
   * navigation view mark the tapped item as selected.
   */
  private fun onNavigationMenuItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.nav_debt -> selectedDebtType = DebtType.PAYABLE
      R.id.nav_receivable -> selectedDebtType = DebtType.RECEIVABLE
    }
    val menu = binding.bottomNavigation.menu
    setIconSelected(menu, item.itemId)
    return true
  }

  private fun setupViewModel() {
    // totalPage = size / pageSize + 1. For example, 35 items give 2 + 1 = 3, 32 items also give 3,
    // and an empty list gives 1. The observer then requests the current page, which getData has
    // reset to 1, and shows the empty layout for an empty list.
    viewModel.baseListTrx.observe(this) {
      if (it == null) return@observe

      totalPage = it.size / pageSize + 1
      viewModel.getTransaction(pageSize, page, totalPage)

      binding.layoutEmpty.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    viewModel.listTrxDebsReceivable.observe(this) { it ->
      if (it == null) return@observe

      // A page is appended and page advanced only when at least one of its items is not already
      // held; this relies on the model's equality. An empty result counts as already contained, so
      // page stays where it is. Loading is hidden in every case.
      if (listTransaction.containsAll(it).not()) {
        listTransaction.addAll(it)

        adapterTransaction.notifyDataSetChanged()
        ++page
      }
      setMainLoadingVisibility(false)
    }

    // The fetched receivable total overwrites the value taken from the intent extra.
    viewModel.summaryReceivable.observe(this) {
      if (it == null) return@observe
      binding.tvValueReceivables.text = getString(
        R.string.dynamic_currency,
        FormatterUtil.toSeparateDecimalNumber(it)
      )
    }

    // The fetched debt total overwrites the value taken from the intent extra.
    viewModel.summaryDebt.observe(this) {
      if (it == null) return@observe
      binding.tvValueDebs.text = getString(
        R.string.dynamic_currency,
        FormatterUtil.toSeparateDecimalNumber(it)
      )
    }
  }

  private fun getData() {
    // Without a user token or a "_id" extra the method returns silently, before the loading
    // indicator is shown.
    val userToken = userToken ?: return
    val contactId: String = intent.getStringExtra("_id") ?: return

    setMainLoadingVisibility(true)
    // The paging counters and the local list are reset before the view model is cleared, so the
    // observers restart from page 1 with an empty list.
    page = 1
    totalPage = 0
    listTransaction.clear()

    viewModel.clearAllData()
    viewModel.getSummary(userToken, contactId)

    // The debt type is sent as the enum name, for example "PAYABLE".
    val type = selectedDebtType.name
    viewModel.getListTrxDebsReceivable(
      userToken,
      contactId,
      type,
      querySearch,
      queryParamStartDate,
      queryParamEndDate
    )
  }

  private fun exportData() {
    ExportTrxDebsReceivablesDialog { isPayable, isReceivable, startDate, endDate ->
      val userToken = userToken ?: return@ExportTrxDebsReceivablesDialog
      // Both export dates are formatted with the server date pattern before being placed into the
      // URL.
      val queries = mapOf(
        "startDate" to FormatterUtil.dateToString(startDate, FormatterUtil.DATE_PATTERN_TO_SERVER()),
        "endDate" to FormatterUtil.dateToString(endDate, FormatterUtil.DATE_PATTERN_TO_SERVER()),
      )

      val url = generateLink(
        isPayable,
        isReceivable,
        queries
      )

      // Below Android 11 (API 30), writing the export needs WRITE_EXTERNAL_STORAGE. If it is
      // missing, the permission is requested and this attempt ends, so the user has to start the
      // export again.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        val writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (checkAppPermission(writePermission).not()) {
          requestAppPermissions(arrayOf(writePermission))
          return@ExportTrxDebsReceivablesDialog
        }
      }

      // exportRequest runs in lifecycleScope, so it is cancelled if the activity is destroyed.
      lifecycleScope.launch { exportRequest(this@DebsReceivableDetailActivity, url, userToken) }

    }.show(supportFragmentManager, "dialog_export")
  }

  /**
   * Sorting reorders only the items already loaded. Option ids take the form "field:DIRECTION";
   * for example "dueDate:ASC" splits into ["dueDate", "ASC"]. Any direction other than ASC sorts
   * descending, and any other field sorts by createdAt.
   */
  private fun showSortDialog() {
    hideSoftInputKeyboard()
    SimpleListDialogV2(
      title = getString(R.string.urutkan),
      itemList = ConstantValues.LIST_SORT_DEBS_RECEIVABLE,
      image = ContextCompat.getDrawable(appContext, R.drawable.ic_filter_sort),
      imageColor = R.color.blue_100,
      listener = {
        val split = it.id?.split(":")
        if (split?.get(1) == "ASC") {
          when (split[0]) {
            "dueDate" -> listTransaction.sortBy { trx -> trx.dueDate }
            "restAmount" -> listTransaction.sortBy { trx -> trx.restAmount }
            "date" -> listTransaction.sortBy { trx -> trx.date }
            else -> listTransaction.sortBy { trx -> trx.createdAt }
          }
        } else {
          when (split?.get(0)) {
            "dueDate" -> listTransaction.sortByDescending { trx -> trx.dueDate }
            "restAmount" -> listTransaction.sortByDescending { trx -> trx.restAmount }
            "date" -> listTransaction.sortByDescending { trx -> trx.date }
            else -> listTransaction.sortByDescending { trx -> trx.createdAt }
          }
        }

        adapterTransaction.notifyDataSetChanged()
        setChipState(binding.chipSort, true, it.value)
      }
    ).show(supportFragmentManager, "dialog_sort_transaction")
  }

  /**
   * The dialog opens with the previous selection. A range applies only when both from and to are
   * set. Without a preset label, the chip shows both dates in short form joined by " - ". A
   * partial or cleared range drops both query dates and resets the chip.
   */
  private fun showFilterDateDialog(chip: Chip) {
    hideSoftInputKeyboard()
    FilterDateDialog(_selectedDateFilter).apply {
      setOnFilterDateListener { selectedDateModel ->
        _selectedDateFilter = selectedDateModel

        if (selectedDateModel.from != null && selectedDateModel.to != null) {
          queryParamStartDate =
            FormatterUtil.dateToString(selectedDateModel.from, FormatterUtil.DATE_PATTERN_TO_SERVER())
          queryParamEndDate =
            FormatterUtil.dateToString(selectedDateModel.to, FormatterUtil.DATE_PATTERN_TO_SERVER())
          val label =
            if (selectedDateModel.label.isEmpty()) "${
              FormatterUtil.dateToVeryShortString(
                selectedDateModel.from
              )
            } - ${
              FormatterUtil.dateToVeryShortString(
                selectedDateModel.to
              )
            }" else selectedDateModel.label

          setChipState(chip, true, label)
        } else {
          queryParamStartDate = null
          queryParamEndDate = null

          setChipState(chip, false, selectedDateModel.label)
        }

        listTransaction.clear()
        getData()
      }
    }.show(supportFragmentManager, "dialog_filter_date_transaction")
  }

  /**
   * The chip text changes only for a non-empty label. The chip is always re-enabled, and active
   * selects blue with white text while inactive selects white with grey.
   */
  private fun setChipState(chip: Chip, active: Boolean, label: String?) {

    if (label.isNullOrEmpty().not()) chip.text = label
    chip.isEnabled = true
    if (active) {
      chip.setChipBackgroundColorResource(R.color.blue_80)
      chip.setChipStrokeColorResource(R.color.blue_80)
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
   * The result callback is empty; the launcher only starts the detail screens.
   */
  private val activityLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    }

  /**
   * Builds the export URL from the service base URL. One type parameter is added per flag, so
   * selecting both flags repeats type. For example:
   * ".../mobile-cash/debt/export?type=PAYABLE&contactId=abc&startDate=...&endDate=...". The query
   * values are URL-encoded as UTF-8, and the final "&" is removed only when queries is non-empty.
   */
  private fun generateLink(
    isPayable: Boolean,
    isReceivable: Boolean,
    queries: Map<String, String?>
  ): String {
    val url = StringBuilder().append(AppRetrofit.getBaseUrl(DebsReceivableService::class.java))
    url.append("/mobile-cash/debt/export?")

    if (isPayable) {
      url.append("type=").append(DebtType.PAYABLE)
      url.append("&")
    }
    if (isReceivable) {
      url.append("type=").append(DebtType.RECEIVABLE)
      url.append("&")
    }

    val contactId = intent.getStringExtra("_id")
    url.append("contactId=").append(contactId)
    url.append("&")

    if (queries.isNotEmpty()) {
      queries.forEach {
        val encodedParam = URLEncoder.encode(it.value, Charsets.UTF_8.toString())
        url.append(it.key).append("=").append(encodedParam)
        url.append("&")
      }

      url.deleteCharAt(url.lastIndex)
    }

    return url.toString()
  }

  private fun toDetailTrx(item: DebsReceivableTrxModel) {
    // Unlisted trxType values fall back to DetailTransactionActivity. Hybrid variants share the
    // detail screens of their base types.
    val cls = when (item.trxType) {
      "PURCHASE" -> PurchaseDetailTransactionActivity::class.java
      "SALES" -> SalesDetailTransactionActivity::class.java
      "PAYMENT_UPDATE" -> PaymentDetailTransactionActivity::class.java
      "RECEIVE_BALANCE" -> TransferDetailActivity::class.java
      "OTHER_INCOME" -> OtherTransactionDetailActivity::class.java
      "OTHER_COST" -> OtherTransactionDetailActivity::class.java
      "EXPENSES_COST" -> OtherTransactionDetailActivity::class.java
      "PURCHASE_HYBRID" -> PurchaseDetailTransactionActivity::class.java
      "SALES_HYBRID" -> SalesDetailTransactionActivity::class.java
      "BALANCE_TRANSFER" -> TransferDetailActivity::class.java
      "SEND_BALANCE" -> TransferDetailActivity::class.java
      "REPAYMENT_UPDATE" -> PaymentDetailTransactionActivity::class.java
      else -> DetailTransactionActivity::class.java
    }
    val intent = Intent(appContext, cls).apply {
      // baseTrxId, rather than the list item's own id, identifies the transaction for the detail
      // screen.
      putExtra("_id", item.baseTrxId)
      putExtra("type", item.trxType)
    }
    activityLauncher.launch(intent)

    // A right-to-left slide animates the move to the detail screen.
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
  }

  override fun onResume() {
    super.onResume()

    // The screen reloads on every resume, including right after onCreate, so returning from a
    // detail screen also resets the list, the local sort and the paging.
    getData()
  }
}

/*
 * Shows one cash entry ("KAS") and one bank entry ("BANK") in two lists, and either opens an
 * existing entry for editing or starts creating a child under one, depending on the "editState"
 * extra. onCreate binds two CashBankAdapter instances to mutable lists that the view model
 * observers in setupViewModel refill. Create actions go through validateParent, which asks the
 * view model to check the parent and then launches AddCashBankActivity through activityLauncher,
 * either on success or after the user confirms an info dialog. A returned "created" or "updated"
 * action shows a success popup. Data is fetched again on start, on resume and on swipe refresh,
 * but only when userToken is non-null.
 */
package com.quatador.kakutor.ui.home.module.cash_bank.add

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.cash_bank.CashBankAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.app.SuccessFailListener
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityAddCashBankListBinding
import com.quatador.kakutor.dialog.ExpandableListDialogV2
import com.quatador.kakutor.dialog.cash_bank.InfoAddCashBankDialog
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.util.SwipeHelper

/**
 * Every server call here needs userToken; without one, fetches and validation return quietly and
 * the lists stay as they are.
 */
class AddCashBankListActivity : AppActivity() {

    /**
     * Built with appContext through viewModelsFactory; its LiveData drives both lists and the bank
     * picker items.
     */
    val viewModel: AddCashBankViewModel by viewModelsFactory { AddCashBankViewModel(appContext) }
    private lateinit var binding: ActivityAddCashBankListBinding
    private lateinit var cashAdapter: CashBankAdapter
    private lateinit var bankAdapter: CashBankAdapter

    /**
     * cashList and bankList are handed to the adapters by reference, so the adapters only show
     * changes after notifyDataSetChanged; each list holds at most one entry.
     */
    private var cashList: MutableList<CashBankResponse> = mutableListOf()
    private var bankList: MutableList<CashBankResponse> = mutableListOf()
    /**
     * Shared with the bank picker dialog, which receives this same instance when it opens.
     */
    private val listIcon: MutableList<CashBankResponse> = mutableListOf()

    /**
     * Registered while the activity is constructed, as registerForActivityResult requires before
     * the activity starts; actions other than "created" and "updated" are ignored.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        result.onResultWithAction { action ->
            when (action) {
                "created" -> showPopupWarning(
                    view = binding.coordinatorLayout,
                    message = getString(R.string.dynamic_success_saved, getString(R.string.kantong_baru)),
                    state = AppContext.PopupState.SUCCESS
                )

                "updated" -> showPopupWarning(
                    view = binding.coordinatorLayout,
                    message = getString(R.string.dynamic_success_saved, getString(R.string.kantong)),
                    state = AppContext.PopupState.SUCCESS
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCashBankListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Defaults to false, so a plain launch opens the add mode, where the add buttons are
        // visible and clicks create children.
        val editState = intent.getBooleanExtra("editState", false)

        // In edit mode the tapped entry opens by its key, type and icon; otherwise it is validated
        // as a KAS parent with "lavel" 5, and its icon falls back to the type when the thumbnail
        // URL is null or blank.
        val onCashItemClick: (CashBankResponse) -> Unit = { value ->
            if (editState) {
                activityLauncher.launch(Intent(appContext, AddCashBankActivity::class.java)
                    .putExtra("_id", value.key)
                    .putExtra("type", value.type)
                    .putExtra("icon", value.iconThumbnailUrl)
                )
            } else validateParent(
                parent = value.key,
                parentType = "KAS",
                bundle = Intent()
                    .putExtra("name", value.value)
                    .putExtra("lavel", 5)
                    .putExtra("icon", if (!value.iconThumbnailUrl.isNullOrBlank()) value.iconThumbnailUrl else value.type)
                    .extras
            )
        }

        val onBankItemClick: (CashBankResponse) -> Unit = { value ->
            if (editState) {
                activityLauncher.launch(Intent(appContext, AddCashBankActivity::class.java)
                    .putExtra("_id", value.key)
                    .putExtra("type", value.type)
                    .putExtra("icon", value.iconThumbnailUrl)
                )
            } else {
                // For example, iconDesc "A" and value "B" give "A - B"; a blank iconDesc gives "
                // B" with a leading space.
                val name = (if (!value.iconDesc.isNullOrBlank()) "${value.iconDesc} -" else "") + " " + value.value
                validateParent(
                    parent = value.key,
                    parentType = "BANK",
                    bundle = Intent()
                        .putExtra("name", name)
                        .putExtra("lavel", 5)
                        .putExtra("icon", if (!value.iconThumbnailUrl.isNullOrBlank()) value.iconThumbnailUrl else value.type)
                        .extras
                )
            }
        }

        // Swipe edit and delete buttons are wired to listeners that do nothing, so only taps on
        // children act.
        cashAdapter = CashBankAdapter(
            data = cashList,
            addState = true,
            editState = editState,
            openChild = true,
            childActionListener = onCashItemClick,
            underlayButtonEditClickListener = object : SwipeHelper.UnderlayButtonClickListener<CashBankResponse>{
                override fun onClick(data: CashBankResponse) {
                    // DO NOTHING
                }

            },
            underlayButtonDeleteClickListener = object : SwipeHelper.UnderlayButtonClickListener<CashBankResponse>{
                override fun onClick(data: CashBankResponse) {
                    // DO NOTHING
                }

            }
        )

        bankAdapter = CashBankAdapter(
            data = bankList,
            addState = true,
            editState = editState,
            openChild = true,
            childActionListener = onBankItemClick,
            underlayButtonEditClickListener = object : SwipeHelper.UnderlayButtonClickListener<CashBankResponse>{
                override fun onClick(data: CashBankResponse) {
                    // DO NOTHING
                }

            },
            underlayButtonDeleteClickListener = object : SwipeHelper.UnderlayButtonClickListener<CashBankResponse>{
                override fun onClick(data: CashBankResponse) {
                    // DO NOTHING
                }

            }
        )

        binding.apply {
            toolbar.btnDismiss.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }

            rcCash.adapter = cashAdapter
            rcBank.adapter = bankAdapter

            // Top-level add buttons exist only in add mode; edit mode only opens existing entries.
            btnAddBank.isVisible = editState.not()
            btnAddCash.isVisible = editState.not()

            toolbar.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                /* left = */ ContextCompat.getDrawable(appContext, R.drawable.ic_vault_blue),
                /* top = */ null,
                /* right = */ null,
                /* bottom = */ null
            )
            toolbar.tvTitle.text = getString(if (editState) R.string.edit_kantong else R.string.tambah_kantong)

            btnAddCash.setOnClickListener {
                // "lavel" 4 marks a top-level add, while a tap on a child item sends 5.
                val bundle = Bundle().apply {
                    putInt("lavel", 4)
                }
                // Needs the KAS entry to be loaded already; does nothing if cashList is empty.
                val parentKey = cashList.firstOrNull()?.key ?: return@setOnClickListener
                validateParent(
                    parent = parentKey,
                    parentType = "KAS",
                    bundle = bundle
                )
            }

            // The picker's chosen item supplies iconId and iconDesc; if no BANK entry has loaded
            // yet, a selection does nothing.
            btnAddBank.setOnClickListener {
                val icon = ContextCompat.getDrawable(appContext, R.drawable.ic_bank_general)
                ExpandableListDialogV2(
                    title = "Pilih Bank",
                    items = listIcon,
                    withSearch = true,
                    searchHint = "Cari Bank",
                    icon = icon,
                    onItemSelected = { selectedItem ->
                        val bundle = Bundle().apply {
                            putString("iconId", selectedItem.id)
                            putString("iconDesc", selectedItem.value)
                            putInt("lavel", 4)
                        }
                        bankList.firstOrNull()?.let { parentItem ->
                            validateParent(
                                parent = parentItem.key,
                                parentType = "BANK",
                                bundle = bundle
                            )
                        }
                    }
                ).show(supportFragmentManager, "dialog_icon")
            }

            // The spinner is hidden right after the request starts, not when data arrives; new
            // data shows up later through the observer.
            swipeRefresh.setOnRefreshListener {
                getDataCashBank()
                swipeRefresh.isRefreshing = false
            }
        }

        // Runs after both adapters are assigned, because the observers call notifyDataSetChanged
        // on them.
        setupViewModel()
    }

    private fun setupViewModel() {
        // A null value leaves both lists untouched; a non-null value clears them and keeps only
        // the first entry of each type, so a list with no KAS item empties the cash list.
        viewModel.listCashBank.observe(this) { value ->
            if (value != null) {
                cashList.clear()
                value.firstOrNull { it.type == "KAS" }?.let { cashList.add(it) }
                cashAdapter.notifyDataSetChanged()
                bankList.clear()
                value.firstOrNull { it.type == "BANK" }?.let { bankList.add(it) }
                bankAdapter.notifyDataSetChanged()
            }
        }

        viewModel.listIconBank.observe(this) { value ->
            if (value != null) {
                // Clears and refills in place rather than reassigning, so the dialog and this
                // field keep sharing one list.
                listIcon.clear()
                listIcon.addAll(value)
            }
        }

        getDataCashBank()
        getIconBank()
    }

    private fun getIconBank() {
        val token = userToken ?: return
        viewModel.getDataIcon(token = token)
    }

    private fun getDataCashBank() {
        val token = userToken ?: return
        viewModel.getListCashBank(token = token)
    }

    /**
     * The loading overlay stays up until the view model calls back; with no token, nothing is
     * shown or sent.
     */
    private fun validateParent(parent: String, parentType: String, bundle: Bundle? = null) {
        val token = userToken ?: return
        setMainLoadingVisibility(true)
        viewModel.validateParent(
            token = token,
            parentId = parent,
            listener = object : SuccessFailListener{
                override fun onSuccess() {
                    // The type and parentId extras are set first, then every key from the optional
                    // bundle is merged onto the same intent.
                    val intent = Intent(
                        appContext,
                        AddCashBankActivity::class.java
                    ).putExtra("type", parentType)
                        .putExtra("parentId", parent)

                    if (bundle != null) intent.putExtras(bundle)
                    activityLauncher.launch(intent)
                    setMainLoadingVisibility(false)
                }

                // A failed validation does not block creation: the info dialog's confirm action
                // launches the same intent as onSuccess, and cancel only closes it.
                override fun onError() {
                    setMainLoadingVisibility(false)
                    InfoAddCashBankDialog(
                        listener = object : DecisionDialogListener {
                            override fun onAction() {
                                val intent = Intent(
                                    appContext,
                                    AddCashBankActivity::class.java
                                ).putExtra("type", parentType)
                                    .putExtra("parentId", parent)

                                if (bundle != null) intent.putExtras(bundle)
                                activityLauncher.launch(intent)
                            }

                            override fun onCancel() {
                                // DO NOTHING
                            }
                        }
                    ).show(supportFragmentManager, "dialog_info")
                }
            }
        )
    }

    /**
     * Fetching again here also refreshes the lists after returning from AddCashBankActivity, so
     * created or edited entries appear.
     */
    override fun onResume() {
        super.onResume()
        getDataCashBank()
        getIconBank()
    }
}

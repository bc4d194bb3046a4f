/*
 * Shows the transaction list for one cash/bank entry, taking its id, type, name and an editable
 * flag from the launching intent. The toolbar's edit button opens AddCashBankActivity through a
 * result launcher with the same id and type. When that screen reports the action "updated", a
 * success popup appears. The list itself is a TransactionListFragment filtered by the entry's id
 * and added only on first creation.
 */
package com.quatador.kakutor.ui.home.module.cash_bank.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityDetailListTransactionBinding
import com.quatador.kakutor.ui.home.module.cash_bank.add.AddCashBankActivity
import com.quatador.kakutor.ui.home.transaction.TransactionListFragment

class DetailListTransactionActivity : AppActivity() {
    private lateinit var binding: ActivityDetailListTransactionBinding
    /**
     * The launcher is registered as a property initializer so it exists before the activity
     * reaches STARTED, which registerForActivityResult requires; any action other than "updated"
     * is ignored.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onResultWithAction(result) { action ->
                when (action) {
                    "updated" -> {
                        binding.coordinatorLayout.showPopupWarning(
                            getString(
                                R.string.dynamic_success_saved,
                                getString(R.string.kantong)
                            ), AppContext.PopupState.SUCCESS
                        )
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailListTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val cashBankId = intent.getStringExtra("_id")
        val cashBankType = intent.getStringExtra("type")
        // Defaults to true, so the edit button stays visible unless the caller explicitly passes
        // false.
        val editable = intent.getBooleanExtra("editable", true)

        binding.toolbar.run {
            pageTitle.text = getString(R.string.daftar_transakti)

            toolbarAdditionalAction.visibility = if (editable) View.VISIBLE else View.GONE
            toolbarAdditionalAction.setImageDrawable(
                ContextCompat.getDrawable(
                    appContext,
                    R.drawable.ic_cicle_edit
                )
            )
            toolbarAdditionalAction.setOnClickListener {
                // A suspended account gets the payment dialog instead of the edit screen.
                if (_isSuspend) {
                    showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
                    return@setOnClickListener
                }

                val intent = Intent(appContext, AddCashBankActivity::class.java).apply {
                    putExtra("_id", cashBankId)
                    putExtra("type", cashBankType)
                }
                activityLauncher.launch(intent)
            }
        }

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate under the same tag.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().run {
            add(
                R.id.fragment_container,
                TransactionListFragment.newInstance(
                    withFilterCOA = true,
                    idCoa = cashBankId,
                    nameCoa = intent.getStringExtra("name")
                ),
                "fragment_list_transaction"
            )
            // commitNow cannot be used with a back-stack entry, so this call keeps the synchronous
            // commit valid.
            disallowAddToBackStack()
            commitNow()
        }
        getStatusLicense {}
    }
}

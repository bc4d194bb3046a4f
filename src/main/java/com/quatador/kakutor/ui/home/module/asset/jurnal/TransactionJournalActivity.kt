/*
 * Loads one transaction's journal and shows its number, date, debit and credit totals and its
 * lines. The header name comes from the "name" extra. The lines fill the details list that
 * JournalCoaAdapter draws from. The observers are attached before the single request that ends
 * onCreate.
 */
package com.quatador.kakutor.ui.home.module.asset.jurnal

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.asset.JournalCoaAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.databinding.ActivityJurnalTransactionBinding
import com.quatador.kakutor.model.response.DetailCoaHistoryModel
import com.quatador.kakutor.util.FormatterUtil

/**
 * The journal lines of one asset transaction. Extras: "_id" (the transaction id) and "name".
 */
class TransactionJournalActivity : AppActivity() {
    private lateinit var binding: ActivityJurnalTransactionBinding
    private val viewModel: TransactionJournalViewModel by viewModelsFactory { TransactionJournalViewModel(appContext) }

    private val details = mutableListOf<DetailCoaHistoryModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJurnalTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.pageTitle.text = "Jurnal Transaksi"
        binding.toolbar.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.tvNameAsset.text = intent.getStringExtra("name")

        // Rows have no tap action.
        val adapter = JournalCoaAdapter(details) {}
        binding.rcCoaJornal.layoutManager = LinearLayoutManager(appContext)
        binding.rcCoaJornal.adapter = adapter
        binding.layoutDebit.txtCodeTrx.text = getString(R.string.debit)
        binding.layoutCredit.txtCodeTrx.text = getString(R.string.kredit)

        viewModel.assetJournal.observe(this) {
            if (it != null) {
                setMainLoadingVisibility(false)
                // A blank or missing name extra, as when the history screen's header had not
                // loaded yet, is replaced by the transaction's type description.
                if (binding.tvNameAsset.text.isNullOrBlank()) binding.tvNameAsset.text = it.typeDesc
                // The date is parsed with a fixed pattern that ends in a literal Z and is then
                // shown in short form. If parsing gives null, the raw string is shown instead.
                binding.tvDate.text = FormatterUtil.stringToCalendar(it.date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    ?.let { date -> FormatterUtil.dateToShortString(date) } ?: it.date
                binding.tvTotalCoa.text = it.trxNo
                binding.layoutDebit.txtCoaName.text = getString(R.string.debit)
                // The totals are whole numbers, formatted with separators inside the currency
                // string.
                binding.layoutDebit.txtNominal.text = getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(it.totalDebit))
                binding.layoutCredit.txtCoaName.text = getString(R.string.kredit)
                binding.layoutCredit.txtNominal.text = getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(it.totalCredit))
                details.clear()
                details.addAll(it.details)
                adapter.notifyDataSetChanged()
            }
        }
        viewModel.liveError.observe(this) {
            if (it != null) {
                setMainLoadingVisibility(false)
                showPopupWarning(binding.coordinatorLayout, it.message, AppContext.PopupState.ERROR)
            }
        }

        // Without a token or a "_id", onCreate returns before the loader is shown, so only the
        // static labels remain.
        val token = userToken ?: return
        val id = intent.getStringExtra("_id") ?: return
        setMainLoadingVisibility(true)
        viewModel.getJournalTransaction(token, id)
    }
}

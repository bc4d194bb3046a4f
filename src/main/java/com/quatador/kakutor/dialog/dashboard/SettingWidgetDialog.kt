/*
 * Lists the dashboard widgets in a sheet for configuration and tells the caller when the sheet
 * closes. Each row pairs a fixed key with its localized label and is built from WIDGET_LIST when
 * the view is created. The rows are then handed to DashboardWidgetAdapter together with the
 * context, and this dialog itself only signals completion through callback.
 */
package com.quatador.kakutor.dialog.dashboard

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.dashboard.DashboardWidgetAdapter
import com.quatador.kakutor.databinding.DialogDashboardWidgetSettingBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.model.SimpleModel

class SettingWidgetDialog(
    private val callback: () -> Unit
) : BottomSheetDialogContext() {

    companion object {
        /**
         * mapOf keeps insertion order, so the rows appear in the order written here, with the
         * profit widget first and other transactions sixth.
         */
        private val WIDGET_LIST = mapOf(
            "widget_profit" to R.string.pendapatan_hari_ini,
            "widget_cash_bank" to R.string.saldo,
            "widget_sales" to R.string.ringkasan_penjualan,
            "widget_purchase" to R.string.ringkasan_pembelian,
            "widget_transaction_queue" to R.string.antrian_transaksi,
            "widget_other_transaction" to R.string.transaksi_lain_lain
        )
    }

    /**
     * Always reports the sheet as not cancelable, which leaves the toolbar back button as the
     * closing path this class wires up.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    private lateinit var _binding: DialogDashboardWidgetSettingBinding
    private lateinit var _adapter: DashboardWidgetAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogDashboardWidgetSettingBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding.layoutToolbar.toolbarAdditionalAction.visibility = View.GONE
        _binding.layoutToolbar.pageTitle.text = getString(R.string.atur_widget)
        _binding.layoutToolbar.btnBack.setOnClickListener {
            dismissAllowingStateLoss()
        }

        _adapter = DashboardWidgetAdapter(
            context = requireContext(),
            widgetsItems = generateList()
        )
        _binding.recyclerContent.adapter = _adapter
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on every dismissal, including the one from the toolbar back button.
        callback()
    }

    /**
     * Each label is resolved with getString, which needs the fragment attached, so this must not
     * be called before the view is created.
     */
    private fun generateList(): List<SimpleModel> {
        val result = mutableListOf<SimpleModel>()
        WIDGET_LIST.forEach { (key, id) ->
            result.add(SimpleModel(key, getString(id)))
        }

        return result
    }
}

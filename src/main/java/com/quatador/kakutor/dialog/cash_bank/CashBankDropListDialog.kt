/*
 * Shows a bottom sheet with a title, an optional leading icon and a list of cash or bank entries,
 * and reports the tapped entry through onSelectItem before closing. Both lateinit fields are set
 * only once the view exists: binding in onCreateView, adapter in onViewCreated.
 */
package com.quatador.kakutor.dialog.cash_bank

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.adapter.dialog.RecyclerDropListAdapter
import com.quatador.kakutor.databinding.DialogSimpleListV2Binding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.model.response.CashBankResponse

class CashBankDropListDialog(
    val title: String,
    val icon: Drawable?,
    val items: List<CashBankResponse>,
    private val disableItem: CashBankResponse?,
    private val onSelectItem: (CashBankResponse) -> Unit
): BottomSheetDialogContext(false) {

    private lateinit var binding: DialogSimpleListV2Binding
    private lateinit var adapter: RecyclerDropListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSimpleListV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = title
        // The icon goes in the start slot, and a null icon leaves the title without a drawable.
        binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)

        // The adapter hands back a loosely typed item, and the cast holds because every row comes
        // from items. The sheet closes only after the caller has the selection.
        adapter = RecyclerDropListAdapter(items, disableItem) {
            onSelectItem(it as CashBankResponse)
            dismissAllowingStateLoss()
        }
        binding.recyclerContent.adapter = adapter
    }
}

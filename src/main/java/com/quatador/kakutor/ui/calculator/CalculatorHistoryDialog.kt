/*
 * Shows saved calculator history in a fragment backed by the activity-scoped CalculatorViewModel.
 * When the view is created, it wraps its mutable list in an adapter, observes the view model's
 * history LiveData and asks for a load. Each non-null emission replaces the list contents in place
 * and refreshes the adapter. Picking an entry and pressing reset only call the caller-supplied
 * callbacks, so the dialog never touches storage itself.
 */
package com.quatador.kakutor.ui.calculator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quatador.kakutor.adapter.calculator.CalculatorHistoryAdapter
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.databaseV2.entities.CalculatorHistory
import com.quatador.kakutor.databinding.DialogCalculatorHistoryBinding

class CalculatorHistoryDialog() : AppFragment() {

    var listHistory: MutableList<CalculatorHistory> = mutableListOf()
    var listenerOnSelected: ((String) -> Unit)? = null
    var onResetHistory: (() -> Unit)? = null

    /**
     * Sets state only on this instance; if the system recreates the fragment through the
     * no-argument constructor, the list starts empty and both callbacks are null, so taps do
     * nothing.
     */
    constructor(
        listHistory: MutableList<CalculatorHistory>,
        listenerOnSelected: (String) -> Unit,
        onResetHistory: () -> Unit
    ) : this() {
        this.listHistory = listHistory
        this.listenerOnSelected = listenerOnSelected
        this.onResetHistory = onResetHistory
    }

    private lateinit var binding: DialogCalculatorHistoryBinding

    private val viewModel: CalculatorViewModel by activityViewModels()
    private lateinit var adapter: CalculatorHistoryAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCalculatorHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter keeps this exact list object, which is why later updates mutate it instead
        // of assigning a new list.
        adapter = CalculatorHistoryAdapter(
            listHistory
        ) {
            listenerOnSelected?.invoke(it)
        }
        binding.listHistory.adapter = adapter
        viewModel.listHistory.observe(viewLifecycleOwner) {
            // The LiveData starts as null, meaning not loaded yet; skipping it keeps the list from
            // being cleared before the first query finishes.
            if (it == null) return@observe
            listHistory.clear()
            listHistory.addAll(it)
            adapter.notifyDataSetChanged()
        }
        viewModel.getListHistory()

        binding.btnReset.setOnClickListener {
            onResetHistory?.invoke()
        }
    }

    /**
     * Needs onViewCreated to have run first, since adapter is lateinit and reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    fun onChangeHistoryList(newList: List<CalculatorHistory>) {
        listHistory.clear()
        listHistory.addAll(newList)
        adapter.notifyDataSetChanged()
    }

}

/*
 * Shows a bottom sheet with a title, a back button and a vertical list of CompanyActivityModel
 * rows, and tells the listener either which row was picked or that the user backed out.
 * onCreateView inflates the binding, and onViewCreated then fills the title, wires the back button
 * and builds the adapter. Both exit paths raise isItemSelected before dismissing, so onDismiss
 * sends its back-press callback only when the sheet closed some other way. The listener should be
 * set before the user can interact, since every callback is skipped while it is null.
 */
package com.quatador.kakutor.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.adapter.RecyclerCompanyActivityAdapter
import com.quatador.kakutor.databinding.DialogCompanyActivityBinding
import com.quatador.kakutor.model.CompanyActivityModel

class CompanyActivityBottomDialog(
    private val _title: String = "Title",
    private val _items: List<CompanyActivityModel>,
    private val actionView: View,
    private val isChildren: Boolean = false
) : BottomSheetDialogContext() {

    private lateinit var _binding: DialogCompanyActivityBinding
    var listener: ChooserBottomSheetListener? = null
    /**
     * Guards onDismiss so that a back press already reported by btnBack, or a row pick, is not
     * followed by an extra onDialogBackPressed.
     */
    private var isItemSelected: Boolean = false

    interface ChooserBottomSheetListener {
        fun onItemSelected(actionView: View?, item: CompanyActivityModel)
        fun onDialogBackPressed(isChildren: Boolean)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogCompanyActivityBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding.tvTitle.text = _title
        _binding.btnBack.setOnClickListener {
            listener?.onDialogBackPressed(isChildren)
            // Raised after the callback and before dismissing, so onDismiss does not report the
            // same back press a second time.
            isItemSelected = true
            dismissAllowingStateLoss()
        }

        //standard linear layout
        _binding.rcrContentList.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Reset on every view creation so onDismiss treats the dismissal as a back press unless a
        // row is tapped or btnBack already reported it in this view.
        isItemSelected = false

        // This is null when the fragment has no context, and then the list gets no adapter and no
        // row listener.
        val adapter =
            context?.let { context ->
                RecyclerCompanyActivityAdapter(
                    _context = context,
                    _items = _items
                )
            }

        adapter?.setChooserBottomSheetListener(object :
            RecyclerCompanyActivityAdapter.BottomChooserListener {
            override fun onItemSelected(item: CompanyActivityModel) {
                listener?.onItemSelected(actionView, item)
                // Set before dismiss(), so onDismiss treats this close as a pick rather than a
                // back press.
                isItemSelected = true
                dismiss()
            }
        })

        _binding.rcrContentList.adapter = adapter
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reached for closes that came neither from a row nor from btnBack, and these are reported
        // as a back press.
        if (isItemSelected.not()) {
            listener?.onDialogBackPressed(isChildren)
        }
    }

    /**
     * Has the same effect as assigning the public listener property directly.
     */
    fun setChooserBottomSheetDialog(listener: ChooserBottomSheetListener) {
        this.listener = listener
    }
}

/*
 * Shows a bottom sheet where the user picks which contacts' debts and receivables to export. The
 * constructor's contacts become SimpleModel entries. Two type toggles filter them by a positive
 * payable or receivable amount, and a search query narrows that filtered list further. The
 * selection lives in selectedListContacts, which RecyclerCheckBoxAdapter also reads, so contacts
 * hidden by a filter or search stay selected. Download hands the type flags and the selection to
 * the listener and dismisses, and onDismiss reports onCancel to the listener.
 */
package com.quatador.kakutor.dialog.debs_receivable

import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.dialog.RecyclerCheckBoxAdapter
import com.quatador.kakutor.databinding.DialogExportContactDebsReceivablesBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.response.DebsReceivableContactModel
import com.quatador.kakutor.ui.home.module.debs_receivables.DebsReceivablesActivity
import com.quatador.kakutor.util.AppTextWatchers

class ExportContactDebsReceivablesDialog(
    private val listOfContacts: List<DebsReceivableContactModel>,
    private val listener: DebsReceivablesActivity.ExportDebsReceivablesListener
) : BottomSheetDialogContext(true) {

    private lateinit var binding: DialogExportContactDebsReceivablesBinding
    /**
     * The list the adapter displays; it is refilled in place because the adapter holds this same
     * list object.
     */
    private val listContacts = mutableListOf<SimpleModel>()
    /**
     * Every contact from the constructor, whatever the type toggles are.
     */
    private val baseListContacts = mutableListOf<SimpleModel>()
    /**
     * Contacts that pass the type toggles, before any search; the search filters from this list so
     * that clearing a character can bring entries back.
     */
    private val baseFilteredContact = mutableListOf<SimpleModel>()
    /**
     * Selection across all contacts, not only the visible ones.
     */
    private val selectedListContacts = mutableListOf<SimpleModel>()

    private var isPayable: Boolean = true
        set(value) {
            field = value
            // The list is rebuilt before searchQuery is reassigned, so the search narrows the
            // freshly filtered list. The setters touch binding and the adapter, so they must not
            // run before onViewCreated sets those up.
            checkFilterDebsReceivables()
            binding.rbDebsImg.setImageDrawable(ContextCompat.getDrawable(requireContext(), if (value) R.drawable.ic_checkbox_checked else R.drawable.ic_radio_button_unchecked_grey))
            // Reapply the current search on the newly filtered list
            searchQuery = searchQuery
            // With both types off, the error is shown, and actionDownload refuses to export.
            binding.tvErrorType.isVisible = !isPayable && !isReceivable
        }
    private var isReceivable: Boolean = true
        set(value) {
            field = value
            checkFilterDebsReceivables()
            binding.rbReceivableImg.setImageDrawable(ContextCompat.getDrawable(requireContext(), if (value) R.drawable.ic_checkbox_checked else R.drawable.ic_radio_button_unchecked_grey))
            // Reapply the current search on the newly filtered list
            searchQuery = searchQuery
            binding.tvErrorType.isVisible = !isReceivable && !isPayable
        }
    private var isSelectedAll = true
        set(value) {
            field = value
            binding.btnSelectAllImg.setImageDrawable(ContextCompat.getDrawable(requireContext(), if (value) R.drawable.ic_checkbox_checked else R.drawable.ic_radio_button_unchecked_grey))
        }
    private var searchQuery: String = ""
        set(value) {
            field = value
            // A blank query falls back to the full type filter. A query of "an" matches "Andi" and
            // "Dani" because both sides are lowercased; a null value never matches.
            if(value.isNotBlank()) {
                val newList = baseFilteredContact.filter { it.value?.lowercase()?.contains(value.lowercase()) == true }
                listContacts.clear()
                listContacts.addAll(newList)
                adapterSelectorContact.notifyDataSetChanged()
                // This is true only when every visible contact is selected, so an empty search
                // result shows the box unchecked.
                isSelectedAll = selectedListContacts.containsAll(listContacts) && listContacts.isNotEmpty()
            }
            else checkFilterDebsReceivables()
        }


    private lateinit var adapterSelectorContact : RecyclerCheckBoxAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DialogExportContactDebsReceivablesBinding.inflate(inflater, container, false)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The callback copies the adapter's selectedCategories back into the shared list, then
        // updates the error, the select-all box and the count.
        adapterSelectorContact = RecyclerCheckBoxAdapter(
            context = requireContext(),
            objects = listContacts,
            selectedObjects = selectedListContacts,
            baseObjects = baseListContacts,
            onSelectedChange = {
                selectedListContacts.clear()
                selectedListContacts.addAll(adapterSelectorContact.selectedCategories)
                if(selectedListContacts.isNotEmpty())
                    binding.tvErrorContact.isGone = true
                isSelectedAll = selectedListContacts.containsAll(listContacts) && listContacts.isNotEmpty()
                binding.tvSelectedCount.text = getString(R.string.dynamic_selected, selectedListContacts.size)
            }
        )
        binding.rcListContact.adapter = adapterSelectorContact

        // This must run before the toggles below, so every contact starts selected and the first
        // filter computes isSelectedAll as true.
        setupListContact()

        // Assigning the values runs the setters, which build the first visible list and icons; the
        // initializers above do not call the setters.
        isPayable = true
        isReceivable = true

        binding.btnSelectAll.setOnClickListener {
            isSelectedAll = !isSelectedAll
            // This passes the already flipped value.
            selectAll(isSelectedAll)
        }
        binding.tvSelectedCount.text = getString(R.string.dynamic_selected, selectedListContacts.size)

        binding.toolbar.tvTitle.text = getString(R.string.unduh_daftar)
        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_download)?.apply {
            colorFilter = PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.blue_100), PorterDuff.Mode.SRC_IN)
        }
        binding.toolbar.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)


        binding.rbDebs.setOnClickListener {
            isPayable = !isPayable
        }
        binding.rbReceivable.setOnClickListener {
            isReceivable = !isReceivable
        }

        binding.btnDownload.setOnClickListener {
            actionDownload()
        }

        val edtSearch = binding.edtSearch
        edtSearch.addTextChangedListener(AppTextWatchers.SearchInputText {
            searchQuery = it
        })


    }

    private fun checkFilterDebsReceivables() {
        listContacts.clear()
        // A contact with payable 0 and receivable 50 appears only while the receivable toggle is
        // on.
        val newList = listOfContacts.filter { (it.payableAmount > 0 && isPayable) || (it.receivableAmount > 0 && isReceivable)  }
        listContacts.addAll(newList.map { SimpleModel(it.contactId, it.contactName) })
        isSelectedAll = selectedListContacts.containsAll(listContacts) && listContacts.isNotEmpty()

        baseFilteredContact.clear()
        baseFilteredContact.addAll(listContacts)

        adapterSelectorContact.setSelectedItem()
        adapterSelectorContact.notifyDataSetChanged()

    }

    private fun setupListContact() {
        baseListContacts.clear()
        baseListContacts.addAll(listOfContacts.map { SimpleModel(it.contactId, it.contactName) })
        selectedListContacts.clear()
        selectedListContacts.addAll(baseListContacts)
    }

    private fun actionDownload() {
        // This returns silently; tvErrorType is already visible in this state.
        if(!isReceivable && !isPayable) return
        if(selectedListContacts.isEmpty()) {
            binding.tvErrorContact.isGone = false
            return
        }
        listener.onExportList(isPayable, isReceivable, selectedListContacts)
        dismissAllowingStateLoss()
    }

    private fun selectAll(isSelectedAll : Boolean) {
        if (isSelectedAll) {
            // Removing before adding keeps visible contacts that were already selected from being
            // duplicated. Selected contacts that are hidden are left untouched in both branches.
            selectedListContacts.removeAll(listContacts)
            selectedListContacts.addAll(listContacts)
        } else {
            selectedListContacts.removeAll(listContacts)
        }
        adapterSelectorContact.setSelectedItem()
        adapterSelectorContact.notifyDataSetChanged()
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.onCancel()
    }


}

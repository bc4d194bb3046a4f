/*
 * Shows a bottom sheet that adds or edits one cash ("KAS") or bank ("BANK") opening-balance entry,
 * where the type string picks the title, hint, icon, message and helper text, and decides whether
 * the bank picker is shown. When itemData is given, the form is prefilled from it and may be
 * locked, and the three icon fields start from its values. Choosing a bank in the picker
 * overwrites those icon fields. On save, the name is checked, the field text and icon state are
 * packed into an OpeningBalanceCashBankItem, the item goes to the listener and the sheet closes.
 */
package com.quatador.kakutor.dialog.opening_balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.quatador.kakutor.R
import com.quatador.kakutor.app.ActionCashBankListener
import com.quatador.kakutor.constants.addMandatorySign
import com.quatador.kakutor.constants.formValidationTextInput
import com.quatador.kakutor.databinding.DialogOpeningBalanceCashBankBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.dialog.ExpandableListDialogV2
import com.quatador.kakutor.model.request.OpeningBalanceCashBankItem
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FormatterUtil

/**
 * A null itemData means add mode, otherwise edit mode. When type is "BANK", listIcon must be
 * non-null, because both the picker and the prefill dereference it with !!.
 */
class AddCashBankOpeningBalanceDialog(
    private val type: String,
    private val listIcon: List<CashBankResponse>? = null,
    private val listener: ActionCashBankListener,
    private val itemData: OpeningBalanceCashBankItem?,
    private val position: Int?,
): BottomSheetDialogContext() {
    private lateinit var binding: DialogOpeningBalanceCashBankBinding
    /**
     * These start as null, are filled from itemData or from the bank picker, and are sent as ""
     * when still null at save time.
     */
    private var iconId: String? = null
    private var iconThumbnalUrl: String? = null
    private var iconUrl: String? = null

    /**
     * Lazy, so binding is read only on the first save click, long after onCreateView has assigned
     * it. Each field maps to the error text that formValidationTextInput uses for it.
     */
    private val mandatoryFields by lazy {
        mapOf(
            binding.etNameAccount to "Nama wajib diisi",
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogOpeningBalanceCashBankBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Two flags give four titles, for example type "BANK" with itemData present gives the
            // edit-account title.
            tvTitle.text = if (type == "KAS") {
                if (itemData != null) getString(R.string.edit_kantong) else getString(R.string.tambah_kantong_kas)
            } else {
                if (itemData != null) getString(R.string.edit_rekening) else getString(R.string.tambah_rekening)
            }

            etNameAccount.addMandatorySign()
            etNameAccount.editText?.hint = if (type == "KAS") getString(R.string.nama_kantong) else getString(R.string.nama_rekening)

            val icon  = ContextCompat.getDrawable(requireContext(), if(type == "KAS") R.drawable.ic_cash else R.drawable.ic_bank_2)
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)

            // Only BANK gets a picker, so for KAS the icon values can come only from itemData.
            dpdCategoryAccount.isVisible = type == "BANK"

            tvMessage.setText(if (type == "KAS") R.string.message_cash_opening_balance_3 else  R.string.message_bank_opening_balance_3)

            if (itemData != null) {
                etNameAccount.isEnabled = itemData.isEditable
                dpdCategoryAccount.isEnabled = itemData.isEditable
                // A locked entry keeps its name and bank as stored, and the grey backgrounds mark
                // the disabled inputs.
                if (!itemData.isEditable) {
                    etNameAccount.editText?.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_grey20_rounded_8dp)
                    dpdCategoryAccount.setDrawableEnd(ContextCompat.getDrawable(requireContext(), R.drawable.bg_grey20_rounded_8dp))
                    dpdCategoryAccount.containerView.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_grey20_rounded_8dp)
                }
            }

            layoutBottomAction.apply {
                tvTotal.isGone = true
                tvLabel.isGone = true
                btnSave.text = if (itemData != null) getString(R.string.simpan) else getString(R.string.tambah)
                btnSave.setOnClickListener {
                    // A false result from validation leaves the sheet open with nothing submitted.
                    if (!formValidationTextInput(mandatoryFields)) return@setOnClickListener

                    // Reusing itemData's id lets the listener match an edited entry, while a new
                    // entry has a null id. The amount is parsed to a Double and truncated by
                    // toLong, so 1500.75 becomes 1500.
                    val item = OpeningBalanceCashBankItem(
                        id = itemData?.id,
                        name = etNameAccount.editText?.text.toString(),
                        amount = FormatterUtil.currencyToDouble(etBalanceAccount.editText?.text.toString()).toLong(),
                        iconId = iconId ?: "",
                        iconUrl = iconUrl ?: "",
                        iconThumbnailUrl = iconThumbnalUrl ?: ""
                    )

                    listener.onSubmit(item)
                    dismiss()
                }
                btnCancel.setOnClickListener {
                    listener.onCancel()
                    dismiss()
                }
            }

            // Reformats the balance field as currency while the user types, which is the form that
            // currencyToDouble reads back on save.
            etBalanceAccount.editText?.addTextChangedListener(AppTextWatchers.Currency(context = requireContext(), inputText = etBalanceAccount.editText!!))

            if (type == "BANK") {
                dpdCategoryAccount.setOnClickListener {
                    val icon  = ContextCompat.getDrawable(view.context, R.drawable.ic_bank_general)
                    val dialog = ExpandableListDialogV2(
                        title = "Pilih Bank",
                        items = listIcon!!,
                        withSearch = true,
                        searchHint = "Cari Bank",
                        icon = icon,
                        withButtonAdd = false,
                    ) {
                        iconId = it.id
                        // The picker callback supplies only an id and a value, so the full
                        // listIcon entry is looked up again to get both URLs.
                        iconUrl = listIcon.firstOrNull { item -> item.id == it.id }?.iconUrl
                        iconThumbnalUrl = listIcon.firstOrNull { item -> item.id == it.id }?.iconThumbnailUrl
                        dpdCategoryAccount.setTextValue(it.value)
                    }

                    dialog.show(childFragmentManager,"dialog_icon")
                }
            }
            
            if (itemData != null) {
                etNameAccount.editText?.setText(itemData.name)
                // In edit mode amount must be non-null. It is written as a separated number inside
                // the currency string, the same form that the watcher produces.
                etBalanceAccount.editText?.setText(requireContext().getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(itemData.amount!!)))

                iconId = itemData.iconId
                iconUrl = itemData.iconUrl
                iconThumbnalUrl = itemData.iconThumbnailUrl

                // The stored icon data is kept; for BANK the label is restored from listIcon, and
                // picking from the list replaces the icon data.
                if (type == "BANK" && itemData.iconId != null) {
                    // If no entry has the stored iconId, the picker label stays blank, but the
                    // stored icon data is still submitted.
                    val data = listIcon!!.firstOrNull { item -> item.id == itemData.iconId }
                    if (data != null) {
                        iconId = data.id
                        dpdCategoryAccount.setTextValue(data.value)
                    }
                }
            }

            // Any type other than "BANK" or "KAS" gets no helper text.
            if (type == "BANK") {
                etNameAccount.setHelperText("misal: Tabungan, atau No.rekening (xxxxxxxxx) dll")
            } else if (type == "KAS") {
                etNameAccount.setHelperText("misal: Operasional, Kas usaha, dll")
            }
        }
    }
}

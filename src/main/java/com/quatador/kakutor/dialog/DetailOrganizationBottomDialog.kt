/*
 * Shows a read-only bottom sheet describing one CompanyModel. Text fields are copied straight into
 * the views. Revenue is shown only when it is non-empty. The two timestamps are parsed with the
 * "dd/MM/yyyy HH:mm:ss" pattern and shown in FormatterUtil's short form. The licence section is
 * filled only when the model has a licence; the back button simply dismisses.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.DialogBottomDetailOrganizationBinding
import com.quatador.kakutor.model.table.CompanyModel
import com.quatador.kakutor.model.table.LicenceModel
import com.quatador.kakutor.util.FormatterUtil

class DetailOrganizationBottomDialog(private val itemModel: CompanyModel
    ) : BottomSheetDialogContext() {

    private lateinit var _binding: DialogBottomDetailOrganizationBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = DialogBottomDetailOrganizationBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismissAllowingStateLoss lets the sheet close even after the host has saved its state.
        _binding.btnBack.setOnClickListener { dismissAllowingStateLoss() }
        _binding.tvCompanyName.text = itemModel.companyName
        _binding.tvActivity.text = itemModel.activity
        setRevenue(itemModel.revenue)
        _binding.tvIndustry.text = itemModel.industry

        // getStringDate yields an empty string for a null or unparsable value, so the view is
        // blanked rather than showing the raw text.
        val stringDate = getStringDate(itemModel.lastAccessed)
        _binding.tvLastAccessed.text = stringDate

        val stringDate2 = getStringDate(itemModel.createAt)
        _binding.tvCreatedAt.text = stringDate2

        // When licence is null, the licence views keep their layout defaults.
        itemModel.licence?.let {
            _binding.apply {
                setupLicence(imgLicence, it)
            }
        }
    }


    /**
     * Clears the text as well as hiding the view, so an empty or null revenue leaves no stale
     * value.
     */
    private fun setRevenue(revenue: String?){
        if (revenue?.isNotEmpty() == true) {
            _binding.tvOmset .text = revenue
            _binding.tvOmset .visibility = VISIBLE
        } else {
            _binding.tvOmset .text = ""
            _binding.tvOmset .visibility = View.GONE
        }
    }
    private fun getStringDate(input: String?): String{
        var returnDate = ""
        input?.let {
            // The quoted space in the pattern matches a literal space; if stringToCalendar returns
            // null, returnDate stays empty.
            FormatterUtil.stringToCalendar(it,  "dd/MM/yyyy' 'HH:mm:ss")?.let { cal->
                returnDate = FormatterUtil.dateToShortString(cal)
            }
        }
        return returnDate
    }

    private fun setupLicence(image: ImageView, licence: LicenceModel) {
        // The match is case-insensitive and on a substring, so any name containing "pro", such as
        // "PRO" or "Professional", gets the pro icon; a null name gets the standard icon.
        val icon = if (licence.licenceName?.contains("pro", true) == true) {
            R.drawable.ic_licence_pro_rounded
        } else { R.drawable.ic_licence_standard_rounded
        }

        image.setImageResource(icon)
        _binding.tvLicance.text = licence.licenceName
        _binding.tvRole.text = licence.type
        _binding.tvStatus.text = licence.status
    }

}

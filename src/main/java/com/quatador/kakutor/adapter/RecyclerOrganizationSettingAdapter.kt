/*
 * Lists the companies a user belongs to, each with a name, role, licence badge and a button to
 * make it the default company. The default is tracked as a company id in defaultCompany. Each bind
 * compares that id with the row's companyId to show the indicator and lock the button. Row taps go
 * to onDetail and button taps go to onDefaultSelected. setDefaultCompany only changes the stored
 * id, so the caller must notify the adapter for rows to redraw.
 */
package com.quatador.kakutor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppButton
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.model.table.CompanyModel
import com.quatador.kakutor.model.table.LicenceModel
import com.quatador.kakutor.util.ResourceUtil

class RecyclerOrganizationSettingAdapter(
    private val context: Context,
    private val objects: List<CompanyModel>,
    private var defaultCompany: String
) : RecyclerView.Adapter<RecyclerOrganizationSettingAdapter.OrganizationHolder>() {

    private var _listener: OrganizationSelectListener? = null

    fun setOrganizationSelectListener(listener: OrganizationSelectListener) {
        _listener = listener
    }

    /**
     * Rows already on screen keep their old state until they are rebound.
     */
    fun setDefaultCompany(companyId: String) {
        defaultCompany = companyId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrganizationHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_organization_setting, parent, false)
        return OrganizationHolder(itemView)
    }

    override fun onBindViewHolder(holder: OrganizationHolder, position: Int) {
        val data = objects[position]

        holder.companyName.text = data.companyName
        holder.companyRole.text = data.userType

        // With a null licence, neither the licence text nor the image is set on this bind.
        data.licence?.let {
            holder.txtLicence.text = it.licenceName
            setupLicence(holder.imgLicence, it)
        }

        // Plain id equality decides the default; if no company matches, every row shows an enabled
        // select button.
        val isDefault = data.companyId == defaultCompany
        setupPrimary(holder.indicator, holder.btnSelectPrimary, isDefault, position)

        holder.itemView.setOnClickListener {
            _listener?.onDetail(data, position)
        }
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    /**
     * The default row shows the indicator, disables the button with the chosen label and clears
     * its click handler. Other rows hide the indicator with INVISIBLE, which keeps its space, and
     * get an enabled button that reports objects[position].
     */
    private fun setupPrimary(textView: AppTextView, button: AppButton, isDefault: Boolean, position: Int) {
        if (isDefault) {
            textView.visibility = View.VISIBLE

            button.isEnabled = false
            button.text = context.getString(R.string.dipilih)
            button.setTextColor(ResourceUtil.getColor(context, R.color.white))
            button.setOnClickListener(null)
        } else {
            textView.visibility = View.INVISIBLE

            button.isEnabled = true
            button.text = context.getString(R.string.pilih)
            button.setTextColor(ResourceUtil.getColor(context, R.color.primary_blue))
            button.setOnClickListener {
                _listener?.onDefaultSelected(objects[position], position)
            }
        }
    }

    private fun setupLicence(imageView: ImageView, licenceModel: LicenceModel) {
        // Matching is a case-insensitive substring check, so a name like "Pro Plan" gets the pro
        // badge, while a null or any other name falls back to standard.
        val drawableLicence = if (licenceModel.licenceName?.contains("pro", true) == true) {
            R.drawable.ic_licence_pro_rounded
        } else {
            R.drawable.ic_licence_standard_rounded
        }

        imageView.setImageResource(drawableLicence)
    }

    class OrganizationHolder(view: View) : RecyclerView.ViewHolder(view) {
        val companyName: AppTextView = itemView.findViewById(R.id.txt_company_name)
        val companyRole: AppTextView = itemView.findViewById(R.id.txt_role)
        val indicator: AppTextView = itemView.findViewById(R.id.txt_indicator)
        val imgLicence: ImageView = itemView.findViewById(R.id.img_licence)
        val txtLicence: AppTextView = itemView.findViewById(R.id.txt_licence)
        val btnSelectPrimary: AppButton = itemView.findViewById(R.id.btn_select_primary)
    }

    interface OrganizationSelectListener {
        fun onDefaultSelected(item: CompanyModel, position: Int)
        fun onDetail(item: CompanyModel, position: Int)
    }
}

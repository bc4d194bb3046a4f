/*
 * Shows used licences as cards. Active ones get a gradient header, a highlighted period and a
 * visible cancel button, and ended ones are grey without the button. onBindViewHolder hands each
 * UsedLicense to the holder, which parses its dates, fills texts and colours, and routes every
 * cancel tap to the one onCancel callback given to the constructor.
 */
package com.quatador.kakutor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ItemListUsedLicenseBinding
import com.quatador.kakutor.model.response.UsedLicense
import com.quatador.kakutor.util.FormatterUtil

import java.util.Calendar

class UsedLicenseAdapter(
    private val objects: List<UsedLicense>,
    private val onCancel: () -> Unit
) :
    RecyclerView.Adapter<UsedLicenseAdapter.UsedLicenseVH>() {

    /**
     * Declared inner so the bind code can reach the adapter's onCancel.
     */
    inner class UsedLicenseVH(view: View) : RecyclerView.ViewHolder(view) {
        fun setContentView(data: UsedLicense) {
            // A new binding is created on each bind instead of being kept in the holder.
            ItemListUsedLicenseBinding.bind(itemView).apply {
                // When parsing yields null, the current date is used instead of failing.
                val startDate = FormatterUtil
                    .stringToCalendar(data.startDate, "yyyy-MM-dd") ?: Calendar.getInstance()

                val endDate = FormatterUtil
                    .stringToCalendar(data.endDate, "yyyy-MM-dd") ?: Calendar.getInstance()

                // Active licences show only the end date as one format argument. Ended ones show
                // the start and end range. Each stored yyyy-MM-dd value is reprinted in dd/MM/yyyy
                // order.
                tvPeriod.text = if (data.isActive) itemView.context.getString(
                    R.string.dynamic_license_period_2,
                    FormatterUtil.dateToString(endDate, "dd/MM/yyyy")
                ) else itemView.context.getString(
                    R.string.dynamic_license_period,
                    FormatterUtil.dateToString(startDate, "dd/MM/yyyy"),
                    FormatterUtil.dateToString(endDate, "dd/MM/yyyy")
                )

                // The suffix is joined directly to periodDesc, with no space.
                tvDesc.text = data.periodDesc.plus("an")

                // Both branches set the header background, the period background and colour, and
                // the button visibility. This keeps a recycled holder from showing the other
                // state's look.
                if (!data.isActive) {
                    layoutTop.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_grey_top_radius_16)
                    tvPeriod.background = null
                    tvPeriod.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_100))
                    btnCancel.visibility = View.GONE
                } else {
                    layoutTop.background =
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.bg_gradient_top_radius_16
                        )
                    tvPeriod.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_red_10_fill_with_corner
                    )
                    tvPeriod.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary))
                    btnCancel.visibility = View.VISIBLE
                }

                // Every card calls the same argument-free callback, so the call itself does not
                // say which licence was tapped.
                btnCancel.setOnClickListener { onCancel.invoke() }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsedLicenseVH =
        UsedLicenseVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_used_license, parent, false)
        )

    override fun getItemCount(): Int = objects.size

    override fun onBindViewHolder(holder: UsedLicenseVH, position: Int) {
        holder.setContentView(objects[position])
    }
}

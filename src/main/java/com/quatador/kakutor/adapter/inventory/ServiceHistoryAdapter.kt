/*
 * Lists service history entries with code, name and a reformatted creation time. A tap reports the
 * entry's id, its transaction type and the row's current adapter position. The adapter overrides
 * the base counting so the list holds the entries plus one trailing footer row. The holder binds
 * its layout only for view type 0.
 */
package com.quatador.kakutor.adapter.inventory

import android.app.Activity
import android.view.View

import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerWithTitleAndFooterAdapterContext
import com.quatador.kakutor.adapter.RecyclerWithTitleFooterViewHolder
import com.quatador.kakutor.databinding.ItemListServiceHistoryBinding
import com.quatador.kakutor.model.ServiceHistoryModel
import com.quatador.kakutor.util.FormatterUtil

class ServiceHistoryAdapter(
    activity: Activity,
    private val objects: List<ServiceHistoryModel>,
    private val onItemSelectedListener: (serviceId: String, trxType: String, position: Int) -> Unit
): RecyclerWithTitleAndFooterAdapterContext<ServiceHistoryAdapter.ServiceHistoryHolder>(activity){

    override fun getLayoutRes(): Int = R.layout.item_list_service_history

    override fun onBindView(holder: ServiceHistoryHolder, position: Int) {
        holder.setContentValues(model = objects[position])
    }

    override fun buildViewHolder(view: View, viewType: Int): ServiceHistoryHolder =
        ServiceHistoryHolder(view, viewType)

    override fun getObjectCount(): Int = objects.size

    // items plus one footer row
    override fun getItemCount(): Int = objects.size + 1

    /**
     * The last position gets view type 2 and all others get 0. With three entries itemCount is 4,
     * so positions 0 to 2 are content rows and position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int = if(position == itemCount - 1)
        2 else 0


    inner class ServiceHistoryHolder(
        view: View,
        viewType: Int
    ) : RecyclerWithTitleFooterViewHolder(view, viewType) {

        private lateinit var _binding: ItemListServiceHistoryBinding

        init {
            if (viewType == 0) {
                _binding = ItemListServiceHistoryBinding.bind(itemView)
            }
        }

        fun setContentValues(model: ServiceHistoryModel){

            _binding.apply {

                containerView.setOnClickListener {
                    // adapterPosition is read when the tap happens, not at bind time, so it
                    // reflects the row's position at that moment.
                    onItemSelectedListener.invoke(model.id, model.trxType, adapterPosition)
                }

                serviceCode.text = model.serviceCode
                serviceName.text = model.serviceName

                // When the timestamp does not parse, createdDate is cleared.
                createdDate.text = FormatterUtil.stringToCalendar(model.createAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.let{
                    FormatterUtil.dateToString(it, "HH:mm:ss - dd/MM/yyyy")
                } ?: ""
            }

        }
    }
}

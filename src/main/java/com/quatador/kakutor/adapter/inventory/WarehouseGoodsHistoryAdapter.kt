/*
 * Binds a list of goods history entries into rows of a recycler adapter whose extra last position
 * is a footer. The adapter reports one more item than the list holds and gives that last position
 * view type 2. Holders of type 0 bind the row layout and fill it from a model. Each row colours
 * and signs the stock change by category and stock type, and shows the earlier stock only for
 * stock adjustments. It also replaces the stock text with a date shifted through the server offset
 * zone.
 */
package com.quatador.kakutor.adapter.inventory

import android.app.Activity
import android.view.View
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerWithTitleAndFooterAdapterContext
import com.quatador.kakutor.adapter.RecyclerWithTitleFooterViewHolder
import com.quatador.kakutor.app.SPManager
import com.quatador.kakutor.databinding.ItemListGoodsHistoryBinding
import com.quatador.kakutor.model.GoodsHistoryModel
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ResourceUtil
import com.quatador.kakutor.util.ServerOffsetZone

class WarehouseGoodsHistoryAdapter(
    activity: Activity,
    private val objects: List<GoodsHistoryModel>,
    private val type: String,
    private val onItemSelectedListener: (String, String, Int) -> Unit
) :
    RecyclerWithTitleAndFooterAdapterContext<WarehouseGoodsHistoryAdapter.GoodsHistoryHolder>(
        activity
    ) {

    private val layoutRes = R.layout.item_list_goods_history

    override fun getLayoutRes(): Int = layoutRes

    override fun onBindView(holder: GoodsHistoryHolder, position: Int) {
        holder.setContentValues(objects[position])
    }

    override fun buildViewHolder(view: View, viewType: Int): GoodsHistoryHolder =
        GoodsHistoryHolder(view, viewType)

    override fun getObjectCount(): Int = objects.size

    /**
     * One position beyond the list is reserved for the footer, so an empty list still yields a
     * count of 1.
     */
    override fun getItemCount(): Int = getObjectCount() + 1

    // The last position is the footer (type 2), all others are normal items (type 0)
    override fun getItemViewType(position: Int): Int {
        // With three objects, itemCount is 4, so position 3 gets type 2 and positions 0 to 2 get
        // type 0; with no objects, position 0 is the footer.
        return when (position) {
            itemCount - 1 -> 2
            else -> 0
        }
    }

    inner class GoodsHistoryHolder(view: View, type: Int) :
        RecyclerWithTitleFooterViewHolder(view, type) {

        private lateinit var _binding: ItemListGoodsHistoryBinding

        /**
         * Only type 0 holders bind the row layout; for any other type the binding stays
         * uninitialised, so it may only be read behind the same viewType check.
         */
        init {
            if (viewType == 0) {
                _binding = ItemListGoodsHistoryBinding.bind(this.itemView)
            }
        }

        fun setContentValues(model: GoodsHistoryModel) {
            if (viewType == 0) {
                // Reads adapterPosition at tap time, so it reports the holder's current position
                // rather than the one at bind; stock adjustments and opening balances ignore taps.
                _binding.containerView.setOnClickListener {
                    if (model.category != "STOCK_ADJUSTMENT" && model.category != "OPENING_BALANCE")
                        onItemSelectedListener(
                            model.id,
                            model.module,
                            adapterPosition
                        )
                }

                val stockAfterBuilder = StringBuilder()

                _binding.transactionNumber.text = model.transactionNumber
                _binding.transactionType.text = model.moduleDesc

                // Category is tested before stock type, so a stock adjustment is blue with no sign
                // even if its stock type is INCREASE; an INCREASE of 5 becomes "+ ", the formatted
                // 5 and a trailing space, in green.
                val stockColor = when {
                    model.category == "STOCK_ADJUSTMENT" -> {
                        R.color.blue_100
                    }
                    model.stockType == "INCREASE" -> {
                        stockAfterBuilder.append("+ ")
                        R.color.green_80
                    }
                    model.stockType == "DECREASE" -> {
                        stockAfterBuilder.append("- ")
                        R.color.red_80
                    }
                    else -> R.color.text_primary
                }
                stockAfterBuilder.append("${FormatterUtil.toSeparateDecimalNumber(model.stock.toDouble())} ")

                // Arrow and previous stock appear together only for stock adjustments, reading as
                // before, arrow, after.
                _binding.imgArrow.visibility =
                    if (model.category == "STOCK_ADJUSTMENT") View.VISIBLE else View.GONE
                _binding.tvStockBefore.visibility =
                    if (model.category == "STOCK_ADJUSTMENT") View.VISIBLE else View.GONE
                _binding.tvStockBefore.text =
                    FormatterUtil.toSeparateDecimalNumber(model.prevStock.toDouble())

                _binding.tvStockAfter.apply {
                    this.text = stockAfterBuilder.toString()
                    this.setTextColor(ResourceUtil.getColor(activity, stockColor))
                }

                // Fallback text only: it is overwritten below whenever the transaction date
                // parses.
                _binding.tvStock.text = itemView.context.getString(
                    R.string.dynamic_stock_3,
                    FormatterUtil.toSeparateDecimalNumber(model.stock.toDouble()),
                )

                // Compares the adapter's type, not the holder's view type, hence the qualified
                // this.
                _binding.layoutStock.visibility =
                    if (this@WarehouseGoodsHistoryAdapter.type != "GOODS") {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                val zone =
                    ServerOffsetZone(SPManager(itemView.context).serverOffsetTimeZone)
                // Parses the date, reformats its millis through the server offset zone with the
                // same pattern, then parses that string again; a failure at either parse leaves
                // nCal null and tvStock unchanged.
                val nCal = FormatterUtil.stringToCalendar(
                    model.transactionDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                )?.let {
                    val date = zone.formatFromServer(
                        it.timeInMillis,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    )
                    FormatterUtil.stringToCalendar(
                        date,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    )
                }
                nCal?.let {
                    _binding.tvStock.text = FormatterUtil.dateToShortString(it)
                }
            }
        }
    }
}

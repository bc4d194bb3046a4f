/*
 * Fills a RecyclerView with a short preview of a service cart: a leading spacer, then at most
 * three cart rows, then either a trailing spacer or a footer that calls onShowAllClicked.
 * getItemCount sets how many positions exist, and getItemViewType maps each position to one of
 * four view types. onCreateViewHolder inflates or builds the matching view, and onBindViewHolder
 * fills it. The first cart row created is kept in _itemContainer so that the footer can copy its
 * height. Cart rows read objects shifted back by one position because of the leading spacer.
 */
package com.quatador.kakutor.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.model.table.ServiceCartModel
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ResourceUtil

class RecyclerSalesServiceCartAdapter(
    private val activity: Activity,
    private val objects: MutableList<ServiceCartModel>,
    private val layoutCategory: String,
    private val layoutEditable: Boolean = true,
    private val onEditClicked: ((ServiceCartModel) -> Unit)? = null,
    private val onShowAllClicked: () -> Unit,
) : RecyclerView.Adapter<RecyclerSalesServiceCartAdapter.ItemHolder>() {

    /**
     * Holds the first cart-row view created. It is set only once and never cleared, and the footer
     * branch of onBindViewHolder reads its height.
     */
    private var _itemContainer: View? = null

    /**
     * Looks up only the views of the layout for its type: type 0 fills the cart-row fields, type 3
     * fills only containerFooter, and the spacer types fill none. Reading an unassigned lateinit
     * field throws UninitializedPropertyAccessException.
     */
    inner class ItemHolder(view: View, type: Int) : RecyclerView.ViewHolder(view) {
        lateinit var description: AppTextView
        lateinit var price: AppTextView
        lateinit var discount: AppTextView
        lateinit var totalPrice: AppTextView
        lateinit var btnEdit: ImageView
        lateinit var contentView: View
        lateinit var layoutDiscount: View
        lateinit var containerFooter: LinearLayout

        init {
            when(type) {
                0 -> {
                    description = findView(view, R.id.text_description)
                    price = findView(view, R.id.tv_unit_price)
                    discount = findView(view, R.id.tv_discount)
                    totalPrice = findView(view, R.id.tv_total)
                    btnEdit = findView(view, R.id.btn_action)
                    contentView = findView(view, R.id.container_view)
                    layoutDiscount= findView(view, R.id.layout_discount)
                }
                3 -> {
                    containerFooter = findView(view, R.id.container_footer)
                }
            }
        }

        /**
         * Lets findViewById infer the view class from the property being assigned.
         */
        private fun <T : View?> findView(view: View, id: Int): T {
            return view.findViewById(id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val inflater = LayoutInflater.from(this.activity)
        val view: View = when(viewType) {
            0 -> {
                inflater.inflate(R.layout.item_list_invoice_service_cart, parent, false)
            }
            3 -> {
                inflater.inflate(R.layout.item_list_invoice_cart_view_all, parent, false)
            }
            else -> getAdditionalView()
        }

        // Keeps the first cart row so that the footer can match its height.
        if (_itemContainer == null && viewType == 0) {
            this._itemContainer = view
        }

        // Cart rows are as wide as the screen minus 48dp converted to pixels. The layout params
        // made by inflating against parent are changed in place and then assigned back.
        if (viewType == 0) {
            val margin = 48f;
            val marginPx = ResourceUtil.dipToPixel(this.activity.resources, margin)
            val itemWidth = ResourceUtil.getScreenWidth(this.activity) - marginPx
            val params = view.layoutParams
            params.width = itemWidth
            view.layoutParams = params
        }

        return ItemHolder(view, viewType)
    }

    /**
     * Builds the spacer used for types 1 and 2: a plain View 12dp wide and 0 tall.
     */
    private fun getAdditionalView(): View {
        val view = View(this.activity)
        val width = ResourceUtil.dipToPixel(view.context.resources, 12f)
        val height = ResourceUtil.dipToPixel(view.context.resources, 0f)
        val params = LinearLayout.LayoutParams(width, height)
        view.layoutParams = params

        return view
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        when(getItemViewType(position)) {
            0 -> {
                // Position 0 is the leading spacer, so position 1 shows objects[0].
                val item = objects[position - 1]
                holder.description.text = item.service
                holder.price.text = this.activity.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.doubleToSeparateNumber(item.price.toDouble())
                )

                val discount: Long? = item.discount
                var discountText: String? = null
                // A discount is shown only when the item has one and the category is SERVICE or
                // MONEY_REBATES. An AMOUNT discount is formatted as currency and any other type as
                // a percentage.
                if (discount != null && (
                    this.layoutCategory == "SERVICE" ||
                    this.layoutCategory == "MONEY_REBATES"
                )) {
                    val discountStringRes = if (item.discountType == "AMOUNT") {
                        R.string.dynamic_currency
                    } else {
                        R.string.dynamic_percentage
                    }
                    discountText = this.activity.getString(
                        discountStringRes,
                        FormatterUtil.longToSeparateNumber(discount)
                    )
                }

                if (discountText != null) {
                    holder.discount.text = discountText
                    holder.layoutDiscount.visibility = View.VISIBLE
                } else holder.layoutDiscount.visibility = View.GONE

                holder.totalPrice.text = this.activity.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.longToSeparateNumber(item.totalPrice)
                )

                // When the list is editable, tapping the edit button passes this row's item to
                // onEditClicked; with no callback, the tap does nothing. Otherwise the button is
                // hidden.
                if (this.layoutEditable) {
                    holder.btnEdit.setOnClickListener {
                        onEditClicked?.invoke(item)
                    }
                } else holder.btnEdit.visibility = View.GONE
            }
            3 -> {
                // The footer is 128dp wide with a 16dp end margin and takes the saved cart row's
                // current height. If no cart row has been created yet, the footer keeps its
                // inflated layout params.
                if (this._itemContainer != null) {
                    val footerWidth = ResourceUtil.dipToPixel(this.activity.resources, 128f)
                    val params = LinearLayout.LayoutParams(footerWidth, this._itemContainer!!.height )
                    params.marginEnd = ResourceUtil.dipToPixel(this.activity.resources, 16f)

                    holder.containerFooter.layoutParams = params
                }

                holder.containerFooter.setOnClickListener {
                    onShowAllClicked.invoke()
                }
            }
            1 -> { }
        }
    }

    /**
     * Caps the list at five positions. With 6 items the count is 6 - (6 - 3) + 2 = 5: a spacer,
     * three rows and the footer. With 2 items it is 2 + 2 = 4. An empty cart shows nothing, not
     * even the spacers.
     */
    override fun getItemCount(): Int = when {
        objects.isNotEmpty() -> {
            if (objects.size > 3) {
                objects.size - (objects.size - 3) + 2
            } else {
                objects.size + 2
            }
        }
        else -> 0
    }

    // 0: cart item, 1: leading spacer, 2: trailing spacer, 3: "view all" footer
    override fun getItemViewType(position: Int): Int {
        return when(position) {
            0 -> 1
            // The last position is a trailing spacer when the count is at most 4, which means one
            // or two items. It is the footer when the count is 5, which means three or more items.
            // With exactly 3 items the count is 5, so the footer follows all three rows.
            this.itemCount - 1 -> {
                when (this.itemCount) {
                    in 0..4 -> 2
                    else -> 3
                }
            }
            else -> 0
        }
    }
}

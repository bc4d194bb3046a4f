/*
 * Shows a cart preview of up to three ProductCartModel rows in a RecyclerView, with a spacer at
 * the front and a trailing slot at the end. getItemCount and getItemViewType turn positions into
 * view types. onCreateViewHolder inflates and sizes the matching view, and onBindViewHolder sends
 * item positions to the goods or service binding in ItemHolder, based on the category given to the
 * constructor. The first item view that is inflated is kept, so the show-all footer can copy its
 * height when it is bound. Taps on the action button and on the footer go back through the
 * constructor callbacks.
 */
package com.quatador.kakutor.adapter.cart

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.constants.InventoryType
import com.quatador.kakutor.databinding.ItemListInvoiceCartViewAllBinding
import com.quatador.kakutor.databinding.ItemListInvoiceProductCartBinding
import com.quatador.kakutor.databinding.ItemListInvoiceServiceCartBinding
import com.quatador.kakutor.model.table.ProductCartModel
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ResourceUtil.dipToPixel
import com.quatador.kakutor.util.ResourceUtil.getScreenWidth

private const val TYPE_ITEM = 0
private const val TYPE_LEADING_SPACER = 1
private const val TYPE_EMPTY = 2
private const val TYPE_SHOW_ALL = 3
/**
 * Limit on item rows. With three or more objects only the first three are shown, and the last slot
 * becomes the show-all footer.
 */
private const val MAX_VISIBLE_ITEMS = 3

/**
 * layoutCategory chooses the goods or service layout and, for goods, which price rows show.
 * layoutActionType is expected to be one of the ACTION_ constants in the companion object.
 */
class CartProductAdapter(
    private val context: Activity,
    private val layoutCategory: String,
    private val objects: List<ProductCartModel>,
    private val layoutActionType: Int = ACTION_NONE,
    private val onActionClicked: ((ProductCartModel) -> Unit)? = null,
    private val onShowAllClicked: () -> Unit,
) :
    RecyclerView.Adapter<CartProductAdapter.ItemHolder>() {
    companion object {
        const val ACTION_NONE = 0
        const val ACTION_DELETE = 1
        const val ACTION_EDIT = 2
    }

    private val _defaultLayout: Int
    /**
     * Stays null until the first TYPE_ITEM view is created. While it is null, setItemLast leaves
     * the footer's layout params as they are.
     */
    private var _defaultItemContainer: View? = null

    /**
     * Every category other than "SERVICE", including "GOODS_RETURN" and "GOODS_REBATES", uses the
     * goods layout and the goods binding.
     */
    private val inventoryType = if (layoutCategory == "SERVICE") {
        InventoryType.SERVICE
    } else {
        InventoryType.GOODS
    }

    init {
        when (inventoryType) {
            InventoryType.SERVICE -> {
                _defaultLayout = R.layout.item_list_invoice_service_cart
            }

            else -> {
                _defaultLayout = R.layout.item_list_invoice_product_cart
            }
        }
    }

    inner class ItemHolder(view: View, val viewType: Int) : RecyclerView.ViewHolder(view) {

        fun setupProductItem(item: ProductCartModel) {
            with(ItemListInvoiceProductCartBinding.bind(itemView)) {

                // Only the rows are hidden; their text views are still filled in below.
                if (layoutCategory == "GOODS_REBATES") {
                    layoutUnitPrice.visibility = View.GONE
                    layoutTotalWithDiscount.visibility = View.GONE
                }

                tvProductName.text = item.productName
                tvProductCode.text = item.productCode
                tvWarehouse.text = item.warehouseName
                tvQuantity.text = FormatterUtil.doubleToSeparateNumber(item.qty)
                tvUnit.text = item.unit
                tvUnitPrice.text =
                    context.getString(
                        R.string.dynamic_currency,
                        FormatterUtil.doubleToSeparateNumber(item.unitPrice)
                    )

                // The discount row shows only for "GOODS" and "GOODS_RETURN". A discountType of
                // "AMOUNT" is formatted with the currency string and any other value with the
                // percentage string.
                if (layoutCategory == "GOODS" || layoutCategory == "GOODS_RETURN") {
                    tvDiscount.text =
                        context.getString(
                            if (item.discountType == "AMOUNT") R.string.dynamic_currency else R.string.dynamic_percentage,
                            FormatterUtil.doubleToSeparateNumber(item.discount)
                        )
                } else {
                    layoutDiscount.visibility = View.GONE
                }

                tvTotalPrice.text = context.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.longToSeparateNumber(item.total)
                )

                // ACTION_DELETE shows the trash icon and ACTION_EDIT the edit icon; both pass the
                // bound item to onActionClicked. ACTION_NONE, or any other value, hides the
                // button.
                if (layoutActionType == ACTION_EDIT || layoutActionType == ACTION_DELETE) {
                    if (layoutActionType == ACTION_DELETE) {
                        btnAction.setImageResource(R.drawable.ic_trash_red)
                    } else {
                        btnAction.setImageResource(R.drawable.ic_profile_edit)
                    }
                    btnAction.setOnClickListener {
                        onActionClicked?.invoke(item)
                    }
                } else {
                    btnAction.visibility = View.GONE
                }
            }
        }

        /**
         * Works like setupProductItem but has no warehouse field and shows the discount row for
         * every item, whatever the category.
         */
        fun setupServiceItem(item: ProductCartModel) {
            with(ItemListInvoiceServiceCartBinding.bind(itemView)) {
                tvProductName.text = item.productName
                tvProductCode.text = item.productCode
                tvQuantity.text = FormatterUtil.doubleToSeparateNumber(item.qty)
                tvUnit.text = item.unit
                tvUnitPrice.text =
                    context.getString(
                        R.string.dynamic_currency,
                        FormatterUtil.doubleToSeparateNumber(item.unitPrice)
                    )

                tvDiscount.text =
                    context.getString(
                        if (item.discountType == "AMOUNT") R.string.dynamic_currency else R.string.dynamic_percentage,
                        FormatterUtil.doubleToSeparateNumber(item.discount)
                    )

                tvTotal.text = context.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.longToSeparateNumber(item.total)
                )

                if (layoutActionType == ACTION_EDIT || layoutActionType == ACTION_DELETE) {
                    if (layoutActionType == ACTION_DELETE) {
                        btnAction.setImageResource(R.drawable.ic_trash_red)
                    } else {
                        btnAction.setImageResource(R.drawable.ic_profile_edit)
                    }
                    btnAction.setOnClickListener {
                        onActionClicked?.invoke(item)
                    }
                } else {
                    btnAction.visibility = View.GONE
                }
            }
        }

        /**
         * Does nothing unless this holder was created as TYPE_SHOW_ALL.
         */
        fun setItemLast() {
            if (viewType == TYPE_SHOW_ALL) {
                with(ItemListInvoiceCartViewAllBinding.bind(itemView)) {
                    // The footer is set to 128dp wide and as tall as the first item view when this
                    // runs, with a 16dp end margin, so it matches the height of the item cards.
                    _defaultItemContainer?.let { defaultContainer ->
                        val params = LinearLayout.LayoutParams(
                            context.resources.dipToPixel(128f),
                            defaultContainer.height
                        ).apply {
                            marginEnd = context.resources.dipToPixel(16f)
                        }
                        containerFooter.layoutParams = params
                    }
                    containerFooter.setOnClickListener {
                        onShowAllClicked()
                    }
                }
            }
        }
    }

    /**
     * An item view is set to the screen width minus 48dp. For example, on a 1080px screen where
     * dipToPixel(48f) returns 144, each item is 936px wide.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val inflater = LayoutInflater.from(context)
        // TYPE_LEADING_SPACER and TYPE_EMPTY both fall through to the 12dp spacer view.
        val layout = when (viewType) {
            TYPE_ITEM -> inflater.inflate(_defaultLayout, parent, false)
            TYPE_SHOW_ALL -> inflater.inflate(R.layout.item_list_invoice_cart_view_all, parent, false)
            else -> getAdditionalView()
        }

        // Only the first item view is stored; later inflations leave the stored view unchanged.
        if (_defaultItemContainer == null && viewType == TYPE_ITEM) {
            _defaultItemContainer = layout
        }

        if (viewType == TYPE_ITEM) {
            val marginWidth = context.resources.dipToPixel(48f)
            val screenWidth = context.getScreenWidth()
            val dynamicWidth = screenWidth - marginWidth

            layout.apply {
                updateLayoutParams {
                    width = dynamicWidth
                }
            }
        }

        return ItemHolder(layout, viewType)
    }

    /**
     * TYPE_EMPTY positions match no branch here and are not bound.
     */
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_LEADING_SPACER -> return
            TYPE_ITEM -> {
                // Position 0 is the leading spacer, so positions 1 to 3 map to objects 0 to 2.
                val item = objects[position - 1]
                when (inventoryType) {
                    InventoryType.SERVICE -> {
                        holder.setupServiceItem(item)
                    }

                    else -> {
                        holder.setupProductItem(item)
                    }
                }

            }

            TYPE_SHOW_ALL -> {
                holder.setItemLast()
            }
        }
    }

    /**
     * The count is min(size, 3) plus two slots, one for the leading spacer and one for the
     * trailing slot. An empty list gives 0, so not even the spacer is shown.
     */
    override fun getItemCount(): Int {
        return if (objects.isNotEmpty()) {
            if (objects.size > MAX_VISIBLE_ITEMS) {
                MAX_VISIBLE_ITEMS + 2
            } else {
                objects.size + 2
            }
        } else {
            0
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> TYPE_LEADING_SPACER
            // For two objects the count is 4, so the last position, 3, is TYPE_EMPTY. For five
            // objects the count is 5, so position 4 is TYPE_SHOW_ALL. Exactly three objects also
            // gives a count of 5 and so shows the footer.
            position == itemCount - 1 -> {
                if (itemCount < MAX_VISIBLE_ITEMS + 2)
                    TYPE_EMPTY // To simulate padding on last item
                else TYPE_SHOW_ALL
            }

            else -> TYPE_ITEM
        }
    }

    /**
     * Fungsi ini digunakan untuk mengatasi gap besar yang dihasilkan dari padding RecyclerView.
     * Hal ini diperlukan karena lebar Item saat ini dihitung ulang secara dinamis.
     */
    private fun getAdditionalView(): View {
        // A view 12dp wide with zero height. It is used for both the leading spacer and the empty
        // trailing slot.
        return View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                context.resources.dipToPixel(12f),
                context.resources.dipToPixel(0f),
            )
        }
    }
}

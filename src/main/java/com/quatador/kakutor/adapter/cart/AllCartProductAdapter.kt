/*
 * Binds cart lines to RecyclerView cards, choosing the service or goods card layout once from the
 * category string, and supports an optional multi-select mode. In edit mode, a long press while
 * the state is default adds that card's position to a shared selection set, switches layoutState
 * to multi-select and reports it. Later taps add or remove positions in the set and report the
 * count. Setting layoutState back to default empties the set and rebinds every row, and
 * getSelectedItems maps the stored positions back to list items.
 */
package com.quatador.kakutor.adapter.cart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.constants.InventoryType
import com.quatador.kakutor.constants.LayoutState
import com.quatador.kakutor.databinding.ItemListInvoiceAllCartProductBinding
import com.quatador.kakutor.databinding.ItemListInvoiceAllCartServiceBinding
import com.quatador.kakutor.model.table.ProductCartModel
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ResourceUtil

/**
 * layoutActionType decides both the action button icon and whether selection listeners are
 * attached; any value other than ACTION_DELETE or ACTION_EDIT hides the button.
 */
class AllCartProductAdapter(
    private var context: Context,
    private var objects: List<ProductCartModel>,
    private val layoutCategory: String,
    private val layoutActionType: Int = ACTION_NONE,
    private val onActionClicked: (ProductCartModel) -> Unit,
    private val onLayoutStateChanged: (LayoutState) -> Unit,
    private val onSelectedChanged: (Int) -> Unit
) : RecyclerView.Adapter<AllCartProductAdapter.ItemHolder>() {
    /**
     * Only ACTION_EDIT enables long-press selection; ACTION_DELETE just wires the trash button to
     * onActionClicked.
     */
    companion object {
        const val ACTION_NONE = 0
        const val ACTION_DELETE = 1
        const val ACTION_EDIT = 2
    }

    /**
     * Holds adapter positions, not items; as a set, a position is kept once however often it is
     * added, and mutableSetOf keeps insertion order, which getSelectedItems relies on for its
     * output order.
     */
    private val _selectedSets = mutableSetOf<Int>()
    /**
     * Only the exact string "SERVICE" selects the service type; "GOODS", "GOODS_RETURN" and any
     * unknown value all fall back to goods.
     */
    private val inventoryType: InventoryType =
        if (layoutCategory == "SERVICE") InventoryType.SERVICE else InventoryType.GOODS
    // Layout item view
    private val layoutResource: Int = when (inventoryType) {
        InventoryType.SERVICE -> R.layout.item_list_invoice_all_cart_service
        else -> R.layout.item_list_invoice_all_cart_product
    }

    // Set the layout adapter state
    var layoutState: LayoutState = LayoutState.STATE_DEFAULT
        set(value) {
            // Every assignment, even of the same value, runs the steps below, so each write costs
            // a full rebind.
            field = value

            // If changed to default, reset the selection sets
            if (value == LayoutState.STATE_DEFAULT)
                // Clearing here means leaving multi-select drops all selections, so
                // getSelectedItems must be read before resetting the state.
                _selectedSets.clear()

            // The full rebind lets every visible card redraw its background from the current set.
            notifyDataSetChanged()
        }

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Fills the goods card; position is the value onBindViewHolder passed in, and the click
         * lambdas capture it at bind time.
         */
        fun setupProductItem(item: ProductCartModel, position: Int) {
            ItemListInvoiceAllCartProductBinding.bind(itemView).apply {
                // Set product card information
                tvProductName.text = item.productName
                tvProductCode.text = item.productCode
                tvUnit.text = item.unit
                tvWarehouse.text = item.warehouseName
                tvQuantity.text = FormatterUtil.longToSeparateNumber(item.qty)
                tvUnitPrice.text = context.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.longToSeparateNumber(item.unitPrice)
                )

                // Setup layout discount visibility based on layout category
                val discText: String? = when (layoutCategory) {
                    "GOODS",
                    "GOODS_RETURN" -> {
                        // Type "AMOUNT" formats the discount through the currency string, any
                        // other type through the percentage string; for example type "PERCENT"
                        // with discount 10 goes to dynamic_percentage with the formatted 10.
                        val stringRes =
                            if (item.discountType == "AMOUNT") R.string.dynamic_currency
                            else R.string.dynamic_percentage
                        context.getString(
                            stringRes, FormatterUtil.longToSeparateNumber(item.discount)
                        )
                    }

                    else -> {
                        null
                    }
                }
                // A null text, which any category other than "GOODS" or "GOODS_RETURN" produces,
                // hides the whole discount block instead of showing an empty value.
                if (discText != null) tvDiscount.text = discText
                else layoutDiscount.visibility = View.GONE

                // Set product card total price
                tvTotalPrice.text = context.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.longToSeparateNumber(item.total)
                )

                // Set button action behaviour
                when (layoutActionType) {
                    ACTION_DELETE -> {
                        btnAction.setImageResource(R.drawable.ic_trash_red)
                        btnAction.setOnClickListener { onActionClicked(item) }
                    }

                    ACTION_EDIT -> {
                        // setup button menu
                        btnAction.setImageResource(R.drawable.ic_profile_edit)
                        btnAction.setOnClickListener { onActionClicked(item) }

                        // set listener when view is long clicked and layout state is default
                        containerView.setOnLongClickListener {
                            // Selection can only start from the default state; once in
                            // multi-select, the long press is left unconsumed.
                            if (layoutState == LayoutState.STATE_DEFAULT) {
                                // add the long clicked view
                                _selectedSets.add(position)
                                // Setting layoutState just below calls the setter, which follows
                                // this single-row refresh with a full notifyDataSetChanged.
                                notifyItemChanged(position)

                                // setup the layout state
                                layoutState = LayoutState.STATE_MULTI_SELECT

                                // call the layout state callback
                                onLayoutStateChanged(layoutState)
                                true
                            } else
                                false // return false to keep propagating the event
                        }

                        // set listener when view is clicked and layout state is multi select
                        containerView.setOnClickListener {
                            // In the default state taps do nothing here. Example: with {2}
                            // selected, tapping row 2 leaves {} and reports 0; tapping row 5 then
                            // gives {5} and reports 1. The state stays multi-select even when the
                            // count reaches 0.
                            if (layoutState == LayoutState.STATE_MULTI_SELECT) {
                                // if selection sets contains layout position then remove it, otherwise add it
                                if (_selectedSets.contains(element = position)) _selectedSets.remove(
                                    element = position
                                )
                                else _selectedSets.add(element = position)

                                // update the changed layout item position
                                notifyItemChanged(position)

                                // trigger the selected changed listener
                                onSelectedChanged(_selectedSets.size)
                            }
                        }

                        // add background selection based on selected sets
                        setBackgroundColor(
                            view = containerView,
                            pos = position
                        )
                    }

                    else ->
                        btnAction.visibility = View.GONE
                }

            }
        }

        /**
         * Fills the service card, which always shows a discount because it has no category check;
         * its listeners read layoutPosition when the event fires rather than a position fixed at
         * bind.
         */
        fun setupServiceItem(item: ProductCartModel) {
            ItemListInvoiceAllCartServiceBinding.bind(itemView).apply {
                tvProductName.text = item.productName
                tvProductCode.text = item.productCode
                tvQuantity.text = FormatterUtil.longToSeparateNumber(item.qty)
                tvUnit.text = item.unit
                tvUnitPrice.text = context.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.longToSeparateNumber(item.unitPrice)
                )
                // Same rule as the goods card: "AMOUNT" uses the currency string, anything else
                // the percentage string.
                val discStringRes = if (item.discountType == "AMOUNT")
                    R.string.dynamic_currency
                else
                    R.string.dynamic_percentage
                tvDiscount.text = context.getString(
                    discStringRes,
                    FormatterUtil.longToSeparateNumber(item.discount)
                )
                tvTotal.text = context.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.longToSeparateNumber(item.total)
                )
                when (layoutActionType) {
                    ACTION_DELETE -> {
                        // setup button action
                        btnAction.setImageResource(R.drawable.ic_trash_red)
                        btnAction.setOnClickListener { onActionClicked(item) }
                    }

                    ACTION_EDIT -> {
                        // setup button action
                        btnAction.setImageResource(R.drawable.ic_profile_edit)
                        btnAction.setOnClickListener { onActionClicked(item) }

                        // set listener when view is long clicked and layout state is default
                        containerView.setOnLongClickListener {
                            if (layoutState == LayoutState.STATE_DEFAULT) {
                                // The first selected card is reported only through
                                // onLayoutStateChanged; onSelectedChanged is first called on a
                                // later tap.
                                _selectedSets.add(element = layoutPosition)
                                notifyItemChanged(layoutPosition)
                                layoutState = LayoutState.STATE_MULTI_SELECT
                                onLayoutStateChanged(layoutState)
                                true
                            } else
                                false
                        }

                        // set listener when view is clicked and layout state is multi select
                        containerView.setOnClickListener {
                            if (layoutState == LayoutState.STATE_MULTI_SELECT) {
                                // if selection sets contains layout position then remove it, otherwise add it
                                if (_selectedSets.contains(element = layoutPosition)) _selectedSets.remove(
                                    element = layoutPosition
                                )
                                else _selectedSets.add(element = layoutPosition)

                                // update the changed layout item position
                                notifyItemChanged(layoutPosition)

                                // trigger the selected changed listener
                                onSelectedChanged(_selectedSets.size)
                            }
                        }

                        // add background selection based on selected sets
                        setBackgroundColor(
                            view = containerView,
                            pos = layoutPosition
                        )
                    }

                    else ->
                        btnAction.visibility = View.GONE
                }

            }
        }
    }

    /**
     * Every holder is inflated from the one layout chosen at construction, so viewType plays no
     * part.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        LayoutInflater.from(context).inflate(layoutResource, parent, false).run {
            ItemHolder(view = this)
        }

    /**
     * Dispatches on the inventory type fixed at construction, so the binding class always matches
     * the layout inflated in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = objects[position]
        when (inventoryType) {
            InventoryType.SERVICE -> holder.setupServiceItem(item = item)
            else -> holder.setupProductItem(item = item, position = position)
        }
    }

    override fun getItemCount(): Int = objects.size

    /**
     * Builds a new list by looking up each stored position in objects, in the order the positions
     * were added; every stored position must be below objects.size or the lookup throws.
     */
    fun getSelectedItems(): List<ProductCartModel> =
        mutableListOf<ProductCartModel>().apply {
            _selectedSets.forEach { add(objects[it]) }
        }

    /**
     * Runs on each edit-mode bind and sets one of the two drawables either way, so a recycled view
     * never keeps the highlight of the row it showed before.
     */
    private fun setBackgroundColor(view: View, pos: Int) {
        // Change background color based on selected sets
        if (_selectedSets.contains(element = pos))
            view.background = ResourceUtil.getDrawable(
                context = context,
                id = R.drawable.bg_card_blue_rounded_selected
            )
        else
            view.background =
                ResourceUtil.getDrawable(context = context, id = R.drawable.bg_card_blue_rounded)
    }
}

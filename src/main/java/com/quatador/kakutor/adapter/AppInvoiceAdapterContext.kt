/*
 * Base RecyclerView adapter for invoice lists that places the data rows between a leading title
 * row showing totalData and a trailing progress row, so adapter position p maps to objects[p - 1].
 * Subclasses supply the data-row layout and fill those rows in onBindView, while this class
 * attaches click handling and background tint first. A long press in default state adds that row
 * to the shared selectedPositions set and switches layoutState to multi-select, after which taps
 * toggle positions and report the count. Setting layoutState back to default clears the selection
 * and rebinds every row.
 */
package com.quatador.kakutor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.constants.LayoutState
import com.quatador.kakutor.model.InvoiceModel
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ResourceUtil
import java.util.Calendar

// View types: 1 is the title row with the data count, 2 is the trailing progress row, 0 is a data row.
abstract class AppInvoiceAdapterContext(
    val context: Context,
    val objects: List<InvoiceModel>,
    val isStateChangeable: Boolean = true,
    val onLayoutStateChanged: (LayoutState) -> Unit,
    val onItemCountChanged: (Int) -> Unit,
    val onItemDetailSelected: (InvoiceModel) -> Unit,
) : RecyclerView.Adapter<AppInvoiceAdapterContext.InvoiceHolder>() {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Stores adapter positions, not object indexes, so readers subtract one for the title row; it
     * is emptied only when layoutState returns to default.
     */
    private val selectedPositions: MutableSet<Int> = mutableSetOf()
    /**
     * Taken from the most recently bound progress row so isProgressVisible can show or hide it
     * without a rebind; it stays null until that row is first bound.
     */
    private var progressView: ProgressBar? = null

    /**
     * The setter rebinds every row, which re-applies each row's background from the current
     * selection.
     */
    var layoutState: LayoutState = LayoutState.STATE_DEFAULT
        set(value) {
            field = value

            if (field == LayoutState.STATE_DEFAULT) {
                selectedPositions.clear()
            }

            notifyDataSetChanged()
        }

    /**
     * Stores the flag for later binds and also applies it at once if the progress row has already
     * been bound.
     */
    var isProgressVisible: Boolean = false
        set(value) {
            field = value

            progressView?.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Shown in the title row as totalData followed by totalSuffix, e.g. 12 and "Item" give "12
     * Item".
     */
    var totalData: Long = 0L

    var totalSuffix: String = "Item"

    /**
     * Each holder looks up only the view for its own type, so progressBar is initialized only for
     * type 2 and title only for type 1; reading the other property throws
     * UninitializedPropertyAccessException.
     */
    inner class InvoiceHolder(view: View, viewType: Int) : RecyclerView.ViewHolder(view) {

        lateinit var progressBar: ProgressBar

        lateinit var title: AppTextView

        init {
            when (viewType) {
                2 -> {
                    progressBar = itemView.findViewById<ProgressBar>(R.id.progress_circular)
                }
                1 -> {
                    title = itemView.findViewById<AppTextView>(R.id.txt_title)
                }
            }
        }

    }

    /**
     * Layout inflated for data rows (type 0) only; title and progress rows use fixed layouts.
     */
    @get:LayoutRes
    abstract val layoutRes: Int

    /**
     * Called for data rows after listeners and background are set; position is the adapter
     * position, so the matching object is objects[position - 1].
     */
    abstract fun onBindView(holder: InvoiceHolder, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceHolder {
        val view = when (viewType) {
            1 -> layoutInflater.inflate(R.layout.item_list_title_data_count, parent, false)
            2 -> layoutInflater.inflate(
                R.layout.item_list_last_with_progress_bar,
                parent,
                false
            )
            else -> layoutInflater.inflate(layoutRes, parent, false)
        }

        return InvoiceHolder(view, viewType)
    }

    override fun onBindViewHolder(holder: InvoiceHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                val text = "$totalData $totalSuffix"
                holder.title.text = text
            }
            2 -> {
                progressView = holder.progressBar
                holder.progressBar.visibility = if (isProgressVisible) View.VISIBLE else View.GONE
            }
            else -> {
                // Listeners capture the position from this bind, so they act on that position
                // until the row is rebound.
                holder.itemView.setOnLongClickListener {
                    if (!isStateChangeable) {
                        return@setOnLongClickListener false
                    }

                    // Only the default state can start selection; returning false leaves the long
                    // press unconsumed.
                    return@setOnLongClickListener if (layoutState == LayoutState.STATE_DEFAULT) {
                        selectedPositions.add(position)
                        notifyItemChanged(position)

                        // The selection is added before the state change, so the setter keeps it
                        // because the new value is not default.
                        layoutState = LayoutState.STATE_MULTI_SELECT
                        onLayoutStateChanged.invoke(layoutState)
                        onItemCountChanged.invoke(selectedPositions.size)
                        true
                    } else {
                        false
                    }
                }

                holder.itemView.setOnClickListener {
                    // Toggles membership, e.g. a selection of {1, 3} becomes {1} after a tap on
                    // position 3 and the count reported is 1.
                    if (layoutState == LayoutState.STATE_MULTI_SELECT) {
                        if (selectedPositions.contains(position)) {
                            selectedPositions.remove(position)
                        } else {
                            selectedPositions.add(position)
                        }

                        notifyItemChanged(position)
                        onItemCountChanged.invoke(selectedPositions.size)
                    } else {
                        // Subtracts one to skip the title row at position 0.
                        onItemDetailSelected(objects[position - 1])
                    }
                }

                setBackgroundColor(holder.itemView, position)

                onBindView(holder, position)
            }
        }
    }

    /**
     * Two extra rows, title and progress, so an empty list still gives two rows: title at 0 and
     * progress at 1.
     */
    override fun getItemCount(): Int = objects.size.plus(2)

    /**
     * With three objects itemCount is 5, so position 0 is type 1, position 4 is type 2 and
     * positions 1 to 3 are type 0; itemCount is at least 2, so the first two cases never collide.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 1
            this.itemCount - 1 -> 2
            else -> 0
        }
    }

    /**
     * Ids follow the set's iteration order, and objects whose id is null are skipped.
     */
    fun getSelectedItemIds(): List<String> {
        val ids = mutableListOf<String>()
        for (pos in selectedPositions) {
            objects[pos - 1].id?.let { ids.add(it) }
        }
        return ids
    }

    /**
     * Selected rows get the blue_10 tint and others white, so a rebind after a toggle shows the
     * new state.
     */
    private fun setBackgroundColor(view: View, pos: Int) {
        val colorRes = if (selectedPositions.contains(pos)) {
            R.color.blue_10
        } else {
            R.color.white
        }


        view.setBackgroundColor(ResourceUtil.getColor(context, colorRes))
    }

    /**
     * Status matching ignores case, and any unrecognized value gets the draft styling.
     */
    fun setStatus(view: AppTextView, status: String) {
        val drawableRes: Int
        val textColor: Int
        when {
            status.equals("UNPAID", true) -> {
                drawableRes = R.drawable.bg_invoice_status_unpaid
                textColor = R.color.orange_80
            }
            status.equals("PART_PAID", true) -> {
                drawableRes = R.drawable.bg_blue_20_fill_with_corner
                textColor = R.color.blue_80
            }
            status.equals("PAID", true) -> {
                drawableRes = R.drawable.bg_invoice_status_paid
                textColor = R.color.green_80
            }
            status.equals("OVERDUE", true) -> {
                drawableRes = R.drawable.bg_invoice_status_overdue
                textColor = R.color.red_80
            }
            else -> {
                drawableRes = R.drawable.bg_invoice_status_draft
                textColor = R.color.grey_100
            }
        }
        view.setBackgroundResource(drawableRes)
        view.setTextColor(ResourceUtil.getColor(context, textColor))
    }

    /**
     * Returns whole days from now until the parsed date, negative once it has passed, or null when
     * date is null or parsing yields null.
     */
    fun getDueDateByDay(date: String?): Int? {
        return if (date != null) {
            FormatterUtil.stringToCalendar(date, "yyyy-MM-dd")?.timeInMillis
                ?.let { millisToDay(it.minus(Calendar.getInstance().timeInMillis)) }
        } else null
    }

    /**
     * toDays truncates toward zero, e.g. 36 hours ahead gives 1 and 12 hours past gives 0.
     */
    private fun millisToDay(value: Long): Int {
        return java.util.concurrent.TimeUnit.MILLISECONDS
            .toDays(value).toInt()
    }

}

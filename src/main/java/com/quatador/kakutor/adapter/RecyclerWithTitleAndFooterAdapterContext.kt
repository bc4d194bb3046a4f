package com.quatador.kakutor.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R

// View types: 1 is the title row with the data count, 2 is the trailing progress row, others are data rows.
abstract class RecyclerWithTitleAndFooterAdapterContext<VH : RecyclerWithTitleFooterViewHolder>(
    val activity: Activity,
    private val withTitle: Boolean = true,
    private val withFooter: Boolean = true
) : RecyclerView.Adapter<VH>() {

    private var progressView: ProgressBar? = null

    /**
     * Only the most recently bound footer is updated; a footer bound later takes the flag then.
     * The set/is functions below are the same values for callers that use that form.
     */
    @set:JvmName("progressVisibleValue")
    var progressVisible: Boolean = false
        set(value) {
            field = value
            progressView?.visibility = if (value) View.VISIBLE else View.GONE
        }

    @set:JvmName("totalDataValue")
    var totalData: Long = 0L

    @set:JvmName("totalDataSuffixValue")
    var totalDataSuffix: String = "Item"

    @LayoutRes
    abstract fun getLayoutRes(): Int

    abstract fun getObjectCount(): Int

    abstract fun buildViewHolder(view: View, viewType: Int): VH

    /**
     * With the title row, data rows start at position 1.
     */
    abstract fun onBindView(holder: VH, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val layout = when (viewType) {
            1 -> R.layout.item_list_title_data_count
            2 -> R.layout.item_list_last_with_progress_bar
            else -> getLayoutRes()
        }
        return buildViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false), viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        when (getItemViewType(position)) {
            1 -> holder.setTitle("$totalData $totalDataSuffix")
            2 -> {
                progressView = holder.getProgressView()
                progressView?.visibility = if (progressVisible) View.VISIBLE else View.GONE
            }
            else -> onBindView(holder, position)
        }
    }

    override fun getItemCount(): Int =
        getObjectCount() + (if (withTitle) 1 else 0) + (if (withFooter) 1 else 0)

    override fun getItemViewType(position: Int): Int {
        return when {
            withTitle && position == 0 -> 1
            withFooter && position == itemCount - 1 -> 2
            else -> 0
        }
    }

    fun isProgressVisible(): Boolean = progressVisible

    fun setProgressVisible(visible: Boolean) {
        progressVisible = visible
    }

    fun setTotalData(total: Long) {
        totalData = total
    }

    fun setTotalDataSuffix(suffix: String) {
        totalDataSuffix = suffix
    }

    /**
     * Width left on the screen for a view after the given sizes (margins, neighbouring views), in
     * pixels.
     */
    fun getDynamicViewSize(vararg sizes: Int): Int =
        activity.resources.displayMetrics.widthPixels - sizes.sum()
}

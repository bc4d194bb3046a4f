/*
 * Builds and styles Android views in code, with no state of its own. It inflates layouts, creates
 * Material chips, and makes spacer and divider views whose dp sizes are turned into pixels by
 * ResourceUtil.dipToPixel. It also makes small label text views and fills chart legend rows
 * through a view binding. setChipFilterState and setChipStateDisable work as a pair: the first
 * sets checked or unchecked colours and enables the chip again, and the second sets grey colours
 * and disables it.
 */
package com.quatador.kakutor.util

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import com.google.android.material.chip.Chip
import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.databinding.CardItemChartLegendBinding

object ViewUtil {

    /** Helper umum untuk inflate View/ViewGroup dari LayoutRes */
    fun inflate(
        context: Context,
        @LayoutRes layoutRes: Int,
        parent: ViewGroup? = null,
        attachedToRoot: Boolean = false
    ): View =
        LayoutInflater.from(context).inflate(layoutRes, parent, attachedToRoot)

    /** Buat Chip dari layout view_chip_filter */
    fun createChipFilter(
        activity: Activity,
        parent: ViewGroup? = null,
        attachedToRoot: Boolean = false
    ): Chip =
        inflate(activity, R.layout.view_chip_filter, parent, attachedToRoot) as Chip

    /** Buat Chip dari layout view_chip_small */
    fun createChipSmall(
        activity: Activity,
        parent: ViewGroup? = null,
        attachedToRoot: Boolean = false
    ): Chip =
        inflate(activity, R.layout.view_chip_small, parent, attachedToRoot) as Chip

    /** View kosong untuk padding, ukuran dalam dp */
    fun createViewPadding(context: Context, width: Float = 0F, height: Float = 0F): View {
        // With the default 0 dp for both sizes the view takes no space. The params are
        // LinearLayout params, which a LinearLayout parent uses as they are.
        return View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ResourceUtil.dipToPixel(context.resources, width),
                ResourceUtil.dipToPixel(context.resources, height)
            )
        }
    }

    /** Mengatur state chip filter aktif atau tidak aktif */
    fun setChipFilterState(context: Context, chip: Chip, label: String?, checked: Boolean) {
        // A null or empty label keeps the chip's current text, so callers can change the state
        // without passing the label again.
        if (!label.isNullOrEmpty()) chip.text = label
        // Enabling here undoes setChipStateDisable, so calling this method brings a disabled chip
        // back.
        chip.isEnabled = true
        // Checked gives a blue fill and border with white text and icon. Unchecked gives a white
        // fill, a grey border and darker grey text and icon.
        if (checked) {
            chip.setChipBackgroundColorResource(R.color.blue_80)
            chip.setChipStrokeColorResource(R.color.blue_80)
            // setTextColor needs a colour value that is already resolved, not a resource id, so
            // the colour is looked up first through ResourceUtil.getColor.
            chip.setTextColor(ResourceUtil.getColor(context, R.color.white))
            chip.setChipIconTintResource(R.color.white)
        } else {
            chip.setChipBackgroundColorResource(R.color.white)
            chip.setChipStrokeColorResource(R.color.grey_60)
            chip.setTextColor(ResourceUtil.getColor(context, R.color.grey_100))
            chip.setChipIconTintResource(R.color.grey_100)
        }
    }

    /** Mengatur chip ke state disabled */
    fun setChipStateDisable(context: Context, chip: Chip) {
        // The label is left as it is. Only setChipFilterState turns isEnabled back on.
        chip.setChipBackgroundColorResource(R.color.grey_90)
        chip.setChipStrokeColorResource(R.color.white)
        chip.setTextColor(ResourceUtil.getColor(context, R.color.grey_60))
        chip.setChipIconTintResource(R.color.grey_60)
        chip.isEnabled = false
    }

    /**
     * Membuat TextView kecil dengan ukuran text 10, rata tengah dan huruf kapital.
     */
    fun buildSmallTextIndicator(context: Context, text: String): AppTextView {
        return AppTextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Set padding vertical 2dp, align center and uppercase
            val dipToPixel = ResourceUtil.dipToPixel(resources, 2F)
            // Adds 2 dp of padding at the top and bottom and none at the start or end. The
            // relative form follows the layout direction.
            setPaddingRelative(0, dipToPixel, 0, dipToPixel)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            isAllCaps = true
            textSize = 10F
            this.text = text
        }
    }

    /** Membuat item legend chart berisi jumlah, rentang bulan dan nominal */
    fun createChartLegendItem(
        context: Context,
        qty: Int,
        range: String,
        amount: Long,
        background: Int = R.drawable.bg_grey80_rounded_8dp
    ): View {
        // The binding is inflated without a parent, so the root's layout params from the XML are
        // dropped. The caller adds the returned root to a container.
        val binding = CardItemChartLegendBinding.inflate(LayoutInflater.from(context))
        binding.itemContainer.setBackgroundResource(background)
        // qty is widened to Long so it uses the same thousands formatter as amount.
        binding.tvItemQty.text = FormatterUtil.longToSeparateNumber(qty.toLong())
        binding.tvRangeMonth.text = range
        // The formatted amount is put into the dynamic_currency string's placeholder.
        binding.tvItemNominal.text = context.getString(
            R.string.dynamic_currency,
            FormatterUtil.longToSeparateNumber(amount)
        )
        return binding.root
    }

    // Fungsi untuk membuat divider view
    fun createDividerView(context: Context, width: Float, height: Float): View {
        // Works the same way as createViewPadding, but the caller must give both sizes in dp.
        val layoutParams = LinearLayout.LayoutParams(
            ResourceUtil.dipToPixel(context.resources, width),
            ResourceUtil.dipToPixel(context.resources, height)
        )
        return View(context).apply {
            this.layoutParams = layoutParams
        }
    }
}

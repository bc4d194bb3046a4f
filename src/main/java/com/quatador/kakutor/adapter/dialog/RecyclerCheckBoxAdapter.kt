package com.quatador.kakutor.adapter.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.model.SimpleModel

/**
 * Recycler View adapter untuk penggunaan {@link widget/CheckBox}
 * @param objects -list setiap item
 * @param selectedObjects - daftar item yang sudah dipilih ( untuk membedakan mana selection lama dan baru)
 * @param secondary - flag untuk mengubah layout supaya tampilan nya terlihat berbeda (light color)
 * @param dividerSize - panjang tinggi divider
 * @param baseObjects - daftar item dasar, digunakan jika objects adalah hasil kombinasi
 * @param onSelectedChange - callback saat state selection berubah
 * */
class RecyclerCheckBoxAdapter(
    context: Context,
    private val objects: List<SimpleModel>,
    private val selectedObjects: List<SimpleModel>,
    private val secondary: Boolean = false,
    private val dividerSize: Int = 0,
    private val baseObjects: List<SimpleModel>? = null,
    private val onSelectedChange: ( ()->Unit)? = null,
) : RecyclerView.Adapter<RecyclerCheckBoxAdapter.CategoryHolder>() {

    private val layoutInflater = LayoutInflater.from(context)

    // sebagai indicator item mana yang sudah dipilih
    private val selected = mutableSetOf<Int>()

    /**
     * Fill selected from selectedObjects before any bind, so items chosen earlier show as checked
     * and are returned by getSelectedCategories without any user action.
     */
    init {
        setSelectedItem()
    }

    inner class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkView: CheckBox = itemView.findViewById(R.id.check_content)
        val divider = itemView.findViewById<View?>(R.id.divider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryHolder(
        layoutInflater.inflate(
            if (secondary) R.layout.item_filter_category_secondary else R.layout.item_filter_category,
            parent, false
        )
    )

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        // data sekarang
        val model = objects[position]
        // Hubungkan nama kategori ke CheckBox
        holder.checkView.text = model.value

        // Atur listener untuk menanggapi perubahan status CheckBox
        holder.checkView.setOnCheckedChangeListener { buttonView, isChecked ->
            // posisi item di baseObjects jika ada, selain itu posisi adapter
            val indexBase = if (baseObjects != null) baseObjects.indexOf(model) else position

            // indexBase is the key in selected: the baseObjects index when baseObjects is given,
            // so a selection keeps its identity while objects is a filtered or combined list;
            // otherwise it is the adapter position.
            if (isChecked) {
                if (indexBase !in selected) selected.add(indexBase)
            } else {
                selected.remove(indexBase)
            }
            // callback jika state selection berubah
            onSelectedChange?.invoke()
        }

        // The listener is attached before this line, so when the value changes it also updates
        // selected and calls onSelectedChange.
        holder.checkView.isChecked = if (baseObjects != null) baseObjects.indexOf(model) in selected else isItemChecked(position)

        // atur tinggi garis pemisah pada layout secondary
        if (secondary) {
            // The divider may be missing from the layout, and layoutParams may be null; both are
            // null-safe here. The height is in pixels.
            holder.divider?.layoutParams?.apply {
                height = dividerSize
            }
        }
    }

    /**
     * Matches by id only, so a different instance with the same id counts as selected.
     */
    private fun itemWasSelected(item: SimpleModel): Boolean {
        return selectedObjects.any { it.id == item.id }
    }

    // cek item ini dipilih ( selected contains item index)
    private fun isItemChecked(position: Int): Boolean {
        return position in selected
    }

    /**
     * Indices resolve against baseObjects when it is given, otherwise against objects. The order
     * follows insertion into selected, because mutableSetOf keeps insertion order.
     */
    val selectedCategories: List<SimpleModel> get() {
        val baseSelectedData = mutableListOf<SimpleModel>()
        if (baseObjects == null) {
            selected.forEach {
                baseSelectedData.add(objects[it])
            }
        }
        else {
            selected.forEach { index ->
                baseSelectedData.add(baseObjects[index])
            }
        }

        return baseSelectedData
    }

    override fun getItemCount(): Int = objects.size

    /**
     * When baseObjects is given, these are baseObjects indices, not adapter positions.
     */
    fun getSelectedPosition() = selected.toList()

    fun clearSelection() {
        selected.clear()
        // Rebind every row after emptying selected.
        notifyDataSetChanged()
    }

    /**
     * Each item in objects is added or removed by whether it is in selectedObjects; indices of
     * items outside objects are left as they are.
     */
    fun setSelectedItem() {
        if (baseObjects == null) {
            for (i in objects.indices) {
                if (itemWasSelected(objects[i])) selected.add(i)
                else selected.remove(i)
            }
        }
        // jika ada baseObjects, simpan posisi item di baseObjects, bukan posisi saat ini
        else {
            // Stores baseObjects positions: with baseObjects [A, B, C] and objects [C], a selected
            // C is stored as 2.
            for (i in objects.indices) {
                val model = objects[i]
                if (itemWasSelected(model)) selected.add(baseObjects.indexOf(model))
                else selected.remove(baseObjects.indexOf(model))
            }
        }
    }
}

package com.quatador.kakutor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes

/**
 * Fills a LinearLayout with one view per item, for short lists that need no recycling. The views
 * are built when the adapter is created and rebuilt on every notifyDataSetChanged.
 */
abstract class LinearListAdapter<T>(
    private val context: Context,
    private val rootView: LinearLayout,
    private val objects: List<T>
) {

    private val inflater = LayoutInflater.from(context)

    val count: Int
        get() = objects.size

    val allItem: List<T>
        get() = objects

    init {
        notifyDataSetChanged()
    }

    abstract fun getView(rootView: LinearLayout, position: Int): View

    fun getContext(): Context = context

    fun getItem(position: Int): T = objects[position]

    fun getViewInflater(@LayoutRes layout: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        inflater.inflate(layout, root, attachToRoot)

    fun notifyDataSetChanged() {
        rootView.removeAllViews()
        for (position in objects.indices) {
            rootView.addView(getView(rootView, position))
        }
    }
}

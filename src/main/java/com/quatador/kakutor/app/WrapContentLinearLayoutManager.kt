package com.quatador.kakutor.app

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical LinearLayoutManager for lists whose items change while laid out. RecyclerView's
 * "Inconsistency detected" IndexOutOfBoundsException is logged instead of crashing the screen.
 */
class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("WrapContentLinearLayoutManager", "onLayoutChildren", e)
        }
    }
}

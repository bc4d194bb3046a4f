/*
 * Feeds a ViewPager2 from a list of FilterTimeModel, one page per item. Each page is the fragment
 * already stored in that item, not one built here.
 */
package com.quatador.kakutor.adapter.dashboard

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.model.FilterTimeModel

class FilterTimeAdapter(
    private val filterItems: List<FilterTimeModel>,
    fragment: AppFragment
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return filterItems.size
    }

    override fun createFragment(position: Int): Fragment {
        return filterItems[position].fragment
    }
}

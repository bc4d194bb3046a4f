/*
 * Backs a ViewPager2 with fragments registered in order through add, keeping each title at the
 * same index in a parallel list so getTitle(position) matches the page createFragment returns.
 */
package com.quatador.kakutor.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quatador.kakutor.app.AppFragment

class AppViewPagerAdapter(
    fragmentActivity: FragmentActivity,
) : FragmentStateAdapter(fragmentActivity) {

    private val titles: MutableList<String> = mutableListOf()
    private val fragments: MutableList<AppFragment> = mutableListOf()

    override fun getItemCount(): Int = titles.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    /**
     * add sends no change notification, so pages added after the adapter is attached stay hidden
     * until one is sent.
     */
    fun add(title: String, fragment: AppFragment) {
        titles.add(title)
        fragments.add(fragment)
    }

    fun getTitle(position: Int): String {
        return titles[position]
    }

}

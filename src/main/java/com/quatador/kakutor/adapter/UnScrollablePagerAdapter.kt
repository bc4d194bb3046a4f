/*
 * Feeds fragments and their tab titles from two parallel lists to a FragmentPagerAdapter that
 * resumes only the currently shown fragment.
 */
package com.quatador.kakutor.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.quatador.kakutor.app.AppFragment

import java.util.ArrayList

class UnScrollablePagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
    private var mFragments: ArrayList<AppFragment> = ArrayList()
    private var mTitles: ArrayList<String> = ArrayList()

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mTitles[position]
    }

    /**
     * Appending to both lists together keeps fragment i paired with title i, which getItem and
     * getPageTitle rely on. No data-change notification is sent here.
     */
    fun add(fragment: AppFragment, title: String){
        mFragments.add(fragment)
        mTitles.add(title)
    }
}

/*
 * Fragment that shows an optional title above a ViewPager2 of time filter pages, with one tab per
 * filter linked by TabLayoutMediator. The title comes from the arguments bundle built by
 * newInstance, while filterItems is a plain field the caller fills before the view is created.
 * onViewCreated reads both to build the pager, the tabs and their visibility.
 */
package com.quatador.kakutor.ui.home.dashboard.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayoutMediator
import com.quatador.kakutor.adapter.dashboard.FilterTimeAdapter
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.databinding.FragmentFilterTimeBinding
import com.quatador.kakutor.model.FilterTimeModel
import com.quatador.kakutor.util.ViewPagerAnimatorHeight

class FilterTimeFragment : AppFragment() {

    private lateinit var binding: FragmentFilterTimeBinding

    /**
     * Throws when the arguments lack the title, and newInstance always puts one in, empty by
     * default.
     */
    val title: String
        get() = requireArguments().getString(ARG_TITLE) ?: throw IllegalArgumentException("Argument $ARG_TITLE required")

    var filterItems: List<FilterTimeModel> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFilterTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvTitle.text = title
        binding.viewPager.adapter = FilterTimeAdapter(filterItems, this)
        TabLayoutMediator(binding.tabFilterTime, binding.viewPager) { tab, position ->
            tab.text = filterItems[position].title
        }.attach()
        // The tab strip appears only with two or more filters, so with one filter the single page
        // shows without tabs.
        binding.tabFilterTime.visibility = if (filterItems.size > 1) View.VISIBLE else View.GONE

        binding.viewPager.overScrollMode = View.OVER_SCROLL_NEVER
        ViewPagerAnimatorHeight().setViewPager2(binding.viewPager)
    }

    companion object {

        private const val ARG_TITLE = "arg_title"

        /**
         * An empty default title hides tvTitle in onViewCreated.
         */
        fun newInstance(title: String = ""): FilterTimeFragment {
            return FilterTimeFragment().apply {
                arguments = bundleOf(ARG_TITLE to title)
            }
        }
    }

}

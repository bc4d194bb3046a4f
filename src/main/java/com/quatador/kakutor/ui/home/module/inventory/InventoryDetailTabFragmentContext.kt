/*
 * Base fragment for a paged history list. It inflates the list layout and builds a
 * ServerOffsetZone from the offset saved in SPManager. Both load-more scrolling and
 * swipe-to-refresh are wired to the subclass's requestGetData. The two share the page state,
 * queryPageNumber and totalPage: refresh resets the page to 1, and scrolling advances it one page
 * at a time.
 */
package com.quatador.kakutor.ui.home.module.inventory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.app.SPManager
import com.quatador.kakutor.databinding.FragmentHistoryTransactionBinding
import com.quatador.kakutor.util.ResourceUtil
import com.quatador.kakutor.util.ServerOffsetZone

abstract class InventoryDetailTabFragmentContext : AppFragment() {

    var queryStartDate: String? = null
    var queryEndDate: String? = null

    /**
     * Pages are numbered from 1, since a refresh resets to 1.
     */
    var queryPageSize = 25
    var queryPageNumber = 1
    var totalPage = 0

    /**
     * Stays null until onCreateView runs.
     */
    private var _soz: ServerOffsetZone? = null

    lateinit var viewBinding: FragmentHistoryTransactionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        viewBinding = FragmentHistoryTransactionBinding.inflate(inflater, container, false)

        /* SERVER OFFSET ZONE */
        val spManager = SPManager(requireContext())
        val stringTimeZone = spManager.serverOffsetTimeZone
        _soz = ServerOffsetZone(stringTimeZone)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* CONFIGURE LAYOUT MANAGER */
        val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        /* CONFIGURE RECYCLERVIEW */
        viewBinding.rcHistory.apply {
            this.layoutManager = linearLayoutManager
            setupRecyclerViewForPagingData(
                this,
                linearLayoutManager,
                false,
            ) {
                // With totalPage 3, being on page 2 requests page 3, and being on page 3 requests
                // nothing. While totalPage is still 0, no further page is ever requested.
                if (queryPageNumber < totalPage) {
                    queryPageNumber += 1
                    requestGetData()
                }
            }
        }

        /* CONFIGURE SWIPE REFRESH LAYOUT */
        setupSwipeRefreshLayout(viewBinding.swipeRefresh) {
            // The spinner is hidden straight away, not when the new data arrives.
            viewBinding.swipeRefresh.isRefreshing = false
            queryPageNumber = 1
            requestGetData()
        }

    }

    /**
     * Converts the dip sizes to pixels and returns a blank spacer. Its LinearLayout params suit a
     * LinearLayout parent, and the default 0 sizes give an empty view.
     */
    fun buildPaddingView(width: Float = 0f, height: Float = 0f): View {

        val convertWidth = ResourceUtil.dipToPixel(resources, width)
        val convertHeight = ResourceUtil.dipToPixel(resources, height)

        val layoutParams = LinearLayout.LayoutParams(convertWidth, convertHeight)

        val margeView = View(requireContext())
        margeView.layoutParams = layoutParams

        return margeView
    }

    abstract fun requestGetData()

}

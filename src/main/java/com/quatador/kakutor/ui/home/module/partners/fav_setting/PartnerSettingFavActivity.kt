/*
 * Lets the user pick and order favourite partners. The full partner list and the favourites list
 * each have their own adapter, and both share favPartners as the set of starred partners.
 * favPartners says which partners are favourites; refresh copies it into favOrder, the list the
 * favourites adapter shows and drags, and numbers their positions. When the partner list arrives,
 * the view model's current favourites are matched onto it by id. Save sends what favAdapter
 * reports, in the order it holds.
 */
package com.quatador.kakutor.ui.home.module.partners.fav_setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatador.kakutor.adapter.partner.PartnerFavAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.databinding.ActivityPartnerSettingFavBinding
import com.quatador.kakutor.model.response.Partner
import com.quatador.kakutor.ui.home.module.partners.PartnersViewModel
import com.quatador.kakutor.util.ItemMoveCallback

/**
 * Picks favourite partners (the star on each partner) and orders them by dragging. Saving sends
 * the favourites in their order and returns "updated".
 */
class PartnerSettingFavActivity : AppActivity() {
    private lateinit var binding: ActivityPartnerSettingFavBinding
    private val viewModel: PartnersViewModel by viewModelsFactory { PartnersViewModel(appContext) }

    /**
     * Every partner returned by getPartners, shown in rcPartner.
     */
    private val partners = mutableListOf<Partner>()
    /** The favourites as shown; favOrder holds the same partners, with the positions the drag sets. */
    private val favPartners = mutableListOf<Partner>()
    private val favOrder = mutableListOf<Partner>()

    private lateinit var favAdapter: PartnerFavAdapter
    private lateinit var partnerAdapter: PartnerFavAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPartnerSettingFavBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.tvTitle.text = "Mitra Favorit"
        binding.toolbar.btnDismiss.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.layoutBottomAction.tvLabel.isVisible = false
        binding.layoutBottomAction.tvTotal.isVisible = false
        binding.layoutBottomAction.btnCancel.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Both adapters get the same favPartners list, so a star toggled in either one shows in
        // both after refresh.
        favAdapter = PartnerFavAdapter(this, favOrder, favPartners, true, { _, _ -> }) { partner, _ -> toggleFavourite(partner) }
        partnerAdapter = PartnerFavAdapter(this, partners, favPartners, false, { _, _ -> }) { partner, _ -> toggleFavourite(partner) }
        binding.rcFav.layoutManager = LinearLayoutManager(appContext)
        binding.rcFav.adapter = favAdapter
        // Dragging is attached to the favourites list only; rcPartner cannot be reordered.
        ItemTouchHelper(ItemMoveCallback(favAdapter)).attachToRecyclerView(binding.rcFav)
        binding.rcPartner.layoutManager = LinearLayoutManager(appContext)
        binding.rcPartner.adapter = partnerAdapter

        binding.layoutBottomAction.btnSave.setOnClickListener {
            val token = userToken ?: return@setOnClickListener
            setMainLoadingVisibility(true)
            viewModel.putPartnerFav(token, favAdapter.getFavPartner()) {
                setMainLoadingVisibility(false)
                setResult(Activity.RESULT_OK, Intent().putExtra("action", "updated"))
                finish()
            }
        }

        viewModel.partners.observe(this) {
            if (it != null) {
                // viewModel.favPartners is read only at this moment, so favourites that arrive
                // later are not applied until partners emits again.
                setMainLoadingVisibility(false)
                partners.clear()
                partners.addAll(it)
                // The favourites are taken from the partner list itself, so a star shows on both
                // lists for the same partner.
                val favourites = viewModel.favPartners.value.orEmpty().map { fav -> partners.firstOrNull { p -> p.id == fav.id } ?: fav }
                // The list is replaced, not added to, so a repeated emission does not duplicate
                // favourites.
                favPartners.clear()
                favPartners.addAll(favourites)
                refresh()
            }
        }
        viewModel.liveError.observe(this) {
            if (it != null) {
                setMainLoadingVisibility(false)
                showPopupWarning(binding.coordinatorLayout, it.message, AppContext.PopupState.ERROR)
                // Cleared after showing so LiveData does not re-deliver the same error to a new
                // observer, e.g. after recreation.
                viewModel.liveError.value = null
            }
        }

        val token = userToken ?: return
        setMainLoadingVisibility(true)
        viewModel.getPartners(token, null, listOf())
    }

    private fun toggleFavourite(partner: Partner) {
        // Matched by id, not by object, so a partner object from either list toggles the same
        // entry.
        val existing = favPartners.firstOrNull { it.id == partner.id }
        // A new favourite goes to the end; with two favourites, the third gets position 2 after
        // refresh.
        if (existing != null) favPartners.remove(existing) else favPartners.add(partner)
        refresh()
    }

    private fun refresh() {
        favOrder.clear()
        favOrder.addAll(favPartners)
        // Positions are 0-based list indexes, e.g. [A, B] gives A 0 and B 1.
        favOrder.forEachIndexed { index, partner -> partner.position = index }
        binding.tvTotalFav.text = favPartners.size.toString()
        binding.tvTotalPartner.text = partners.size.toString()
        binding.tvEmptyFav.isVisible = favPartners.isEmpty()
        // Both lists are redrawn, because the stars in the partner list depend on favPartners too.
        favAdapter.notifyDataSetChanged()
        partnerAdapter.notifyDataSetChanged()
    }
}

/*
 * Shows a bottom sheet for a partner connection request. It fills a company card from the Partner
 * and offers a checkbox list of contact types built from CONTACT_TYPE_MAPPING. Every type starts
 * selected, and accept stays enabled only while at least one is checked. Accept writes the chosen
 * type ids into partner.partnerType before calling the listener, while reject and cancel pass the
 * partner on unchanged. Each action closes the sheet. A WAITING partner gets a sent-invitation
 * message and only the cancel action.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.dialog.RecyclerCheckBoxAdapter
import com.quatador.kakutor.app.PartnerRequestListener
import com.quatador.kakutor.constants.CONTACT_TYPE_MAPPING
import com.quatador.kakutor.databinding.DialogPartnerRequestBinding
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.response.Partner

class PartnerRequestDialog(
    private val partner: Partner,
    private val listener: PartnerRequestListener,
) : BottomSheetDialogContext(false) {

    private lateinit var binding: DialogPartnerRequestBinding
    private lateinit var adapterType: RecyclerCheckBoxAdapter
    /**
     * Shared with the adapter: it is filled with every contact type before the adapter is built,
     * and it is overwritten with the adapter's current selection when accept is pressed.
     */
    private val selectedType = mutableListOf<SimpleModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPartnerRequestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val listType = mutableListOf<SimpleModel>()
        // map is used only for its side effect. Each entry adds a separate SimpleModel to both
        // lists, using the key's name as id and the resolved string resource as label, so three
        // mapping entries give three options that all start selected.
        CONTACT_TYPE_MAPPING.map {
            listType.add(SimpleModel(it.key.name, getString(it.value)))
            selectedType.add(SimpleModel(it.key.name, getString(it.value)))
        }

        adapterType =
            RecyclerCheckBoxAdapter(requireContext(), listType, selectedType, true, dividerSize = 2) {
                // Runs when the checked set changes, so with zero types checked the partner cannot
                // be accepted.
                binding.btnAccept.isEnabled = adapterType.selectedCategories.isNotEmpty()
            }
        binding.rcType.adapter = adapterType

        binding.btnReject.setOnClickListener {
            listener.onRefuse(partner)
            dismissAllowingStateLoss()
        }

        binding.btnAccept.setOnClickListener {
            // The selection is copied out of the adapter and then reduced to ids, so two checked
            // entries give partnerType a two-element list of their ids as strings.
            selectedType.clear()
            selectedType.addAll(adapterType.selectedCategories)
            partner.partnerType = selectedType.map { it.id.toString() }
            listener.onAccept(partner)
            dismissAllowingStateLoss()
        }

        // Unlike accept and reject, this closes the sheet before telling the listener.
        binding.btnCancelInvitation.setOnClickListener {
            dismissAllowingStateLoss()
            listener.onCancel(partner)
        }

        binding.cardCompany.tvCompany.text = partner.name
        binding.cardCompany.tvMerk.text = partner.brand
        binding.cardCompany.tvAddress.text = partner.address
        binding.cardCompany.tvCode.text = partner.code

        binding.cardCompany.tvPhone.text = partner.phone
        binding.cardCompany.tvEmail.text = partner.email

        // An empty phone or email collapses its row instead of leaving a blank line in the card.
        binding.cardCompany.tvPhone.visibility =
            if (partner.phone.isNotEmpty()) View.VISIBLE else View.GONE
        binding.cardCompany.tvEmail.visibility =
            if (partner.email.isNotEmpty()) View.VISIBLE else View.GONE

        // Crops to fill the icon and then rounds the corners with a 16 pixel radius, and the
        // partner drawable shows until the image arrives.
        Glide.with(requireContext())
            .load(partner.imageUrl)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(16)
                    )
            )
            .placeholder(R.drawable.ic_partner)
            .into(binding.cardCompany.imgIcon)

        // is request not accepted yet
        if (partner.status == "WAITING") {
            // A request already sent swaps the checkbox list and the accept/reject row for the
            // success banner and the cancel button.
            binding.successRequest.visibility = View.VISIBLE
            binding.layoutCheckbox.visibility = View.GONE
            binding.layoutAction.visibility = View.GONE
            binding.layoutCancel.visibility = View.VISIBLE
            binding.tvMessage.text = "Undangan telah dikirim untuk terhubung dengan mitra"
        }
    }
}

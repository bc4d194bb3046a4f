/*
 * Shows one contact's detail tab. It reads the contact and its money totals from a view model
 * shared with the host activity and writes them into the bound views. setupViewModel runs last in
 * onViewCreated and observes five LiveData values. The contact observer assigns dataModel, whose
 * setter renders the text, avatar and type chips and then shows the container. The click handlers
 * cast the host to ContactDetailActivity, or to AppActivity for delete, and pass editing,
 * transaction lists and deletion to it.
 */
package com.quatador.kakutor.ui.home.module.contact.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.ContactType
import com.quatador.kakutor.constants.getContactTypeBackgroundResource
import com.quatador.kakutor.constants.getContactTypeColorResource
import com.quatador.kakutor.databinding.FragmentContactDetailTabBinding
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.dialog.DecisionDialogV2.Companion.DecisionType
import com.quatador.kakutor.http.urlGenerateContactAvatar
import com.quatador.kakutor.model.ContactItemModel
import com.quatador.kakutor.model.response.ContactModel
import com.quatador.kakutor.ui.home.module.contact.requestDeleteContact
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ResourceUtil
import com.quatador.kakutor.util.ViewUtil
import kotlin.math.min

class ContactDetailTabFragment : AppFragment() {
    private lateinit var _binding: FragmentContactDetailTabBinding
    /**
     * activityViewModels returns the instance scoped to the host activity, so data the activity or
     * sibling fragments put into it reaches this tab.
     */
    private val viewModel: DetailContactViewModel by activityViewModels()

    /**
     * The setter renders only non-null values, so assigning null keeps the previous content and
     * visibility. It writes through _binding, so it must not run before onCreateView.
     */
    private var dataModel: ContactModel? = null
        set(value) {
            field = value
            value?.let {
                setContentValues(it)
                isContentVisible = true
            }
        }

    /**
     * The setter alone changes containerView visibility. The initial false does not run the
     * setter, so until a contact arrives the layout's own visibility applies.
     */
    private var isContentVisible: Boolean = false
        set(value) {
            field = value
            _binding.containerView.visibility = if (isContentVisible) View.VISIBLE else View.GONE
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentContactDetailTabBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding.btnEditContact.setOnClickListener {
            (activity as ContactDetailActivity).redirectToEditContact()
        }

        // The payable and receivable handlers differ only in the partner entry, index 1 versus 0.
        // Both pass status entry 2 and the current contact id, or an empty string when the view
        // model holds no contact yet.
        _binding.layoutPayable.setOnClickListener {
            (activity as ContactDetailActivity).navigateToTransaction(
                ConstantValues.LIST_TRANSACTION_STATUS[2],
                mutableListOf(ConstantValues.LIST_TRANSACTION_PARTNER[1]),
                viewModel.contactModel.value?.id ?: ""
            )
        }

        _binding.layoutReceivable.setOnClickListener {
            (activity as ContactDetailActivity).navigateToTransaction(
                ConstantValues.LIST_TRANSACTION_STATUS[2],
                mutableListOf(ConstantValues.LIST_TRANSACTION_PARTNER[0]),
                viewModel.contactModel.value?.id ?: ""
            )
        }

        _binding.btnDelete.setOnClickListener {
            DecisionDialogV2(
                "Hapus Kontak?",
                "Hapus",
                "Kontak akan terhapus secara permanen dari daftar, semua transaksi yang berhubungan dengan kontak ini akan dialihkan ke Contact General",
                type = DecisionType.ERROR,
                listener = object : DecisionDialogListener {
                    // When userToken is null the handler returns without sending the delete
                    // request.
                    override fun onAction() {
                        (activity as AppActivity).requestDeleteContact(
                            userToken ?: return,
                            dataModel?.id!!
                        ) {
                            // After a successful delete, the result carries action "deleted" so
                            // the caller can react, then the activity closes.
                            activity?.apply {
                                setResult(Activity.RESULT_OK, Intent().apply { putExtra("action", "deleted") })
                            }
                            activity?.finish()
                        }
                    }

                    override fun onCancel() {
                    }
                }
            ).show(childFragmentManager, "dialog_delete")
        }

        setupViewModel()
    }

    private fun setContentValues(model: ContactModel) {
        _binding.tvContactName.text = model.name.ifEmpty { "-" }
        // Worked example: countryCodePhone "62" with phone "812" gives "+62812". An empty phone
        // gives "-" with no prefix. An empty country code gives just "812".
        _binding.tvPhone.setTextValue("${if (model.countryCodePhone.isNotEmpty() && model.phone.isNotEmpty()) "+${model.countryCodePhone}" else ""}${model.phone.ifEmpty { "-" }}")
        _binding.tvEmail.setTextValue(model.email.ifEmpty { "-" })
        _binding.tvAddress.setTextValue(model.companyAddress.ifEmpty { "-" })

        // Loads the avatar before the chips are rebuilt, so the photo and the chips come from the
        // same model.
        requestContactProfile(model.urlPhoto)

        val listType = arrayListOf<ContactItemModel.Type>()
        // Pairs typeIds and typeDesc by index and stops at the shorter list. For example, 3 ids
        // and 2 descriptions produce 2 chips.
        repeat(min(model.typeIds.size, model.typeDesc.size)) { i ->
            val contactType = ContactType.valueOf(model.typeIds[i])
            listType.add(
                ContactItemModel.Type(
                    model.typeDesc[i],
                    contactType.getContactTypeColorResource(),
                    contactType.getContactTypeBackgroundResource()
                )
            )

        }

        // Clearing first keeps repeated contact emissions from stacking duplicate chips.
        _binding.rootContactType.removeAllViews()
        listType.forEach {
            _binding.rootContactType.addView(ViewUtil.createChipSmall(
                requireActivity(),
                _binding.rootContactType,
                attachedToRoot = false
            ).apply {
                // The same color resource sets both the chip stroke and the text colour.
                setChipStrokeColorResource(it.color)
                setTextColor(ResourceUtil.getColor(appContext, it.color))
                text = it.name
            })
            // Adds an 8f spacer after every chip, including the last.
            _binding.rootContactType.addView(ViewUtil.createViewPadding(appContext, 8f))
        }
    }

    private fun requestContactProfile(filename: String) {
        // An empty filename shows the default drawable directly, without Glide. Otherwise Glide
        // loads the URL built from the filename, shows that same drawable while loading or on
        // error, and crops the image to a circle.
        if (filename.isEmpty()) {
            _binding.imageProfile.setImageDrawable(
                ContextCompat.getDrawable(appContext, R.drawable.ic_user_default_photo_v2)
            )
            return
        } else {
            Glide.with(appContext)
                .load(urlGenerateContactAvatar(filename))
                .placeholder(R.drawable.ic_user_default_photo_v2)
                .error(R.drawable.ic_user_default_photo_v2)
                .circleCrop()
                .into(_binding.imageProfile)
        }
    }

    private fun setupViewModel() {
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // Null emissions are ignored, and the last shown values stay.
        viewModel.contactModel.observe(viewLifecycleOwner, Observer {
            it?.let { data ->
                dataModel = data
            }
        })

        // The amount is converted to Double, grouped by doubleToSeparateNumber and placed into the
        // dynamic_currency string.
        viewModel.salesReceivable.observe(viewLifecycleOwner, Observer {
            it?.let {
                _binding.tvValueSell.text = getString(
                    R.string.dynamic_currency,
                    FormatterUtil.doubleToSeparateNumber(it.toDouble())
                )
            }
        })

        // Purchase payable uses the same formatting path as sales receivable, but writes to
        // tvValuePurchase.
        viewModel.purchasePayable.observe(viewLifecycleOwner, Observer {
            it?.let {
                _binding.tvValuePurchase.text = getString(
                    R.string.dynamic_currency,
                    FormatterUtil.doubleToSeparateNumber(it.toDouble())
                )
            }
        })

        // Payable carries a count, shown as its raw toString, and an amount, formatted as
        // currency.
        viewModel.payable.observe(viewLifecycleOwner, Observer {
            it?.let {
                _binding.tvTotalPayable.text = it.total.toString()
                _binding.tvPayable.text = getString(
                    R.string.dynamic_currency,
                    FormatterUtil.doubleToSeparateNumber(it.amount.toDouble())
                )
            }
        })

        // Receivable mirrors payable and fills the receivable count and amount views.
        viewModel.receivable.observe(viewLifecycleOwner, Observer {
            it?.let {
                _binding.tvTotalReceivable.text = it.total.toString()
                _binding.tvReceivable.text = getString(
                    R.string.dynamic_currency,
                    FormatterUtil.doubleToSeparateNumber(it.amount.toDouble())
                )
            }
        })


    }
}

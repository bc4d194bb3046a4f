/*
 * Shows the details of one disbursement transaction. onCreate registers LiveData observers, and
 * onResume asks the view model for the detail each time the screen comes to the foreground. When
 * the detail arrives, the observer assigns it to dataDisburseLabaPay, whose setter redraws all
 * affected views and hides the loading indicator. Errors from the view model appear as a warning
 * popup and are then cleared so they are not shown again.
 */
package com.quatador.kakutor.ui.home.module.labapay.detail

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.LabaPayStatusPayment
import com.quatador.kakutor.model.LabaPayDisbursmentDetail
import com.quatador.kakutor.util.FormatterUtil

class LabaPayDetailDisbursementActivity : LabaPayDetailContext() {

    /**
     * Assigning a value redraws the bound views from it; assigning null stores null and leaves the
     * views as they were.
     */
    private var dataDisburseLabaPay: LabaPayDisbursmentDetail? = null
        set(value) {
            field = value

            value?.let {

                binding.tvLabelNominal.text = getString(R.string.total)
                binding.nominal.setTextColor(
                    ContextCompat.getColor(
                        appContext,
                        R.color.green_80
                    )
                )
                binding.disburceText.text = getString(R.string.nilai_pencairan)
                binding.layoutBottomAction.layoutBottomAction.visibility = View.GONE
                binding.layoutRek.visibility = View.VISIBLE

                // The status string must exactly match an enum constant name, or valueOf throws
                // IllegalArgumentException. Statuses other than the three handled leave the action
                // buttons as they were.
                when (LabaPayStatusPayment.valueOf(value.status)) {
                    LabaPayStatusPayment.OPEN -> {
                        binding.layoutActionButton.visibility = View.VISIBLE
                        binding.btnQris.visibility = View.VISIBLE
                        binding.btnRefresh.visibility = View.VISIBLE
                        binding.btnCancel.visibility = View.GONE
                        binding.btnReload.visibility = View.GONE
                        binding.tvDesc.visibility = View.VISIBLE
                    }

                    LabaPayStatusPayment.SUCCESS, LabaPayStatusPayment.REJECTED -> {
                        binding.layoutActionButton.visibility = View.GONE
                        binding.tvDesc.visibility = View.GONE
                    }

                    else -> {}
                }

                binding.lytPayMethod.visibility = View.GONE
                binding.tvId.text = value.trxNo
                // Exactly one of btnInvoice and btnSelectInvoice is visible: btnInvoice for a
                // non-empty trxNo, btnSelectInvoice for an empty one.
                binding.btnInvoice.visibility = if (value.trxNo.isNotEmpty()) View.VISIBLE else View.GONE
                binding.lytName.visibility = View.GONE
                binding.btnSelectInvoice.visibility = if (value.trxNo.isEmpty()) View.VISIBLE else View.GONE
                binding.layoutDisbursementChoose.visibility = View.VISIBLE
                binding.layoutInvoice.visibility = View.GONE

                // bank icon, with a grey placeholder when no url is given
                if (!value.bankIconThumbnailUrl.isBlank()) {
                    Glide.with(appContext).load(value.bankIconThumbnailUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(binding.imgIcon)
                    binding.imgIcon.setPadding(0, 0, 0, 0)
                } else {
                    binding.imgIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            appContext,
                            R.drawable.ic_bank_grey
                        )
                    )
                    binding.imgIcon.setPadding(10, 10, 10, 10)
                }

                binding.personName.text = value.bankName
                binding.tvRekDetail.text = value.bankAccountNo + " - " + value.bankAccountOwner

                binding.tvStatus.text = value.statusDesc
                checkStatus(value.status)

                // nominal and tvTotal both show amount, and disburceText shows totalAmount. Each
                // passes through the same separator formatter and dynamic_currency string.
                binding.nominal.text = getString(
                    R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(
                        value.amount
                    )
                )

                binding.disburceText.text = getString(
                    R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(
                        value.totalAmount
                    )
                )

                binding.serviceText.text = getString(
                    R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(
                        value.bankTransferFee
                    )
                )

                binding.lytService.visibility = View.GONE
                // adminText shows the same bankTransferFee value as serviceText.
                binding.adminText.text = getString(
                    R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(
                        value.bankTransferFee
                    )
                )

                binding.tvTotal.text = getString(
                    R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(
                        value.amount
                    )
                )

                handleDate(value.date)
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // INVISIBLE, unlike GONE, keeps the toolbar action's space in the layout.
        binding.toolbar.toolbarAdditionalAction.visibility = View.INVISIBLE
        setupViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in onCreate reloads the detail whenever the user returns to
        // this screen.
        getDetailTransaction()
    }

    private fun setupViewModel() {
        viewModel.disbursDetail.observe(this) { data ->
            data?.let {
                // Assigning the property runs its setter, which binds the views. The loader is
                // hidden only when non-null data arrives.
                dataDisburseLabaPay = it
                setMainLoadingVisibility(false)
            }
        }

        viewModel.liveError.observe(this) { error ->
            error?.let {
                showPopupWarning(binding.root, it.message, AppContext.PopupState.ERROR)
                // Resetting to null stops a re-attached observer from showing the same popup
                // again, because the null value is skipped by let.
                viewModel.liveError.value = null
            }
        }
    }

    private fun getDetailTransaction() {
        // Without a token or an id, no request is sent and the loading indicator is not shown.
        val token = userToken ?: return
        if (id == null) return
        setMainLoadingVisibility(true)
        // id!! is needed because id is not a local val, so the null check above does not
        // smart-cast it.
        viewModel.getDetailDisbursementLabaPay(token, id!!)
    }
}

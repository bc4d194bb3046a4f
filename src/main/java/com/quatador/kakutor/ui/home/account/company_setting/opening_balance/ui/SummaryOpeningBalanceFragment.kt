/*
 * Shows the opening balance review screen. It requests review data through the view model, fills
 * the date and totals whenever reviewOB emits, and offers publish, draft, revert and per-section
 * edit actions. Edit buttons and a successful revert move the host through listener.jumpToPage. A
 * successful submit opens FinishOBActivity with the chosen status and closes the current activity.
 * The loading indicator is turned off by the review observer, the error observer or the submit
 * callback, and both observers are registered before the review request is sent.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.databinding.FragmentOpeningBalanceSummaryBinding
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.model.response.OldNewValue
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.OpeningBalanceActivity
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.finish.FinishOBActivity
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ServerOffsetZone

import java.util.Calendar

class SummaryOpeningBalanceFragment : OpeningBalanceContext() {
    override lateinit var listener: OpeningBalanceActivity.OpeningBalanceListener

    private lateinit var _soz: ServerOffsetZone
    private lateinit var binding: FragmentOpeningBalanceSummaryBinding

    /**
     * All three navigation hooks return true with no checks.
     */
    override suspend fun onNext() = true
    override suspend fun onBack() = true
    override suspend fun onClose() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentOpeningBalanceSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before setupViewModel, because the reviewOB observer reads _soz, and
        // reading a lateinit field before it is assigned throws.
        _soz = ServerOffsetZone(spManager.serverOffsetTimeZone)

        binding.btnLaunch.setOnClickListener {
            // A null review or a null diffBalance counts as 0. Only a positive difference asks for
            // confirmation first. For example, a diffBalance of 0 or -500 publishes at once, while
            // 1500 shows the dialog with the formatted amount.
            if ((viewModel.reviewOB.value?.diffBalance ?: 0L) > 0L) {
                DecisionDialogV2(
                    title = "Simpan Selisih Saldo",
                    messageText = "Anda memiliki selisih saldo awal senilai",
                    secondaryMessage = "Selisih akan di simpan sebagai laba/rugi ditahan",
                    type = DecisionDialogV2.Companion.DecisionType.INFO,
                    data =
                        listOf(
                            OldNewValue(
                                "",
                                getString(
                                    R.string.dynamic_currency,
                                    FormatterUtil.longToSeparateNumber(
                                        viewModel.reviewOB.value?.diffBalance,
                                    ),
                                ),
                            ),
                        ),
                    listener =
                        object : DecisionDialogListener {
                            override fun onAction() {
                                // Publishing happens only on confirm. Cancel leaves the screen as
                                // it is.
                                submitOB("PUBLISH")
                            }

                            override fun onCancel() = Unit
                        },
                ).show(childFragmentManager, "dialog_confirm")
            } else {
                submitOB("PUBLISH")
            }
        }

        binding.btnDraft.setOnClickListener {
            listener.showLoading(true)
            submitOB("DRAFT")
        }

        binding.btnEditModal.setOnClickListener {
            // Each edit button jumps to a fixed page index from 2 to 6, and these indices must
            // match the host's page order.
            listener.jumpToPage(2)
        }

        binding.btnEditCash.setOnClickListener {
            listener.jumpToPage(3)
        }

        binding.btnEditBank.setOnClickListener {
            listener.jumpToPage(4)
        }

        binding.btnEditProduct.setOnClickListener {
            listener.jumpToPage(5)
        }

        binding.btnEditAsset.setOnClickListener {
            listener.jumpToPage(6)
        }

        binding.btnRevert.setOnClickListener {
            DecisionDialogV2(
                title = "Hapus dan Atur Ulang?",
                messageText = "Anda akan menghapus semua data pengaturan saldo awal saat ini.",
                positiveText = getString(R.string.atur_ulang),
                type = DecisionDialogV2.Companion.DecisionType.INFO,
                listener =
                    object : DecisionDialogListener {
                        override fun onAction() {
                            // The revert request is sent only after the user confirms in the
                            // dialog.
                            revertOpeningBalance()
                        }

                        override fun onCancel() = Unit
                    },
            ).show(childFragmentManager, "dialog_revert_confirm")
        }

        setupViewModel()
    }

    private fun setupViewModel() {
        viewModel.reviewOB.observe(viewLifecycleOwner) {
            if (it != null) {
                // If the server date cannot be parsed, the current time is used instead.
                val date =
                    FormatterUtil.stringToCalendar(it.date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        ?: Calendar.getInstance()
                // The millis are formatted through _soz and then parsed again with the same
                // pattern, so the shown day comes from that formatted text. A failed re-parse also
                // falls back to the current time.
                var dateStr = _soz.formatFromServer(date.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                var dateCal =
                    FormatterUtil.stringToCalendar(dateStr, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        ?: Calendar.getInstance()

                binding.btnDate.setTextValue(
                    FormatterUtil.dateToShortString(
                        dateCal,
                    ),
                )

                // Each money total is grouped by longToSeparateNumber and then placed into the
                // dynamic_currency string.
                binding.tvTotalModal.text =
                    getString(
                        R.string.dynamic_currency,
                        FormatterUtil.longToSeparateNumber(it.modalTotal),
                    )
                binding.tvTotalCash.text =
                    getString(
                        R.string.dynamic_currency,
                        FormatterUtil.longToSeparateNumber(it.cashTotal),
                    )
                binding.tvTotalBank.text =
                    getString(
                        R.string.dynamic_currency,
                        FormatterUtil.longToSeparateNumber(it.bankTotal),
                    )
                // The product line shows a count rather than an amount, so it uses its own string
                // and skips currency formatting.
                binding.tvTotalProduct.text =
                    getString(
                        R.string.dynamic_total_product,
                        it.productCount,
                    )
                binding.tvTotalAsset.text =
                    getString(
                        R.string.dynamic_currency,
                        FormatterUtil.longToSeparateNumber(it.assetTotal),
                    )

                // The loading started by a submit or the initial request is hidden once a review
                // has been rendered.
                listener.showLoading(false)
            }
        }

        viewModel.liveError.observe(viewLifecycleOwner) {
            if (it != null) {
                showPopupWarning(
                    binding.root,
                    it.message,
                    AppContext.PopupState.ERROR,
                )

                // Clearing the error after showing it stops LiveData from re-delivering the same
                // error to a later observer, such as after the view is recreated.
                viewModel.liveError.value = null

                listener.showLoading(false)
            }
        }

        // The request is sent only after both observers exist, so the result or the error is
        // handled here.
        getReviewData()
    }

    private fun getReviewData() {
        // Without a user token, no review is requested.
        userToken?.let { token ->
            viewModel.getReviewOB(token)
        }
    }

    private fun submitOB(status: String) {
        userToken?.let { token ->
            listener.showLoading(true)
            // The callback runs only when sendOpeningBalanceSubmission reports a valid response.
            // The status, either "PUBLISH" or "DRAFT", is passed on as the "status" extra.
            viewModel.submitOpeningBalance(token, status) {
                listener.showLoading(false)
                listener.moveActivity(
                    Intent(
                        appContext,
                        FinishOBActivity::class.java,
                    ).putExtra("status", status),
                )

                // Finishing the activity removes the opening balance flow from the back stack
                // after a submit.
                activity?.finish()
            }
        }
    }

    private fun revertOpeningBalance() {
        userToken?.let { token ->
            viewModel.revertOpeningBalance(token) {
                // After a revert, the host returns to page index 1.
                listener.jumpToPage(1)
            }
        }
    }
}

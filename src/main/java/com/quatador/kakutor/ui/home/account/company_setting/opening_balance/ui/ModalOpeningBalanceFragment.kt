/*
 * Shows and edits one opening-balance amount ("modal") as a step fragment. When the view is
 * created, it sets the positive button to the skip label, attaches a currency watcher and observes
 * the shared view model's modal and error LiveData, and only then requests the stored value.
 * onNext, onBack and onClose all read the field, submit it as a Long and suspend until the submit
 * job finishes before returning true. Without a user token they return false and submit nothing.
 * The host must assign listener before onViewCreated runs.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.FragmentOpeningBalanceModalBinding
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.OpeningBalanceActivity
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FormatterUtil

class ModalOpeningBalanceFragment : OpeningBalanceContext() {

    private lateinit var binding: FragmentOpeningBalanceModalBinding
    override lateinit var listener: OpeningBalanceActivity.OpeningBalanceListener

    override suspend fun onNext(): Boolean {
        val token = userToken ?: return false
        val amount = FormatterUtil.stringToLong(binding.etPriceModal.editText?.text.toString())

        // join only suspends until the submit coroutine completes, so the caller moves on after
        // the request has finished.
        viewModel.submitModal(token = token, amount = amount).join()

        return true
    }

    override suspend fun onBack(): Boolean {
        val token = userToken ?: return false
        val amount = FormatterUtil.stringToLong(binding.etPriceModal.editText?.text.toString())

        viewModel.submitModal(token = token, amount = amount).join()

        return true
    }

    override suspend fun onClose(): Boolean {
        val token = userToken ?: return false
        val amount = FormatterUtil.stringToLong(binding.etPriceModal.editText?.text.toString())

        viewModel.submitModal(token = token, amount = amount).join()

        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOpeningBalanceModalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This sets the initial label, because the watcher only reacts to later text changes.
        listener.changePositiveButtonText(getString(R.string.lewati))

        // Positive button reads "lanjut" once an amount is entered, "lewati" otherwise
        binding.etPriceModal.editText?.addTextChangedListener(AppTextWatchers.Currency(
            context = appContext,
            inputText = binding.etPriceModal.editText!!
        ) {
            // The formatted text is parsed back to a number, so an empty field or zero keeps the
            // skip label.
            if (FormatterUtil.currencyToDouble(it) > 0) {
                listener.changePositiveButtonText(getString(R.string.lanjut))
            } else {
                listener.changePositiveButtonText(getString(R.string.lewati))
            }
        })

        setupViewModal()
    }

    private fun setupViewModal() {
        viewModel.modal.observe(viewLifecycleOwner) { item ->
            item?.let {
                // setText goes through the watcher registered above, so a loaded amount also
                // updates the button label; longValueExact throws ArithmeticException if the
                // amount does not fit exactly in a Long.
                binding.etPriceModal.editText?.setText(
                    getString(
                        R.string.dynamic_currency,
                        FormatterUtil.longToSeparateNumber(item.amount?.longValueExact())
                    )
                )

                // Loading is hidden when a non-null item arrives or the request fails.
                listener.showLoading(false)
            }
        }
        viewModel.liveError.observe(viewLifecycleOwner) {
            it?.let {
                onResponseError(it.message, it.code, it.messageType)
                // Clearing the error stops LiveData from delivering the same error again when an
                // observer re-attaches, for example after the view is recreated.
                viewModel.liveError.value = null
                listener.showLoading(false)
            }
        }

        // Observers are registered before the request is sent.
        getData()
    }

    private fun getData() {
        val token = userToken ?: return
        viewModel.getModal(token)
    }
}

/*
 * Runs the date step of the opening-balance flow. When the view is created, it asks the view model
 * for the saved date, converts what arrives into the server offset zone and shows it, and the user
 * can then pick another date. The picker, the observer and the host's onNext and onClose calls all
 * share dateOpeningBalance; onNext and onClose submit it and wait for the request before they
 * answer.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.FragmentOpeningBalanceDateBinding
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.OpeningBalanceActivity
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ServerOffsetZone
import java.util.Calendar

class DateOpeningBalanceFragment : OpeningBalanceContext() {

    /**
     * Null until a date is picked or loaded. In that case onNext falls back to the current time,
     * while onClose sends nothing.
     */
    private var dateOpeningBalance: Calendar? = null
    override lateinit var listener: OpeningBalanceActivity.OpeningBalanceListener

    private lateinit var binding: FragmentOpeningBalanceDateBinding
    /**
     * Built in onViewCreated before the observers start; if it were still null, loaded dates would
     * not be shown.
     */
    private var _soz: ServerOffsetZone? = null


    /**
     * A null value only clears the field and leaves the button label and text as they were.
     */
    private fun setDateOpeningBalance(value: Calendar?){
        dateOpeningBalance = value
        if(dateOpeningBalance != null){
            listener.changePositiveButtonText(getString(R.string.lanjut))
            binding.btnDate.setTextValue(FormatterUtil.dateToShortString(dateOpeningBalance!!))
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOpeningBalanceDateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _soz = ServerOffsetZone(spManager.serverOffsetTimeZone)
        binding.btnDate.setOnClickListener {
            showDatePickerDialog(dateOpeningBalance) {
                setDateOpeningBalance(it)
            }
        }
        setupViewModel()
    }

    /**
     * Returns false without a token so the host stays on this step; otherwise it waits for the
     * submit job before returning true.
     */
    override suspend fun onNext(): Boolean {
        val token = userToken ?: return false
        (dateOpeningBalance ?: Calendar.getInstance()).let {
            val job = viewModel.submitDate(
                token,
                FormatterUtil.dateToString(it, FormatterUtil.DATE_PATTERN_TO_SERVER()).toString()
            )
            job.join()
            return true
        }
    }

    override suspend fun onBack(): Boolean {
        return true
    }

    /**
     * Saves a picked date before closing; with no date it closes without a request.
     */
    override suspend fun onClose(): Boolean {
        val token = userToken ?: return false
        dateOpeningBalance?.let {
            val job = viewModel.submitDate(token, FormatterUtil.dateToString(it, FormatterUtil.DATE_PATTERN_TO_SERVER()).toString())
            job.join()
            return true
        }
        return true
    }

    private fun setupViewModel() {
        // Loading is hidden when a non-null date arrives or the request fails. The server string
        // is parsed, then re-read in the server offset zone before display.
        viewModel.date.observe(viewLifecycleOwner) {
            if (it != null) {
                val calendar = FormatterUtil.stringToCalendar(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                if(calendar != null){
                    // Re-read the date shifted into the server's offset zone
                    val time = _soz?.formatFromServer(calendar.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.let { date ->
                        FormatterUtil.stringToCalendar(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    }
                    if(time != null)setDateOpeningBalance(time)
                }
                listener.showLoading(false)
            }
        }
        viewModel.liveError.observe(viewLifecycleOwner) {
            it?.let {
                onResponseError(it.message, it.code, it.messageType)
                // Reset after handling because LiveData hands its last value to each new observer,
                // which would show the same error again when the view is recreated.
                viewModel.liveError.value = null
                listener.showLoading(false)
            }
        }
        // Requested only after both observers are registered.
        getData()
    }

    private fun getData() {
        val token = userToken ?: return
        viewModel.getDate(token)
    }
}

/*
 * Serves as the base for opening-balance step fragments. Each subclass provides the listener for
 * calling back into the activity and implements three suspending navigation hooks that report
 * success as a Boolean.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import androidx.fragment.app.activityViewModels
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.OpeningBalanceActivity

abstract class OpeningBalanceContext : AppFragment() {

    // Shared with the hosting activity and its other steps
    val viewModel: OpeningBalanceViewModel by activityViewModels()
    abstract var listener: OpeningBalanceActivity.OpeningBalanceListener

    abstract suspend fun onNext(): Boolean

    abstract suspend fun onBack(): Boolean

    abstract suspend fun onClose(): Boolean
}

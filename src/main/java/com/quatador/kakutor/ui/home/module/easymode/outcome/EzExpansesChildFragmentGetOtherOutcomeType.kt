/*
 * Fetches the other-outcome drop-down options by requesting the "CASH_OUT_COST" list from
 * ApiCoa.getDropList with the caller's token, then hands a valid body to
 * handleGetOtherOutcomeType. Loading is switched off on both the success and the exception path. A
 * failure is logged, and if the host activity still exists it shows a snackbar whose action calls
 * requestGetOtherOutcomeType to retry.
 */
package com.quatador.kakutor.ui.home.module.easymode.outcome

import android.util.Log
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.http.api.ApiCoa

/* -------------------------------------------------------------------------- */
    /* ---------------------- Dropdown Other outcome type ---------------------- */
    /* -------------------------------------------------------------------------- */

    internal suspend fun EzExpansesChildFragment.loadOtherOutcomeType(token: String) {
        try {
            val response = ApiCoa.getDropList(token, "CASH_OUT_COST")
            if (isResponseValid(response)) {
                handleGetOtherOutcomeType(response.body())
            }
            // This runs even when isResponseValid rejects the response, so an invalid reply ends
            // loading without updating the list.
            lifecycleListener?.setLoading(false)
        } catch (e: Exception) {
            Log.e(TAG, "Get Income Types", e)
            lifecycleListener?.setLoading(false)
            // takeUnless yields null for a destroyed activity, which skips the snackbar; otherwise
            // the host is cast to AppActivity.
            activity?.takeUnless { hostActivity->hostActivity.isDestroyed }?.run {
                (this as AppActivity).showSnackbar(
                    getString(R.string.error_connection_failed_and_try_again),
                    getString(R.string.suggest_to_try_again)
                ) { requestGetOtherOutcomeType() }
            }
        }
    }

/*
 * Loads the outcome-type drop-down the same way, using the "CASH_OUT_EXPENSES_TYPE" list and
 * handleGetOutcomeType, stopping loading on either path and offering a retry through
 * requestGetOutcomeType after a failure.
 */
package com.quatador.kakutor.ui.home.module.easymode.outcome

import android.util.Log
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.http.api.ApiCoa

 /* -------------------------------------------------------------------------- */
    /* -------------------------- Dropdown outcome type ------------------------- */
    /* -------------------------------------------------------------------------- */

    internal suspend fun EzExpansesChildFragment.loadOutcomeType(token: String) {
        try {
            val response = ApiCoa.getDropList(token, "CASH_OUT_EXPENSES_TYPE")
            if (isResponseValid(response)) {
                handleGetOutcomeType(response.body())
            }
            // Loading ends here whether or not the response passed validation.
            lifecycleListener?.setLoading(false)
        } catch (e: Exception) {
            Log.e(TAG, "Get Income Types", e)

            lifecycleListener?.setLoading(false)
            // The snackbar depends on the fragment not being removed, not on the activity's
            // destroyed state as in the other-outcome loader.
            if (!isRemoving) {
                (activity as AppActivity).showSnackbar(
                    getString(R.string.error_connection_failed_and_try_again),
                    getString(R.string.suggest_to_try_again)
                ) { requestGetOutcomeType() }
            }
        }
    }

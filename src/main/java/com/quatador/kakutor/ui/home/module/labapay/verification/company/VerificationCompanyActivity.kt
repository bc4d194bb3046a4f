/*
 * Company verification screen that starts with four forms, the third being a document form; on
 * reaching step 2 it drops or restores that form according to the business type held in the view
 * model, then changes page.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification.company

import android.util.Log
import com.quatador.kakutor.ui.home.module.labapay.verification.LabaPayVerificationContext
import com.quatador.kakutor.ui.home.module.labapay.verification.VerificationFragmentContext

class VerificationCompanyActivity : LabaPayVerificationContext() {

    /**
     * Kept in a field so the same instance can be put back at index 2 after removal.
     */
    private val documentFragment: DocumentBusinessFragment = DocumentBusinessFragment.newInstance()
        .also { it.parentListener = this.listener }

    override var listForm: MutableList<VerificationFragmentContext> = mutableListOf(
        InfoFragment.newInstance().also { it.parentListener = listener },
        AddressFragment.newInstance().also { it.parentListener = listener },
        documentFragment,
        SummaryFragment.newInstance().also { it.parentListener = listener },
    )

    override var step: Int = 1
        set(value) {
            field = value

            // The document step only applies to company accounts
            if (step == 2) {
                val businessBody= viewModel.dataBusinessAccount.value
                val businessType = businessBody?.businessType
                Log.e(TAG, businessType.toString())
                // The size checks stop a repeat visit to step 2 from removing or adding twice, and
                // a null or other business type leaves the list as it is.
                if (businessType == "PERSONAL" && listForm.size == 4) {
                    listForm.removeAt(2)
                } else if (businessType == "COMPANY" && listForm.size == 3){
                    listForm.add(2, documentFragment)
                }
            }

            onChangePage(step)
        }
}

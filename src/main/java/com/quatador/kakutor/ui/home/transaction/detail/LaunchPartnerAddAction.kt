/*
 * Opens the partner-add screen through the activity's result launcher, so the activity can react
 * when that screen returns. Invoking the object and calling launchPartnerAdd do the same thing.
 */
package com.quatador.kakutor.ui.home.transaction.detail

import android.content.Intent

import com.quatador.kakutor.ui.home.module.partners.add.PartnerAddActivity

internal class LaunchPartnerAddAction(
    private val activity: SalesDetailTransactionActivity
) : () -> Unit {
    override fun invoke() = launchPartnerAdd()
    
    fun launchPartnerAdd() {
        val intent = Intent(activity.appContext, PartnerAddActivity::class.java)
        activity.activityLauncher.launch(intent)
    }
}

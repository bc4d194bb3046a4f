package com.quatador.kakutor.uimodtmp

import android.app.Activity
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.quatador.kakutor.AppRun
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

// Temporary smoke check by the ui-mod helper; deleted after the run.
@RunWith(RobolectricTestRunner::class)
class UiModSmokeTmpTest {
    @Test
    fun screensOpen() {
        AppRun.start()
        val names = listOf(
            "asset.AssetActivity", "asset.add.AssetAddActivity", "asset.detail_asset.AssetDetailActivity",
            "asset.list_assets_group.AssetListGroupActivity", "asset.search.AssetSearchActivity", "asset.jurnal.TransactionJournalActivity",
            "contact.detail.ContactDetailActivity", "partners.detail.additional_info.AdditionalInfoPartnerActivity",
            "partners.fav_setting.PartnerSettingFavActivity", "partners.setting_info.CompanyInfoSettingActivity",
            "inventory.InventoryListActivity", "inventory.product.GoodsDetailActivity",
            "labapay.LabaPayListActivity", "labapay.detail.LabaPayDetailPaymentActivity", "labapay.PaymentSuccessActivity",
            "labapay.DisburseSuccessActivity", "labapay.factorauth.PhoneVerificationActivity", "labapay.send_payment.SendPaymentActivity",
            "labapay.setting.SettingLabaPayActivity", "labapay.verification.IdCardCameraActivity",
            "labapay.verification.menu.VerificationMenuActivity", "labapay.verification.identity.VerificationIdentityActivity",
            "labapay.verification.company.VerificationCompanyActivity"
        )
        val failures = mutableListOf<String>()
        for (n in names) {
            try {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName("com.quatador.kakutor.ui.home.module.$n") as Class<Activity>
                val intent = Intent(RuntimeEnvironment.getApplication(), cls).putExtra("_id", "x").putExtra("type", "GOODS")
                val a = Robolectric.buildActivity(cls, intent).setup().get()
                ShadowLooper.idleMainLooper()
                println("OPENED $n")
            } catch (e: Throwable) {
                failures += "$n: $e\n" + e.stackTrace.take(8).joinToString("\n")
            }
        }
        failures.forEach { println("FAIL $it") }
        assertTrue(failures.joinToString("\n\n"), failures.isEmpty())
    }
}

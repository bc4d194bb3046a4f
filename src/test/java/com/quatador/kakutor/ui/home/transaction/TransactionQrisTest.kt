/*
 * Tests QRIS collection on the sales detail screen of an unpaid sale, and chargeback handling
 * opened from a notification. verifyPhone does the LabaPay phone check through the backend and
 * sets the app's flag; the first test skips it on purpose to reach the verification dialog. qrisOf
 * drives the amount sheet. The remaining steps use the backend and the /__stub endpoints to
 * create, pay, settle and dispute QRIS receptions, then check what the screen and the server show.
 */
package com.quatador.kakutor.ui.home.transaction

import android.content.Intent
import android.view.View
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.ui.home.module.labapay.qris.QRISActivity
import com.quatador.kakutor.ui.home.transaction.detail.SalesDetailTransactionActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.lastOtp

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class TransactionQrisTest {
    /** The phone verification of LabaPay done: on the server, and the flag the app keeps. */
    private fun verifyPhone(home: AppActivity) {
        // The order matters: the phone is set, an OTP is sent to it, and lastOtp then reads that
        // code from the stub server so the verify call can use it.
        AppRun.call("PUT", "/laba-pay/account/user/phone", JSONObject().put("phoneNo", "081299998888"), home.userToken)
        AppRun.call("POST", "/laba-pay/account/user/otp/send", JSONObject(), home.userToken)
        AppRun.call("POST", "/laba-pay/account/user/otp/verify", JSONObject().put("otp", AppRun.server.lastOtp("081299998888")), home.userToken)
        home.spManager.putBoolean("user_phone_verified_status", true)
    }

    /**
     * Keys are pressed in the order given, and each adds its digits; key_4, key_000, key_0 enter
     * 40000, as the QRIS intent's data confirms.
     */
    private fun qrisOf(detail: SalesDetailTransactionActivity, vararg keys: Int) {
        AppRun.tap(detail._binding.layoutBottomLabapay.btnQris)
        val sheet = detail.supportFragmentManager.shown("dialog_edit_payment")
        sheet.typeAmount(*keys)
        AppRun.tap(sheet.findViewById<View>(R.id.layout_bottom_action).findViewById(R.id.btn_save))
    }

    @Test
    fun qrisNeedsAVerifiedPhone() {
        val home = AppRun.signedIn()
        val detail = openDetail(home, SalesDetailTransactionActivity::class.java, record(home, "SALES", 100000), "SALES")
        AppRun.waitFor { detail.transaction != null }
        // key_2, key_000, key_0 enter 20000. With no verified phone, saving must open the dialog
        // tagged dialog_verif.
        qrisOf(detail, R.id.key_2, R.id.key_000, R.id.key_0)
        detail.supportFragmentManager.shown("dialog_verif")
    }

    @Test
    fun qrisCollectsTheBillAndItsQueueIsShownAndRefreshed() {
        val home = AppRun.signedIn() as AppActivity
        verifyPhone(home)
        val id = record(home, "SALES", 100000)
        var detail = openDetail(home, SalesDetailTransactionActivity::class.java, id, "SALES")
        AppRun.waitFor { detail.transaction != null }
        qrisOf(detail, R.id.key_4, R.id.key_000, R.id.key_0)
        // Skips other started intents until the one for QRISActivity. Its data extra holds the
        // amount, and transactionId holds the sale's id.
        val qris = generateSequence { AppRun.nextStarted(detail) }.first { it.component?.className == QRISActivity::class.java.name }
        assertEquals(40000.0, qris.getDoubleExtra("data", 0.0), 0.0)
        assertEquals(id, qris.getStringExtra("transactionId"))

        // A 40000 reception for the sale is queued on the server directly. The detail is then
        // opened again so that it loads the queue.
        val queued = AppRun.call("POST", "/laba-pay/payment/reception/qris", JSONObject().put("amount", 40000).put("refId", id), home.userToken).getJSONObject("data")
        detail = openDetail(home, SalesDetailTransactionActivity::class.java, id, "SALES")
        val queue = detail._binding.rcTransaction
        AppRun.waitFor { queue.texts(R.id.tv_no_trx) == listOf(queued.getString("trxNo")) }
        // The LabaPay total is 100000 less the 40000 in the queue, which gives Rp60.000.
        assertEquals("Rp60.000", detail._binding.layoutBottomLabapay.tvTotal.text.toString())
        // After the stub pays the reception and the row's refresh is tapped, the summary's
        // remaining bill must read Rp60.000.
        AppRun.call("POST", "/__stub/qris/${queued.getString("id")}/pay")
        AppRun.tap(queue.getChildAt(0).findViewById(R.id.btn_refresh))
        AppRun.waitFor { detail._binding.ezSummaryTransaction.tvRestBill.text.toString() == "Rp60.000" }
    }

    @Test
    fun chargebackIsRefusedOrRefunded() {
        val home = AppRun.signedIn() as AppActivity
        verifyPhone(home)
        val id = record(home, "SALES", 100000)
        val token = home.userToken
        // Two receptions, 30000 and 20000, are created and each paid at once through the stub;
        // paid holds their ids in that order.
        val paid = listOf(30000, 20000).map { amount ->
            AppRun.call("POST", "/laba-pay/payment/reception/qris", JSONObject().put("amount", amount).put("refId", id), token).getJSONObject("data").getString("id")
                .also { AppRun.call("POST", "/__stub/qris/$it/pay") }
        }
        // Settlement runs after both payments and before any chargeback is raised.
        AppRun.call("POST", "/__stub/labapay/settle")
        // Raises a chargeback on one reception; the stub replies with a notification id. The
        // detail opens from that notification at position 0 and waits for the chargeback bar and
        // the loaded transaction.
        fun disputed(reception: String): SalesDetailTransactionActivity {
            val notif = AppRun.call("POST", "/__stub/qris/$reception/chargeback").getJSONObject("data").getString("id")
            val detail = AppRun.launch<SalesDetailTransactionActivity>(Intent(home, SalesDetailTransactionActivity::class.java)
                .putExtra("notification", notif).putExtra("type", "notification").putExtra("position", 0))
            AppRun.waitFor { detail._binding.layoutBottomChargeback.isShown && detail.transaction != null }
            return detail
        }

        var detail = disputed(paid[0])
        // The first dispute goes through btnAcceptChargeback and then the decition_dialog. The bar
        // must hide, and the server must record the chargeback status as REFUSED.
        AppRun.tap(detail._binding.btnAcceptChargeback)
        AppRun.tap(detail.supportFragmentManager.shown("decition_dialog").findViewById(R.id.btn_submit))
        AppRun.waitFor { !detail._binding.layoutBottomChargeback.isShown }
        assertEquals("REFUSED", AppRun.call("GET", "/laba-pay/payment/reception/${paid[0]}", token = token).getJSONObject("data").getJSONObject("chargeback").getString("status"))

        detail = disputed(paid[1])
        // The second dispute goes through btnRefuseChargeback and then dialog_refund. The
        // reception must then gain a trxRefund; isNull is true both for a JSON null and for a
        // missing key.
        AppRun.tap(detail._binding.btnRefuseChargeback)
        AppRun.tap(detail.supportFragmentManager.shown("dialog_refund").findViewById(R.id.btn_submit))
        AppRun.waitFor { !AppRun.call("GET", "/laba-pay/payment/reception/${paid[1]}", token = token).getJSONObject("data").isNull("trxRefund") }
    }
}

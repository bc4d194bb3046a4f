/*
 * Exercises sending a sale to a connected partner company and the partner's answers to it.
 * Companies are first linked through the backend with connect, and server state is read back
 * directly through AppRun.server.company and its mitra, notif and trx collections. In one
 * direction, the signed-in seller sends from the sales detail screen and sends again after an
 * edit. In the other, a second account sends the sale, and the signed-in buyer opens it from a
 * notification on the purchase detail screen and accepts or refuses it.
 */
package com.quatador.kakutor.ui.home.transaction

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.ui.home.transaction.detail.PurchaseDetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.SalesDetailTransactionActivity
import com.quatador.kakutor.ui.newAccount
import com.quatador.kakutor.ui.shows
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.d
import stubserver.o
import stubserver.s

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class TransactionPartnerTest {
    /**
     * The !! makes a missing company fail at this point.
     */
    private fun company(email: String) = AppRun.server.company(email)!!

    /** [inviter]'s company invites [invited]'s, which accepts; both are then connected partners. */
    private fun connect(inviter: String, inviterToken: String?, invited: String, invitedToken: String?) {
        // The invite must come before the accept, because the accept targets the invited company's
        // newest mitra entry, which is the invite just made. The inviter sends types CUSTOMER and
        // the accepter sends types SUPPLIER.
        AppRun.call("POST", "/contact/mitra", JSONObject().put("code", company(invited).code).put("types", JSONArray().put("CUSTOMER")), inviterToken)
        AppRun.call("PUT", "/contact/mitra/${company(invited).col("mitra").last().s("id")}/accept", JSONObject().put("types", JSONArray().put("SUPPLIER")), invitedToken)
    }

    /**
     * Takes the newest notification of the given type in the company's notif collection; last
     * throws if there is none.
     */
    private fun notification(email: String, type: String) = company(email).col("notif").last { it.s("type") == type }

    @Test
    fun saleIsSentToPartnerAndResentAfterEdit() {
        val seller = AppRun.signedIn("penjual@example.com") as AppActivity
        // The buyer is a second account driven only through the backend, with its token; only the
        // seller uses the app.
        val buyer = newAccount("pembeli@example.com").getString("token")
        connect("pembeli@example.com", buyer, "penjual@example.com", seller.userToken)
        val id = record(seller, "SALES", 120000)
        val detail = openDetail(seller, SalesDetailTransactionActivity::class.java, id, "SALES")
        AppRun.waitFor { detail.transaction != null }
        // Send opens the partner picker. The single connected partner is picked and sent to, and
        // then the status line must read Menunggu konfirmasi.
        AppRun.tap(detail._binding.btnSend)
        val sheet = detail.supportFragmentManager.shown("dialog_partner_select")
        val partners = sheet.findViewById<RecyclerView>(R.id.rc_list_partners)
        AppRun.waitFor { partners.childCount == 1 }
        AppRun.tap(partners.getChildAt(0))
        AppRun.tap(sheet.findViewById(R.id.btn_send))
        AppRun.waitFor { detail._binding.tvPartnerStatus.text.toString() == "Menunggu konfirmasi" }
        // The buyer accepts through its TRX_ADD_REQUEST notification, which moves the sale's
        // connection to ACCEPT.
        AppRun.call("POST", "/user/notif/${notification("pembeli@example.com", "TRX_ADD_REQUEST").s("id")}/action",
            JSONObject().put("type", "TRX_ADD_REQUEST").put("action", "ACCEPT"), buyer)

        // The total is changed to 150000 through the backend, not the screen, so actionGetDetail
        // is called to reload the detail. The reloaded detail must show the ACCEPT status and the
        // resend button, and tapping that button must leave a TRX_EDIT_REQUEST notification for
        // the buyer.
        AppRun.call("PUT", "/sales/hybrid/$id/nominal", JSONObject().put("total", 150000), seller.userToken)
        detail.actionGetDetail()
        AppRun.waitFor { detail.transaction?.connect?.status == "ACCEPT" }
        AppRun.waitFor { detail._binding.btnActionConnect.isShown }
        AppRun.tap(detail._binding.btnActionConnect)
        AppRun.waitFor { company("pembeli@example.com").col("notif").any { it.s("type") == "TRX_EDIT_REQUEST" } }
    }

    @Test
    fun partnersSaleIsAcceptedAsPurchase() {
        // Index 2 gives this test its own seller and buyer addresses, apart from those of the
        // refuse test.
        val (detail, sale) = saleSentToBuyer(2)
        AppRun.tap(detail._binding.btnAccept)
        // The screen takes the answer to its accept request with a popup; the back press reports it then.
        AppRun.waitFor { detail.shows(detail.getString(R.string.dynamic_success_saved, detail.getString(R.string.data))) }
        // The buyer's company must now hold a transaction that mirrors the sale, with its 90000
        // total.
        assertTrue(company("pembeli2@example.com").col("trx").any { it.s("mirrorOf") == sale && it.d("total") == 90000.0 })
        detail.onBackPressedDispatcher.onBackPressed()
        assertEquals("ACCEPT", shadowOf(detail).resultIntent.getStringExtra("action"))
    }

    @Test
    fun partnersSaleIsRefused() {
        // Index 3 gives this test its own pair of accounts.
        val (detail, sale) = saleSentToBuyer(3)
        AppRun.tap(detail._binding.btnRefuse)
        // Refusing asks for confirmation first. Submitting it closes the screen with REFUSE as the
        // result action, and the seller's sale records a REFUSE connection status.
        AppRun.tap(detail.supportFragmentManager.shown("dialog_confirm_action_refuse").findViewById(R.id.btn_submit))
        AppRun.waitFor { detail.isFinishing }
        assertEquals("REFUSE", shadowOf(detail).resultIntent.getStringExtra("action"))
        assertEquals("REFUSE", company("penjual3@example.com").find("trx", sale)!!.o("connect")!!.s("status"))
    }

    /** Seller n sends a 90.000 sale to connected buyer n; the buyer opens it from the notification: (detail, sale id). */
    private fun saleSentToBuyer(n: Int): Pair<PurchaseDetailTransactionActivity, String> {
        val buyer = AppRun.signedIn("pembeli$n@example.com") as AppActivity
        val seller = newAccount("penjual$n@example.com").getString("token")
        connect("penjual$n@example.com", seller, "pembeli$n@example.com", buyer.userToken)
        val sale = record(seller, "SALES", 90000)
        // The seller sends through the backend to its newest mitra entry, which is its link to the
        // buyer made just before by connect.
        AppRun.call("POST", "/sales/$sale/send/connect", JSONObject().put("mitraId", company("penjual$n@example.com").col("mitra").last().s("id")), seller)
        // The detail is opened as from a notification: the buyer's newest TRX_ADD_REQUEST id, the
        // type notification, and position 3 go in the extras.
        val detail = AppRun.launch<PurchaseDetailTransactionActivity>(Intent(buyer, PurchaseDetailTransactionActivity::class.java)
            .putExtra("notification", notification("pembeli$n@example.com", "TRX_ADD_REQUEST").s("id")).putExtra("type", "notification").putExtra("position", 3))
        // The wait covers the notification, the transaction and the accept or refuse bar, so
        // callers can tap at once.
        AppRun.waitFor { detail.notification != null && detail.transaction != null && detail._binding.layoutBottomActionConnect.isShown }
        return detail to sale
    }
}

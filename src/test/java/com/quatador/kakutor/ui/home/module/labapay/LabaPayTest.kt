package com.quatador.kakutor.ui.home.module.labapay

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.os.Bundle
import android.net.Uri
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import androidx.fragment.app.Fragment
import com.google.firebase.messaging.RemoteMessage
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.service.NotificationService
import com.quatador.kakutor.ui.home.module.contact.GalleryProvider
import com.quatador.kakutor.ui.home.module.labapay.detail.LabaPayDetailDisbursementActivity
import com.quatador.kakutor.ui.home.module.labapay.detail.LabaPayDetailPaymentActivity
import com.quatador.kakutor.ui.home.module.labapay.detail.LabaPayDetailRefundActivity
import com.quatador.kakutor.ui.home.module.labapay.detail.LabaPayDetailSettlementActivity
import com.quatador.kakutor.ui.home.module.labapay.disburce.DisburceBalanceActivity
import com.quatador.kakutor.ui.home.module.labapay.disburce.DisburseDetailActivity
import com.quatador.kakutor.ui.home.module.labapay.factorauth.PhoneVerificationActivity
import com.quatador.kakutor.ui.home.module.labapay.factorauth.PinVerificationActivity
import com.quatador.kakutor.ui.home.module.labapay.open_amount.OpenAmountActivity
import com.quatador.kakutor.ui.home.module.labapay.qris.QRISActivity
import com.quatador.kakutor.ui.home.module.labapay.send_payment.SendPaymentActivity
import com.quatador.kakutor.ui.home.module.labapay.setting.SettingLabaPayActivity
import com.quatador.kakutor.ui.home.transaction.detail.SalesDetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.send
import com.quatador.kakutor.ui.home.module.labapay.verification.IdCardCameraActivity
import com.quatador.kakutor.ui.home.module.labapay.verification.company.DocumentBusinessFragment
import com.quatador.kakutor.ui.home.module.labapay.verification.company.VerificationCompanyActivity
import com.quatador.kakutor.ui.home.module.labapay.verification.identity.VerificationIdentityActivity
import com.quatador.kakutor.ui.home.module.labapay.verification.landing.VerificationLandingActivity
import com.quatador.kakutor.ui.home.module.labapay.verification.menu.VerificationMenuActivity
import com.quatador.kakutor.ui.click
import `in`.aabhasjindal.otptextview.OtpTextView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.balance
import stubserver.lastOtp
import stubserver.lp
import stubserver.payQris
import stubserver.s
import stubserver.settleLabaPay

@RunWith(RobolectricTestRunner::class)
class LabaPayTest {
    /** Signs in, verifies the phone on the backend and has QRIS payments of [settled] (settled) and [pending] made; returns home. */
    private fun wallet(email: String, settled: Int = 0, pending: Int = 0): AppActivity {
        val home = AppRun.signedIn(email) as AppActivity
        val token = home.userToken
        AppRun.call("PUT", "/laba-pay/account/user/phone", JSONObject().put("phoneNo", phoneOf(email)), token)
        AppRun.call("POST", "/laba-pay/account/user/otp/send", JSONObject().put("type", "PHONE_VERIFICATION"), token)
        AppRun.call("POST", "/laba-pay/account/user/otp/verify", JSONObject().put("otp", AppRun.server.lastOtp(phoneOf(email))), token)
        home.spManager.putBoolean("user_phone_verified_status", true) // what the app keeps once the phone is verified
        for (amount in listOf(settled, pending).filter { it > 0 }) {
            val qris = AppRun.call("POST", "/laba-pay/payment/reception/qris", JSONObject().put("amount", amount), token)
            AppRun.server.payQris(qris.getJSONObject("data").getString("id"))
            if (amount == settled) AppRun.server.settleLabaPay()
        }
        return home
    }

    /** A number of [email]'s own: the server limits OTPs per number a day. */
    private fun phoneOf(email: String) = "0812" + (email.hashCode().toLong() and 0xFFFFFF)

    /** Whether the screen, its popups included, shows [text]. */
    private fun Activity.shows(text: String) = ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The app's screens [this] has started, leaving out the system's permission prompts. */
    private fun Activity.startedScreens() = generateSequence { shadowOf(this).nextStartedActivity }.filter { it.component != null }.toList()

    private fun AppActivity.typePin(pin: String) = pin.forEach {
        click(listOf(R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9)[it - '0'])
    }

    private fun pinValid(token: String?, pin: String) =
        AppRun.call("POST", "/laba-pay/account/user/pin/verify", JSONObject().put("pin", pin), token).optJSONObject("data")?.has("trxToken") == true

    /** LabaPay ▸ Pengaturan ▸ Keamanan ▸ Ubah PIN: the PIN screen it opens. */
    private fun pinFromSettings(wallet: LabaPayActivity): PinVerificationActivity {
        wallet.click(R.id.btn_menu_labapay_setting)
        val settings = AppRun.nextScreen<SettingLabaPayActivity>(wallet)
        settings.click(R.id.btn_safety)
        settings.click(R.id.btn_change_pin)
        return AppRun.nextScreen(settings)
    }

    @Test
    fun walletShowsBalanceAndRecentTransactions() {
        val screen = AppRun.openModule(wallet("lp-wallet@example.com", 100000, 50000), R.id.btn_menu_labapay) as LabaPayActivity
        AppRun.waitFor { text(screen, R.id.nominal_balance) == "99.300" }
        AppRun.waitFor { text(screen, R.id.pending_balance) == "Rp49.650" }
        AppRun.waitFor { AppRun.viewWithText(screen.findViewById(R.id.rc_transaction), "QR/000002") != null }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btn_all_trx).visibility)
        screen.click(R.id.lyt_saldo_pending)
        AppRun.tap(AppRun.dialogView(screen.supportFragmentManager, "dialog_pending_balance").findViewById(R.id.btn_back))
    }

    @Test
    fun verifyPhoneByOtp() {
        val email = "lp-otp@example.com"
        val screen = AppRun.openModule(AppRun.signedIn(email), R.id.btn_menu_labapay) as LabaPayActivity
        AppRun.tap(AppRun.dialogView(screen.supportFragmentManager, "dialog_verif").findViewById(R.id.btn_submit))
        val verify = AppRun.nextScreen<PhoneVerificationActivity>(screen)
        verify.findViewById<TextInputLayout>(R.id.edt_contact_number).editText!!.setText("081277776666")
        verify.click(R.id.btn_submit)
        AppRun.waitFor { verify.findViewById<OtpTextView>(R.id.otp_view) != null }
        (verify.findViewById<OtpTextView>(R.id.otp_view).getChildAt(0) as android.widget.EditText).setText(AppRun.server.lastOtp("081277776666"))
        AppRun.waitFor { verify.isFinishing }
        assertTrue(lp(AppRun.server.company(email)!!).get("phoneVerified").asBoolean)
        AppRun.waitFor { lp(AppRun.server.company(email)!!).get("onboard")?.asBoolean == true }
    }

    @Test
    fun createAndChangePin() {
        val home = wallet("lp-pin@example.com")
        val create = pinFromSettings(AppRun.openModule(home, R.id.btn_menu_labapay) as LabaPayActivity)
        create.typePin("135790")
        val confirm = AppRun.nextScreen<PinVerificationActivity>(create)
        confirm.typePin("135790")
        AppRun.waitFor { confirm.isFinishing }
        assertTrue(pinValid(home.userToken, "135790"))

        val reopened = AppRun.openModule(home, R.id.btn_menu_labapay) as LabaPayActivity
        AppRun.waitFor { reopened.viewModel.isPinExist().value == true }
        val old = pinFromSettings(reopened)
        old.typePin("135790")
        val new = AppRun.nextScreen<PinVerificationActivity>(old)
        new.typePin("246802")
        val again = AppRun.nextScreen<PinVerificationActivity>(new)
        again.typePin("246802")
        AppRun.waitFor { again.isFinishing }
        assertTrue(pinValid(home.userToken, "246802"))
    }

    @Test
    fun repeatedDigitsAndWrongPinAreRefused() {
        val home = wallet("lp-pin-wrong@example.com")
        val create = AppRun.launch<PinVerificationActivity>(Intent(home, PinVerificationActivity::class.java).putExtra("isNew", true))
        create.typePin("111111")
        assertNotNull(create.findViewById<View>(R.id.pin_layout_1).animation)
        assertTrue(create.startedScreens().isEmpty())

        AppRun.call("POST", "/laba-pay/account/user/pin", JSONObject().put("pin", "135790"), home.userToken)
        val check = AppRun.launch<PinVerificationActivity>(Intent(home, PinVerificationActivity::class.java).putExtra("isPinExist", true))
        check.typePin("999999")
        AppRun.waitFor { check.shows(check.getString(R.string.dynamic_wrong, "PIN")) }
        assertFalse(check.isFinishing)

        // the connection drops while a reset PIN is confirmed
        val reset = AppRun.launch<PinVerificationActivity>(Intent(home, PinVerificationActivity::class.java)
            .putExtra("isReset", true).putExtra("isConfirmation", true).putExtra("currentPin", "246802"))
        System.setProperty("kakutor.baseUrl", "http://127.0.0.1:1")
        try {
            reset.typePin("246802")
            AppRun.waitFor { reset.shows(reset.getString(R.string.error_connection_short_message_without_args)) }
        } finally { System.setProperty("kakutor.baseUrl", AppRun.server.baseUrl) }
        assertFalse(reset.isFinishing)

        // the server refuses a change whose old PIN is no longer the PIN
        val change = AppRun.launch<PinVerificationActivity>(Intent(home, PinVerificationActivity::class.java)
            .putExtra("isChange", true).putExtra("isConfirmation", true).putExtra("oldPin", "999999").putExtra("currentPin", "246802"))
        change.typePin("246802")
        AppRun.waitFor { change.shows(change.getString(R.string.error_connection_short_message_without_args)) }
        assertFalse(change.isFinishing)
    }

    @Test
    fun receiveQrisPayment() {
        val email = "lp-qris@example.com"
        val wallet = AppRun.openModule(wallet(email), R.id.btn_menu_labapay) as LabaPayActivity
        wallet.click(R.id.btn_menu_qris)
        val amount = AppRun.nextScreen<OpenAmountActivity>(wallet)
        amount.findViewById<TextInputLayout>(R.id.et_main_nominal).editText!!.requestFocus()
        AppRun.waitFor { amount.findViewById<View>(R.id.key_submit).isShown }
        listOf(R.id.key_2, R.id.key_5, R.id.key_000, R.id.key_submit).forEach { amount.click(it) }
        amount.click(R.id.btn_qris)
        val qris = AppRun.nextScreen<QRISActivity>(amount)
        AppRun.waitFor { text(qris, R.id.tv_timer).isNotEmpty() } // the QR drawn from the server's answer
        val reception = AppRun.server.company(email)!!.col("reception").single()
        assertEquals(25000.0, reception.get("amount").asDouble, 0.0)
        qris.click(R.id.btn_detail)
        val bill = AppRun.dialogView(qris.supportFragmentManager, "dialog_detail")
        assertEquals("Rp25.000", bill.findViewById<TextView>(R.id.nominal_total).text.toString())
        AppRun.tap(bill.findViewById(R.id.btn_close))

        AppRun.server.payQris(reception.get("id").asString)
        Robolectric.buildService(NotificationService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "QRIS"); putString("type", "LABA_PAY_RECEPTION_SUCCESS") }))
        val success = AppRun.nextScreen<PaymentSuccessActivity>(qris)
        AppRun.waitFor { text(success, R.id.tv_id) == reception.get("trxNo").asString }
        assertEquals("Rp25.000", text(success, R.id.nominal))
    }

    @Test
    fun withdrawToBankAccount() {
        val email = "lp-withdraw@example.com"
        val home = wallet(email, 100000)
        val bank = AppRun.call("POST", "/coa", JSONObject().put("type", "BANK").put("name", "Tabungan").put("iconId", "BCA")
            .put("accountBankNo", "1234567890").put("accountBankOwner", "Budi Santoso"), home.userToken).getJSONObject("data").getString("id")
        AppRun.call("POST", "/laba-pay/account/user/pin", JSONObject().put("pin", "135790"), home.userToken)
        val wallet = AppRun.openModule(home, R.id.btn_menu_labapay) as LabaPayActivity
        wallet.click(R.id.btn_menu_saldo)
        val amount = AppRun.nextScreen<DisburceBalanceActivity>(wallet)
        // the continue button reads the daily quota, asked for once balance, fee, PIN status and accounts are in
        AppRun.waitFor { amount.viewModel.isLimited.value == false && AppRun.viewWithText(amount.findViewById(R.id.rc_bank), "Tabungan") != null }
        assertEquals("Rp99.300", text(amount, R.id.balance))
        amount.click(R.id.btn_save)
        assertNotNull(amount.findViewById<TextInputLayout>(R.id.et_price_cash).editText!!.error)
        amount.findViewById<TextInputLayout>(R.id.et_price_cash).editText!!.setText("50000")
        AppRun.clickText(amount.findViewById(R.id.rc_bank), "Tabungan")
        amount.click(R.id.btn_save)
        val detail = AppRun.nextScreen<DisburseDetailActivity>(amount)
        val total = detail.findViewById<TextView>(R.id.tv_total)
        assertEquals("Rp50.000", total.text.toString())
        assertNotNull(AppRun.viewWithText(total.parent as View, "Total"))
        assertFalse(detail.findViewById<View>(R.id.layout_bottom_action).findViewById<View>(R.id.layout_total).isShown) // no bare "Total" over Cairkan Saldo
        detail.click(R.id.btn_save)
        val pinIntent = AppRun.nextStarted(detail)
        val pin = AppRun.launch<PinVerificationActivity>(pinIntent)
        pin.typePin("135790")
        AppRun.waitFor { pin.isFinishing }
        shadowOf(detail).receiveResult(pinIntent, Activity.RESULT_OK, shadowOf(pin).resultIntent)
        val success = AppRun.nextScreen<DisburseSuccessActivity>(detail)
        AppRun.waitFor { text(success, R.id.tv_id) == "WD/0001" }
        assertEquals("1234567890 - Budi Santoso", text(success, R.id.tv_name))
        assertEquals(46800.0, balance(AppRun.server.company(email)!!).get("activeBalance").asDouble, 0.0)

        // two more withdrawals today use up the daily quota of three: a fourth is refused with a pointer to verification
        repeat(2) { withdraw(home.userToken, bank, 10000) }
        wallet.click(R.id.btn_menu_saldo)
        val again = AppRun.nextScreen<DisburceBalanceActivity>(wallet)
        AppRun.waitFor { again.findViewById<View>(R.id.lyt_limit).isShown && AppRun.viewWithText(again.findViewById(R.id.rc_bank), "Tabungan") != null }
        again.findViewById<TextInputLayout>(R.id.et_price_cash).editText!!.setText("10000")
        AppRun.clickText(again.findViewById(R.id.rc_bank), "Tabungan")
        again.click(R.id.btn_save)
        AppRun.tap(AppRun.dialogView(again.supportFragmentManager, "dialog_labapay_suspend").findViewById(R.id.btn_submit))
        AppRun.nextScreen<VerificationLandingActivity>(again)
    }

    /** Withdraws [amount] to [bank] on the backend, confirmed by the PIN 135790. */
    private fun withdraw(token: String?, bank: String, amount: Int) {
        val trxToken = AppRun.call("POST", "/laba-pay/account/user/pin/verify", JSONObject().put("pin", "135790"), token).getJSONObject("data").getString("trxToken")
        AppRun.call("POST", "/laba-pay/disbursement", JSONObject().put("amount", amount).put("coaBankId", bank), token, mapOf("X-Trx-Token" to trxToken))
    }

    @Test
    fun viewSettlementAndDownloadIt() {
        val wallet = AppRun.openModule(wallet("lp-settle@example.com", 100000), R.id.btn_menu_labapay) as LabaPayActivity
        AppRun.waitFor { AppRun.viewWithText(wallet.findViewById(R.id.rc_transaction), "STL/0001") != null }
        AppRun.clickText(wallet.findViewById(R.id.rc_transaction), "STL/0001")
        val detail = AppRun.nextScreen<LabaPayDetailSettlementActivity>(wallet)
        AppRun.waitFor { text(detail, R.id.tv_id) == "STL/0001" }
        assertEquals("Rp99.300", text(detail, R.id.tv_total))
        AppRun.waitFor { AppRun.viewWithText(detail.findViewById(R.id.rc_list_payment), "QR/000001")?.isShown == true }
        detail.click(R.id.btn_download)
        val downloads = shadowOf(detail.getSystemService(DownloadManager::class.java))
        AppRun.waitFor { downloads.requestCount == 1 }
        assertTrue(shadowOf(downloads.getRequest(0)).uri.toString().endsWith("/download"))
    }

    @Test
    fun listOpensPaymentWithdrawalAndRefund() {
        val email = "lp-list@example.com"
        val home = wallet(email, 100000, 50000)
        val token = home.userToken
        val bank = AppRun.call("POST", "/coa", JSONObject().put("type", "BANK").put("name", "Tabungan").put("iconId", "BCA")
            .put("accountBankNo", "1234567890").put("accountBankOwner", "Budi Santoso"), token).getJSONObject("data").getString("id")
        AppRun.call("POST", "/laba-pay/account/user/pin", JSONObject().put("pin", "135790"), token)
        withdraw(token, bank, 20000)
        val pending = AppRun.server.company(email)!!.col("reception").single { it.s("trxNo") == "QR/000002" }.s("id")
        AppRun.call("PUT", "/laba-pay/payment/reception/$pending/refund", JSONObject(), token)

        val wallet = AppRun.openModule(home, R.id.btn_menu_labapay) as LabaPayActivity
        wallet.click(R.id.btn_all_trx)
        val list = AppRun.nextScreen<LabaPayListActivity>(wallet)
        fun open(trxNo: String): Activity {
            AppRun.waitFor { AppRun.viewWithText(list.findViewById(R.id.list_transaction), trxNo) != null }
            AppRun.clickText(list.findViewById(R.id.list_transaction), trxNo)
            return AppRun.nextScreen(list)
        }
        val payment = open("QR/000001") as LabaPayDetailPaymentActivity
        AppRun.waitFor { text(payment, R.id.tv_total) == "Rp99.300" }
        val withdrawal = open("WD/0001") as LabaPayDetailDisbursementActivity
        AppRun.waitFor { text(withdrawal, R.id.nominal) == "Rp20.000" }
        assertEquals("1234567890 - Budi Santoso", text(withdrawal, R.id.tv_rek_detail))
        val refund = open("RF/0001") as LabaPayDetailRefundActivity
        AppRun.waitFor { text(refund, R.id.nominal) == "Rp49.650" }
        assertEquals("QR/000002", text(refund, R.id.tv_relation_number))
    }

    @Test
    fun verifyBusinessIdentityWithoutCamera() {
        val email = "lp-kyc@example.com"
        val local = phoneOf(email).drop(1) // the number verified as typed ("0812..."), without its leading 0
        val wallet = AppRun.openModule(wallet(email), R.id.btn_menu_labapay) as LabaPayActivity
        AppRun.waitFor { wallet.findViewById<View>(R.id.verif_usaha).isShown && wallet.viewModel.labapayPhoneStatus.value != null }
        wallet.click(R.id.verif_usaha)
        val landing = AppRun.nextScreen<VerificationLandingActivity>(wallet)
        landing.click(R.id.btn_verification)
        val menu = AppRun.nextScreen<VerificationMenuActivity>(landing)
        menu.click(R.id.btn_verification)
        assertTrue(menu.startedScreens().isEmpty())
        menu.click(R.id.btn_verification_profile)
        val identity = AppRun.nextScreen<VerificationIdentityActivity>(menu)
        AppRun.waitFor { identity.viewModel.dataIdentity.value != null }
        assertEquals(local, identity.findViewById<TextInputLayout>(R.id.et_phone).editText!!.text.toString())
        val nik = identity.findViewById<TextInputLayout>(R.id.et_nik)
        identity.findViewById<TextInputLayout>(R.id.et_fullname).editText!!.setText("Budi Santoso")
        nik.editText!!.setText("3201")
        identity.click(R.id.btn_next)
        AppRun.waitFor { nik.error != null }
        nik.editText!!.setText("3201234567890001")
        identity.click(R.id.btn_next)
        AppRun.waitFor { identity.findViewById<View>(R.id.btn_take_photo) != null }
        val saved = lp(AppRun.server.company(email)!!).getAsJsonObject("identity")
        assertEquals("3201234567890001", saved.get("identityNo").asString)
        assertEquals("+62$local", saved.get("phoneNo").asString)

        shadowOf(identity.application).grantPermissions(Manifest.permission.CAMERA)
        identity.click(R.id.btn_take_photo)
        val camera = AppRun.nextScreen<IdCardCameraActivity>(identity)
        AppRun.waitFor { camera.shows("Kamera tidak dapat digunakan") }
        assertFalse(camera.findViewById<View>(R.id.btn_capture).isEnabled)
    }

    /** Picks [value] in the dropdown field [field] once the server's list holds it, as a tap on its row does. */
    private fun Activity.pick(field: Int, value: String) {
        val input = findViewById<TextInputLayout>(field).editText as AutoCompleteTextView
        AppRun.waitFor { input.adapter?.let { list -> (0 until list.count).any { list.getItem(it) == value } } == true }
        input.setText(value)
        input.onItemClickListener?.onItemClick(null, null, 0, 0)
    }

    private fun Activity.type(field: Int, value: String) = findViewById<TextInputLayout>(field).editText!!.setText(value)

    @Test
    fun verifyBusinessAndSubmitForReview() {
        val email = "lp-kyb@example.com"
        val home = wallet(email)
        // the identity part (tested above; its ID card photo needs the camera) is on the server already
        AppRun.call("PUT", "/laba-pay/account/identity", JSONObject().put("fullName", "Budi Santoso").put("phoneNo", phoneOf(email)).put("identityNo", "3201234567890001"), home.userToken)
        send("PUT", "/laba-pay/account/identity/file", "--xyz\r\nContent-Disposition: form-data; name=\"file\"; filename=\"ktp.jpg\"\r\nContent-Type: image/jpeg\r\n\r\nktp\r\n--xyz--\r\n",
            home.userToken, "multipart/form-data; boundary=xyz")
        val wallet = AppRun.openModule(home, R.id.btn_menu_labapay) as LabaPayActivity
        AppRun.waitFor { wallet.findViewById<View>(R.id.verif_usaha).isShown }
        wallet.click(R.id.verif_usaha)
        val landing = AppRun.nextScreen<VerificationLandingActivity>(wallet)
        landing.click(R.id.btn_verification)
        val menu = AppRun.nextScreen<VerificationMenuActivity>(landing)
        AppRun.waitFor { text(menu, R.id.tv_percentage_identity) == "100%" }
        menu.click(R.id.btn_verification_company)
        val form = AppRun.nextScreen<VerificationCompanyActivity>(menu)
        fun page(id: Int): Fragment {
            AppRun.waitFor { form.findViewById<View>(id) != null && form.findViewById<View>(R.id.btn_next).isEnabled }
            return form.supportFragmentManager.findFragmentById(R.id.frame_layout)!!
        }
        fun next() = form.click(R.id.btn_next)

        val info = page(R.id.rb_bussiness)
        form.click(R.id.rb_bussiness)
        form.type(R.id.et_name, "PT Budi Jaya")
        form.type(R.id.et_brand, "Toko Budi")
        form.click(R.id.company_activity)
        AppRun.clickText(AppRun.dialogView(info.childFragmentManager, "dialog_company_category"), "Trading/Perdagangan")
        next()
        page(R.id.et_province)
        form.type(R.id.et_address, "Jl. Asia Afrika 8")
        form.pick(R.id.et_province, "Jawa Barat")
        form.pick(R.id.et_city, "Bandung")
        form.pick(R.id.et_district, "Coblong")
        form.pick(R.id.et_pos, "40132")
        next()
        val documents = page(R.id.btn_select_document) as DocumentBusinessFragment
        AppRun.waitFor { documents.viewModel.dataBusinessDocument.value != null } // none stored yet
        form.click(R.id.rb_nib)
        form.type(R.id.et_number, "1234567890123")
        Robolectric.setupContentProvider(GalleryProvider::class.java, "documents")
        shadowOf(form.contentResolver).registerInputStream(Uri.parse("content://documents/nib.pdf"), "%PDF-1.4 NIB".byteInputStream())
        form.click(R.id.btn_select_document)
        shadowOf(form).receiveResult(AppRun.nextStarted(form), Activity.RESULT_OK, Intent().setData(Uri.parse("content://documents/nib.pdf")))
        AppRun.waitFor { text(form, R.id.tv_filename) == "nib.pdf" }
        next()
        page(R.id.tv_desc_file)
        AppRun.waitFor { text(form, R.id.tv_desc_file) == "nib.pdf" }
        AppRun.waitFor { text(form, R.id.tv_desc_address) == "Jl. Asia Afrika 8; Bandung; Jawa Barat; 40132" } // the page's own fetch of the address
        next()
        AppRun.waitFor { form.isFinishing }

        shadowOf(menu).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        AppRun.waitFor { text(menu, R.id.tv_percentage_business) == "100%" }
        menu.click(R.id.btn_verification)
        AppRun.waitFor { menu.isFinishing }
        val account = lp(AppRun.server.company(email)!!)
        assertEquals("REQUESTED", account.get("verificationStatus").asString)
        assertEquals("%PDF-1.4 NIB", String(AppRun.server.files.getValue(account.getAsJsonObject("businessFile").getAsJsonObject("file").s("name")!!).bytes))
    }

    @Test
    fun addressPageKeepsTypedTextAndTheStoredCoordinates() {
        val email = "lp-address@example.com"
        val home = wallet(email)
        // the location is on the server already with its map coordinates
        AppRun.call("PUT", "/laba-pay/account/location", JSONObject().put("address", "Jl. Braga 1").put("longitude", 107.6098).put("latitude", -6.9175), home.userToken)
        val wallet = AppRun.openModule(home, R.id.btn_menu_labapay) as LabaPayActivity
        AppRun.waitFor { wallet.findViewById<View>(R.id.verif_usaha).isShown }
        wallet.click(R.id.verif_usaha)
        val landing = AppRun.nextScreen<VerificationLandingActivity>(wallet)
        landing.click(R.id.btn_verification)
        val menu = AppRun.nextScreen<VerificationMenuActivity>(landing)
        menu.click(R.id.btn_verification_company)
        val controller = Robolectric.buildActivity(VerificationCompanyActivity::class.java, AppRun.nextStarted(menu)).setup()
        val form = controller.get()
        val address = { form.findViewById<TextInputLayout>(R.id.et_address)?.editText?.text?.toString() }
        AppRun.waitFor { form.findViewById<View>(R.id.rb_bussiness) != null && form.findViewById<View>(R.id.btn_next).isEnabled }
        form.click(R.id.btn_next)
        AppRun.waitFor { address() == "Jl. Braga 1" && form.findViewById<View>(R.id.btn_next).isEnabled }
        form.type(R.id.et_address, "Jl. Asia Afrika 8")
        // a look at another app before going on
        controller.pause().stop().restart().resume()
        AppRun.waitFor { form.findViewById<View>(R.id.btn_next).isEnabled }
        assertEquals("Jl. Asia Afrika 8", address())
        form.click(R.id.btn_next)
        val location = { lp(AppRun.server.company(email)!!).getAsJsonObject("location") }
        AppRun.waitFor { location().s("address") == "Jl. Asia Afrika 8" }
        assertEquals(listOf(107.6098, -6.9175), listOf(location().get("longitude").asDouble, location().get("latitude").asDouble))
    }

    @Test
    fun sendPaymentRequestForAnUnpaidSale() {
        val email = "lp-bill@example.com"
        val home = wallet(email)
        AppRun.call("POST", "/sales/hybrid/nominal", JSONObject().put("total", 5000), home.userToken)
        val sale = AppRun.server.company(email)!!.col("trx").single()
        val trxNo = sale.s("trxNo")!!
        val wallet = AppRun.openModule(home, R.id.btn_menu_labapay) as LabaPayActivity
        wallet.click(R.id.btn_menu_bill)
        val bills = AppRun.nextScreen<SendPaymentActivity>(wallet)
        AppRun.waitFor { AppRun.viewWithText(bills.findViewById(R.id.frame_layout), trxNo) != null }
        AppRun.clickText(bills.findViewById(R.id.frame_layout), trxNo)
        val detail = AppRun.nextScreen<SalesDetailTransactionActivity>(bills)
        // the sale arrives before its payment sheet opens a second later, as the network answers on a device
        repeat(500) { if (detail.transaction == null) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        val sheet = AppRun.dialogView(detail.supportFragmentManager, "dialog_edit_payment").findViewById<View>(R.id.layout_bottom_action)
        assertEquals("Rp5.000", sheet.findViewById<TextView>(R.id.tv_total).text.toString())
        AppRun.tap(sheet.findViewById(R.id.btn_save))
        AppRun.launch<QRISActivity>(generateSequence { AppRun.nextStarted(detail) }.first { it.component?.className == QRISActivity::class.java.name })
        AppRun.waitFor { AppRun.server.company(email)!!.col("reception").any { it.s("refId") == sale.s("id") } }
        assertEquals(5000.0, AppRun.server.company(email)!!.col("reception").single().get("amount").asDouble, 0.0)
    }

    @Test
    fun settingsResetAForgottenPinAfterAnOtp() {
        val email = "lp-reset@example.com"
        val home = wallet(email)
        AppRun.call("POST", "/laba-pay/account/user/pin", JSONObject().put("pin", "135790"), home.userToken)
        val wallet = AppRun.openModule(home, R.id.btn_menu_labapay) as LabaPayActivity
        AppRun.waitFor { wallet.viewModel.labapayPhoneStatus.value != null }
        wallet.click(R.id.btn_menu_labapay_setting)
        val settings = AppRun.nextScreen<SettingLabaPayActivity>(wallet)
        settings.click(R.id.btn_safety)
        settings.click(R.id.btn_forgot_pin)
        val verify = AppRun.nextScreen<PhoneVerificationActivity>(settings)
        assertEquals("+62" + phoneOf(email).drop(1), verify.findViewById<TextInputLayout>(R.id.edt_contact_number).editText!!.text.toString())
        verify.click(R.id.btn_submit)
        AppRun.waitFor { verify.findViewById<OtpTextView>(R.id.otp_view) != null }
        (verify.findViewById<OtpTextView>(R.id.otp_view).getChildAt(0) as android.widget.EditText).setText(AppRun.server.lastOtp(phoneOf(email)))
        AppRun.waitFor { verify.isFinishing }
        shadowOf(settings).receiveResult(verify.intent, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
        val pin = AppRun.nextScreen<PinVerificationActivity>(settings)
        pin.typePin("246802")
        val again = AppRun.nextScreen<PinVerificationActivity>(pin)
        again.typePin("246802")
        AppRun.waitFor { again.isFinishing }
        assertTrue(pinValid(home.userToken, "246802"))
    }

    @Test
    fun frozenWalletRefusesQris() {
        val email = "lp-freeze@example.com"
        val home = wallet(email)
        lp(AppRun.server.company(email)!!).addProperty("status", "FREEZE")
        val wallet = AppRun.openModule(home, R.id.btn_menu_labapay) as LabaPayActivity
        AppRun.waitFor { wallet.isFreeze() } // what the QRIS button reads; the banner comes by another request
        AppRun.waitFor { text(wallet, R.id.tv_verif_usaha) == wallet.getString(R.string.message_labapay_freeze) }
        wallet.click(R.id.btn_menu_qris)
        AppRun.dialogView(wallet.supportFragmentManager, "dialog_freeze")
        assertTrue(wallet.startedScreens().isEmpty())
    }
}

package com.quatador.kakutor.uimaintmp

// Temporary smoke check by the ui-main helper; deleted after the run.
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.app.SPManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.googleIdToken
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UiMainSmokeTmpTest {
    private fun call(method: String, path: String, body: String, token: String? = null): JSONObject {
        val b = Request.Builder().url(AppRun.server.baseUrl + path).method(method, body.toRequestBody("application/json".toMediaType()))
        if (token != null) b.header("Authorization", "Bearer $token")
        return JSONObject(OkHttpClient().newCall(b.build()).execute().body!!.string())
    }

    private fun texts(v: View, out: MutableList<String>) {
        if (v is android.widget.TextView && v.text.isNotEmpty() && v.isShown) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
    }

    @Test
    fun screensOpen() {
        AppRun.start()
        val idToken = AppRun.server.googleIdToken("smoke@example.com")
        var data = call("POST", "/user/login/sso/GOOGLE", """{"idToken":"$idToken"}""").getJSONObject("data")
        data = call("PUT", "/user/mobile/account", """{"fullName":"Smoke","company":"Toko Smoke","address":"Jl"}""", data.getString("token")).getJSONObject("data")
        val sp = SPManager(RuntimeEnvironment.getApplication())
        sp.putString("token", data.getString("token"))
        sp.putString("refreshToken", data.getString("refreshToken"))
        sp.putString("user_company_id", data.getJSONObject("company").getString("id"))
        sp.putString("user_name", "Smoke")
        val names = listOf(
            "ui.AuthMethodActivity", "ui.login.LoginWithEmailActivity", "ui.login.LoginMethodActivity", "ui.registration.RegisterUserActivity",
            "ui.registration.RegisterCompanyActivity", "ui.registration.EmailConfirmationActivity", "ui.change_password.ChangePassMethodActivity",
            "ui.change_password.CreateNewPasswordActivity", "ui.change_password.ChangePasswordActivity", "ui.calculator.CalculatorActivity",
            "ui.home.HomeActivity", "ui.home.account.company_setting.CompanySettingActivity", "ui.home.account.printer.PrinterSettingActivity",
            "ui.home.account.AccountEditProfileActivity", "ui.home.account.company_setting.company.ProfileCompanyActivity",
            "ui.home.account.company_setting.opening_balance.OnboardOBActivity", "ui.home.account.company_setting.opening_balance.OpeningBalanceActivity",
            "ui.home.account.payment.AccountPurchaseActivity", "ui.home.account.payment.AccountLicenseDetailActivity",
            "ui.home.notification.NotificationActivity", "ui.home.transaction.detail.SalesDetailTransactionActivity",
            "ui.home.transaction.detail.PurchaseDetailTransactionActivity", "ui.home.transaction.detail.TransferDetailActivity",
            "ui.home.transaction.detail.PaymentDetailTransactionActivity", "ui.home.transaction.detail.OtherTransactionDetailActivity"
        )
        val failures = mutableListOf<String>()
        for (n in names) {
            try {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName("com.quatador.kakutor.$n") as Class<Activity>
                val intent = Intent(RuntimeEnvironment.getApplication(), cls).putExtra("_id", "x").putExtra("type", "SALES")
                val a = Robolectric.buildActivity(cls, intent).setup().get()
                repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
                val t = mutableListOf<String>(); texts(a.window.decorView, t)
                println("OPENED $n: ${t.take(25)}")
            } catch (e: Throwable) {
                failures += "$n: $e\n" + e.stackTrace.take(10).joinToString("\n")
            }
        }
        failures.forEach { println("FAIL $it") }
        assertTrue(failures.joinToString("\n\n"), failures.isEmpty())
    }
}

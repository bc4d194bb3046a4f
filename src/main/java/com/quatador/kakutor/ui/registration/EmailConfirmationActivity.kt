/*
 * Confirms a newly registered email. It shows a message built from the "data" extra, then either
 * activates the account or moves straight on, and it limits resending the confirmation email with
 * a two-minute countdown on the send button. Activation sends the "value" extra to the API, stores
 * the returned token and refresh token, records the session and opens company registration; a
 * rejected activation opens email login instead. A successful resend restarts the same timer.
 */
package com.quatador.kakutor.ui.registration

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.SPManager
import com.quatador.kakutor.databinding.ActivityEmailConfirmBinding
import com.quatador.kakutor.http.api.ApiAuthorization
import com.quatador.kakutor.ui.login.LoginWithEmailActivity
import java.io.IOException
import java.text.DecimalFormat
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EmailConfirmationActivity : AppActivity() {
    private lateinit var _binding : ActivityEmailConfirmBinding
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if (it.resultCode == RESULT_OK){
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Runs for 120 seconds and ticks each second. While it runs, the send button is disabled and
     * shows the remaining time, and onFinish restores the resend label and enables the button.
     * Calling start again from the resend callback restarts it from the full two minutes.
     */
    private val countDownTimer = object: CountDownTimer(120_000,1_000){
        override fun onTick(time: Long) {
            _binding.btnSendEmail.text = convertMillisecondToTime(time)
            _binding.btnSendEmail.isEnabled = false
        }

        override fun onFinish() {
            _binding.btnSendEmail.text = getString(R.string.kirim_ulang)
            _binding.btnSendEmail.isEnabled = true
        }


    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityEmailConfirmBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // Falls back to a fixed default when the caller passes no "data" extra, so the message
        // always gets an argument.
        val data = intent.getStringExtra("data") ?: "Hai"
        _binding.textMessage.text = getString(R.string.dynamic_check_email_message, data)

        _binding.btnSendEmail.setOnClickListener { requestSendEmail() }
        checkEmail()
        countDownTimer.start()
    }

    override fun onDestroy() {
        // Cancelling stops further ticks from touching the binding after the screen is gone.
        countDownTimer.cancel()
        super.onDestroy()
    }

    private fun convertMillisecondToTime(milliseconds: Long): String{
        // Integer division truncates, so 119,500 ms gives 119 s, which is 1 minute and 59 seconds,
        // formatted as 01:59.
        var seconds = milliseconds / 1000
        val minutes = seconds / 60
        seconds %= 60
        val numberFormat = DecimalFormat("00")
        return numberFormat.format(minutes) + ":" + numberFormat.format(seconds)
    }

    private fun checkEmail() {
        val value = intent.getStringExtra("value")

        // With no stored user token, activation runs only when a non-blank "value" extra is
        // present. With a token, company registration opens directly and this screen stays
        // underneath.
        val token = userToken
        if(token.isNullOrEmpty()) {
            if(value == null || value.isBlank()) return
            requestActivation()
        } else {
            val intent = Intent(appContext, RegisterCompanyActivity::class.java)
            startActivity(intent)
        }
    }

    private fun requestSendEmail() {
        // The resend call uses the "token" extra, while activation uses "value"; a missing token
        // stops here with a message and sends no request.
        val token = intent.getStringExtra("token")

        if(token == null){
            Log.e(TAG, "requestActivation: token is null")
            showSnackbar("Token tidak valid")
            return
        }

        val onResponse = object: Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if(response.isSuccessful){
                    showPopupWarning(_binding.coordinatorLayout, "Email Berhasil Dikirim", AppContext.PopupState.SUCCESS)
                    countDownTimer.start()
                } else {
                    showSnackbar("Email gagal dikirim")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                showSnackbar(t.toString())
            }

        }

        ApiAuthorization.emailRegister(token).enqueue(onResponse)
    }

    private fun requestActivation() {
        val token = intent.getStringExtra("value")

        if(token == null){
            Log.e(TAG, "requestActivation: token is null")
            showSnackbar("Token tidak valid")
            return
        }


        // Every callback branch clears the loading indicator, including parse failures on a
        // successful response.
        setMainLoadingVisibility(true)


        val onResponse = object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // A missing key or malformed body throws JSONException, which is only
                        // logged, so the user stays on this screen. Tokens saved before the
                        // failure remain stored.
                        try {
                            val json = JSONObject(body.string())
                            val data = json.getJSONObject("data")
                            val token = data.getString("token")
                            SPManager(applicationContext).putString("token", token)
                            val refreshToken = data.getString("refreshToken")
                            SPManager(applicationContext).putString(
                                "refreshToken", refreshToken
                            )
                            val userJson = data.getJSONObject("user")
                            putSessionLogin(userJson)
                            moveActivity(RegisterCompanyActivity::class.java)
                        } catch (e: IOException) {
                            Log.e(TAG, "onResponse: ${e.message}", e)
                        } catch (e: JSONException){
                            Log.e(TAG, "onResponse: ${e.message}", e)
                        }
                    }
                    setMainLoadingVisibility(false)
                    return
                }
                // Any non-success HTTP status sends the user to email login without finishing this
                // screen.
                val intent = Intent(appContext, LoginWithEmailActivity::class.java)
                startActivity(intent)
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "onFailure: ${t.message}", t)
                showSnackbar(t.toString())
                setMainLoadingVisibility(false)
            }
        }

        ApiAuthorization.activation(token).enqueue(onResponse)
    }

    private fun moveActivity(cls: Class<*>) {
        val intent = Intent(appContext, cls)
        // After launching, this screen reports RESULT_OK and finishes at once, so the caller's
        // launcher can close its own screen too.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

        activityLauncher.launch(intent)
        setResult(RESULT_OK)
        finish()
    }

}

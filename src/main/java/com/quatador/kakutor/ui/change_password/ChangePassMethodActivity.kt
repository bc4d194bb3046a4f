/*
 * Collects an email address and asks the server to send a password-reset email. The next button
 * checks the input. requestForgetPasswordEmail then posts the address through ApiAuthorization and
 * reads a JSON reply. Its boolean "data" decides between opening the email-sent screen and showing
 * the server's message. The email-sent screen is opened through activityLauncher, so its RESULT_OK
 * closes this screen too and passes the result up. The loading indicator is shown before the call
 * and hidden when the call returns or fails.
 */
package com.quatador.kakutor.ui.change_password

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.databinding.ActivityChangePassMethodBinding
import com.quatador.kakutor.http.api.ApiAuthorization
import com.quatador.kakutor.model.request.ForgetPasswordBody
import com.quatador.kakutor.util.RegexUtil
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePassMethodActivity : AppActivity(), TextWatcher {

    private lateinit var _binding: ActivityChangePassMethodBinding
    /**
     * Registered as a property so it is in place before the activity starts. When the launched
     * screen returns RESULT_OK, this screen finishes as well and hands the OK on.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityChangePassMethodBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // The activity is its own watcher, and only afterTextChanged does any work.
        _binding.etEmail.editText?.addTextChangedListener(this)

        // When launched with an "email" extra, the field is prefilled and disabled, so the user
        // can only confirm that address.
        intent.extras?.let {
            if (it.containsKey("email")) {
                val email = intent.getStringExtra("email").toString()
                _binding.etEmail.editText?.setText(email)
                _binding.etEmail
                    .isEnabled = false
            }
        }

        _binding.btnBack.setOnClickListener { finish() }
        _binding.btnNext.setOnClickListener {
            val text = _binding.etEmail.editText?.text.toString()
            // Blank input does nothing. The button is normally disabled in that case anyway by
            // afterTextChanged.
            if (text.isBlank()) {
                return@setOnClickListener
            }

            // Input that parses as an Int, such as "12345", sends no request and ends this screen
            // with RESULT_OK for its caller.
            if (text.toIntOrNull() != null) {
                setResult(RESULT_OK)
                finish()
            } else if (!RegexUtil.matchEmail(text)) {
                _binding.etEmail.error = "Email tidak valid."
            } else {
                requestForgetPasswordEmail()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Enables next only while the field holds non-blank text, so "   " keeps it disabled.
     */
    override fun afterTextChanged(s: Editable?) {
        _binding.btnNext.isEnabled = s.toString().isNotBlank()
    }

    private fun requestForgetPasswordEmail() {
        // The address is trimmed before sending, while the checks in the click handler ran on the
        // untrimmed text.
        val email = _binding.etEmail.editText?.text.toString().trim()
        val request = ForgetPasswordBody(email)
        setMainLoadingVisibility(true)

        ApiAuthorization.emailForgetPassword(request).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // If this check fails or the body is null, nothing is shown, and only the loading
                // indicator is hidden below.
                if (isResponseValid(response)) {
                    response.body()?.let { body ->
                        try {
                            // getBoolean throws JSONException if "data" is missing or not a
                            // boolean. That exception and an IOException from reading the body are
                            // logged and a warning popup is shown.
                            val json = JSONObject(body.string())
                            val status = json.getBoolean("data")
                            if (status) {
                                moveToNextActivity(ChangePassEmailSentActivity::class.java)
                            } else {
                                // getString also throws JSONException when "message" is missing,
                                // which lands in the catch below.
                                val message = json.getString("message")
                                showSnackbar(message)
                            }
                        }
                        catch (ex: IOException) {
                            Log.e(TAG, "onResponse: ${ex.message}", ex)
                            showPopupWarning(
                                view = _binding.coordinatorLayout,
                                message = "Terjadi kesalahan koneksi, coba lagi!",
                                state = AppContext.PopupState.ERROR
                            )
                        }
                        catch (ex: JSONException) {
                            Log.e(TAG, "onResponse: ${ex.message}", ex)
                            showPopupWarning(
                                view = _binding.coordinatorLayout,
                                message = "Terjadi kesalahan koneksi, coba lagi!",
                                state = AppContext.PopupState.ERROR
                            )
                        }
                    }
                }

                // Runs on every path through onResponse that does not throw an unhandled
                // exception.
                setMainLoadingVisibility(false)
            }

            // Retrofit calls this when no usable response arrives, for example on a network error.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "onFailure: ${t.message}", t)
                setMainLoadingVisibility(false)
                showPopupWarning(
                    view = _binding.coordinatorLayout,
                    message = "Terjadi kesalahan koneksi, coba lagi!",
                    state = AppContext.PopupState.ERROR
                )
            }
        })
    }

    /**
     * Launching through activityLauncher instead of startActivity is what lets a RESULT_OK from
     * the next screen close this one.
     */
    private fun moveToNextActivity(cls: Class<*>) {
        activityLauncher.launch(Intent(this, cls))
    }
}

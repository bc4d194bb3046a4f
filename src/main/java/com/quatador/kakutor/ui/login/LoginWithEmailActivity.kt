/*
 * Runs the email-and-password sign-in screen, with Google sign-in as a second route. Edits to
 * either field re-run formValid to enable the login button, and actionLogin posts a LoginBody. A
 * successful response goes to handleResponseLogin, which stores tokens, user, time-zone and
 * company values in spManager, then opens company registration or, through getStatusLicense,
 * fetches the profile and opens HomeActivity. An error of type USER_LOGIN_ACCOUNT_HAS_SSO opens
 * ConnectWithLoginDialog, whose listener starts Google sign-in. createRequest must run before
 * signIn; handleSignInResult passes the Google ID token to actionLoginSSO, which ends in the same
 * handleResponseLogin path.
 */
package com.quatador.kakutor.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.addMandatorySign
import com.quatador.kakutor.databinding.ActivityNewLoginBinding
import com.quatador.kakutor.dialog.login.ConnectWithLoginDialog
import com.quatador.kakutor.http.api.ApiAccount
import com.quatador.kakutor.http.api.ApiAuthorization
import com.quatador.kakutor.model.request.LoginBody
import com.quatador.kakutor.model.request.RegisterLoginSso
import com.quatador.kakutor.ui.change_password.ChangePassMethodActivity
import com.quatador.kakutor.ui.home.HomeActivity
import com.quatador.kakutor.ui.registration.RegisterCompanyActivity
import com.quatador.kakutor.ui.registration.RegisterUserActivity
import com.quatador.kakutor.util.JsonUtil
import com.quatador.kakutor.util.RegexUtil
import com.quatador.kakutor.util.ValidationUtil
import java.io.IOException
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves as both the click listener for the login and forget-password buttons and the text watcher
 * shared by the email and password fields.
 */
class LoginWithEmailActivity : AppActivity(), View.OnClickListener, TextWatcher {

    /**
     * Assigned in onCreate; every handler below reads it, so none may run before setContentView.
     */
    private lateinit var _binding: ActivityNewLoginBinding

    private lateinit var gso: GoogleSignInOptions
    /**
     * Built from gso in createRequest; signIn launches its intent and actionLoginSSO signs it out
     * after a valid SSO login.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    private var mAuth: FirebaseAuth? = null
    /**
     * False while the password is masked; setPasswordVisibility flips it after swapping the icon
     * and transformation.
     */
    private var passwordVisible = false

    /**
     * Shared by the register and forget-password screens; only RESULT_OK shows the success popup,
     * and any other result code is ignored.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            showPopupWarning(_binding.coordinator, "Email berhasil dikirim", AppContext.PopupState.SUCCESS)
        }
    }

    /**
     * Every result is handed on, including cancellations; handleSignInResult sees those as an
     * ApiException and only logs them.
     */
    private val googleActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleSignInResult(result.data)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityNewLoginBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // Prefills the email from the "input" extra. The text watchers are attached later, so this
        // setText does not run onTextChanged and the login button stays disabled until the user
        // types.
        val input = intent.getStringExtra("input")
        if (input != null) {
            _binding.etEmail.editText?.setText(input)
        }

        passwordVisible = false
        // Stays disabled until onTextChanged sees a valid, filled-in form.
        _binding.btnLogin.isEnabled = false
        _binding.btnLogin.setOnClickListener(this)

        _binding.btnForgetPassword.setOnClickListener(this)
        _binding.etPassword.setEndIconOnClickListener {
            setPasswordVisibility()
        }

        _binding.toolbar.pageTitle.setText(getString(R.string.sign_in))
        _binding.etEmail.editText?.addTextChangedListener(this)
        _binding.etPassword.editText?.addTextChangedListener(this)

        // The keyboard Done key calls actionLogin directly, whatever the button state, so
        // actionLogin repeats the validity and emptiness checks itself.
        _binding.etPassword.editText?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    actionLogin()
                    true
                }

                else -> false
            }
        }

        _binding.btnRegister.setOnClickListener {
            val intent = Intent(this, RegisterUserActivity::class.java)
            activityLauncher.launch(intent)
        }

        mAuth = FirebaseAuth.getInstance()
        createRequest()
        _binding.btnGoogleSignIn.setOnClickListener { signIn() }

        addMandatorySign(_binding.etEmail)
        addMandatorySign(_binding.etPassword)
    }

    /**
     * Only the login and forget-password buttons reach here; register and Google sign-in use their
     * own lambdas, and a null view matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_login -> {
                hideSoftInputKeyboard(v)
                actionLogin()
            }

            R.id.btn_forget_password -> {
                val intent = Intent(this, ChangePassMethodActivity::class.java)
                activityLauncher.launch(intent)
            }
        }
    }


    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val hasEmail = _binding.etEmail.editText?.text.toString().isNotBlank()
        val hasPassword = _binding.etPassword.editText?.text.toString().isNotEmpty()
        _binding.btnLogin.isEnabled = formValid() && (hasEmail && hasPassword)
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * When masked, switches to HideReturnsTransformationMethod to show plain text with the
     * eye-close icon; otherwise restores PasswordTransformationMethod and the eye-open icon.
     */
    private fun setPasswordVisibility() {
        if (!passwordVisible) {
            _binding.etPassword.setEndIconDrawable(
                ContextCompat.getDrawable(appContext, R.drawable.ic_eye_close)
            )
            _binding.etPassword.editText?.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
        } else {
            _binding.etPassword.setEndIconDrawable(
                ContextCompat.getDrawable(appContext, R.drawable.ic_eye_open)
            )
            _binding.etPassword.editText?.transformationMethod =
                PasswordTransformationMethod.getInstance()
        }
        passwordVisible = !passwordVisible

        // After the transformation changes, moves the caret to the end of the text while the field
        // has focus, so typing carries on at the end.
        _binding.etPassword.editText?.apply {
            if (isFocused) {
                text?.let { setSelection(it.length) }
            }
        }
    }

    /**
     * Does nothing on an invalid form or an empty field; otherwise sends the credentials and shows
     * the loading state until a callback answers.
     */
    private fun actionLogin() {
        hideSoftInputKeyboard()
        if (!formValid()) return

        val email = _binding.etEmail.editText?.text.toString().trim()
        val password = _binding.etPassword.editText?.text.toString()
        if (email.isEmpty() || password.isEmpty()) return

        val lowerCaseEmail = email.lowercase()
        val body = LoginBody(
            email = lowerCaseEmail,
            password = password
        )

        setMainLoadingVisibility(true)
        ApiAuthorization.login(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    handleResponseLogin(response.body())
                } else {
                    // With no error body, the response is dropped silently apart from hiding the
                    // loading state below.
                    val errorBody = response.errorBody()
                    errorBody?.let {
                        try {
                            val json = JSONObject(it.string())
                            var message: String? = ""
                            var messageType: String? = ""

                            val listLogin = mutableListOf<String>()

                            // Takes message and messageType from the first entry of a non-empty
                            // "errors" array, or from the top-level fields when the array is empty
                            // or absent.
                            if (json.has("errors") && !json.isNull("errors")) {
                                JsonUtil.getJsonArray(json, "errors") {
                                    message = if(it.length() > 0) {
                                        JsonUtil.getString(it.getJSONObject(0), "message") ?: ""
                                    } else {
                                        JsonUtil.getString(json, "message") ?: ""
                                    }

                                    messageType = if(it.length() > 0) {
                                        JsonUtil.getString(it.getJSONObject(0), "messageType") ?: ""
                                    } else {
                                        JsonUtil.getString(json, "messageType") ?: ""
                                    }

                                }

                            } else {
                                message = JsonUtil.getString(json, "message") ?: ""
                                messageType = JsonUtil.getString(json, "messageType") ?: ""
                            }

                            // This error type means the account is linked to SSO providers; the
                            // strings in "data" fill the dialog list, which stays empty when
                            // "data" is missing or null.
                            if(messageType == "USER_LOGIN_ACCOUNT_HAS_SSO") {
                                if (json.has("data") && !json.isNull("data")) {
                                    JsonUtil.getJsonArray(json, "data") {
                                        for (i in 0 until it.length()) listLogin.add(it.getString(i))
                                    }
                                }

                                ConnectWithLoginDialog(listLogin, listener).show(supportFragmentManager, "dialog_connect_with_login")
                            } else {
                                // Any other error shows the server message with the HTTP status
                                // code as a string, for example "401".
                                onResponseError(message ?: "", response.code().toString())
                            }

                        } catch (e: IOException) {
                            Log.e("BaseResponseHandler", "isResponseValid: ${e.message}", e)
                            onResponseError("Terjadi kesalahan koneksi, silakan coba lagi setelah beberapa saat!")
                        } catch (e: JSONException) {
                            Log.e("BaseResponseHandler", "isResponseValid: ${e.message}", e)
                            onResponseError("Terjadi kesalahan koneksi, silakan coba lagi setelah beberapa saat!")
                        }
                    }
                }
                // Runs after every branch; on success handleResponseLogin has already run
                // synchronously, so loading hides after navigation has been started.
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "onFailure: ${t.message}", t)
                setMainLoadingVisibility(false)
                showPopupWarning(_binding.coordinator, "Terjadi kesalahan koneksi, coba lagi!", AppContext.PopupState.ERROR)
            }
        })
    }

    /**
     * Handed to ConnectWithLoginDialog; calling it starts the Google sign-in flow again.
     */
    val listener: () -> Unit = {
        signIn()
    }

    /**
     * Sends the provider name and the Google ID token to the SSO login endpoint; only
     * handleSignInResult calls it, with "GOOGLE".
     */
    private fun actionLoginSSO(provider: String, token: String) {
        val ssoBody = RegisterLoginSso(
            idToken = token
        )

        setMainLoadingVisibility(true)
        ApiAuthorization.loginSso(provider, ssoBody).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (isResponseValid(response)) {
                    // The login response is handled only once the Google sign-out task finishes;
                    // addOnCompleteListener fires whether sign-out succeeded or failed.
                    mGoogleSignInClient.signOut().addOnCompleteListener {
                        handleResponseLogin(response.body())
                    }
                }
                // Hides loading at once, before the sign-out callback and navigation run.
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "onFailure: ${t.message}", t)
                setMainLoadingVisibility(false)
                showPopupWarning(_binding.coordinator, "Terjadi kesalahan koneksi, coba lagi!", AppContext.PopupState.ERROR)
            }
        })
    }

    /**
     * data.token and data.refreshToken are required; if either is missing, the JSONException is
     * only logged, and nothing is shown and no screen opens. ResponseBody.string() can be read
     * only once, so callers must not read the body first.
     */
    private fun handleResponseLogin(response: ResponseBody?) {
        if (response != null) {
            try {
                val json = JSONObject(response.string())
                val data = json.getJSONObject("data")

                spManager.putString("token", data.getString("token"))
                spManager.putString("refreshToken", data.getString("refreshToken"))

                var userName = ""

                // The user object is optional, but once present its isPhoneNumberVerified and
                // fullName are required; userName stays "" without it.
                val jsonUser = JsonUtil.getJsonObject(data, "user")
                if (jsonUser != null) {
                    putSessionLogin(jsonUser)
                    spManager.putBoolean("user_phone_verified_status", jsonUser.getBoolean("isPhoneNumberVerified"))
                    userName = jsonUser.getString("fullName")
                }

                val jsonSetting = JsonUtil.getJsonObject(data, "setting")
                if (jsonSetting != null) {
                    spManager.setServerOffsetTimeZone(JsonUtil.getString(jsonSetting, "offsetTime"))
                    spManager.setCustomTimeZone(JsonUtil.getBoolean(jsonSetting, "customTime"))
                }

                // A missing company object and a company with no id both lead to
                // RegisterCompanyActivity with the user's full name; only a company with an id
                // continues to the license check.
                val jsonCompany = JsonUtil.getJsonObject(data, "company")
                if(jsonCompany != null) {
                    insertDefaultActiveCompany(jsonCompany)

                    if (JsonUtil.getString(jsonCompany, "id") == null) {
                        val intent = Intent(this, RegisterCompanyActivity::class.java)
                        intent.putExtra("fullname", userName)
                        startActivity(intent)
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        // The lambda passed to getStatusLicense fetches the profile and then opens
                        // HomeActivity.
                        getStatusLicense {
                            requestGetProfile()
                            moveToNext()
                        }
                    }
                } else {
                    val intent = Intent(this, RegisterCompanyActivity::class.java)
                    intent.putExtra("fullname", userName)
                    startActivity(intent)
                    setResult(RESULT_OK)
                    finish()
                }
            } catch (e: IOException) {
                Log.e(TAG, "onFailure: ${e.message}", e)
            } catch (e: JSONException) {
                Log.e(TAG, "onFailure: ${e.message}", e)
            }
        }
    }

    /**
     * Stores the id and name exactly as JsonUtil.getString returns them, and the code elsewhere
     * treats that value as nullable.
     */
    private fun insertDefaultActiveCompany(json: JSONObject) {
        spManager.putString("user_company_id", JsonUtil.getString(json, "id"))
        spManager.putString("user_company_name", JsonUtil.getString(json, "name"))
    }

    /**
     * Sets RESULT_OK before finishing so the launching screen can tell that sign-in completed.
     */
    private fun moveToNext() {
        startActivity(Intent(this, HomeActivity::class.java))
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Empty fields count as valid here, so only a non-empty bad email or password fails; the
     * emptiness gate sits in the callers. Example: email "abc" sets "Email tidak valid" and
     * returns false, while an empty form returns true.
     */
    private fun formValid(): Boolean {
        var isValid = true

        val email = _binding.etEmail.editText?.text.toString().trim()
        if (email.isNotEmpty() && !RegexUtil.matchEmail(email)) {
            _binding.etEmail.setError("Email tidak valid")
            isValid = false
        } else {
            _binding.etEmail.setError(null)
        }

        val password = _binding.etPassword.editText?.text.toString()
        val passwordValidation = ValidationUtil.passwordValidation(password)
        if (password.isNotEmpty() && !passwordValidation.status) {
            _binding.etPassword.setError(passwordValidation.message)
            isValid = false
        } else {
            _binding.etPassword.setError(null)
        }

        return isValid
    }

    /**
     * Reads the token that handleResponseLogin stored. setupFCM runs even when no token is found,
     * but the profile request is sent only when one exists.
     */
    private fun requestGetProfile() {
        val token = spManager.getString("token")
        setupFCM()

        if (token != null) {
            setMainLoadingVisibility(true)
            ApiAccount.getProfile(token).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (isResponseValid(response)) {
                        val body = response.body()
                        if (body != null) {
                            try {
                                val json = JSONObject(body.string())
                                val jsonData = JsonUtil.getJsonObject(json, "data")
                                jsonData?.let {
                                    // Updates the stored session from the profile "data" object,
                                    // after the one saved from the login response.
                                    putSessionLogin(jsonData)
                                }
                            } catch (e: IOException) {
                                Log.e(TAG, "onResponse: ${e.message}", e)
                            } catch (e: JSONException) {
                                Log.e(TAG, "onResponse: ${e.message}", e)
                            }
                        }
                    }
                    setMainLoadingVisibility(false)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    setMainLoadingVisibility(false)
                    Log.e(TAG, "onFailure: ${t.message}", t)
                    showPopupWarning(
                        _binding.coordinator,
                        getString(R.string.error_connection_failed_and_try_again),
                        AppContext.PopupState.ERROR
                    )
                }
            })
        }
    }

    /**
     * Fetches the FCM registration token asynchronously; it is registered through putNotifToken
     * only when the fetch succeeds and userToken is non-null.
     */
    private fun setupFCM() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }

            val token = task.result
            val accessToken = userToken ?: return@addOnCompleteListener

            putNotifToken(accessToken, token)
        }
    }

    /**
     * requestIdToken with the web client id makes the signed-in account carry the ID token that
     * handleSignInResult sends to the SSO endpoint; requestEmail makes the email available.
     */
    private fun createRequest() {
        gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

    }

    private fun signIn() {
        val signInIntent = mGoogleSignInClient.signInIntent
        googleActivityLauncher.launch(signInIntent)
    }

    /**
     * getResult throws ApiException when sign-in fails or is cancelled, and that is only logged.
     * The account email is stored first, and SSO login follows only when an ID token is present.
     */
    private fun handleSignInResult(data: Intent?) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            val account = task.getResult(ApiException::class.java)

            spManager.putString("user_email", account.email)

            val idToken = account?.idToken
            if(idToken != null) {
                actionLoginSSO("GOOGLE", idToken)
            }
        } catch(e: ApiException) {
            Log.e("GoogleSignIn", "Error: ${e.statusCode} : ${e.message}")
        }
    }
}

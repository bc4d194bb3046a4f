/*
 * Runs account sign-up on one screen, by email and password or by Google sign-in. The TextWatcher
 * callbacks recheck the whole form on every keystroke. That check sets field errors and turns the
 * register button on or off. Pressing the button posts a registration request; on success, a
 * bundle with the email, password and returned token goes to the email-confirmation screen through
 * a shared launcher. Google sign-in returns an ID token, which is exchanged with the backend for
 * session tokens stored in spManager, then the screen routes to company registration or home. A
 * registration error marked as an existing SSO account opens a dialog whose callback restarts the
 * Google flow.
 */
package com.quatador.kakutor.ui.registration

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.addMandatorySign
import com.quatador.kakutor.databinding.ActivityNewRegisterBinding
import com.quatador.kakutor.dialog.login.ConnectWithLoginDialog
import com.quatador.kakutor.http.api.ApiAccount
import com.quatador.kakutor.http.api.ApiAuthorization
import com.quatador.kakutor.model.request.RegisterBody
import com.quatador.kakutor.model.request.RegisterLoginSso
import com.quatador.kakutor.ui.home.HomeActivity
import com.quatador.kakutor.ui.login.LoginWithEmailActivity
import com.quatador.kakutor.util.JsonUtil
import com.quatador.kakutor.util.RegexUtil
import com.quatador.kakutor.util.ValidationUtil
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Acts as its own click listener and text watcher, so one set of callbacks serves every button and
 * all three input fields.
 */
class RegisterUserActivity : AppActivity(), View.OnClickListener, TextWatcher {

    private lateinit var _binding: ActivityNewRegisterBinding

    /**
     * Visibility flags for the password and confirmation fields, both false at start;
     * setPasswordVisibility reads one and flips it on each tap of that field's end icon.
     */
    private var passwordState = false
    private var retryPasswordState = false

    private lateinit var mAuth: FirebaseAuth
    private lateinit var gso: GoogleSignInOptions
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    /**
     * The watcher is attached only after initLayout has set up the fields, and the same watcher
     * instance serves all three, so editing any one of them re-evaluates the whole form.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityNewRegisterBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        initLayout()

        _binding.etEmail.editText?.addTextChangedListener(this)
        _binding.etPassword.editText?.addTextChangedListener(this)
        _binding.etPasswordConfirm.editText?.addTextChangedListener(this)

        mAuth = FirebaseAuth.getInstance()
        createRequest()
    }

    private fun createRequest() {
        // Requesting the ID token with the web client id is what lets handleSignInResult read
        // account.idToken; without it that token is null and no SSO request is sent.
        gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    /**
     * Shared by the login page and the email-confirmation screen: only a RESULT_OK from the
     * launched screen closes this one with RESULT_OK, while any other result leaves the user here.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private val googleActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data: Intent? = result.data
        // Data is forwarded whatever the result code; a cancelled or failed sign-in shows up as an
        // ApiException thrown by getResult inside handleSignInResult.
        handleSignInResult(data)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                finish()
            }

            R.id.btn_login -> {
                moveLoginPage()
            }

            R.id.btn_register -> {
                actionContinueRegistration()
            }

            R.id.btn_google_signIn -> {
                signIn()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // nothing to do
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val isFormReady = !_binding.etEmail.editText?.text.isNullOrBlank()
                && !_binding.etPassword.editText?.text.isNullOrEmpty()
                && !_binding.etPasswordConfirm.editText?.text.isNullOrEmpty()

        // isFormValid also sets or clears field errors, so this call makes the error messages
        // update live while the user types.
        _binding.btnRegister.isEnabled = isFormValid() && isFormReady
    }

    override fun afterTextChanged(s: Editable?) {
        // nothing to do
    }

    private fun initLayout() {
        _binding.apply {
            toolbar.pageTitle.text = getString(R.string.registration)
            btnLogin.setOnClickListener(this@RegisterUserActivity)

            etEmail.addMandatorySign()
            etPassword.addMandatorySign()
            etPasswordConfirm.addMandatorySign()

            // Wires the end icons of both password fields to their own visibility toggles.
            handleInputIcon()

            btnRegister.setOnClickListener(this@RegisterUserActivity)
            btnGoogleSignIn.setOnClickListener(this@RegisterUserActivity)
        }
    }

    private fun handleInputIcon() {
        _binding.etPassword.setEndIconOnClickListener { view ->
            _binding.etPassword.editText?.let {
                setPasswordVisibility(it, view as ImageView, 1)
            }
        }
        _binding.etPasswordConfirm.setEndIconOnClickListener { view ->
            _binding.etPasswordConfirm.editText?.let {
                setPasswordVisibility(it, view as ImageView, 2)
            }
        }
    }

    // type 1 toggles the password field, any other value the confirmation field
    private fun setPasswordVisibility(view: EditText, img: ImageView, type: Int) {
        // The old flag value picks the branch, and the field is then flipped. On the first tap of
        // the password icon the flag is false, so the text is shown with the closed-eye icon and
        // the flag becomes true. The second tap masks the text again with the open-eye icon.
        val passwordState =
            if (type == 1) passwordState.also { this.passwordState = !this.passwordState }
            else retryPasswordState.also { this.retryPasswordState = !this.retryPasswordState }

        if (!passwordState) {
            img.setImageResource(R.drawable.ic_eye_close)
            view.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            img.setImageResource(R.drawable.ic_eye_open)
            view.transformationMethod = PasswordTransformationMethod.getInstance()
        }

        // Moves the cursor to the end of the text after the transformation method has been
        // swapped, but only while the field has focus.
        if (view.isFocused) {
            view.setSelection(view.text.length)
        }
    }

    private fun actionContinueRegistration() {
        hideSoftInputKeyboard()
        // Validation runs again here because the button can be pressed after errors were shown; on
        // failure the errors set by isFormValid stay visible and nothing is sent.
        if (!isFormValid()) return

        val bundle = Bundle()
        val emailAddress = _binding.etEmail.editText?.text.toString().trim()
        val password = _binding.etPassword.editText?.text.toString()

        // This bundle travels with the confirmation screen's intent; name and phone are sent as
        // empty strings, because this screen collects only email and password.
        bundle.putString("full-name", "")
        bundle.putString("data", emailAddress)
        bundle.putString("handphone", "")
        bundle.putString("passwd", password)

        val body = RegisterBody("", emailAddress.lowercase(), "", password, "")
        requestRegisterUser(body, bundle)
    }

    private fun requestRegisterUser(body: RegisterBody, bundle: Bundle) {
        // The loading indicator is switched off again at the end of onResponse or in onFailure,
        // whichever runs.
        setMainLoadingVisibility(true)
        ApiAuthorization.registerUser(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    response.body()?.let { responseBody ->
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            // A successful response with a non-null "data" object must carry a
                            // token there; if it does not, getString throws a JSONException, which
                            // is logged, and the screen does not move on.
                            if (!jsonObject.isNull("data")) {
                                bundle.putString(
                                    "token",
                                    jsonObject.getJSONObject("data").getString("token")
                                )
                                // The form is cleared before navigation; each clear triggers the
                                // text watcher, which re-validates the now empty fields and
                                // disables the button.
                                resetForm()
                                moveActivity(EmailConfirmationActivity::class.java, bundle)
                            } else {
                                // A 2xx response with null "data" is treated as a refusal: the
                                // server message is shown in a snackbar and the form is kept.
                                val messageFailed = jsonObject.getString("message")
                                showSnackbar(messageFailed)
                            }
                        } catch (e: IOException) {
                            Log.e(TAG, "onResponse: ${e.message}", e)
                        } catch (e: JSONException) {
                            Log.e(TAG, "onResponse: ${e.message}", e)
                        }
                    }
                } else {
                    response.errorBody()?.let { errorBody ->
                        try {
                            val jsonObject = JSONObject(errorBody.string())

                            var errorMessage = ""
                            var messageType = ""
                            val mCollectionType = ArrayList<String>()

                            // The first element of "errors" takes priority over top-level fields.
                            // For example, errors [{"message":"taken","messageType":"X"}] yields
                            // "taken" and "X". An empty errors array, or no errors key at all,
                            // falls back to the top-level message and messageType, and missing
                            // values become empty strings.
                            if (!jsonObject.has("errors") || jsonObject.isNull("errors")) {
                                errorMessage = JsonUtil.getString(jsonObject, "message") ?: ""
                                messageType = JsonUtil.getString(jsonObject, "messageType") ?: ""
                            } else {
                                JsonUtil.getJsonArray(jsonObject, "errors") { dataJson ->
                                    errorMessage = if (dataJson.length() > 0)
                                        JsonUtil.getString(dataJson.getJSONObject(0), "message") ?: ""
                                    else JsonUtil.getString(jsonObject, "message") ?: ""

                                    messageType =
                                        if (dataJson.length() > 0) JsonUtil.getString(
                                            dataJson.getJSONObject(0),
                                            "messageType"
                                        ) ?: ""
                                        else JsonUtil.getString(jsonObject, "messageType") ?: ""
                                }
                            }

                            when (messageType) {
                                "USER_LOGIN_ACCOUNT_HAS_SSO" -> {
                                    // For an existing SSO account, the "data" array, when present,
                                    // lists string entries that are handed to the dialog; without
                                    // it, the dialog gets an empty list.
                                    if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                                        JsonUtil.getJsonArray(jsonObject, "data") { datumEntry ->
                                            for (i in 0 until datumEntry.length()) mCollectionType.add(datumEntry.getString(i))
                                        }
                                    }
                                    // The dialog receives listener, so choosing to connect starts
                                    // the Google sign-in flow from this screen.
                                    ConnectWithLoginDialog(mCollectionType, listener)
                                        .show(supportFragmentManager, "dialog_connect_with_login")
                                }

                                else -> {
                                    // Every other error type shows the resolved message together
                                    // with the HTTP status code as a string, such as "409".
                                    onResponseError(errorMessage, response.code().toString())
                                }
                            }
                        } catch (e: IOException) {
                            Log.e("BaseResponseHandler", "isResponseValid: ${e.message}", e)
                            // An unreadable or non-JSON error body gets a generic connection
                            // message instead of the server's text.
                            onResponseError("Terjadi kesalahan koneksi, silakan coba lagi setelah beberapa saat!")
                        } catch (e: JSONException) {
                            Log.e("BaseResponseHandler", "isResponseValid: ${e.message}", e)
                            onResponseError("Terjadi kesalahan koneksi, silakan coba lagi setelah beberapa saat!")
                        }
                    }
                }
                // Runs after every branch of onResponse, including after navigation has already
                // been launched.
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "onFailure: ${t.message}", t)
                showSnackbar(t.toString())
                setMainLoadingVisibility(false)
            }
        })
    }

    private fun moveActivity(bundle: Bundle) {
        val intent = Intent(this, RegisterOTPLoadingActivity::class.java)
        intent.putExtras(bundle)
        activityLauncher.launch(intent)
    }

    /**
     * Every screen started here goes through activityLauncher, so a RESULT_OK from it also closes
     * this screen; the bundle is optional.
     */
    private fun moveActivity(activityClass: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(appContext, activityClass)
        if (bundle != null) intent.putExtras(bundle)
        activityLauncher.launch(intent)
    }

    private fun moveLoginPage() {
        val intent = Intent(this, LoginWithEmailActivity::class.java)
        activityLauncher.launch(intent)
    }

    /**
     * Returns false only for a non-empty email that fails RegexUtil, a non-empty password rejected
     * by ValidationUtil, or a non-empty confirmation that differs from the password. Each error
     * message is set or cleared as a side effect.
     */
    private fun isFormValid(): Boolean {
        var isValid = true

        val etEmail = _binding.etEmail
        val emailAddress = etEmail.editText?.text.toString().trim()
        when {
            // An empty email is not flagged here; onTextChanged's readiness check is what keeps
            // the button off until something is typed.
            emailAddress.isNotEmpty() && !RegexUtil.matchEmail(emailAddress) -> {
                etEmail.error = "Email tidak valid."
                isValid = false
            }

            else -> etEmail.error = null

        }

        val passwordEt = _binding.etPassword
        val retypePasswordEt = _binding.etPasswordConfirm
        val passwordValidation =
            ValidationUtil.passwordValidation(passwordEt.editText?.text.toString())
        val password = passwordEt.editText?.text.toString()
        val retryPassword = retypePasswordEt.editText?.text.toString()
        when {
            // When the password itself fails, this branch wins and the confirmation field's error
            // is left as it was.
            password.isNotEmpty() && !passwordValidation.status -> {
                passwordEt.error = passwordValidation.message
                isValid = false
            }

            // With password "Abc12345" and confirmation "Abc1", the confirmation error is shown;
            // with an empty confirmation, the form still counts as valid.
            retryPassword != password -> {
                passwordEt.error = null
                if (retryPassword.isNotEmpty()) {
                    retypePasswordEt.error = "Kata sandi tidak sama."
                    isValid = false
                }
            }

            else -> {
                passwordEt.error = null
                retypePasswordEt.error = null
            }
        }
        return isValid
    }

    /**
     * Errors are cleared on the inner EditTexts, while isFormValid sets them on the wrapping
     * layouts.
     */
    private fun resetForm() {
        _binding.apply {
            etEmail.editText?.text?.clear()
            etPassword.editText?.text?.clear()
            etPasswordConfirm.editText?.text?.clear()

            etEmail.editText?.error = null
            etPassword.editText?.error = null
            etPasswordConfirm.editText?.error = null
        }
    }

    // Starts Google sign-in when the connect-with-login dialog asks for it
    val listener: () -> Unit = {
        signIn()
    }

    /**
     * Relies on mGoogleSignInClient having been built by createRequest in onCreate.
     */
    private fun signIn() {
        val signInIntent: Intent = mGoogleSignInClient.signInIntent
        googleActivityLauncher.launch(signInIntent)
    }

    private fun handleSignInResult(data: Intent?) {
        val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            val account = task.getResult(ApiException::class.java)
            val email = account.email
            // The email is stored before the token check, so it is saved even when no SSO request
            // follows; it may be null.
            spManager.putString("user_email", email)
            val idToken = account.idToken
            // Without an ID token nothing further happens, and no message is shown.
            if (idToken != null) {
                actionLoginSSO("GOOGLE", idToken)
            }
        } catch (e: ApiException) {
            Log.e("GoogleSignIn", "Error: ${e.statusCode} : ${e.message}")
        }
    }

    /**
     * Exchanges the provider token for a backend session; the provider name is passed as a
     * separate argument from the token body.
     */
    private fun actionLoginSSO(provider: String, token: String) {
        val registerLoginSso = RegisterLoginSso(token)

        setMainLoadingVisibility(true)
        ApiAuthorization.loginSso(provider, registerLoginSso)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (isResponseValid(response)) {
                        // The response body is handled only after the Google client finishes
                        // signing out, so the loading indicator below is already hidden when
                        // parsing and navigation run.
                        mGoogleSignInClient.signOut().addOnCompleteListener {
                            handleResponseLoginSso(response.body())
                        }
                    }
                    setMainLoadingVisibility(false)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.e(TAG, "onFailure: ${t.message}", t)
                    setMainLoadingVisibility(false)
                    showPopupWarning(
                        _binding.coordinator,
                        "Terjadi kesalahan koneksi, coba lagi!",
                        AppContext.PopupState.ERROR
                    )
                }
            })
    }

    /**
     * JsonUtil.getString can return null (handleResponseLoginSso checks for it), so a company
     * without an id is stored with null values.
     */
    private fun insertDefaultActiveCompany(json: JSONObject) {
        spManager.putString("user_company_id", JsonUtil.getString(json, "id"))
        spManager.putString("user_company_name", JsonUtil.getString(json, "name"))
    }

    private fun handleResponseLoginSso(response: ResponseBody?) {
        response?.let {
            try {
                // A response without "data", "token" or "refreshToken" throws a JSONException,
                // which is only logged, so the user stays on this screen.
                val data = JSONObject(it.string()).getJSONObject("data")

                spManager.putString("token", data.getString("token"))
                spManager.putString("refreshToken", data.getString("refreshToken"))

                var mFullNameUser = ""
                JsonUtil.getJsonObject(data, "user")?.let { mJsonObject ->
                    putSessionLogin(mJsonObject)
                    mFullNameUser = mJsonObject.getString("fullName")
                }

                JsonUtil.getJsonObject(data, "setting")?.let { jso ->
                    spManager.setServerOffsetTimeZone(JsonUtil.getString(jso, "offsetTime"))
                    spManager.setCustomTimeZone(JsonUtil.getBoolean(jso, "customTime"))
                }

                // With no company object, or a company without an id, the user goes to company
                // registration with their full name. Otherwise the license status is checked
                // first, and then the home screen opens.
                when (val mJsonObject = JsonUtil.getJsonObject(data, "company")) {
                    null -> {
                        val intent = Intent(this, RegisterCompanyActivity::class.java)
                        intent.putExtra("fullname", mFullNameUser)
                        startActivity(intent)
                        setResult(RESULT_OK)
                        finish()
                    }

                    else -> {
                        insertDefaultActiveCompany(mJsonObject)
                        if (JsonUtil.getString(mJsonObject, "id") == null) {
                            val intent = Intent(this, RegisterCompanyActivity::class.java)
                            intent.putExtra("fullname", mFullNameUser)
                            startActivity(intent)
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            // moveToNext runs right after the profile request is enqueued, not
                            // after it returns.
                            getStatusLicense { requestGetProfile(); moveToNext() }
                        }
                    }
                }
            } catch (e: IOException) {
                Log.e(TAG, "onFailure: ${e.message}", e)
            } catch (e: JSONException) {
                Log.e(TAG, "onFailure: ${e.message}", e)
            }
        }
    }

    private fun requestGetProfile() {
        val token = spManager.getString("token")
        // FCM setup is started before the token check, so it runs even when no session token is
        // stored.
        setupFCM()

        if (token != null) {
            setMainLoadingVisibility(true)
            ApiAccount.getProfile(token).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (isResponseValid(response)) {
                        response.body()?.let { responseBody ->
                            try {
                                val jsonObject = JSONObject(responseBody.string())
                                val jsObj = JsonUtil.getJsonObject(jsonObject, "data")
                                jsObj?.let { putSessionLogin(it) }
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

    private fun setupFCM() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }

            val notifToken = task.result
            // userToken comes from the base class; when it is null, the FCM token is fetched but
            // not sent.
            val userToken = userToken ?: return@addOnCompleteListener
            putNotifToken(userToken, notifToken)
        }
    }

    /**
     * Opens home and closes this screen with RESULT_OK, so any caller waiting for a result sees
     * success.
     */
    private fun moveToNext() {
        startActivity(Intent(this, HomeActivity::class.java))
        setResult(RESULT_OK)
        finish()
    }

}

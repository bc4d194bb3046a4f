/*
 * Collects a full name plus an optional company name, address and referral code, and registers the
 * company through an authorized API call. onCreate prefills the name from the launching intent and
 * wires a watcher that enables the create button while the name is non-blank. A tap validates,
 * fills defaults and sends the request with the stored token, with jobRegisterCompany as the
 * in-flight guard. A parsable response stores tokens, session, time-zone settings and the active
 * company, registers the FCM token, checks the license and opens the home screen. Back press logs
 * out and opens the auth method screen.
 */
package com.quatador.kakutor.ui.registration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.SPManager
import com.quatador.kakutor.constants.addMandatorySign
import com.quatador.kakutor.databinding.ActivityUserInformationRegistBinding
import com.quatador.kakutor.http.api.ApiAuthorization
import com.quatador.kakutor.model.request.RegisterCompanyBody
import com.quatador.kakutor.ui.AuthMethodActivity
import com.quatador.kakutor.ui.home.HomeActivity
import com.quatador.kakutor.util.JsonUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * The activity is its own click listener and text watcher, so one instance serves the button and
 * both watched fields.
 */
class RegisterCompanyActivity : AppActivity(), View.OnClickListener, TextWatcher {

    /* Binding options */
    private lateinit var _binding: ActivityUserInformationRegistBinding

    /* Coroutine scope variables */
    var jobRegisterCompany: Job? = null

    /* Intent data */
    private var fullname = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityUserInformationRegistBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        val bundle = intent.extras
        if (bundle != null) {
            if (bundle.containsKey("fullname")) {
                // getStringExtra returns null when the value is missing or not a string, and
                // toString() on that null gives the text "null", which the next check turns back
                // into an empty name.
                fullname = intent.getStringExtra("fullname").toString()
                if (fullname == "null") {
                    fullname = ""
                }
            }
        }

        // The button starts disabled, but the setText below runs after the watcher is attached, so
        // a prefilled non-blank name enables it at once through onTextChanged.
        _binding.btnCreate.isEnabled = false
        _binding.btnCreate.setOnClickListener(this)
        // The company field also triggers setButtonState, though only the full name decides the
        // button state.
        _binding.etCompany.editText?.addTextChangedListener(this)
        _binding.etFullname.editText?.addTextChangedListener(this)

        addMandatorySign(_binding.etFullname)

        _binding.etFullname.editText?.setText(fullname)

        // force all input to be uppercase
        _binding.etReferral.editText?.filters = _binding.etReferral.editText?.filters?.plus(
            InputFilter.AllCaps()
        )

        setupBackPresses()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_create -> {
                actionContinue()
            }
        }
    }

    /* Event for change text listener */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * Called on every edit in either watched field, so the button tracks the full-name field as
     * the user types.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        setButtonState()
    }

    override fun afterTextChanged(s: Editable?) {}


    /* Actions */
    private fun actionContinue() {
        hideSoftInputKeyboard()
        // Validation runs on each tap even though the button is disabled for a blank name, so the
        // error text is set if a blank name still gets through.
        val isFormValid = formValid()
        if (!isFormValid) {
            return
        } else {
            var companyName = _binding.etCompany.editText?.text.toString().trim()
            val fullname = _binding.etFullname.editText?.text.toString().trim()
            var address = _binding.etAddress.editText?.text.toString().trim()
            val referral = _binding.etReferral.editText?.text.toString().trim()

            // if companyName is empty, define default
            if (companyName.isEmpty()) {
                // The text is trimmed before this check, so whitespace-only input such as "   "
                // also gets the default.
                companyName = "LabaSaku"
            }

            // if address is empty, define default
            if (address.isEmpty()) {
                address = "Alamat LabaSaku"
            }

            // if referral is empty just assign null
            val body = RegisterCompanyBody(fullname, companyName, address, referral.ifEmpty { null })

            // jobRegisterCompany acts as an in-flight guard. It is cleared only on failure or an invalid
            // response, so after a valid response further taps send nothing.
            if (jobRegisterCompany == null) {
                // The body is built each tap, but while the guard is set the tap only hides the
                // keyboard.
                requestRegisterCompany(body)
            }
        }
    }

    /* Form validation, if all valid, return `true` else `false` */
    private fun formValid(): Boolean {
        // Only the full name is checked; company, address and referral are optional and defaulted
        // or nulled by the caller.
        var isValid = true

        // Full name
        val fullname = _binding.etFullname.editText?.let {
            if (it.text != null) {
                it.text
            } else {
                null
            }
        }
        // Comparing with true treats a missing EditText as valid. A name of "  " is blank, so it
        // gets the error and the method returns false.
        if (fullname?.isBlank() == true) {
            isValid = false
            _binding.etFullname.error = "Nama lengkap harus diisi."
        }

        return isValid
    }

    /* for enable/disable button states */
    private fun setButtonState() {
        // isNullOrBlank covers both a missing EditText and whitespace-only text, so either keeps
        // the button disabled.
        val isEnabled = !(_binding.etFullname.editText?.text.isNullOrBlank())
        _binding.btnCreate.isEnabled = isEnabled
    }

    /* Request register company */
    private fun requestRegisterCompany(body: RegisterCompanyBody) {
        // The loader is shown before the token check, so each path below must hide it again: here
        // on a missing token, otherwise in the Retrofit callbacks.
        setMainLoadingVisibility(true)

        // With no stored token, no request is made and jobRegisterCompany stays null, so a later tap can
        // try again.
        SPManager(applicationContext).getString("token").let {
            if (it == null) {
                Log.e(TAG, "requestActivation: token is null")
                showSnackbar("Token tidak valid")
                setMainLoadingVisibility(false)
            } else {
                // The coroutine only enqueues the call and then finishes. The guard is the
                // non-null reference, not the Job's state, and only the callbacks clear it.
                jobRegisterCompany = lifecycleScope.launch {
                    val call: Call<ResponseBody> =
                        ApiAuthorization.registerCompany(it, body)
                    call.enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                        ) {
                            // When isResponseValid rejects the response, clearing the guard lets
                            // the next tap send a new request.
                            if (isResponseValid(response)) {
                                val responseBody = response.body()
                                if (responseBody != null) {
                                    handleResponseRegister(responseBody)
                                }
                            } else {
                                jobRegisterCompany = null
                            }

                            // Runs after handleResponseRegister returns, including when that
                            // handler caught a parse error.
                            setMainLoadingVisibility(false)
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            Log.e(TAG, "onFailure: ${t.message}", t)
                            showSnackbar("Register info perusahaan gagal.")
                            // A network failure clears the guard so the form can be submitted
                            // again.
                            jobRegisterCompany = null
                            setMainLoadingVisibility(false)
                        }
                    })
                }
            }
        }
    }

    /* Handle successful register response: store tokens, session, settings and active company */
    fun handleResponseRegister(responseBody: ResponseBody) {
        var jsonObject: JSONObject
        try {
            // responseBody.string() reads the stream, which can throw IOException. Every needed
            // field sits under the "data" object.
            jsonObject = JSONObject(responseBody.string()).getJSONObject("data")

            // The new token replaces the one just used for this request. Later calls read it from
            // the same "token" key.
            SPManager(applicationContext).putString(
                "token",
                jsonObject.getString("token")
            )
            SPManager(applicationContext).putString(
                "refreshToken",
                jsonObject.getString("refreshToken")
            )

            val userInformation = JsonUtil.getJsonObject(jsonObject, "user")

            // The session and the "new_user" flag are set only when the response holds a "user"
            // object.
            if (userInformation != null) {
                putSessionLogin(userInformation)
                spManager.putBoolean("new_user", true)
            }

            // put default time zone setting
            val setting = JsonUtil.getJsonObject(jsonObject, "setting")
            if (setting != null) {
                // Both values come straight from the "setting" object through JsonUtil, whatever
                // it returns for a missing key.
                spManager.setServerOffsetTimeZone(JsonUtil.getString(setting, "offsetTime"))
                spManager.setCustomTimeZone(JsonUtil.getBoolean(setting, "customTime"))
            }

            // Add company data
            val companyData = JsonUtil.getJsonObject(jsonObject, "company")
            if (companyData != null) {
                // The company is stored before the id check, so a response without an id still
                // writes its values into the active-company keys.
                insertDefaultActiveCompany(companyData)
                // check if company has no id yet
                if (JsonUtil.getString(companyData, "id") == null) {

                    // A company without an id reopens this same screen, finishes this instance
                    // with RESULT_OK and skips FCM setup, the license check and the home screen.
                    val intent = Intent(this, RegisterCompanyActivity::class.java)
                    startActivity(intent)
                    jobRegisterCompany = null
                    setResult(Activity.RESULT_OK)
                    finish()
                    return
                }
            }

            // Token registration runs asynchronously, and the license check below does not wait
            // for it.
            setupFCM()

            // check status license
            getStatusLicense {
                // The home screen opens only from the license callback, once getStatusLicense
                // invokes it.
                moveToNext()
            }
        } catch (e: IOException) {
            // On a read or JSON error the handler only logs. The guard stays set, so further taps
            // send nothing until the screen is recreated.
            Log.e(TAG, "onResponse: ${e.message}", e)
            return
        } catch (e: JSONException) {
            Log.e(TAG, "onResponse: ${e.message}", e)
            return
        }
    }

    private fun insertDefaultActiveCompany(data: JSONObject) {
        val companyIdActive = JsonUtil.getString(data, "id")
        val companyNameActive = JsonUtil.getString(data, "name")

        spManager.putString("user_company_id", companyIdActive)
        spManager.putString("user_company_name", companyNameActive)
    }

    /* setup FCM (first time) */
    private fun setupFCM() {
        // The listener runs later on the task's completion, separately from the navigation that
        // follows setupFCM.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                return@OnCompleteListener
            }
            val token = task.result
            // Without a user token the FCM token is fetched but not sent.
            val userToken = userToken ?: return@OnCompleteListener
            putNotifToken(userToken, token!!)
        })
    }

    /* Move to home screen */
    private fun moveToNext() {
        val intent = Intent(this, HomeActivity::class.java)

        // NEW_TASK with CLEAR_TASK starts the home screen as the root of a new task and clears the
        // old task's activities.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // put data to bundle
        this@RegisterCompanyActivity.intent.extras?.let { intent.putExtras(it) }

        // start activity
        activityLauncher.launch(intent)
    }

    /**
     * registerForActivityResult must be called while the activity is being constructed, before it
     * reaches STARTED, so the launcher is created as a property initializer.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A RESULT_OK from the home screen is passed on to this screen's caller before
                // this screen closes.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    /* Handle back pressed */
    private fun setupBackPresses() {
        // Enabled from the start, the callback takes over every back press while this activity is
        // alive.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                actionLogout()

                val intent = Intent(this@RegisterCompanyActivity, AuthMethodActivity::class.java)
                // The auth method screen opens after logout, and this activity does not call
                // finish here.
                startActivity(intent)
            }
        }

        // Tying the callback to this LifecycleOwner removes it when the activity is destroyed.
        onBackPressedDispatcher.addCallback(
            this, // LifecycleOwner
            callback
        )
    }
}

/*
 * Lets the user pick one of two licence options and registers that choice with the server.
 * Continue reads the adapter's active item and enqueues ApiAuthorization.registerLicence with the
 * stored "token". A valid response supplies a new token and a user object, which are saved. The
 * screen then opens HomeActivity and finishes with RESULT_OK. A back press also finishes with
 * RESULT_OK.
 */
package com.quatador.kakutor.ui.registration

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.OnBackPressedCallback
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RegisterLicenceAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.SPManager
import com.quatador.kakutor.databinding.ActivityRegisterVersionChooseBinding
import com.quatador.kakutor.http.api.ApiAuthorization
import com.quatador.kakutor.model.LicenceItemModel
import com.quatador.kakutor.model.request.RegisterLicenceBody
import com.quatador.kakutor.ui.home.HomeActivity
import com.quatador.kakutor.util.JsonUtil
import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterVersionChooseActivity : AppActivity() {
    private lateinit var _binding: ActivityRegisterVersionChooseBinding

    private var linearAdapter: RegisterLicenceAdapter? = null
    /**
     * This fixed list is handed to the adapter, and the adapter's activeItem later supplies the id
     * that is sent.
     */
    private val licenceList = listOf(
        LicenceItemModel("PRO", "Pro", R.string.lorem_ipsum, R.drawable.ic_licence_pro, false),
        LicenceItemModel("STANDARD", "Standard", R.string.lorem_ipsum, R.drawable.ic_licence_standard, false)
    )

    override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState)
        _binding = ActivityRegisterVersionChooseBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        _binding.fabContinue.setOnClickListener { actionContinue() }
        linearAdapter = RegisterLicenceAdapter(applicationContext, _binding.linearList, licenceList)

        setupBackPresses()
    }

    /**
     * Back is intercepted and finishes with the same RESULT_OK that moveToNext uses after a
     * successful registration.
     */
    private fun setupBackPresses() {
        this.onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    setResult(RESULT_OK)
                    finish()
                }
            })
    }

    private fun actionContinue() {
        val item = linearAdapter?.activeItem
        // A null active item means no licence is chosen. The screen then shows a snackbar and
        // sends nothing.
        if (item == null) {
            showSnackbar("Belum memilih lisensi.")
            return
        }

        val body = RegisterLicenceBody(item.id)
        requestRegisterLicence(body)
    }

    private fun requestRegisterLicence(data: RegisterLicenceBody) {
        setMainLoadingVisibility(true)

        // The request is enqueued only when a non-empty token is stored.
        val token = SPManager(applicationContext).getString("token")
        if (!token.isNullOrEmpty()) {
            val callback = object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // The body is parsed only when isResponseValid accepts the response, but the
                    // loading indicator is hidden either way.
                    if (isResponseValid(response)) {
                        response.body()?.let { handleResponse(it) }
                    }

                    setMainLoadingVisibility(false)
                }

                // Transport failures are logged and shown as a connection-error snackbar so the
                // user can tap continue again.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.e(TAG, "onFailure: ${t.message}", t)
                    setMainLoadingVisibility(false)
                    showSnackbar("Terjadi kesalahan koneksi, silakan coba lagi!")
                }

            }

            ApiAuthorization.registerLicence(token, data).enqueue(callback)
        }
    }

    private fun handleResponse(data: ResponseBody) {
        try {
            // string() reads and consumes the body, so it can be read only once; read errors land
            // in the IOException catch.
            val dataString = data.string()
            // If "data" or "token" is missing, a JSONException is thrown; nothing is saved and the
            // user stays here.
            val dataObject = JSONObject(dataString).getJSONObject("data")

            // get token and save to sp
            val token = dataObject.getString("token")
            // This replaces the token used for this request with the one the server returned.
            SPManager(applicationContext).putString("token", token)

            // get user object and save
            val userObject = JsonUtil.getJsonObject(dataObject, "user")
            // Without a "user" object, no session is stored, but navigation to home still happens.
            if (userObject != null) {
                putSessionLogin(userObject)
            }

            moveToNext()
        } catch (e: IOException) {
            Log.e(TAG, "onResponse: ${e.message}", e)
        } catch (e: JSONException) {
            Log.e(TAG, "onResponse: ${e.message}", e)
        }
    }

    /**
     * HomeActivity is started first, then this screen finishes with RESULT_OK for whatever
     * launched it.
     */
    private fun moveToNext() {
        startActivity(Intent(applicationContext, HomeActivity::class.java))
        setResult(RESULT_OK)
        finish()
    }

}

/*
 * Shows the signed-in user's profile in an edit form. When the view is created, it requests the
 * profile with the stored token and passes the response's "data" object to putSessionLogin. It
 * then fills the fields and photo from spManager, so the form only fills after a response that
 * parses. A loading indicator covers the request. A transport failure shows a warning popup.
 */
package com.quatador.kakutor.ui.home.account

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.databinding.ActivityAccountEditProfileBinding
import com.quatador.kakutor.http.api.ApiAccount
import com.quatador.kakutor.util.JsonUtil
import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountDetailProfileFragment : AppFragment() {

    /**
     * Assigned in onCreateView, so touching it earlier throws; the request callback and
     * initContent both depend on it.
     */
    private lateinit var _binding: ActivityAccountEditProfileBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        _binding = ActivityAccountEditProfileBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The profile is fetched again each time the view is created; the fields are filled later,
        // from the response handler.
        requestGetProfile()


    }

    /**
     * Reads only from spManager, not from the response itself, so it shows whatever the session
     * keys hold when it runs.
     */
    private fun initContent(){
        val fullname: String? = spManager.getString("user_name")
        _binding.etFullname.editText?.setText(fullname)

        val email: String? = spManager.getString("user_email")
        _binding.etEmail.editText?.setText(email)

        val phone: String? = spManager.getString("user_phone")
        _binding.etPhone.editText?.setText(phone)

        val phoneVerifiedStatus: Boolean = spManager.getBoolean("user_phone_verified_status")
        // A verified phone number locks the field; the field stays editable while the flag is
        // false.
        _binding.etPhone.isEnabled = !phoneVerifiedStatus

        val urlPhoto: String? = spManager.getString("user_url_photo")
        // A null or empty URL skips Glide, leaving the layout's own image; skipMemoryCache stops
        // an old in-memory copy from being reused.
        if(!urlPhoto.isNullOrEmpty()) {
            try{
                Glide.with(requireContext())
                    .load(urlPhoto)
                    .skipMemoryCache( true )
                    .placeholder(R.drawable.ic_user_default_photo)
                    .circleCrop()
                    .into(_binding.imgProfile)
            }catch (ex: Exception){
                Log.e(TAG, "initContent: ${ex.message}", ex)
            }
        }
    }

    private fun requestGetProfile(){
        val auth: String? = spManager.getString("token")
        // Without a token nothing is requested and the loading indicator never appears.
        if(auth != null){
            setMainLoadingVisibility(true)
            val request = ApiAccount.getProfile(auth)
            request.enqueue(object: Callback<ResponseBody>{
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if(response.isResponseValid()){
                        response.body()?.let {
                            try {
                                val jsonObject = JSONObject(it.string())
                                // If "data" is missing, nothing is stored, but initContent still
                                // runs with the values already saved.
                                JsonUtil.getJsonObject(jsonObject, "data")?.let data@ {profileData->
                                    putSessionLogin(profileData)
                                }
                                // Inside the try, so an IOException or JSONException while reading
                                // the body leaves the fields unfilled.
                                initContent()
                            } catch (ex: IOException) {
                                Log.e(TAG, "onResponse: ${ex.message}", ex)
                            } catch (ex: JSONException) {
                                Log.e(TAG, "onResponse: ${ex.message}", ex)
                            }
                        }
                    }
                    // Runs for valid and invalid responses alike; an invalid response hides the
                    // loader without any message.
                    setMainLoadingVisibility(false)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    setMainLoadingVisibility(false)
                    Log.e(TAG, "onFailure: ${t.message}", t)
                    // Only onFailure, meaning no usable HTTP exchange, shows the warning popup.
                    showPopupWarning(_binding.coordinatorLayout, "Koneksi bermasalah, silahkan coba beberapa saat lagi!", AppContext.PopupState.ERROR)
                }
            })
        }
    }


}

/*
 * Shows the user's current license status and the history of used licenses, and lets them buy,
 * upgrade or manage a subscription. onCreate wires the adapter to a shared list and starts two
 * independent network calls: getStatusLicense fills the header and sets statusLicense and
 * endLicenseCalendar, while getUsedLicense appends parsed entries to the list and notifies the
 * adapter. The update button picks the purchase or upgrade screen from statusLicense, and a
 * "purchased" result clears the list and refetches both. The adapter's callback opens a
 * confirmation dialog that leads to the Play Store subscription page.
 */
package com.quatador.kakutor.ui.home.account.payment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.UsedLicenseAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityAccountLicenseDetailBinding
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.dialog.purchase.FullAccessSuccessDialog
import com.quatador.kakutor.http.api.ApiAccount
import com.quatador.kakutor.model.response.UsedLicense
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.JsonUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

class AccountLicenseDetailActivity : AppActivity() {

    /**
     * Shared with the adapter; it is filled in place and the adapter notified, never replaced, so
     * both always refer to the same list.
     */
    private val usedLicenses = mutableListOf<UsedLicense>()
    private lateinit var usedLicenseAdapter: UsedLicenseAdapter
    /**
     * Defaults to the current time until a status response arrives; the cancel dialog reads it for
     * the end date it shows.
     */
    private var endLicenseCalendar = Calendar.getInstance()
    /**
     * Assigned only inside getStatusLicense; the value "INACTIVE" decides which screen the update
     * button opens.
     */
    private lateinit var statusLicense: String

    lateinit var _binding: ActivityAccountLicenseDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityAccountLicenseDetailBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        usedLicenseAdapter = UsedLicenseAdapter(usedLicenses) {openPlayStoreAccount()}
        _binding.rcLicence.adapter = usedLicenseAdapter
        setupBackPresses()
        getUsedLicense()
        getStatusLicense()
        // Hidden here and again in both branches of the status response, so the cancel button
        // never becomes visible.
        _binding.btnCancel.visibility = View.GONE
        _binding.btnUpdate.setOnClickListener {
            // For example, a status of "INACTIVE" opens AccountPurchaseActivity, while any other
            // value, such as an active one, opens AccountUpgradeLicenseActivity.
            val upgrade = if (statusLicense == "INACTIVE") {
                Intent(appContext, AccountPurchaseActivity::class.java)
            } else {
                Intent(appContext, AccountUpgradeLicenseActivity::class.java)
            }
            // The result comes back through activityLauncher.
            activityLauncher.launch(upgrade)
        }
    }

    private fun openPlayStoreAccount() {
        // The end date is formatted as dd/MM/yyyy from endLicenseCalendar, so it reflects the last
        // status response, or today if none has arrived yet.
        DecisionDialogV2("Hentikan Langganan?", "Berhenti",
            "Anda akan kembali menggunakan Laba saku dengan fitur yang terbatas",
            getString(R.string.dynamic_license_period_3, FormatterUtil.dateToString(endLicenseCalendar, "dd/MM/yyyy")),
            DecisionDialogV2.Companion.DecisionType.ERROR,
            listener = object : DecisionDialogListener {
                override fun onAction() {
                    try {
                        // Opens the subscriptions page through whatever app handles the VIEW
                        // intent; when there is none, the exception is caught and a toast is shown
                        // instead.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
                    } catch (e: ActivityNotFoundException) {
                        showToast("Cant open the browser")
                        e.printStackTrace()
                    }
                }
                override fun onCancel() {}
            })
            .show(supportFragmentManager, "dialog_decision")
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the result API requires. Only the "purchased" action is handled; other results are ignored.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ rs ->
            rs.onResultWithAction { result ->
                when (result) {
                    "purchased" -> {
                        // Checked before the list is cleared, so the success dialog appears only
                        // when the user had no earlier licenses.
                        if (usedLicenses.isEmpty()) {
                            FullAccessSuccessDialog().show(supportFragmentManager, "dialog_full_access_success")
                        }
                        _binding.layoutStatus.visibility = View.GONE
                        // getUsedLicense appends to the list, so without clearing it first every
                        // entry would appear twice after the refresh.
                        usedLicenses.clear()
                        getUsedLicense()
                        getStatusLicense()
                    }
                }
            }
        }

    private fun setupBackPresses() {
        // Tied to this activity's lifecycle; it closes the screen with a slide-to-bottom animation
        // instead of the default transition.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.nothing, R.anim.close_activity_to_bottom)
            }
        })
    }

    internal fun getStatusLicense() {
        // Without a token no request is made, and statusLicense stays unset.
        val token = userToken ?: return

        ApiAccount.getStatusLicence(token).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody?>,
                response: Response<ResponseBody?>) {

                // An error response has no body, so in that case nothing is updated and no retry
                // follows.
                response.body()?.let { body ->
                    try {
                        val jsonData = JSONObject(body.string())
                        val data = jsonData.getJSONObject("data")
                        val startDate = data.getString("startDate")
                        val endDate = data.getString("endDate")
                        val accessStatus = data.getString("accessStatus")
                        val periodDescription = data.getString("periodDesc")

                        // Dates that fail to parse with the yyyy-MM-dd pattern fall back to the
                        // current time.
                        val startLicenseCalendar = FormatterUtil.stringToCalendar(startDate, "yyyy-MM-dd") ?: Calendar.getInstance()
                        endLicenseCalendar = FormatterUtil.stringToCalendar(endDate, "yyyy-MM-dd") ?: Calendar.getInstance()
                        statusLicense = accessStatus
                        // An inactive license shows the start–end range, for example 01/01/2024 to
                        // 01/02/2024; any other status shows only the end date.
                        _binding.tvPeriod.text = if (statusLicense == "INACTIVE")
                            getString(R.string.dynamic_license_period,
                                FormatterUtil.dateToString(startLicenseCalendar, "dd/MM/yyyy"), FormatterUtil.dateToString(endLicenseCalendar, "dd/MM/yyyy"))
                        else
                            getString(R.string.dynamic_license_period_2, FormatterUtil.dateToString(endLicenseCalendar, "dd/MM/yyyy"))

                        _binding.tvDesc.text = periodDescription
                        if (accessStatus == "INACTIVE") {
                            _binding.layoutTop.background = ContextCompat.getDrawable(appContext, R.drawable.bg_grey_top_radius_16)
                            _binding.btnCancel.visibility = View.GONE
                            _binding.btnUpdate.isEnabled = true
                            _binding.tvPeriod.setTextColor(ContextCompat.getColor(appContext, R.color.grey_100))
                            _binding.tvPeriod.setBackgroundColor(ContextCompat.getColor(appContext, R.color.transparent))
                            _binding.tvPeriod.setPadding(2,2,2,2)
                        } else {
                            _binding.layoutTop.background = ContextCompat.getDrawable(appContext, R.drawable.bg_gradient_top_radius_16)
                            _binding.tvPeriod.background = ContextCompat.getDrawable(appContext, R.drawable.bg_red_10_fill_with_corner)
                            _binding.tvPeriod.setTextColor(ContextCompat.getColor(appContext, R.color.text_primary))
                            _binding.tvPeriod.setPadding(0,0,0,0)
                            _binding.btnCancel.visibility = View.GONE
                            _binding.btnUpdate.isEnabled = false
                        }
                    } catch (e: Exception) {
                        // A missing key in "data" ends parsing at that point, so fields assigned
                        // before it keep their new values and the rest keep their old ones.
                        Log.e(TAG, e.message.toString())
                    }
                }
            }
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Retries after 3 seconds, repeating for as long as the call keeps failing;
                // lifecycleScope cancels a pending retry when the activity is destroyed.
                lifecycleScope.launch {
                    if (!isDestroyed) {
                        delay(3000L)
                        getStatusLicense()
                    }
                }
            }
        })
    }

    private fun getUsedLicense() {
        val token = userToken ?: return
        // The tag is captured once, before the asynchronous callback runs, and used for logging
        // inside it.
        val mTAG = TAG

        ApiAccount.geUsedLicence(token).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody?>,
                response: Response<ResponseBody?>) {

                // A non-success HTTP response shows layoutStatus instead of filling the list.
                if (!response.isSuccessful) {
                    _binding.layoutStatus.visibility = View.VISIBLE
                } else {
                    response.body()?.let { body ->
                        try {
                            val jsonData = JSONObject(body.string())

                            JsonUtil.getJsonArray(jsonData, "data") { arrayLic ->
                                for (i in 0 until arrayLic.length()) {
                                    val data = arrayLic.getJSONObject(i)

                                    val start = getStringFromJson(data, "startDate")
                                    val end = getStringFromJson(data, "endDate")
                                    val desc = getStringFromJson(data, "periodDesc")
                                    val productCode = getStringFromJson(data, "productCode")
                                    val activeStatus = getBooleanFromJson(data, "isActive")

                                    val used = UsedLicense(activeStatus, desc, productCode, start, end)
                                    // Entries are appended in the order the API returns them.
                                    usedLicenses.add(used)
                                }
                            }
                            // Reverses the whole list after appending, so an API order of A, B, C
                            // is displayed as C, B, A.
                            usedLicenses.reverse()
                            usedLicenseAdapter.notifyDataSetChanged()
                        } catch (e: JSONException) {
                            Log.e(mTAG, e.message.toString())
                        }
                    }
                }
            }

            // Unlike the status call, this one retries immediately with no delay, again for as
            // long as the activity is not destroyed.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                if (!isDestroyed) {
                    getUsedLicense()
                }
            }
        })
    }
}

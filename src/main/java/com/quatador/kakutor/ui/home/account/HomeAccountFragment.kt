/*
 * Shows the user's account screen and routes each tapped row to another screen. When the view is
 * created it requests the license status, and onSuccessGetStatus parses the reply into isPremium
 * and isSuspend. Those two flags then decide the premium button's label and target, and whether
 * the opening-balance row opens onboarding or a payment dialog. onResume refills the profile
 * fields from spManager, and screens started through activityResultLauncher report back to its
 * callback, which refreshes the license after a purchase. _binding must be set in onCreateView
 * before any other member touches it.
 */
package com.quatador.kakutor.ui.home.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppActivity.LogoutListener
import com.quatador.kakutor.app.HomePageListener
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.FragmentNavAccountBinding
import com.quatador.kakutor.dialog.DecisionDialog
import com.quatador.kakutor.dialog.purchase.FullAccessSuccessDialog
import com.quatador.kakutor.ui.change_password.ChangePassMethodActivity
import com.quatador.kakutor.ui.home.NavFragment
import com.quatador.kakutor.ui.home.account.company_setting.CompanySettingActivity
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.OnboardOBActivity
import com.quatador.kakutor.ui.home.account.payment.AccountLicenseDetailActivity
import com.quatador.kakutor.ui.home.account.payment.AccountPurchaseActivity
import com.quatador.kakutor.ui.home.account.printer.PrinterSettingActivity
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class HomeAccountFragment : NavFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView and never cleared, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: FragmentNavAccountBinding
    private val viewModel: HomeAccountViewModel by viewModelsFactory { HomeAccountViewModel(appContext) }
    /**
     * Set in onViewCreated; the logout confirmation calls it after starting the logout coroutine.
     */
    private var _listener: LogoutListener? = null

    /**
     * Assigned from outside; every call on it is null-safe, so parent updates are silently dropped
     * while it is unset.
     */
    var parentListener: HomePageListener? = null

    /**
     * Both flags stay false until a license response has been parsed.
     */
    private var isPremium = false
    private var isSuspend = false

    /**
     * setPremium and setSuspend both call showButtonFullAccess, so whichever runs last decides;
     * onSuccessGetStatus calls this one second.
     */
    private fun setSuspend(status: Boolean) {
        isSuspend = status
        parentListener?.showButtonFullAccess(status)
    }

    private fun setPremium(status: Boolean) {
        isPremium = status
        // The click listener is attached only here, so btnPremium ignores taps until a license
        // response has parsed successfully.
        _binding.btnPremium.setOnClickListener(this)
        _binding.tvBtnPremium.text = getString(if (isPremium) R.string.langganan else R.string.buka_full_access)
        parentListener?.showButtonFullAccess(!isPremium)
    }

    private fun setOnLogoutListener(listener: LogoutListener) {
        this._listener = listener
    }

    /**
     * Registered while the fragment is being constructed, which the Activity Result API requires.
     * Only RESULT_OK is handled: the action "purchased" refreshes the license, the limit and shows
     * the success dialog, and any other action shows the saved popup.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.onResultWithAction { action ->
                if (result.resultCode == Activity.RESULT_OK) {
                    if (action == "purchased") {
                        getStatusLicense { onSuccessGetStatus(it) }
                        parentListener?.getLimitLicense()
                        FullAccessSuccessDialog().show(
                            childFragmentManager,
                            "dialog_full_access_success"
                        )
                    } else {
                        showPopupWarning(
                            _binding.coordinatorLayout,
                            "Perubahan tersimpan."
                        )
                    }
                }
            }
        }

    /**
     * Same "purchased" handling as the launcher callback; "deleted" shows the deletion message,
     * and every branch refreshes the license limit.
     */
    override fun onActionResult(action: String?) {
        if (action == "purchased") {
            getStatusLicense { onSuccessGetStatus(it) }
            parentListener?.getLimitLicense()
            FullAccessSuccessDialog().show(childFragmentManager, "dialog_full_access_success")
        } else if (action == "deleted") {
            showPopupWarning(
                _binding.coordinatorLayout,
                getString(
                    R.string.dynamic_warning_item_berhasil_dihapus,
                    getString(R.string.transaksi)
                )
            )
            parentListener?.getLimitLicense()
        } else {
            parentListener?.getLimitLicense()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?):
            View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentNavAccountBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException if the host activity is not an AppActivity.
        setOnLogoutListener(object : LogoutListener {
            override fun onAppLogout() {
                (requireActivity() as AppActivity).actionLogout()
            }
        })

        // Runs on every view creation, so returning from the back stack fetches the status again.
        getStatusLicense { onSuccessGetStatus(it) }

        _binding.btnOpeningBalance.setOnClickListener {
            // isSuspend is still false before the license reply arrives, so a tap that early opens
            // onboarding.
            if (isSuspend) {
                (activity as AppActivity).showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
            } else {
                activityResultLauncher.launch(
                    Intent(
                        appContext, OnboardOBActivity::class.java
                    )
                )
            }
        }

        // The inherited isLabaBisnis flag hides the premium row, its chevron and the print test
        // row; the edit-profile listener is skipped below for the same case.
        _binding.btnPremium.visibility = if (!isLabaBisnis) View.VISIBLE else View.GONE
        _binding.imgChevron.visibility = if (!isLabaBisnis) View.VISIBLE else View.GONE
        _binding.btnPrintTest.visibility = if (isLabaBisnis) View.GONE else View.VISIBLE

        if (!isLabaBisnis) {
            _binding.btnEditProfile.setOnClickListener(this)
        }
        _binding.btnLogout.setOnClickListener(this)
        _binding.btnAboutApp.setOnClickListener(this)
        _binding.btnTerms.setOnClickListener(this)
        _binding.btnPrivacyAgreement.setOnClickListener(this)
        _binding.btnHelp.setOnClickListener(this)
        _binding.btnProfileCompany.setOnClickListener(this)
        _binding.btnPrintTest.setOnClickListener(this)

        setupViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume makes edits from the profile screens appear on return.
        initContent()
    }

    private fun initContent() {
        _binding.tvUserName.text= spManager.getString("user_name")
        _binding.tvUserEmail.text    = spManager.getString("user_email")
        _binding.tvUserPhone.text    = spManager.getString("user_phone")

        val isVerified = spManager.getBoolean("user_phone_verified_status")
        // A verified phone number is shown disabled.
        _binding.tvUserPhone.isEnabled  = !isVerified

        try{
            val urlPhoto: String?   = spManager.getString("user_url_photo")
            if (!urlPhoto.isNullOrEmpty()){
                // skipMemoryCache makes each resume reload the photo instead of reusing Glide's
                // in-memory bitmap, so a changed photo at the same URL shows up.
                Glide.with(requireContext())
                    .load(urlPhoto)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_user_default_photo_v2)
                    .error(R.drawable.ic_user_default_photo_v2)
                    .circleCrop()
                    .into(_binding.imgUserProfile)
            }else{
                _binding.imgUserProfile.setImageDrawable(
                    ContextCompat.getDrawable(appContext, R.drawable.ic_user_default_photo_v2)
                )
            }
        }catch (e:Exception){
            Log.e(TAG, "Glide: "+e.message, e)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_logout -> {
                hideSoftInputKeyboard()
                // onAction starts logout in lifecycleScope and calls _listener at once, without
                // waiting for the coroutine to finish.
                DecisionDialog(
                    title = "Yakin Keluar?",
                    actionText = "Keluar",
                    onAction = {
                        lifecycleScope.launch {
                            logout(this@HomeAccountFragment)
                        }
                        _listener?.onAppLogout()
                    }
                ).show(childFragmentManager, "dialog_decision_logout")
            }

            R.id.btn_edit_profile -> {
                moveActivity(AccountEditProfileActivity::class.java)
                activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            R.id.btn_premium -> {
                // Uses the inherited activityLauncher rather than activityResultLauncher; a
                // non-premium user gets the purchase screen, a premium user the license detail.
                activityLauncher.launch(
                    Intent(
                        appContext,
                        if (!isPremium) AccountPurchaseActivity::class.java else AccountLicenseDetailActivity::class.java
                    )
                )
                activity?.overridePendingTransition(R.anim.open_activity_to_top, R.anim.nothing)
            }

            R.id.btn_about_app -> {
                moveActivity(
                    WebViewActivity::class.java, "https://app.example"
                )
            }

            R.id.btn_profile_company -> {
                moveActivity(CompanySettingActivity::class.java)
                activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            R.id.btn_change_password -> {
                moveActivity(ChangePassMethodActivity::class.java)
                activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            R.id.btn_print_test -> {
                moveActivity(PrinterSettingActivity::class.java)
            }

            R.id.btn_terms -> {
                moveActivity(
                    WebViewActivity::class.java, "https://app.example/terms-and-conditions"
                )
            }

            R.id.btn_privacy_agreement -> {
                moveActivity(
                    WebViewActivity::class.java, "https://app.example/privacy-policies"
                )
            }

            R.id.btn_help -> {
                moveActivity(
                    WebViewActivity::class.java,
                    "https://api.whatsapp.com/send/?phone=620000000000&app_absent=0"
                )
            }
        }
    }

    /**
     * Both overloads launch through activityResultLauncher, so an OK result from any of these
     * screens reaches its callback.
     */
    private fun moveActivity(cls: Class<*>) {
        val intent = Intent(context, cls)
        activityResultLauncher.launch(intent)
    }

    private fun moveActivity(cls: Class<*>, data: String?) {
        val intent = Intent(context, cls)
        // The string goes under the "data" extra, and null is passed through unchanged.
        intent.putExtra("data", data)
        activityResultLauncher.launch(intent)
    }

    /**
     * A null body does nothing. The "data" object decides both flags: any non-null "period" means
     * premium, and accessStatus "INACTIVE" means suspended. For
     * {"data":{"period":null,"accessStatus":"INACTIVE"}}, isPremium becomes false and isSuspend
     * true. A missing accessStatus throws JSONException before either setter runs, so both flags
     * keep their old values.
     */
    private fun onSuccessGetStatus(response: Response<ResponseBody>) {
        response.body()?.let {
            try {
                // string() reads the body stream, which can be consumed only once.
                val json = JSONObject(it.string()).getJSONObject("data")
                val getPeriod =
                    if (json.has("period") && !json.isNull("period")) json.getString("period") else null
                val status = json.getString("accessStatus")
                setPremium(getPeriod != null)
                setSuspend(status == "INACTIVE")
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
            }
        }
    }

    private fun setupViewModel() {
        // A null value is ignored; once the opening balance exists, the row and its divider are
        // hidden.
        viewModel.openingBalance.observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                _binding.btnOpeningBalance.visibility =
                    if (it.isExists) View.GONE else View.VISIBLE
                _binding.divider.visibility =
                    if (it.isExists) View.GONE else View.VISIBLE
            }
        }

        // With isLabaBisnis set no request is made, so the row keeps its visibility from the
        // inflated layout.
        if (!isLabaBisnis) {
            getOpeningBalance()
        }
    }

    private fun getOpeningBalance() {
        // Without a userToken no request is sent and the observer never fires.
        userToken?.also {
            viewModel.getOpeningBalanceExist(it)
        }
    }

    companion object {
        private const val REQUEST_EDIT_PROFILE = 101
    }
}

/*
 * Shows the home screen's grid of module buttons and keeps the host's full-access button in step
 * with the account's license state. When the view is created it requests the license status, and
 * onSuccessGetStatus reads the JSON reply to decide whether the account counts as suspended, which
 * setSuspend passes on to parentListener. A tap on any module button goes through redirectTo,
 * which looks up the target activity by the button's view id in getModuleActivity and shows a
 * coming-soon error when no activity is mapped. onActionResult reacts to action strings reported
 * back to the fragment, and every branch asks the parent to reload the license limit.
 */
package com.quatador.kakutor.ui.home.module

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.HomePageListener
import com.quatador.kakutor.databinding.FragmentNavModuleListBinding
import com.quatador.kakutor.dialog.purchase.FullAccessSuccessDialog
import com.quatador.kakutor.ui.home.NavFragment
import com.quatador.kakutor.ui.home.module.asset.AssetActivity
import com.quatador.kakutor.ui.home.module.cash_bank.CashBankActivity
import com.quatador.kakutor.ui.home.module.contact.ContactListActivity
import com.quatador.kakutor.ui.home.module.debs_receivables.DebsReceivablesActivity
import com.quatador.kakutor.ui.home.module.inventory.InventoryListActivity
import com.quatador.kakutor.ui.home.module.labapay.LabaPayActivity
import com.quatador.kakutor.ui.home.module.partners.PartnersActivity
import com.quatador.kakutor.ui.home.module.report.ReportListActivity
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class ModuleListFragment : NavFragment() {
    private var _binding: FragmentNavModuleListBinding? = null
    /**
     * Valid only between onCreateView assigning _binding and later; reading it before then throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!
    private var isSuspend = false
    var parentListener: HomePageListener? = null

    /**
     * Keeps the local flag and the parent's full-access button in step: true shows the button,
     * false hides it.
     */
    private fun setSuspend(statusSuspend: Boolean) {
        isSuspend = statusSuspend
        parentListener?.showButtonFullAccess(statusSuspend)
    }

    override fun onActionResult(action: String?) {
        when (action) {
            "deleted" -> {
                showPopupWarning(binding.coordinator, getString(R.string.dynamic_warning_item_berhasil_dihapus, getString(R.string.transaksi)))
                parentListener?.getLimitLicense()
            }
            "purchased" -> {
                // Asks for the license status again so that the suspend state reflects the
                // purchase that just finished.
                getStatusLicense { onSuccessGetStatus(it) }

                parentListener?.getLimitLicense()

                FullAccessSuccessDialog().show(childFragmentManager, "dialog_full_access_success")
            }
            else -> {
                parentListener?.getLimitLicense()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNavModuleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getStatusLicense { onSuccessGetStatus(it) }

        binding.tvWelcomeUser.text = getString(R.string.dynamic_welcome_user, spManager.getString("user_name"))

        initClickListener()
    }

    /**
     * Returns straight after starting the activity, so the coming-soon popup appears only for view
     * ids with no mapped activity.
     */
    private fun redirectTo(fragment: ModuleListFragment, viewId: Int) {
        val currentActivity = fragment.getModuleActivity(viewId)

        if (currentActivity != null) {
            val intent = Intent(fragment.requireContext(), currentActivity)
            fragment.startActivity(intent)
            return
        }

        fragment.showPopupWarning(fragment.binding.coordinator, fragment.getString(R.string.warning_feature_coming_soon), AppContext.PopupState.ERROR)
    }

    /**
     * Every button shares one handler that is keyed by the id of the clicked view, so a new module
     * needs its button here and its id mapped in getModuleActivity.
     */
    private fun initClickListener() = binding.apply {
        btnMenuContact.setOnClickListener { redirectTo(this@ModuleListFragment, it.id) }

        btnMenuInventory.setOnClickListener { redirectTo(this@ModuleListFragment, it.id) }

        btnMenuReport.setOnClickListener { redirectTo(this@ModuleListFragment, it.id) }

        btnMenuAssets.setOnClickListener { redirectTo(this@ModuleListFragment, it.id) }

        btnMenuCashBank.setOnClickListener { redirectTo(this@ModuleListFragment, it.id) }

        btnMenuMitra.setOnClickListener { redirectTo(this@ModuleListFragment, it.id) }

        btnMenuDebsReceivables.setOnClickListener { redirectTo(this@ModuleListFragment, it.id) }

        btnMenuLabapay.setOnClickListener { redirectTo(this@ModuleListFragment, it.id) }
    }

    /**
     * Returns null for any id it does not list, which redirectTo turns into the coming-soon
     * warning.
     */
    private fun getModuleActivity(@IdRes id: Int): Class<*>? {
        return when (id) {
            R.id.btn_menu_assets -> AssetActivity::class.java
            R.id.btn_menu_cash_bank -> CashBankActivity::class.java
            R.id.btn_menu_contact -> ContactListActivity::class.java
            R.id.btn_menu_debs_receivables -> DebsReceivablesActivity::class.java
            R.id.btn_menu_inventory -> InventoryListActivity::class.java
            R.id.btn_menu_labapay -> LabaPayActivity::class.java
            R.id.btn_menu_mitra -> PartnersActivity::class.java
            R.id.btn_menu_report -> ReportListActivity::class.java
            else -> null
        }
    }

    private fun onSuccessGetStatus(response: Response<ResponseBody>) {
        // A null body does nothing, so the previous suspend state and button text stay as they
        // were.
        response.body()?.also {
            try {
                // A reply without "data" or "accessStatus" throws a JSONException, which the catch
                // below handles.
                val data = JSONObject(it.string()).getJSONObject("data")

                // Checks both has and isNull, so an explicit JSON null is treated the same as a
                // missing key.
                val expiredDate = if (data.has("period") && !data.isNull("period")) {
                    data.getString("period")
                } else null
                val status = data.getString("accessStatus")

                if (expiredDate != null) {
                    parentListener?.setButtonFullAccessText(getString(R.string.perbarui_langganan))
                }

                // Example: accessStatus "ACTIVE" with period null gives setSuspend(true); "ACTIVE"
                // with a period string gives the renew text and setSuspend(false); "INACTIVE" is
                // always suspended.
                setSuspend(status == "INACTIVE" || expiredDate == null)
            } catch (e: Exception) {
                // A parse failure is only logged, so the suspend state is left unchanged.
                Log.e(TAG, e.message.toString())
            }
        }
    }
}

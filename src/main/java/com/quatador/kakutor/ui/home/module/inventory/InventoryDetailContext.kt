/*
 * Base screen for inventory detail pages. It inflates a shared layout, reads the record id from
 * the launching intent's "_id" extra, styles the toolbar, and hands bottom-navigation selections
 * to the subclass. Child screens are opened through moveActivity, and their results come back to
 * activityLauncher. There, "created" or "updated" shows a popup and marks the caller's list for
 * refresh. "deleted" closes this screen and passes a "deleted" action back. The overridden finish
 * reports RESULT_OK whenever the refresh flag is set.
 */
package com.quatador.kakutor.ui.home.module.inventory

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.app.RetrieveNewDataListener
import com.quatador.kakutor.databinding.ActivityInventoryGeneralDetailBinding

abstract class InventoryDetailContext : AppActivity() {

    var referenceId: String? = null
    var canUpdateStock = false

    private lateinit var referenceBundle: Bundle
    private var isListMustBeRefresh = false

    lateinit var viewBinding: ActivityInventoryGeneralDetailBinding

    /**
     * Fills the header from the "code" and "name" keys, and a missing key leaves the text empty.
     * It touches viewBinding, so it may only be called after onCreate has inflated the layout.
     */
    var newDataReceiver: RetrieveNewDataListener = object : RetrieveNewDataListener {
        override fun onRetrieved(data: Map<String, String?>) {
            viewBinding.referenceCode.text = data["code"]
            viewBinding.referenceName.text = data["name"]
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityInventoryGeneralDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Falling back to an empty bundle lets referenceId become null instead of failing when the
        // screen is started without extras.
        referenceBundle = intent.extras ?: Bundle.EMPTY
        referenceId = referenceBundle.getString("_id")

        viewBinding.toolbar.apply {

            pageTitle.setTextColor(ContextCompat.getColor(appContext, R.color.green_80))
            pageTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER

            toolbarAdditionalAction.setImageDrawable(
                ContextCompat.getDrawable(appContext, R.drawable.ic_cicle_edit)
            )

        }

        viewBinding.navView.setOnItemSelectedListener {
            onNavigationMenuItemSelected(it)
        }

    }

    /**
     * Swaps the fragment in the nav host container without adding to the back stack, so Back
     * leaves the activity rather than returning to the previous tab.
     */
    inline fun<reified T: AppFragment> replaceFragment(fragment: T, tag: String? = null) {

        val transaction = supportFragmentManager.beginTransaction()

        transaction.replace(R.id.nav_host_fragment_activity_product_detail, fragment, tag)
        transaction.disallowAddToBackStack()
        transaction.commit()
    }

    fun moveActivity(cls : Class<*>, bundle: Bundle?) {

        val moveIntent = Intent(appContext, cls)

        if (bundle != null) {
            moveIntent.putExtras(bundle)
        }

        // Launching through activityLauncher routes the child's result into the callback below.
        activityLauncher.launch(moveIntent)
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as the result API requires.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->

        if (res.resultCode == RESULT_OK) {

            res.data?.getStringExtra("action")?.let {

                when(it) {

                    "created", "updated" -> {
                        showPopupWarning(
                            viewBinding.coordinator,
                            getString(R.string.warning_data_berhasil_diubah)
                        )
                        // finish later turns this flag into RESULT_OK, so the caller knows to
                        // reload its list.
                        isListMustBeRefresh = true
                    }

                    "deleted" -> {
                        // Cleared so that finish does not call setResult(RESULT_OK) again, which
                        // would replace the "deleted" intent with no data.
                        isListMustBeRefresh = false
                        setResult(RESULT_OK, Intent().putExtra("action", "deleted"))
                        finish()
                    }

                }
            }
        }
    }

    /**
     * When the flag is false, whatever result was set earlier stays, or the default cancelled
     * result if none was set.
     */
    override fun finish() {
        if (isListMustBeRefresh) {
            setResult(RESULT_OK)
        }
        super.finish()
    }

    abstract fun onClickEdit(category: String)

    abstract fun onNavigationMenuItemSelected(menu: MenuItem): Boolean

    abstract fun needToUpdateData(type: String = "updated")

    companion object {
        const val EDIT_DATA = 1
        const val EDIT_STOCK = 2
    }
}

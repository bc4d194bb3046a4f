/*
 * Checks that a customer created from the contact picker while recording an easy-mode sale is the
 * one saved with the sale. One customer and one supplier are seeded through the API. The picker is
 * opened from the sale form, a contact is added from the picker and then chosen. Each result is
 * handed back by hand with returnResult, because Robolectric does not deliver activity results
 * itself. The stored transaction's contactId must then resolve to the new contact's name.
 */
package com.quatador.kakutor.ui.home.module.easymode

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.ui.home.module.contact.add.ContactAddNewActivity
import com.quatador.kakutor.ui.home.module.global.ContactSelectionActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.s

@RunWith(RobolectricTestRunner::class)
class EasyContactTest {
    @Test
    fun customerCreatedAndPickedForASaleIsSavedWithIt() {
        val home = AppRun.signedIn("ez-contact@example.com")
        val token = (home as AppActivity).userToken
        for ((name, type) in listOf("Bu Sari" to "CUSTOMER", "PT Pemasok" to "SUPPLIER"))
            AppRun.call("POST", "/contact", JSONObject().put("name", name).put("types", JSONArray().put(type)), token)
        val screen = openNewTransaction(home, true)
        screen.typeAmount("30000")
        // The customer field is waited for after the amount is typed, before it is tapped.
        AppRun.waitFor { screen.findViewById<View>(R.id.dpd_customer_name)?.isShown == true }
        AppRun.tap(screen.findViewById(R.id.dpd_customer_name))
        val picker = nextScreen<ContactSelectionActivity>(screen)
        val list = picker.findViewById<RecyclerView>(R.id.recycler_list)
        AppRun.waitFor { AppRun.viewWithText(list, "Bu Sari") != null }
        // For a sale the picker must list the seeded customer but not the supplier.
        assertEquals(null, AppRun.viewWithText(list, "PT Pemasok"))
        AppRun.tap(picker.findViewById(R.id.fab_add))
        val add = nextScreen<ContactAddNewActivity>(picker)
        add.findViewById<TextInputLayout>(R.id.edt_contact_name).editText!!.setText("Pak Budi")
        AppRun.tap(add.findViewById(R.id.btn_submit))
        // The add screen finishes once the contact is saved. Only then is its result handed to the
        // picker, which must then list the new contact.
        AppRun.waitFor { add.isFinishing }
        returnResult(picker, add)
        AppRun.waitFor { AppRun.viewWithText(list, "Pak Budi") != null }
        AppRun.clickText(list, "Pak Budi")
        // Clicking the row finishes the picker with the chosen contact. That result goes back to
        // the form before Simpan.
        returnResult(screen, picker)
        screen.save()
        nextScreen<EasyFinalizeTransactionActivity>(screen)
        val company = AppRun.server.company("ez-contact@example.com")!!
        assertEquals("Pak Budi", company.find("contact", company.col("trx").single().s("contactId")!!)!!.s("name"))
    }
}

package com.quatador.kakutor.ui.home.module.cash_bank

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CashBankTest {
    private fun openModule(home: Activity, button: Int): Activity {
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_module
        ShadowLooper.idleMainLooper()
        home.findViewById<View>(button).performClick()
        return AppRun.launch(AppRun.nextStarted(home))
    }

    @Test
    fun accountsWithTotals() {
        val cashBank = openModule(AppRun.signedIn(), R.id.btn_menu_cash_bank)
        AppRun.waitFor { cashBank.findViewById<RecyclerView>(R.id.rc_list_coa).childCount > 0 }
        assertEquals("Rp0", cashBank.findViewById<TextView>(R.id.tv_value).text.toString())
    }
}

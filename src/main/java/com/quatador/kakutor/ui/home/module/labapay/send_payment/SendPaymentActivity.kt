package com.quatador.kakutor.ui.home.module.labapay.send_payment

import android.os.Bundle
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.databinding.ActivityLabapayTransactionListBinding
import com.quatador.kakutor.ui.home.transaction.TransactionListFragment

/**
 * LabaPay "Tagih": the unpaid sales, listed in the transaction list's LabaPay mode, each opening
 * its detail from which the bill is sent.
 */
class SendPaymentActivity : AppActivity() {
    private lateinit var binding: ActivityLabapayTransactionListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLabapayTransactionListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.pageTitle.text = "Tagih"
        binding.toolbar.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_layout, TransactionListFragment.newInstance(withFilterStatus = false, isLabapay = true), "send_payment_list")
                .commit()
        }
    }
}

/*
 * Shows the closing screen of the opening-balance flow. It reads the "status" extra, turns it into
 * an OpeningBalanceStatus, and picks the title and description for a saved draft or a published
 * balance; close acts as a back press.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.finish

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quatador.kakutor.constants.OpeningBalanceStatus
import com.quatador.kakutor.databinding.ActivityFinishObactivityBinding

class FinishOBActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFinishObactivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFinishObactivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val status = intent.getStringExtra("status")

        binding.btnClose.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Callers must send the exact constant name, such as "DRAFT"; a missing extra or any other
        // text makes valueOf throw IllegalArgumentException.
        binding.tvTitle.text = when (OpeningBalanceStatus.valueOf(status.orEmpty())) {
            OpeningBalanceStatus.DRAFT -> "Saldo Awal Disimpan"
            OpeningBalanceStatus.PUBLISH -> "Saldo Awal Diterbitkan"
        }

        binding.tvDesc.text = when (OpeningBalanceStatus.valueOf(status.orEmpty())) {
            OpeningBalanceStatus.DRAFT -> "Saldo anda tersimpan sebagai draf dan belum diterbitkan, Silahkan terbitkan untuk perbarui data keuangan"
            OpeningBalanceStatus.PUBLISH -> "Data keuangan anda sudah diperbarui"
        }
    }
}

/*
 * Runs a seven-step opening-balance wizard that shows one fragment from a fixed list at a time in
 * a single frame. Each step change updates the step counter and the bottom buttons. Next and Prev
 * ask the current fragment, through its suspending onNext or onBack, whether to move. The
 * fragments call back through one shared listener to change the button text, jump pages, toggle
 * loading or launch another activity. A back press, Close, or Prev on step 1 opens a confirmation
 * dialog, and confirming it finishes the task's affinity.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityOpeningBalanceBinding
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui.AssetOpeningBalanceFragment
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui.BankOpeningBalanceFragment
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui.CashOpeningBalanceFragment
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui.DateOpeningBalanceFragment
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui.ModalOpeningBalanceFragment
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui.OpeningBalanceContext
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui.OpeningBalanceViewModel
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui.ProductOpeningBalanceFragment
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui.SummaryOpeningBalanceFragment
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class OpeningBalanceActivity : AppActivity() {
    lateinit var binding: ActivityOpeningBalanceBinding

    val viewModel: OpeningBalanceViewModel by viewModelsFactory { OpeningBalanceViewModel(this) }
    /**
     * The step is 1-based, and the fragment for it is listForm[step - 1].
     */
    private var step: Int = 1

    /**
     * For example, setStep(7) shows listForm[6], the summary fragment, and hides the bottom
     * actions because 7 equals listForm.size.
     */
    fun setStep(value: Int) {
        step = value

        // The bottom actions are hidden on the last (summary) step
        binding.layoutBottomAction.isVisible = step != listForm.size
        binding.tvStep.text = getString(R.string.dynamic_step, step, listForm.size)

        replaceFragment(listForm[step - 1])
    }

    /**
     * Only replaceFragment assigns this, and setStep(1) in onCreate runs it before the buttons can
     * read it.
     */
    lateinit var currentFragment: OpeningBalanceContext
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOpeningBalanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupBackPress()

        binding.btnNext.setOnClickListener {
            // This disables Next before the suspending check, and nothing in this click handler
            // turns loading off again.
            listener.showLoading(true)
            lifecycleScope.launch {
                if (currentFragment.onNext())
                    // joinAll() with no arguments has no jobs to wait on, so the step advances as
                    // soon as onNext returns true.
                    joinAll().let {
                        setStep(step + 1)
                    }
            }
        }
        binding.btnPrev.setOnClickListener {
            listener.showLoading(true)
            lifecycleScope.launch {
                if (currentFragment.onBack())
                    joinAll().let {
                        // On the first step, going back leaves the wizard through the back
                        // dispatcher, so the exit dialog appears instead of a step change.
                        if (step == 1)
                            onBackPressedDispatcher.onBackPressed()
                        else
                            setStep(step - 1)
                    }
            }
        }
        binding.btnClose.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // The binding is already inflated here, which setStep needs because it touches views and
        // sets currentFragment.
        viewModel.viewModelScope.launch {
            setStep(1)
        }
    }

    /**
     * This is registered as a property initializer, so it exists before the activity starts, and
     * moveActivity launches through it.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.onResultWithAction {

        }
    }
    /**
     * This is declared above listForm on purpose: property initializers run in declaration order,
     * so each fragment receives a non-null listener.
     */
    private val listener = object : OpeningBalanceListener {
        override fun changePositiveButtonText(text: String) {
            binding.btnNext.text = text
        }

        override fun nextPage() {
            setStep(step + 1)
        }

        override fun jumpToPage(page: Int) {
            setStep(page)
        }

        override fun showLoading(isShow: Boolean) {
            binding.btnNext.isEnabled = !isShow
            setMainLoadingVisibility(isShow)
        }

        override fun moveActivity(intent: Intent) {
            activityLauncher.launch(intent)
        }

    }
    /**
     * These fragment instances are created once per activity and reused, and their order sets the
     * step numbers.
     */
    private val listForm = mutableListOf<OpeningBalanceContext>(
        DateOpeningBalanceFragment().apply {
            listener = this@OpeningBalanceActivity.listener
        },
        ModalOpeningBalanceFragment().apply {
            listener = this@OpeningBalanceActivity.listener
        },
        CashOpeningBalanceFragment().apply {
            listener = this@OpeningBalanceActivity.listener
        },
        BankOpeningBalanceFragment().apply {
            listener = this@OpeningBalanceActivity.listener
        },
        ProductOpeningBalanceFragment().apply {
            listener = this@OpeningBalanceActivity.listener
        },
        AssetOpeningBalanceFragment().apply {
            listener = this@OpeningBalanceActivity.listener
        },
        SummaryOpeningBalanceFragment().apply {
            listener = this@OpeningBalanceActivity.listener
        },
    )

    private fun setupBackPress() {
        // The callback is enabled and bound to this activity's lifecycle, so every back press
        // shows the dialog instead of closing the screen.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    DecisionDialogV2(
                        title = "Yakin Keluar?",
                        positiveText = getString(R.string.keluar),
                        messageText = "Anda akan membatalkan pengaturan saldo awal. Data yang sudah dimasukkan akan tersimpan sebagai draf otomatis sementara.",
                        secondaryMessage = "*Anda masih bisa lanjut mengatur saldo awal di menu pegaturan",
                        type = DecisionDialogV2.Companion.DecisionType.ERROR,

                        listener = object : DecisionDialogListener {
                            override fun onAction() {
                                // This finishes this activity and the activities below it in the
                                // task that share its affinity.
                                finishAffinity()
                            }

                            override fun onCancel() {

                            }
                        }
                    ).show(supportFragmentManager, "dialog_confirm_close")
                }
            }
        )
    }

    private fun replaceFragment(fragment: OpeningBalanceContext, tag: String? = null) {
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.frame_layout, fragment, tag)
        // This is set when the transaction is built, before the asynchronous commit attaches the
        // fragment.
        currentFragment = fragment

        // Steps are kept off the fragment back stack, so a back press reaches the dialog callback
        // instead of popping a step.
        ft.disallowAddToBackStack()
        ft.commit()
    }

    /**
     * The fragments use this to drive the host activity's buttons, navigation and loading state.
     */
    interface OpeningBalanceListener {
        fun changePositiveButtonText(text: String)

        fun nextPage()
        fun jumpToPage(page: Int)

        fun showLoading(isShow: Boolean)

        fun moveActivity(intent: Intent)
    }
}

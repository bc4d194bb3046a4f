/*
 * A multi-step form host: subclasses supply the pages in listForm, and every change to step goes
 * through its setter into onChangePage, which updates the step label and button text and swaps in
 * the matching fragment. Next waits for the current page's saveData job, then either moves to the
 * next page or ends the activity. Pages reach the host only through listener, which gives them the
 * status extra, the loading state and page jumps. binding must be inflated before step is first
 * assigned, because the setter touches the views.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.databinding.ActivityVerificationCompanyBinding
import kotlinx.coroutines.launch

/**
 * Base of the LabaPay verification wizards (identity, business): shows listForm one page per step,
 * saves the page on Next and finishes with "updated" after the last one. Extra: "status" (the
 * verification status, read by the summary pages).
 */
abstract class LabaPayVerificationContext : AppActivity() {
    lateinit var binding: ActivityVerificationCompanyBinding
    val viewModel: VerificationLabaPayViewModel by viewModelsFactory { VerificationLabaPayViewModel(appContext) }

    /**
     * Pages call back through this object; status is read from the intent each time it is asked
     * for, and jumpToPage goes through the step setter, so the target page is shown at once.
     */
    val listener = object : VerificationFragmentContext.ParentListener {
        override val status: String? get() = intent.getStringExtra("status")

        override fun showLoading(isShow: Boolean) {
            // Next stays disabled while a page is loading, so a second tap cannot start another
            // save before the first ends.
            binding.btnNext.isEnabled = !isShow
            setMainLoadingVisibility(isShow)
        }

        override fun jumpToPage(page: Int) {
            step = page
        }
    }

    /**
     * Indexed as step - 1 and must hold at least one page, since onCreate shows page 1.
     */
    abstract val listForm: List<VerificationFragmentContext>

    /**
     * 1-based; setting it shows that page.
     */
    open var step: Int = 1
        set(value) {
            field = value
            onChangePage(value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerificationCompanyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.liveError.observe(this) {
            if (it != null) {
                listener.showLoading(false)
                showPopupWarning(binding.root, it.message, AppContext.PopupState.ERROR)
                viewModel.liveError.value = null
            }
        }

        binding.btnClose.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.btnPrev.setOnClickListener {
            // On page 1 Prev acts as Back and leaves the wizard.
            if (step > 1) step -= 1 else onBackPressedDispatcher.onBackPressed()
        }
        binding.btnNext.setOnClickListener {
            // The page is taken before the coroutine starts, so the save belongs to the page shown
            // when Next was tapped.
            val page = listForm[step - 1]
            lifecycleScope.launch {
                // A null job counts as success: join is skipped and isCancelled is not true, so
                // the wizard moves on.
                val job = page.saveData()
                job?.join()
                if (job?.isCancelled == true) return@launch
                // With three pages, Next goes 1 to 2 to 3, and on page 3 it returns the result
                // instead.
                if (step < listForm.size) step += 1
                else {
                    setResult(Activity.RESULT_OK, Intent().putExtra("action", "updated"))
                    finish()
                }
            }
        }
        // Runs the setter, which shows page 1; this has to come after setContentView.
        step = 1
    }

    fun onChangePage(step: Int) {
        binding.tvStep.text = getString(R.string.dynamic_step, step, listForm.size)
        // Only the last page gets the simpan label on Next.
        binding.btnNext.text = if (step < listForm.size) getString(R.string.selanjutnya) else getString(R.string.simpan)
        // Pages are replaced without a fragment back stack, so earlier pages are not kept; paging
        // back is done only by btnPrev.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_layout, listForm[step - 1])
            .disallowAddToBackStack()
            .commit()
    }
}

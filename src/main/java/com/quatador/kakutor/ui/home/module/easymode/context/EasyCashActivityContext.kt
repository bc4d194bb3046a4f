package com.quatador.kakutor.ui.home.module.easymode.context

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.ui.home.module.easymode.viewModel.EasyTransactionViewModel
import com.quatador.kakutor.ui.home.module.easymode.viewModel.TemplateViewModel
import com.quatador.kakutor.util.CalculatorKeyboardManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Activity-side twin of [EasyCashContext]: hosts the easy-mode child fragments, which share
 * [viewModel] and [ezViewModel] with it through activityViewModels.
 */
abstract class EasyCashActivityContext : AppActivity() {
    val viewModel: TemplateViewModel by viewModelsFactory { TemplateViewModel(this) }
    val ezViewModel: EasyTransactionViewModel by viewModelsFactory { EasyTransactionViewModel(this) }

    var calculatorKeyboardManager: CalculatorKeyboardManager? = null

    /**
     * The child fragment currently shown in the frame container, or null when none is.
     */
    var _shownFragment: EasyCashContext? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The child fragments take both view models with activityViewModels and no factory, so
        // they must already be stored here before any child is attached.
        viewModel
        ezViewModel
    }

    /**
     * The frame container id differs between the layouts using this context.
     */
    private fun frameContainerId(): Int =
        listOf(R.id.frame_view, R.id.frame_child_view, R.id.frame_layout).first { findViewById<View?>(it) != null }

    fun replaceFragment(fragment: EasyCashContext) {
        supportFragmentManager.beginTransaction().replace(frameContainerId(), fragment).commit()
        _shownFragment = fragment
    }

    fun removeShownFragment() {
        _shownFragment?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
        _shownFragment = null
    }

    /**
     * Same rule as EasyChildFragmentContext.scrollToView: the offset is the container's top plus
     * the target's top inside it.
     */
    fun scrollToView(scrollView: NestedScrollView, formContainer: ViewGroup, target: View) {
        lifecycleScope.launch(Dispatchers.Default) {
            val targetY = formContainer.top + target.top
            withContext(Dispatchers.Main) {
                scrollView.smoothScrollTo(0, targetY)
            }
        }
    }
}

/*
 * Four ViewModelProvider factories, each building a new instance of one view model from the
 * Context given at construction. The result is cast to T unchecked, so each factory must only be
 * asked for its own view model class.
 */
package com.quatador.kakutor.ui.home.module.easymode

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quatador.kakutor.ui.home.account.company_setting.company.CompanyViewModel
import com.quatador.kakutor.ui.home.module.easymode.viewModel.FinalizeTransactionViewModel
import com.quatador.kakutor.ui.home.module.easymode.viewModel.TemplateViewModel
import com.quatador.kakutor.ui.home.transaction.TransactionViewModel

/**
 * Factories for the view models of EasyFinalizeTransactionActivity, which all take a Context.
 * modelClass is ignored, as in AppActivity.viewModelsFactory.
 */
@Suppress("UNCHECKED_CAST")
class TemplateViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    /**
     * Holds the Context for the factory's lifetime and hands the same one to every view model it
     * creates.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TemplateViewModel(context) as T
}

@Suppress("UNCHECKED_CAST")
class FinalizeTransactionViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FinalizeTransactionViewModel(context) as T
}

@Suppress("UNCHECKED_CAST")
class TransactionViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TransactionViewModel(context) as T
}

@Suppress("UNCHECKED_CAST")
class CompanyViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    /**
     * CompanyViewModel comes from the company settings package but is built the same way as the
     * others.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CompanyViewModel(context) as T
}

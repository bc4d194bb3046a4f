package com.quatador.kakutor.app

import android.view.View

/**
 * Child-to-host callbacks; create and edit successes both pass the invoice and mode strings.
 */
interface EasyModeChildLayoutListener {
    fun onCalculatorStateChanged(shown: Boolean)
    fun getDropListCoa(mode: String)
    fun scrollView(view: View)
    fun isFragmentShow(status: Boolean)
    fun onSuccessCreate(invoice: String, mode: String)
    fun onSuccessEdit(invoice: String, mode: String)
    fun setLoading(loading: Boolean)
}

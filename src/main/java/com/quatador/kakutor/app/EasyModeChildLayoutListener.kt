package com.quatador.kakutor.app

import android.view.View

/**
 * Child-to-host callbacks; create and edit successes both pass the transaction id and its type.
 */
interface EasyModeChildLayoutListener {
    fun onCalculatorStateChanged(shown: Boolean)
    fun getDropListCoa(mode: String)
    fun scrollView(view: View)
    fun isFragmentShow(status: Boolean)
    fun onSuccessCreate(id: String?, type: String)
    fun onSuccessEdit(id: String, type: String)
    fun setLoading(loading: Boolean)
}

package com.quatador.kakutor.ui.home.module.labapay.verification

import com.quatador.kakutor.app.AppPickImageFileContext
import kotlinx.coroutines.Job

/**
 * Base of the LabaPay verification form pages (identity and business): picks images/files like
 * AppPickImageFileContext and saves its page when the host moves on.
 */
abstract class VerificationFragmentContext : AppPickImageFileContext() {

    /**
     * What a page may ask of its host: the loading state, a jump to another page (1-based) and
     * the verification status the host was opened with.
     */
    interface ParentListener {
        val status: String?
        fun showLoading(isShow: Boolean)
        fun jumpToPage(page: Int)
    }

    var parentListener: ParentListener? = null

    /**
     * Saves the page. A job cancelled with "FORM_FAIL" keeps the host on this page.
     */
    abstract fun saveData(): Job?
}

/*
 * Lets a child view or fragment tell its parent to show or hide loading.
 */
package com.quatador.kakutor.app

interface ParentLoadingLayoutListener {
    fun onLoading(isLoading: Boolean)
}

/*
 * Signals to the host when the transaction changes and when the fragment's view has been created.
 */
package com.quatador.kakutor.app

interface EasyInvoiceFragmentListener {
    fun onTransactionChanged()
    fun onFragmentViewCreated()
}

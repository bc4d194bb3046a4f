/*
 * Payment edit result: the nominal amount and optional mCoaId on success, or a message on failure.
 */
package com.quatador.kakutor.app

interface EasyEditPaymentListener {
    fun onSuccess(mNominal: Double, mCoaId: String?)
    fun onFail(message: String)
}

package com.quatador.kakutor.app

/**
 * A completion callback with no payload: success or error.
 */
interface SuccessFailListener {
    fun onSuccess()
    fun onError()
}

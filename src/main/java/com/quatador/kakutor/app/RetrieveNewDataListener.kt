package com.quatador.kakutor.app

/**
 * Map values may be null; keys are always non-null.
 */
interface RetrieveNewDataListener {
    fun onRetrieved(data: Map<String, String?>)
}

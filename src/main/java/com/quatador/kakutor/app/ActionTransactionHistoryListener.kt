/*
 * A single click callback for a transaction history entry, passing its id and type.
 */
package com.quatador.kakutor.app

interface ActionTransactionHistoryListener {
    fun onClick(id: String, type: String)
}

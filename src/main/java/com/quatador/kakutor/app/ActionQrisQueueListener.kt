/*
 * Callbacks for actions on a QRIS queue entry, each identified by its string id.
 */
package com.quatador.kakutor.app

interface ActionQrisQueueListener {
    fun onCancel(id: String)
    fun onShow(id: String)
    fun onReload(id: String, amount: Double)
    fun onRefresh(id: String)
}

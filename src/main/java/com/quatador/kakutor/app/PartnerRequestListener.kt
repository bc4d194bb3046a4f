/*
 * Callbacks to cancel, accept or refuse a request, each receiving the Partner item involved.
 */
package com.quatador.kakutor.app

import com.quatador.kakutor.model.response.Partner

interface PartnerRequestListener {
    fun onCancel(data: Partner)
    fun onAccept(data: Partner)
    fun onRefuse(data: Partner)
}

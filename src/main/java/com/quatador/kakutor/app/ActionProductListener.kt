/*
 * Contract for a product opening-balance form: it submits an OpeningBalanceProductItem or cancels.
 */
package com.quatador.kakutor.app

import com.quatador.kakutor.model.request.OpeningBalanceProductItem

interface ActionProductListener {
    fun onSubmit(model: OpeningBalanceProductItem)
    fun onCancel()
}

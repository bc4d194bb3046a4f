/*
 * Product row callbacks for quantity changes and price-edit taps, each passing the EasyProduct,
 * its InventoryProduct and the row position.
 */
package com.quatador.kakutor.app

import com.quatador.kakutor.model.response.EasyProduct
import com.quatador.kakutor.model.response.InventoryProduct

interface EasyProductSelectionListener {
    fun onQuantityChanged(productEz: EasyProduct, product: InventoryProduct, position: Int)
    fun onEditPriceClicked(productEz: EasyProduct, product: InventoryProduct, position: Int)
}

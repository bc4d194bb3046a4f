/*
 * Row callbacks to edit or delete an OpeningBalanceAssetItem, passing its list position too.
 */
package com.quatador.kakutor.app

import com.quatador.kakutor.model.request.OpeningBalanceAssetItem

interface AssetOBActionListener {
    fun onEditAsset(asset: OpeningBalanceAssetItem, position: Int)
    fun onDeleteAsset(asset: OpeningBalanceAssetItem, position: Int)
}

/*
 * Row callbacks to edit or delete an AssetMultiple item, passing its list position too.
 */
package com.quatador.kakutor.app

import com.quatador.kakutor.model.request.AssetMultiple

interface AssetMultipleActionListener {
    fun onEditAsset(assetMultiple: AssetMultiple, position: Int)
    fun onDeleteAsset(assetMultiple: AssetMultiple, position: Int)
}

/*
 * Host callbacks for asset detail: report the id and active flag, toggle editing and the toolbar
 * button, open an activity with a Bundle.
 */
package com.quatador.kakutor.app

import android.os.Bundle

interface AssetDetailListener {
    fun changeIdAsset(id: String?, isActive: Boolean)
    fun changeStateEdit(state: Boolean)
    fun hideToolbarButton(hide: Boolean)
    fun moveActivity(cls: Class<*>, bundle: Bundle)
}

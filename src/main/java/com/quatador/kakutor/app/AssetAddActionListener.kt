/*
 * Host operations for asset-adding screens: add or replace an AppFragment under an optional tag,
 * or finish with an Intent.
 */
package com.quatador.kakutor.app

import android.content.Intent

interface AssetAddActionListener {
    fun <T: AppFragment> addFragment(fragment: T, tag: String? = null)
    fun <T: AppFragment> replaceFragment(fragment: T, tag: String? = null)
    fun finishWithAction(intent: Intent)
}

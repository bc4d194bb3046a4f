/*
 * Lets subclasses start activities and get each result back as an action string through
 * onActionResult.
 */
package com.quatador.kakutor.ui.home

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.constants.onResultWithAction

abstract class NavFragment : AppFragment() {
    /**
     * Set at construction, which meets the Activity Result API rule that registration happen
     * before the fragment is created.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> result.onResultWithAction { onActionResult(it) } }

    abstract fun onActionResult(action: String?)
}

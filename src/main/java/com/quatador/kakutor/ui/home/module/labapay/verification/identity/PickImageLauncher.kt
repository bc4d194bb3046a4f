/*
 * Lifecycle observer that, when its owner is created, registers a launcher for
 * IdCardCameraActivity under the key "IMAGE". selectFile starts that activity, and a result whose
 * action is "created" passes its "data" string extra to listener.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification.identity

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.ui.home.module.labapay.verification.IdCardCameraActivity

class PickImageLauncher(
    private val registry: ActivityResultRegistry,
    private var context: Context,
    private val listener: (String) -> Unit,
) : DefaultLifecycleObserver {
    /**
     * Set only in onCreate, so selectFile called before then throws.
     */
    lateinit var launcher: ActivityResultLauncher<Intent>

    override fun onCreate(owner: LifecycleOwner) {
        // Registering with the owner lets the registry drop this callback when the owner is
        // destroyed.
        launcher = registry.register(
            "IMAGE",
            owner,
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.onResultWithAction { action ->
                if (action == "created") {
                    // A missing intent, extras or "data" key skips the listener without any error.
                    result.data?.extras?.getString("data")?.let { listener(it) }
                }
            }
        }
    }

    fun selectFile() {
        val intent = Intent(context, IdCardCameraActivity::class.java)
        launcher.launch(intent)
    }
}

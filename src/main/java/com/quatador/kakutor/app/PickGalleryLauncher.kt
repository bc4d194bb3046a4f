/*
 * Starts either an image chooser or a document picker through one activity-result registration and
 * hands the returned Uri, tagged with the picker that produced it, to the listener. As a lifecycle
 * observer, onCreate restores the pending picker type, registers a provider that saves it, and
 * creates the launcher; selectGalery and selectFile need that to have run first, because launcher
 * is lateinit. Both pickers share the single result callback, so the type set just before
 * launching is what tells them apart. Results that are not RESULT_OK or carry no data Uri are
 * dropped without calling the listener.
 */
package com.quatador.kakutor.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.createIntentGetContentDocument

class PickGalleryLauncher(private val registry: ActivityResultRegistry, private val listener: (Uri, SelectedType) -> Unit ): DefaultLifecycleObserver {
    lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Set by each select call so the shared result callback knows which picker returned. Kept in
     * the owner's saved state, so a result that comes back to a re-created owner still has it.
     */
    private lateinit var selectedType: SelectedType

    enum class SelectedType{
        IMAGE_GALLERY, FILE
    }

    override fun onCreate(owner: LifecycleOwner) {
        val savedState = (owner as SavedStateRegistryOwner).savedStateRegistry
        // A saved null name makes getString return null, so the let is skipped and selectedType
        // stays uninitialized until the next select call.
        savedState.consumeRestoredStateForKey(KEY_SELECTED_TYPE)?.getString(KEY_SELECTED_TYPE)?.let { selectedType = SelectedType.valueOf(it) }
        // Saves null when no select call has happened yet, because reading an uninitialized
        // lateinit would throw.
        savedState.registerSavedStateProvider(KEY_SELECTED_TYPE) { bundleOf(KEY_SELECTED_TYPE to if (::selectedType.isInitialized) selectedType.name else null) }
        // The callback reads selectedType at result time, so it sees whichever value the last
        // select call set or onCreate restored.
        launcher = registry.register("key", owner, ActivityResultContracts.StartActivityForResult()){
            if(it.resultCode == Activity.RESULT_OK){
                it.data?.data?.let { uri ->
                    listener.invoke(uri, selectedType)
                }
            }
        }
    }
    fun selectGalery(){
        // Must be set before launch so the shared result callback tags the returned Uri as an
        // image.
        selectedType = SelectedType.IMAGE_GALLERY
        val galleryIntent: Intent = Intent(Intent.ACTION_PICK)
        galleryIntent.type = "image/jpeg"
        // The extra narrows the chooser to the types in ConstantValues.EXTRA_MIME_TYPE_IMAGE,
        // while type stays image/jpeg.
        galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, ConstantValues.EXTRA_MIME_TYPE_IMAGE)
        galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        launcher.launch(
            Intent.createChooser(
                galleryIntent, "Pilih Gambar.."
            )
        )
    }

    fun selectFile(){
        selectedType= SelectedType.FILE
        // The document intent comes from the shared builder, so this picker offers whatever types
        // that builder allows.
        launcher.launch(createIntentGetContentDocument())
    }

    companion object {
        private const val KEY_SELECTED_TYPE = "pick_gallery_launcher_selected_type"
    }
}

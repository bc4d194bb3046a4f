/*
 * Offers a bottom sheet of image source choices and reports the tapped one to onPickImage as an
 * int code from the companion constants. Every button shares one click handler, which turns the
 * view id into a code and then closes the sheet. The remove and file rows are shown only when
 * their constructor flags are set.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.DialogBottomPhotoPickBinding

class PhotoPickDialog(
    private val withDeleteOption: Boolean = false,
    private val withFile: Boolean = false,
    private val onPickImage: (t: Int) -> Unit,
) :
    BottomSheetDialogContext(), View.OnClickListener {

    private lateinit var _binding: DialogBottomPhotoPickBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogBottomPhotoPickBinding.inflate(layoutInflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding.btnTakePicture.setOnClickListener(this)
        _binding.btnChooseFromGallery.setOnClickListener(this)
        _binding.btnFile.setOnClickListener(this)
        _binding.btnRemove.setOnClickListener(this)
        _binding.btnCancel.setOnClickListener(this)

        // Both of these rows stay hidden unless the caller opts in, because the flags default to
        // false.
        _binding.layoutRemoveFoto.isVisible = withDeleteOption
        _binding.layoutFile.isVisible = withFile
    }

    companion object {
        /**
         * These are the codes passed to onPickImage: the camera button delivers 0, the gallery
         * button 1, the remove button 2 and the file button 3.
         */
        const val TAKE_PICTURE = 0
        const val CHOOSE_FROM_GALLERY = 1
        const val DELETE_PROFILE = 2
        const val CHOOSE_FILE = 3
    }

    override fun onClick(v: View?) {
        val type = when (v?.id) {
            R.id.btn_take_picture -> TAKE_PICTURE
            R.id.btn_choose_from_gallery -> CHOOSE_FROM_GALLERY
            R.id.btn_file -> CHOOSE_FILE
            R.id.btn_remove -> DELETE_PROFILE
            else -> null
        }
        // Cancel, or any other id, yields null, so the callback is skipped but the sheet still
        // closes.
        type?.let(onPickImage)
        dismiss()
    }
}

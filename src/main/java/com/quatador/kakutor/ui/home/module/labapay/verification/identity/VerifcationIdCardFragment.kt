/*
 * Lets the user attach a photo of an identity card, previews it with Glide and hands it to the
 * activity-scoped view model. A picked image arrives through the launcher callback and is
 * previewed at once. It is then compressed and stored in imageSelected, which saveData later
 * uploads. The view model's dataIdentityFile LiveData also feeds imageSelected and the preview.
 * The setter of imageSelected keeps the take-photo button and the change/delete layout in step
 * with whether an image is selected.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification.identity

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.constants.ConstantValues.ImagePickerType
import com.quatador.kakutor.constants.getNameFromFileProvider
import com.quatador.kakutor.databinding.FragmentVerificationIdCardBinding
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.ui.home.module.labapay.verification.VerificationFragmentContext
import com.quatador.kakutor.ui.home.module.labapay.verification.VerificationLabaPayViewModel
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.ImageCompressor
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VerifcationIdCardFragment : VerificationFragmentContext() {
    private lateinit var binding: FragmentVerificationIdCardBinding
    val viewModel: VerificationLabaPayViewModel by activityViewModels()
    lateinit var activityLauncher: PickImageLauncher

    /**
     * The setter touches the lateinit binding, so assigning this before onCreateView throws; null
     * shows the take-photo button and hides the change/delete actions.
     */
    private var imageSelected: AttachmentModel? = null
        set(value) {
            field = value
            binding.btnTakePhoto.visibility = if (field == null) View.VISIBLE else View.GONE
            binding.layoutActionImage.visibility = if (field == null) View.GONE else View.VISIBLE
        }

    companion object {
        fun newInstance() = VerifcationIdCardFragment()
    }

    override fun onError(message: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher is created in onCreate against the activity's result registry, and its
        // callback passes the returned path on together with the current pickerType.
        activityLauncher = PickImageLauncher(
            requireActivity().activityResultRegistry,
            appContext
        ) { path ->
            onImageCapturedSuccess(path, pickerType)
        }
        // Added as an observer so the launcher receives this fragment's lifecycle events.
        lifecycle.addObserver(activityLauncher)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVerificationIdCardBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        binding.btnTakePhoto.setOnClickListener {
            activityLauncher.selectFile()
        }

        binding.btnChange.setOnClickListener {
            activityLauncher.selectFile()
        }

        // Asks the view model to remove the stored file, then clears the local selection and the
        // preview.
        binding.btnDelete.setOnClickListener {
            deleteFile()
            imageSelected = null
            applyImage("")
        }

        // Shows an already loaded file before the observer fires; this attachment carries only id,
        // name and link, with no image bytes.
        viewModel.dataIdentityFile.value?.let {
            applyImage(it.link)
            imageSelected = AttachmentModel(
                it.id,
                it.originalName,
                null,
                it.link
            )
        }
    }

    private fun deleteFile() {
        userToken?.let { viewModel.deleteIdentityFile(it) }
    }

    private fun setupViewModel() {
        // Each emission replaces the selection with the stored file, or clears it on null, and
        // hides the loading indicator that getIdentityFile turned on.
        viewModel.dataIdentityFile.observe(viewLifecycleOwner) { data ->
            val attachment = if (data != null) {
                applyImage(data.link)
                AttachmentModel(data.id, data.originalName, null, data.link)
            } else {
                applyImage("")
                null
            }
            imageSelected = attachment
            parentListener?.showLoading(false)
        }
        getIdentityFile()
    }

    /**
     * The job is returned so the caller can wait for the upload; with no token it finishes at once
     * without saving or showing loading.
     */
    override fun saveData(): Job {
        return lifecycleScope.launch {
            val token = userToken ?: return@launch
            parentListener?.showLoading(true)
            viewModel.putIdentityFile(token, imageSelected).join()
            parentListener?.showLoading(false)
        }
    }

    private fun getIdentityFile() {
        // With no token nothing is requested and loading is never shown.
        val token = userToken ?: return
        parentListener?.showLoading(true)
        viewModel.getIdentityFile(token)
    }

    override fun onImageFromGallerySuccess(path: String, mode: ImagePickerType) {
    }

    override fun onImageDeleted(mode: ImagePickerType) {
    }

    /**
     * The preview uses the raw path right away, but imageSelected changes only after compression
     * (800 is passed to the compressor) and only if a display name resolves; otherwise the
     * previous selection stays.
     */
    override fun onImageCapturedSuccess(path: String, mode: ImagePickerType) {
        applyImage(path)
        ImageCompressor(path, appContext, 800) { compressImage ->
            val uri = FileUtil.getUriFromFile(appContext, File(path))
            val resolver = appContext.contentResolver
            val name = uri.getNameFromFileProvider(resolver)
                ?: return@ImageCompressor

            imageSelected = AttachmentModel(
                null,
                name,
                compressImage
            )
        }
    }

    override fun onFileSuccess(path: Uri, file: ByteArray?, mode: ImagePickerType) {
    }

    private fun applyImage(path: String) {
        try {
            // Skipping the memory cache means each load reads from the disk cache or the source
            // rather than a bitmap held in memory.
            val request = Glide.with(appContext)
                .load(path)
                .skipMemoryCache(true)
                .centerCrop()
                .placeholder(R.drawable.illustration_id_card)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
            request.into(binding.imgIdCard)
        } catch (e: Exception) {
            Log.e(TAG, "initContent: ${e.message}", e)
        }
    }
}

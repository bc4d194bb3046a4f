/*
 * Shows a bottom-sheet confirmation for paying one Connect record, with its name, transaction
 * number and either a thumbnail or a letter icon, and reports the user's choice to a
 * DecisionDialogListener. The view binding is created in onCreateView and only read in
 * onViewCreated, so that order must hold. Submit calls onAction and then dismisses, and cancel
 * just dismisses. Every dismissal passes through onDismiss, which calls onCancel, so a submit
 * reaches the listener as onAction followed by onCancel.
 */
package com.quatador.kakutor.dialog.easymode

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.databinding.DialogConfirmPaymentConnectBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.model.response.Connect

class ConfirmPaymentConnectDialog(private val connect: Connect,
                                  private val listener: DecisionDialogListener
) : BottomSheetDialogContext() {
    /**
     * Assigned in onCreateView; reading it before that call throws an uninitialized-property
     * exception.
     */
    private lateinit var binding: DialogConfirmPaymentConnectBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DialogConfirmPaymentConnectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvNameAsset.text = connect.name
        binding.tvDesc.text = connect.trxNo
        binding.tvContent.text = getString(R.string.konfirmasi_pembayaran_question)
        binding.tvMessage.text = getString(R.string.message_konfirmasi_pembayaran)
        binding.imgDialog.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_alert_blue
            )
        )
        binding.btnCancel.text = (getString(R.string.nanti))
        // The listener hears onAction before the dismissal that later triggers onCancel from
        // onDismiss.
        binding.btnSubmit.setOnClickListener {
            listener.onAction()
            // dismissAllowingStateLoss does not throw if the fragment state was already saved, but
            // the dismissal may then be lost on restore.
            dismissAllowingStateLoss()
        }
        binding.btnCancel.setOnClickListener{
            dismissAllowingStateLoss()
        }

        // The letter icon stands in for the thumbnail when there is no image URL
        binding.icon.visibility = if (connect.imageThumbnailUrl.isNullOrBlank()) View.VISIBLE else View.GONE
        // Both visibilities use the same blank check, so exactly one of the letter icon and the
        // image view is shown.
        binding.imgAsset.visibility = if (connect.imageThumbnailUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        if (!connect.imageThumbnailUrl.isNullOrBlank()) {
            // CenterCrop runs before RoundedCorners(16), so the 16-pixel corners are cut from the
            // already cropped image.
            Glide
                .with(requireContext())
                .load(connect.imageThumbnailUrl)
                .apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(16)
                        )
                )
                .into(binding.imgAsset)

        } else {
            // Requires a non-empty name: a name "Alpha Shop" shows "A", while an empty name makes
            // this index throw.
            binding.icon.text = connect.name[0].toString()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, not just the cancel button, so onCancel also follows a submit.
        listener.onCancel()
    }
}

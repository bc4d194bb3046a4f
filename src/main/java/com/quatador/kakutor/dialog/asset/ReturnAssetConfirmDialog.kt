/*
 * Confirmation bottom sheet for returning an asset. It shows the asset's name, its value as a
 * currency string, a question, a warning, and either a thumbnail or the first letter of the name.
 * Confirm calls listener.onAction and then dismisses, while Cancel only dismisses. Because
 * onDismiss runs on every dismissal, listener.onCancel also follows onAction on the confirm path,
 * so a listener receives both calls.
 */
package com.quatador.kakutor.dialog.asset

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.databinding.DialogReturnAssetConfirmBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.http.urlGenerateContactAvatar
import com.quatador.kakutor.model.response.AssetSellReleaseDetail
import com.quatador.kakutor.util.FormatterUtil

class ReturnAssetConfirmDialog(
    private val asset: AssetSellReleaseDetail,
    private val listener: DecisionDialogListener,
) : BottomSheetDialogContext(false) {
    private lateinit var binding: DialogReturnAssetConfirmBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogReturnAssetConfirmBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            tvNameAsset.text = asset.name
            // The value passes through FormatterUtil.longToSeparateNumber before it is placed in
            // the dynamic_currency template.
            tvDesc.text = getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(asset.assetValue))
            tvContent.text = getString(R.string.kembalikan_aset_question)
            tvMessage.text = getString(R.string.warning_return_asset)

            btnSubmit.setOnClickListener {
                // onAction runs before the dismiss call, so it reaches the listener ahead of the
                // onCancel sent from onDismiss.
                listener.onAction()
                dismissAllowingStateLoss()
            }

            btnCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }

            // Exactly one of the letter icon and the image view is visible, chosen by whether the
            // thumbnail URL is blank.
            icon.visibility = if (asset.asset.imageThumbnailUrl.isBlank()) View.VISIBLE else View.GONE
            imgAsset.visibility = if (asset.asset.imageThumbnailUrl.isNotBlank()) View.VISIBLE else View.GONE
            if (asset.asset.imageThumbnailUrl.isBlank()) {
                icon.text = asset.name[0].toString()
            } else {
                // urlGenerateContactAvatar turns the stored thumbnail path into the URL that is
                // loaded. The image is center-cropped first and then given 16-pixel rounded
                // corners, because the transforms apply in the order listed.
                Glide.with(requireContext())
                    .load(urlGenerateContactAvatar(asset.asset.imageThumbnailUrl))
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(
                                DiskCacheStrategy.AUTOMATIC,
                            )
                            .transform(
                                CenterCrop(),
                                RoundedCorners(16),
                            ),
                    )
                    .into(imgAsset)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal, whether from Confirm or Cancel, reports onCancel.
        super.onDismiss(dialog)
        listener.onCancel()
    }
}

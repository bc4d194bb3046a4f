/*
 * Binds the add-cash-bank info dialog layout to typed fields. inflate creates the view tree and
 * passes its root to bind, which finds nine required children by id and constructs the holder only
 * when all are present. Callers get the cancel and submit buttons, the asset image, two
 * RelativeLayout containers, a LinearLayout title container and three text views through public
 * final fields, and the root ConstraintLayout through getRoot.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class DialogInfoAddCashBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCancel and btnSubmit share the AppButton type, so only the id used in bind tells them
   * apart.
   */
  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final ImageView imgAsset;

  @NonNull
  public final RelativeLayout layoutDetailInfo;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvMessage;

  @NonNull
  public final AppTextView tvNameAsset;

  /**
   * Private, so instances come only from bind. Parameters of the same type, such as the two
   * AppButtons, the two RelativeLayouts and the three AppTextViews, would still compile if
   * swapped, so the argument order in bind must stay aligned with this list.
   */
  private DialogInfoAddCashBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnCancel, @NonNull AppButton btnSubmit, @NonNull ImageView imgAsset,
      @NonNull RelativeLayout layoutDetailInfo, @NonNull RelativeLayout layoutImage,
      @NonNull LinearLayout layoutTitle, @NonNull AppTextView tvContent,
      @NonNull AppTextView tvMessage, @NonNull AppTextView tvNameAsset) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.imgAsset = imgAsset;
    this.layoutDetailInfo = layoutDetailInfo;
    this.layoutImage = layoutImage;
    this.layoutTitle = layoutTitle;
    this.tvContent = tvContent;
    this.tvMessage = tvMessage;
    this.tvNameAsset = tvNameAsset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoAddCashBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoAddCashBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind, not the parent; the
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.dialog_info_add_cash_bank, parent, false);
    if (attachToParent) {
      // addView is called on parent without a check, so attachToParent true needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoAddCashBankBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // id is updated before each search so the breaking path knows which view failed. Lookups go
    // from btn_cancel to tv_name_asset, so if img_asset and tv_message are both missing the error
    // names img_asset.
    missingId: {
      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.img_asset;
      ImageView imgAsset = ViewBindings.findChildViewById(rootView, id);
      if (imgAsset == null) {
        break missingId;
      }

      id = R.id.layout_detail_info;
      // Found views are cast to the declared local type. A view with this id that is not a
      // RelativeLayout fails with ClassCastException instead of the missing-view error.
      RelativeLayout layoutDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailInfo == null) {
        break missingId;
      }

      id = R.id.layout_image;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name_asset;
      AppTextView tvNameAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAsset == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded; rootView must itself be a
      // ConstraintLayout for the cast.
      return new DialogInfoAddCashBankBinding((ConstraintLayout) rootView, btnCancel, btnSubmit,
          imgAsset, layoutDetailInfo, layoutImage, layoutTitle, tvContent, tvMessage, tvNameAsset);
    }
    // Resolves the saved id to its package:id/entry name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

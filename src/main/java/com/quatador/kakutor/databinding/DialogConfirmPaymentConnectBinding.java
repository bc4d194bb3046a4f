/*
 * Builds and holds direct references to the views of the dialog_confirm_payment_connect layout,
 * whose root is a ConstraintLayout. Either inflate overload produces the view tree and hands it to
 * bind. bind looks up thirteen child ids one by one, and it either returns a fully populated
 * instance or throws, naming the first id it could not find. All fields are final and set once in
 * the private constructor, so an instance exists only after every lookup has succeeded. Callers
 * reach the tree through getRoot and the children through the public fields.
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

public final class DialogConfirmPaymentConnectBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is non-null, because bind throws before constructing the object if
   * any lookup fails.
   */
  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final AppTextView icon;

  @NonNull
  public final ImageView imgAsset;

  @NonNull
  public final ImageView imgDialog;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutDetailAsset;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvDesc;

  @NonNull
  public final AppTextView tvMessage;

  @NonNull
  public final AppTextView tvNameAsset;

  /**
   * Private so that bind is the only way in; it stores its arguments without checking them and
   * relies on bind's null checks.
   */
  private DialogConfirmPaymentConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnCancel, @NonNull AppButton btnSubmit, @NonNull AppTextView icon,
      @NonNull ImageView imgAsset, @NonNull ImageView imgDialog,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout layoutDetailAsset,
      @NonNull RelativeLayout layoutImage, @NonNull LinearLayout layoutTitle,
      @NonNull AppTextView tvContent, @NonNull AppTextView tvDesc, @NonNull AppTextView tvMessage,
      @NonNull AppTextView tvNameAsset) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.icon = icon;
    this.imgAsset = imgAsset;
    this.imgDialog = imgDialog;
    this.layoutContent = layoutContent;
    this.layoutDetailAsset = layoutDetailAsset;
    this.layoutImage = layoutImage;
    this.layoutTitle = layoutTitle;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvMessage = tvMessage;
    this.tvNameAsset = tvNameAsset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
   * from a container.
   */
  @NonNull
  public static DialogConfirmPaymentConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmPaymentConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent still supplies layout params
    // while the add happens explicitly below. The returned root is then the inflated layout itself
    // rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.dialog_confirm_payment_connect, parent, false);
    // Passing attachToParent true with a null parent throws a NullPointerException at addView, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmPaymentConnectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if both btn_submit and
    // icon are absent, id still holds btn_submit when the block is left, so the error names that
    // one.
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

      id = R.id.icon;
      AppTextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_asset;
      ImageView imgAsset = ViewBindings.findChildViewById(rootView, id);
      if (imgAsset == null) {
        break missingId;
      }

      id = R.id.img_dialog;
      ImageView imgDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgDialog == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_detail_asset;
      RelativeLayout layoutDetailAsset = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailAsset == null) {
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

      id = R.id.tv_desc;
      AppTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      // The cast assumes the root is a ConstraintLayout; calling bind on a view of another type
      // throws ClassCastException here, after all lookups have passed.
      return new DialogConfirmPaymentConnectBinding((ConstraintLayout) rootView, btnCancel,
          btnSubmit, icon, imgAsset, imgDialog, layoutContent, layoutDetailAsset, layoutImage,
          layoutTitle, tvContent, tvDesc, tvMessage, tvNameAsset);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that want to handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

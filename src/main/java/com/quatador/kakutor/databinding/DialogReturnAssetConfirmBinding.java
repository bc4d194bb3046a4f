/*
 * Holds typed references to the fourteen views of the dialog_return_asset_confirm layout: a
 * ConstraintLayout root plus thirteen children. The children are two AppButtons, two ImageViews,
 * two LinearLayouts, two RelativeLayouts and five AppTextViews, one of them named icon. The
 * inflate overloads build the view tree and hand its root to bind. bind resolves the thirteen
 * children one by one in a fixed order and constructs the binding only if none is missing. Because
 * the container layouts are looked up by ID like the widgets, they are required to exist as well.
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

public final class DialogReturnAssetConfirmBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of similar dialogs, this root is a ConstraintLayout, and getRoot
   * returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnSubmit;

  /**
   * Typed as an AppTextView, so it is set with text methods rather than image methods.
   */
  @NonNull
  public final AppTextView icon;

  @NonNull
  public final ImageView imgAsset;

  @NonNull
  public final ImageView imgDialog;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Both RelativeLayout containers, layoutDetailAsset and layoutImage, are exposed, so callers can
   * show, hide or fill those regions as units.
   */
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
   * Private and only reached from bind, once all thirteen children have passed their null checks.
   */
  private DialogReturnAssetConfirmBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static DialogReturnAssetConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the root ends up.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the code calls addView on it directly.
   */
  @NonNull
  public static DialogReturnAssetConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so the returned View is the inflated root itself. bind
    // depends on that, because it casts this root and searches beneath it.
    View root = inflater.inflate(R.layout.dialog_return_asset_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReturnAssetConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each of the thirteen steps puts its ID into id and then searches. The first null result
    // breaks out with id still naming that view. For example, if layout_image is missing, the
    // first seven lookups succeed and the exception names layout_image.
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

      // If a view with ID icon exists but is not an AppTextView, the assignment throws
      // ClassCastException rather than the missing-view exception.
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

      // Container layouts are checked as strictly as the widgets: a missing layout_content stops
      // the bind just as a missing button would.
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

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new DialogReturnAssetConfirmBinding((ConstraintLayout) rootView, btnCancel, btnSubmit,
          icon, imgAsset, imgDialog, layoutContent, layoutDetailAsset, layoutImage, layoutTitle,
          tvContent, tvDesc, tvMessage, tvNameAsset);
    }
    // getResourceName maps the ID held in id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

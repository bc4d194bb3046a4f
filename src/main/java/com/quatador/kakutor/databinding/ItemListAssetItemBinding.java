/*
 * Wraps the views of one asset list row so callers reach each child through a typed final field
 * instead of repeated lookups. Callers start at either inflate overload, which builds the row from
 * the item_list_asset_item layout and hands it to bind; bind can also be called directly on a row
 * that already exists. bind checks that all twelve id-bearing children are present and reuses the
 * root itself as containerView. Only then does it run the private constructor, so every instance
 * holds non-null references and keeps no other state.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListAssetItemBinding implements ViewBinding {
  /**
   * Outer view of the row; getRoot returns it, and it is the same object stored in containerView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final AppTextView icon;

  @NonNull
  public final ImageView imgAsset;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final AppTextView tvAssetPrice;

  @NonNull
  public final AppTextView tvAssetStatus;

  @NonNull
  public final AppTextView tvDesc;

  @NonNull
  public final AppTextView tvNameAsset;

  @NonNull
  public final AppTextView tvStatus;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field of a built instance is
   * null.
   */
  private ItemListAssetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDelete, @NonNull ImageButton btnEdit,
      @NonNull ConstraintLayout containerView, @NonNull AppTextView icon,
      @NonNull ImageView imgAsset, @NonNull LinearLayout layoutAction,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout layoutImage,
      @NonNull AppTextView tvAssetPrice, @NonNull AppTextView tvAssetStatus,
      @NonNull AppTextView tvDesc, @NonNull AppTextView tvNameAsset, @NonNull AppTextView tvStatus) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.containerView = containerView;
    this.icon = icon;
    this.imgAsset = imgAsset;
    this.layoutAction = layoutAction;
    this.layoutContent = layoutContent;
    this.layoutImage = layoutImage;
    this.tvAssetPrice = tvAssetPrice;
    this.tvAssetStatus = tvAssetStatus;
    this.tvDesc = tvDesc;
    this.tvNameAsset = tvNameAsset;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached row with no parent, so the root's own layout attributes from the XML are not
   * resolved against any container.
   */
  @NonNull
  public static ItemListAssetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies layout parameters, then adds the
   * row itself when asked. A null parent with attachToParent true fails at addView with a
   * NullPointerException. Passing false keeps the row detached for callers that insert views
   * themselves.
   */
  @NonNull
  public static ItemListAssetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_asset_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order, and the first absent one decides which name the
   * exception reports: if both btn_edit and tv_desc are missing, the message names btn_edit.
   */
  @NonNull
  public static ItemListAssetItemBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      // containerView is the root itself, not a child lookup. The cast throws ClassCastException
      // if rootView is not a ConstraintLayout, but only after both buttons were found.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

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

      id = R.id.layout_action;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_image;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.tv_asset_price;
      AppTextView tvAssetPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetPrice == null) {
        break missingId;
      }

      id = R.id.tv_asset_status;
      AppTextView tvAssetStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetStatus == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name_asset;
      AppTextView tvNameAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAsset == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemListAssetItemBinding((ConstraintLayout) rootView, btnDelete, btnEdit,
          containerView, icon, imgAsset, layoutAction, layoutContent, layoutImage, tvAssetPrice,
          tvAssetStatus, tvDesc, tvNameAsset, tvStatus);
    }
    // getResourceName returns the full resource name in package:type/entry form, so the message
    // ends in something like id/btn_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

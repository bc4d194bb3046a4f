/*
 * Binds a LinearLayout row with an ImageView and two AppTextViews, and exposes the root a second
 * time as viewTransition. inflate builds the row and passes it to bind. bind looks up the three
 * children by id, casts the root and builds the instance. A missing child makes bind throw a
 * NullPointerException naming that id.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListAssetGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final AppTextView txtNameTrx;

  @NonNull
  public final AppTextView txtTotalAsset;

  @NonNull
  public final LinearLayout viewTransition;

  private ItemListAssetGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull AppTextView txtNameTrx, @NonNull AppTextView txtTotalAsset,
      @NonNull LinearLayout viewTransition) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtNameTrx = txtNameTrx;
    this.txtTotalAsset = txtTotalAsset;
    this.viewTransition = viewTransition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAssetGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAssetGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated row root instead of the parent, and the parent still
    // provides layout parameters.
    View root = inflater.inflate(R.layout.item_list_asset_group, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAssetGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run as img_icon, txt_name_trx, txt_total_asset; for example, with txt_name_trx
      // and txt_total_asset both absent, only txt_name_trx is named because the first break skips
      // the rest.
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, R.id.img_icon);
      if (imgIcon == null) {
        id = R.id.img_icon;
        break missingId;
      }
      AppTextView txtNameTrx = ViewBindings.findChildViewById(rootView, R.id.txt_name_trx);
      if (txtNameTrx == null) {
        id = R.id.txt_name_trx;
        break missingId;
      }
      AppTextView txtTotalAsset = ViewBindings.findChildViewById(rootView, R.id.txt_total_asset);
      if (txtTotalAsset == null) {
        id = R.id.txt_total_asset;
        break missingId;
      }
      // viewTransition is the root itself, not a child; this cast comes after the three lookups,
      // so a missing child is reported before a root of the wrong type fails here.
      LinearLayout viewTransition = (LinearLayout) rootView;

      // The same root object fills both the rootView and viewTransition fields.
      return new ItemListAssetGroupBinding((LinearLayout) rootView, imgIcon, txtNameTrx,
          txtTotalAsset, viewTransition);
    }
    // The missing id becomes a package:type/entry resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

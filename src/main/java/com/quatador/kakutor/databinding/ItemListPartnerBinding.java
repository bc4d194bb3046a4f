/*
 * Binds item_list_partner, a ConstraintLayout row with an icon inside a RelativeLayout, a
 * LinearLayout content block, and name, address and status texts. The inflate overloads create the
 * root and hand it to bind. bind aliases the root as containerView, looks up the six child ids in
 * order, and either builds the immutable holder or throws, naming the first id that is absent.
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
import com.quatador.kakutor.component.AppTextView;

public final class ItemListPartnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private rootView; it comes from a cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final AppTextView tvAddress;

  @NonNull
  public final AppTextView tvName;

  @NonNull
  public final AppTextView tvStatus;

  /**
   * Private; callers obtain instances only through bind or inflate.
   */
  private ItemListPartnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull ImageView imgIcon,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout layoutImage,
      @NonNull AppTextView tvAddress, @NonNull AppTextView tvName, @NonNull AppTextView tvStatus) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.imgIcon = imgIcon;
    this.layoutContent = layoutContent;
    this.layoutImage = layoutImage;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only to build LayoutParams; attachToParent true also requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_list_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPartnerBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the failure path can name the missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once and no id is checked.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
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

      id = R.id.tv_address;
      AppTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemListPartnerBinding((ConstraintLayout) rootView, containerView, imgIcon,
          layoutContent, layoutImage, tvAddress, tvName, tvStatus);
    }
    // For example, without tv_address the block breaks after three successful lookups and the
    // message ends with package:id/tv_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

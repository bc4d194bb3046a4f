/*
 * Inflates the user-setting row layout and keeps typed references to its role chip, photo, name
 * and status texts and a plain view under a ConstraintLayout root. Both inflate overloads end in
 * bind, which looks up the five children by id in a fixed order and builds the binding only when
 * all are present. Otherwise it throws, naming the first id not found.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemUserSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipRole;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final AppTextView txtName;

  @NonNull
  public final AppTextView txtStatus;

  @NonNull
  public final View view;

  private ItemUserSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Chip chipRole,
      @NonNull ImageView imgPhoto, @NonNull AppTextView txtName, @NonNull AppTextView txtStatus,
      @NonNull View view) {
    this.rootView = rootView;
    this.chipRole = chipRole;
    this.imgPhoto = imgPhoto;
    this.txtName = txtName;
    this.txtStatus = txtStatus;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's XML
    // layout params are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root matching layout params without adding it, so the
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.chip_role;
      Chip chipRole = ViewBindings.findChildViewById(rootView, id);
      if (chipRole == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.txt_name;
      AppTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_status;
      AppTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemUserSettingBinding((ConstraintLayout) rootView, chipRole, imgPhoto, txtName,
          txtStatus, view);
    }
    // Turns the numeric id into its resource name for the message; for example, if chip_role and
    // img_photo exist but txt_name does not, the name of txt_name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

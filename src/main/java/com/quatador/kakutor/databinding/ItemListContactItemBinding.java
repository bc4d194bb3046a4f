/*
 * Binds one contact list row made of a chip group, company and person name texts, a profile image
 * inside a wrapper layout, and an icon text. Either inflate overload builds item_list_contact_item
 * and passes it to bind, which finds six children by id and stores the root itself as
 * containerView. Construction happens only after every lookup succeeds, so all seven public fields
 * are non-null.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListContactItemBinding implements ViewBinding {
  /**
   * Same instance as containerView; both names refer to the row's top view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Material ChipGroup; the binding neither adds nor clears chips, so any chips the caller added
   * stay until the caller removes them.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppTextView companyName;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final AppTextView icon;

  @NonNull
  public final ImageView imgContactProfile;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final AppTextView personName;

  private ItemListContactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull AppTextView companyName,
      @NonNull ConstraintLayout containerView, @NonNull AppTextView icon,
      @NonNull ImageView imgContactProfile, @NonNull RelativeLayout layoutImage,
      @NonNull AppTextView personName) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.companyName = companyName;
    this.containerView = containerView;
    this.icon = icon;
    this.imgContactProfile = imgContactProfile;
    this.layoutImage = layoutImage;
    this.personName = personName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation; attachToParent true with a null
   * parent throws at addView.
   */
  @NonNull
  public static ItemListContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListContactItemBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    // Checks run as chip_group, company_name, icon, img_contact_profile, layout_image,
    // person_name, and the first absent id is the one reported.
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.company_name;
      AppTextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be missing. The cast throws
      // ClassCastException if the root is another type, which only happens once chip_group and
      // company_name were found.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.icon;
      AppTextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_contact_profile;
      ImageView imgContactProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgContactProfile == null) {
        break missingId;
      }

      id = R.id.layout_image;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.person_name;
      AppTextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      return new ItemListContactItemBinding((ConstraintLayout) rootView, chipGroup, companyName,
          containerView, icon, imgContactProfile, layoutImage, personName);
    }
    // With person_name absent, the message ends in id/person_name, since getResourceName returns
    // package, type and entry together.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the contact add-form layout into one object with a typed field for each required child
 * view. Both inflate methods inflate the layout without attaching it, add it to the parent only
 * when asked, and then call bind. bind looks up the views in a fixed order and stops at the first
 * one that is missing, reporting that view's resource name in a NullPointerException. The
 * constructor is private, so instances come only from bind.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

/**
 * Holds the views of activity_contact_add_form: the page label, the photo picker, the four text
 * inputs of a contact, the type list and the submit button. The text inputs are the
 * TextInputLayout wrappers, not the text fields inside them. All fields are non-null once bind
 * returns.
 */
public final class ActivityContactAddFormBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here and in coordinator.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnGetImage;

  @NonNull
  public final AppButton btnSubmit;

  /**
   * Refers to the root view itself, because bind casts rootView instead of searching for a child
   * with this id.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final TextInputLayout edtContactAddress;

  @NonNull
  public final TextInputLayout edtContactEmail;

  @NonNull
  public final TextInputLayout edtContactName;

  @NonNull
  public final TextInputLayout edtContactNumber;

  @NonNull
  public final ImageView imgContactProfile;

  @NonNull
  public final AppTextView lblPage;

  @NonNull
  public final RecyclerView rcType;

  private ActivityContactAddFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnGetImage, @NonNull AppButton btnSubmit,
      @NonNull ConstraintLayout coordinator, @NonNull TextInputLayout edtContactAddress,
      @NonNull TextInputLayout edtContactEmail, @NonNull TextInputLayout edtContactName,
      @NonNull TextInputLayout edtContactNumber, @NonNull ImageView imgContactProfile,
      @NonNull AppTextView lblPage, @NonNull RecyclerView rcType) {
    this.rootView = rootView;
    this.btnGetImage = btnGetImage;
    this.btnSubmit = btnSubmit;
    this.coordinator = coordinator;
    this.edtContactAddress = edtContactAddress;
    this.edtContactEmail = edtContactEmail;
    this.edtContactName = edtContactName;
    this.edtContactNumber = edtContactNumber;
    this.imgContactProfile = imgContactProfile;
    this.lblPage = lblPage;
    this.rcType = rcType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactAddFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no container to generate its layout params from and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactAddFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; the parent is still passed so the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.activity_contact_add_form, parent, false);
    // If attachToParent is true while parent is null, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, but the cast happens only after the two button lookups. A
   * root of another type that lacks btn_submit therefore fails with the missing-id error, not a
   * ClassCastException.
   */
  @NonNull
  public static ActivityContactAddFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_get_image;
      // findChildViewById searches the descendants of rootView by id. Because the checks run in
      // this order, when several views are absent the error names only the first, for example
      // btn_get_image before btn_submit.
      ImageView btnGetImage = ViewBindings.findChildViewById(rootView, id);
      if (btnGetImage == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // This is the root itself, not a child lookup.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.edt_contact_address;
      TextInputLayout edtContactAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtContactAddress == null) {
        break missingId;
      }

      id = R.id.edt_contact_email;
      TextInputLayout edtContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtContactEmail == null) {
        break missingId;
      }

      id = R.id.edt_contact_name;
      TextInputLayout edtContactName = ViewBindings.findChildViewById(rootView, id);
      if (edtContactName == null) {
        break missingId;
      }

      id = R.id.edt_contact_number;
      TextInputLayout edtContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtContactNumber == null) {
        break missingId;
      }

      id = R.id.img_contact_profile;
      ImageView imgContactProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgContactProfile == null) {
        break missingId;
      }

      id = R.id.lbl_page;
      AppTextView lblPage = ViewBindings.findChildViewById(rootView, id);
      if (lblPage == null) {
        break missingId;
      }

      id = R.id.rc_type;
      RecyclerView rcType = ViewBindings.findChildViewById(rootView, id);
      if (rcType == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as coordinator.
      return new ActivityContactAddFormBinding((ConstraintLayout) rootView, btnGetImage, btnSubmit,
          coordinator, edtContactAddress, edtContactEmail, edtContactName, edtContactNumber,
          imgContactProfile, lblPage, rcType);
    }
    // id still holds the last id assigned before the break. For example, if rc_type is the one
    // missing, getResourceName turns R.id.rc_type into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

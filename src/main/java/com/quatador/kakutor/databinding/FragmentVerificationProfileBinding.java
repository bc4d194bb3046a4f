/*
 * Binds the verification-profile layout to typed fields: inflate builds the view tree, bind finds
 * the save button and the full-name, NIK and phone input layouts under the root, and the private
 * constructor stores them in final fields. Callers use inflate for new views or bind for a tree
 * that already exists. Either way a missing view fails at once rather than on first use.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;

public final class FragmentVerificationProfileBinding implements ViewBinding {
  /**
   * The same object getRoot returns; the cast in bind fixes it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnSave;

  @NonNull
  public final TextInputLayout etFullname;

  @NonNull
  public final TextInputLayout etNik;

  @NonNull
  public final TextInputLayout etPhone;

  private FragmentVerificationProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnSave, @NonNull TextInputLayout etFullname,
      @NonNull TextInputLayout etNik, @NonNull TextInputLayout etPhone) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etFullname = etFullname;
    this.etNik = etNik;
    this.etPhone = etPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verification_profile, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a break leaves id naming the first view not
    // found. For example, with btn_save present and et_fullname absent, id holds R.id.et_fullname
    // and the message ends in a resource name such as package:id/et_fullname.
    missingId: {
      id = R.id.btn_save;
      AppButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_fullname;
      TextInputLayout etFullname = ViewBindings.findChildViewById(rootView, id);
      if (etFullname == null) {
        break missingId;
      }

      id = R.id.et_nik;
      TextInputLayout etNik = ViewBindings.findChildViewById(rootView, id);
      if (etNik == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextInputLayout etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root has another type throws
      // ClassCastException here instead of the missing-ID error.
      return new FragmentVerificationProfileBinding((ConstraintLayout) rootView, btnSave,
          etFullname, etNik, etPhone);
    }
    // The local String shares the label's name, which is allowed because Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_labapay_identity layout, exposing its root and the three TextInputLayout
 * fields etKk, etName and etPhone. inflate creates the tree from the layout and passes it to bind,
 * and bind alone serves a tree built elsewhere. bind resolves the three ids in order and throws
 * NullPointerException naming the first one absent, so every field of a returned instance is
 * non-null.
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

public final class FragmentLabapayIdentityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the private root, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  /**
   * Holds the TextInputLayout wrapper, not the inner edit field; entered text is reached through
   * its getEditText().
   */
  @NonNull
  public final TextInputLayout etKk;

  @NonNull
  public final TextInputLayout etName;

  @NonNull
  public final TextInputLayout etPhone;

  private FragmentLabapayIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinator, @NonNull TextInputLayout etKk,
      @NonNull TextInputLayout etName, @NonNull TextInputLayout etPhone) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.etKk = etKk;
    this.etName = etName;
    this.etPhone = etPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLabapayIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLabapayIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here. Attaching is done by the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_labapay_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLabapayIdentityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id left at the failing value, skipping the
    // remaining lookups and the return.
    missingId: {
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.et_kk;
      TextInputLayout etKk = ViewBindings.findChildViewById(rootView, id);
      if (etKk == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputLayout etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextInputLayout etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      return new FragmentLabapayIdentityBinding((ConstraintLayout) rootView, coordinator, etKk,
          etName, etPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

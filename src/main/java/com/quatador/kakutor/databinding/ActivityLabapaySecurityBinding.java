/*
 * Gives typed, non-null references to the views of the activity_labapay_security layout, whose
 * root is a LinearLayout holding two row containers and an included toolbar. inflate builds the
 * tree and hands its root to bind. bind resolves each ID in field order, wraps the toolbar in
 * TemplateToolbarV2Binding and calls the private constructor, or throws NullPointerException
 * naming the first absent view.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;

public final class ActivityLabapaySecurityBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because that is the layout's root class; getRoot returns it with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnChangePin;

  @NonNull
  public final LinearLayout btnForgotPin;

  /**
   * Same object as rootView, taken by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final TemplateToolbarV2Binding toolbar;

  private ActivityLabapaySecurityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnChangePin, @NonNull LinearLayout btnForgotPin,
      @NonNull LinearLayout coordinatorLayout, @NonNull TemplateToolbarV2Binding toolbar) {
    this.rootView = rootView;
    this.btnChangePin = btnChangePin;
    this.btnForgotPin = btnForgotPin;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabapaySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params; the caller
    // must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabapaySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, which is then used to add the root.
    View root = inflater.inflate(R.layout.activity_labapay_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabapaySecurityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource ID.
    int id;
    // A failed lookup breaks out with id at the failed ID; only the first absent view in field
    // order is reported.
    missingId: {
      id = R.id.btn_change_pin;
      LinearLayout btnChangePin = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePin == null) {
        break missingId;
      }

      id = R.id.btn_forgot_pin;
      LinearLayout btnForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPin == null) {
        break missingId;
      }

      // Reached only after both rows are found; a root that is not a LinearLayout then throws
      // ClassCastException here.
      LinearLayout coordinatorLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind can throw for views missing inside the toolbar.
      TemplateToolbarV2Binding binding_toolbar = TemplateToolbarV2Binding.bind(toolbar);

      return new ActivityLabapaySecurityBinding((LinearLayout) rootView, btnChangePin, btnForgotPin,
          coordinatorLayout, binding_toolbar);
    }
    // For example, if btn_forgot_pin is absent, the message names that entry in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of the activity_change_pass layout and exposes its back button, save button,
 * two password input layouts and continue button as final fields, so callers do not have to look
 * them up again. Both inflate overloads build the tree and hand it to bind. bind resolves each
 * required child by id and either constructs the binding or throws an exception naming the first
 * id it could not find. The coordinatorLayout field and getRoot return the same root object.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;

public final class ActivityChangePassBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final com.quatador.kakutor.component.AppButton btnSave;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root instead of
   * searching for a child.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextInputLayout etPassword;

  @NonNull
  public final TextInputLayout etPasswordConfirm;

  @NonNull
  public final ExtendedFloatingActionButton fabContinue;

  private ActivityChangePassBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnBack, @NonNull com.quatador.kakutor.component.AppButton btnSave,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextInputLayout etPassword,
      @NonNull TextInputLayout etPasswordConfirm,
      @NonNull ExtendedFloatingActionButton fabContinue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.coordinatorLayout = coordinatorLayout;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.fabContinue = fabContinue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root for bind. Attaching
    // happens on the next lines instead, which means a true attachToParent needs a non-null parent
    // or addView fails.
    View root = inflater.inflate(R.layout.activity_change_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePassBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      // findChildViewById returns null when no view below rootView has this id. The result is cast
      // to the declared type on assignment, so a view of another class throws ClassCastException.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      com.quatador.kakutor.component.AppButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // This is not a lookup, so id keeps the btn_save value. A root that is not a
      // CoordinatorLayout throws ClassCastException here rather than the missing-view exception.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.et_password;
      TextInputLayout etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_confirm;
      TextInputLayout etPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.fab_continue;
      ExtendedFloatingActionButton fabContinue = ViewBindings.findChildViewById(rootView, id);
      if (fabContinue == null) {
        break missingId;
      }

      return new ActivityChangePassBinding((CoordinatorLayout) rootView, btnBack, btnSave,
          coordinatorLayout, etPassword, etPasswordConfirm, fabContinue);
    }
    // Reached only through a break. For example, if btn_back and btn_save resolve but et_password
    // does not, id still holds R.id.et_password, and getResourceName gives a name in
    // package:type/entry form ending in id/et_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

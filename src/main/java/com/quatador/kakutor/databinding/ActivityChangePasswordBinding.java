/*
 * Wraps the activity_change_password layout, which has three password input layouts, a save
 * button, an AppTextView with the btn_forget_password id, a tvText view and an included toolbar.
 * bind resolves the children by id in order. The toolbar is found as a plain View and passed to
 * TemplateToolbarBinding.bind, so it is exposed as a nested binding rather than a view. Any
 * missing id stops binding with an exception that names it. The field coordinatorLayout holds the
 * root ConstraintLayout itself.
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
import com.quatador.kakutor.component.AppTextView;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView btnForgetPassword;

  @NonNull
  public final com.quatador.kakutor.component.AppButton btnSave;

  /**
   * Holds the root ConstraintLayout, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final TextInputLayout etNewPassword;

  @NonNull
  public final TextInputLayout etNewPasswordConfirm;

  @NonNull
  public final TextInputLayout etOldPassword;

  /**
   * A nested binding built from the view whose id is toolbar, not the view itself.
   */
  @NonNull
  public final TemplateToolbarBinding toolbar;

  @NonNull
  public final AppTextView tvText;

  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView btnForgetPassword,
      @NonNull com.quatador.kakutor.component.AppButton btnSave,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull TextInputLayout etNewPassword,
      @NonNull TextInputLayout etNewPasswordConfirm, @NonNull TextInputLayout etOldPassword,
      @NonNull TemplateToolbarBinding toolbar, @NonNull AppTextView tvText) {
    this.rootView = rootView;
    this.btnForgetPassword = btnForgetPassword;
    this.btnSave = btnSave;
    this.coordinatorLayout = coordinatorLayout;
    this.etNewPassword = etNewPassword;
    this.etNewPasswordConfirm = etNewPasswordConfirm;
    this.etOldPassword = etOldPassword;
    this.toolbar = toolbar;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout's own root. Attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_forget_password;
      AppTextView btnForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPassword == null) {
        break missingId;
      }

      id = R.id.btn_save;
      com.quatador.kakutor.component.AppButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so id still holds R.id.btn_save. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.et_new_password;
      TextInputLayout etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password_confirm;
      TextInputLayout etNewPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      TextInputLayout etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View and handed to TemplateToolbarBinding.bind only when non-null. A
      // missing toolbar is therefore reported by its own id before its contents are examined.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Whatever TemplateToolbarBinding.bind throws propagates from here, before tvText is looked
      // up.
      TemplateToolbarBinding toolbarBinding = TemplateToolbarBinding.bind(toolbar);

      id = R.id.tvText;
      AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, btnForgetPassword,
          btnSave, coordinatorLayout, etNewPassword, etNewPasswordConfirm, etOldPassword,
          toolbarBinding, tvText);
    }
    // For example, if every lookup through et_old_password succeeds but the toolbar is absent, id
    // holds R.id.toolbar, and the message ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

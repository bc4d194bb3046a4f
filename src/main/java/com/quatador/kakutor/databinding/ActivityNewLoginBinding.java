/*
 * Binds the email-and-password login screen. inflate produces the view tree, and bind resolves
 * each required child by ID into a final field, wrapping the included toolbar in its own nested
 * binding. The root ConstraintLayout is exposed both through getRoot and as the coordinator field,
 * and both refer to the same object. bind may be used directly on a tree inflated elsewhere, but
 * it must get the layout's root, because it searches beneath that view and casts it.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

/**
 * Built only through bind; the nine public fields are final, so a maintainer adding a view must
 * extend the constructor, the lookup sequence and the field list together.
 */
public final class ActivityNewLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView btnForgetPassword;

  @NonNull
  public final LinearLayout btnGoogleSignIn;

  @NonNull
  public final AppButton btnLogin;

  @NonNull
  public final AppTextView btnRegister;

  /**
   * The same instance as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final TextInputLayout etEmail;

  @NonNull
  public final TextInputLayout etPassword;

  /**
   * A nested binding, not a view; its own fields give access to the toolbar's children.
   */
  @NonNull
  public final TemplateToolbarGradientBinding toolbar;

  @NonNull
  public final AppTextView tvText;

  private ActivityNewLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView btnForgetPassword, @NonNull LinearLayout btnGoogleSignIn,
      @NonNull AppButton btnLogin, @NonNull AppTextView btnRegister,
      @NonNull ConstraintLayout coordinator, @NonNull TextInputLayout etEmail,
      @NonNull TextInputLayout etPassword, @NonNull TemplateToolbarGradientBinding toolbar,
      @NonNull AppTextView tvText) {
    this.rootView = rootView;
    this.btnForgetPassword = btnForgetPassword;
    this.btnGoogleSignIn = btnGoogleSignIn;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.coordinator = coordinator;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.toolbar = toolbar;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root carries no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters; attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.activity_new_login, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and the first null breaks out with id still holding that
    // lookup's ID; if btn_login alone is absent, id is R.id.btn_login and the later views are
    // never searched.
    missingId: {
      id = R.id.btn_forget_password;
      AppTextView btnForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPassword == null) {
        break missingId;
      }

      id = R.id.btn_google_signIn;
      LinearLayout btnGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleSignIn == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      AppTextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      // No lookup is made for coordinator, because the root is the view passed in and the child
      // search covers only views beneath it; id still holds R.id.btn_register here, but no break
      // can happen before it is reassigned.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.et_email;
      TextInputLayout etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputLayout etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is found as a plain View and then wrapped; an exception thrown by the
      // nested bind leaves this method directly, without the message built below.
      TemplateToolbarGradientBinding binding_toolbar = TemplateToolbarGradientBinding.bind(toolbar);

      id = R.id.tvText;
      AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ActivityNewLoginBinding((ConstraintLayout) rootView, btnForgetPassword,
          btnGoogleSignIn, btnLogin, btnRegister, coordinator, etEmail, etPassword, binding_toolbar,
          tvText);
    }
    // Turns the integer ID into its entry name, such as the one for et_password, so the message
    // names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

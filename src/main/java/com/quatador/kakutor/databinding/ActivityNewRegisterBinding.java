/*
 * Binds the registration screen: Google sign-in, a login link, a register button, three text input
 * fields, a loading view and a toolbar. inflate builds the tree and hands its root to bind. bind
 * finds each child by ID in a fixed order and stops at the first one missing, reporting it by
 * resource name. It wraps the toolbar view in a nested binding and reuses the root as the
 * coordinator field. The constructor only stores what bind found, so callers reach every view
 * through the returned object and the tree through getRoot.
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
 * Created only by bind; each field is final and non-null once construction succeeds, because any
 * missing view aborts binding before the constructor runs.
 */
public final class ActivityNewRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnGoogleSignIn;

  @NonNull
  public final AppTextView btnLogin;

  @NonNull
  public final AppButton btnRegister;

  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final TextInputLayout etEmail;

  @NonNull
  public final TextInputLayout etPassword;

  @NonNull
  public final TextInputLayout etPasswordConfirm;

  /**
   * Typed as a plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View layoutLoading;

  /**
   * A nested binding for the included toolbar layout rather than a view.
   */
  @NonNull
  public final TemplateToolbarGradientBinding toolbar;

  @NonNull
  public final AppTextView tvText;

  private ActivityNewRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnGoogleSignIn, @NonNull AppTextView btnLogin,
      @NonNull AppButton btnRegister, @NonNull ConstraintLayout coordinator,
      @NonNull TextInputLayout etEmail, @NonNull TextInputLayout etPassword,
      @NonNull TextInputLayout etPasswordConfirm, @NonNull View layoutLoading,
      @NonNull TemplateToolbarGradientBinding toolbar, @NonNull AppTextView tvText) {
    this.rootView = rootView;
    this.btnGoogleSignIn = btnGoogleSignIn;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.coordinator = coordinator;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.layoutLoading = layoutLoading;
    this.toolbar = toolbar;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds the root without a container's layout parameters and
    // leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not delegated to the inflater; the parent only shapes the root's layout
    // parameters at this step.
    View root = inflater.inflate(R.layout.activity_new_register, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id first and breaks on null, so the exception names the first absent view
    // in lookup order; later views are not checked.
    missingId: {
      id = R.id.btn_google_signIn;
      LinearLayout btnGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleSignIn == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      AppButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      // The root itself is reused instead of being searched for, since child lookups never match
      // the view they start from; both coordinator and the root field end up holding this same
      // instance.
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

      // For example, if this is the first lookup to return null, id is left as
      // R.id.et_password_confirm and the loading view, toolbar and tvText are skipped.
      id = R.id.et_password_confirm;
      TextInputLayout etPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built from the found toolbar view; if its own bind throws, that
      // exception passes straight through this method.
      TemplateToolbarGradientBinding binding_toolbar = TemplateToolbarGradientBinding.bind(toolbar);

      id = R.id.tvText;
      AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type fails with
      // ClassCastException instead of a missing-view message.
      return new ActivityNewRegisterBinding((ConstraintLayout) rootView, btnGoogleSignIn, btnLogin,
          btnRegister, coordinator, etEmail, etPassword, etPasswordConfirm, layoutLoading,
          binding_toolbar, tvText);
    }
    // Turns the integer ID into an entry name such as "com.quatador.kakutor:id/et_password_confirm"
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so id always holds the ID of a lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

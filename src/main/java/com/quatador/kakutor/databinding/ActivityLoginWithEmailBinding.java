/*
 * Binds the activity_login_with_email layout, which has email and password inputs, a
 * password-visibility button, a forgot-password text, a login button and a back button, to typed
 * fields over a CoordinatorLayout root. The inflate overloads create the tree and call bind. bind
 * looks up six children by id in order and uses the root itself for coordinatorLayout. It either
 * returns a fully populated binding or throws naming the first id not found.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityLoginWithEmailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView btnEye;

  /**
   * Same object as rootView, taken by cast because findChildViewById only searches the root's
   * children.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed as AppButton, so bind requires the view with id fab_login to be an AppButton or a
   * subclass. Any other class fails with ClassCastException at the lookup.
   */
  @NonNull
  public final AppButton fabLogin;

  @NonNull
  public final AppEditText txtEmail;

  @NonNull
  public final AppTextView txtForgetPassword;

  @NonNull
  public final AppEditText txtPassword;

  private ActivityLoginWithEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageView btnEye,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppButton fabLogin,
      @NonNull AppEditText txtEmail, @NonNull AppTextView txtForgetPassword,
      @NonNull AppEditText txtPassword) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEye = btnEye;
    this.coordinatorLayout = coordinatorLayout;
    this.fabLogin = fabLogin;
    this.txtEmail = txtEmail;
    this.txtForgetPassword = txtForgetPassword;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWithEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. The root is attached by the explicit addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_with_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWithEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id and is reported below.
    int id;
    // Lookups run in the order btn_back, btn_eye, fab_login, txt_email, txt_forget_password,
    // txt_password. The first null one stops the block.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_eye;
      ImageView btnEye = ViewBindings.findChildViewById(rootView, id);
      if (btnEye == null) {
        break missingId;
      }

      // Runs after btn_back and btn_eye were found. A root that is not a CoordinatorLayout fails
      // here with ClassCastException rather than the missing-view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fab_login;
      AppButton fabLogin = ViewBindings.findChildViewById(rootView, id);
      if (fabLogin == null) {
        break missingId;
      }

      id = R.id.txt_email;
      AppEditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_forget_password;
      AppTextView txtForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgetPassword == null) {
        break missingId;
      }

      id = R.id.txt_password;
      AppEditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      return new ActivityLoginWithEmailBinding((CoordinatorLayout) rootView, btnBack, btnEye,
          coordinatorLayout, fabLogin, txtEmail, txtForgetPassword, txtPassword);
    }
    // id holds the failing lookup's value. For example, a missing txt_email gives a message ending
    // in id/txt_email, and the password fields were not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

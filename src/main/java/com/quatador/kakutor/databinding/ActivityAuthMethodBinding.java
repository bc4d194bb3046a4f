/*
 * Gives typed, non-null references to the two AppButton views and the LinearLayout of the
 * activity_auth_method layout, plus its ConstraintLayout root. inflate builds the tree and passes
 * it to bind, which resolves each id in order and throws naming the first one that is absent.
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

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;

public final class ActivityAuthMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnLogin;

  @NonNull
  public final AppButton btnRegister;

  /**
   * Same object as the root: bind casts rootView into this field instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final LinearLayout linearLayout;

  private ActivityAuthMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnLogin, @NonNull AppButton btnRegister,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.coordinatorLayout = coordinatorLayout;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's root; the parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.activity_auth_method, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since addView is called on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthMethodBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btn_login;
      AppButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      AppButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, before
      // linearLayout is looked up.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new ActivityAuthMethodBinding((ConstraintLayout) rootView, btnLogin, btnRegister,
          coordinatorLayout, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only linearLayout is absent, both buttons were found first and the message ends with
    // com.quatador.kakutor:id/linearLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

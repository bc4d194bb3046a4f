/*
 * Binds dialog_login_connected: a cancel button, two LinearLayouts with ids btn_facebook_signIn
 * and btn_google_signIn, and two title texts under a ConstraintLayout root. inflate produces the
 * view tree and bind collects the five children into final fields. A caller gets either a fully
 * populated object or a NullPointerException naming the first id not found.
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
import com.quatador.kakutor.component.AppTextView;

public final class DialogLoginConnectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final LinearLayout btnFacebookSignIn;

  @NonNull
  public final LinearLayout btnGoogleSignIn;

  @NonNull
  public final AppTextView txtTitle;

  @NonNull
  public final AppTextView txtTitleDesc;

  private DialogLoginConnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnCancel, @NonNull LinearLayout btnFacebookSignIn,
      @NonNull LinearLayout btnGoogleSignIn, @NonNull AppTextView txtTitle,
      @NonNull AppTextView txtTitleDesc) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFacebookSignIn = btnFacebookSignIn;
    this.btnGoogleSignIn = btnGoogleSignIn;
    this.txtTitle = txtTitle;
    this.txtTitleDesc = txtTitleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params; the view is added by hand
    // below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_login_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginConnectedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The ids btn_facebook_signIn and btn_google_signIn mix case. R field names keep that case,
      // so references must match the layout's ids exactly.
      id = R.id.btn_facebook_signIn;
      LinearLayout btnFacebookSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebookSignIn == null) {
        break missingId;
      }

      id = R.id.btn_google_signIn;
      LinearLayout btnGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleSignIn == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_title_desc;
      AppTextView txtTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleDesc == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout at its top element, or this cast throws
      // ClassCastException.
      return new DialogLoginConnectedBinding((ConstraintLayout) rootView, btnCancel,
          btnFacebookSignIn, btnGoogleSignIn, txtTitle, txtTitleDesc);
    }
    // For example, with btn_cancel found and btn_facebook_signIn missing, id ends as
    // R.id.btn_facebook_signIn and the three remaining lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the registration screen's layout to typed view fields. inflate builds
 * R.layout.activity_register_user and passes the tree to bind, which finds each required child by
 * id and hands them all to the private constructor. The binding keeps no other state, and getRoot
 * returns the same view bind received. If any child is absent, bind stops at the first gap and
 * throws a NullPointerException naming that id, so a caller gets either a fully populated binding
 * or none.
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

public final class ActivityRegisterUserBinding implements ViewBinding {
  /**
   * The root passed to bind; coordinatorLayout refers to this same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView btnClearHandphone;

  @NonNull
  public final ImageView btnEye;

  @NonNull
  public final ImageButton btnEyeRetry;

  /**
   * This is not a child lookup: bind casts the root itself, so this field and getRoot return the
   * same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppButton fabContinue;

  @NonNull
  public final ImageView imgCellCode;

  @NonNull
  public final AppEditText txtEmail;

  @NonNull
  public final AppEditText txtFullName;

  @NonNull
  public final AppEditText txtHandphone;

  @NonNull
  public final AppEditText txtPassword;

  @NonNull
  public final AppEditText txtRetryPassword;

  /**
   * Private so that instances come only from bind, after every field has been found non-null.
   */
  private ActivityRegisterUserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageView btnClearHandphone,
      @NonNull ImageView btnEye, @NonNull ImageButton btnEyeRetry,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppButton fabContinue,
      @NonNull ImageView imgCellCode, @NonNull AppEditText txtEmail,
      @NonNull AppEditText txtFullName, @NonNull AppEditText txtHandphone,
      @NonNull AppEditText txtPassword, @NonNull AppEditText txtRetryPassword) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearHandphone = btnClearHandphone;
    this.btnEye = btnEye;
    this.btnEyeRetry = btnEyeRetry;
    this.coordinatorLayout = coordinatorLayout;
    this.fabContinue = fabContinue;
    this.imgCellCode = imgCellCode;
    this.txtEmail = txtEmail;
    this.txtFullName = txtFullName;
    this.txtHandphone = txtHandphone;
    this.txtPassword = txtPassword;
    this.txtRetryPassword = txtRetryPassword;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the caller to place getRoot in a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and false keeps
    // it from attaching. Attaching is done below instead, so bind sees the same root either way. A
    // true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_register_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // Labeled block: each null result breaks out to the throw below with id still holding the
    // failed lookup, and reaching the return means every view was found. Lookups run in this
    // order, so if btn_eye and txt_email are both absent, the message names btn_eye.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_handphone;
      ImageView btnClearHandphone = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHandphone == null) {
        break missingId;
      }

      id = R.id.btn_eye;
      ImageView btnEye = ViewBindings.findChildViewById(rootView, id);
      if (btnEye == null) {
        break missingId;
      }

      id = R.id.btn_eye_retry;
      ImageButton btnEyeRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnEyeRetry == null) {
        break missingId;
      }

      // The cast comes after four lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException only once btn_back through btn_eye_retry have been found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fab_continue;
      AppButton fabContinue = ViewBindings.findChildViewById(rootView, id);
      if (fabContinue == null) {
        break missingId;
      }

      id = R.id.img_cell_code;
      ImageView imgCellCode = ViewBindings.findChildViewById(rootView, id);
      if (imgCellCode == null) {
        break missingId;
      }

      id = R.id.txt_email;
      AppEditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_full_name;
      AppEditText txtFullName = ViewBindings.findChildViewById(rootView, id);
      if (txtFullName == null) {
        break missingId;
      }

      id = R.id.txt_handphone;
      AppEditText txtHandphone = ViewBindings.findChildViewById(rootView, id);
      if (txtHandphone == null) {
        break missingId;
      }

      id = R.id.txt_password;
      AppEditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txt_retry_password;
      AppEditText txtRetryPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtRetryPassword == null) {
        break missingId;
      }

      return new ActivityRegisterUserBinding((CoordinatorLayout) rootView, btnBack,
          btnClearHandphone, btnEye, btnEyeRetry, coordinatorLayout, fabContinue, imgCellCode,
          txtEmail, txtFullName, txtHandphone, txtPassword, txtRetryPassword);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

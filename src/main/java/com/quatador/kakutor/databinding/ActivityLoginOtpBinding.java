/*
 * Binds the activity_login_otp layout, which has a back button, a code input, a phone-number text,
 * a countdown text, a send-again text and a continue button, to typed fields over a
 * CoordinatorLayout root. inflate creates the tree and defers to bind. bind looks up six children
 * by id in order and throws naming the first id it could not find. Unlike the other bindings here,
 * no public field refers to the root, which is reachable only through getRoot.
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
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityLoginOtpBinding implements ViewBinding {
  /**
   * The only reference to the root, returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ExtendedFloatingActionButton fabContinue;

  @NonNull
  public final AppTextView txtCountdown;

  @NonNull
  public final AppEditText txtOtp;

  @NonNull
  public final AppTextView txtPhoneNumber;

  @NonNull
  public final AppTextView txtSendAgain;

  private ActivityLoginOtpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ExtendedFloatingActionButton fabContinue,
      @NonNull AppTextView txtCountdown, @NonNull AppEditText txtOtp,
      @NonNull AppTextView txtPhoneNumber, @NonNull AppTextView txtSendAgain) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fabContinue = fabContinue;
    this.txtCountdown = txtCountdown;
    this.txtOtp = txtOtp;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtSendAgain = txtSendAgain;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach stays false. The conditional addView below is the
    // only attachment, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginOtpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id and is reported below.
    int id;
    // Order is btn_back, fab_continue, txt_countdown, txt_otp, txt_phone_number, txt_send_again.
    // If txt_otp is missing, the two later ids are never checked and the message names txt_otp.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fab_continue;
      ExtendedFloatingActionButton fabContinue = ViewBindings.findChildViewById(rootView, id);
      if (fabContinue == null) {
        break missingId;
      }

      id = R.id.txt_countdown;
      AppTextView txtCountdown = ViewBindings.findChildViewById(rootView, id);
      if (txtCountdown == null) {
        break missingId;
      }

      id = R.id.txt_otp;
      // The generic lookup casts at assignment, so a view with this id of a class other than
      // AppEditText fails with ClassCastException.
      AppEditText txtOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtOtp == null) {
        break missingId;
      }

      id = R.id.txt_phone_number;
      AppTextView txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txt_send_again;
      AppTextView txtSendAgain = ViewBindings.findChildViewById(rootView, id);
      if (txtSendAgain == null) {
        break missingId;
      }

      // The root cast happens only here, after all six lookups succeeded. A root that is not a
      // CoordinatorLayout fails at this point with ClassCastException.
      return new ActivityLoginOtpBinding((CoordinatorLayout) rootView, btnBack, fabContinue,
          txtCountdown, txtOtp, txtPhoneNumber, txtSendAgain);
    }
    // getResourceName turns the last tried id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_register_otp layout in typed fields for the code input, phone number,
 * countdown, resend and wrong-number texts, the back button and the continue button. inflate loads
 * the layout under an optional parent and hands its root to bind. bind finds each of the 7
 * required views in order and throws on the first one absent, naming its resource. getRoot returns
 * the root CoordinatorLayout.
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

public final class ActivityRegisterOtpBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Typed as the Material ExtendedFloatingActionButton, so the layout must declare that class, or
   * a subclass, under fab_continue.
   */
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

  @NonNull
  public final AppTextView txtWrongNumber;

  private ActivityRegisterOtpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ExtendedFloatingActionButton fabContinue,
      @NonNull AppTextView txtCountdown, @NonNull AppEditText txtOtp,
      @NonNull AppTextView txtPhoneNumber, @NonNull AppTextView txtSendAgain,
      @NonNull AppTextView txtWrongNumber) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fabContinue = fabContinue;
    this.txtCountdown = txtCountdown;
    this.txtOtp = txtOtp;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtSendAgain = txtSendAgain;
    this.txtWrongNumber = txtWrongNumber;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives this layout's root. attachToParent true with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_register_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterOtpBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block with id still holding its ID. Any view after the
    // first missing one is never searched.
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

      id = R.id.txt_wrong_number;
      AppTextView txtWrongNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtWrongNumber == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout here, so a different root type throws
      // ClassCastException even when all 7 views were found.
      return new ActivityRegisterOtpBinding((CoordinatorLayout) rootView, btnBack, fabContinue,
          txtCountdown, txtOtp, txtPhoneNumber, txtSendAgain, txtWrongNumber);
    }
    // Reached only by a break; getResourceName converts the failing id into a package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

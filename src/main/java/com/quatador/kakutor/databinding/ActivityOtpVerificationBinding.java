/*
 * Binds the views of the activity_otp_verification layout, including an OtpTextView from an
 * external library and an included toolbar wrapped in TemplateToolbarBinding. inflate always
 * inflates detached and then delegates to bind. bind checks each required child in field order and
 * throws naming the first missing id. Only a complete set of views reaches the private
 * constructor, and coordinatorLayout and getRoot both refer to the same root.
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

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

import in.aabhasjindal.otptextview.OtpTextView;

public final class ActivityOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView changeNumber;

  /**
   * Holds the same ConstraintLayout instance as rootView; bind assigns it by casting the root, not
   * by id lookup.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final OtpTextView otpView;

  @NonNull
  public final AppTextView resendMessage;

  @NonNull
  public final AppTextView textMessage;

  @NonNull
  public final TemplateToolbarBinding toolbar;

  @NonNull
  public final AppTextView tvErrorMessage;

  private ActivityOtpVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView changeNumber, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull OtpTextView otpView, @NonNull AppTextView resendMessage,
      @NonNull AppTextView textMessage, @NonNull TemplateToolbarBinding toolbar,
      @NonNull AppTextView tvErrorMessage) {
    this.rootView = rootView;
    this.changeNumber = changeNumber;
    this.coordinatorLayout = coordinatorLayout;
    this.otpView = otpView;
    this.resendMessage = resendMessage;
    this.textMessage = textMessage;
    this.toolbar = toolbar;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. The parent is used
    // for attachment only when the flag asks for it, and must then be non-null.
    View root = inflater.inflate(R.layout.activity_otp_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpVerificationBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // A failed lookup breaks out here with id still set to the missing view. For instance, a
    // layout without otp_view and tv_error_message reports otp_view, because it is checked
    // earlier.
    missingId: {
      id = R.id.change_number;
      AppTextView changeNumber = ViewBindings.findChildViewById(rootView, id);
      if (changeNumber == null) {
        break missingId;
      }

      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.otp_view;
      OtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.resend_message;
      AppTextView resendMessage = ViewBindings.findChildViewById(rootView, id);
      if (resendMessage == null) {
        break missingId;
      }

      id = R.id.text_message;
      AppTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is an included layout, so only its outer view is checked here before it is
      // wrapped in a TemplateToolbarBinding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TemplateToolbarBinding binding_toolbar = TemplateToolbarBinding.bind(toolbar);

      id = R.id.tv_error_message;
      AppTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // Every argument is non-null at this point; the cast repeats the one used for
      // coordinatorLayout.
      return new ActivityOtpVerificationBinding((ConstraintLayout) rootView, changeNumber,
          coordinatorLayout, otpView, resendMessage, textMessage, binding_toolbar, tvErrorMessage);
    }
    // Turns the numeric id into a name of the form package:id/entry, so the exception identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

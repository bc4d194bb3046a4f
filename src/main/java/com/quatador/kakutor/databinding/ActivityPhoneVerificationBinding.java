/*
 * Wraps the activity_phone_verification layout in typed references: inflate builds the tree from
 * that layout and passes its root to bind. bind fetches, in order, a submit AppButton, two
 * AppTextViews, a TextInputLayout and an included toolbar, wrapping the toolbar in
 * TemplateToolbarBinding. The root is cast to ConstraintLayout and stored both as rootView and as
 * coordinatorLayout. A missing id stops the lookups and surfaces as a NullPointerException that
 * names it.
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

public final class ActivityPhoneVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  /**
   * Same instance as rootView, because bind stores the cast root under both names.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final AppTextView descMessage;

  /**
   * Holds the TextInputLayout wrapper, not the text field inside it; the inner field is reached
   * through it, for example with getEditText.
   */
  @NonNull
  public final TextInputLayout edtContactNumber;

  @NonNull
  public final AppTextView textMessage;

  @NonNull
  public final TemplateToolbarBinding toolbar;

  private ActivityPhoneVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnSubmit, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull AppTextView descMessage, @NonNull TextInputLayout edtContactNumber,
      @NonNull AppTextView textMessage, @NonNull TemplateToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.coordinatorLayout = coordinatorLayout;
    this.descMessage = descMessage;
    this.edtContactNumber = edtContactNumber;
    this.textMessage = textMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in the inflater call; when attachToParent is true, the view is
    // added below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneVerificationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The cast follows the btn_submit lookup, so a missing btn_submit is reported before a root
      // of the wrong type is noticed.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.desc_message;
      AppTextView descMessage = ViewBindings.findChildViewById(rootView, id);
      if (descMessage == null) {
        break missingId;
      }

      id = R.id.edt_contact_number;
      TextInputLayout edtContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtContactNumber == null) {
        break missingId;
      }

      id = R.id.text_message;
      AppTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view must exist before it is wrapped; errors inside
      // TemplateToolbarBinding.bind propagate as they are.
      TemplateToolbarBinding binding_toolbar = TemplateToolbarBinding.bind(toolbar);

      return new ActivityPhoneVerificationBinding((ConstraintLayout) rootView, btnSubmit,
          coordinatorLayout, descMessage, edtContactNumber, textMessage, binding_toolbar);
    }
    // For an absent desc_message, id holds R.id.desc_message here, and getResourceName gives its
    // full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views in the activity_email_confirm layout. A caller either lets
 * inflate build the view tree, which passes it straight to bind, or hands bind a tree already
 * built from that layout. bind checks every required child and only then builds the instance
 * through the private constructor. The root ConstraintLayout is both what getRoot returns and the
 * coordinatorLayout field, and the toolbar child is exposed as a TemplateToolbarBinding rather
 * than a bare view.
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

public final class ActivityEmailConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView btnSendEmail;

  /**
   * Same object as rootView: bind casts the root itself instead of looking this up among the
   * children.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final AppTextView textMessage;

  /**
   * Built by TemplateToolbarBinding.bind from the child with id toolbar, so the toolbar's contents
   * are reached through this nested binding.
   */
  @NonNull
  public final TemplateToolbarBinding toolbar;

  private ActivityEmailConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView btnSendEmail, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull AppTextView textMessage, @NonNull TemplateToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnSendEmail = btnSendEmail;
    this.coordinatorLayout = coordinatorLayout;
    this.textMessage = textMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root rather than parent, which is what bind
    // needs; attaching is done just below, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_email_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailConfirmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_send_email;
      AppTextView btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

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
      TemplateToolbarBinding binding_toolbar = TemplateToolbarBinding.bind(toolbar);

      return new ActivityEmailConfirmBinding((ConstraintLayout) rootView, btnSendEmail,
          coordinatorLayout, textMessage, binding_toolbar);
    }
    // id still holds the lookup that failed, so a missing text_message gives a message ending in
    // its full resource name, of the form package:id/text_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

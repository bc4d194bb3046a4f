/*
 * Holds typed references to the views of the company-verification screen layout, whose root must
 * be a ConstraintLayout. Callers either use inflate, which builds
 * R.layout.activity_verification_company and passes the result to bind, or call bind directly on a
 * view they inflated themselves. bind looks up eight child ids, stops at the first absent one and
 * throws, and otherwise passes every view to the private constructor. As a result each public
 * field is set once and is non-null for the life of the object, and getRoot returns the same view
 * bind received.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityVerificationCompanyBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached through getRoot, which the ViewBinding interface
   * declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppButton btnNext;

  @NonNull
  public final ImageButton btnPrev;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout layoutBottomAction;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppTextView tvStep;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Reached only from bind after every lookup has succeeded, so none of these arguments is null.
   */
  private ActivityVerificationCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull AppButton btnNext, @NonNull ImageButton btnPrev,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout layoutBottomAction,
      @NonNull RelativeLayout toolbar, @NonNull AppTextView tvStep, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.frameLayout = frameLayout;
    this.layoutBottomAction = layoutBottomAction;
    this.toolbar = toolbar;
    this.tvStep = tvStep;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ActivityVerificationCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so parent only supplies layout params and the view is
    // added below. Passing attachToParent through would make the inflater return the parent
    // instead of this layout's root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_verification_company, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationCompanyBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageButton btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.layout_bottom_action;
      LinearLayout layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_step;
      AppTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws a ClassCastException here.
      return new ActivityVerificationCompanyBinding((ConstraintLayout) rootView, btnClose, btnNext,
          btnPrev, frameLayout, layoutBottomAction, toolbar, tvStep, tvTitle);
    }
    // id still holds the failed lookup. For example, if btn_close is found but btn_next is not, id
    // equals R.id.btn_next and the message names it in Android's "package:id/btn_next" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

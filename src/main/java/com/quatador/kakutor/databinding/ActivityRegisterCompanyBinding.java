/*
 * Wraps the activity_register_company layout, whose root is a CoordinatorLayout, in typed fields
 * for its back button, dropdown-style and text inputs, continue control and skip text. inflate
 * loads the layout and passes the root to bind. bind searches for each required view in order and
 * either constructs the binding or throws, naming the first ID not found. getRoot returns the
 * CoordinatorLayout for attaching to the screen.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityRegisterCompanyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Holds the same object as rootView, filled by casting the root in bind, so it has no ID of its
   * own that could be missing.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppEditText dpdActivity;

  @NonNull
  public final AppEditText dpdIndustry;

  /**
   * Typed as a LinearLayout, so callers handle it as a plain container with no button-specific
   * API.
   */
  @NonNull
  public final LinearLayout fabContinue;

  @NonNull
  public final AppTextView txtActivityChild;

  @NonNull
  public final AppEditText txtCompanyName;

  @NonNull
  public final AppEditText txtRefCode;

  @NonNull
  public final AppTextView txtSkip;

  private ActivityRegisterCompanyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnBack, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppEditText dpdActivity, @NonNull AppEditText dpdIndustry,
      @NonNull LinearLayout fabContinue, @NonNull AppTextView txtActivityChild,
      @NonNull AppEditText txtCompanyName, @NonNull AppEditText txtRefCode,
      @NonNull AppTextView txtSkip) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.coordinatorLayout = coordinatorLayout;
    this.dpdActivity = dpdActivity;
    this.dpdIndustry = dpdIndustry;
    this.fabContinue = fabContinue;
    this.txtActivityChild = txtActivityChild;
    this.txtCompanyName = txtCompanyName;
    this.txtRefCode = txtRefCode;
    this.txtSkip = txtSkip;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind sees the layout root. The manual addView then requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterCompanyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the failed view. Later
    // lookups are skipped: with btn_back present but dpd_activity absent, the message names
    // dpd_activity and dpd_industry is never searched.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The root cast sits between lookups and records no ID. A root that is not a
      // CoordinatorLayout throws ClassCastException here, instead of the missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.dpd_activity;
      AppEditText dpdActivity = ViewBindings.findChildViewById(rootView, id);
      if (dpdActivity == null) {
        break missingId;
      }

      id = R.id.dpd_industry;
      AppEditText dpdIndustry = ViewBindings.findChildViewById(rootView, id);
      if (dpdIndustry == null) {
        break missingId;
      }

      id = R.id.fab_continue;
      LinearLayout fabContinue = ViewBindings.findChildViewById(rootView, id);
      if (fabContinue == null) {
        break missingId;
      }

      id = R.id.txt_activity_child;
      AppTextView txtActivityChild = ViewBindings.findChildViewById(rootView, id);
      if (txtActivityChild == null) {
        break missingId;
      }

      id = R.id.txt_company_name;
      AppEditText txtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyName == null) {
        break missingId;
      }

      id = R.id.txt_ref_code;
      AppEditText txtRefCode = ViewBindings.findChildViewById(rootView, id);
      if (txtRefCode == null) {
        break missingId;
      }

      id = R.id.txt_skip;
      AppTextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as coordinatorLayout, so both fields
      // refer to the same view.
      return new ActivityRegisterCompanyBinding((CoordinatorLayout) rootView, btnBack,
          coordinatorLayout, dpdActivity, dpdIndustry, fabContinue, txtActivityChild, txtCompanyName,
          txtRefCode, txtSkip);
    }
    // Only a break reaches this line, so id holds the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

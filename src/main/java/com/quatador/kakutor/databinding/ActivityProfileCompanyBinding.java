/*
 * Binds the activity_profile_company layout, turning its image button, AppAdvanceButton, text
 * input layouts, image view and two included templates into typed fields. Inflation and binding
 * are split: inflate builds the view tree, and bind walks the required ids in a fixed order,
 * building the bottom-action and toolbar sub-bindings as it meets them. The root view is reused as
 * coordinatorLayout. If any id is absent, no binding is returned and bind throws naming that id.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;

/**
 * View binding for activity_profile_company.xml.
 */
public final class ActivityProfileCompanyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same reference as coordinatorLayout, since bind passes the
   * cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAddImage;

  @NonNull
  public final AppAdvanceButton companyActivity;

  /**
   * Never looked up by id; it is the layout root itself, so it cannot be missing when bind
   * succeeds.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final TextInputLayout etAddressCompany;

  @NonNull
  public final TextInputLayout etEmail;

  @NonNull
  public final TextInputLayout etNameCompany;

  @NonNull
  public final TextInputLayout etNameMerk;

  @NonNull
  public final ImageView imageCompany;

  /**
   * Nested binding of the included bottom-action template; its views come from
   * TemplateBottomActionBinding.bind, which can fail on its own ids.
   */
  @NonNull
  public final TemplateBottomActionBinding layoutBottomAction;

  @NonNull
  public final TextInputLayout rtNumberCompany;

  /**
   * Nested binding of the included toolbar template, built last in bind.
   */
  @NonNull
  public final TemplateToolbarDialogV2Binding toolbar;

  /**
   * Private, and called from bind only after all views and sub-bindings are resolved, so every
   * field is non-null.
   */
  private ActivityProfileCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAddImage, @NonNull AppAdvanceButton companyActivity,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull TextInputLayout etAddressCompany,
      @NonNull TextInputLayout etEmail, @NonNull TextInputLayout etNameCompany,
      @NonNull TextInputLayout etNameMerk, @NonNull ImageView imageCompany,
      @NonNull TemplateBottomActionBinding layoutBottomAction,
      @NonNull TextInputLayout rtNumberCompany,
      @NonNull TemplateToolbarDialogV2Binding toolbar) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.companyActivity = companyActivity;
    this.coordinatorLayout = coordinatorLayout;
    this.etAddressCompany = etAddressCompany;
    this.etEmail = etEmail;
    this.etNameCompany = etNameCompany;
    this.etNameMerk = etNameMerk;
    this.imageCompany = imageCompany;
    this.layoutBottomAction = layoutBottomAction;
    this.rtNumberCompany = rtNumberCompany;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only provides layout params, then attaches with
   * addView when asked; a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityProfileCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the given root's descendants by id; the first null result abandons the rest and
   * leads to the exception below.
   */
  @NonNull
  public static ActivityProfileCompanyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_image;
      ImageButton btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.company_activity;
      AppAdvanceButton companyActivity = ViewBindings.findChildViewById(rootView, id);
      if (companyActivity == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before et_address_company is even checked.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.et_address_company;
      TextInputLayout etAddressCompany = ViewBindings.findChildViewById(rootView, id);
      if (etAddressCompany == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputLayout etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name_company;
      TextInputLayout etNameCompany = ViewBindings.findChildViewById(rootView, id);
      if (etNameCompany == null) {
        break missingId;
      }

      id = R.id.et_name_merk;
      TextInputLayout etNameMerk = ViewBindings.findChildViewById(rootView, id);
      if (etNameMerk == null) {
        break missingId;
      }

      id = R.id.image_company;
      ImageView imageCompany = ViewBindings.findChildViewById(rootView, id);
      if (imageCompany == null) {
        break missingId;
      }

      id = R.id.layout_bottom_action;
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // Built as soon as the included view is found, so it has already run when a later id such as
      // rt_number_company turns out to be missing.
      TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

      id = R.id.rt_number_company;
      TextInputLayout rtNumberCompany = ViewBindings.findChildViewById(rootView, id);
      if (rtNumberCompany == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TemplateToolbarDialogV2Binding binding_toolbar = TemplateToolbarDialogV2Binding.bind(toolbar);

      // Reached only when all nine id lookups have succeeded; the root is cast again for the
      // rootView field.
      return new ActivityProfileCompanyBinding((ConstraintLayout) rootView, btnAddImage,
          companyActivity, coordinatorLayout, etAddressCompany, etEmail, etNameCompany, etNameMerk,
          imageCompany, binding_layoutBottomAction, rtNumberCompany, binding_toolbar);
    }
    // For example, if image_company is missing, id still equals R.id.image_company when the block
    // is left, and getResourceName turns it into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_user_information_regist layout. Both inflate
 * overloads build the tree and pass its root to bind. bind checks six child ids in order and
 * throws NullPointerException naming the first one missing. The view under R.id.layout_toolbar is
 * wrapped in a TemplateToolbarBinding. The root must be a ConstraintLayout, and it also fills
 * coordinatorLayout.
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

public final class ActivityUserInformationRegistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnCreate;

  @NonNull
  public final AppTextView btnSkip;

  /**
   * Set from the root view itself, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final TextInputLayout etAddress;

  @NonNull
  public final TextInputLayout etCompany;

  @NonNull
  public final TextInputLayout etFullname;

  @NonNull
  public final TextInputLayout etReferral;

  /**
   * A nested binding over the included toolbar layout, not the view itself. Its fields reach that
   * layout's children.
   */
  @NonNull
  public final TemplateToolbarBinding layoutToolbar;

  private ActivityUserInformationRegistBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnCreate, @NonNull AppTextView btnSkip,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull TextInputLayout etAddress,
      @NonNull TextInputLayout etCompany, @NonNull TextInputLayout etFullname,
      @NonNull TextInputLayout etReferral, @NonNull TemplateToolbarBinding layoutToolbar) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnSkip = btnSkip;
    this.coordinatorLayout = coordinatorLayout;
    this.etAddress = etAddress;
    this.etCompany = etCompany;
    this.etFullname = etFullname;
    this.etReferral = etReferral;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInformationRegistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInformationRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams, because attachToRoot is false here. When
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_user_information_regist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInformationRegistBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view to report it.
    int id;
    missingId: {
      id = R.id.btn_create;
      AppButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      AppTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // The cast runs only after btn_create and btn_skip were found. A root that is not a
      // ConstraintLayout throws ClassCastException at this line.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.et_address;
      TextInputLayout etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_company;
      TextInputLayout etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_fullname;
      TextInputLayout etFullname = ViewBindings.findChildViewById(rootView, id);
      if (etFullname == null) {
        break missingId;
      }

      id = R.id.et_referral;
      TextInputLayout etReferral = ViewBindings.findChildViewById(rootView, id);
      if (etReferral == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so TemplateToolbarBinding.bind always receives a real
      // view. Problems inside the toolbar layout are reported by that class.
      TemplateToolbarBinding binding_layoutToolbar = TemplateToolbarBinding.bind(layoutToolbar);

      return new ActivityUserInformationRegistBinding((ConstraintLayout) rootView, btnCreate,
          btnSkip, coordinatorLayout, etAddress, etCompany, etFullname, etReferral,
          binding_layoutToolbar);
    }
    // Turns the last id tried into its full resource name, for example
    // com.quatador.kakutor:id/et_referral when every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

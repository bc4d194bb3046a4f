/*
 * Binds the verification menu layout, whose views include two clickable LinearLayout rows, a
 * bottom action area, a verification button and three text views. The toolbar is stored as a
 * nested TemplateToolbarV2Binding rather than a raw view. inflate builds
 * R.layout.activity_verification_menu and hands the root to bind. bind resolves each id in order,
 * converting the toolbar view into its own binding as soon as it is found, and throws on the first
 * id it cannot resolve. On success it constructs the object with every field non-null.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityVerificationMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnVerification;

  /**
   * Typed as a LinearLayout, not a button, so click handling is attached to the whole row
   * container.
   */
  @NonNull
  public final LinearLayout btnVerificationCompany;

  @NonNull
  public final LinearLayout btnVerificationProfile;

  @NonNull
  public final LinearLayout layoutBottomAction;

  /**
   * Wraps the subtree found under R.id.toolbar. Its own fields come from
   * TemplateToolbarV2Binding.bind, not from lookups in this class.
   */
  @NonNull
  public final TemplateToolbarV2Binding toolbar;

  @NonNull
  public final AppTextView tvPercentageBusiness;

  @NonNull
  public final AppTextView tvPercentageIdentity;

  @NonNull
  public final AppTextView tvStatus;

  /**
   * Called only by bind once every lookup, including the toolbar binding, has produced a value.
   */
  private ActivityVerificationMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnVerification, @NonNull LinearLayout btnVerificationCompany,
      @NonNull LinearLayout btnVerificationProfile, @NonNull LinearLayout layoutBottomAction,
      @NonNull TemplateToolbarV2Binding toolbar, @NonNull AppTextView tvPercentageBusiness,
      @NonNull AppTextView tvPercentageIdentity, @NonNull AppTextView tvStatus) {
    this.rootView = rootView;
    this.btnVerification = btnVerification;
    this.btnVerificationCompany = btnVerificationCompany;
    this.btnVerificationProfile = btnVerificationProfile;
    this.layoutBottomAction = layoutBottomAction;
    this.toolbar = toolbar;
    this.tvPercentageBusiness = tvPercentageBusiness;
    this.tvPercentageIdentity = tvPercentageIdentity;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is left detached without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater so it returns this layout's root. Attaching, when requested,
    // is done by addView below.
    View root = inflater.inflate(R.layout.activity_verification_menu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationMenuBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.btn_verification;
      AppButton btnVerification = ViewBindings.findChildViewById(rootView, id);
      if (btnVerification == null) {
        break missingId;
      }

      id = R.id.btn_verification_company;
      LinearLayout btnVerificationCompany = ViewBindings.findChildViewById(rootView, id);
      if (btnVerificationCompany == null) {
        break missingId;
      }

      id = R.id.btn_verification_profile;
      LinearLayout btnVerificationProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnVerificationProfile == null) {
        break missingId;
      }

      id = R.id.layout_bottom_action;
      LinearLayout layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Held as a plain View because only its presence is checked here. Its concrete type is
      // handled by the nested binding below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining three lookups. Any failure inside this call surfaces before
      // tv_percentage_business and later ids are checked, and the message built below is not
      // involved.
      TemplateToolbarV2Binding binding_toolbar = TemplateToolbarV2Binding.bind(toolbar);

      id = R.id.tv_percentage_business;
      AppTextView tvPercentageBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageBusiness == null) {
        break missingId;
      }

      id = R.id.tv_percentage_identity;
      AppTextView tvPercentageIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageIdentity == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The toolbar argument is the nested binding, not the view found above. The root cast
      // requires a ConstraintLayout at the top of the layout.
      return new ActivityVerificationMenuBinding((ConstraintLayout) rootView, btnVerification,
          btnVerificationCompany, btnVerificationProfile, layoutBottomAction, binding_toolbar,
          tvPercentageBusiness, tvPercentageIdentity, tvStatus);
    }
    // id names the first lookup that returned null. For example, if layout_bottom_action is
    // absent, the toolbar and the three text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

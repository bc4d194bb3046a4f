/*
 * Wraps the fragment_nav_account layout, holding its ConstraintLayout root and twenty required
 * child views found by id. inflate builds the tree from the layout resource, optionally adds it to
 * a parent, and passes it to bind; bind can also be used on a tree inflated elsewhere. bind
 * resolves the ids in a fixed order and throws on the first missing one, naming it, so any
 * instance it returns has every field non-null. No field aliases the root: coordinatorLayout is a
 * separate child located by id.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class FragmentNavAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is only cast from the view passed to bind, never looked up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAboutApp;

  /**
   * A RelativeLayout, unlike the LinearLayout used for most btn* fields; the layout must use that
   * type under btn_edit_profile, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnEditProfile;

  @NonNull
  public final LinearLayout btnHelp;

  /**
   * The only btn* field typed as AppButton; the others are LinearLayout or RelativeLayout
   * containers.
   */
  @NonNull
  public final AppButton btnLogout;

  @NonNull
  public final LinearLayout btnOpeningBalance;

  @NonNull
  public final LinearLayout btnPremium;

  @NonNull
  public final LinearLayout btnPrintTest;

  @NonNull
  public final LinearLayout btnPrivacyAgreement;

  @NonNull
  public final LinearLayout btnProfileCompany;

  @NonNull
  public final LinearLayout btnRateApp;

  @NonNull
  public final LinearLayout btnTerms;

  /**
   * Found by id below the root, so it is a different object from getRoot(): the root is a
   * ConstraintLayout, this is a CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed as plain View, so any view class under the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgChevron;

  @NonNull
  public final ImageView imgUserProfile;

  @NonNull
  public final AppTextView tvBtnPremium;

  @NonNull
  public final AppTextView tvBtnPrintTest;

  @NonNull
  public final AppTextView tvUserEmail;

  @NonNull
  public final AppTextView tvUserName;

  @NonNull
  public final AppTextView tvUserPhone;

  /**
   * Reached only from bind once all twenty lookups have succeeded, so no argument is null.
   */
  private FragmentNavAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAboutApp, @NonNull RelativeLayout btnEditProfile,
      @NonNull LinearLayout btnHelp, @NonNull AppButton btnLogout,
      @NonNull LinearLayout btnOpeningBalance, @NonNull LinearLayout btnPremium,
      @NonNull LinearLayout btnPrintTest, @NonNull LinearLayout btnPrivacyAgreement,
      @NonNull LinearLayout btnProfileCompany, @NonNull LinearLayout btnRateApp,
      @NonNull LinearLayout btnTerms, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull View divider, @NonNull ImageView imgChevron, @NonNull ImageView imgUserProfile,
      @NonNull AppTextView tvBtnPremium, @NonNull AppTextView tvBtnPrintTest,
      @NonNull AppTextView tvUserEmail, @NonNull AppTextView tvUserName,
      @NonNull AppTextView tvUserPhone) {
    this.rootView = rootView;
    this.btnAboutApp = btnAboutApp;
    this.btnEditProfile = btnEditProfile;
    this.btnHelp = btnHelp;
    this.btnLogout = btnLogout;
    this.btnOpeningBalance = btnOpeningBalance;
    this.btnPremium = btnPremium;
    this.btnPrintTest = btnPrintTest;
    this.btnPrivacyAgreement = btnPrivacyAgreement;
    this.btnProfileCompany = btnProfileCompany;
    this.btnRateApp = btnRateApp;
    this.btnTerms = btnTerms;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.imgChevron = imgChevron;
    this.imgUserProfile = imgUserProfile;
    this.tvBtnPremium = tvBtnPremium;
    this.tvBtnPrintTest = tvBtnPrintTest;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_* attributes get no parent params, and the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root rather than parent; that root
    // is what bind later casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_nav_account, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below, and a missing view breaks out with id still set to it. For
    // example, if btn_help and tv_user_name were both absent, only btn_help would be reported.
    missingId: {
      id = R.id.btn_about_app;
      LinearLayout btnAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutApp == null) {
        break missingId;
      }

      id = R.id.btn_edit_profile;
      RelativeLayout btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btn_help;
      LinearLayout btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      AppButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_opening_balance;
      LinearLayout btnOpeningBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnOpeningBalance == null) {
        break missingId;
      }

      id = R.id.btn_premium;
      LinearLayout btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.btn_print_test;
      LinearLayout btnPrintTest = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintTest == null) {
        break missingId;
      }

      id = R.id.btn_privacy_agreement;
      LinearLayout btnPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.btn_profile_company;
      LinearLayout btnProfileCompany = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileCompany == null) {
        break missingId;
      }

      id = R.id.btn_rate_app;
      LinearLayout btnRateApp = ViewBindings.findChildViewById(rootView, id);
      if (btnRateApp == null) {
        break missingId;
      }

      id = R.id.btn_terms;
      LinearLayout btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      // This resource id is camelCase, unlike the snake_case ids around it, so a rename in the
      // layout must be matched here.
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_chevron;
      ImageView imgChevron = ViewBindings.findChildViewById(rootView, id);
      if (imgChevron == null) {
        break missingId;
      }

      id = R.id.img_user_profile;
      ImageView imgUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgUserProfile == null) {
        break missingId;
      }

      id = R.id.tv_btn_premium;
      AppTextView tvBtnPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnPremium == null) {
        break missingId;
      }

      id = R.id.tv_btn_print_test;
      AppTextView tvBtnPrintTest = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnPrintTest == null) {
        break missingId;
      }

      id = R.id.tv_user_email;
      AppTextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      AppTextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all twenty lookups. A root of
      // another type throws ClassCastException even when every child was found.
      return new FragmentNavAccountBinding((ConstraintLayout) rootView, btnAboutApp, btnEditProfile,
          btnHelp, btnLogout, btnOpeningBalance, btnPremium, btnPrintTest, btnPrivacyAgreement,
          btnProfileCompany, btnRateApp, btnTerms, coordinatorLayout, divider, imgChevron,
          imgUserProfile, tvBtnPremium, tvBtnPrintTest, tvUserEmail, tvUserName, tvUserPhone);
    }
    // getResourceName gives the full name of the failing id, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_nav_home layout so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each required child by id, stops at the first one that is absent, and passes
 * every reference to the private constructor. The finished object only keeps these references in
 * final fields, and getRoot returns the top ConstraintLayout. Instances share no state, and each
 * call to bind does a fresh search.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class FragmentNavHomeBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind stores the same object in coordinatorLayout, so
   * both references point at one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAddDebtInvoice;

  @NonNull
  public final LinearLayout btnAddIncomeInvoice;

  @NonNull
  public final LinearLayout btnAddOutcomeInvoice;

  @NonNull
  public final LinearLayout btnAddReceivableInvoice;

  @NonNull
  public final AppButton btnChangeDashboard;

  @NonNull
  public final AppButton btnOpenAccess;

  @NonNull
  public final LinearLayout btnSettingWidget;

  /**
   * Filled from the root itself rather than by a lookup, so this can never be the view reported as
   * missing, and it is not among the 18 searched ids.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final ExtendedFloatingActionButton fabNewInvoice;

  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final LinearLayout layoutCreateInvoiceOptions;

  @NonNull
  public final ConstraintLayout layoutPremium;

  @NonNull
  public final LinearLayout layoutWelcome;

  @NonNull
  public final LinearLayout parentDashboardWidget;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppTextView tvMessageLicense;

  @NonNull
  public final AppTextView tvPremiumTitle;

  @NonNull
  public final AppTextView tvWelcomeUser;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field is set once to a
   * found view and the NonNull annotations hold for the life of the binding.
   */
  private FragmentNavHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAddDebtInvoice, @NonNull LinearLayout btnAddIncomeInvoice,
      @NonNull LinearLayout btnAddOutcomeInvoice, @NonNull LinearLayout btnAddReceivableInvoice,
      @NonNull AppButton btnChangeDashboard, @NonNull AppButton btnOpenAccess,
      @NonNull LinearLayout btnSettingWidget, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull ExtendedFloatingActionButton fabNewInvoice, @NonNull ImageView imgPremium,
      @NonNull LinearLayout layoutCreateInvoiceOptions, @NonNull ConstraintLayout layoutPremium,
      @NonNull LinearLayout layoutWelcome, @NonNull LinearLayout parentDashboardWidget,
      @NonNull ScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppTextView tvMessageLicense, @NonNull AppTextView tvPremiumTitle,
      @NonNull AppTextView tvWelcomeUser) {
    this.rootView = rootView;
    this.btnAddDebtInvoice = btnAddDebtInvoice;
    this.btnAddIncomeInvoice = btnAddIncomeInvoice;
    this.btnAddOutcomeInvoice = btnAddOutcomeInvoice;
    this.btnAddReceivableInvoice = btnAddReceivableInvoice;
    this.btnChangeDashboard = btnChangeDashboard;
    this.btnOpenAccess = btnOpenAccess;
    this.btnSettingWidget = btnSettingWidget;
    this.coordinatorLayout = coordinatorLayout;
    this.fabNewInvoice = fabNewInvoice;
    this.imgPremium = imgPremium;
    this.layoutCreateInvoiceOptions = layoutCreateInvoiceOptions;
    this.layoutPremium = layoutPremium;
    this.layoutWelcome = layoutWelcome;
    this.parentDashboardWidget = parentDashboardWidget;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.tvMessageLicense = tvMessageLicense;
    this.tvPremiumTitle = tvPremiumTitle;
    this.tvWelcomeUser = tvWelcomeUser;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root; the narrower ConstraintLayout
   * return type lets callers use its members without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for an unparented tree: with a null parent the inflater has no container to build
   * layout parameters from, so the root's top-level layout_ attributes are not turned into layout
   * parameters.
   */
  @NonNull
  public static FragmentNavHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only shapes the root's layout parameters.
   * Attaching, when asked for, happens afterwards through addView, so parent must be non-null
   * whenever attachToParent is true, or that call throws NullPointerException.
   */
  @NonNull
  public static FragmentNavHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nav_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so when a required view is missing the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the expected ids, such as a tree inflated elsewhere;
   * it does not inflate anything itself.
   */
  @NonNull
  public static FragmentNavHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so at a break it names exactly the view that was not
    // found. Lookups run in field-name order and stop at the first gap. Example: if only
    // tv_premium_title is absent, the first 16 lookups succeed, the 17th breaks, and
    // tv_welcome_user is never checked.
    missingId: {
      id = R.id.btn_add_debt_invoice;
      LinearLayout btnAddDebtInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDebtInvoice == null) {
        break missingId;
      }

      id = R.id.btn_add_income_invoice;
      LinearLayout btnAddIncomeInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddIncomeInvoice == null) {
        break missingId;
      }

      id = R.id.btn_add_outcome_invoice;
      LinearLayout btnAddOutcomeInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOutcomeInvoice == null) {
        break missingId;
      }

      id = R.id.btn_add_receivable_invoice;
      LinearLayout btnAddReceivableInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddReceivableInvoice == null) {
        break missingId;
      }

      id = R.id.btn_change_dashboard;
      AppButton btnChangeDashboard = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeDashboard == null) {
        break missingId;
      }

      id = R.id.btn_open_access;
      AppButton btnOpenAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAccess == null) {
        break missingId;
      }

      id = R.id.btn_setting_widget;
      LinearLayout btnSettingWidget = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingWidget == null) {
        break missingId;
      }

      // There is no search here because the root is the coordinator view. The cast throws
      // ClassCastException when the root is not a ConstraintLayout, and that ends bind before the
      // remaining lookups run.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.fab_new_invoice;
      ExtendedFloatingActionButton fabNewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (fabNewInvoice == null) {
        break missingId;
      }

      id = R.id.img_premium;
      ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.layout_create_invoice_options;
      LinearLayout layoutCreateInvoiceOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateInvoiceOptions == null) {
        break missingId;
      }

      id = R.id.layout_premium;
      ConstraintLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.layout_welcome;
      LinearLayout layoutWelcome = ViewBindings.findChildViewById(rootView, id);
      if (layoutWelcome == null) {
        break missingId;
      }

      id = R.id.parent_dashboard_widget;
      LinearLayout parentDashboardWidget = ViewBindings.findChildViewById(rootView, id);
      if (parentDashboardWidget == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_message_license;
      AppTextView tvMessageLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageLicense == null) {
        break missingId;
      }

      id = R.id.tv_premium_title;
      AppTextView tvPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumTitle == null) {
        break missingId;
      }

      id = R.id.tv_welcome_user;
      AppTextView tvWelcomeUser = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeUser == null) {
        break missingId;
      }

      // Reached only when all 18 lookups returned non-null; the root is passed twice, once as
      // rootView and once as coordinatorLayout.
      return new FragmentNavHomeBinding((ConstraintLayout) rootView, btnAddDebtInvoice,
          btnAddIncomeInvoice, btnAddOutcomeInvoice, btnAddReceivableInvoice, btnChangeDashboard,
          btnOpenAccess, btnSettingWidget, coordinatorLayout, fabNewInvoice, imgPremium,
          layoutCreateInvoiceOptions, layoutPremium, layoutWelcome, parentDashboardWidget,
          scrollView, swipeRefresh, tvMessageLicense, tvPremiumTitle, tvWelcomeUser);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, for example ending in id/tv_premium_title, so the message names the
    // layout entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException even though nothing was dereferenced, so a
    // caller that wants to catch a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gathers the views of the activity_dashboard layout into a single binding whose public fields are
 * typed, non-null references, including Material components such as the bottom app bar, bottom
 * navigation and an extended floating action button. The inflate overloads build the view tree and
 * pass its root to bind. bind searches the root's descendants for 23 ids in a fixed order, treats
 * the root itself as coordinatorLayout, and only then calls the private constructor. If any id is
 * absent, nothing is constructed and bind throws a NullPointerException naming that id, which also
 * propagates out of inflate.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to ConstraintLayout; getRoot returns it, and the
   * coordinatorLayout field refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar appBottom;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView btnChooseCompany;

  @NonNull
  public final AppTextView btnFullAccess;

  @NonNull
  public final ConstraintLayout btnNotification;

  @NonNull
  public final RelativeLayout btnPemasukan;

  @NonNull
  public final RelativeLayout btnPengeluaran;

  /**
   * Set from the root by a cast in bind rather than by a child lookup, so it is always identical
   * to rootView.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final ExtendedFloatingActionButton fabNewInvoice;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView icAddPemasukan;

  @NonNull
  public final ImageView icAddPengeluaran;

  @NonNull
  public final ImageView icPemasukan;

  @NonNull
  public final ImageView icPengeluaran;

  @NonNull
  public final AppTextView iconBadges;

  @NonNull
  public final LinearLayout layoutAnnouncement;

  @NonNull
  public final LinearLayout layoutCreateInvoiceOptions;

  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final LinearLayout layoutToolbarContent;

  @NonNull
  public final AppTextView tvAnnouncement;

  @NonNull
  public final AppTextView tvCompanySelected;

  @NonNull
  public final AppTextView tvTitlePemasukan;

  @NonNull
  public final AppTextView tvTitlePengeluaran;

  @NonNull
  public final View viewBackground;

  private ActivityDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar appBottom, @NonNull BottomNavigationView bottomNavigation,
      @NonNull ImageView btnChooseCompany, @NonNull AppTextView btnFullAccess,
      @NonNull ConstraintLayout btnNotification, @NonNull RelativeLayout btnPemasukan,
      @NonNull RelativeLayout btnPengeluaran, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull ExtendedFloatingActionButton fabNewInvoice, @NonNull FrameLayout frameLayout,
      @NonNull ImageView icAddPemasukan, @NonNull ImageView icAddPengeluaran,
      @NonNull ImageView icPemasukan, @NonNull ImageView icPengeluaran,
      @NonNull AppTextView iconBadges, @NonNull LinearLayout layoutAnnouncement,
      @NonNull LinearLayout layoutCreateInvoiceOptions, @NonNull LinearLayout layoutToolbar,
      @NonNull LinearLayout layoutToolbarContent, @NonNull AppTextView tvAnnouncement,
      @NonNull AppTextView tvCompanySelected, @NonNull AppTextView tvTitlePemasukan,
      @NonNull AppTextView tvTitlePengeluaran, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.appBottom = appBottom;
    this.bottomNavigation = bottomNavigation;
    this.btnChooseCompany = btnChooseCompany;
    this.btnFullAccess = btnFullAccess;
    this.btnNotification = btnNotification;
    this.btnPemasukan = btnPemasukan;
    this.btnPengeluaran = btnPengeluaran;
    this.coordinatorLayout = coordinatorLayout;
    this.fabNewInvoice = fabNewInvoice;
    this.frameLayout = frameLayout;
    this.icAddPemasukan = icAddPemasukan;
    this.icAddPengeluaran = icAddPengeluaran;
    this.icPemasukan = icPemasukan;
    this.icPengeluaran = icPengeluaran;
    this.iconBadges = iconBadges;
    this.layoutAnnouncement = layoutAnnouncement;
    this.layoutCreateInvoiceOptions = layoutCreateInvoiceOptions;
    this.layoutToolbar = layoutToolbar;
    this.layoutToolbarContent = layoutToolbarContent;
    this.tvAnnouncement = tvAnnouncement;
    this.tvCompanySelected = tvCompanySelected;
    this.tvTitlePemasukan = tvTitlePemasukan;
    this.tvTitlePengeluaran = tvTitlePengeluaran;
    this.viewBackground = viewBackground;
  }

  /**
   * Required by the ViewBinding interface; returns the exact view object that bind received, not a
   * new inflation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so inflate returns the layout's own root
    // rather than the parent, which is what bind must receive. With a non-null parent the inflater
    // still derives the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    // When true, parent must not be null since addView is called on it. The view is attached
    // before bind runs, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The block is left early through break at the first lookup that returns null, with id set to
    // that lookup's id. The code after the block runs only on such a break, because the block's
    // normal end is its return. For example, if app_bottom and bottom_navigation are found but
    // btn_choose_company is not, the error names btn_choose_company and no later id is looked up.
    missingId: {
      id = R.id.app_bottom;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view with this id but another class throws ClassCastException here instead
      // of taking the missing-view path.
      BottomAppBar appBottom = ViewBindings.findChildViewById(rootView, id);
      if (appBottom == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btn_choose_company;
      ImageView btnChooseCompany = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseCompany == null) {
        break missingId;
      }

      id = R.id.btn_full_access;
      AppTextView btnFullAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnFullAccess == null) {
        break missingId;
      }

      id = R.id.btn_notification;
      ConstraintLayout btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.btn_pemasukan;
      RelativeLayout btnPemasukan = ViewBindings.findChildViewById(rootView, id);
      if (btnPemasukan == null) {
        break missingId;
      }

      id = R.id.btn_pengeluaran;
      RelativeLayout btnPengeluaran = ViewBindings.findChildViewById(rootView, id);
      if (btnPengeluaran == null) {
        break missingId;
      }

      // There is no lookup and no id update here. A root that is not a ConstraintLayout fails with
      // ClassCastException, and the same cast is repeated when the constructor is called.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.fab_new_invoice;
      // Like every lookup here, this searches the descendants of rootView, not only its direct
      // children, so the button may sit at any depth.
      ExtendedFloatingActionButton fabNewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (fabNewInvoice == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ic_add_pemasukan;
      ImageView icAddPemasukan = ViewBindings.findChildViewById(rootView, id);
      if (icAddPemasukan == null) {
        break missingId;
      }

      id = R.id.ic_add_pengeluaran;
      ImageView icAddPengeluaran = ViewBindings.findChildViewById(rootView, id);
      if (icAddPengeluaran == null) {
        break missingId;
      }

      id = R.id.ic_pemasukan;
      ImageView icPemasukan = ViewBindings.findChildViewById(rootView, id);
      if (icPemasukan == null) {
        break missingId;
      }

      id = R.id.ic_pengeluaran;
      ImageView icPengeluaran = ViewBindings.findChildViewById(rootView, id);
      if (icPengeluaran == null) {
        break missingId;
      }

      id = R.id.icon_badges;
      AppTextView iconBadges = ViewBindings.findChildViewById(rootView, id);
      if (iconBadges == null) {
        break missingId;
      }

      id = R.id.layout_announcement;
      LinearLayout layoutAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnnouncement == null) {
        break missingId;
      }

      id = R.id.layout_create_invoice_options;
      LinearLayout layoutCreateInvoiceOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateInvoiceOptions == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_content;
      LinearLayout layoutToolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarContent == null) {
        break missingId;
      }

      id = R.id.tv_announcement;
      AppTextView tvAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_company_selected;
      AppTextView tvCompanySelected = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanySelected == null) {
        break missingId;
      }

      id = R.id.tv_title_pemasukan;
      AppTextView tvTitlePemasukan = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePemasukan == null) {
        break missingId;
      }

      id = R.id.tv_title_pengeluaran;
      AppTextView tvTitlePengeluaran = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePengeluaran == null) {
        break missingId;
      }

      id = R.id.view_background;
      // Declared as plain View, so any view class with this id is accepted and only its presence
      // matters.
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeeded, so every argument is non-null. The argument
      // order must match the constructor's parameters, because many neighbours share a type and a
      // swap would still compile.
      return new ActivityDashboardBinding((ConstraintLayout) rootView, appBottom, bottomNavigation,
          btnChooseCompany, btnFullAccess, btnNotification, btnPemasukan, btnPengeluaran,
          coordinatorLayout, fabNewInvoice, frameLayout, icAddPemasukan, icAddPengeluaran,
          icPemasukan, icPengeluaran, iconBadges, layoutAnnouncement, layoutCreateInvoiceOptions,
          layoutToolbar, layoutToolbarContent, tvAnnouncement, tvCompanySelected, tvTitlePemasukan,
          tvTitlePengeluaran, viewBackground);
    }
    // getResourceName gives the package-qualified form, e.g.
    // "com.quatador.kakutor:id/fab_new_invoice", so the message names the exact view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it needs no throws clause and passes through both inflate overloads; no partly
    // built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

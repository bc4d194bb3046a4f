/*
 * Gives typed access to the views of the activity_transaction_success layout, so callers read
 * fields instead of looking each view up by id. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up 27 child ids one after another and calls the private
 * constructor only when every one was found; otherwise it throws. The root must be a
 * ConstraintLayout, and that one object is returned by getRoot() and also stored in
 * coordinatorLayout. Every field is final and is set once, by that constructor.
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

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityTransactionSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Never looked up by id. bind fills it with the root view cast to ConstraintLayout, so
   * binding.coordinatorLayout == binding.getRoot() always holds.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout dashboardConstraint;

  @NonNull
  public final ConstraintLayout detailConstraint;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final LinearLayout lytDate;

  @NonNull
  public final LinearLayout lytDesc;

  @NonNull
  public final LinearLayout lytId;

  @NonNull
  public final LinearLayout lytName;

  @NonNull
  public final ConstraintLayout lytNominal;

  @NonNull
  public final LinearLayout lytPayMethod;

  @NonNull
  public final ConstraintLayout lytReff;

  @NonNull
  public final ConstraintLayout lytSaldo;

  @NonNull
  public final ConstraintLayout lytSaldoInfo;

  @NonNull
  public final ConstraintLayout lytStatus;

  @NonNull
  public final AppTextView nominal;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppTextView tvDate;

  @NonNull
  public final AppTextView tvDesc;

  @NonNull
  public final AppTextView tvId;

  @NonNull
  public final AppTextView tvImage;

  @NonNull
  public final AppTextView tvLabel;

  @NonNull
  public final AppTextView tvName;

  @NonNull
  public final AppTextView tvPayMethod;

  @NonNull
  public final AppTextView tvQris;

  @NonNull
  public final AppTextView tvStatus;

  private ActivityTransactionSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull ConstraintLayout dashboardConstraint, @NonNull ConstraintLayout detailConstraint,
      @NonNull ImageView image, @NonNull LinearLayout layoutToolbar, @NonNull LinearLayout lytDate,
      @NonNull LinearLayout lytDesc, @NonNull LinearLayout lytId, @NonNull LinearLayout lytName,
      @NonNull ConstraintLayout lytNominal, @NonNull LinearLayout lytPayMethod,
      @NonNull ConstraintLayout lytReff, @NonNull ConstraintLayout lytSaldo,
      @NonNull ConstraintLayout lytSaldoInfo, @NonNull ConstraintLayout lytStatus,
      @NonNull AppTextView nominal, @NonNull ScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppTextView tvDate,
      @NonNull AppTextView tvDesc, @NonNull AppTextView tvId, @NonNull AppTextView tvImage,
      @NonNull AppTextView tvLabel, @NonNull AppTextView tvName, @NonNull AppTextView tvPayMethod,
      @NonNull AppTextView tvQris, @NonNull AppTextView tvStatus) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.coordinatorLayout = coordinatorLayout;
    this.dashboardConstraint = dashboardConstraint;
    this.detailConstraint = detailConstraint;
    this.image = image;
    this.layoutToolbar = layoutToolbar;
    this.lytDate = lytDate;
    this.lytDesc = lytDesc;
    this.lytId = lytId;
    this.lytName = lytName;
    this.lytNominal = lytNominal;
    this.lytPayMethod = lytPayMethod;
    this.lytReff = lytReff;
    this.lytSaldo = lytSaldo;
    this.lytSaldoInfo = lytSaldoInfo;
    this.lytStatus = lytStatus;
    this.nominal = nominal;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvId = tvId;
    this.tvImage = tvImage;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvPayMethod = tvPayMethod;
    this.tvQris = tvQris;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is inflated without LayoutParams from a container. This suits a
   * view that the caller attaches later, for example as an activity's content.
   */
  @NonNull
  public static ActivityTransactionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams that fit it.
    // attachToRoot is always false, so attaching, if wanted, happens through the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_transaction_success, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it with no
    // null check. In both branches bind then runs on the same root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionSuccessBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view to report it.
    int id;
    missingId: {
      id = R.id.btn_back;
      // findChildViewById returns null when no view under the root has the id, and the check then
      // leaves the labeled block with id still set to R.id.btn_back. The declared variable type
      // fixes the cast at this assignment, so a view that has the id but is not an ImageView
      // throws ClassCastException instead of being reported as missing.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Takes the root itself rather than searching for a child, so no null check applies. A root
      // that is not a ConstraintLayout throws ClassCastException here, but only after btn_back was
      // found, because a missing btn_back ends bind before this line.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.dashboardConstraint;
      ConstraintLayout dashboardConstraint = ViewBindings.findChildViewById(rootView, id);
      if (dashboardConstraint == null) {
        break missingId;
      }

      id = R.id.detail_constraint;
      ConstraintLayout detailConstraint = ViewBindings.findChildViewById(rootView, id);
      if (detailConstraint == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.lyt_date;
      LinearLayout lytDate = ViewBindings.findChildViewById(rootView, id);
      if (lytDate == null) {
        break missingId;
      }

      id = R.id.lyt_desc;
      LinearLayout lytDesc = ViewBindings.findChildViewById(rootView, id);
      if (lytDesc == null) {
        break missingId;
      }

      id = R.id.lyt_id;
      LinearLayout lytId = ViewBindings.findChildViewById(rootView, id);
      if (lytId == null) {
        break missingId;
      }

      id = R.id.lyt_name;
      LinearLayout lytName = ViewBindings.findChildViewById(rootView, id);
      if (lytName == null) {
        break missingId;
      }

      id = R.id.lyt_nominal;
      ConstraintLayout lytNominal = ViewBindings.findChildViewById(rootView, id);
      if (lytNominal == null) {
        break missingId;
      }

      id = R.id.lyt_pay_method;
      LinearLayout lytPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (lytPayMethod == null) {
        break missingId;
      }

      id = R.id.lyt_reff;
      ConstraintLayout lytReff = ViewBindings.findChildViewById(rootView, id);
      if (lytReff == null) {
        break missingId;
      }

      id = R.id.lyt_saldo;
      ConstraintLayout lytSaldo = ViewBindings.findChildViewById(rootView, id);
      if (lytSaldo == null) {
        break missingId;
      }

      id = R.id.lyt_saldo_info;
      ConstraintLayout lytSaldoInfo = ViewBindings.findChildViewById(rootView, id);
      if (lytSaldoInfo == null) {
        break missingId;
      }

      id = R.id.lyt_status;
      ConstraintLayout lytStatus = ViewBindings.findChildViewById(rootView, id);
      if (lytStatus == null) {
        break missingId;
      }

      id = R.id.nominal;
      // Typed as the app's AppTextView, not a plain TextView. The layout must therefore declare
      // that exact component, or a subclass of it, under the id nominal.
      AppTextView nominal = ViewBindings.findChildViewById(rootView, id);
      if (nominal == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      // A SwipeRefreshLayout is a library view like any other, so it is found and null-checked the
      // same way, without special handling.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_image;
      AppTextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pay_method;
      AppTextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_qris;
      AppTextView tvQris = ViewBindings.findChildViewById(rootView, id);
      if (tvQris == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. The root is cast again for the rootView
      // argument, which is the same object already held in coordinatorLayout.
      return new ActivityTransactionSuccessBinding((ConstraintLayout) rootView, btnBack,
          coordinatorLayout, dashboardConstraint, detailConstraint, image, layoutToolbar, lytDate,
          lytDesc, lytId, lytName, lytNominal, lytPayMethod, lytReff, lytSaldo, lytSaldoInfo,
          lytStatus, nominal, scrollView, swipeRefresh, tvDate, tvDesc, tvId, tvImage, tvLabel,
          tvName, tvPayMethod, tvQris, tvStatus);
    }
    // Only the first missing id is reported, in the order checked above, so reordering the lookups
    // changes which name appears. The name has the resource form, e.g.
    // com.quatador.kakutor:id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    // Leaves bind by throwing rather than returning null, so every binding a caller receives has
    // all fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

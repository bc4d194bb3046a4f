/*
 * Gives typed, non-null references to the views of the activity_cash_bank layout. These include a
 * LineChart, a RecyclerView, a SwipeRefreshLayout, a TabLayout, an extended floating action button
 * and an included gradient toolbar. inflate builds the tree and always ends in bind, which
 * resolves ids in field order, wraps the toolbar include in its own binding and returns only a
 * complete instance. The first id that cannot be found stops the process and is reported by
 * resource name in a NullPointerException.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityCashBankBinding implements ViewBinding {
  /**
   * Top of the tree returned by getRoot; bind puts the same object into coordinatorLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAddCoa;

  @NonNull
  public final LineChart chartDepreciation;

  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final ExtendedFloatingActionButton fabTransfer;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final AppTextView labelValue;

  @NonNull
  public final RecyclerView rcListCoa;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabType;

  /**
   * Stores the binding of the included toolbar layout, not the toolbar View itself.
   */
  @NonNull
  public final TemplateToolbarGradientBinding toolbar;

  @NonNull
  public final AppTextView tvModal;

  @NonNull
  public final AppTextView tvValue;

  /**
   * Private; only bind calls it, after checking every argument for null.
   */
  private ActivityCashBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAddCoa, @NonNull LineChart chartDepreciation,
      @NonNull ConstraintLayout coordinatorLayout,
      @NonNull ExtendedFloatingActionButton fabTransfer, @NonNull ImageView imgIcon,
      @NonNull AppTextView labelValue, @NonNull RecyclerView rcListCoa,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TabLayout tabType, @NonNull TemplateToolbarGradientBinding toolbar,
      @NonNull AppTextView tvModal, @NonNull AppTextView tvValue) {
    this.rootView = rootView;
    this.btnAddCoa = btnAddCoa;
    this.chartDepreciation = chartDepreciation;
    this.coordinatorLayout = coordinatorLayout;
    this.fabTransfer = fabTransfer;
    this.imgIcon = imgIcon;
    this.labelValue = labelValue;
    this.rcListCoa = rcListCoa;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.tabType = tabType;
    this.toolbar = toolbar;
    this.tvModal = tvModal;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root is built without container layout params and left detached.
   */
  @NonNull
  public static ActivityCashBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the layout's root rather than the parent;
    // the parent only informs layout params.
    View root = inflater.inflate(R.layout.activity_cash_bank, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, as addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashBankBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btn_add_coa;
      // findChildViewById searches below the root, never the root itself, so every field except
      // coordinatorLayout comes from a descendant.
      LinearLayout btnAddCoa = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCoa == null) {
        break missingId;
      }

      id = R.id.chart_depreciation;
      LineChart chartDepreciation = ViewBindings.findChildViewById(rootView, id);
      if (chartDepreciation == null) {
        break missingId;
      }

      // Taken from the root by cast rather than lookup; a root of another type throws
      // ClassCastException here, after two successful lookups.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.fab_transfer;
      ExtendedFloatingActionButton fabTransfer = ViewBindings.findChildViewById(rootView, id);
      if (fabTransfer == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.label_value;
      AppTextView labelValue = ViewBindings.findChildViewById(rootView, id);
      if (labelValue == null) {
        break missingId;
      }

      id = R.id.rc_list_coa;
      RecyclerView rcListCoa = ViewBindings.findChildViewById(rootView, id);
      if (rcListCoa == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Each lookup searches the whole subtree, so it makes no difference whether scrollView,
      // swipeRefresh or rcListCoa sit inside one another.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tab_type;
      TabLayout tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Views inside the toolbar include are resolved by TemplateToolbarGradientBinding.bind; any
      // exception it throws leaves this method unchanged.
      TemplateToolbarGradientBinding binding_toolbar = TemplateToolbarGradientBinding.bind(toolbar);

      id = R.id.tv_modal;
      AppTextView tvModal = ViewBindings.findChildViewById(rootView, id);
      if (tvModal == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // rootView goes in as both the root and coordinatorLayout, so those fields always hold the
      // same view.
      return new ActivityCashBankBinding((ConstraintLayout) rootView, btnAddCoa, chartDepreciation,
          coordinatorLayout, fabTransfer, imgIcon, labelValue, rcListCoa, scrollView, swipeRefresh,
          tabType, binding_toolbar, tvModal, tvValue);
    }
    // Names only the first missing id in field order. For example, if both swipe_refresh and
    // tv_value are absent, only com.quatador.kakutor:id/swipe_refresh appears.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the first failure ends bind, adding one missing id can expose the next missing one
    // on a later run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

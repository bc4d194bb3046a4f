/*
 * Wraps the activity_patners layout in typed references: inflate builds the tree from that layout
 * and passes the root to bind, which makes eighteen lookups by id under the root. Among them are
 * three RecyclerViews, a SwipeRefreshLayout, a Chip, an AppEditText, an
 * ExtendedFloatingActionButton, and an included toolbar wrapped in
 * TemplateToolbarGradientWithMenuIconBinding. Lookups run in the order of the fields, and the
 * first miss stops them and becomes the text of a NullPointerException. The root is cast to
 * ConstraintLayout and held both as rootView and as coordinatorLayout. All fields are final, so a
 * binding's references do not change after bind returns it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityPatnersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDpdWaiting;

  @NonNull
  public final ImageView btnSettingFav;

  @NonNull
  public final Chip chipFilterType;

  /**
   * The root view itself, the same instance getRoot returns, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  /**
   * Typed as plain View, so only View methods are available without a cast, yet its absence still
   * fails the bind.
   */
  @NonNull
  public final View dividerWaiting;

  @NonNull
  public final AppEditText edtSearch;

  @NonNull
  public final ExtendedFloatingActionButton fabAddItem;

  @NonNull
  public final ImageView imgDpdWaiting;

  @NonNull
  public final LinearLayout layoutFav;

  @NonNull
  public final RecyclerView rcAllPartners;

  @NonNull
  public final RecyclerView rcFav;

  @NonNull
  public final RecyclerView rcRequest;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Nested binding of the included toolbar; its own children are reached through it, not through
   * this class.
   */
  @NonNull
  public final TemplateToolbarGradientWithMenuIconBinding toolbar;

  @NonNull
  public final AppTextView tvEmpty;

  @NonNull
  public final AppTextView tvEmptyFav;

  @NonNull
  public final AppTextView tvTotalAll;

  @NonNull
  public final AppTextView tvTotalFav;

  @NonNull
  public final AppTextView tvTotalWaiting;

  /**
   * Only bind calls this, and only once each lookup has succeeded, so no field is null.
   */
  private ActivityPatnersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDpdWaiting, @NonNull ImageView btnSettingFav,
      @NonNull Chip chipFilterType, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull View dividerWaiting, @NonNull AppEditText edtSearch,
      @NonNull ExtendedFloatingActionButton fabAddItem, @NonNull ImageView imgDpdWaiting,
      @NonNull LinearLayout layoutFav, @NonNull RecyclerView rcAllPartners,
      @NonNull RecyclerView rcFav, @NonNull RecyclerView rcRequest,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TemplateToolbarGradientWithMenuIconBinding toolbar, @NonNull AppTextView tvEmpty,
      @NonNull AppTextView tvEmptyFav, @NonNull AppTextView tvTotalAll,
      @NonNull AppTextView tvTotalFav, @NonNull AppTextView tvTotalWaiting) {
    this.rootView = rootView;
    this.btnDpdWaiting = btnDpdWaiting;
    this.btnSettingFav = btnSettingFav;
    this.chipFilterType = chipFilterType;
    this.coordinatorLayout = coordinatorLayout;
    this.dividerWaiting = dividerWaiting;
    this.edtSearch = edtSearch;
    this.fabAddItem = fabAddItem;
    this.imgDpdWaiting = imgDpdWaiting;
    this.layoutFav = layoutFav;
    this.rcAllPartners = rcAllPartners;
    this.rcFav = rcFav;
    this.rcRequest = rcRequest;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvEmptyFav = tvEmptyFav;
    this.tvTotalAll = tvTotalAll;
    this.tvTotalFav = tvTotalFav;
    this.tvTotalWaiting = tvTotalWaiting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the root without the inflater attaching it;
    // attachment, if asked, is the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_patners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatnersBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // id is written before every lookup so that a break leaves it at the failing id; if both
    // rc_fav and tv_total_waiting are absent, rc_fav is reported because it comes earlier.
    missingId: {
      id = R.id.btn_dpd_waiting;
      LinearLayout btnDpdWaiting = ViewBindings.findChildViewById(rootView, id);
      if (btnDpdWaiting == null) {
        break missingId;
      }

      id = R.id.btn_setting_fav;
      ImageView btnSettingFav = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingFav == null) {
        break missingId;
      }

      id = R.id.chip_filter_type;
      Chip chipFilterType = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterType == null) {
        break missingId;
      }

      // The cast sits after the first three lookups: if btn_dpd_waiting is absent the caller gets
      // NullPointerException, but if those three exist and the root is not a ConstraintLayout,
      // ClassCastException comes before divider_waiting is searched.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.divider_waiting;
      View dividerWaiting = ViewBindings.findChildViewById(rootView, id);
      if (dividerWaiting == null) {
        break missingId;
      }

      id = R.id.edt_search;
      AppEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fab_add_item;
      ExtendedFloatingActionButton fabAddItem = ViewBindings.findChildViewById(rootView, id);
      if (fabAddItem == null) {
        break missingId;
      }

      id = R.id.img_dpd_waiting;
      ImageView imgDpdWaiting = ViewBindings.findChildViewById(rootView, id);
      if (imgDpdWaiting == null) {
        break missingId;
      }

      id = R.id.layout_fav;
      LinearLayout layoutFav = ViewBindings.findChildViewById(rootView, id);
      if (layoutFav == null) {
        break missingId;
      }

      id = R.id.rc_all_partners;
      RecyclerView rcAllPartners = ViewBindings.findChildViewById(rootView, id);
      if (rcAllPartners == null) {
        break missingId;
      }

      id = R.id.rc_fav;
      RecyclerView rcFav = ViewBindings.findChildViewById(rootView, id);
      if (rcFav == null) {
        break missingId;
      }

      id = R.id.rc_request;
      RecyclerView rcRequest = ViewBindings.findChildViewById(rootView, id);
      if (rcRequest == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged; the label here only covers the
      // included view being absent.
      TemplateToolbarGradientWithMenuIconBinding binding_toolbar = TemplateToolbarGradientWithMenuIconBinding.bind(toolbar);

      id = R.id.tv_empty;
      AppTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_fav;
      AppTextView tvEmptyFav = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyFav == null) {
        break missingId;
      }

      id = R.id.tv_total_all;
      AppTextView tvTotalAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAll == null) {
        break missingId;
      }

      id = R.id.tv_total_fav;
      AppTextView tvTotalFav = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFav == null) {
        break missingId;
      }

      id = R.id.tv_total_waiting;
      AppTextView tvTotalWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWaiting == null) {
        break missingId;
      }

      // This second cast cannot fail, because the same cast of rootView already succeeded earlier
      // in the block.
      return new ActivityPatnersBinding((ConstraintLayout) rootView, btnDpdWaiting, btnSettingFav,
          chipFilterType, coordinatorLayout, dividerWaiting, edtSearch, fabAddItem, imgDpdWaiting,
          layoutFav, rcAllPartners, rcFav, rcRequest, swipeRefresh, binding_toolbar, tvEmpty,
          tvEmptyFav, tvTotalAll, tvTotalFav, tvTotalWaiting);
    }
    // Reached only through a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

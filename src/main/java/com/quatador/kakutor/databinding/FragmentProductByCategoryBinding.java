/*
 * Maps the views of the product-by-category layout onto typed final fields, so callers use them
 * without repeated id lookups. Callers either use an inflate method, which inflates the layout and
 * passes its root to bind, or call bind on a root they already hold. bind finds each required
 * child and then calls the private constructor. The root also serves as coordinatorLayout, and the
 * toolbar child is wrapped in its own nested binding. The first required child found missing stops
 * construction with a NullPointerException naming its id.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class FragmentProductByCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipFilterCategory;

  /**
   * Holds the same object that getRoot returns, because bind casts the root itself into this field
   * rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final LinearLayout layoutDetailCategory;

  @NonNull
  public final HorizontalScrollView layoutHeaderFilter;

  @NonNull
  public final RecyclerView rcProduct;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A nested binding rather than a View: its root is the child carrying R.id.toolbar, and its own
   * fields come from TemplateToolbarWithMenuIconBinding.bind.
   */
  @NonNull
  public final TemplateToolbarWithMenuIconBinding toolbar;

  @NonNull
  public final AppTextView tvEmpty;

  @NonNull
  public final AppTextView tvTitleCategory;

  @NonNull
  public final AppTextView tvTotalAsset;

  private FragmentProductByCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipFilterCategory, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull LinearLayout layoutDetailCategory,
      @NonNull HorizontalScrollView layoutHeaderFilter, @NonNull RecyclerView rcProduct,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TemplateToolbarWithMenuIconBinding toolbar, @NonNull AppTextView tvEmpty,
      @NonNull AppTextView tvTitleCategory, @NonNull AppTextView tvTotalAsset) {
    this.rootView = rootView;
    this.chipFilterCategory = chipFilterCategory;
    this.coordinatorLayout = coordinatorLayout;
    this.layoutDetailCategory = layoutDetailCategory;
    this.layoutHeaderFilter = layoutHeaderFilter;
    this.rcProduct = rcProduct;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvTitleCategory = tvTitleCategory;
    this.tvTotalAsset = tvTotalAsset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductByCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductByCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params for the root
    // from parent while keeping the attach as a separate step, so root is always this layout's own
    // root view; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_product_by_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductByCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block past the return to the throw below, with id still
    // holding the id just tried; lookups run in alphabetical id order, so if both tv_empty and
    // tv_total_asset are absent, tv_empty is the one reported.
    missingId: {
      id = R.id.chip_filter_category;
      Chip chipFilterCategory = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterCategory == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the chip
      // check, instead of the missing-view exception.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.layout_detail_category;
      LinearLayout layoutDetailCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailCategory == null) {
        break missingId;
      }

      id = R.id.layout_header_filter;
      HorizontalScrollView layoutHeaderFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderFilter == null) {
        break missingId;
      }

      id = R.id.rc_product;
      RecyclerView rcProduct = ViewBindings.findChildViewById(rootView, id);
      if (rcProduct == null) {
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
      TemplateToolbarWithMenuIconBinding binding_toolbar = TemplateToolbarWithMenuIconBinding.bind(toolbar);

      id = R.id.tv_empty;
      AppTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title_category;
      AppTextView tvTitleCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCategory == null) {
        break missingId;
      }

      id = R.id.tv_total_asset;
      AppTextView tvTotalAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAsset == null) {
        break missingId;
      }

      return new FragmentProductByCategoryBinding((ConstraintLayout) rootView, chipFilterCategory,
          coordinatorLayout, layoutDetailCategory, layoutHeaderFilter, rcProduct, swipeRefresh,
          binding_toolbar, tvEmpty, tvTitleCategory, tvTotalAsset);
    }
    // getResourceName gives the package:type/entry form, so a missing rc_product yields a message
    // ending in :id/rc_product.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_asset_search layout in an object that holds a typed, final reference to each
 * view this screen uses, so the views are looked up once instead of by repeated id searches. Both
 * inflate overloads build the view tree and hand its root to bind. bind looks up each required
 * child in a fixed order and passes them all to the private constructor. It fails on the first
 * missing view, so a returned binding never holds a null field. The instance only keeps references
 * and has no other state.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityAssetSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, which bind casts rather than looks up, so this field and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final TextInputLayout edtSearch;

  @NonNull
  public final LinearLayout layoutLabelAssetActive;

  @NonNull
  public final LinearLayout layoutLabelAssetSell;

  @NonNull
  public final RecyclerView rcAssetActive;

  @NonNull
  public final RecyclerView rcAssetSellRelease;

  /**
   * Holds a nested binding rather than a view; its own root is the view with id toolbar.
   */
  @NonNull
  public final TemplateToolbarGradientBinding toolbar;

  @NonNull
  public final AppTextView tvEmpty;

  @NonNull
  public final AppTextView tvEmpty2;

  @NonNull
  public final AppTextView tvLabelAssetActive;

  private ActivityAssetSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull TextInputLayout edtSearch,
      @NonNull LinearLayout layoutLabelAssetActive, @NonNull LinearLayout layoutLabelAssetSell,
      @NonNull RecyclerView rcAssetActive, @NonNull RecyclerView rcAssetSellRelease,
      @NonNull TemplateToolbarGradientBinding toolbar, @NonNull AppTextView tvEmpty,
      @NonNull AppTextView tvEmpty2, @NonNull AppTextView tvLabelAssetActive) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.edtSearch = edtSearch;
    this.layoutLabelAssetActive = layoutLabelAssetActive;
    this.layoutLabelAssetSell = layoutLabelAssetSell;
    this.rcAssetActive = rcAssetActive;
    this.rcAssetSellRelease = rcAssetSellRelease;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvEmpty2 = tvEmpty2;
    this.tvLabelAssetActive = tvLabelAssetActive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view comes back detached and without layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, because inflate with attach set to true returns the
    // parent instead of the layout's root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_asset_search, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing id can be reported.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.edt_search;
      // The result is assigned to a typed local, so a view of a different class under this id
      // throws ClassCastException here.
      TextInputLayout edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.layout_label_asset_active;
      LinearLayout layoutLabelAssetActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabelAssetActive == null) {
        break missingId;
      }

      id = R.id.layout_label_asset_sell;
      LinearLayout layoutLabelAssetSell = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabelAssetSell == null) {
        break missingId;
      }

      id = R.id.rc_asset_active;
      RecyclerView rcAssetActive = ViewBindings.findChildViewById(rootView, id);
      if (rcAssetActive == null) {
        break missingId;
      }

      id = R.id.rc_asset_sell_release;
      RecyclerView rcAssetSellRelease = ViewBindings.findChildViewById(rootView, id);
      if (rcAssetSellRelease == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is passed to its own binding's bind, which resolves the toolbar's inner
      // views.
      TemplateToolbarGradientBinding binding_toolbar = TemplateToolbarGradientBinding.bind(toolbar);

      id = R.id.tv_empty;
      AppTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_2;
      AppTextView tvEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty2 == null) {
        break missingId;
      }

      id = R.id.tv_label_asset_active;
      AppTextView tvLabelAssetActive = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAssetActive == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root is passed both as rootView and as
      // coordinatorLayout.
      return new ActivityAssetSearchBinding((ConstraintLayout) rootView, coordinatorLayout, edtSearch,
          layoutLabelAssetActive, layoutLabelAssetSell, rcAssetActive, rcAssetSellRelease,
          binding_toolbar, tvEmpty, tvEmpty2, tvLabelAssetActive);
    }
    // This yields the full name, for example com.quatador.kakutor:id/edt_search when the search
    // field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind, so callers never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

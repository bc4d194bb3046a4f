/*
 * Binds the activity_asset_list_group layout: a group header (the ImageView icGroup, a
 * LinearLayout and two AppTextViews), a RecyclerView inside a SwipeRefreshLayout, an empty-state
 * AppTextView and a nested TemplateToolbarV2Binding. inflate builds the tree and passes it to
 * bind, attaching it to the parent afterwards only when asked. bind uses the root itself as
 * coordinatorLayout, then resolves the eight child IDs in field order. It constructs the instance
 * only if every one is found; otherwise it throws a NullPointerException naming the first missing
 * ID. Fields are final and are set once, in the private constructor.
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

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityAssetListGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same view as rootView. It is filled by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final ImageView icGroup;

  @NonNull
  public final LinearLayout layoutGroupDetail;

  @NonNull
  public final RecyclerView rcAsset;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A nested binding rather than a plain View, so the toolbar's inner views are reached through
   * this object.
   */
  @NonNull
  public final TemplateToolbarV2Binding toolbar;

  /**
   * Bound like any other required view. Whether it shows or hides is left to callers, since this
   * class never changes visibility.
   */
  @NonNull
  public final AppTextView tvEmpty;

  @NonNull
  public final AppTextView tvTitleGroup;

  @NonNull
  public final AppTextView tvTotalAsset;

  private ActivityAssetListGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull ImageView icGroup,
      @NonNull LinearLayout layoutGroupDetail, @NonNull RecyclerView rcAsset,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TemplateToolbarV2Binding toolbar,
      @NonNull AppTextView tvEmpty, @NonNull AppTextView tvTitleGroup,
      @NonNull AppTextView tvTotalAsset) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.icGroup = icGroup;
    this.layoutGroupDetail = layoutGroupDetail;
    this.rcAsset = rcAsset;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvTitleGroup = tvTitleGroup;
    this.tvTotalAsset = tvTotalAsset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root and bind can cast it. The
    // parent only supplies layout params until it is attached below.
    View root = inflater.inflate(R.layout.activity_asset_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetListGroupBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before searching, so a break out of this block leaves id set to the
    // lookup that failed.
    missingId: {
      // If the root is not a ConstraintLayout, this cast throws ClassCastException before any
      // lookup happens.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.ic_group;
      ImageView icGroup = ViewBindings.findChildViewById(rootView, id);
      if (icGroup == null) {
        break missingId;
      }

      id = R.id.layout_group_detail;
      LinearLayout layoutGroupDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroupDetail == null) {
        break missingId;
      }

      id = R.id.rc_asset;
      RecyclerView rcAsset = ViewBindings.findChildViewById(rootView, id);
      if (rcAsset == null) {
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
      // The toolbar's own bind runs here, between the swipe_refresh and tv_empty lookups, so any
      // failure it raises stops the remaining lookups.
      TemplateToolbarV2Binding binding_toolbar = TemplateToolbarV2Binding.bind(toolbar);

      id = R.id.tv_empty;
      AppTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title_group;
      AppTextView tvTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGroup == null) {
        break missingId;
      }

      id = R.id.tv_total_asset;
      AppTextView tvTotalAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAsset == null) {
        break missingId;
      }

      // Reached only after all eight lookups have succeeded. rootView and coordinatorLayout are
      // passed the same object.
      return new ActivityAssetListGroupBinding((ConstraintLayout) rootView, coordinatorLayout,
          icGroup, layoutGroupDetail, rcAsset, swipeRefresh, binding_toolbar, tvEmpty, tvTitleGroup,
          tvTotalAsset);
    }
    // For example, an absent tv_total_asset yields "Missing required view with ID:
    // com.quatador.kakutor:id/tv_total_asset".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_assets_group layout so callers get typed access to an add-group control, a
 * divider, a search input, type tabs and a list, all inside a swipe-refresh root. inflate builds
 * the view tree and forwards its root to bind, while bind can also be called on a view inflated
 * elsewhere. bind checks the required ids one after another and constructs the binding only once
 * all are present. The first missing id ends the checks and is reported through a
 * NullPointerException.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class FragmentAssetsGroupBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppTextView btnAddGroup;

  @NonNull
  public final ConstraintLayout coordinatorLayout;

  /**
   * Held as a plain View, so any widget class under the divider id passes the lookup. By contrast,
   * a mismatch on the typed fields gives ClassCastException.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextInputLayout edtSearch;

  @NonNull
  public final RecyclerView rcListGrouAssets;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabType;

  private FragmentAssetsGroupBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppTextView btnAddGroup, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull View divider, @NonNull TextInputLayout edtSearch,
      @NonNull RecyclerView rcListGrouAssets, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TabLayout tabType) {
    this.rootView = rootView;
    this.btnAddGroup = btnAddGroup;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.edtSearch = edtSearch;
    this.rcListGrouAssets = rcListGrouAssets;
    this.swipeRefresh = swipeRefresh;
    this.tabType = tabType;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root without container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root, which bind
    // needs for its lookups and cast. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_assets_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetsGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The ids are checked in the order shown. With btn_add_group and tab_type both absent, the
      // message names btn_add_group and tab_type is never looked up.
      id = R.id.btn_add_group;
      AppTextView btnAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGroup == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      ConstraintLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edt_search;
      TextInputLayout edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.rc_list_grou_assets;
      RecyclerView rcListGrouAssets = ViewBindings.findChildViewById(rootView, id);
      if (rcListGrouAssets == null) {
        break missingId;
      }

      // The root doubles as the swipe-refresh view, so no lookup is made. A root of another type
      // throws ClassCastException at this cast.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tab_type;
      TabLayout tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      return new FragmentAssetsGroupBinding((SwipeRefreshLayout) rootView, btnAddGroup,
          coordinatorLayout, divider, edtSearch, rcListGrouAssets, swipeRefresh, tabType);
    }
    // The resource name comes from whichever id was assigned last before the break. For example,
    // an absent divider reports "com.quatador.kakutor:id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding exists after this throw, so callers never see a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

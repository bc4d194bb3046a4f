/*
 * Connects the fragment_assets_all layout to typed view fields: a search input, type tabs, a list,
 * an empty-state text and the swipe-refresh container that holds them. Callers either inflate the
 * layout, which hands the new view to bind, or pass an already inflated view straight to bind.
 * bind looks up each required id in a fixed order and builds an instance only when every one is
 * found. Otherwise it throws and names the first absent id, so a returned binding never has a null
 * field.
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

public final class FragmentAssetsAllBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object as swipeRefresh, because bind casts the
   * one root view for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final TextInputLayout edtSearch;

  @NonNull
  public final RecyclerView rcListAset;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabType;

  @NonNull
  public final AppTextView tvEmpty;

  /**
   * Private, so bind is the only path that creates an instance, and that path runs only after all
   * lookups succeed.
   */
  private FragmentAssetsAllBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull TextInputLayout edtSearch,
      @NonNull RecyclerView rcListAset, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TabLayout tabType, @NonNull AppTextView tvEmpty) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.edtSearch = edtSearch;
    this.rcListAset = rcListAset;
    this.swipeRefresh = swipeRefresh;
    this.tabType = tabType;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetsAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetsAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here and the root is added by hand afterwards, so bind always receives the
    // layout root rather than the parent. A non-null parent still supplies layout params, but
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_assets_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetsAllBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.coordinator_layout;
      ConstraintLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.edt_search;
      TextInputLayout edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.rc_list_aset;
      RecyclerView rcListAset = ViewBindings.findChildViewById(rootView, id);
      if (rcListAset == null) {
        break missingId;
      }

      // There is no lookup for this view because the root itself is the container. A root of
      // another class fails with ClassCastException, not with the missing-view message.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tab_type;
      TabLayout tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new FragmentAssetsAllBinding((SwipeRefreshLayout) rootView, coordinatorLayout,
          edtSearch, rcListAset, swipeRefresh, tabType, tvEmpty);
    }
    // id still holds the lookup that failed. For example, an absent tv_empty yields
    // "com.quatador.kakutor:id/tv_empty" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookups stop at the first null. If both edt_search and tv_empty are absent, only
    // edt_search is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_category_product layout, whose root is a swipe-refresh container, to typed
 * fields for an add-category control, a divider, a search row with its edit text, and a list. The
 * inflate overloads create the views and delegate to bind, and bind may also be given any already
 * inflated root. Each required id is looked up in turn. Success builds the binding, while the
 * first absent id aborts with a NullPointerException that carries its resource name.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class FragmentCategoryProductBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppTextView btnAddCategory;

  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final View divider;

  /**
   * Typed as AppEditText here, while other layouts bind the same edt_search id as TextInputLayout.
   * That is why each layout needs its own binding class rather than a shared one.
   */
  @NonNull
  public final AppEditText edtSearch;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only bind calls this, and only once all six looked-up views are non-null.
   */
  private FragmentCategoryProductBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppTextView btnAddCategory, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull View divider, @NonNull AppEditText edtSearch, @NonNull LinearLayout layoutSearch,
      @NonNull RecyclerView rcList, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.btnAddCategory = btnAddCategory;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.edtSearch = edtSearch;
    this.layoutSearch = layoutSearch;
    this.rcList = rcList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the layout root, which bind casts to
    // SwipeRefreshLayout. Passing attachToParent true requires a non-null parent for the addView
    // call.
    View root = inflater.inflate(R.layout.fragment_category_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in the order shown and stop at the first null. A layout lacking both
      // btn_add_category and rc_list reports btn_add_category.
      id = R.id.btn_add_category;
      AppTextView btnAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCategory == null) {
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
      AppEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.rc_list;
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      // This comes last, after every lookup has passed, and needs no lookup because it is the root
      // itself. A root of another type throws ClassCastException here instead of the missing-view
      // error.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentCategoryProductBinding((SwipeRefreshLayout) rootView, btnAddCategory,
          coordinatorLayout, divider, edtSearch, layoutSearch, rcList, swipeRefresh);
    }
    // For example, an absent rc_list produces "Missing required view with ID:
    // com.quatador.kakutor:id/rc_list".
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name lookup also runs on the root's Resources, so the message uses the
    // package-qualified id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

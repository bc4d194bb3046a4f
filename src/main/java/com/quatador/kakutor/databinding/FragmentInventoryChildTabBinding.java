/*
 * Holds typed references to the views of the fragment_inventory_child_tab layout: a
 * ConstraintLayout root containing an edit text, four chips, a RecyclerView inside a
 * SwipeRefreshLayout, an extended floating action button and several containers. inflate creates
 * the view tree and passes its root to bind. bind finds thirteen views by id, in the order the
 * fields are declared, and returns them in final fields. A missing view throws a
 * NullPointerException before construction, and the root cast runs only once every lookup has
 * succeeded.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class FragmentInventoryChildTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView btnLowStock;

  @NonNull
  public final LinearLayout btnMutation;

  @NonNull
  public final Chip chipFilterCategory;

  @NonNull
  public final Chip chipFilterValue;

  @NonNull
  public final Chip chipLowStock;

  @NonNull
  public final Chip chipSort;

  /**
   * Unlike the coordinator field of the history binding, this is a separate view looked up by
   * R.id.coordinatorLayout among the root's descendants, not the root itself. It is therefore a
   * different object from getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppEditText edtSearch;

  @NonNull
  public final ExtendedFloatingActionButton fabAddItem;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final HorizontalScrollView layoutHeaderFilter;

  @NonNull
  public final RecyclerView recyclerInvoice;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private, so instances are only created by bind once all thirteen arguments have been found.
   */
  private FragmentInventoryChildTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView btnLowStock, @NonNull LinearLayout btnMutation,
      @NonNull Chip chipFilterCategory, @NonNull Chip chipFilterValue, @NonNull Chip chipLowStock,
      @NonNull Chip chipSort, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppEditText edtSearch, @NonNull ExtendedFloatingActionButton fabAddItem,
      @NonNull LinearLayout layoutHeader, @NonNull HorizontalScrollView layoutHeaderFilter,
      @NonNull RecyclerView recyclerInvoice, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.btnLowStock = btnLowStock;
    this.btnMutation = btnMutation;
    this.chipFilterCategory = chipFilterCategory;
    this.chipFilterValue = chipFilterValue;
    this.chipLowStock = chipLowStock;
    this.chipSort = chipSort;
    this.coordinatorLayout = coordinatorLayout;
    this.edtSearch = edtSearch;
    this.fabAddItem = fabAddItem;
    this.layoutHeader = layoutHeader;
    this.layoutHeaderFilter = layoutHeaderFilter;
    this.recyclerInvoice = recyclerInvoice;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInventoryChildTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), which gives a root that is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInventoryChildTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is handled separately below.
    View root = inflater.inflate(R.layout.fragment_inventory_child_tab, parent, false);
    // When attachToParent is set, parent must be non-null. addView then appends the root after
    // parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInventoryChildTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id pointing at the view that
    // failed. For example, if edt_search is missing after seven successful lookups, id is left at
    // R.id.edt_search.
    missingId: {
      id = R.id.btn_low_stock;
      AppTextView btnLowStock = ViewBindings.findChildViewById(rootView, id);
      if (btnLowStock == null) {
        break missingId;
      }

      id = R.id.btn_mutation;
      LinearLayout btnMutation = ViewBindings.findChildViewById(rootView, id);
      if (btnMutation == null) {
        break missingId;
      }

      id = R.id.chip_filter_category;
      Chip chipFilterCategory = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterCategory == null) {
        break missingId;
      }

      id = R.id.chip_filter_value;
      Chip chipFilterValue = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterValue == null) {
        break missingId;
      }

      id = R.id.chip_low_stock;
      Chip chipLowStock = ViewBindings.findChildViewById(rootView, id);
      if (chipLowStock == null) {
        break missingId;
      }

      id = R.id.chip_sort;
      Chip chipSort = ViewBindings.findChildViewById(rootView, id);
      if (chipSort == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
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

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_header_filter;
      HorizontalScrollView layoutHeaderFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderFilter == null) {
        break missingId;
      }

      id = R.id.recycler_invoice;
      RecyclerView recyclerInvoice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInvoice == null) {
        break missingId;
      }

      // swipe_refresh is the last required view, so passing this check means all thirteen were
      // found.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root cast happens only after every lookup. A root that is not a ConstraintLayout but
      // has all children present throws ClassCastException here instead of the missing-view error.
      return new FragmentInventoryChildTabBinding((ConstraintLayout) rootView, btnLowStock,
          btnMutation, chipFilterCategory, chipFilterValue, chipLowStock, chipSort, coordinatorLayout,
          edtSearch, fabAddItem, layoutHeader, layoutHeaderFilter, recyclerInvoice, swipeRefresh);
    }
    // An absent view is reported as a NullPointerException naming the resource, for example
    // "com.quatador.kakutor:id/swipe_refresh" when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, keeps bind's @NonNull result true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

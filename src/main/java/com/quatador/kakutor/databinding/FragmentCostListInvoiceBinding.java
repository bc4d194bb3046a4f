/*
 * Binds the views of the fragment_cost_list_invoice layout to typed fields. inflate builds the
 * view tree without attaching it, optionally adds it to a parent and hands the root to bind. bind
 * looks up each required child by id and, only when all are present, builds an instance whose
 * eight public final fields hold those views and whose getRoot returns the ConstraintLayout root.
 * A missing view ends the lookups and raises a NullPointerException naming its resource id, so no
 * partly filled binding is ever returned.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quatador.kakutor.R;

public final class FragmentCostListInvoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipFilterDate;

  @NonNull
  public final Chip chipFilterType;

  @NonNull
  public final Chip chipSort;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton fabAddInvoice;

  @NonNull
  public final LinearLayout layoutTabHeader;

  @NonNull
  public final RecyclerView recyclerInvoice;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentCostListInvoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipFilterDate, @NonNull Chip chipFilterType, @NonNull Chip chipSort,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton fabAddInvoice,
      @NonNull LinearLayout layoutTabHeader, @NonNull RecyclerView recyclerInvoice,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.chipFilterDate = chipFilterDate;
    this.chipFilterType = chipFilterType;
    this.chipSort = chipSort;
    this.coordinatorLayout = coordinatorLayout;
    this.fabAddInvoice = fabAddInvoice;
    this.layoutTabHeader = layoutTabHeader;
    this.recyclerInvoice = recyclerInvoice;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCostListInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root's layout_ attributes have no container to
    // be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCostListInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: with true, LayoutInflater returns parent rather than the
    // layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_cost_list_invoice, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCostListInvoiceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.chip_filter_date;
      // findChildViewById searches rootView's children and yields null when no child has this id;
      // a view of another class fails at this assignment with ClassCastException instead.
      Chip chipFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterDate == null) {
        break missingId;
      }

      id = R.id.chip_filter_type;
      Chip chipFilterType = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterType == null) {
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

      id = R.id.fab_add_invoice;
      FloatingActionButton fabAddInvoice = ViewBindings.findChildViewById(rootView, id);
      if (fabAddInvoice == null) {
        break missingId;
      }

      id = R.id.layout_tab_header;
      LinearLayout layoutTabHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabHeader == null) {
        break missingId;
      }

      id = R.id.recycler_invoice;
      RecyclerView recyclerInvoice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInvoice == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must itself be a ConstraintLayout
      // or this cast throws ClassCastException.
      return new FragmentCostListInvoiceBinding((ConstraintLayout) rootView, chipFilterDate,
          chipFilterType, chipSort, coordinatorLayout, fabAddInvoice, layoutTabHeader,
          recyclerInvoice, swipeRefresh);
    }
    // For example, if chip_filter_date and chip_filter_type are found but chip_sort is not, id
    // holds R.id.chip_sort, the message ends with id/chip_sort, and later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

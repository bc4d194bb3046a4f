/*
 * Binds the activity_list_invoice layout, which has a search field, four filter and sort chips, a
 * refreshable list, an add button, a delete button and a toolbar with its own binding, into one
 * object of typed, non-null fields. inflate creates the tree and defers to bind. bind runs
 * thirteen id lookups in a fixed order, casts the root for the one field that is the root itself,
 * and calls the constructor only when every lookup succeeded. Otherwise it throws with the name of
 * the first id not found, so callers never get a partly filled binding.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppEditText;

public final class ActivityListInvoiceBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is also the same object stored in coordinatorParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final ImageView btnDeleteInvoices;

  @NonNull
  public final Chip chipFilterDate;

  @NonNull
  public final Chip chipFilterKategori;

  @NonNull
  public final Chip chipFilterStatus;

  @NonNull
  public final Chip chipSort;

  /**
   * A CoordinatorLayout found by id among the root's descendants, a different view from
   * coordinatorParent.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * The root itself, cast in bind, because findChildViewById never returns the root.
   */
  @NonNull
  public final ConstraintLayout coordinatorParent;

  @NonNull
  public final AppEditText edtSearch;

  @NonNull
  public final FloatingActionButton fabAddInvoice;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final RecyclerView recyclerInvoice;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A nested binding rather than a View: its subtree's views are reached through
   * TemplateToolbarWithDropdownBinding's own fields.
   */
  @NonNull
  public final TemplateToolbarWithDropdownBinding toolbar;

  private ActivityListInvoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull ImageView btnDeleteInvoices,
      @NonNull Chip chipFilterDate, @NonNull Chip chipFilterKategori, @NonNull Chip chipFilterStatus,
      @NonNull Chip chipSort, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout coordinatorParent, @NonNull AppEditText edtSearch,
      @NonNull FloatingActionButton fabAddInvoice, @NonNull LinearLayout layoutSearch,
      @NonNull RecyclerView recyclerInvoice, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TemplateToolbarWithDropdownBinding toolbar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnDeleteInvoices = btnDeleteInvoices;
    this.chipFilterDate = chipFilterDate;
    this.chipFilterKategori = chipFilterKategori;
    this.chipFilterStatus = chipFilterStatus;
    this.chipSort = chipSort;
    this.coordinatorLayout = coordinatorLayout;
    this.coordinatorParent = coordinatorParent;
    this.edtSearch = edtSearch;
    this.fabAddInvoice = fabAddInvoice;
    this.layoutSearch = layoutSearch;
    this.recyclerInvoice = recyclerInvoice;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root without attaching it. Attaching happens on the
    // next line only when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_list_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListInvoiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id and is reported below.
    int id;
    // Only the first failure is reported. For example, if both chip_sort and edt_search are
    // missing, the loop breaks at chip_sort and the message names chip_sort alone.
    missingId: {
      id = R.id.action_bar;
      // findChildViewById is generic, so the cast happens at this assignment. A view that has this
      // id but a different class raises ClassCastException instead of the missing-view message.
      ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_delete_invoices;
      ImageView btnDeleteInvoices = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteInvoices == null) {
        break missingId;
      }

      id = R.id.chip_filter_date;
      Chip chipFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterDate == null) {
        break missingId;
      }

      id = R.id.chip_filter_kategori;
      Chip chipFilterKategori = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterKategori == null) {
        break missingId;
      }

      id = R.id.chip_filter_status;
      Chip chipFilterStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterStatus == null) {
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

      // This cast sits after seven lookups. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException only if all seven children were found. If one was missing, the
      // missing-view exception is thrown first.
      ConstraintLayout coordinatorParent = (ConstraintLayout) rootView;

      id = R.id.edt_search;
      AppEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fab_add_invoice;
      FloatingActionButton fabAddInvoice = ViewBindings.findChildViewById(rootView, id);
      if (fabAddInvoice == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar subtree is bound separately. This call runs only after the toolbar view itself
      // was found.
      TemplateToolbarWithDropdownBinding binding_toolbar = TemplateToolbarWithDropdownBinding.bind(toolbar);

      return new ActivityListInvoiceBinding((ConstraintLayout) rootView, actionBar,
          btnDeleteInvoices, chipFilterDate, chipFilterKategori, chipFilterStatus, chipSort,
          coordinatorLayout, coordinatorParent, edtSearch, fabAddInvoice, layoutSearch,
          recyclerInvoice, swipeRefresh, binding_toolbar);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns it
    // into package:type/entry form, for example ending in id/recycler_invoice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

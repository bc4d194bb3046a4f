/*
 * Gives typed access to the views of the fragment_nav_transaction_list layout: four add buttons,
 * five chips, a search field, the transaction RecyclerView, a swipe-refresh container, an
 * empty-state text and their containers. inflate builds the tree from that layout, and bind
 * resolves 16 children by id plus the root, which serves as both rootView and coordinator. A
 * missing child stops bind with a NullPointerException that names its id, so a binding exists only
 * when every view was found. After that, the object just keeps the references.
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

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class FragmentNavTransactionListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind stores the same view in coordinator.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAddDebtInvoice;

  @NonNull
  public final LinearLayout btnAddIncomeInvoice;

  @NonNull
  public final LinearLayout btnAddOutcomeInvoice;

  @NonNull
  public final LinearLayout btnAddReceivableInvoice;

  @NonNull
  public final Chip chipFilterCoa;

  @NonNull
  public final Chip chipFilterDate;

  @NonNull
  public final Chip chipFilterStatus;

  @NonNull
  public final Chip chipFilterType;

  @NonNull
  public final Chip chipSort;

  /**
   * Not looked up: bind assigns the root here, so this field and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final AppEditText edtSearch;

  @NonNull
  public final ExtendedFloatingActionButton fabNewInvoice;

  @NonNull
  public final LinearLayout layoutCreateInvoiceOptions;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final RecyclerView listTransaction;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppTextView tvEmpty;

  /**
   * Only bind reaches this constructor, after all lookups returned non-null, so no field can hold
   * null.
   */
  private FragmentNavTransactionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAddDebtInvoice, @NonNull LinearLayout btnAddIncomeInvoice,
      @NonNull LinearLayout btnAddOutcomeInvoice, @NonNull LinearLayout btnAddReceivableInvoice,
      @NonNull Chip chipFilterCoa, @NonNull Chip chipFilterDate, @NonNull Chip chipFilterStatus,
      @NonNull Chip chipFilterType, @NonNull Chip chipSort, @NonNull ConstraintLayout coordinator,
      @NonNull AppEditText edtSearch, @NonNull ExtendedFloatingActionButton fabNewInvoice,
      @NonNull LinearLayout layoutCreateInvoiceOptions, @NonNull LinearLayout layoutSearch,
      @NonNull RecyclerView listTransaction, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppTextView tvEmpty) {
    this.rootView = rootView;
    this.btnAddDebtInvoice = btnAddDebtInvoice;
    this.btnAddIncomeInvoice = btnAddIncomeInvoice;
    this.btnAddOutcomeInvoice = btnAddOutcomeInvoice;
    this.btnAddReceivableInvoice = btnAddReceivableInvoice;
    this.chipFilterCoa = chipFilterCoa;
    this.chipFilterDate = chipFilterDate;
    this.chipFilterStatus = chipFilterStatus;
    this.chipFilterType = chipFilterType;
    this.chipSort = chipSort;
    this.coordinator = coordinator;
    this.edtSearch = edtSearch;
    this.fabNewInvoice = fabNewInvoice;
    this.layoutCreateInvoiceOptions = layoutCreateInvoiceOptions;
    this.layoutSearch = layoutSearch;
    this.listTransaction = listTransaction;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Returns the stored root, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root stays unparented, and its top-level layout_
   * attributes are not applied as layout parameters.
   */
  @NonNull
  public static FragmentNavTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; parent, if given, only shapes the root's layout parameters.
   * Attaching happens afterwards through addView, which throws NullPointerException if
   * attachToParent is true and parent is null.
   */
  @NonNull
  public static FragmentNavTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nav_transaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNavTransactionListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the first absent view. Checks follow
    // field-name order and stop there. Example: without list_transaction, 13 lookups pass, the
    // 14th breaks, and swipe_refresh and tv_empty go unchecked.
    missingId: {
      id = R.id.btn_add_debt_invoice;
      LinearLayout btnAddDebtInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDebtInvoice == null) {
        break missingId;
      }

      id = R.id.btn_add_income_invoice;
      LinearLayout btnAddIncomeInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddIncomeInvoice == null) {
        break missingId;
      }

      id = R.id.btn_add_outcome_invoice;
      LinearLayout btnAddOutcomeInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOutcomeInvoice == null) {
        break missingId;
      }

      id = R.id.btn_add_receivable_invoice;
      LinearLayout btnAddReceivableInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddReceivableInvoice == null) {
        break missingId;
      }

      id = R.id.chip_filter_coa;
      Chip chipFilterCoa = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterCoa == null) {
        break missingId;
      }

      id = R.id.chip_filter_date;
      Chip chipFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterDate == null) {
        break missingId;
      }

      id = R.id.chip_filter_status;
      Chip chipFilterStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterStatus == null) {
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

      // The root stands in for coordinator. If the root is another type, the cast fails with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.edt_search;
      AppEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fab_new_invoice;
      ExtendedFloatingActionButton fabNewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (fabNewInvoice == null) {
        break missingId;
      }

      id = R.id.layout_create_invoice_options;
      LinearLayout layoutCreateInvoiceOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateInvoiceOptions == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.list_transaction;
      RecyclerView listTransaction = ViewBindings.findChildViewById(rootView, id);
      if (listTransaction == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only once all 16 lookups succeeded; the root is passed as both rootView and
      // coordinator.
      return new FragmentNavTransactionListBinding((ConstraintLayout) rootView, btnAddDebtInvoice,
          btnAddIncomeInvoice, btnAddOutcomeInvoice, btnAddReceivableInvoice, chipFilterCoa,
          chipFilterDate, chipFilterStatus, chipFilterType, chipSort, coordinator, edtSearch,
          fabNewInvoice, layoutCreateInvoiceOptions, layoutSearch, listTransaction, swipeRefresh,
          tvEmpty);
    }
    // Reached only through a break; converts the failing id to its package:type/entry name for the
    // message, for example ending in id/list_transaction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

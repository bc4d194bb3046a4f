/*
 * Wraps the invoice fragment layout, rooted in a CoordinatorLayout, in a holder that gives typed
 * access to five included sub-layouts, each through its own template binding. Callers either use
 * inflate, which builds the layout and then delegates to bind, or call bind on a view they already
 * have. bind finds each include by id in a fixed order and wraps it with that template's bind.
 * Only when all five are found does it build the holder; otherwise it throws, naming the first
 * missing id. The root is exposed twice, by getRoot and as coordinator.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;

public final class FragmentEasyInvoiceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here and as coordinator, so both refer to one
   * view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Each template field holds the binding of an included sub-layout, set once by bind and never
   * null after construction.
   */
  @NonNull
  public final TemplateEasyOtherInformationTransactionBinding ezOtherInformationTransaction;

  @NonNull
  public final TemplateEasyOtherTransactionBinding ezOtherTransaction;

  @NonNull
  public final TemplateEasyRepeatTransactionBinding ezRepeatTransaction;

  @NonNull
  public final TemplateEasyTransactionSummaryBinding ezSummaryTransaction;

  @NonNull
  public final TemplateEasyTransactionDetailBinding ezTransactionInvoice;

  /**
   * Private, so instances come only from bind after every required view was found; it stores the
   * references without further checks.
   */
  private FragmentEasyInvoiceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator,
      @NonNull TemplateEasyOtherInformationTransactionBinding ezOtherInformationTransaction,
      @NonNull TemplateEasyOtherTransactionBinding ezOtherTransaction,
      @NonNull TemplateEasyRepeatTransactionBinding ezRepeatTransaction,
      @NonNull TemplateEasyTransactionSummaryBinding ezSummaryTransaction,
      @NonNull TemplateEasyTransactionDetailBinding ezTransactionInvoice) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.ezOtherInformationTransaction = ezOtherInformationTransaction;
    this.ezOtherTransaction = ezOtherTransaction;
    this.ezRepeatTransaction = ezRepeatTransaction;
    this.ezSummaryTransaction = ezSummaryTransaction;
    this.ezTransactionInvoice = ezTransactionInvoice;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEasyInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEasyInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root instead of parent, while a non-null
    // parent still supplies layout params; attaching is done by hand just below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_easy_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEasyInvoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup: a root that is not a CoordinatorLayout throws ClassCastException
      // ahead of any missing-view report.
      CoordinatorLayout view = (CoordinatorLayout) rootView;

      id = R.id.ez_other_information_transaction;
      View ezOtherInformationTransaction = ViewBindings.findChildViewById(rootView, id);
      if (ezOtherInformationTransaction == null) {
        break missingId;
      }
      // Any exception from the template's bind surfaces here, before the later ids are checked.
      TemplateEasyOtherInformationTransactionBinding binding_ezOtherInformationTransaction = TemplateEasyOtherInformationTransactionBinding.bind(ezOtherInformationTransaction);

      id = R.id.ez_other_transaction;
      View ezOtherTransaction = ViewBindings.findChildViewById(rootView, id);
      if (ezOtherTransaction == null) {
        break missingId;
      }
      TemplateEasyOtherTransactionBinding binding_ezOtherTransaction = TemplateEasyOtherTransactionBinding.bind(ezOtherTransaction);

      id = R.id.ez_repeat_transaction;
      View ezRepeatTransaction = ViewBindings.findChildViewById(rootView, id);
      if (ezRepeatTransaction == null) {
        break missingId;
      }
      TemplateEasyRepeatTransactionBinding binding_ezRepeatTransaction = TemplateEasyRepeatTransactionBinding.bind(ezRepeatTransaction);

      id = R.id.ez_summary_transaction;
      View ezSummaryTransaction = ViewBindings.findChildViewById(rootView, id);
      if (ezSummaryTransaction == null) {
        break missingId;
      }
      TemplateEasyTransactionSummaryBinding binding_ezSummaryTransaction = TemplateEasyTransactionSummaryBinding.bind(ezSummaryTransaction);

      id = R.id.ez_transaction_invoice;
      View ezTransactionInvoice = ViewBindings.findChildViewById(rootView, id);
      if (ezTransactionInvoice == null) {
        break missingId;
      }
      TemplateEasyTransactionDetailBinding binding_ezTransactionInvoice = TemplateEasyTransactionDetailBinding.bind(ezTransactionInvoice);

      // Reached only when all five lookups succeed; the root is passed both as rootView and as
      // coordinator.
      return new FragmentEasyInvoiceBinding((CoordinatorLayout) rootView, view,
          binding_ezOtherInformationTransaction, binding_ezOtherTransaction,
          binding_ezRepeatTransaction, binding_ezSummaryTransaction,
          binding_ezTransactionInvoice);
    }
    // Gives a name such as "com.quatador.kakutor:id/ez_repeat_transaction": the first id in lookup
    // order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of the activity_add_cash_bank_list layout in one object whose fields hold
 * the bank and cash RecyclerViews, their two add buttons, a SwipeRefreshLayout and a nested
 * toolbar binding. Callers either inflate the layout, which ends by calling bind, or pass an
 * existing tree to bind directly. bind looks up each required child by ID and calls the private
 * constructor only after all of them are found, so a returned instance never has an empty field.
 * The first child that cannot be found stops the lookup and raises a NullPointerException that
 * names its ID.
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

public final class ActivityAddCashBankListBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. bind also stores this same object in
   * coordinatorLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAddBank;

  @NonNull
  public final LinearLayout btnAddCash;

  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final RecyclerView rcBank;

  @NonNull
  public final RecyclerView rcCash;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TemplateToolbarDialogV2Binding toolbar;

  private ActivityAddCashBankListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAddBank, @NonNull LinearLayout btnAddCash,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull RecyclerView rcBank,
      @NonNull RecyclerView rcCash, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TemplateToolbarDialogV2Binding toolbar) {
    this.rootView = rootView;
    this.btnAddBank = btnAddBank;
    this.btnAddCash = btnAddCash;
    this.coordinatorLayout = coordinatorLayout;
    this.rcBank = rcBank;
    this.rcCash = rcCash;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCashBankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCashBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the new root itself rather than the
    // parent. The parent, if given, only supplies layout params, and attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.activity_add_cash_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCashBankListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the resource ID in id before its lookup, so breaking out of this labeled
    // block leaves id naming the view that was not found. Lookups run in field order and stop at
    // the first miss.
    missingId: {
      id = R.id.btn_add_bank;
      LinearLayout btnAddBank = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBank == null) {
        break missingId;
      }

      id = R.id.btn_add_cash;
      LinearLayout btnAddCash = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCash == null) {
        break missingId;
      }

      // No lookup is made for this field because it is the root itself. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.rc_bank;
      RecyclerView rcBank = ViewBindings.findChildViewById(rootView, id);
      if (rcBank == null) {
        break missingId;
      }

      id = R.id.rc_cash;
      RecyclerView rcCash = ViewBindings.findChildViewById(rootView, id);
      if (rcCash == null) {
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
      // The toolbar child is kept as its own binding rather than as a plain View. Its bind runs
      // here, before the constructor, so any failure it raises also prevents this object from
      // being built.
      TemplateToolbarDialogV2Binding binding_toolbar = TemplateToolbarDialogV2Binding.bind(toolbar);

      return new ActivityAddCashBankListBinding((ConstraintLayout) rootView, btnAddBank, btnAddCash,
          coordinatorLayout, rcBank, rcCash, swipeRefresh, binding_toolbar);
    }
    // For example, a missing rc_cash gives "Missing required view with ID:
    // com.quatador.kakutor:id/rc_cash".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

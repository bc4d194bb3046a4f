/*
 * Maps the warehouse-mutation layout onto typed, final fields: two AppTextViews for the from and
 * to warehouses with their labels, an exchange image, a selection-count text, a RecyclerView, a
 * submit button, a LinearLayout and a toolbar binding. inflate creates the layout and hands its
 * root to bind, which finds each child in alphabetical field order and constructs the object only
 * when all are present. The first missing child ends binding with a NullPointerException whose
 * message carries that child's resource name. No listener, adapter or text is set here.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityInventoryWarehouseMutationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain ImageView; this class attaches no click handling to it.
   */
  @NonNull
  public final ImageView btnExchange;

  @NonNull
  public final AppButton btnSubmit;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final AppTextView dpdFromWarehouse;

  @NonNull
  public final AppTextView dpdToWarehouse;

  @NonNull
  public final AppTextView labelWarehouseFrom;

  @NonNull
  public final AppTextView labelWarehouseTo;

  /**
   * Bound without an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final AppTextView textSelectionCount;

  @NonNull
  public final TemplateToolbarBinding toolbar;

  /**
   * Required like every other field: bind fails if useless_view_1 is absent from the layout.
   */
  @NonNull
  public final LinearLayout uselessView1;

  private ActivityInventoryWarehouseMutationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnExchange, @NonNull AppButton btnSubmit,
      @NonNull ConstraintLayout coordinator, @NonNull AppTextView dpdFromWarehouse,
      @NonNull AppTextView dpdToWarehouse, @NonNull AppTextView labelWarehouseFrom,
      @NonNull AppTextView labelWarehouseTo, @NonNull RecyclerView recyclerList,
      @NonNull AppTextView textSelectionCount, @NonNull TemplateToolbarBinding toolbar,
      @NonNull LinearLayout uselessView1) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.btnSubmit = btnSubmit;
    this.coordinator = coordinator;
    this.dpdFromWarehouse = dpdFromWarehouse;
    this.dpdToWarehouse = dpdToWarehouse;
    this.labelWarehouseFrom = labelWarehouseFrom;
    this.labelWarehouseTo = labelWarehouseTo;
    this.recyclerList = recyclerList;
    this.textSelectionCount = textSelectionCount;
    this.toolbar = toolbar;
    this.uselessView1 = uselessView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryWarehouseMutationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false leave the root detached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryWarehouseMutationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, since attaching is done here by
    // hand.
    View root = inflater.inflate(R.layout.activity_inventory_warehouse_mutation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryWarehouseMutationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_exchange;
      // Looked up before btn_submit because lookups follow field-name order, so if both are
      // missing the error names btn_exchange.
      ImageView btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root of the layout is not a ConstraintLayout.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.dpd_from_warehouse;
      AppTextView dpdFromWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (dpdFromWarehouse == null) {
        break missingId;
      }

      id = R.id.dpd_to_warehouse;
      AppTextView dpdToWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (dpdToWarehouse == null) {
        break missingId;
      }

      id = R.id.label_warehouse_from;
      AppTextView labelWarehouseFrom = ViewBindings.findChildViewById(rootView, id);
      if (labelWarehouseFrom == null) {
        break missingId;
      }

      id = R.id.label_warehouse_to;
      AppTextView labelWarehouseTo = ViewBindings.findChildViewById(rootView, id);
      if (labelWarehouseTo == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.text_selection_count;
      AppTextView textSelectionCount = ViewBindings.findChildViewById(rootView, id);
      if (textSelectionCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before useless_view_1 is checked, so a missing useless_view_1 discards this toolbar
      // binding and is reported instead.
      TemplateToolbarBinding binding_toolbar = TemplateToolbarBinding.bind(toolbar);

      id = R.id.useless_view_1;
      LinearLayout uselessView1 = ViewBindings.findChildViewById(rootView, id);
      if (uselessView1 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every field passed here is non-null.
      return new ActivityInventoryWarehouseMutationBinding((ConstraintLayout) rootView, btnExchange,
          btnSubmit, coordinator, dpdFromWarehouse, dpdToWarehouse, labelWarehouseFrom,
          labelWarehouseTo, recyclerList, textSelectionCount, binding_toolbar, uselessView1);
    }
    // For example, with dpd_to_warehouse absent, id holds R.id.dpd_to_warehouse and the message
    // ends with its name in package:id/dpd_to_warehouse form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

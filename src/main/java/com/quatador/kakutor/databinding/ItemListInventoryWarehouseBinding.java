/*
 * Holds typed references to the two text views of an inventory warehouse row and to its
 * LinearLayout root. inflate builds the view tree from the layout resource and hands it to bind.
 * bind casts the root, looks up both children by ID in order, and returns an instance, or it
 * throws naming the first ID that is missing.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListInventoryWarehouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set by bind to the root itself, so it and getRoot return the same view.
   */
  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final AppTextView warehouseName;

  @NonNull
  public final AppTextView warehouseNumber;

  private ItemListInventoryWarehouseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerView, @NonNull AppTextView warehouseName,
      @NonNull AppTextView warehouseNumber) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.warehouseName = warehouseName;
    this.warehouseNumber = warehouseNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListInventoryWarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListInventoryWarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only affects layout parameters; the check below
    // does any attaching, which keeps the row as the binding's root.
    View root = inflater.inflate(R.layout.item_list_inventory_warehouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListInventoryWarehouseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A break leaves for the throw below with id set to the failed lookup; the return runs only
    // when both children are found.
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // first.
      LinearLayout containerView = (LinearLayout) rootView;

      id = R.id.warehouse_name;
      AppTextView warehouseName = ViewBindings.findChildViewById(rootView, id);
      if (warehouseName == null) {
        break missingId;
      }

      id = R.id.warehouse_number;
      AppTextView warehouseNumber = ViewBindings.findChildViewById(rootView, id);
      if (warehouseNumber == null) {
        break missingId;
      }

      return new ItemListInventoryWarehouseBinding((LinearLayout) rootView, containerView,
          warehouseName, warehouseNumber);
    }
    // Example: if warehouse_name is present but warehouse_number is not, id is
    // R.id.warehouse_number and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

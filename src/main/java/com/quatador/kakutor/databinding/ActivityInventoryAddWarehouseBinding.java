/*
 * Maps the views of the add-warehouse layout onto typed, final fields: a submit button, four edit
 * fields, three labels and a toolbar binding. The inflate overloads create the layout and pass its
 * root to bind, which checks each child in the alphabetical order of its field name and builds the
 * object only after all are found. The toolbar view is turned into a nested binding partway
 * through that sequence, before the three warehouse fields are checked. A missing child ends
 * binding with a NullPointerException naming it.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityInventoryAddWarehouseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  /**
   * Points at the root itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final AppEditText description;

  @NonNull
  public final AppTextView labelAddress;

  @NonNull
  public final AppTextView labelWarehouseName;

  @NonNull
  public final AppTextView labelWarehouseNumber;

  /**
   * A nested binding, so the toolbar's inner views are read through it rather than through this
   * class.
   */
  @NonNull
  public final TemplateDialogToolbarWithDeleteBinding toolbar;

  @NonNull
  public final AppEditText warehouseAddress;

  @NonNull
  public final AppEditText warehouseName;

  @NonNull
  public final AppEditText warehouseNumber;

  private ActivityInventoryAddWarehouseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnSubmit, @NonNull ConstraintLayout coordinator,
      @NonNull AppEditText description, @NonNull AppTextView labelAddress,
      @NonNull AppTextView labelWarehouseName, @NonNull AppTextView labelWarehouseNumber,
      @NonNull TemplateDialogToolbarWithDeleteBinding toolbar,
      @NonNull AppEditText warehouseAddress, @NonNull AppEditText warehouseName,
      @NonNull AppEditText warehouseNumber) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.coordinator = coordinator;
    this.description = description;
    this.labelAddress = labelAddress;
    this.labelWarehouseName = labelWarehouseName;
    this.labelWarehouseNumber = labelWarehouseNumber;
    this.toolbar = toolbar;
    this.warehouseAddress = warehouseAddress;
    this.warehouseName = warehouseName;
    this.warehouseNumber = warehouseNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryAddWarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller is then responsible for placing getRoot
    // in a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryAddWarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps attaching under this method's control while the parent still supplies
    // layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_inventory_add_warehouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryAddWarehouseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Casts the root rather than searching for it, so a root that is not a ConstraintLayout
      // fails with ClassCastException.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.description;
      AppEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.label_address;
      AppTextView labelAddress = ViewBindings.findChildViewById(rootView, id);
      if (labelAddress == null) {
        break missingId;
      }

      id = R.id.label_warehouse_name;
      AppTextView labelWarehouseName = ViewBindings.findChildViewById(rootView, id);
      if (labelWarehouseName == null) {
        break missingId;
      }

      id = R.id.label_warehouse_number;
      AppTextView labelWarehouseNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelWarehouseNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the warehouse field lookups, so a later missing field discards this toolbar
      // binding and the error names that field instead.
      TemplateDialogToolbarWithDeleteBinding binding_toolbar = TemplateDialogToolbarWithDeleteBinding.bind(toolbar);

      id = R.id.warehouse_address;
      AppEditText warehouseAddress = ViewBindings.findChildViewById(rootView, id);
      if (warehouseAddress == null) {
        break missingId;
      }

      id = R.id.warehouse_name;
      AppEditText warehouseName = ViewBindings.findChildViewById(rootView, id);
      if (warehouseName == null) {
        break missingId;
      }

      id = R.id.warehouse_number;
      AppEditText warehouseNumber = ViewBindings.findChildViewById(rootView, id);
      if (warehouseNumber == null) {
        break missingId;
      }

      return new ActivityInventoryAddWarehouseBinding((ConstraintLayout) rootView, btnSubmit,
          coordinator, description, labelAddress, labelWarehouseName, labelWarehouseNumber,
          binding_toolbar, warehouseAddress, warehouseName, warehouseNumber);
    }
    // Example: if every view up to toolbar is found but warehouse_address is absent, id holds
    // R.id.warehouse_address and its resource name, of the form package:id/warehouse_address, goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the views of the add-goods-stock layout onto typed, final fields so callers reach each
 * widget without their own lookups. Both inflate overloads inflate the layout and hand its root to
 * bind, and bind can also be called on a root the caller already holds. bind looks up each
 * required child in a fixed order, wraps the toolbar in its own binding, and only then calls the
 * private constructor, so a returned object never has a null field. The first required view found
 * missing stops binding with an exception naming its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityInventoryAddGoodsStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  /**
   * Refers to the same ConstraintLayout object as the root that getRoot returns, not to a child
   * found by id.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final AppTextView dpdItem;

  @NonNull
  public final ImageView iconDropdown;

  @NonNull
  public final AppTextView labelItem;

  @NonNull
  public final AppTextView labelStock;

  @NonNull
  public final LinearLayout layoutMinStock;

  @NonNull
  public final AppEditText minimumStock;

  @NonNull
  public final AppEditText stockValue;

  /**
   * Holds the toolbar's own binding rather than the toolbar view, so its inner views are reached
   * through this field.
   */
  @NonNull
  public final TemplateDialogToolbarWithDeleteBinding toolbar;

  private ActivityInventoryAddGoodsStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnSubmit, @NonNull ConstraintLayout coordinator,
      @NonNull AppTextView dpdItem, @NonNull ImageView iconDropdown,
      @NonNull AppTextView labelItem, @NonNull AppTextView labelStock,
      @NonNull LinearLayout layoutMinStock, @NonNull AppEditText minimumStock,
      @NonNull AppEditText stockValue, @NonNull TemplateDialogToolbarWithDeleteBinding toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.coordinator = coordinator;
    this.dpdItem = dpdItem;
    this.iconDropdown = iconDropdown;
    this.labelItem = labelItem;
    this.labelStock = labelStock;
    this.layoutMinStock = layoutMinStock;
    this.minimumStock = minimumStock;
    this.stockValue = stockValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryAddGoodsStockBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without layout params generated from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryAddGoodsStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params while false defers attaching; a true
    // attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.activity_inventory_add_goods_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryAddGoodsStockBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // The result is cast to the declared type, so a view with this id but another class throws
      // ClassCastException.
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.dpd_item;
      AppTextView dpdItem = ViewBindings.findChildViewById(rootView, id);
      if (dpdItem == null) {
        break missingId;
      }

      id = R.id.icon_dropdown;
      ImageView iconDropdown = ViewBindings.findChildViewById(rootView, id);
      if (iconDropdown == null) {
        break missingId;
      }

      id = R.id.label_item;
      AppTextView labelItem = ViewBindings.findChildViewById(rootView, id);
      if (labelItem == null) {
        break missingId;
      }

      id = R.id.label_stock;
      AppTextView labelStock = ViewBindings.findChildViewById(rootView, id);
      if (labelStock == null) {
        break missingId;
      }

      id = R.id.layout_min_stock;
      LinearLayout layoutMinStock = ViewBindings.findChildViewById(rootView, id);
      if (layoutMinStock == null) {
        break missingId;
      }

      id = R.id.minimum_stock;
      AppEditText minimumStock = ViewBindings.findChildViewById(rootView, id);
      if (minimumStock == null) {
        break missingId;
      }

      id = R.id.stock_value;
      AppEditText stockValue = ViewBindings.findChildViewById(rootView, id);
      if (stockValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TemplateDialogToolbarWithDeleteBinding binding_toolbar = TemplateDialogToolbarWithDeleteBinding.bind(toolbar);

      return new ActivityInventoryAddGoodsStockBinding((ConstraintLayout) rootView, btnSubmit,
          coordinator, dpdItem, iconDropdown, labelItem, labelStock, layoutMinStock, minimumStock,
          stockValue, binding_toolbar);
    }
    // Since lookups run in a fixed order, the first absent id is reported: with btn_submit present
    // and dpd_item absent, id still holds R.id.dpd_item and getResourceName returns a name of the
    // form package:id/dpd_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

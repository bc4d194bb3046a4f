/*
 * Holds typed references to the views of one inventory stock row whose root is a RelativeLayout.
 * Either inflate method builds the view tree from the layout resource and hands it to bind, or a
 * caller passes an already inflated root straight to bind. bind finds each required child by ID in
 * a fixed order, then either returns a complete instance or throws an exception naming the first
 * ID it could not find. The private constructor sets each reference once, and all of them are
 * final.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListInventoryInputGoodsStockBinding implements ViewBinding {
  /**
   * Root of the row; getRoot returns it, and containerView refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnEdit;

  /**
   * Not a separate child: bind fills it with the root view itself, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout containerView;

  @NonNull
  public final AppTextView itemName;

  @NonNull
  public final AppTextView labelStock;

  @NonNull
  public final LinearLayout layoutMinStock;

  @NonNull
  public final AppTextView stockLeft;

  @NonNull
  public final AppTextView stockMinimum;

  @NonNull
  public final LinearLayout uselessView1;

  private ItemListInventoryInputGoodsStockBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnEdit, @NonNull RelativeLayout containerView,
      @NonNull AppTextView itemName, @NonNull AppTextView labelStock,
      @NonNull LinearLayout layoutMinStock, @NonNull AppTextView stockLeft,
      @NonNull AppTextView stockMinimum, @NonNull LinearLayout uselessView1) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.containerView = containerView;
    this.itemName = itemName;
    this.labelStock = labelStock;
    this.layoutMinStock = layoutMinStock;
    this.stockLeft = stockLeft;
    this.stockMinimum = stockMinimum;
    this.uselessView1 = uselessView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListInventoryInputGoodsStockBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListInventoryInputGoodsStockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always false, so the parent can shape the root's
    // layout parameters while attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_list_inventory_input_goods_stock, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the row itself to parent, so the binding's root is still
      // the row and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListInventoryInputGoodsStockBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each break jumps past the return to the throw below, with id still holding the ID whose
    // lookup just failed; if every lookup succeeds, the return leaves before the throw.
    missingId: {
      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and it runs only
      // after btn_edit has been found.
      RelativeLayout containerView = (RelativeLayout) rootView;

      id = R.id.item_name;
      AppTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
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

      id = R.id.stock_left;
      AppTextView stockLeft = ViewBindings.findChildViewById(rootView, id);
      if (stockLeft == null) {
        break missingId;
      }

      id = R.id.stock_minimum;
      AppTextView stockMinimum = ViewBindings.findChildViewById(rootView, id);
      if (stockMinimum == null) {
        break missingId;
      }

      id = R.id.useless_view_1;
      LinearLayout uselessView1 = ViewBindings.findChildViewById(rootView, id);
      if (uselessView1 == null) {
        break missingId;
      }

      return new ItemListInventoryInputGoodsStockBinding((RelativeLayout) rootView, btnEdit,
          containerView, itemName, labelStock, layoutMinStock, stockLeft, stockMinimum,
          uselessView1);
    }
    // Example: if btn_edit is found but item_name is not, id equals R.id.item_name here and the
    // message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

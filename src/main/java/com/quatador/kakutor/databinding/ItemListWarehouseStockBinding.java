/*
 * Gives typed access to the views of the item_list_warehouse_stock layout, whose root is a
 * ConstraintLayout. Both inflate overloads build that layout and pass its root to bind. bind looks
 * up seven children by id, takes the root itself as containerView, and constructs the binding only
 * when every lookup has found a view. The first id not found ends the binding with a
 * NullPointerException that names it.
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
import com.quatador.kakutor.component.AppTextView;

public final class ItemListWarehouseStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnUpdateStock;

  @NonNull
  public final AppTextView category;

  /**
   * Not found by id. It is the root cast to ConstraintLayout, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final AppTextView productCode;

  @NonNull
  public final AppTextView productName;

  @NonNull
  public final AppTextView stockLeft;

  /**
   * Required like every other child. bind fails if either of these two LinearLayouts is absent
   * from the layout.
   */
  @NonNull
  public final LinearLayout uselessView1;

  @NonNull
  public final LinearLayout uselessView2;

  /**
   * Only stores references that bind has already checked for null.
   */
  private ItemListWarehouseStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnUpdateStock, @NonNull AppTextView category,
      @NonNull ConstraintLayout containerView, @NonNull AppTextView productCode,
      @NonNull AppTextView productName, @NonNull AppTextView stockLeft,
      @NonNull LinearLayout uselessView1, @NonNull LinearLayout uselessView2) {
    this.rootView = rootView;
    this.btnUpdateStock = btnUpdateStock;
    this.category = category;
    this.containerView = containerView;
    this.productCode = productCode;
    this.productName = productName;
    this.stockLeft = stockLeft;
    this.uselessView1 = uselessView1;
    this.uselessView2 = uselessView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListWarehouseStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListWarehouseStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point. Attaching is done below, and it needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_warehouse_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListWarehouseStockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.btn_update_stock;
      ImageView btnUpdateStock = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateStock == null) {
        break missingId;
      }

      id = R.id.category;
      AppTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      // The root is cast only after btnUpdateStock and category are found. With a wrong root
      // class, a missing one of those two is reported first; otherwise this cast throws
      // ClassCastException before the remaining lookups run.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.product_code;
      AppTextView productCode = ViewBindings.findChildViewById(rootView, id);
      if (productCode == null) {
        break missingId;
      }

      id = R.id.product_name;
      AppTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.stock_left;
      AppTextView stockLeft = ViewBindings.findChildViewById(rootView, id);
      if (stockLeft == null) {
        break missingId;
      }

      id = R.id.useless_view_1;
      LinearLayout uselessView1 = ViewBindings.findChildViewById(rootView, id);
      if (uselessView1 == null) {
        break missingId;
      }

      id = R.id.useless_view_2;
      LinearLayout uselessView2 = ViewBindings.findChildViewById(rootView, id);
      if (uselessView2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root appears twice, once for getRoot
      // and once as containerView.
      return new ItemListWarehouseStockBinding((ConstraintLayout) rootView, btnUpdateStock, category,
          containerView, productCode, productName, stockLeft, uselessView1, uselessView2);
    }
    // id is the last lookup tried, which is the one that came back null. Its resource name, for
    // example "com.quatador.kakutor:id/category", goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the item_list_goods_stock layout, a LinearLayout row with an
 * update-stock image and text views for stock left and warehouse name. inflate builds the tree and
 * passes it to bind, which also works on a root inflated elsewhere. bind finds three children in
 * order and throws at the first missing one.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListGoodsStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnUpdateStock;

  /**
   * The same object as rootView, taken from the root without a search.
   */
  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final AppTextView stockLeft;

  @NonNull
  public final AppTextView warehouseName;

  private ItemListGoodsStockBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnUpdateStock, @NonNull LinearLayout containerView,
      @NonNull AppTextView stockLeft, @NonNull AppTextView warehouseName) {
    this.rootView = rootView;
    this.btnUpdateStock = btnUpdateStock;
    this.containerView = containerView;
    this.stockLeft = stockLeft;
    this.warehouseName = warehouseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListGoodsStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListGoodsStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the root rather than the parent, and bind
    // always receives the row itself. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_list_goods_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListGoodsStockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_update_stock;
      // btn_update_stock is typed ImageView; a view of another type under that id throws
      // ClassCastException at this assignment.
      ImageView btnUpdateStock = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateStock == null) {
        break missingId;
      }

      // The cast follows the btn_update_stock lookup, so a root that is not a ViewGroup fails as a
      // missing view, not as a ClassCastException.
      LinearLayout containerView = (LinearLayout) rootView;

      id = R.id.stock_left;
      AppTextView stockLeft = ViewBindings.findChildViewById(rootView, id);
      if (stockLeft == null) {
        break missingId;
      }

      id = R.id.warehouse_name;
      AppTextView warehouseName = ViewBindings.findChildViewById(rootView, id);
      if (warehouseName == null) {
        break missingId;
      }

      return new ItemListGoodsStockBinding((LinearLayout) rootView, btnUpdateStock, containerView,
          stockLeft, warehouseName);
    }
    // The message uses the resource name, e.g. "com.quatador.kakutor:id/warehouse_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

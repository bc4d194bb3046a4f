/*
 * Gives typed access to the views of one row layout that has an action image, a discount section
 * and price texts. inflate builds the layout and ends in bind; bind can also be called on an
 * existing view. bind requires each child to be present and builds the instance only after the
 * last lookup succeeds. A miss raises NullPointerException naming the resource id, so a returned
 * binding has no null fields.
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

public final class ItemListInvoiceServiceCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final LinearLayout layoutDiscount;

  @NonNull
  public final AppTextView tvDiscount;

  @NonNull
  public final AppTextView tvProductCode;

  @NonNull
  public final AppTextView tvProductName;

  @NonNull
  public final AppTextView tvQuantity;

  @NonNull
  public final AppTextView tvTotal;

  @NonNull
  public final AppTextView tvUnit;

  @NonNull
  public final AppTextView tvUnitPrice;

  /**
   * Private; callers reach it only through bind once every argument has been checked.
   */
  private ItemListInvoiceServiceCartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAction, @NonNull LinearLayout containerView,
      @NonNull LinearLayout layoutDiscount, @NonNull AppTextView tvDiscount,
      @NonNull AppTextView tvProductCode, @NonNull AppTextView tvProductName,
      @NonNull AppTextView tvQuantity, @NonNull AppTextView tvTotal, @NonNull AppTextView tvUnit,
      @NonNull AppTextView tvUnitPrice) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.containerView = containerView;
    this.layoutDiscount = layoutDiscount;
    this.tvDiscount = tvDiscount;
    this.tvProductCode = tvProductCode;
    this.tvProductName = tvProductName;
    this.tvQuantity = tvQuantity;
    this.tvTotal = tvTotal;
    this.tvUnit = tvUnit;
    this.tvUnitPrice = tvUnitPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListInvoiceServiceCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the row is built without parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListInvoiceServiceCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only helps build layout params because attachToRoot is false. That way inflate
    // returns the row itself, which bind needs as its root.
    View root = inflater.inflate(R.layout.item_list_invoice_service_cart, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException in addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListInvoiceServiceCartBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Nine lookups run in order, and the first that returns null breaks out with id still holding
    // that view's id. Success returns from inside the block, so the lines after it run only on a
    // miss.
    missingId: {
      id = R.id.btn_action;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // containerView is the root cast to LinearLayout rather than a child found by id; a root of
      // another type throws ClassCastException.
      LinearLayout containerView = (LinearLayout) rootView;

      id = R.id.layout_discount;
      LinearLayout layoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      AppTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_product_code;
      AppTextView tvProductCode = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCode == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      AppTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      AppTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      AppTextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      // Every argument here has passed its null check, and containerView is the same object as the
      // root.
      return new ItemListInvoiceServiceCartBinding((LinearLayout) rootView, btnAction, containerView,
          layoutDiscount, tvDiscount, tvProductCode, tvProductName, tvQuantity, tvTotal, tvUnit,
          tvUnitPrice);
    }
    // Resolves the failing id to its package:type/entry name, so a miss on R.id.tv_quantity
    // reports a name ending in id/tv_quantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of one row layout so callers can show item values and toggle
 * whole sections without searching the tree again. inflate creates the layout, optionally attaches
 * it to a parent, and always ends in bind. bind resolves each required child by id in a fixed
 * order and builds the instance only when all of them exist. Otherwise it throws
 * NullPointerException carrying the resource name of the first missing id.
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

public final class ItemListInvoiceProductCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final LinearLayout layoutDiscount;

  @NonNull
  public final LinearLayout layoutTotalWithDiscount;

  @NonNull
  public final LinearLayout layoutUnitPrice;

  @NonNull
  public final AppTextView tvDiscount;

  @NonNull
  public final AppTextView tvProductCode;

  @NonNull
  public final AppTextView tvProductName;

  @NonNull
  public final AppTextView tvQuantity;

  @NonNull
  public final AppTextView tvTotalPrice;

  @NonNull
  public final AppTextView tvUnit;

  @NonNull
  public final AppTextView tvUnitPrice;

  @NonNull
  public final AppTextView tvWarehouse;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ItemListInvoiceProductCartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAction, @NonNull LinearLayout containerView,
      @NonNull LinearLayout layoutDiscount, @NonNull LinearLayout layoutTotalWithDiscount,
      @NonNull LinearLayout layoutUnitPrice, @NonNull AppTextView tvDiscount,
      @NonNull AppTextView tvProductCode, @NonNull AppTextView tvProductName,
      @NonNull AppTextView tvQuantity, @NonNull AppTextView tvTotalPrice,
      @NonNull AppTextView tvUnit, @NonNull AppTextView tvUnitPrice,
      @NonNull AppTextView tvWarehouse) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.containerView = containerView;
    this.layoutDiscount = layoutDiscount;
    this.layoutTotalWithDiscount = layoutTotalWithDiscount;
    this.layoutUnitPrice = layoutUnitPrice;
    this.tvDiscount = tvDiscount;
    this.tvProductCode = tvProductCode;
    this.tvProductName = tvProductName;
    this.tvQuantity = tvQuantity;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUnit = tvUnit;
    this.tvUnitPrice = tvUnitPrice;
    this.tvWarehouse = tvWarehouse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListInvoiceProductCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so layout_ attributes on the row's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListInvoiceProductCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the row itself; the parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_list_invoice_product_cart, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListInvoiceProductCartBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id left at the view not found. For
    // example, if both tv_total_price and tv_warehouse are absent, only tv_total_price is
    // reported, because the lookups stop at the first gap.
    missingId: {
      id = R.id.btn_action;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // The root itself serves as containerView, cast to LinearLayout, so getRoot and
      // containerView return one object.
      LinearLayout containerView = (LinearLayout) rootView;

      // findChildViewById is generic and its result type is inferred from the assignment, so an id
      // attached to a different view class fails with ClassCastException on this line rather than
      // returning null.
      id = R.id.layout_discount;
      LinearLayout layoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscount == null) {
        break missingId;
      }

      id = R.id.layout_total_with_discount;
      LinearLayout layoutTotalWithDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalWithDiscount == null) {
        break missingId;
      }

      id = R.id.layout_unit_price;
      LinearLayout layoutUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnitPrice == null) {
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

      id = R.id.tv_total_price;
      AppTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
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

      id = R.id.tv_warehouse;
      AppTextView tvWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouse == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have succeeded.
      return new ItemListInvoiceProductCartBinding((LinearLayout) rootView, btnAction,
          containerView, layoutDiscount, layoutTotalWithDiscount, layoutUnitPrice, tvDiscount,
          tvProductCode, tvProductName, tvQuantity, tvTotalPrice, tvUnit, tvUnitPrice, tvWarehouse);
    }
    // The name comes from the id left by the failing break, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

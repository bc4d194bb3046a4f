/*
 * Holds typed references to the views of one cart product row in an invoice list, whose root is a
 * LinearLayout. inflate builds the view tree from the layout resource and passes it to bind, and a
 * caller may also call bind directly on an existing root. bind looks up twelve children by ID in a
 * fixed order, casting the root after the first lookup. It returns an instance only when all
 * twelve exist, and otherwise it throws naming the first missing ID. The private constructor
 * assigns every final field once.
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

public final class ItemListInvoiceAllCartProductBinding implements ViewBinding {
  /**
   * Row root returned by getRoot; containerView refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found first in bind, so a missing btn_action is reported before anything else, even before the
   * root cast.
   */
  @NonNull
  public final ImageView btnAction;

  /**
   * Filled with the root itself, cast to LinearLayout, not with a child found by ID.
   */
  @NonNull
  public final LinearLayout containerView;

  /**
   * Each of the three LinearLayout groups below is found by ID under the root, like the text
   * views; a missing one stops bind just as a missing text view does.
   */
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

  private ItemListInvoiceAllCartProductBinding(@NonNull LinearLayout rootView,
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
  public static ItemListInvoiceAllCartProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListInvoiceAllCartProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false: the parent, when given, only shapes the root's layout parameters,
    // and the check below decides whether to add the row.
    View root = inflater.inflate(R.layout.item_list_invoice_all_cart_product, parent, false);
    if (attachToParent) {
      // Adding the row here keeps it, not the parent, as the root that getRoot returns.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListInvoiceAllCartProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Every break jumps past the return to the throw, with id still naming the lookup that failed;
    // the return inside runs only after all twelve succeed.
    missingId: {
      id = R.id.btn_action;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, and only once
      // btn_action has been found.
      LinearLayout containerView = (LinearLayout) rootView;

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

      // From here on, the lookups cover the eight text views in the order the constructor takes
      // them.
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

      // Every argument is non-null at this point, so each field marked NonNull holds a real view.
      return new ItemListInvoiceAllCartProductBinding((LinearLayout) rootView, btnAction,
          containerView, layoutDiscount, layoutTotalWithDiscount, layoutUnitPrice, tvDiscount,
          tvProductCode, tvProductName, tvQuantity, tvTotalPrice, tvUnit, tvUnitPrice,
          tvWarehouse);
    }
    // Example: if every ID up to tv_unit is found but tv_unit_price is not, id is
    // R.id.tv_unit_price here, tv_warehouse is never checked, and the message names tv_unit_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

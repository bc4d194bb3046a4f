/*
 * Keeps typed references to the views of one list row so callers can fill them without repeated id
 * lookups. An instance comes either from inflate, which builds the layout and passes the new view
 * to bind, or from calling bind on a view that already exists. bind checks every required child
 * before it calls the private constructor, so an instance never holds a null view. If a child is
 * missing, it throws with the resource name of the first one not found.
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

public final class ItemListInvoiceAllCartServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final LinearLayout containerView;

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

  private ItemListInvoiceAllCartServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAction, @NonNull LinearLayout containerView,
      @NonNull AppTextView tvDiscount, @NonNull AppTextView tvProductCode,
      @NonNull AppTextView tvProductName, @NonNull AppTextView tvQuantity,
      @NonNull AppTextView tvTotal, @NonNull AppTextView tvUnit,
      @NonNull AppTextView tvUnitPrice) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.containerView = containerView;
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
  public static ItemListInvoiceAllCartServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent passed on is null, so the root's own layout_ attributes are dropped; use the
    // three-argument form when the row belongs to a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListInvoiceAllCartServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. attachToRoot
    // stays false, so bind always receives the row itself rather than the parent.
    View root = inflater.inflate(R.layout.item_list_invoice_all_cart_service, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListInvoiceAllCartServiceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still naming that view, while full success returns from
    // inside, so the code after the block runs only on a miss. Lookups run in a fixed order: if
    // tv_discount and tv_total are both absent, the message names tv_discount.
    missingId: {
      id = R.id.btn_action;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // containerView is not looked up; it is the root itself cast to LinearLayout, so it and
      // getRoot return the same object. A root of another type throws ClassCastException.
      LinearLayout containerView = (LinearLayout) rootView;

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

      return new ItemListInvoiceAllCartServiceBinding((LinearLayout) rootView, btnAction,
          containerView, tvDiscount, tvProductCode, tvProductName, tvQuantity, tvTotal, tvUnit,
          tvUnitPrice);
    }
    // getResourceName returns the package:type/entry form, so a miss on R.id.tv_unit reports a
    // name ending in id/tv_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

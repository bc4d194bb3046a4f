/*
 * Binds a product row whose LinearLayout root also serves as containerView, so both fields hold
 * the same object, together with three AppTextViews for name, price and quantity. inflate builds
 * the row and passes it to bind. bind casts the root first, then finds each text view by id and
 * throws a NullPointerException naming the first one it cannot find.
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

public final class ItemInvoiceEasyProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final AppTextView productName;

  @NonNull
  public final AppTextView productPrice;

  @NonNull
  public final AppTextView qtyPrice;

  private ItemInvoiceEasyProductBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerView, @NonNull AppTextView productName,
      @NonNull AppTextView productPrice, @NonNull AppTextView qtyPrice) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.productName = productName;
    this.productPrice = productPrice;
    this.qtyPrice = qtyPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceEasyProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceEasyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the call returns the inflated LinearLayout root rather than the parent, while
    // the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_invoice_easy_product, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since it is used here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceEasyProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing child could be reported.
      LinearLayout containerView = (LinearLayout) rootView;

      // The checks run as product_name, product_price, qty_price, and the first one missing is the
      // one named; with product_price and qty_price both absent, the error names product_price.
      AppTextView productName = ViewBindings.findChildViewById(rootView, R.id.product_name);
      if (productName == null) {
        id = R.id.product_name;
        break missingId;
      }
      AppTextView productPrice = ViewBindings.findChildViewById(rootView, R.id.product_price);
      if (productPrice == null) {
        id = R.id.product_price;
        break missingId;
      }
      AppTextView qtyPrice = ViewBindings.findChildViewById(rootView, R.id.qty_price);
      if (qtyPrice == null) {
        id = R.id.qty_price;
        break missingId;
      }
      // rootView and containerView are the same object passed twice.
      return new ItemInvoiceEasyProductBinding((LinearLayout) rootView, containerView, productName,
          productPrice, qtyPrice);
    }
    // The stored id is resolved to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_selected_easy_product layout, a LinearLayout root holding eleven descendant
 * views: two nested LinearLayouts, three ImageViews, a plain View, an AppEditText and four
 * AppTextView fields. The inflate overloads inflate the layout and hand its root to bind. bind
 * runs the eleven lookups in a fixed order, takes the root itself as containerView, and builds the
 * binding only when every lookup succeeds. The first missing ID ends the search and is reported in
 * a NullPointerException.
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
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class ItemSelectedEasyProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnQtyMinus;

  @NonNull
  public final ImageView btnQtyPlus;

  /**
   * Holds the same object as rootView. It is not searched for, so it has no ID of its own that
   * could go missing.
   */
  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final AppEditText etQty;

  @NonNull
  public final LinearLayout lyQty;

  @NonNull
  public final AppTextView modalPrice;

  @NonNull
  public final AppTextView productName;

  @NonNull
  public final AppTextView productPrice;

  @NonNull
  public final AppTextView qtyPrice;

  /**
   * Parameters follow the field order, and bind must pass them in that same order, since several
   * share a type and a swap would still compile.
   */
  private ItemSelectedEasyProductBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull ImageView btnDelete,
      @NonNull ImageView btnQtyMinus, @NonNull ImageView btnQtyPlus,
      @NonNull LinearLayout containerView, @NonNull View dividerBottom, @NonNull AppEditText etQty,
      @NonNull LinearLayout lyQty, @NonNull AppTextView modalPrice,
      @NonNull AppTextView productName, @NonNull AppTextView productPrice,
      @NonNull AppTextView qtyPrice) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.btnDelete = btnDelete;
    this.btnQtyMinus = btnQtyMinus;
    this.btnQtyPlus = btnQtyPlus;
    this.containerView = containerView;
    this.dividerBottom = dividerBottom;
    this.etQty = etQty;
    this.lyQty = lyQty;
    this.modalPrice = modalPrice;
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
  public static ItemSelectedEasyProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedEasyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the item root that bind expects.
    // parent still supplies layout parameters when given, and attaching with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_selected_easy_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedEasyProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters. id holds the ID being searched,
      // so a break leaves it naming the first view that was not found.
      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_qty_minus;
      ImageView btnQtyMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnQtyMinus == null) {
        break missingId;
      }

      id = R.id.btn_qty_plus;
      ImageView btnQtyPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnQtyPlus == null) {
        break missingId;
      }

      // The root cast sits between lookups. If any of the first four IDs is missing, the
      // NullPointerException is raised first; a non-LinearLayout root with those four present
      // throws ClassCastException here.
      LinearLayout containerView = (LinearLayout) rootView;

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.et_qty;
      // The type parameter of findChildViewById is inferred from the variable, so a view at et_qty
      // that is not an AppEditText fails with ClassCastException at this assignment.
      AppEditText etQty = ViewBindings.findChildViewById(rootView, id);
      if (etQty == null) {
        break missingId;
      }

      id = R.id.ly_qty;
      LinearLayout lyQty = ViewBindings.findChildViewById(rootView, id);
      if (lyQty == null) {
        break missingId;
      }

      id = R.id.modal_price;
      AppTextView modalPrice = ViewBindings.findChildViewById(rootView, id);
      if (modalPrice == null) {
        break missingId;
      }

      id = R.id.product_name;
      AppTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      AppTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.qty_price;
      AppTextView qtyPrice = ViewBindings.findChildViewById(rootView, id);
      if (qtyPrice == null) {
        break missingId;
      }

      return new ItemSelectedEasyProductBinding((LinearLayout) rootView, actionLayout, btnDelete,
          btnQtyMinus, btnQtyPlus, containerView, dividerBottom, etQty, lyQty, modalPrice,
          productName, productPrice, qtyPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

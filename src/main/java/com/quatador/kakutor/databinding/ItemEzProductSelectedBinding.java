/*
 * Binds the selected-product row, a ConstraintLayout holding a delete button, quantity minus and
 * plus buttons, an editable quantity, two dividers, an icon area and text views for price, name,
 * product price and stock. inflate builds the tree and calls bind. bind checks every child in
 * declaration order and builds the holder only when all are present; otherwise it throws, naming
 * the first missing ID. As with item_ez_product, containerItem is the root itself, not a looked-up
 * child.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class ItemEzProductSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so a layout without btn_delete fails before any other view is
   * checked.
   */
  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnQtyMinus;

  @NonNull
  public final ImageView btnQtyPlus;

  /**
   * Holds the root view, the same instance getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout containerItem;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerPrice;

  /**
   * The only editable view in the row. The fields around it are read-only text or image views.
   */
  @NonNull
  public final AppEditText etQty;

  @NonNull
  public final AppTextView icon;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout layoutIcon;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout lyQty;

  /**
   * tvPrice is resolved separately from tvProductPrice, so both IDs must exist in the layout even
   * if they show related values.
   */
  @NonNull
  public final AppTextView tvPrice;

  @NonNull
  public final AppTextView tvProductName;

  @NonNull
  public final AppTextView tvProductPrice;

  @NonNull
  public final AppTextView tvProductStock;

  private ItemEzProductSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDelete, @NonNull ImageView btnQtyMinus, @NonNull ImageView btnQtyPlus,
      @NonNull ConstraintLayout containerItem, @NonNull View divider,
      @NonNull View dividerPrice, @NonNull AppEditText etQty, @NonNull AppTextView icon,
      @NonNull ImageView imgIcon, @NonNull RelativeLayout layoutIcon,
      @NonNull LinearLayout layoutMain, @NonNull LinearLayout lyQty, @NonNull AppTextView tvPrice,
      @NonNull AppTextView tvProductName, @NonNull AppTextView tvProductPrice,
      @NonNull AppTextView tvProductStock) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnQtyMinus = btnQtyMinus;
    this.btnQtyPlus = btnQtyPlus;
    this.containerItem = containerItem;
    this.divider = divider;
    this.dividerPrice = dividerPrice;
    this.etQty = etQty;
    this.icon = icon;
    this.imgIcon = imgIcon;
    this.layoutIcon = layoutIcon;
    this.layoutMain = layoutMain;
    this.lyQty = lyQty;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductStock = tvProductStock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEzProductSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params; a caller that needs params from a list
    // should pass the parent to the other overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEzProductSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the check below, and a true
    // flag with a null parent throws there.
    View root = inflater.inflate(R.layout.item_ez_product_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEzProductSelectedBinding bind(@NonNull View rootView) {
    int id;
    // Seventeen views are bound but only sixteen lookups run, because containerItem comes from the
    // root. Setting id before each search means a missing tv_price, for example, leaves id at
    // R.id.tv_price when control reaches the message.
    missingId: {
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

      // Casting before the remaining lookups means a root of another type stops bind with
      // ClassCastException before divider through tv_product_stock are searched.
      ConstraintLayout containerItem = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_price;
      View dividerPrice = ViewBindings.findChildViewById(rootView, id);
      if (dividerPrice == null) {
        break missingId;
      }

      id = R.id.et_qty;
      AppEditText etQty = ViewBindings.findChildViewById(rootView, id);
      if (etQty == null) {
        break missingId;
      }

      id = R.id.icon;
      AppTextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layout_icon;
      RelativeLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.ly_qty;
      LinearLayout lyQty = ViewBindings.findChildViewById(rootView, id);
      if (lyQty == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      AppTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      AppTextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_stock;
      AppTextView tvProductStock = ViewBindings.findChildViewById(rootView, id);
      if (tvProductStock == null) {
        break missingId;
      }

      // At this point every lookup has returned non-null, which backs the @NonNull promise on each
      // public field.
      return new ItemEzProductSelectedBinding((ConstraintLayout) rootView, btnDelete, btnQtyMinus,
          btnQtyPlus, containerItem, divider, dividerPrice, etQty, icon, imgIcon, layoutIcon,
          layoutMain, lyQty, tvPrice, tvProductName, tvProductPrice, tvProductStock);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

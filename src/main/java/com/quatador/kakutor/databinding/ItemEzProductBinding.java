/*
 * Binds a product row laid out in a ConstraintLayout: quantity minus and plus buttons, an editable
 * quantity field, two dividers, an icon area and text views for name, price and stock. inflate
 * creates the views and passes the root to bind. bind looks up each child in a fixed order,
 * reports the first missing ID through a NullPointerException, and otherwise fills the final
 * fields through the private constructor. containerItem is not searched for; it is the root
 * itself.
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

public final class ItemEzProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnQtyMinus;

  @NonNull
  public final ImageView btnQtyPlus;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to it rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout containerItem;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerPrice;

  /**
   * The quantity entry sits between btnQtyMinus and btnQtyPlus in the binding, but any link
   * between the buttons and this field lies with the code using the binding.
   */
  @NonNull
  public final AppEditText etQty;

  /**
   * Despite the name, this is an AppTextView, not an image. The image sits in imgIcon.
   */
  @NonNull
  public final AppTextView icon;

  @NonNull
  public final ImageView imgIcon;

  /**
   * The RelativeLayout that wraps the icon views; it is resolved separately from icon and imgIcon,
   * so each must exist under the root.
   */
  @NonNull
  public final RelativeLayout layoutIcon;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout lyQty;

  @NonNull
  public final AppTextView tvProductName;

  @NonNull
  public final AppTextView tvProductPrice;

  @NonNull
  public final AppTextView tvProductStock;

  private ItemEzProductBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnQtyMinus,
      @NonNull ImageView btnQtyPlus, @NonNull ConstraintLayout containerItem, @NonNull View divider,
      @NonNull View dividerPrice, @NonNull AppEditText etQty, @NonNull AppTextView icon,
      @NonNull ImageView imgIcon, @NonNull RelativeLayout layoutIcon,
      @NonNull LinearLayout layoutMain, @NonNull LinearLayout lyQty,
      @NonNull AppTextView tvProductName, @NonNull AppTextView tvProductPrice,
      @NonNull AppTextView tvProductStock) {
    this.rootView = rootView;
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
  public static ItemEzProductBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without parent layout params and returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEzProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params only; the root is added below at most once, and only
    // when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.item_ez_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEzProductBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID to id, so after a break id names the missing view. For
    // example, if btn_qty_plus is absent, btn_qty_minus has already been found and the message
    // names btn_qty_plus.
    missingId: {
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

      // This cast runs before the divider lookups, so a root of another type throws
      // ClassCastException here, ahead of any later missing-ID error.
      ConstraintLayout containerItem = (ConstraintLayout) rootView;

      id = R.id.divider;
      // findChildViewById infers its return type from the assignment, so a view of a different
      // class under this ID fails with ClassCastException at this line.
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

      // The root is passed twice, once as rootView and once as containerItem, so getRoot() and
      // containerItem return the same instance.
      return new ItemEzProductBinding((ConstraintLayout) rootView, btnQtyMinus, btnQtyPlus,
          containerItem, divider, dividerPrice, etQty, icon, imgIcon, layoutIcon, layoutMain, lyQty,
          tvProductName, tvProductPrice, tvProductStock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of the fragment_inventory_goods_and_service_detail layout in one object
 * holding the root plus seventeen required child views found by id. A caller gets an instance from
 * inflate, which builds the tree from the layout resource and hands it to bind, or by calling bind
 * on a tree it already has. bind looks up each id in a fixed order and throws on the first one it
 * cannot find, so a returned instance has every field set. The root is exposed twice, as getRoot()
 * and as coordinator, and the fields never change after construction.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;
import com.quatador.kakutor.component.AppTextView;

/**
 * The constructor is private, so bind is the only way to build an instance.
 */
public final class FragmentInventoryGoodsAndServiceDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind passes the same cast root here and to coordinator.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnEditBottom;

  @NonNull
  public final LinearLayout btnEditStock;

  /**
   * Not a child lookup: bind stores the root view itself here, so coordinator and getRoot() are
   * the same object.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final LinearLayout layoutAccumulation;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final LinearLayout layoutPriceNow;

  @NonNull
  public final LinearLayout layoutQty;

  /**
   * Found by id among the root's descendants, so it may sit nested inside another view rather than
   * directly under the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppTextView tvBuyPrice;

  /**
   * Typed as AppAdvanceButton despite the tv prefix, as are tvNote and tvQty. The layout must
   * declare these types under these ids, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppAdvanceButton tvCategory;

  @NonNull
  public final AppTextView tvCodeProduct;

  @NonNull
  public final AppTextView tvNameProduct;

  @NonNull
  public final AppAdvanceButton tvNote;

  @NonNull
  public final AppAdvanceButton tvQty;

  @NonNull
  public final AppTextView tvSellPrice;

  @NonNull
  public final AppAdvanceButton unitType;

  private FragmentInventoryGoodsAndServiceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDelete, @NonNull LinearLayout btnEditBottom,
      @NonNull LinearLayout btnEditStock, @NonNull ConstraintLayout coordinator,
      @NonNull ImageView imageProduct, @NonNull LinearLayout layoutAccumulation,
      @NonNull LinearLayout layoutData, @NonNull LinearLayout layoutPriceNow,
      @NonNull LinearLayout layoutQty, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppTextView tvBuyPrice, @NonNull AppAdvanceButton tvCategory,
      @NonNull AppTextView tvCodeProduct, @NonNull AppTextView tvNameProduct,
      @NonNull AppAdvanceButton tvNote, @NonNull AppAdvanceButton tvQty,
      @NonNull AppTextView tvSellPrice, @NonNull AppAdvanceButton unitType) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEditBottom = btnEditBottom;
    this.btnEditStock = btnEditStock;
    this.coordinator = coordinator;
    this.imageProduct = imageProduct;
    this.layoutAccumulation = layoutAccumulation;
    this.layoutData = layoutData;
    this.layoutPriceNow = layoutPriceNow;
    this.layoutQty = layoutQty;
    this.swipeRefresh = swipeRefresh;
    this.tvBuyPrice = tvBuyPrice;
    this.tvCategory = tvCategory;
    this.tvCodeProduct = tvCodeProduct;
    this.tvNameProduct = tvNameProduct;
    this.tvNote = tvNote;
    this.tvQty = tvQty;
    this.tvSellPrice = tvSellPrice;
    this.unitType = unitType;
  }

  /**
   * Returns the ConstraintLayout that inflate produced or that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_* attributes get no parent params, and the caller
   * must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static FragmentInventoryGoodsAndServiceDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInventoryGoodsAndServiceDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, never parent, so bind
    // gets the ConstraintLayout it casts; parent is still passed so the root's layout params are
    // built for it.
    View root = inflater.inflate(R.layout.fragment_inventory_goods_and_service_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call below throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInventoryGoodsAndServiceDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed, skipping
    // later lookups and the return. For example, if tv_category is absent, btn_delete through
    // tv_buy_price succeed, id is left as R.id.tv_category, and tv_code_product onward are never
    // checked.
    missingId: {
      id = R.id.btn_delete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit_bottom;
      LinearLayout btnEditBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnEditBottom == null) {
        break missingId;
      }

      id = R.id.btn_edit_stock;
      LinearLayout btnEditStock = ViewBindings.findChildViewById(rootView, id);
      if (btnEditStock == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only after the first three lookups have passed.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.image_product;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.layout_accumulation;
      LinearLayout layoutAccumulation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccumulation == null) {
        break missingId;
      }

      id = R.id.layout_data;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layout_price_now;
      LinearLayout layoutPriceNow = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceNow == null) {
        break missingId;
      }

      id = R.id.layout_qty;
      LinearLayout layoutQty = ViewBindings.findChildViewById(rootView, id);
      if (layoutQty == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_buy_price;
      AppTextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_category;
      AppAdvanceButton tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_code_product;
      AppTextView tvCodeProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeProduct == null) {
        break missingId;
      }

      id = R.id.tv_name_product;
      AppTextView tvNameProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvNameProduct == null) {
        break missingId;
      }

      id = R.id.tv_note;
      AppAdvanceButton tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      AppAdvanceButton tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_sell_price;
      AppTextView tvSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSellPrice == null) {
        break missingId;
      }

      id = R.id.unit_type;
      AppAdvanceButton unitType = ViewBindings.findChildViewById(rootView, id);
      if (unitType == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so root and coordinator hold the same
      // object.
      return new FragmentInventoryGoodsAndServiceDetailBinding((ConstraintLayout) rootView, btnDelete,
          btnEditBottom, btnEditStock, coordinator, imageProduct, layoutAccumulation, layoutData,
          layoutPriceNow, layoutQty, swipeRefresh, tvBuyPrice, tvCategory, tvCodeProduct,
          tvNameProduct, tvNote, tvQty, tvSellPrice, unitType);
    }
    // Reached only through a break, so id is always assigned here; getResourceName turns it into
    // the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

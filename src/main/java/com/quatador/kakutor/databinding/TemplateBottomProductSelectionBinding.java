/*
 * Binds the template_bottom_product_selection layout: the ConstraintLayout root and eleven
 * children, including two ImageViews, three LinearLayouts, one RecyclerView, one AppButton and
 * four AppTextViews. Callers get an instance from an inflate overload, which inflates the layout
 * and calls bind, or from bind on a root they inflated themselves. bind looks the children up by
 * ID in a fixed order, stopping at the first one not found, and throws a NullPointerException
 * naming it. The constructor is reached only when all lookups succeed, so every public field is
 * non-null and set once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class TemplateBottomProductSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppButton btnSaveProduct;

  @NonNull
  public final LinearLayout btnSelectedProduct;

  @NonNull
  public final ImageView imgArrow;

  /**
   * This is the cast root, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutSelectionBottomNav;

  @NonNull
  public final LinearLayout layoutTotal;

  @NonNull
  public final LinearLayout layoutTotalPrice;

  /**
   * Only the view reference is held; nothing here sets an adapter or layout manager, so the caller
   * must attach them before any items appear.
   */
  @NonNull
  public final RecyclerView listSelectedProduct;

  @NonNull
  public final AppTextView tvLabel;

  @NonNull
  public final AppTextView tvTotal;

  @NonNull
  public final AppTextView txtTotalSelectedPrice;

  @NonNull
  public final AppTextView txtTotalSelectedProduct;

  private TemplateBottomProductSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull AppButton btnSaveProduct,
      @NonNull LinearLayout btnSelectedProduct, @NonNull ImageView imgArrow,
      @NonNull ConstraintLayout layoutSelectionBottomNav, @NonNull LinearLayout layoutTotal,
      @NonNull LinearLayout layoutTotalPrice, @NonNull RecyclerView listSelectedProduct,
      @NonNull AppTextView tvLabel, @NonNull AppTextView tvTotal,
      @NonNull AppTextView txtTotalSelectedPrice, @NonNull AppTextView txtTotalSelectedProduct) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSaveProduct = btnSaveProduct;
    this.btnSelectedProduct = btnSelectedProduct;
    this.imgArrow = imgArrow;
    this.layoutSelectionBottomNav = layoutSelectionBottomNav;
    this.layoutTotal = layoutTotal;
    this.layoutTotalPrice = layoutTotalPrice;
    this.listSelectedProduct = listSelectedProduct;
    this.tvLabel = tvLabel;
    this.tvTotal = tvTotal;
    this.txtTotalSelectedPrice = txtTotalSelectedPrice;
    this.txtTotalSelectedProduct = txtTotalSelectedProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBottomProductSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attaching, so the root has no parent layout params
    // and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBottomProductSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, because false is always passed; parent only supplies
    // layout params, and addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.template_bottom_product_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBottomProductSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first writes its ID to id, so breaking out of this block leaves id on the
    // missing view; if btn_close exists but btn_save_product does not, btn_save_product is
    // reported and the later lookups are skipped.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_save_product;
      AppButton btnSaveProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProduct == null) {
        break missingId;
      }

      id = R.id.btn_selected_product;
      LinearLayout btnSelectedProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectedProduct == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the first four
      // lookups have succeeded and before layout_total is searched.
      ConstraintLayout layoutSelectionBottomNav = (ConstraintLayout) rootView;

      id = R.id.layout_total;
      LinearLayout layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.layout_total_price;
      LinearLayout layoutTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalPrice == null) {
        break missingId;
      }

      // The found view is cast to RecyclerView, so a view with this ID but a different class
      // throws ClassCastException instead of reaching the null check.
      id = R.id.list_selected_product;
      RecyclerView listSelectedProduct = ViewBindings.findChildViewById(rootView, id);
      if (listSelectedProduct == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.txt_total_selected_price;
      AppTextView txtTotalSelectedPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalSelectedPrice == null) {
        break missingId;
      }

      id = R.id.txt_total_selected_product;
      AppTextView txtTotalSelectedProduct = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalSelectedProduct == null) {
        break missingId;
      }

      // Arguments are positional and several neighbours share a type, such as the four
      // AppTextViews at the end, so swapping two of them would still compile but bind the wrong
      // views to the fields.
      return new TemplateBottomProductSelectionBinding((ConstraintLayout) rootView, btnClose,
          btnSaveProduct, btnSelectedProduct, imgArrow, layoutSelectionBottomNav, layoutTotal,
          layoutTotalPrice, listSelectedProduct, tvLabel, tvTotal, txtTotalSelectedPrice,
          txtTotalSelectedProduct);
    }
    // This is reached only through a break, so id names a lookup that returned null, and
    // getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed references to the item_list_goods_return_goods layout, a ConstraintLayout row with a
 * divider and text views for product code, product name and quantity. inflate creates the tree and
 * calls bind. bind casts the root, searches four children in order and throws on the first absent
 * one, so only complete bindings are returned.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListGoodsReturnGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerView;

  /**
   * Typed as plain View, so any view carrying divider_view satisfies the lookup without a type
   * check.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final AppTextView tvProductCode;

  @NonNull
  public final AppTextView tvProductName;

  @NonNull
  public final AppTextView tvQuantity;

  private ItemListGoodsReturnGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull View dividerView,
      @NonNull AppTextView tvProductCode, @NonNull AppTextView tvProductName,
      @NonNull AppTextView tvQuantity) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.dividerView = dividerView;
    this.tvProductCode = tvProductCode;
    this.tvProductName = tvProductName;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListGoodsReturnGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListGoodsReturnGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater; the manual addView below needs a non-null
    // parent when it is true.
    View root = inflater.inflate(R.layout.item_list_goods_return_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListGoodsReturnGoodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, because findChildViewById only checks views
      // below the root. A root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // From here on, a view with the right id but a type other than AppTextView throws
      // ClassCastException at the assignment.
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

      // rootView and containerView are passed the same root object.
      return new ItemListGoodsReturnGoodsBinding((ConstraintLayout) rootView, containerView,
          dividerView, tvProductCode, tvProductName, tvQuantity);
    }
    // For example, a missing tv_quantity gives "Missing required view with ID:
    // com.quatador.kakutor:id/tv_quantity".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

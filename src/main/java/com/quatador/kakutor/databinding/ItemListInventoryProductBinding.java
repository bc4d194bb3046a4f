/*
 * Holds typed references to the named views of an inventory product row whose root is a
 * ConstraintLayout. inflate turns the layout resource into a view tree and passes it to bind, and
 * bind can also be called on a root that was inflated elsewhere. bind casts the root, then looks
 * up nine children by ID in order. It returns a filled instance, or it throws with the first ID
 * that is absent. The private constructor assigns the final fields once, so an instance always
 * refers to one view tree.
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
import com.quatador.kakutor.component.AppTextView;

public final class ItemListInventoryProductBinding implements ViewBinding {
  /**
   * Root of the product row; getRoot returns it, and containerView is the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by bind with the root itself, not with a separate child view.
   */
  @NonNull
  public final ConstraintLayout containerView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerPrice;

  @NonNull
  public final AppTextView icon;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final AppTextView productName;

  @NonNull
  public final AppTextView productPrice;

  @NonNull
  public final AppTextView purchasePrice;

  @NonNull
  public final AppTextView tvStock;

  private ItemListInventoryProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull View dividerPrice,
      @NonNull AppTextView icon, @NonNull ImageView imgProduct,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout layoutImage,
      @NonNull AppTextView productName, @NonNull AppTextView productPrice,
      @NonNull AppTextView purchasePrice, @NonNull AppTextView tvStock) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.dividerPrice = dividerPrice;
    this.icon = icon;
    this.imgProduct = imgProduct;
    this.layoutContent = layoutContent;
    this.layoutImage = layoutImage;
    this.productName = productName;
    this.productPrice = productPrice;
    this.purchasePrice = purchasePrice;
    this.tvStock = tvStock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListInventoryProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListInventoryProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent shape the root's layout parameters,
    // while the check below decides whether to attach.
    View root = inflater.inflate(R.layout.item_list_inventory_product, parent, false);
    if (attachToParent) {
      // Adding root here keeps the row, not the parent, as the binding's root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListInventoryProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A break leaves this block for the throw below, with id set to the ID that failed; the return
    // inside exits only after all nine lookups succeed.
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any child ID is checked.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.divider_price;
      View dividerPrice = ViewBindings.findChildViewById(rootView, id);
      if (dividerPrice == null) {
        break missingId;
      }

      id = R.id.icon;
      AppTextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_product;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_image;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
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

      id = R.id.purchase_price;
      AppTextView purchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (purchasePrice == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      AppTextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so every field marked NonNull gets a
      // real view.
      return new ItemListInventoryProductBinding((ConstraintLayout) rootView, containerView,
          dividerPrice, icon, imgProduct, layoutContent, layoutImage, productName, productPrice,
          purchasePrice, tvStock);
    }
    // Example: if the first eight lookups succeed and tv_stock is absent, id is R.id.tv_stock here
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of an inventory selection row whose root is a
 * ConstraintLayout. Views reach bind either through inflate, which builds them from the layout
 * resource, or directly from a caller that already has the root. bind casts the root and then
 * looks up five children by ID in a fixed order. It returns a complete instance, or it throws
 * naming the first ID it could not find.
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

public final class ItemListInventorySelectionBinding implements ViewBinding {
  /**
   * Row root returned by getRoot; containerView refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerView;

  /**
   * Plain View type: only View methods apply to it unless it is cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final AppTextView tvCategory;

  @NonNull
  public final AppTextView tvProductCode;

  @NonNull
  public final AppTextView tvProductName;

  @NonNull
  public final AppTextView tvProductStock;

  private ItemListInventorySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull View dividerView,
      @NonNull AppTextView tvCategory, @NonNull AppTextView tvProductCode,
      @NonNull AppTextView tvProductName, @NonNull AppTextView tvProductStock) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.dividerView = dividerView;
    this.tvCategory = tvCategory;
    this.tvProductCode = tvProductCode;
    this.tvProductName = tvProductName;
    this.tvProductStock = tvProductStock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListInventorySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListInventorySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent, when given, only informs the root's layout
    // parameters until the check below adds it.
    View root = inflater.inflate(R.layout.item_list_inventory_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListInventorySelectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each break skips the return and reaches the throw, with id naming the lookup that just
    // failed.
    missingId: {
      // The root cast happens first, so a non-ConstraintLayout root fails with ClassCastException
      // before any lookup.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.tv_category;
      AppTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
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

      id = R.id.tv_product_stock;
      AppTextView tvProductStock = ViewBindings.findChildViewById(rootView, id);
      if (tvProductStock == null) {
        break missingId;
      }

      // Only reached after all five lookups return non-null views.
      return new ItemListInventorySelectionBinding((ConstraintLayout) rootView, containerView,
          dividerView, tvCategory, tvProductCode, tvProductName, tvProductStock);
    }
    // Example: if tv_category is absent, the lookups stop there, id is R.id.tv_category and the
    // message names it; tv_product_code and later IDs are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_inventory_warehouse_detail layout in an object holding the root and three
 * required child views. inflate builds the tree without letting the inflater attach it, adds it to
 * parent itself if asked, then hands it to bind; bind can also be called on an existing tree. bind
 * looks up created_date, layout_data and warehouse_address in that order and throws on the first
 * missing one, so an instance never has a null field.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class FragmentInventoryWarehouseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, cast in bind, so coordinator and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final AppTextView createdDate;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final AppTextView warehouseAddress;

  private FragmentInventoryWarehouseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinator, @NonNull AppTextView createdDate,
      @NonNull LinearLayout layoutData, @NonNull AppTextView warehouseAddress) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.createdDate = createdDate;
    this.layoutData = layoutData;
    this.warehouseAddress = warehouseAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInventoryWarehouseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInventoryWarehouseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root rather than parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_inventory_warehouse_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInventoryWarehouseDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before a missing id can be reported.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.created_date;
      AppTextView createdDate = ViewBindings.findChildViewById(rootView, id);
      if (createdDate == null) {
        break missingId;
      }

      id = R.id.layout_data;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.warehouse_address;
      AppTextView warehouseAddress = ViewBindings.findChildViewById(rootView, id);
      if (warehouseAddress == null) {
        break missingId;
      }

      return new FragmentInventoryWarehouseDetailBinding((ConstraintLayout) rootView, coordinator,
          createdDate, layoutData, warehouseAddress);
    }
    // id holds the last id tried, which is the missing one; for example, if only warehouse_address
    // is absent, the message names warehouse_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

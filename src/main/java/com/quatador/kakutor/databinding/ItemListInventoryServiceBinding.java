/*
 * Holds typed references to the views of an inventory service row whose root is a LinearLayout.
 * inflate builds the view tree from the layout resource and passes it to bind, which a caller can
 * also use on a root it inflated itself. bind looks up five children by ID in a fixed order and
 * casts the root between the first and second lookups. It returns a full instance, or it throws
 * naming the first missing ID.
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

public final class ItemListInventoryServiceBinding implements ViewBinding {
  /**
   * Row root returned by getRoot; containerView is the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView category;

  /**
   * Set by bind to the root itself rather than to a child found by ID.
   */
  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final AppTextView labelSellingPrice;

  @NonNull
  public final AppTextView price;

  @NonNull
  public final AppTextView serviceCode;

  @NonNull
  public final AppTextView serviceName;

  private ItemListInventoryServiceBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView category, @NonNull LinearLayout containerView,
      @NonNull AppTextView labelSellingPrice, @NonNull AppTextView price,
      @NonNull AppTextView serviceCode, @NonNull AppTextView serviceName) {
    this.rootView = rootView;
    this.category = category;
    this.containerView = containerView;
    this.labelSellingPrice = labelSellingPrice;
    this.price = price;
    this.serviceCode = serviceCode;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListInventoryServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListInventoryServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, if any, only shapes layout parameters until the
    // check below adds the row.
    View root = inflater.inflate(R.layout.item_list_inventory_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListInventoryServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A break jumps to the throw below with id holding the failed lookup; the return exits only
    // when every child was found.
    missingId: {
      id = R.id.category;
      AppTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      // This cast runs after category is found, so a root of the wrong type fails only once
      // category has been found.
      LinearLayout containerView = (LinearLayout) rootView;

      id = R.id.label_selling_price;
      AppTextView labelSellingPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelSellingPrice == null) {
        break missingId;
      }

      id = R.id.price;
      AppTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.service_code;
      AppTextView serviceCode = ViewBindings.findChildViewById(rootView, id);
      if (serviceCode == null) {
        break missingId;
      }

      id = R.id.service_name;
      AppTextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      return new ItemListInventoryServiceBinding((LinearLayout) rootView, category, containerView,
          labelSellingPrice, price, serviceCode, serviceName);
    }
    // Example: with category and label_selling_price present but price absent, id is R.id.price
    // here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a two-text row whose root is a ConstraintLayout. inflate creates the layout and calls
 * bind, which resolves both text views by id before the private constructor stores them.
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

public final class ItemListInvoiceRelatedGoodsReturnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView tvInvoiceNumber;

  @NonNull
  public final AppTextView tvTitle;

  private ItemListInvoiceRelatedGoodsReturnBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView tvInvoiceNumber, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListInvoiceRelatedGoodsReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListInvoiceRelatedGoodsReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind gets the row view itself; attaching to the parent,
    // which must then be non-null, happens on the next line.
    View root = inflater.inflate(R.layout.item_list_invoice_related_goods_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListInvoiceRelatedGoodsReturnBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // If tv_invoice_number is missing, the block exits at once and tv_title is never searched, so
    // the error names only the first absent id.
    missingId: {
      id = R.id.tv_invoice_number;
      AppTextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here, after the id checks have passed.
      return new ItemListInvoiceRelatedGoodsReturnBinding((ConstraintLayout) rootView,
          tvInvoiceNumber, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

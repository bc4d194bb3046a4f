/*
 * Wraps a row layout whose root LinearLayout is the only view exposed, under the name
 * containerFooter. inflate builds the layout and delegates to bind, which needs no child lookups.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quatador.kakutor.R;

public final class ItemListInvoiceCartViewAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerFooter;

  private ItemListInvoiceCartViewAllBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerFooter) {
    this.rootView = rootView;
    this.containerFooter = containerFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListInvoiceCartViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListInvoiceCartViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_invoice_cart_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListInvoiceCartViewAllBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check bind would return a binding whose root
    // is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // containerFooter and the root are the same object; a root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout containerFooter = (LinearLayout) rootView;

    return new ItemListInvoiceCartViewAllBinding((LinearLayout) rootView, containerFooter);
  }
}

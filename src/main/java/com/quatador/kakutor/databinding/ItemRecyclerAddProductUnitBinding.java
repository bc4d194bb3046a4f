/*
 * Binds the item_recycler_add_product_unit layout. Its LinearLayout root is exposed both through
 * getRoot() and as containerView, and one required AppTextView, txt_content, is bound as well.
 * Inflation goes straight into bind, which fails with NullPointerException when that text view is
 * absent.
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

public final class ItemRecyclerAddProductUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final AppTextView txtContent;

  private ItemRecyclerAddProductUnitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerView, @NonNull AppTextView txtContent) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerAddProductUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the item is inflated standalone, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerAddProductUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_add_product_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerAddProductUnitBinding bind(@NonNull View rootView) {
    // containerView is the root cast to LinearLayout rather than a looked-up child, so it can
    // never be missing, only of the wrong type.
    LinearLayout containerView = (LinearLayout) rootView;

    // Missing txt_content throws, naming "com.quatador.kakutor:id/txt_content".
    AppTextView txtContent = ViewBindings.findChildViewById(rootView, R.id.txt_content);
    if (txtContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txt_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both LinearLayout arguments refer to the same root view.
    return new ItemRecyclerAddProductUnitBinding((LinearLayout) rootView, containerView, txtContent);
  }
}

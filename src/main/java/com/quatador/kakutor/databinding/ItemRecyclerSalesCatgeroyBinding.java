/*
 * Binds the item_recycler_sales_catgeroy layout, a LinearLayout root holding one AppButton under
 * the ID btn_content. Both inflate overloads funnel into bind, which looks the button up and
 * returns a binding, or throws a NullPointerException naming the ID when the button is absent.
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
import com.quatador.kakutor.component.AppButton;

public final class ItemRecyclerSalesCatgeroyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnContent;

  private ItemRecyclerSalesCatgeroyBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnContent) {
    this.rootView = rootView;
    this.btnContent = btnContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerSalesCatgeroyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerSalesCatgeroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root instead of parent, which bind needs. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_recycler_sales_catgeroy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSalesCatgeroyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_content;
      AppButton btnContent = ViewBindings.findChildViewById(rootView, id);
      if (btnContent == null) {
        break missingId;
      }

      // The cast happens only after the button is found, so a missing button is reported before a
      // wrong root type would be.
      return new ItemRecyclerSalesCatgeroyBinding((LinearLayout) rootView, btnContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_opening_balance_product layout. inflate builds the views and calls bind,
 * which looks up four children by id, stops at the first one it cannot find, and passes them to
 * the private constructor. The coordinator field is the root view itself, so it and getRoot return
 * the same object.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentOpeningBalanceProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnAddProduct;

  /**
   * Set in bind from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final LinearLayout layoutTotal;

  @NonNull
  public final RecyclerView rcProduct;

  @NonNull
  public final AppTextView tvTotal;

  private FragmentOpeningBalanceProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnAddProduct, @NonNull ConstraintLayout coordinator,
      @NonNull LinearLayout layoutTotal, @NonNull RecyclerView rcProduct,
      @NonNull AppTextView tvTotal) {
    this.rootView = rootView;
    this.btnAddProduct = btnAddProduct;
    this.coordinator = coordinator;
    this.layoutTotal = layoutTotal;
    this.rcProduct = rcProduct;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpeningBalanceProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpeningBalanceProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent for layout parameters. When attachToParent is true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_opening_balance_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpeningBalanceProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_add_product;
      AppButton btnAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProduct == null) {
        break missingId;
      }

      // Cannot be missing, because it is the root itself. If btn_add_product was found but the
      // root is not a ConstraintLayout, a ClassCastException is thrown here.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      // If layout_total is absent, id holds R.id.layout_total at the break, and that view is
      // reported even if rc_product and tv_total are missing too.
      id = R.id.layout_total;
      LinearLayout layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.rc_product;
      RecyclerView rcProduct = ViewBindings.findChildViewById(rootView, id);
      if (rcProduct == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new FragmentOpeningBalanceProductBinding((ConstraintLayout) rootView, btnAddProduct,
          coordinator, layoutTotal, rcProduct, tvTotal);
    }
    // Reports the last id set before the break, that is the first view in lookup order that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

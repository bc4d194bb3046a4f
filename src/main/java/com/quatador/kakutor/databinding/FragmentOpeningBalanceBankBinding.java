/*
 * Binds the fragment_opening_balance_bank layout. Both inflate overloads end in bind, which looks
 * up four children by id and passes them to the private constructor, and the first one it cannot
 * find stops it with a NullPointerException. The public coordinator field is not a separate child
 * but the root itself, so coordinator and getRoot return the same object.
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

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class FragmentOpeningBalanceBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnAddBank;

  /**
   * The same object as rootView, set from a cast of the root in bind.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final TextInputLayout etPriceBank;

  @NonNull
  public final LinearLayout layoutTotal;

  @NonNull
  public final RecyclerView rcBank;

  @NonNull
  public final AppTextView tvTotal;

  private FragmentOpeningBalanceBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnAddBank, @NonNull ConstraintLayout coordinator,
      @NonNull TextInputLayout etPriceBank, @NonNull LinearLayout layoutTotal,
      @NonNull RecyclerView rcBank, @NonNull AppTextView tvTotal) {
    this.rootView = rootView;
    this.btnAddBank = btnAddBank;
    this.coordinator = coordinator;
    this.etPriceBank = etPriceBank;
    this.layoutTotal = layoutTotal;
    this.rcBank = rcBank;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpeningBalanceBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpeningBalanceBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. With attachToParent true it must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_opening_balance_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpeningBalanceBankBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_add_bank;
      AppButton btnAddBank = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBank == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it has no id to check and can never raise the
      // missing-view error.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      // If btn_add_bank is found but et_price_bank is not, id holds R.id.et_price_bank at the
      // break, and that view is reported whatever else is absent.
      id = R.id.et_price_bank;
      TextInputLayout etPriceBank = ViewBindings.findChildViewById(rootView, id);
      if (etPriceBank == null) {
        break missingId;
      }

      id = R.id.layout_total;
      LinearLayout layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.rc_bank;
      RecyclerView rcBank = ViewBindings.findChildViewById(rootView, id);
      if (rcBank == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout has already thrown a ClassCastException at the
      // coordinator cast, once btn_add_bank was found and before the later lookups ran.
      return new FragmentOpeningBalanceBankBinding((ConstraintLayout) rootView, btnAddBank,
          coordinator, etPriceBank, layoutTotal, rcBank, tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

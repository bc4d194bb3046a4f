/*
 * Binds the fragment_opening_balance_cash layout. inflate builds the views and hands the root to
 * bind, which finds four children by id, stops at the first one that is missing, and passes the
 * rest to the private constructor. The coordinator field is the root itself cast to
 * ConstraintLayout, so it and getRoot return the same object.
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

public final class FragmentOpeningBalanceCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnAddCash;

  /**
   * Not a child lookup: bind assigns the root view here, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final TextInputLayout etPriceCash;

  @NonNull
  public final LinearLayout layoutTotal;

  @NonNull
  public final RecyclerView rcCash;

  @NonNull
  public final AppTextView tvTotal;

  private FragmentOpeningBalanceCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnAddCash, @NonNull ConstraintLayout coordinator,
      @NonNull TextInputLayout etPriceCash, @NonNull LinearLayout layoutTotal,
      @NonNull RecyclerView rcCash, @NonNull AppTextView tvTotal) {
    this.rootView = rootView;
    this.btnAddCash = btnAddCash;
    this.coordinator = coordinator;
    this.etPriceCash = etPriceCash;
    this.layoutTotal = layoutTotal;
    this.rcCash = rcCash;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpeningBalanceCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpeningBalanceCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Any attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_opening_balance_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpeningBalanceCashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_add_cash;
      AppButton btnAddCash = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCash == null) {
        break missingId;
      }

      // No id check is needed because the root is always present. This cast throws a
      // ClassCastException once btn_add_cash has been found, if the root is not a
      // ConstraintLayout.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      // If et_price_cash is missing, id holds R.id.et_price_cash at the break, so it is reported
      // even if rc_cash or tv_total is also missing.
      id = R.id.et_price_cash;
      TextInputLayout etPriceCash = ViewBindings.findChildViewById(rootView, id);
      if (etPriceCash == null) {
        break missingId;
      }

      id = R.id.layout_total;
      LinearLayout layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.rc_cash;
      RecyclerView rcCash = ViewBindings.findChildViewById(rootView, id);
      if (rcCash == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new FragmentOpeningBalanceCashBinding((ConstraintLayout) rootView, btnAddCash,
          coordinator, etPriceCash, layoutTotal, rcCash, tvTotal);
    }
    // Only the last id assigned before the break reaches this point, so only one missing view is
    // ever named per failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_opening_balance_modal layout, whose only required child is the et_price_modal
 * text input. Both inflate overloads end in bind, which finds that view or throws a
 * NullPointerException naming it, then wraps it together with the root.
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

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;

public final class FragmentOpeningBalanceModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout etPriceModal;

  private FragmentOpeningBalanceModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout etPriceModal) {
    this.rootView = rootView;
    this.etPriceModal = etPriceModal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpeningBalanceModalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpeningBalanceModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_opening_balance_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpeningBalanceModalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_price_modal;
      TextInputLayout etPriceModal = ViewBindings.findChildViewById(rootView, id);
      // This is the only break, so a failure here is the only way to reach the throw below.
      if (etPriceModal == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FragmentOpeningBalanceModalBinding((ConstraintLayout) rootView, etPriceModal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

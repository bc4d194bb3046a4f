/*
 * Binds the fragment_opening_balance_date layout, whose only required child is btn_date. Both
 * inflate overloads end in bind, which finds that button or throws, then wraps it together with
 * the root.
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
import com.quatador.kakutor.component.AppAdvanceButton;

public final class FragmentOpeningBalanceDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppAdvanceButton btnDate;

  private FragmentOpeningBalanceDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppAdvanceButton btnDate) {
    this.rootView = rootView;
    this.btnDate = btnDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpeningBalanceDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpeningBalanceDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it. The
    // inflater itself never attaches the root.
    View root = inflater.inflate(R.layout.fragment_opening_balance_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpeningBalanceDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_date;
      // A null here is the only way to reach the throw below, so the message always names
      // btn_date.
      AppAdvanceButton btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, or it throws a
      // ClassCastException and not the missing-view error.
      return new FragmentOpeningBalanceDateBinding((ConstraintLayout) rootView, btnDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

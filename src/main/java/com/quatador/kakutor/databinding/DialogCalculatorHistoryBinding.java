/*
 * Binds the dialog_calculator_history layout, exposing a LinearLayout named btnReset and a
 * RecyclerView under a LinearLayout root. inflate builds the tree and passes its root to bind,
 * which resolves both ids and constructs the binding only if both are found.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;

public final class DialogCalculatorHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, not a button type, so callers get only LinearLayout methods on it.
   */
  @NonNull
  public final LinearLayout btnReset;

  @NonNull
  public final RecyclerView listHistory;

  private DialogCalculatorHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnReset, @NonNull RecyclerView listHistory) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.listHistory = listHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalculatorHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalculatorHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate does not attach, so it returns the layout root; attaching follows only when asked
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_calculator_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalculatorHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // btn_reset is checked before list_history, so if both are missing only btn_reset appears in
    // the message.
    missingId: {
      id = R.id.btn_reset;
      LinearLayout btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.list_history;
      RecyclerView listHistory = ViewBindings.findChildViewById(rootView, id);
      if (listHistory == null) {
        break missingId;
      }

      return new DialogCalculatorHistoryBinding((LinearLayout) rootView, btnReset, listHistory);
    }
    // Converts the failed id into its package:id/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

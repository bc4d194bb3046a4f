/*
 * Gives typed access to the views of the dialog_refund_labapay layout: two AppButtons and three
 * AppTextViews under a LinearLayout root. Both inflate overloads end in bind, and bind can also be
 * called directly on a root that was inflated elsewhere. bind looks up the five child views by ID
 * and calls the private constructor only when all of them are found. The finished object just
 * holds these references and keeps no other state.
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
import com.quatador.kakutor.component.AppTextView;

public final class DialogRefundLabapayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final AppTextView tvActiveBalance;

  @NonNull
  public final AppTextView tvPendingBalance;

  @NonNull
  public final AppTextView tvTotalRefund;

  private DialogRefundLabapayBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnCancel,
      @NonNull AppButton btnSubmit, @NonNull AppTextView tvActiveBalance,
      @NonNull AppTextView tvPendingBalance, @NonNull AppTextView tvTotalRefund) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.tvActiveBalance = tvActiveBalance;
    this.tvPendingBalance = tvPendingBalance;
    this.tvTotalRefund = tvTotalRefund;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefundLabapayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root that gets no layout parameters from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefundLabapayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so attaching happens only in the branch below.
    // Passing parent still lets the root get layout parameters that suit that parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_refund_labapay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefundLabapayBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // was not found. For example, if btn_submit is absent, the exception names btn_submit even
    // though btn_cancel was found.
    missingId: {
      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_active_balance;
      AppTextView tvActiveBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveBalance == null) {
        break missingId;
      }

      id = R.id.tv_pending_balance;
      AppTextView tvPendingBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingBalance == null) {
        break missingId;
      }

      id = R.id.tv_total_refund;
      AppTextView tvTotalRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRefund == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new DialogRefundLabapayBinding((LinearLayout) rootView, btnCancel, btnSubmit,
          tvActiveBalance, tvPendingBalance, tvTotalRefund);
    }
    // Turns the numeric ID into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a transaction summary layout whose root is a LinearLayout holding nominal, payment-method,
 * date, type and tv_catatan text views plus two grouping layouts. Inflation always routes through
 * bind, which resolves nine children by id in order and reuses the root as one field. The first
 * absent id ends the lookup with a NullPointerException carrying that id's resource name, so no
 * partly filled binding is returned.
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

public final class TemplateEasyOtherTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailSummaryLayout;

  @NonNull
  public final AppTextView labelNominal;

  @NonNull
  public final AppTextView labelPaymentMethod;

  /**
   * Refers to the root view itself rather than a nested layout, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout layoutOtherTransaction;

  @NonNull
  public final LinearLayout nominalLayout;

  @NonNull
  public final AppTextView tvCatatan;

  @NonNull
  public final AppTextView tvNominal;

  @NonNull
  public final AppTextView tvPaymentMethod;

  @NonNull
  public final AppTextView tvTransactionDate;

  @NonNull
  public final AppTextView tvTransactionType;

  private TemplateEasyOtherTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailSummaryLayout, @NonNull AppTextView labelNominal,
      @NonNull AppTextView labelPaymentMethod, @NonNull LinearLayout layoutOtherTransaction,
      @NonNull LinearLayout nominalLayout, @NonNull AppTextView tvCatatan,
      @NonNull AppTextView tvNominal, @NonNull AppTextView tvPaymentMethod,
      @NonNull AppTextView tvTransactionDate, @NonNull AppTextView tvTransactionType) {
    this.rootView = rootView;
    this.detailSummaryLayout = detailSummaryLayout;
    this.labelNominal = labelNominal;
    this.labelPaymentMethod = labelPaymentMethod;
    this.layoutOtherTransaction = layoutOtherTransaction;
    this.nominalLayout = nominalLayout;
    this.tvCatatan = tvCatatan;
    this.tvNominal = tvNominal;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvTransactionDate = tvTransactionDate;
    this.tvTransactionType = tvTransactionType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateEasyOtherTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateEasyOtherTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. An attached view is added
    // explicitly below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.template_easy_other_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateEasyOtherTransactionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so on a break id names the view that is missing. For
    // example, if detail_summary_layout and label_nominal are found but label_payment_method is
    // not, the error names label_payment_method.
    missingId: {
      id = R.id.detail_summary_layout;
      LinearLayout detailSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailSummaryLayout == null) {
        break missingId;
      }

      id = R.id.label_nominal;
      AppTextView labelNominal = ViewBindings.findChildViewById(rootView, id);
      if (labelNominal == null) {
        break missingId;
      }

      id = R.id.label_payment_method;
      AppTextView labelPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (labelPaymentMethod == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id keeps the previous value. A missing entry here
      // cannot be reported, but a root that is not a LinearLayout throws ClassCastException.
      LinearLayout layoutOtherTransaction = (LinearLayout) rootView;

      id = R.id.nominal_layout;
      LinearLayout nominalLayout = ViewBindings.findChildViewById(rootView, id);
      if (nominalLayout == null) {
        break missingId;
      }

      id = R.id.tv_catatan;
      AppTextView tvCatatan = ViewBindings.findChildViewById(rootView, id);
      if (tvCatatan == null) {
        break missingId;
      }

      id = R.id.tv_nominal;
      AppTextView tvNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvNominal == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      AppTextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_transaction_date;
      AppTextView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      id = R.id.tv_transaction_type;
      AppTextView tvTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionType == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, giving the same instance as
      // layoutOtherTransaction.
      return new TemplateEasyOtherTransactionBinding((LinearLayout) rootView, detailSummaryLayout,
          labelNominal, labelPaymentMethod, layoutOtherTransaction, nominalLayout, tvCatatan,
          tvNominal, tvPaymentMethod, tvTransactionDate, tvTransactionType);
    }
    // Only a break reaches this line, and it always leaves a valid id to resolve into a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

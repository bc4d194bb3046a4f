/*
 * Binds the transaction queue card and its ten child views: income, outcome and queue labels, a
 * content LinearLayout, income and outcome LinearLayouts, income and outcome text views, and their
 * two total text views. inflate produces the tree from card_item_dashboard_transaction_queue. bind
 * then pulls out every child by id in a fixed order and creates the binding only when none is
 * missing. Callers read the views through the public fields and place getRoot in the hierarchy
 * unless inflate attached it.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

/**
 * There are no setters; rootView and the ten child fields are final and filled only by the private
 * constructor, from the views bind found.
 */
public final class CardItemDashboardTransactionQueueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView labelIncome;

  @NonNull
  public final AppTextView labelOutcome;

  @NonNull
  public final AppTextView labelQueue;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout lytIncome;

  @NonNull
  public final LinearLayout lytOutcome;

  @NonNull
  public final AppTextView tvIncome;

  @NonNull
  public final AppTextView tvOutcome;

  @NonNull
  public final AppTextView tvTotalIncome;

  @NonNull
  public final AppTextView tvTotalOutcome;

  /**
   * The parameter order must match the argument order in bind's return; many parameters share the
   * AppTextView type, so swapping two of them would still compile but would bind the wrong views.
   */
  private CardItemDashboardTransactionQueueBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView labelIncome, @NonNull AppTextView labelOutcome,
      @NonNull AppTextView labelQueue, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout lytIncome, @NonNull LinearLayout lytOutcome,
      @NonNull AppTextView tvIncome, @NonNull AppTextView tvOutcome,
      @NonNull AppTextView tvTotalIncome, @NonNull AppTextView tvTotalOutcome) {
    this.rootView = rootView;
    this.labelIncome = labelIncome;
    this.labelOutcome = labelOutcome;
    this.labelQueue = labelQueue;
    this.layoutContent = layoutContent;
    this.lytIncome = lytIncome;
    this.lytOutcome = lytOutcome;
    this.tvIncome = tvIncome;
    this.tvOutcome = tvOutcome;
    this.tvTotalIncome = tvTotalIncome;
    this.tvTotalOutcome = tvTotalOutcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemDashboardTransactionQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemDashboardTransactionQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root itself is returned; parent, when given, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.card_item_dashboard_transaction_queue, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemDashboardTransactionQueueBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // After a break, id holds the constant of the failing lookup; if the first eight views are
    // found but tv_total_income is not, id is R.id.tv_total_income after nine lookups.
    missingId: {
      id = R.id.label_income;
      AppTextView labelIncome = ViewBindings.findChildViewById(rootView, id);
      if (labelIncome == null) {
        break missingId;
      }

      id = R.id.label_outcome;
      AppTextView labelOutcome = ViewBindings.findChildViewById(rootView, id);
      if (labelOutcome == null) {
        break missingId;
      }

      id = R.id.label_queue;
      AppTextView labelQueue = ViewBindings.findChildViewById(rootView, id);
      if (labelQueue == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.lyt_income;
      LinearLayout lytIncome = ViewBindings.findChildViewById(rootView, id);
      if (lytIncome == null) {
        break missingId;
      }

      id = R.id.lyt_outcome;
      LinearLayout lytOutcome = ViewBindings.findChildViewById(rootView, id);
      if (lytOutcome == null) {
        break missingId;
      }

      id = R.id.tv_income;
      AppTextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_outcome;
      AppTextView tvOutcome = ViewBindings.findChildViewById(rootView, id);
      if (tvOutcome == null) {
        break missingId;
      }

      id = R.id.tv_total_income;
      AppTextView tvTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIncome == null) {
        break missingId;
      }

      id = R.id.tv_total_outcome;
      AppTextView tvTotalOutcome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOutcome == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all ten views have been found.
      return new CardItemDashboardTransactionQueueBinding((ConstraintLayout) rootView, labelIncome,
          labelOutcome, labelQueue, layoutContent, lytIncome, lytOutcome, tvIncome, tvOutcome,
          tvTotalIncome, tvTotalOutcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing view, for example
    // com.quatador.kakutor:id/lyt_income.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

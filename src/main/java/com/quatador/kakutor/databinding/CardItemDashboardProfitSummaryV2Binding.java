/*
 * Gives callers typed access to the views of the profit summary card: a line chart, a label, a
 * content LinearLayout, and the income, outcome, percentage and profit value text views. Both
 * inflate overloads lead into bind. bind looks up each child by id in a fixed order and calls the
 * private constructor only after all nine are found, so every field of an instance refers to a
 * real view. getRoot returns the ConstraintLayout root, which the caller must place in a view
 * hierarchy unless inflate already attached it.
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

import com.github.mikephil.charting.charts.LineChart;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class CardItemDashboardProfitSummaryV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart chartProfit;

  @NonNull
  public final AppTextView labelKeuntungan;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppTextView lebelIncome;

  @NonNull
  public final AppTextView lebelOutcome;

  @NonNull
  public final AppTextView tvIncome;

  @NonNull
  public final AppTextView tvOutcome;

  @NonNull
  public final AppTextView tvPercentage;

  @NonNull
  public final AppTextView tvProfitValue;

  private CardItemDashboardProfitSummaryV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart chartProfit, @NonNull AppTextView labelKeuntungan,
      @NonNull LinearLayout layoutContent, @NonNull AppTextView lebelIncome,
      @NonNull AppTextView lebelOutcome, @NonNull AppTextView tvIncome,
      @NonNull AppTextView tvOutcome, @NonNull AppTextView tvPercentage,
      @NonNull AppTextView tvProfitValue) {
    this.rootView = rootView;
    this.chartProfit = chartProfit;
    this.labelKeuntungan = labelKeuntungan;
    this.layoutContent = layoutContent;
    this.lebelIncome = lebelIncome;
    this.lebelOutcome = lebelOutcome;
    this.tvIncome = tvIncome;
    this.tvOutcome = tvOutcome;
    this.tvPercentage = tvPercentage;
    this.tvProfitValue = tvProfitValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemDashboardProfitSummaryV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemDashboardProfitSummaryV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the card root itself
    // comes back rather than the parent; parent only supplies matching layout params.
    View root = inflater.inflate(R.layout.card_item_dashboard_profit_summary_v2, parent, false);
    // Passing true with a null parent fails at addView with a NullPointerException, so a parent is
    // required whenever this flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child view is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static CardItemDashboardProfitSummaryV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id still holds the
    // failing constant; if chart_profit is found but label_keuntungan is not, id is
    // R.id.label_keuntungan.
    missingId: {
      id = R.id.chart_profit;
      LineChart chartProfit = ViewBindings.findChildViewById(rootView, id);
      if (chartProfit == null) {
        break missingId;
      }

      id = R.id.label_keuntungan;
      AppTextView labelKeuntungan = ViewBindings.findChildViewById(rootView, id);
      if (labelKeuntungan == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.lebel_income;
      AppTextView lebelIncome = ViewBindings.findChildViewById(rootView, id);
      if (lebelIncome == null) {
        break missingId;
      }

      id = R.id.lebel_outcome;
      AppTextView lebelOutcome = ViewBindings.findChildViewById(rootView, id);
      if (lebelOutcome == null) {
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

      id = R.id.tv_percentage;
      AppTextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tv_profit_value;
      AppTextView tvProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitValue == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, and it runs only after all nine
      // lookups succeed, so a missing child is reported before a wrong root type could cause a
      // ClassCastException.
      return new CardItemDashboardProfitSummaryV2Binding((ConstraintLayout) rootView, chartProfit,
          labelKeuntungan, layoutContent, lebelIncome, lebelOutcome, tvIncome, tvOutcome,
          tvPercentage, tvProfitValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException naming the full resource, such as
    // com.quatador.kakutor:id/chart_profit, never a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the purchase summary card. inflate builds the view tree from
 * card_item_dashboard_purchase_summary and hands it to bind. bind finds the bar chart, the
 * purchase label, the content row, and the purchase value and total transaction text views before
 * any instance is created. Callers then read those views from the public fields and show the card
 * through getRoot.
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

import com.github.mikephil.charting.charts.BarChart;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

/**
 * Every field is final and set once by the private constructor, which only bind reaches, so a
 * binding never switches to another view tree after it is created.
 */
public final class CardItemDashboardPurchaseSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart chartPurchase;

  @NonNull
  public final AppTextView labelPurchase;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppTextView tvPurchaseValue;

  @NonNull
  public final AppTextView tvTotalTransaction;

  private CardItemDashboardPurchaseSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart chartPurchase, @NonNull AppTextView labelPurchase,
      @NonNull LinearLayout layoutContent, @NonNull AppTextView tvPurchaseValue,
      @NonNull AppTextView tvTotalTransaction) {
    this.rootView = rootView;
    this.chartPurchase = chartPurchase;
    this.labelPurchase = labelPurchase;
    this.layoutContent = layoutContent;
    this.tvPurchaseValue = tvPurchaseValue;
    this.tvTotalTransaction = tvTotalTransaction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemDashboardPurchaseSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemDashboardPurchaseSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below; with attachToParent true the view is added after
    // inflation, and a null parent then throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.card_item_dashboard_purchase_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemDashboardPurchaseSummaryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in field order, chart_purchase first and then label_purchase and so on, so when
    // several views are missing only the first one is named in the exception.
    missingId: {
      id = R.id.chart_purchase;
      BarChart chartPurchase = ViewBindings.findChildViewById(rootView, id);
      if (chartPurchase == null) {
        break missingId;
      }

      id = R.id.label_purchase;
      AppTextView labelPurchase = ViewBindings.findChildViewById(rootView, id);
      if (labelPurchase == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_purchase_value;
      AppTextView tvPurchaseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseValue == null) {
        break missingId;
      }

      id = R.id.tv_total_transaction;
      AppTextView tvTotalTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTransaction == null) {
        break missingId;
      }

      return new CardItemDashboardPurchaseSummaryBinding((ConstraintLayout) rootView, chartPurchase,
          labelPurchase, layoutContent, tvPurchaseValue, tvTotalTransaction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

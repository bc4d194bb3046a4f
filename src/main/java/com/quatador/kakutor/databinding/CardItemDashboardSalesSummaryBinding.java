/*
 * Binds the sales summary card, which has a bar chart, a sales label, a content LinearLayout, and
 * the sales value and total transaction text views. inflate inflates
 * card_item_dashboard_sales_summary, adds it to parent if asked, and passes the root to bind. bind
 * checks the five children in order and builds the binding only when all of them are present.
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
 * Fields are final and assigned only in the private constructor, so the views stay tied to the
 * tree that was given to bind.
 */
public final class CardItemDashboardSalesSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart chartSales;

  @NonNull
  public final AppTextView labelSales;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppTextView tvSalesValue;

  @NonNull
  public final AppTextView tvTotalTransaction;

  private CardItemDashboardSalesSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart chartSales, @NonNull AppTextView labelSales,
      @NonNull LinearLayout layoutContent, @NonNull AppTextView tvSalesValue,
      @NonNull AppTextView tvTotalTransaction) {
    this.rootView = rootView;
    this.chartSales = chartSales;
    this.labelSales = labelSales;
    this.layoutContent = layoutContent;
    this.tvSalesValue = tvSalesValue;
    this.tvTotalTransaction = tvTotalTransaction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemDashboardSalesSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemDashboardSalesSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the card root itself, which bind needs;
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.card_item_dashboard_sales_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemDashboardSalesSummaryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookups run chart_sales, label_sales, layout_content, tv_sales_value,
    // tv_total_transaction; if both label_sales and tv_sales_value are missing, the break after
    // label_sales leaves id at R.id.label_sales, so only that view is reported.
    missingId: {
      id = R.id.chart_sales;
      BarChart chartSales = ViewBindings.findChildViewById(rootView, id);
      if (chartSales == null) {
        break missingId;
      }

      id = R.id.label_sales;
      AppTextView labelSales = ViewBindings.findChildViewById(rootView, id);
      if (labelSales == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_sales_value;
      AppTextView tvSalesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesValue == null) {
        break missingId;
      }

      id = R.id.tv_total_transaction;
      AppTextView tvTotalTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTransaction == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only once every lookup has returned a
      // view.
      return new CardItemDashboardSalesSummaryBinding((ConstraintLayout) rootView, chartSales,
          labelSales, layoutContent, tvSalesValue, tvTotalTransaction);
    }
    // getResourceName gives the package-qualified name, for example
    // com.quatador.kakutor:id/label_sales.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the sales receivable card: a pie chart, the parent_item_chart
 * LinearLayout, invoice value and invoice total text views, a content LinearLayout and a title
 * text view. The only way to get an instance is bind, which inflate calls after inflating
 * card_item_dashboard_sales_receivable, so every field is a view found under the given root. The
 * ids it looks up, such as tv_total_invoice and widget_content, are app-wide R.id constants that
 * the sales card binding also uses. Each bind resolves them only within its own root.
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

import com.github.mikephil.charting.charts.PieChart;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

/**
 * Holds views only; it sets no text or chart data and leaves that to whoever reads the fields.
 */
public final class CardItemDashboardSalesReceivableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PieChart chartSalesReceivable;

  @NonNull
  public final LinearLayout parentItemChart;

  @NonNull
  public final AppTextView tvInvoiceValue;

  @NonNull
  public final AppTextView tvTotalInvoice;

  @NonNull
  public final LinearLayout widgetContent;

  @NonNull
  public final AppTextView widgetTitle;

  private CardItemDashboardSalesReceivableBinding(@NonNull ConstraintLayout rootView,
      @NonNull PieChart chartSalesReceivable, @NonNull LinearLayout parentItemChart,
      @NonNull AppTextView tvInvoiceValue, @NonNull AppTextView tvTotalInvoice,
      @NonNull LinearLayout widgetContent, @NonNull AppTextView widgetTitle) {
    this.rootView = rootView;
    this.chartSalesReceivable = chartSalesReceivable;
    this.parentItemChart = parentItemChart;
    this.tvInvoiceValue = tvInvoiceValue;
    this.tvTotalInvoice = tvTotalInvoice;
    this.widgetContent = widgetContent;
    this.widgetTitle = widgetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemDashboardSalesReceivableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no container layout params, so use the three-argument overload when
    // the target ViewGroup is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemDashboardSalesReceivableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_item_dashboard_sales_receivable, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a child lookup fails afterwards, the root stays added
      // to parent even though no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemDashboardSalesReceivableBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step overwrites id before its lookup, so after a break id names the view that failed;
    // all six must be found before the constructor call can run.
    missingId: {
      id = R.id.chart_sales_receivable;
      PieChart chartSalesReceivable = ViewBindings.findChildViewById(rootView, id);
      if (chartSalesReceivable == null) {
        break missingId;
      }

      id = R.id.parent_item_chart;
      LinearLayout parentItemChart = ViewBindings.findChildViewById(rootView, id);
      if (parentItemChart == null) {
        break missingId;
      }

      id = R.id.tv_invoice_value;
      AppTextView tvInvoiceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceValue == null) {
        break missingId;
      }

      id = R.id.tv_total_invoice;
      AppTextView tvTotalInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInvoice == null) {
        break missingId;
      }

      id = R.id.widget_content;
      LinearLayout widgetContent = ViewBindings.findChildViewById(rootView, id);
      if (widgetContent == null) {
        break missingId;
      }

      id = R.id.widget_title;
      AppTextView widgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitle == null) {
        break missingId;
      }

      return new CardItemDashboardSalesReceivableBinding((ConstraintLayout) rootView,
          chartSalesReceivable, parentItemChart, tvInvoiceValue, tvTotalInvoice, widgetContent,
          widgetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the sales card, which holds a filter text view, a bar chart, an invoice total text view
 * and two LinearLayout sections. Either inflate overload inflates card_item_dashboard_sales with
 * attachToRoot false, adds the root to parent if asked, and then calls bind. bind finds the five
 * children by id and builds the binding only if all of them are present. Otherwise it throws a
 * NullPointerException that names the first missing view.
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

public final class CardItemDashboardSalesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView btnFilter;

  @NonNull
  public final BarChart chartSales;

  @NonNull
  public final AppTextView tvTotalInvoice;

  @NonNull
  public final LinearLayout widgetContent;

  @NonNull
  public final LinearLayout widgetHeader;

  private CardItemDashboardSalesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView btnFilter, @NonNull BarChart chartSales,
      @NonNull AppTextView tvTotalInvoice, @NonNull LinearLayout widgetContent,
      @NonNull LinearLayout widgetHeader) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.chartSales = chartSales;
    this.tvTotalInvoice = tvTotalInvoice;
    this.widgetContent = widgetContent;
    this.widgetHeader = widgetHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so this is the view to add to a
    // container or remove from it later.
    return rootView;
  }

  @NonNull
  public static CardItemDashboardSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemDashboardSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed with attachToRoot false lets the root take layout params that suit that
    // ViewGroup without being attached to it yet.
    View root = inflater.inflate(R.layout.card_item_dashboard_sales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemDashboardSalesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A view missing from the layout makes the block exit with id set to that view's constant; if
    // btn_filter exists but chart_sales does not, id is R.id.chart_sales.
    missingId: {
      id = R.id.btn_filter;
      AppTextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.chart_sales;
      BarChart chartSales = ViewBindings.findChildViewById(rootView, id);
      if (chartSales == null) {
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

      id = R.id.widget_header;
      LinearLayout widgetHeader = ViewBindings.findChildViewById(rootView, id);
      if (widgetHeader == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all five lookups succeed.
      return new CardItemDashboardSalesBinding((ConstraintLayout) rootView, btnFilter, chartSales,
          tvTotalInvoice, widgetContent, widgetHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

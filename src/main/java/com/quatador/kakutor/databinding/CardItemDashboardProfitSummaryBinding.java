/*
 * Provides typed access to six views of the card_item_dashboard_profit_summary layout, two
 * LinearLayouts and four AppTextViews, under a ConstraintLayout root. inflate builds a detached
 * hierarchy, attaches it to parent when asked, and passes it to bind; bind can also be called on a
 * view inflated elsewhere. A binding exists only after every lookup succeeds, so callers can use
 * its fields without null checks.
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

public final class CardItemDashboardProfitSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView btnDetail;

  @NonNull
  public final AppTextView btnFilter;

  @NonNull
  public final AppTextView labelKeuntungan;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final AppTextView tvProfitValue;

  private CardItemDashboardProfitSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView btnDetail, @NonNull AppTextView btnFilter,
      @NonNull AppTextView labelKeuntungan, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutHeader, @NonNull AppTextView tvProfitValue) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnFilter = btnFilter;
    this.labelKeuntungan = labelKeuntungan;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.tvProfitValue = tvProfitValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, typed as ConstraintLayout, not a looked-up child.
    return rootView;
  }

  @NonNull
  public static CardItemDashboardProfitSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemDashboardProfitSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value the inflated root; attachment is handled by the
    // addView call that follows.
    View root = inflater.inflate(R.layout.card_item_dashboard_profit_summary, parent, false);
    // Requires a non-null parent whenever this branch is taken.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemDashboardProfitSummaryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the view that was not found.
    int id;
    // Six sequential lookups; the first null jumps past the return to the error path, leaving
    // later ids unchecked.
    missingId: {
      id = R.id.btn_detail;
      AppTextView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      // btn_filter is typed AppTextView; the generic lookup casts on assignment, so a view of
      // another class there throws ClassCastException.
      AppTextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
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

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.tv_profit_value;
      AppTextView tvProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitValue == null) {
        break missingId;
      }

      return new CardItemDashboardProfitSummaryBinding((ConstraintLayout) rootView, btnDetail,
          btnFilter, labelKeuntungan, layoutContent, layoutHeader, tvProfitValue);
    }
    // id names the failed lookup: with btn_detail, btn_filter and label_keuntungan present but
    // layout_content missing, the message carries the resource name for R.id.layout_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the card_item_chart_legend layout, whose root RelativeLayout doubles as itemContainer, and
 * exposes its three text views as typed fields. inflate always produces a detached view and hands
 * it to bind, which casts the root, looks up the text views and throws if any is absent.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class CardItemChartLegendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final AppTextView tvItemNominal;

  @NonNull
  public final AppTextView tvItemQty;

  @NonNull
  public final AppTextView tvRangeMonth;

  private CardItemChartLegendBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemContainer, @NonNull AppTextView tvItemNominal,
      @NonNull AppTextView tvItemQty, @NonNull AppTextView tvRangeMonth) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.tvItemNominal = tvItemNominal;
    this.tvItemQty = tvItemQty;
    this.tvRangeMonth = tvRangeMonth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemChartLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemChartLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added to parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.card_item_chart_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemChartLegendBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the view that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a non-RelativeLayout root throws ClassCastException
      // even when all text views exist.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      id = R.id.tv_item_nominal;
      AppTextView tvItemNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNominal == null) {
        break missingId;
      }

      id = R.id.tv_item_qty;
      AppTextView tvItemQty = ViewBindings.findChildViewById(rootView, id);
      if (tvItemQty == null) {
        break missingId;
      }

      id = R.id.tv_range_month;
      AppTextView tvRangeMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeMonth == null) {
        break missingId;
      }

      return new CardItemChartLegendBinding((RelativeLayout) rootView, itemContainer,
          tvItemNominal, tvItemQty, tvRangeMonth);
    }
    // With tv_item_nominal and tv_item_qty found but tv_range_month missing, id is
    // R.id.tv_range_month and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

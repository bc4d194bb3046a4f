/*
 * Binds the card_item_dashboard_cash_bank layout to seven typed fields under a ConstraintLayout
 * root. Callers either inflate, which creates the hierarchy and optionally adds it to a parent, or
 * call bind on an existing view. Both paths go through bind's lookups, so a returned binding
 * always has every field set. A layout missing any of the ids makes construction fail with an
 * exception naming the first absent one.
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

public final class CardItemDashboardCashBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView btnDetail;

  @NonNull
  public final AppTextView lbTotalFunds;

  @NonNull
  public final AppTextView tvTotalBank;

  @NonNull
  public final AppTextView tvTotalCash;

  @NonNull
  public final AppTextView tvTotalFunds;

  @NonNull
  public final LinearLayout widgetContent;

  @NonNull
  public final AppTextView widgetTitle;

  private CardItemDashboardCashBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView btnDetail, @NonNull AppTextView lbTotalFunds,
      @NonNull AppTextView tvTotalBank, @NonNull AppTextView tvTotalCash,
      @NonNull AppTextView tvTotalFunds, @NonNull LinearLayout widgetContent,
      @NonNull AppTextView widgetTitle) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.lbTotalFunds = lbTotalFunds;
    this.tvTotalBank = tvTotalBank;
    this.tvTotalCash = tvTotalCash;
    this.tvTotalFunds = tvTotalFunds;
    this.widgetContent = widgetContent;
    this.widgetTitle = widgetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemDashboardCashBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the result is not in any container until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemDashboardCashBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_item_dashboard_cash_bank, parent, false);
    // The inflater was told not to attach, so adding here is the only attachment; parent must be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemDashboardCashBankBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_detail;
      // findChildViewById returns a generic type, so a btn_detail view of a class other than
      // AppTextView would fail with ClassCastException at this assignment.
      AppTextView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.lb_total_funds;
      AppTextView lbTotalFunds = ViewBindings.findChildViewById(rootView, id);
      if (lbTotalFunds == null) {
        break missingId;
      }

      id = R.id.tv_total_bank;
      AppTextView tvTotalBank = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBank == null) {
        break missingId;
      }

      id = R.id.tv_total_cash;
      AppTextView tvTotalCash = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCash == null) {
        break missingId;
      }

      id = R.id.tv_total_funds;
      AppTextView tvTotalFunds = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFunds == null) {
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

      // Only reached when all seven lookups returned views; the root cast can still throw if the
      // layout's root is not a ConstraintLayout.
      return new CardItemDashboardCashBankBinding((ConstraintLayout) rootView, btnDetail,
          lbTotalFunds, tvTotalBank, tvTotalCash, tvTotalFunds, widgetContent, widgetTitle);
    }
    // id keeps the last value assigned before the break: e.g. btn_detail and lb_total_funds found
    // but tv_total_bank absent leaves id at R.id.tv_total_bank, whose name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the card_item_dashboard_cash_bank_v2 layout under a ConstraintLayout
 * root: three label_ views, four tv_ text views and the layoutContent container. Both inflate
 * overloads create a detached hierarchy, optionally add it to a parent, then pass it to bind,
 * which is the only path to the private constructor. bind fails fast at the first required id it
 * cannot find, so every binding it returns has all eight fields non-null.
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

public final class CardItemDashboardCashBankV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView labelBank;

  @NonNull
  public final AppTextView labelKas;

  @NonNull
  public final AppTextView labelSaldo;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppTextView tvBank;

  @NonNull
  public final AppTextView tvKas;

  @NonNull
  public final AppTextView tvModal;

  @NonNull
  public final AppTextView tvTotal;

  /**
   * Accepts only views bind has already found and null-checked; nothing else can construct the
   * binding.
   */
  private CardItemDashboardCashBankV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView labelBank, @NonNull AppTextView labelKas,
      @NonNull AppTextView labelSaldo, @NonNull LinearLayout layoutContent,
      @NonNull AppTextView tvBank, @NonNull AppTextView tvKas, @NonNull AppTextView tvModal,
      @NonNull AppTextView tvTotal) {
    this.rootView = rootView;
    this.labelBank = labelBank;
    this.labelKas = labelKas;
    this.labelSaldo = labelSaldo;
    this.layoutContent = layoutContent;
    this.tvBank = tvBank;
    this.tvKas = tvKas;
    this.tvModal = tvModal;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemDashboardCashBankV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemDashboardCashBankV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its layout params apply while keeping the
    // returned view the layout root.
    View root = inflater.inflate(R.layout.card_item_dashboard_cash_bank_v2, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemDashboardCashBankV2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the view that was not found.
    int id;
    // Breaking out skips the return inside this block, so control falls through to the exception
    // below.
    missingId: {
      id = R.id.label_bank;
      AppTextView labelBank = ViewBindings.findChildViewById(rootView, id);
      if (labelBank == null) {
        break missingId;
      }

      id = R.id.label_kas;
      AppTextView labelKas = ViewBindings.findChildViewById(rootView, id);
      if (labelKas == null) {
        break missingId;
      }

      id = R.id.label_saldo;
      AppTextView labelSaldo = ViewBindings.findChildViewById(rootView, id);
      if (labelSaldo == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // layout_content must be a LinearLayout here; another class at that id fails the implicit
      // cast of the generic lookup result.
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      AppTextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_kas;
      AppTextView tvKas = ViewBindings.findChildViewById(rootView, id);
      if (tvKas == null) {
        break missingId;
      }

      id = R.id.tv_modal;
      AppTextView tvModal = ViewBindings.findChildViewById(rootView, id);
      if (tvModal == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must also be a ConstraintLayout for
      // this cast.
      return new CardItemDashboardCashBankV2Binding((ConstraintLayout) rootView, labelBank,
          labelKas, labelSaldo, layoutContent, tvBank, tvKas, tvModal, tvTotal);
    }
    // If every lookup through tv_kas succeeds but tv_modal is missing, id is R.id.tv_modal and
    // getResourceName renders it as package:id/tv_modal in the message; later ids such as tv_total
    // are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

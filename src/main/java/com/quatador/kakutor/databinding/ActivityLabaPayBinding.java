/*
 * Gives typed, non-null references to the views of the activity_laba_pay layout. These include
 * balance texts and icons, menu rows, the transaction list with its empty-state container, a
 * scroll view, a swipe-refresh container and an included gradient toolbar. inflate builds the tree
 * and passes its root to bind. bind looks up every required ID in field order and wraps the
 * toolbar in TemplateToolbarGradientBinding. It then calls the private constructor, or throws
 * NullPointerException naming the first absent view. An instance therefore only exists with all
 * fields set.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityLabaPayBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; coordinatorLayout refers to the same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView btnAllTrx;

  @NonNull
  public final LinearLayout btnMenuBill;

  @NonNull
  public final LinearLayout btnMenuLabapaySetting;

  @NonNull
  public final LinearLayout btnMenuQris;

  @NonNull
  public final LinearLayout btnMenuSaldo;

  @NonNull
  public final ImageView btnShowBalance;

  /**
   * Same object as rootView, taken by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  /**
   * Resolved from a camel-case ID, unlike the snake-case IDs around it; renaming either side
   * breaks the lookup in bind.
   */
  @NonNull
  public final ConstraintLayout dashboardConstraint;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgPend;

  @NonNull
  public final LinearLayout labapayMenu;

  @NonNull
  public final AppTextView labapayMessage;

  @NonNull
  public final LinearLayout labapayText;

  @NonNull
  public final ConstraintLayout layoutListTrx;

  @NonNull
  public final ConstraintLayout lytSaldo;

  @NonNull
  public final ConstraintLayout lytSaldoInfo;

  @NonNull
  public final ConstraintLayout lytSaldoPending;

  @NonNull
  public final LinearLayout noTrx;

  @NonNull
  public final AppTextView nominalBalance;

  @NonNull
  public final AppTextView pendingBalance;

  @NonNull
  public final RecyclerView rcTransaction;

  @NonNull
  public final LinearLayout saldo;

  @NonNull
  public final AppTextView saldoText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Wraps the included toolbar view, so the toolbar's inner views are reached through this
   * binding's fields.
   */
  @NonNull
  public final TemplateToolbarGradientBinding toolbar;

  @NonNull
  public final AppTextView trxText;

  @NonNull
  public final AppTextView tvVerifUsaha;

  @NonNull
  public final LinearLayout verifUsaha;

  /**
   * Argument order in bind must match this parameter list. Many parameters share a type
   * (LinearLayout, ConstraintLayout, AppTextView), so swapping two of them would still compile and
   * silently bind the wrong view.
   */
  private ActivityLabaPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView btnAllTrx, @NonNull LinearLayout btnMenuBill,
      @NonNull LinearLayout btnMenuLabapaySetting, @NonNull LinearLayout btnMenuQris,
      @NonNull LinearLayout btnMenuSaldo, @NonNull ImageView btnShowBalance,
      @NonNull ConstraintLayout coordinatorLayout,
      @NonNull ConstraintLayout dashboardConstraint, @NonNull ImageView imgInfo,
      @NonNull ImageView imgPend, @NonNull LinearLayout labapayMenu,
      @NonNull AppTextView labapayMessage, @NonNull LinearLayout labapayText,
      @NonNull ConstraintLayout layoutListTrx, @NonNull ConstraintLayout lytSaldo,
      @NonNull ConstraintLayout lytSaldoInfo, @NonNull ConstraintLayout lytSaldoPending,
      @NonNull LinearLayout noTrx, @NonNull AppTextView nominalBalance,
      @NonNull AppTextView pendingBalance, @NonNull RecyclerView rcTransaction,
      @NonNull LinearLayout saldo, @NonNull AppTextView saldoText,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TemplateToolbarGradientBinding toolbar, @NonNull AppTextView trxText,
      @NonNull AppTextView tvVerifUsaha, @NonNull LinearLayout verifUsaha) {
    this.rootView = rootView;
    this.btnAllTrx = btnAllTrx;
    this.btnMenuBill = btnMenuBill;
    this.btnMenuLabapaySetting = btnMenuLabapaySetting;
    this.btnMenuQris = btnMenuQris;
    this.btnMenuSaldo = btnMenuSaldo;
    this.btnShowBalance = btnShowBalance;
    this.coordinatorLayout = coordinatorLayout;
    this.dashboardConstraint = dashboardConstraint;
    this.imgInfo = imgInfo;
    this.imgPend = imgPend;
    this.labapayMenu = labapayMenu;
    this.labapayMessage = labapayMessage;
    this.labapayText = labapayText;
    this.layoutListTrx = layoutListTrx;
    this.lytSaldo = lytSaldo;
    this.lytSaldoInfo = lytSaldoInfo;
    this.lytSaldoPending = lytSaldoPending;
    this.noTrx = noTrx;
    this.nominalBalance = nominalBalance;
    this.pendingBalance = pendingBalance;
    this.rcTransaction = rcTransaction;
    this.saldo = saldo;
    this.saldoText = saldoText;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.trxText = trxText;
    this.tvVerifUsaha = tvVerifUsaha;
    this.verifUsaha = verifUsaha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabaPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params; the caller
    // must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabaPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the returned view is the layout's root, which bind
    // expects. When attachToParent is true, parent must be non-null because it is then used to add
    // the root.
    View root = inflater.inflate(R.layout.activity_laba_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabaPayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource ID.
    int id;
    // Each failed lookup breaks out with id left at the ID that failed. Lookups follow field
    // order, so a layout missing several views reports only the earliest one.
    missingId: {
      id = R.id.btn_all_trx;
      // findChildViewById returns the found view typed to the variable. If the view with this ID
      // is of another class, the assignment fails with ClassCastException rather than the
      // missing-view error.
      AppTextView btnAllTrx = ViewBindings.findChildViewById(rootView, id);
      if (btnAllTrx == null) {
        break missingId;
      }

      id = R.id.btn_menu_bill;
      LinearLayout btnMenuBill = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuBill == null) {
        break missingId;
      }

      id = R.id.btn_menu_labapay_setting;
      LinearLayout btnMenuLabapaySetting = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuLabapaySetting == null) {
        break missingId;
      }

      id = R.id.btn_menu_qris;
      LinearLayout btnMenuQris = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuQris == null) {
        break missingId;
      }

      id = R.id.btn_menu_saldo;
      LinearLayout btnMenuSaldo = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuSaldo == null) {
        break missingId;
      }

      id = R.id.btn_show_balance;
      ImageView btnShowBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnShowBalance == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout is caught only
      // after the first six lookups. For example, if btn_menu_qris is absent, its
      // NullPointerException comes first; if all six are present, the cast throws
      // ClassCastException instead.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.dashboardConstraint;
      ConstraintLayout dashboardConstraint = ViewBindings.findChildViewById(rootView, id);
      if (dashboardConstraint == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.img_pend;
      ImageView imgPend = ViewBindings.findChildViewById(rootView, id);
      if (imgPend == null) {
        break missingId;
      }

      id = R.id.labapay_menu;
      LinearLayout labapayMenu = ViewBindings.findChildViewById(rootView, id);
      if (labapayMenu == null) {
        break missingId;
      }

      id = R.id.labapay_message;
      AppTextView labapayMessage = ViewBindings.findChildViewById(rootView, id);
      if (labapayMessage == null) {
        break missingId;
      }

      id = R.id.labapay_text;
      LinearLayout labapayText = ViewBindings.findChildViewById(rootView, id);
      if (labapayText == null) {
        break missingId;
      }

      id = R.id.layout_list_trx;
      ConstraintLayout layoutListTrx = ViewBindings.findChildViewById(rootView, id);
      if (layoutListTrx == null) {
        break missingId;
      }

      // lyt_saldo, lyt_saldo_info and lyt_saldo_pending are separate IDs, each checked on its own.
      // The lookup searches the root's children and everything below them, so how they nest does
      // not affect the result.
      id = R.id.lyt_saldo;
      ConstraintLayout lytSaldo = ViewBindings.findChildViewById(rootView, id);
      if (lytSaldo == null) {
        break missingId;
      }

      id = R.id.lyt_saldo_info;
      ConstraintLayout lytSaldoInfo = ViewBindings.findChildViewById(rootView, id);
      if (lytSaldoInfo == null) {
        break missingId;
      }

      id = R.id.lyt_saldo_pending;
      ConstraintLayout lytSaldoPending = ViewBindings.findChildViewById(rootView, id);
      if (lytSaldoPending == null) {
        break missingId;
      }

      id = R.id.no_trx;
      LinearLayout noTrx = ViewBindings.findChildViewById(rootView, id);
      if (noTrx == null) {
        break missingId;
      }

      id = R.id.nominal_balance;
      AppTextView nominalBalance = ViewBindings.findChildViewById(rootView, id);
      if (nominalBalance == null) {
        break missingId;
      }

      id = R.id.pending_balance;
      AppTextView pendingBalance = ViewBindings.findChildViewById(rootView, id);
      if (pendingBalance == null) {
        break missingId;
      }

      // The list is only located here; adapter and layout manager are not set by the binding and
      // must be supplied by its user.
      id = R.id.rc_transaction;
      RecyclerView rcTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rcTransaction == null) {
        break missingId;
      }

      id = R.id.saldo;
      LinearLayout saldo = ViewBindings.findChildViewById(rootView, id);
      if (saldo == null) {
        break missingId;
      }

      id = R.id.saldo_text;
      AppTextView saldoText = ViewBindings.findChildViewById(rootView, id);
      if (saldoText == null) {
        break missingId;
      }

      // Container views get no exemption: an absent scroll_view or swipe_refresh fails the whole
      // bind like any leaf view.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind can throw for views missing inside the toolbar, even though the toolbar
      // view itself was found.
      TemplateToolbarGradientBinding binding_toolbar = TemplateToolbarGradientBinding.bind(toolbar);

      id = R.id.trx_text;
      AppTextView trxText = ViewBindings.findChildViewById(rootView, id);
      if (trxText == null) {
        break missingId;
      }

      id = R.id.tv_verif_usaha;
      AppTextView tvVerifUsaha = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifUsaha == null) {
        break missingId;
      }

      id = R.id.verif_usaha;
      LinearLayout verifUsaha = ViewBindings.findChildViewById(rootView, id);
      if (verifUsaha == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as coordinatorLayout, so both fields
      // refer to one view.
      return new ActivityLabaPayBinding((ConstraintLayout) rootView, btnAllTrx, btnMenuBill,
          btnMenuLabapaySetting, btnMenuQris, btnMenuSaldo, btnShowBalance, coordinatorLayout,
          dashboardConstraint, imgInfo, imgPend, labapayMenu, labapayMessage, labapayText,
          layoutListTrx, lytSaldo, lytSaldoInfo, lytSaldoPending, noTrx, nominalBalance,
          pendingBalance, rcTransaction, saldo, saldoText, scrollView, swipeRefresh,
          binding_toolbar, trxText, tvVerifUsaha, verifUsaha);
    }
    // getResourceName yields the package:type/entry name of the failed ID. For example, if every
    // lookup up to trx_text succeeds but tv_verif_usaha is absent, the message names
    // tv_verif_usaha, and verif_usaha is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_disburce_balance layout so callers reach its views through typed final fields
 * instead of repeated lookups. Either inflate overload turns the layout resource into a view tree
 * and hands the root to bind, and bind can also be called directly on a tree inflated elsewhere.
 * bind resolves each child id in a fixed order and binds the two included sub-layouts through
 * their own binding classes. Only after that does it call the private constructor, so every
 * instance it returns holds a reference for each of its fields. A missing id ends binding with a
 * NullPointerException naming the first id that was not found.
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

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityDisburceBalanceBinding implements ViewBinding {
  /**
   * Top view of the tree, returned by getRoot; bind passes the same object for coordinatorLayout,
   * so both fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView balance;

  @NonNull
  public final LinearLayout btnAddCoa;

  /**
   * Not found by an id lookup: bind fills it with the root view itself, so changes made through it
   * apply to the screen's outermost container.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout dashboardConstraint;

  @NonNull
  public final TextInputLayout etPriceCash;

  @NonNull
  public final ImageView imgInfo;

  /**
   * Nested binding for the included bottom-action layout; the views inside that include are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final TemplateEzBottomNavBinding layoutBottomAction;

  @NonNull
  public final AppTextView limitKuota;

  @NonNull
  public final ConstraintLayout lytLimit;

  @NonNull
  public final ConstraintLayout lytSaldo;

  @NonNull
  public final ConstraintLayout lytSaldoInfo;

  @NonNull
  public final AppTextView max;

  @NonNull
  public final RecyclerView rcBank;

  @NonNull
  public final LinearLayout saldo;

  @NonNull
  public final LinearLayout saldoAll;

  @NonNull
  public final AppTextView saldoAllNom;

  @NonNull
  public final AppTextView saldoAllText;

  @NonNull
  public final AppTextView saldoText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppTextView sisaDesc;

  @NonNull
  public final AppTextView sisaKuota;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Also a nested binding rather than a view, so toolbar children are reached as toolbar.someField
   * and the included root through its getRoot.
   */
  @NonNull
  public final TemplateToolbarV2Binding toolbar;

  @NonNull
  public final AppTextView tvErrorMessage;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has succeeded;
   * the argument order here must match the order bind passes them, or views would land in the
   * wrong fields.
   */
  private ActivityDisburceBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView balance, @NonNull LinearLayout btnAddCoa,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull ConstraintLayout dashboardConstraint,
      @NonNull TextInputLayout etPriceCash, @NonNull ImageView imgInfo,
      @NonNull TemplateEzBottomNavBinding layoutBottomAction, @NonNull AppTextView limitKuota,
      @NonNull ConstraintLayout lytLimit, @NonNull ConstraintLayout lytSaldo,
      @NonNull ConstraintLayout lytSaldoInfo, @NonNull AppTextView max,
      @NonNull RecyclerView rcBank, @NonNull LinearLayout saldo, @NonNull LinearLayout saldoAll,
      @NonNull AppTextView saldoAllNom, @NonNull AppTextView saldoAllText,
      @NonNull AppTextView saldoText, @NonNull NestedScrollView scrollView,
      @NonNull AppTextView sisaDesc, @NonNull AppTextView sisaKuota,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TemplateToolbarV2Binding toolbar,
      @NonNull AppTextView tvErrorMessage) {
    this.rootView = rootView;
    this.balance = balance;
    this.btnAddCoa = btnAddCoa;
    this.coordinatorLayout = coordinatorLayout;
    this.dashboardConstraint = dashboardConstraint;
    this.etPriceCash = etPriceCash;
    this.imgInfo = imgInfo;
    this.layoutBottomAction = layoutBottomAction;
    this.limitKuota = limitKuota;
    this.lytLimit = lytLimit;
    this.lytSaldo = lytSaldo;
    this.lytSaldoInfo = lytSaldoInfo;
    this.max = max;
    this.rcBank = rcBank;
    this.saldo = saldo;
    this.saldoAll = saldoAll;
    this.saldoAllNom = saldoAllNom;
    this.saldoAllText = saldoAllText;
    this.saldoText = saldoText;
    this.scrollView = scrollView;
    this.sisaDesc = sisaDesc;
    this.sisaKuota = sisaKuota;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvErrorMessage = tvErrorMessage;
  }

  /**
   * Returns the view that bind received, typed as ConstraintLayout because bind casts it to that
   * type before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not generated from any container
   * and nothing is attached.
   */
  @NonNull
  public static ActivityDisburceBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise addView below throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityDisburceBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: LayoutInflater returns the parent instead of the layout root
    // when asked to attach, and bind would then search the wrong tree. Passing parent still lets
    // the root get layout parameters suited to that container.
    View root = inflater.inflate(R.layout.activity_disburce_balance, parent, false);
    if (attachToParent) {
      // Attaching manually after inflation keeps root pointing at the layout's own top view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout and that contains this layout's ids; a root
   * of another type makes the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityDisburceBalanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // equal to the first view that was not found, and later ids are never checked. Example: if
    // balance is present but btn_add_coa is absent, the break in the second check leaves id as
    // R.id.btn_add_coa.
    missingId: {
      id = R.id.balance;
      AppTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.btn_add_coa;
      LinearLayout btnAddCoa = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCoa == null) {
        break missingId;
      }

      // The root itself stands for this view, so it is taken directly instead of searched for
      // among the children.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.dashboardConstraint;
      ConstraintLayout dashboardConstraint = ViewBindings.findChildViewById(rootView, id);
      if (dashboardConstraint == null) {
        break missingId;
      }

      id = R.id.et_price_cash;
      TextInputLayout etPriceCash = ViewBindings.findChildViewById(rootView, id);
      if (etPriceCash == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.layout_bottom_action;
      // Looked up as a plain View because it is an included layout; the child binding call that
      // follows checks the include's own ids and can throw its own missing-view exception.
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      TemplateEzBottomNavBinding binding_layoutBottomAction = TemplateEzBottomNavBinding.bind(layoutBottomAction);

      id = R.id.limit_kuota;
      AppTextView limitKuota = ViewBindings.findChildViewById(rootView, id);
      if (limitKuota == null) {
        break missingId;
      }

      id = R.id.lyt_limit;
      ConstraintLayout lytLimit = ViewBindings.findChildViewById(rootView, id);
      if (lytLimit == null) {
        break missingId;
      }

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

      id = R.id.max;
      AppTextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.rc_bank;
      RecyclerView rcBank = ViewBindings.findChildViewById(rootView, id);
      if (rcBank == null) {
        break missingId;
      }

      id = R.id.saldo;
      LinearLayout saldo = ViewBindings.findChildViewById(rootView, id);
      if (saldo == null) {
        break missingId;
      }

      id = R.id.saldo_all;
      LinearLayout saldoAll = ViewBindings.findChildViewById(rootView, id);
      if (saldoAll == null) {
        break missingId;
      }

      id = R.id.saldo_all_nom;
      AppTextView saldoAllNom = ViewBindings.findChildViewById(rootView, id);
      if (saldoAllNom == null) {
        break missingId;
      }

      id = R.id.saldo_all_text;
      AppTextView saldoAllText = ViewBindings.findChildViewById(rootView, id);
      if (saldoAllText == null) {
        break missingId;
      }

      id = R.id.saldo_text;
      AppTextView saldoText = ViewBindings.findChildViewById(rootView, id);
      if (saldoText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sisa_desc;
      AppTextView sisaDesc = ViewBindings.findChildViewById(rootView, id);
      if (sisaDesc == null) {
        break missingId;
      }

      id = R.id.sisa_kuota;
      AppTextView sisaKuota = ViewBindings.findChildViewById(rootView, id);
      if (sisaKuota == null) {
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
      // Same pattern as the bottom action: the toolbar include gets its own binding object, and
      // that object, not the raw view, is what the toolbar field holds.
      TemplateToolbarV2Binding binding_toolbar = TemplateToolbarV2Binding.bind(toolbar);

      id = R.id.tv_error_message;
      AppTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; this second cast of rootView matches the one used
      // for coordinatorLayout.
      return new ActivityDisburceBalanceBinding((ConstraintLayout) rootView, balance, btnAddCoa,
          coordinatorLayout, dashboardConstraint, etPriceCash, imgInfo, binding_layoutBottomAction,
          limitKuota, lytLimit, lytSaldo, lytSaldoInfo, max, rcBank, saldo, saldoAll, saldoAllNom,
          saldoAllText, saldoText, scrollView, sisaDesc, sisaKuota, swipeRefresh, binding_toolbar,
          tvErrorMessage);
    }
    // Turns the numeric id left by the failed step into its full resource name, which ends in id/
    // plus the XML entry, for example id/btn_add_coa, so the message points at the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

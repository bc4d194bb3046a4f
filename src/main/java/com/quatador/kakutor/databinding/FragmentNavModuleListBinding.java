/*
 * Gives typed access to the views of the fragment_nav_module_list layout: eight menu entries, an
 * icon, two text views and the root. The inflate overloads build the tree from that layout and
 * pass its root to bind. bind finds 11 children by id, takes the root itself as coordinator, and
 * fails on the first id it cannot find. The finished object only stores these references, and
 * getRoot returns the root ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class FragmentNavModuleListBinding implements ViewBinding {
  /**
   * Same instance as coordinator; kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnMenuAssets;

  @NonNull
  public final LinearLayout btnMenuCashBank;

  @NonNull
  public final LinearLayout btnMenuContact;

  @NonNull
  public final LinearLayout btnMenuDebsReceivables;

  @NonNull
  public final LinearLayout btnMenuInventory;

  @NonNull
  public final LinearLayout btnMenuLabapay;

  @NonNull
  public final LinearLayout btnMenuMitra;

  @NonNull
  public final LinearLayout btnMenuReport;

  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final ImageView icMenu;

  @NonNull
  public final AppTextView tvDesc;

  @NonNull
  public final AppTextView tvWelcomeUser;

  /**
   * Private, so a binding can only come out of bind, where every argument has already been checked
   * for null.
   */
  private FragmentNavModuleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnMenuAssets, @NonNull LinearLayout btnMenuCashBank,
      @NonNull LinearLayout btnMenuContact, @NonNull LinearLayout btnMenuDebsReceivables,
      @NonNull LinearLayout btnMenuInventory, @NonNull LinearLayout btnMenuLabapay,
      @NonNull LinearLayout btnMenuMitra, @NonNull LinearLayout btnMenuReport,
      @NonNull ConstraintLayout coordinator, @NonNull ImageView icMenu,
      @NonNull AppTextView tvDesc, @NonNull AppTextView tvWelcomeUser) {
    this.rootView = rootView;
    this.btnMenuAssets = btnMenuAssets;
    this.btnMenuCashBank = btnMenuCashBank;
    this.btnMenuContact = btnMenuContact;
    this.btnMenuDebsReceivables = btnMenuDebsReceivables;
    this.btnMenuInventory = btnMenuInventory;
    this.btnMenuLabapay = btnMenuLabapay;
    this.btnMenuMitra = btnMenuMitra;
    this.btnMenuReport = btnMenuReport;
    this.coordinator = coordinator;
    this.icMenu = icMenu;
    this.tvDesc = tvDesc;
    this.tvWelcomeUser = tvWelcomeUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the returned root has no parent and its top-level
   * layout_ attributes are not turned into layout parameters.
   */
  @NonNull
  public static FragmentNavModuleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation. Attaching is a separate addView call
   * that needs a non-null parent whenever attachToParent is true, and bind runs only after that
   * call.
   */
  @NonNull
  public static FragmentNavModuleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nav_module_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavModuleListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field-name order and each sets id first, so a break leaves id on the first
    // absent view. Example: a tree without ic_menu passes the eight menu lookups, breaks on the
    // ninth, and never checks tv_desc or tv_welcome_user.
    missingId: {
      id = R.id.btn_menu_assets;
      LinearLayout btnMenuAssets = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuAssets == null) {
        break missingId;
      }

      id = R.id.btn_menu_cash_bank;
      LinearLayout btnMenuCashBank = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuCashBank == null) {
        break missingId;
      }

      id = R.id.btn_menu_contact;
      LinearLayout btnMenuContact = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuContact == null) {
        break missingId;
      }

      id = R.id.btn_menu_debs_receivables;
      LinearLayout btnMenuDebsReceivables = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuDebsReceivables == null) {
        break missingId;
      }

      id = R.id.btn_menu_inventory;
      LinearLayout btnMenuInventory = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuInventory == null) {
        break missingId;
      }

      id = R.id.btn_menu_labapay;
      LinearLayout btnMenuLabapay = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuLabapay == null) {
        break missingId;
      }

      id = R.id.btn_menu_mitra;
      LinearLayout btnMenuMitra = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuMitra == null) {
        break missingId;
      }

      id = R.id.btn_menu_report;
      LinearLayout btnMenuReport = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuReport == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for, so coordinator can never be the
      // missing view. The cast throws ClassCastException if the root is of another type.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.ic_menu;
      ImageView icMenu = ViewBindings.findChildViewById(rootView, id);
      if (icMenu == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_welcome_user;
      AppTextView tvWelcomeUser = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeUser == null) {
        break missingId;
      }

      // Reached only after all 11 lookups succeeded; the root goes in twice, as rootView and as
      // coordinator.
      return new FragmentNavModuleListBinding((ConstraintLayout) rootView, btnMenuAssets,
          btnMenuCashBank, btnMenuContact, btnMenuDebsReceivables, btnMenuInventory, btnMenuLabapay,
          btnMenuMitra, btnMenuReport, coordinator, icMenu, tvDesc, tvWelcomeUser);
    }
    // Turns the numeric id of the failed lookup into its resource name, so the exception text ends
    // in something like id/ic_menu rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

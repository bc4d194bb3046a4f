/*
 * Binds the dialog_opening_balance_asset layout to typed fields. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind finds each of the sixteen required children
 * by ID under that root, wraps the bottom-action child in its own nested binding, and passes every
 * reference to the private constructor. Callers then use the public final fields and getRoot, and
 * no lookup happens again after construction. A layout that lacks any required ID makes bind throw
 * rather than return a partly filled object.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;
import com.quatador.kakutor.component.AppTextView;

/**
 * Every field is final and is set once, from references bind has already checked against null, so
 * callers can use them without null checks.
 */
public final class DialogOpeningBalanceAssetBinding implements ViewBinding {
  /**
   * Private, so callers reach the top of the bound tree only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAddImage;

  @NonNull
  public final AppAdvanceButton btnDate;

  @NonNull
  public final ImageView btnQtyMinus;

  @NonNull
  public final ImageView btnQtyPlus;

  @NonNull
  public final AppAdvanceButton dpdCategoryAccount;

  @NonNull
  public final TextInputLayout etNameProduct;

  @NonNull
  public final TextInputLayout etPriceAsset;

  /**
   * etQty is the EditText itself, unlike etNameProduct and etPriceAsset, which are TextInputLayout
   * containers whose inner field is reached through them.
   */
  @NonNull
  public final EditText etQty;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ImageView imageAsset;

  /**
   * Typed as a nested binding rather than a plain View, so the included bottom-action template's
   * own children are reachable through it.
   */
  @NonNull
  public final TemplateBottomActionBinding layoutBottomAction;

  @NonNull
  public final LinearLayout layoutQty;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final AppTextView tvErrorCategory;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private DialogOpeningBalanceAssetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAddImage, @NonNull AppAdvanceButton btnDate,
      @NonNull ImageView btnQtyMinus, @NonNull ImageView btnQtyPlus,
      @NonNull AppAdvanceButton dpdCategoryAccount, @NonNull TextInputLayout etNameProduct,
      @NonNull TextInputLayout etPriceAsset, @NonNull EditText etQty,
      @NonNull LinearLayout formContainer, @NonNull ImageView imageAsset,
      @NonNull TemplateBottomActionBinding layoutBottomAction, @NonNull LinearLayout layoutQty,
      @NonNull ScrollView scrollView, @NonNull LinearLayout toolbar,
      @NonNull AppTextView tvErrorCategory, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.btnDate = btnDate;
    this.btnQtyMinus = btnQtyMinus;
    this.btnQtyPlus = btnQtyPlus;
    this.dpdCategoryAccount = dpdCategoryAccount;
    this.etNameProduct = etNameProduct;
    this.etPriceAsset = etPriceAsset;
    this.etQty = etQty;
    this.formContainer = formContainer;
    this.imageAsset = imageAsset;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutQty = layoutQty;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvErrorCategory = tvErrorCategory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpeningBalanceAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpeningBalanceAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent. When parent is given it is still used to build matching LayoutParams, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.dialog_opening_balance_asset, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpeningBalanceAssetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // id is overwritten before every lookup, so after a break it still holds the ID that failed.
      // For example, if btn_date is absent, the break leaves id at R.id.btn_date, and the later
      // lookups such as btn_qty_minus never run.
      id = R.id.btn_add_image;
      ImageButton btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btn_date;
      AppAdvanceButton btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      id = R.id.btn_qty_minus;
      ImageView btnQtyMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnQtyMinus == null) {
        break missingId;
      }

      id = R.id.btn_qty_plus;
      ImageView btnQtyPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnQtyPlus == null) {
        break missingId;
      }

      id = R.id.dpd_category_account;
      AppAdvanceButton dpdCategoryAccount = ViewBindings.findChildViewById(rootView, id);
      if (dpdCategoryAccount == null) {
        break missingId;
      }

      id = R.id.et_name_product;
      TextInputLayout etNameProduct = ViewBindings.findChildViewById(rootView, id);
      if (etNameProduct == null) {
        break missingId;
      }

      id = R.id.et_price_asset;
      TextInputLayout etPriceAsset = ViewBindings.findChildViewById(rootView, id);
      if (etPriceAsset == null) {
        break missingId;
      }

      id = R.id.et_qty;
      EditText etQty = ViewBindings.findChildViewById(rootView, id);
      if (etQty == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.image_asset;
      ImageView imageAsset = ViewBindings.findChildViewById(rootView, id);
      if (imageAsset == null) {
        break missingId;
      }

      id = R.id.layout_bottom_action;
      // Found as a plain View first. Only after the null check is it wrapped by
      // TemplateBottomActionBinding.bind, before the remaining lookups continue.
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

      id = R.id.layout_qty;
      LinearLayout layoutQty = ViewBindings.findChildViewById(rootView, id);
      if (layoutQty == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_error_category;
      AppTextView tvErrorCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCategory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type raises
      // ClassCastException here, after all child lookups have passed.
      return new DialogOpeningBalanceAssetBinding((ConstraintLayout) rootView, btnAddImage, btnDate,
          btnQtyMinus, btnQtyPlus, dpdCategoryAccount, etNameProduct, etPriceAsset, etQty,
          formContainer, imageAsset, binding_layoutBottomAction, layoutQty, scrollView, toolbar,
          tvErrorCategory, tvTitle);
    }
    // Reached only through a break. getResourceName turns the integer id into its full resource
    // name, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout missing a required view is caught at bind time, not later when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

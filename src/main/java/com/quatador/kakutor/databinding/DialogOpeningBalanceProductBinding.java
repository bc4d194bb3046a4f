/*
 * Binds the dialog_opening_balance_product layout to typed fields for its root and seventeen
 * required children, among them a TabLayout, a code field and a product-type label. inflate
 * creates the tree from the layout resource and passes its root to bind. bind resolves each child
 * by ID under that root, turns the bottom-action child into its nested binding, and supplies all
 * references to the private constructor. After that the fields are fixed, and a missing ID makes
 * bind throw instead of returning a binding.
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

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;
import com.quatador.kakutor.component.AppTextView;

/**
 * Fields are final and non-null once construction finishes, so they always refer to the tree bind
 * received.
 */
public final class DialogOpeningBalanceProductBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAddImage;

  @NonNull
  public final ImageView btnQtyMinus;

  @NonNull
  public final ImageView btnQtyPlus;

  @NonNull
  public final AppAdvanceButton dpdCategoryAccount;

  @NonNull
  public final TextInputLayout etCodeProduct;

  @NonNull
  public final TextInputLayout etNameProduct;

  @NonNull
  public final TextInputLayout etPriceProduct;

  /**
   * etQty is the EditText itself, while etCodeProduct, etNameProduct and etPriceProduct are
   * TextInputLayout containers around their fields.
   */
  @NonNull
  public final EditText etQty;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ImageView imageAsset;

  /**
   * The nested binding gives typed access to the included bottom-action template's own children.
   */
  @NonNull
  public final TemplateBottomActionBinding layoutBottomAction;

  /**
   * The field name mirrors the ID R.id.lytQty as it stands.
   */
  @NonNull
  public final LinearLayout lytQty;

  @NonNull
  public final ScrollView scrollView;

  /**
   * bind only locates the TabLayout; nothing here adds tabs or listeners to it.
   */
  @NonNull
  public final TabLayout tabType;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final AppTextView tvProductType;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Private; bind is the only caller and has already null-checked each reference.
   */
  private DialogOpeningBalanceProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAddImage, @NonNull ImageView btnQtyMinus,
      @NonNull ImageView btnQtyPlus, @NonNull AppAdvanceButton dpdCategoryAccount,
      @NonNull TextInputLayout etCodeProduct, @NonNull TextInputLayout etNameProduct,
      @NonNull TextInputLayout etPriceProduct, @NonNull EditText etQty,
      @NonNull LinearLayout formContainer, @NonNull ImageView imageAsset,
      @NonNull TemplateBottomActionBinding layoutBottomAction, @NonNull LinearLayout lytQty,
      @NonNull ScrollView scrollView, @NonNull TabLayout tabType, @NonNull LinearLayout toolbar,
      @NonNull AppTextView tvProductType, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.btnQtyMinus = btnQtyMinus;
    this.btnQtyPlus = btnQtyPlus;
    this.dpdCategoryAccount = dpdCategoryAccount;
    this.etCodeProduct = etCodeProduct;
    this.etNameProduct = etNameProduct;
    this.etPriceProduct = etPriceProduct;
    this.etQty = etQty;
    this.formContainer = formContainer;
    this.imageAsset = imageAsset;
    this.layoutBottomAction = layoutBottomAction;
    this.lytQty = lytQty;
    this.scrollView = scrollView;
    this.tabType = tabType;
    this.toolbar = toolbar;
    this.tvProductType = tvProductType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpeningBalanceProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached and without
    // container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpeningBalanceProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; parent, when given, only shapes
    // its LayoutParams, and attaching happens by hand next.
    View root = inflater.inflate(R.layout.dialog_opening_balance_product, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only below root, so it works the same whether or not root has just been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static DialogOpeningBalanceProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it on the failing ID. For example, a
      // layout missing tab_type but having every earlier view breaks at that check, and toolbar,
      // tv_product_type and tv_title are never searched.
      id = R.id.btn_add_image;
      ImageButton btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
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

      id = R.id.et_code_product;
      TextInputLayout etCodeProduct = ViewBindings.findChildViewById(rootView, id);
      if (etCodeProduct == null) {
        break missingId;
      }

      id = R.id.et_name_product;
      TextInputLayout etNameProduct = ViewBindings.findChildViewById(rootView, id);
      if (etNameProduct == null) {
        break missingId;
      }

      id = R.id.et_price_product;
      TextInputLayout etPriceProduct = ViewBindings.findChildViewById(rootView, id);
      if (etPriceProduct == null) {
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
      // Looked up as a plain View. Once past the null check, TemplateBottomActionBinding.bind
      // wraps it before the lookups continue at lytQty.
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

      // This ID uses R.id.lytQty as written, unlike the underscore IDs around it, so the layout
      // must declare exactly that name.
      id = R.id.lytQty;
      LinearLayout lytQty = ViewBindings.findChildViewById(rootView, id);
      if (lytQty == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_type;
      TabLayout tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_product_type;
      AppTextView tvProductType = ViewBindings.findChildViewById(rootView, id);
      if (tvProductType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // occurs here, after every child was found.
      return new DialogOpeningBalanceProductBinding((ConstraintLayout) rootView, btnAddImage,
          btnQtyMinus, btnQtyPlus, dpdCategoryAccount, etCodeProduct, etNameProduct, etPriceProduct,
          etQty, formContainer, imageAsset, binding_layoutBottomAction, lytQty, scrollView, tabType,
          toolbar, tvProductType, tvTitle);
    }
    // Only a break reaches this line, and getResourceName converts the failing integer ID to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

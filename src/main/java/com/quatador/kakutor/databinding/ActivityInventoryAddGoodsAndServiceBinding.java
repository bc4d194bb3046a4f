/*
 * Gives typed access to the form in the activity_inventory_add_goods_and_service layout: five
 * LinearLayout buttons and containers, six AppEditText inputs, nine AppTextView labels and texts,
 * a submit icon, and a toolbar carried as a TemplateDialogToolbarWithDeleteBinding. inflate builds
 * the layout and passes its root to bind. bind runs 22 child lookups in a fixed order, stops at
 * the first missing child, and otherwise hands all results plus the root to the private
 * constructor. The root ConstraintLayout doubles as the coordinator field.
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
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityInventoryAddGoodsAndServiceBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as coordinator, since bind passes the cast root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnOptionSubmit;

  @NonNull
  public final LinearLayout btnOptionSubmitAndInputStock;

  @NonNull
  public final LinearLayout btnSubmit;

  /**
   * Not a child: bind sets it to the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  /**
   * Declared as AppTextView, while dpdUnitType below is an AppEditText; a view of another type
   * under either id makes bind fail with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final AppTextView dpdCategory;

  @NonNull
  public final AppEditText dpdUnitType;

  @NonNull
  public final ImageView iconSubmit;

  @NonNull
  public final AppEditText itemCode;

  @NonNull
  public final AppEditText itemName;

  @NonNull
  public final AppEditText itemPurchase;

  @NonNull
  public final AppTextView labelCategory;

  @NonNull
  public final AppTextView labelItemCode;

  @NonNull
  public final AppTextView labelItemName;

  @NonNull
  public final AppTextView labelNote;

  @NonNull
  public final AppTextView labelSellingPrice;

  @NonNull
  public final AppTextView labelUnit;

  @NonNull
  public final AppTextView labelUnitPrice;

  @NonNull
  public final LinearLayout layoutItemPurchase;

  @NonNull
  public final LinearLayout layoutSubmitOption;

  @NonNull
  public final AppEditText note;

  @NonNull
  public final AppTextView textSubmitButton;

  /**
   * Nested binding over the toolbar child; its inner views are reached through it rather than
   * through fields here.
   */
  @NonNull
  public final TemplateDialogToolbarWithDeleteBinding toolbar;

  @NonNull
  public final AppEditText unitPrice;

  /**
   * Parameters follow field order and bind passes them by position; with six AppEditText and nine
   * AppTextView parameters, a swapped pair would still compile while binding the wrong views.
   */
  private ActivityInventoryAddGoodsAndServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnOptionSubmit, @NonNull LinearLayout btnOptionSubmitAndInputStock,
      @NonNull LinearLayout btnSubmit, @NonNull ConstraintLayout coordinator,
      @NonNull AppTextView dpdCategory, @NonNull AppEditText dpdUnitType,
      @NonNull ImageView iconSubmit, @NonNull AppEditText itemCode, @NonNull AppEditText itemName,
      @NonNull AppEditText itemPurchase, @NonNull AppTextView labelCategory,
      @NonNull AppTextView labelItemCode, @NonNull AppTextView labelItemName,
      @NonNull AppTextView labelNote, @NonNull AppTextView labelSellingPrice,
      @NonNull AppTextView labelUnit, @NonNull AppTextView labelUnitPrice,
      @NonNull LinearLayout layoutItemPurchase, @NonNull LinearLayout layoutSubmitOption,
      @NonNull AppEditText note, @NonNull AppTextView textSubmitButton,
      @NonNull TemplateDialogToolbarWithDeleteBinding toolbar, @NonNull AppEditText unitPrice) {
    this.rootView = rootView;
    this.btnOptionSubmit = btnOptionSubmit;
    this.btnOptionSubmitAndInputStock = btnOptionSubmitAndInputStock;
    this.btnSubmit = btnSubmit;
    this.coordinator = coordinator;
    this.dpdCategory = dpdCategory;
    this.dpdUnitType = dpdUnitType;
    this.iconSubmit = iconSubmit;
    this.itemCode = itemCode;
    this.itemName = itemName;
    this.itemPurchase = itemPurchase;
    this.labelCategory = labelCategory;
    this.labelItemCode = labelItemCode;
    this.labelItemName = labelItemName;
    this.labelNote = labelNote;
    this.labelSellingPrice = labelSellingPrice;
    this.labelUnit = labelUnit;
    this.labelUnitPrice = labelUnitPrice;
    this.layoutItemPurchase = layoutItemPurchase;
    this.layoutSubmitOption = layoutSubmitOption;
    this.note = note;
    this.textSubmitButton = textSubmitButton;
    this.toolbar = toolbar;
    this.unitPrice = unitPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryAddGoodsAndServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller receives a detached root without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryAddGoodsAndServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the layout root instead of parent, which bind needs;
    // attachToParent true then adds the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_inventory_add_goods_and_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryAddGoodsAndServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, so when both note and unit_price are absent, only
      // note is reported.
      id = R.id.btn_option_submit;
      LinearLayout btnOptionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionSubmit == null) {
        break missingId;
      }

      id = R.id.btn_option_submit_and_input_stock;
      LinearLayout btnOptionSubmitAndInputStock = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionSubmitAndInputStock == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      LinearLayout btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // This cast comes after three lookups, so a root of the wrong type fails only once
      // btn_option_submit, btn_option_submit_and_input_stock and btn_submit have been found.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.dpd_category;
      AppTextView dpdCategory = ViewBindings.findChildViewById(rootView, id);
      if (dpdCategory == null) {
        break missingId;
      }

      id = R.id.dpd_unit_type;
      AppEditText dpdUnitType = ViewBindings.findChildViewById(rootView, id);
      if (dpdUnitType == null) {
        break missingId;
      }

      id = R.id.icon_submit;
      ImageView iconSubmit = ViewBindings.findChildViewById(rootView, id);
      if (iconSubmit == null) {
        break missingId;
      }

      id = R.id.item_code;
      AppEditText itemCode = ViewBindings.findChildViewById(rootView, id);
      if (itemCode == null) {
        break missingId;
      }

      id = R.id.item_name;
      AppEditText itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_purchase;
      AppEditText itemPurchase = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchase == null) {
        break missingId;
      }

      id = R.id.label_category;
      AppTextView labelCategory = ViewBindings.findChildViewById(rootView, id);
      if (labelCategory == null) {
        break missingId;
      }

      id = R.id.label_item_code;
      AppTextView labelItemCode = ViewBindings.findChildViewById(rootView, id);
      if (labelItemCode == null) {
        break missingId;
      }

      id = R.id.label_item_name;
      AppTextView labelItemName = ViewBindings.findChildViewById(rootView, id);
      if (labelItemName == null) {
        break missingId;
      }

      id = R.id.label_note;
      AppTextView labelNote = ViewBindings.findChildViewById(rootView, id);
      if (labelNote == null) {
        break missingId;
      }

      id = R.id.label_selling_price;
      AppTextView labelSellingPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelSellingPrice == null) {
        break missingId;
      }

      id = R.id.label_unit;
      AppTextView labelUnit = ViewBindings.findChildViewById(rootView, id);
      if (labelUnit == null) {
        break missingId;
      }

      id = R.id.label_unit_price;
      AppTextView labelUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelUnitPrice == null) {
        break missingId;
      }

      id = R.id.layout_item_purchase;
      LinearLayout layoutItemPurchase = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemPurchase == null) {
        break missingId;
      }

      id = R.id.layout_submit_option;
      LinearLayout layoutSubmitOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmitOption == null) {
        break missingId;
      }

      id = R.id.note;
      AppEditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.text_submit_button;
      AppTextView textSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (textSubmitButton == null) {
        break missingId;
      }

      // Fetched as a plain View and null-checked before wrapping, so a missing toolbar is reported
      // by its own id.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TemplateDialogToolbarWithDeleteBinding binding_toolbar = TemplateDialogToolbarWithDeleteBinding.bind(toolbar);

      // unit_price is the last check, so the nested toolbar binding is already built while this
      // lookup can still throw.
      id = R.id.unit_price;
      AppEditText unitPrice = ViewBindings.findChildViewById(rootView, id);
      if (unitPrice == null) {
        break missingId;
      }

      // Arguments must keep the constructor's parameter order; binding_toolbar fills the toolbar
      // slot, and the root is cast again for rootView.
      return new ActivityInventoryAddGoodsAndServiceBinding((ConstraintLayout) rootView,
          btnOptionSubmit, btnOptionSubmitAndInputStock, btnSubmit, coordinator, dpdCategory,
          dpdUnitType, iconSubmit, itemCode, itemName, itemPurchase, labelCategory, labelItemCode,
          labelItemName, labelNote, labelSellingPrice, labelUnit, labelUnitPrice,
          layoutItemPurchase, layoutSubmitOption, note, textSubmitButton, binding_toolbar,
          unitPrice);
    }
    // getResourceName maps the failing id to its full name, such as package:id/label_unit for a
    // missing label_unit, and the NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

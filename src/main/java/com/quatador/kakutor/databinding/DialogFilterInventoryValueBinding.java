/*
 * Binds the views of the dialog_filter_inventory_value layout to typed final fields, through two
 * inflate overloads that both finish in bind, or through bind alone. bind looks up ten children
 * under the root in a fixed sequence. One of them, layoutToolbar, is an included layout whose own
 * views are bound by TemplateToolbarDialogWithClearButtonBinding.bind. An instance is built only
 * when every lookup succeeds, and the root must be a LinearLayout because bind casts it.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppEditText;

public final class DialogFilterInventoryValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnSave;

  @NonNull
  public final AppEditText fromValue;

  /**
   * The RadioGroup and the three RadioButton fields are each looked up by their own id, so a
   * button can be used without going through the group.
   */
  @NonNull
  public final RadioGroup groupFilterType;

  /**
   * Holds the nested binding object for the included toolbar rather than a View; the toolbar's
   * views are reached through that object's fields.
   */
  @NonNull
  public final TemplateToolbarDialogWithClearButtonBinding layoutToolbar;

  @NonNull
  public final RadioButton radioPurchasePrice;

  @NonNull
  public final RadioButton radioSellingPrice;

  @NonNull
  public final RadioButton radioStockLeft;

  @NonNull
  public final AppEditText toValue;

  /**
   * Required like every other field: bind throws if useless_view_2 is absent from the layout.
   */
  @NonNull
  public final LinearLayout uselessView2;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private DialogFilterInventoryValueBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnCancel, @NonNull AppButton btnSave, @NonNull AppEditText fromValue,
      @NonNull RadioGroup groupFilterType,
      @NonNull TemplateToolbarDialogWithClearButtonBinding layoutToolbar,
      @NonNull RadioButton radioPurchasePrice, @NonNull RadioButton radioSellingPrice,
      @NonNull RadioButton radioStockLeft, @NonNull AppEditText toValue,
      @NonNull LinearLayout uselessView2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.fromValue = fromValue;
    this.groupFilterType = groupFilterType;
    this.layoutToolbar = layoutToolbar;
    this.radioPurchasePrice = radioPurchasePrice;
    this.radioSellingPrice = radioSellingPrice;
    this.radioStockLeft = radioStockLeft;
    this.toValue = toValue;
    this.uselessView2 = uselessView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterInventoryValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterInventoryValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is done below
    // when requested.
    View root = inflater.inflate(R.layout.dialog_filter_inventory_value, parent, false);
    // attachToParent true needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterInventoryValueBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.from_value;
      AppEditText fromValue = ViewBindings.findChildViewById(rootView, id);
      if (fromValue == null) {
        break missingId;
      }

      id = R.id.group_filter_type;
      RadioGroup groupFilterType = ViewBindings.findChildViewById(rootView, id);
      if (groupFilterType == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      // The include's root is fetched as a plain View, because only the nested binding needs its
      // concrete type.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before the radio buttons, toValue
      // and uselessView2 are checked.
      TemplateToolbarDialogWithClearButtonBinding binding_layoutToolbar = TemplateToolbarDialogWithClearButtonBinding.bind(layoutToolbar);

      id = R.id.radio_purchase_price;
      RadioButton radioPurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (radioPurchasePrice == null) {
        break missingId;
      }

      id = R.id.radio_selling_price;
      RadioButton radioSellingPrice = ViewBindings.findChildViewById(rootView, id);
      if (radioSellingPrice == null) {
        break missingId;
      }

      id = R.id.radio_stock_left;
      RadioButton radioStockLeft = ViewBindings.findChildViewById(rootView, id);
      if (radioStockLeft == null) {
        break missingId;
      }

      id = R.id.to_value;
      AppEditText toValue = ViewBindings.findChildViewById(rootView, id);
      if (toValue == null) {
        break missingId;
      }

      id = R.id.useless_view_2;
      LinearLayout uselessView2 = ViewBindings.findChildViewById(rootView, id);
      if (uselessView2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all ten
      // children were found.
      return new DialogFilterInventoryValueBinding((LinearLayout) rootView, btnCancel, btnSave,
          fromValue, groupFilterType, binding_layoutToolbar, radioPurchasePrice, radioSellingPrice,
          radioStockLeft, toValue, uselessView2);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

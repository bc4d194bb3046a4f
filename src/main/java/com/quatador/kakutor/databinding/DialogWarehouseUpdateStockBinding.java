/*
 * Gives typed access to the stock-update dialog views: two action buttons, a dismiss image, a
 * title, a value input, a RadioGroup and three radio buttons, under a ConstraintLayout root.
 * inflate builds the layout and passes it to bind. bind resolves nine child IDs in a fixed order
 * and builds the holder only when every one resolves; otherwise it throws a NullPointerException
 * naming the first unresolved ID. The radio buttons are exposed both through groupType and as
 * separate fields, so callers can read the choice from the group or test each button directly.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class DialogWarehouseUpdateStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final ImageView btnDismiss;

  @NonNull
  public final AppButton btnSave;

  @NonNull
  public final AppTextView dialogTitle;

  /**
   * Looked up separately from radioAdd, radioFix and radioReduce; every lookup searches beneath
   * the root, so the buttons are found whether or not they sit inside this group.
   */
  @NonNull
  public final RadioGroup groupType;

  @NonNull
  public final AppEditText inputValue;

  @NonNull
  public final RadioButton radioAdd;

  @NonNull
  public final RadioButton radioFix;

  @NonNull
  public final RadioButton radioReduce;

  private DialogWarehouseUpdateStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnCancel, @NonNull ImageView btnDismiss, @NonNull AppButton btnSave,
      @NonNull AppTextView dialogTitle, @NonNull RadioGroup groupType,
      @NonNull AppEditText inputValue, @NonNull RadioButton radioAdd,
      @NonNull RadioButton radioFix, @NonNull RadioButton radioReduce) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDismiss = btnDismiss;
    this.btnSave = btnSave;
    this.dialogTitle = dialogTitle;
    this.groupType = groupType;
    this.inputValue = inputValue;
    this.radioAdd = radioAdd;
    this.radioFix = radioFix;
    this.radioReduce = radioReduce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarehouseUpdateStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarehouseUpdateStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; addView below does the attaching, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_warehouse_update_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarehouseUpdateStockBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      // The order here decides which ID is reported when several are absent: a layout lacking both
      // btn_save and radio_fix reports btn_save.
      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_dismiss;
      ImageView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.group_type;
      RadioGroup groupType = ViewBindings.findChildViewById(rootView, id);
      if (groupType == null) {
        break missingId;
      }

      id = R.id.input_value;
      AppEditText inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.radio_add;
      RadioButton radioAdd = ViewBindings.findChildViewById(rootView, id);
      if (radioAdd == null) {
        break missingId;
      }

      id = R.id.radio_fix;
      RadioButton radioFix = ViewBindings.findChildViewById(rootView, id);
      if (radioFix == null) {
        break missingId;
      }

      id = R.id.radio_reduce;
      RadioButton radioReduce = ViewBindings.findChildViewById(rootView, id);
      if (radioReduce == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type makes bind fail
      // with a ClassCastException even after all nine lookups succeed.
      return new DialogWarehouseUpdateStockBinding((ConstraintLayout) rootView, btnCancel, btnDismiss,
          btnSave, dialogTitle, groupType, inputValue, radioAdd, radioFix, radioReduce);
    }
    // id still holds the ID of the failed lookup, and it is turned into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

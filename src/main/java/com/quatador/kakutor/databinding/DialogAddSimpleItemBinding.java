/*
 * Binds a simple single-input dialog: a dismiss image, cancel and save buttons, a label, a text
 * input and a LinearLayout named uselessView1, all under a LinearLayout root. The inflate
 * overloads create the dialog layout and call bind, which finds all six children in order. A
 * missing child, uselessView1 included, makes bind throw a NullPointerException naming it, so the
 * layout must keep every ID for binding to succeed.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class DialogAddSimpleItemBinding implements ViewBinding {
  /**
   * Root handed out by getRoot; bind casts to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnCancel;

  /**
   * An ImageView rather than a button type, so click handling goes through View methods.
   */
  @NonNull
  public final ImageView btnDismiss;

  @NonNull
  public final AppButton btnSave;

  @NonNull
  public final AppTextView labelItem;

  /**
   * The app's own edit text type; bind fails with ClassCastException if the view under text_input
   * is of another class.
   */
  @NonNull
  public final AppEditText textInput;

  /**
   * Required like every other field; bind throws if useless_view_1 is absent.
   */
  @NonNull
  public final LinearLayout uselessView1;

  private DialogAddSimpleItemBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnCancel,
      @NonNull ImageView btnDismiss, @NonNull AppButton btnSave,
      @NonNull AppTextView labelItem, @NonNull AppEditText textInput,
      @NonNull LinearLayout uselessView1) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDismiss = btnDismiss;
    this.btnSave = btnSave;
    this.labelItem = labelItem;
    this.textInput = textInput;
    this.uselessView1 = uselessView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_add_simple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddSimpleItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break reports the first missing view; if btn_save is
    // missing, label_item, text_input and useless_view_1 are never searched.
    missingId: {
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

      id = R.id.label_item;
      AppTextView labelItem = ViewBindings.findChildViewById(rootView, id);
      if (labelItem == null) {
        break missingId;
      }

      id = R.id.text_input;
      AppEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.useless_view_1;
      LinearLayout uselessView1 = ViewBindings.findChildViewById(rootView, id);
      if (uselessView1 == null) {
        break missingId;
      }

      // Reached only when all six children were found.
      return new DialogAddSimpleItemBinding((LinearLayout) rootView, btnCancel, btnDismiss,
          btnSave, labelItem, textInput, uselessView1);
    }
    // Converts the missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Provides typed access to the dialog_save_template layout under a ConstraintLayout root. It
 * exposes an ImageView named btnDismiss, an AppButton, an AppTextView, a Material TextInputLayout
 * and a nested TemplateCalculatorKeyboardBinding. The inflate overloads end in bind. bind resolves
 * the four plain views and then the keyboard_view container, which it wraps with
 * TemplateCalculatorKeyboardBinding.bind. The binding is created only when all five lookups and
 * the nested bind succeed.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class DialogSaveTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView rather than a button, so dismissal is wired through View click handling.
   */
  @NonNull
  public final ImageView btnDismiss;

  @NonNull
  public final AppButton btnSave;

  @NonNull
  public final AppTextView dialogTitle;

  /**
   * A TextInputLayout wrapper, not the text field itself; the inner field is reached through
   * getEditText.
   */
  @NonNull
  public final TextInputLayout etName;

  /**
   * A nested binding, so the calculator keys are reached through its fields rather than looked up
   * again from this root.
   */
  @NonNull
  public final TemplateCalculatorKeyboardBinding keyboardView;

  private DialogSaveTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDismiss, @NonNull AppButton btnSave,
      @NonNull AppTextView dialogTitle, @NonNull TextInputLayout etName,
      @NonNull TemplateCalculatorKeyboardBinding keyboardView) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnSave = btnSave;
    this.dialogTitle = dialogTitle;
    this.etName = etName;
    this.keyboardView = keyboardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is added by hand, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_save_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveTemplateBinding bind(@NonNull View rootView) {
    int id;
    // The lookups assign id first and then test for null. After a break, id names the missing
    // view; for example, a missing et_name is reported even though btn_dismiss, btn_save and
    // dialog_title were found.
    missingId: {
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

      id = R.id.et_name;
      TextInputLayout etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      // Kept as a plain View because the nested binding's bind does the typed work.
      View keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }
      // Exceptions raised inside the nested bind, such as a missing key view, propagate straight
      // out of this method and are not reported through the missingId path.
      TemplateCalculatorKeyboardBinding binding_keyboardView = TemplateCalculatorKeyboardBinding.bind(keyboardView);

      // Requires the root to be a ConstraintLayout; otherwise the cast throws.
      return new DialogSaveTemplateBinding((ConstraintLayout) rootView, btnDismiss, btnSave,
          dialogTitle, etName, binding_keyboardView);
    }
    // Converts the failing ID in id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

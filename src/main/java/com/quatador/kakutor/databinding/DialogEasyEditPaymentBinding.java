/*
 * Holds typed references to the views of the dialog_easy_edit_payment layout, so callers can reach
 * them without doing their own lookups. Either inflate overload creates the layout and passes its
 * root to bind. bind finds each required child by id in a fixed order and throws a
 * NullPointerException naming the first one absent. Two children, keyboardView and
 * layoutBottomAction, are included layouts and are exposed as their own binding objects rather
 * than as raw views. All fields are final and set once in the private constructor, so an instance
 * exists only when all fourteen views were found.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class DialogEasyEditPaymentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; it is typed as
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppButton btnLunas;

  @NonNull
  public final CheckBox checkCashTransfer;

  @NonNull
  public final CheckBox checkLabapay;

  @NonNull
  public final AppTextView dialogTitle;

  @NonNull
  public final View dividerLabapay;

  @NonNull
  public final AppAdvanceButton dpdLabapay;

  @NonNull
  public final AppAdvanceButton dpdPaymentMethod;

  @NonNull
  public final TextInputLayout edtNominalPayment;

  /**
   * Binding for the included calculator keyboard layout, not the keyboard view itself; the views
   * inside it are reached through this object.
   */
  @NonNull
  public final TemplateCalculatorKeyboardBinding keyboardView;

  /**
   * Also a nested binding for an included layout, built the same way as keyboardView.
   */
  @NonNull
  public final TemplateBottomActionBinding layoutBottomAction;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutLabapay;

  @NonNull
  public final LinearLayout layoutShortcutUnpaid;

  /**
   * Private, so an instance can only come from bind after every argument has passed its null
   * check.
   */
  private DialogEasyEditPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull AppButton btnLunas,
      @NonNull CheckBox checkCashTransfer, @NonNull CheckBox checkLabapay,
      @NonNull AppTextView dialogTitle, @NonNull View dividerLabapay,
      @NonNull AppAdvanceButton dpdLabapay, @NonNull AppAdvanceButton dpdPaymentMethod,
      @NonNull TextInputLayout edtNominalPayment, @NonNull TemplateCalculatorKeyboardBinding keyboardView,
      @NonNull TemplateBottomActionBinding layoutBottomAction, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutLabapay, @NonNull LinearLayout layoutShortcutUnpaid) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLunas = btnLunas;
    this.checkCashTransfer = checkCashTransfer;
    this.checkLabapay = checkLabapay;
    this.dialogTitle = dialogTitle;
    this.dividerLabapay = dividerLabapay;
    this.dpdLabapay = dpdLabapay;
    this.dpdPaymentMethod = dpdPaymentMethod;
    this.edtNominalPayment = edtNominalPayment;
    this.keyboardView = keyboardView;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutContent = layoutContent;
    this.layoutLabapay = layoutLabapay;
    this.layoutShortcutUnpaid = layoutShortcutUnpaid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEasyEditPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEasyEditPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when a parent is given, so the inflater uses parent only to
    // build layout params; attaching is done by hand below, and it happens before bind runs.
    View root = inflater.inflate(R.layout.dialog_easy_edit_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEasyEditPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that after a break, id still names the view that
      // failed. For example, with btn_close present and btn_lunas absent, the block stops at
      // btn_lunas and the later views are never searched.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_lunas;
      AppButton btnLunas = ViewBindings.findChildViewById(rootView, id);
      if (btnLunas == null) {
        break missingId;
      }

      id = R.id.check_cash_transfer;
      CheckBox checkCashTransfer = ViewBindings.findChildViewById(rootView, id);
      if (checkCashTransfer == null) {
        break missingId;
      }

      id = R.id.check_labapay;
      CheckBox checkLabapay = ViewBindings.findChildViewById(rootView, id);
      if (checkLabapay == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.divider_labapay;
      View dividerLabapay = ViewBindings.findChildViewById(rootView, id);
      if (dividerLabapay == null) {
        break missingId;
      }

      id = R.id.dpd_labapay;
      AppAdvanceButton dpdLabapay = ViewBindings.findChildViewById(rootView, id);
      if (dpdLabapay == null) {
        break missingId;
      }

      id = R.id.dpd_payment_method;
      AppAdvanceButton dpdPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (dpdPaymentMethod == null) {
        break missingId;
      }

      id = R.id.edt_nominal_payment;
      TextInputLayout edtNominalPayment = ViewBindings.findChildViewById(rootView, id);
      if (edtNominalPayment == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      // Looked up as a plain View because this id marks an included layout, which is then wrapped
      // by its own binding class.
      View keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }
      // The nested bind runs as soon as the included root is found, before any of the ids after it
      // are checked.
      TemplateCalculatorKeyboardBinding binding_keyboardView = TemplateCalculatorKeyboardBinding.bind(keyboardView);

      id = R.id.layout_bottom_action;
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_labapay;
      LinearLayout layoutLabapay = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabapay == null) {
        break missingId;
      }

      id = R.id.layout_shortcut_unpaid;
      LinearLayout layoutShortcutUnpaid = ViewBindings.findChildViewById(rootView, id);
      if (layoutShortcutUnpaid == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root passed in is not a ConstraintLayout.
      return new DialogEasyEditPaymentBinding((ConstraintLayout) rootView, btnClose, btnLunas,
          checkCashTransfer, checkLabapay, dialogTitle, dividerLabapay, dpdLabapay, dpdPaymentMethod,
          edtNominalPayment, binding_keyboardView, binding_layoutBottomAction, layoutContent,
          layoutLabapay, layoutShortcutUnpaid);
    }
    // getResourceName gives the package:type/entry form, so a missing btn_lunas is reported as
    // com.quatador.kakutor:id/btn_lunas. The String named missingId and the block label share a
    // name without clashing, because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a layout that lacks a required view, even though no
    // null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

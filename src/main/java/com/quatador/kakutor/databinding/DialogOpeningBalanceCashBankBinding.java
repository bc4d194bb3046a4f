/*
 * Binds the dialog_opening_balance_cash_bank layout to typed fields for its root and six required
 * children. inflate builds the tree, and bind resolves each child by ID, wraps the bottom-action
 * view in its nested binding, then calls the private constructor. If any ID is absent under the
 * root, bind throws and no binding is returned.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;
import com.quatador.kakutor.component.AppTextView;

public final class DialogOpeningBalanceCashBankBinding implements ViewBinding {
  /**
   * Private, so the root is read only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppAdvanceButton dpdCategoryAccount;

  @NonNull
  public final TextInputLayout etBalanceAccount;

  @NonNull
  public final TextInputLayout etNameAccount;

  /**
   * Holds the nested binding for the included bottom-action template, not the raw included view.
   */
  @NonNull
  public final TemplateBottomActionBinding layoutBottomAction;

  @NonNull
  public final AppTextView tvMessage;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Only bind calls this, so every argument here has already been checked for null.
   */
  private DialogOpeningBalanceCashBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppAdvanceButton dpdCategoryAccount, @NonNull TextInputLayout etBalanceAccount,
      @NonNull TextInputLayout etNameAccount,
      @NonNull TemplateBottomActionBinding layoutBottomAction, @NonNull AppTextView tvMessage,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.dpdCategoryAccount = dpdCategoryAccount;
    this.etBalanceAccount = etBalanceAccount;
    this.etNameAccount = etNameAccount;
    this.layoutBottomAction = layoutBottomAction;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpeningBalanceCashBankBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created with no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpeningBalanceCashBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root itself; parent, if any, only supplies
    // LayoutParams until addView below.
    View root = inflater.inflate(R.layout.dialog_opening_balance_cash_bank, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers passing true must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpeningBalanceCashBankBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // Lookups stop at the first absent ID. If both et_balance_account and tv_message are
      // missing, only et_balance_account is reported, because id is not reassigned after the
      // break.
      id = R.id.dpd_category_account;
      AppAdvanceButton dpdCategoryAccount = ViewBindings.findChildViewById(rootView, id);
      if (dpdCategoryAccount == null) {
        break missingId;
      }

      id = R.id.et_balance_account;
      TextInputLayout etBalanceAccount = ViewBindings.findChildViewById(rootView, id);
      if (etBalanceAccount == null) {
        break missingId;
      }

      id = R.id.et_name_account;
      TextInputLayout etNameAccount = ViewBindings.findChildViewById(rootView, id);
      if (etNameAccount == null) {
        break missingId;
      }

      id = R.id.layout_bottom_action;
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // The template's nested binding is built as soon as its view is found, before tv_message and
      // tv_title are looked up.
      TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

      id = R.id.tv_message;
      AppTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogOpeningBalanceCashBankBinding((ConstraintLayout) rootView,
          dpdCategoryAccount, etBalanceAccount, etNameAccount, binding_layoutBottomAction,
          tvMessage, tvTitle);
    }
    // id still holds the ID of the failed lookup, and getResourceName converts it to a readable
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

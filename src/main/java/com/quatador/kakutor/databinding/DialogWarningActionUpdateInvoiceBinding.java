/*
 * Binds the invoice-update warning dialog, whose root is a RelativeLayout, to typed fields. These
 * are cancel and submit buttons, a reason input with its label and container, label and value text
 * views for customer, first, second and total values, invoice number and address, a LinearLayout
 * named uselessView1, and a nested toolbar binding. inflate builds the layout and passes it to
 * bind, which resolves seventeen child IDs in a fixed order and builds the holder only when all
 * resolve. The toolbar is the one entry not stored as a raw view: the view found for it is handed
 * to TemplateDialogToolbarWithActionBinding.bind, and the result is stored.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class DialogWarningActionUpdateInvoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final AppEditText edtReasonEdit;

  @NonNull
  public final LinearLayout layoutReasonEdit;

  @NonNull
  public final AppTextView lbCustomerName;

  @NonNull
  public final AppTextView lbFirstValue;

  @NonNull
  public final AppTextView lbReasonEdit;

  @NonNull
  public final AppTextView lbSecondValue;

  @NonNull
  public final AppTextView lbTotalValue;

  /**
   * Holds the binding built from the view found under R.id.toolbar, not that view itself.
   */
  @NonNull
  public final TemplateDialogToolbarWithActionBinding toolbar;

  @NonNull
  public final AppTextView tvAddress;

  @NonNull
  public final AppTextView tvCustomerName;

  @NonNull
  public final AppTextView tvFirstValue;

  @NonNull
  public final AppTextView tvInvoiceNumber;

  @NonNull
  public final AppTextView tvSecondValue;

  @NonNull
  public final AppTextView tvTotalValue;

  @NonNull
  public final LinearLayout uselessView1;

  private DialogWarningActionUpdateInvoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppButton btnCancel, @NonNull AppButton btnSubmit,
      @NonNull AppEditText edtReasonEdit, @NonNull LinearLayout layoutReasonEdit,
      @NonNull AppTextView lbCustomerName, @NonNull AppTextView lbFirstValue,
      @NonNull AppTextView lbReasonEdit, @NonNull AppTextView lbSecondValue,
      @NonNull AppTextView lbTotalValue,
      @NonNull TemplateDialogToolbarWithActionBinding toolbar,
      @NonNull AppTextView tvAddress, @NonNull AppTextView tvCustomerName,
      @NonNull AppTextView tvFirstValue, @NonNull AppTextView tvInvoiceNumber,
      @NonNull AppTextView tvSecondValue, @NonNull AppTextView tvTotalValue,
      @NonNull LinearLayout uselessView1) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.edtReasonEdit = edtReasonEdit;
    this.layoutReasonEdit = layoutReasonEdit;
    this.lbCustomerName = lbCustomerName;
    this.lbFirstValue = lbFirstValue;
    this.lbReasonEdit = lbReasonEdit;
    this.lbSecondValue = lbSecondValue;
    this.lbTotalValue = lbTotalValue;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvCustomerName = tvCustomerName;
    this.tvFirstValue = tvFirstValue;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvSecondValue = tvSecondValue;
    this.tvTotalValue = tvTotalValue;
    this.uselessView1 = uselessView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningActionUpdateInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningActionUpdateInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only lends layout params during inflation; attaching
    // is done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_warning_action_update_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningActionUpdateInvoiceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the first in this sequence is
      // reported; a layout missing both lb_reason_edit and tv_address names lb_reason_edit.
      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_reason_edit;
      AppEditText edtReasonEdit = ViewBindings.findChildViewById(rootView, id);
      if (edtReasonEdit == null) {
        break missingId;
      }

      id = R.id.layout_reason_edit;
      LinearLayout layoutReasonEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutReasonEdit == null) {
        break missingId;
      }

      id = R.id.lb_customer_name;
      AppTextView lbCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (lbCustomerName == null) {
        break missingId;
      }

      id = R.id.lb_first_value;
      AppTextView lbFirstValue = ViewBindings.findChildViewById(rootView, id);
      if (lbFirstValue == null) {
        break missingId;
      }

      id = R.id.lb_reason_edit;
      AppTextView lbReasonEdit = ViewBindings.findChildViewById(rootView, id);
      if (lbReasonEdit == null) {
        break missingId;
      }

      id = R.id.lb_second_value;
      AppTextView lbSecondValue = ViewBindings.findChildViewById(rootView, id);
      if (lbSecondValue == null) {
        break missingId;
      }

      id = R.id.lb_total_value;
      AppTextView lbTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (lbTotalValue == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View because its typed wrapper comes from the nested
      // binding below, not from a cast.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs before tv_address and the later lookups, so any exception thrown by the nested
      // bind surfaces ahead of a missing later ID; its result is passed on without a null check.
      TemplateDialogToolbarWithActionBinding binding_toolbar = TemplateDialogToolbarWithActionBinding.bind(toolbar);

      id = R.id.tv_address;
      AppTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      AppTextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_first_value;
      AppTextView tvFirstValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstValue == null) {
        break missingId;
      }

      id = R.id.tv_invoice_number;
      AppTextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tv_second_value;
      AppTextView tvSecondValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondValue == null) {
        break missingId;
      }

      id = R.id.tv_total_value;
      AppTextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      // useless_view_1 is required like every other ID, so removing it from the layout makes bind
      // throw.
      id = R.id.useless_view_1;
      LinearLayout uselessView1 = ViewBindings.findChildViewById(rootView, id);
      if (uselessView1 == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires the layout root to be that type or a subclass;
      // otherwise bind fails here after all lookups succeed.
      return new DialogWarningActionUpdateInvoiceBinding((RelativeLayout) rootView, btnCancel,
          btnSubmit, edtReasonEdit, layoutReasonEdit, lbCustomerName, lbFirstValue, lbReasonEdit,
          lbSecondValue, lbTotalValue, binding_toolbar, tvAddress, tvCustomerName, tvFirstValue,
          tvInvoiceNumber, tvSecondValue, tvTotalValue, uselessView1);
    }
    // Only a break reaches here, so id names the failed lookup; the exception message carries its
    // full resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

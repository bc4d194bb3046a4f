/*
 * Binds the item_recycler_sales_invoice layout, whose LinearLayout root holds five AppTextView
 * children. Inflating through either inflate overload or handing an existing view to bind gives
 * the same result, since inflate ends in bind. bind takes the root itself as containerView, looks
 * the five text views up in a fixed order and stops at the first one missing.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemRecyclerSalesInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed publicly because rootView is private and getRoot is the only
   * other way to reach it.
   */
  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final AppTextView txtCustomerName;

  @NonNull
  public final AppTextView txtDueDate;

  @NonNull
  public final AppTextView txtInvoiceNo;

  @NonNull
  public final AppTextView txtInvoiceValue;

  @NonNull
  public final AppTextView txtStatus;

  private ItemRecyclerSalesInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerView, @NonNull AppTextView txtCustomerName,
      @NonNull AppTextView txtDueDate, @NonNull AppTextView txtInvoiceNo,
      @NonNull AppTextView txtInvoiceValue, @NonNull AppTextView txtStatus) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.txtCustomerName = txtCustomerName;
    this.txtDueDate = txtDueDate;
    this.txtInvoiceNo = txtInvoiceNo;
    this.txtInvoiceValue = txtInvoiceValue;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerSalesInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerSalesInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_sales_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSalesInvoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken before any lookup, so a root of the wrong type throws ClassCastException even when
      // every child view exists.
      LinearLayout containerView = (LinearLayout) rootView;

      // id is overwritten before each search. If, say, txt_due_date is missing, the break happens
      // with id equal to R.id.txt_due_date, and txt_invoice_no onward are never looked up.
      id = R.id.txt_customer_name;
      AppTextView txtCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerName == null) {
        break missingId;
      }

      id = R.id.txt_due_date;
      AppTextView txtDueDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDueDate == null) {
        break missingId;
      }

      id = R.id.txt_invoice_no;
      AppTextView txtInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceNo == null) {
        break missingId;
      }

      id = R.id.txt_invoice_value;
      AppTextView txtInvoiceValue = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceValue == null) {
        break missingId;
      }

      id = R.id.txt_status;
      AppTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      return new ItemRecyclerSalesInvoiceBinding((LinearLayout) rootView, containerView,
          txtCustomerName, txtDueDate, txtInvoiceNo, txtInvoiceValue, txtStatus);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

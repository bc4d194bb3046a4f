/*
 * Binds the item_recycler_invoice layout, whose LinearLayout root is also exposed as
 * containerView, to seven required children: six AppTextViews and a nested LinearLayout. Inflating
 * creates the tree and calls bind. bind casts the root first, then looks up the children in a
 * fixed order. The first null lookup breaks out of the labelled block, and the method throws
 * NullPointerException naming that id. A binding is created only when every lookup succeeds.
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

public final class ItemRecyclerInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final AppTextView textCategory;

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

  /**
   * A LinearLayout found by the id useless_view_1, checked last. Its absence fails the whole bind
   * just like any text view's would.
   */
  @NonNull
  public final LinearLayout uselessView1;

  private ItemRecyclerInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerView, @NonNull AppTextView textCategory,
      @NonNull AppTextView txtCustomerName, @NonNull AppTextView txtDueDate,
      @NonNull AppTextView txtInvoiceNo, @NonNull AppTextView txtInvoiceValue,
      @NonNull AppTextView txtStatus, @NonNull LinearLayout uselessView1) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.textCategory = textCategory;
    this.txtCustomerName = txtCustomerName;
    this.txtDueDate = txtDueDate;
    this.txtInvoiceNo = txtInvoiceNo;
    this.txtInvoiceValue = txtInvoiceValue;
    this.txtStatus = txtStatus;
    this.uselessView1 = uselessView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the item is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself, so bind always gets the item root. Any attachment
    // happens afterwards through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerInvoiceBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The root is cast before id is first assigned, so a wrong root type throws
      // ClassCastException outside the missing-view path.
      LinearLayout containerView = (LinearLayout) rootView;

      // Lookups run from text_category through useless_view_1, and each failure leaves id at that
      // view. Only the earliest missing id in this order is reported.
      id = R.id.text_category;
      AppTextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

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

      id = R.id.useless_view_1;
      LinearLayout uselessView1 = ViewBindings.findChildViewById(rootView, id);
      if (uselessView1 == null) {
        break missingId;
      }

      // containerView and the rootView argument are the same cast root, so the binding holds one
      // view under two names.
      return new ItemRecyclerInvoiceBinding((LinearLayout) rootView, containerView, textCategory,
          txtCustomerName, txtDueDate, txtInvoiceNo, txtInvoiceValue, txtStatus, uselessView1);
    }
    // For example "com.quatador.kakutor:id/txt_due_date" when the due date view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the full resource name, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

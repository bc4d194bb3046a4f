/*
 * Binds one transaction history row for a contact: five text views inside a LinearLayout root.
 * Either inflate overload builds item_list_contact_transaction_history and passes it to bind. bind
 * looks the five views up in field order and throws a NullPointerException naming the first one
 * missing. The binding only holds references, and filling the texts is left to the caller.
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

public final class ItemListContactTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView categoryInvoice;

  @NonNull
  public final AppTextView invoiceDate;

  @NonNull
  public final AppTextView invoiceNumber;

  @NonNull
  public final AppTextView invoiceValue;

  @NonNull
  public final AppTextView itemName;

  /**
   * Reachable only through bind, so each text view passed in has already been found.
   */
  private ItemListContactTransactionHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView categoryInvoice, @NonNull AppTextView invoiceDate,
      @NonNull AppTextView invoiceNumber, @NonNull AppTextView invoiceValue,
      @NonNull AppTextView itemName) {
    this.rootView = rootView;
    this.categoryInvoice = categoryInvoice;
    this.invoiceDate = invoiceDate;
    this.invoiceNumber = invoiceNumber;
    this.invoiceValue = invoiceValue;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the caller must place the returned
   * root itself.
   */
  @NonNull
  public static ItemListContactTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListContactTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; if attachToParent is true the row is then added to parent, which must not
    // be null in that case.
    View root = inflater.inflate(R.layout.item_list_contact_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListContactTransactionHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    // If invoice_number is missing, the lookups of category_invoice and invoice_date succeed, then
    // the block exits and the message names invoice_number; invoice_value and item_name are never
    // checked.
    missingId: {
      id = R.id.category_invoice;
      AppTextView categoryInvoice = ViewBindings.findChildViewById(rootView, id);
      if (categoryInvoice == null) {
        break missingId;
      }

      id = R.id.invoice_date;
      AppTextView invoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDate == null) {
        break missingId;
      }

      id = R.id.invoice_number;
      AppTextView invoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (invoiceNumber == null) {
        break missingId;
      }

      id = R.id.invoice_value;
      AppTextView invoiceValue = ViewBindings.findChildViewById(rootView, id);
      if (invoiceValue == null) {
        break missingId;
      }

      id = R.id.item_name;
      AppTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a LinearLayout.
      return new ItemListContactTransactionHistoryBinding((LinearLayout) rootView, categoryInvoice,
          invoiceDate, invoiceNumber, invoiceValue, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

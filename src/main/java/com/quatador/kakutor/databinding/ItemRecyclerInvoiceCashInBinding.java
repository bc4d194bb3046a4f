/*
 * Holds typed references to the views of the item_recycler_invoice_cash_in layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated view to bind, and both routes end in bind. bind takes the root itself as
 * containerView, looks up seven descendant views by ID, and either returns a binding holding all
 * nine references or throws when any lookup fails.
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

public final class ItemRecyclerInvoiceCashInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView, because bind assigns the cast root rather
   * than searching for a child.
   */
  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final AppTextView textAccount;

  @NonNull
  public final AppTextView textAccountPrefix;

  @NonNull
  public final AppTextView textCustomer;

  @NonNull
  public final AppTextView textDate;

  @NonNull
  public final AppTextView textDescription;

  @NonNull
  public final AppTextView textInvoiceValue;

  @NonNull
  public final LinearLayout uselessView1;

  private ItemRecyclerInvoiceCashInBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerView, @NonNull AppTextView textAccount,
      @NonNull AppTextView textAccountPrefix, @NonNull AppTextView textCustomer,
      @NonNull AppTextView textDate, @NonNull AppTextView textDescription,
      @NonNull AppTextView textInvoiceValue, @NonNull LinearLayout uselessView1) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.textAccount = textAccount;
    this.textAccountPrefix = textAccountPrefix;
    this.textCustomer = textCustomer;
    this.textDate = textDate;
    this.textDescription = textDescription;
    this.textInvoiceValue = textInvoiceValue;
    this.uselessView1 = uselessView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerInvoiceCashInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerInvoiceCashInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the returned view is the layout root rather
    // than the parent. When attachToParent is true the root is added afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_invoice_cash_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerInvoiceCashInBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. On the first null result the break leaves
    // id holding exactly that view's ID for the exception below, and the later lookups are
    // skipped.
    missingId: {
      // A root that is not a LinearLayout fails here with a ClassCastException before any lookup
      // runs.
      LinearLayout containerView = (LinearLayout) rootView;

      id = R.id.text_account;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, so a view is found wherever it sits below the root.
      AppTextView textAccount = ViewBindings.findChildViewById(rootView, id);
      if (textAccount == null) {
        break missingId;
      }

      id = R.id.text_account_prefix;
      AppTextView textAccountPrefix = ViewBindings.findChildViewById(rootView, id);
      if (textAccountPrefix == null) {
        break missingId;
      }

      id = R.id.text_customer;
      AppTextView textCustomer = ViewBindings.findChildViewById(rootView, id);
      if (textCustomer == null) {
        break missingId;
      }

      id = R.id.text_date;
      AppTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_invoice_value;
      AppTextView textInvoiceValue = ViewBindings.findChildViewById(rootView, id);
      if (textInvoiceValue == null) {
        break missingId;
      }

      id = R.id.useless_view_1;
      LinearLayout uselessView1 = ViewBindings.findChildViewById(rootView, id);
      if (uselessView1 == null) {
        break missingId;
      }

      return new ItemRecyclerInvoiceCashInBinding((LinearLayout) rootView, containerView,
          textAccount, textAccountPrefix, textCustomer, textDate, textDescription,
          textInvoiceValue, uselessView1);
    }
    // Reached only through a break. The message carries the full resource name of the missing ID,
    // such as "com.quatador.kakutor:id/text_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

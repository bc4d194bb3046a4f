/*
 * Holds typed references to the views of the template_easy_transaction_detail layout so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. bind can also run on a root that is already inflated: it
 * resolves every required child by ID and passes them all to the private constructor. All
 * references are final once built, and the root LinearLayout also serves as layoutInvoice. A
 * missing child stops binding with an exception naming the first absent ID.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class TemplateEasyTransactionDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the same root object for
   * layoutInvoice, so both fields point to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnInvoicePrint;

  @NonNull
  public final LinearLayout btnInvoiceShare;

  @NonNull
  public final LinearLayout contentInvoiceDetail;

  @NonNull
  public final View divider1;

  @NonNull
  public final AppTextView labelDueDate;

  @NonNull
  public final AppTextView labelInvoiceValue;

  @NonNull
  public final LinearLayout layoutBtnAction;

  @NonNull
  public final LinearLayout layoutContact;

  @NonNull
  public final LinearLayout layoutDueDate;

  /**
   * Not looked up by ID: bind assigns the root view here, so changing this view changes the whole
   * tree that getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutInvoice;

  @NonNull
  public final LinearLayout layoutInvoiceValue;

  @NonNull
  public final LinearLayout layoutItems;

  @NonNull
  public final LinearLayout layoutTotal;

  @NonNull
  public final LinearLayout layoutTotalPaid;

  @NonNull
  public final LinearLayout layoutTotalRemaining;

  /**
   * The binding only exposes this list and attaches no adapter or layout manager; the caller sets
   * both.
   */
  @NonNull
  public final RecyclerView listProductCart;

  @NonNull
  public final AppTextView tvContactName;

  @NonNull
  public final AppTextView tvContactPhone;

  @NonNull
  public final AppTextView tvDueDate;

  @NonNull
  public final AppTextView tvInvoiceDate;

  @NonNull
  public final AppTextView tvInvoiceNumber;

  @NonNull
  public final AppTextView tvInvoiceStatus;

  @NonNull
  public final AppTextView tvInvoiceValue;

  @NonNull
  public final AppTextView tvNote;

  @NonNull
  public final AppTextView tvTotalInvoice;

  @NonNull
  public final AppTextView tvTotalPaid;

  @NonNull
  public final AppTextView tvTotalRemaining;

  /**
   * Private so that instances come only from bind, which passes a view found in the layout for
   * every argument.
   */
  private TemplateEasyTransactionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnInvoicePrint, @NonNull LinearLayout btnInvoiceShare,
      @NonNull LinearLayout contentInvoiceDetail, @NonNull View divider1,
      @NonNull AppTextView labelDueDate, @NonNull AppTextView labelInvoiceValue,
      @NonNull LinearLayout layoutBtnAction, @NonNull LinearLayout layoutContact,
      @NonNull LinearLayout layoutDueDate, @NonNull LinearLayout layoutInvoice,
      @NonNull LinearLayout layoutInvoiceValue, @NonNull LinearLayout layoutItems,
      @NonNull LinearLayout layoutTotal, @NonNull LinearLayout layoutTotalPaid,
      @NonNull LinearLayout layoutTotalRemaining, @NonNull RecyclerView listProductCart,
      @NonNull AppTextView tvContactName, @NonNull AppTextView tvContactPhone,
      @NonNull AppTextView tvDueDate, @NonNull AppTextView tvInvoiceDate,
      @NonNull AppTextView tvInvoiceNumber, @NonNull AppTextView tvInvoiceStatus,
      @NonNull AppTextView tvInvoiceValue, @NonNull AppTextView tvNote,
      @NonNull AppTextView tvTotalInvoice, @NonNull AppTextView tvTotalPaid,
      @NonNull AppTextView tvTotalRemaining) {
    this.rootView = rootView;
    this.btnInvoicePrint = btnInvoicePrint;
    this.btnInvoiceShare = btnInvoiceShare;
    this.contentInvoiceDetail = contentInvoiceDetail;
    this.divider1 = divider1;
    this.labelDueDate = labelDueDate;
    this.labelInvoiceValue = labelInvoiceValue;
    this.layoutBtnAction = layoutBtnAction;
    this.layoutContact = layoutContact;
    this.layoutDueDate = layoutDueDate;
    this.layoutInvoice = layoutInvoice;
    this.layoutInvoiceValue = layoutInvoiceValue;
    this.layoutItems = layoutItems;
    this.layoutTotal = layoutTotal;
    this.layoutTotalPaid = layoutTotalPaid;
    this.layoutTotalRemaining = layoutTotalRemaining;
    this.listProductCart = listProductCart;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
    this.tvDueDate = tvDueDate;
    this.tvInvoiceDate = tvInvoiceDate;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvInvoiceStatus = tvInvoiceStatus;
    this.tvInvoiceValue = tvInvoiceValue;
    this.tvNote = tvNote;
    this.tvTotalInvoice = tvTotalInvoice;
    this.tvTotalPaid = tvTotalPaid;
    this.tvTotalRemaining = tvTotalRemaining;
  }

  /**
   * Returns the same root that bind received, narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateEasyTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not resolved against any container;
    // the caller adds the root to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateEasyTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: with true, LayoutInflater returns the parent instead of the
    // layout root, and bind needs the root. The parent is still passed so the root's layout
    // parameters are built for it.
    View root = inflater.inflate(R.layout.template_easy_transaction_detail, parent, false);
    // Attaching by hand keeps the caller's attach request while still binding the root; a true
    // flag needs a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateEasyTransactionDetailBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; when a lookup fails, the labeled block is left with id still
    // set, and the error message below reads it.
    int id;
    // Each lookup sets id first and breaks out on null, so the first absent view in this order is
    // the one reported; e.g. if both btn_invoice_share and tv_note are missing, the message names
    // btn_invoice_share.
    missingId: {
      id = R.id.btn_invoice_print;
      // findChildViewById searches inside rootView and its result is cast to the declared type, so
      // a view with this ID but another class fails with ClassCastException rather than taking the
      // missing-ID path.
      LinearLayout btnInvoicePrint = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoicePrint == null) {
        break missingId;
      }

      id = R.id.btn_invoice_share;
      LinearLayout btnInvoiceShare = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoiceShare == null) {
        break missingId;
      }

      id = R.id.content_invoice_detail;
      LinearLayout contentInvoiceDetail = ViewBindings.findChildViewById(rootView, id);
      if (contentInvoiceDetail == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.label_due_date;
      AppTextView labelDueDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDueDate == null) {
        break missingId;
      }

      id = R.id.label_invoice_value;
      AppTextView labelInvoiceValue = ViewBindings.findChildViewById(rootView, id);
      if (labelInvoiceValue == null) {
        break missingId;
      }

      id = R.id.layout_btn_action;
      LinearLayout layoutBtnAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnAction == null) {
        break missingId;
      }

      id = R.id.layout_contact;
      LinearLayout layoutContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutContact == null) {
        break missingId;
      }

      id = R.id.layout_due_date;
      LinearLayout layoutDueDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDueDate == null) {
        break missingId;
      }

      // The root itself fills this field, so there is no lookup or null check; a root that is not
      // a LinearLayout fails here with ClassCastException.
      LinearLayout layoutInvoice = (LinearLayout) rootView;

      id = R.id.layout_invoice_value;
      LinearLayout layoutInvoiceValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoiceValue == null) {
        break missingId;
      }

      id = R.id.layout_items;
      LinearLayout layoutItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutItems == null) {
        break missingId;
      }

      id = R.id.layout_total;
      LinearLayout layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.layout_total_paid;
      LinearLayout layoutTotalPaid = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalPaid == null) {
        break missingId;
      }

      id = R.id.layout_total_remaining;
      LinearLayout layoutTotalRemaining = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalRemaining == null) {
        break missingId;
      }

      id = R.id.list_product_cart;
      RecyclerView listProductCart = ViewBindings.findChildViewById(rootView, id);
      if (listProductCart == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      AppTextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      AppTextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_due_date;
      AppTextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tv_invoice_date;
      AppTextView tvInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceDate == null) {
        break missingId;
      }

      id = R.id.tv_invoice_number;
      AppTextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tv_invoice_status;
      AppTextView tvInvoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceStatus == null) {
        break missingId;
      }

      id = R.id.tv_invoice_value;
      AppTextView tvInvoiceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceValue == null) {
        break missingId;
      }

      id = R.id.tv_note;
      AppTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_total_invoice;
      AppTextView tvTotalInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInvoice == null) {
        break missingId;
      }

      id = R.id.tv_total_paid;
      AppTextView tvTotalPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaid == null) {
        break missingId;
      }

      id = R.id.tv_total_remaining;
      AppTextView tvTotalRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRemaining == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root is cast again for the
      // rootView field, so it and layoutInvoice hold the same object.
      return new TemplateEasyTransactionDetailBinding((LinearLayout) rootView, btnInvoicePrint,
          btnInvoiceShare, contentInvoiceDetail, divider1, labelDueDate, labelInvoiceValue,
          layoutBtnAction, layoutContact, layoutDueDate, layoutInvoice, layoutInvoiceValue,
          layoutItems, layoutTotal, layoutTotalPaid, layoutTotalRemaining, listProductCart,
          tvContactName, tvContactPhone, tvDueDate, tvInvoiceDate, tvInvoiceNumber, tvInvoiceStatus,
          tvInvoiceValue, tvNote, tvTotalInvoice, tvTotalPaid, tvTotalRemaining);
    }
    // Reached only through a break, so id is the absent view's ID; getResourceName turns that
    // number into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout that lacks any of these IDs makes inflate and bind
    // fail at runtime instead of yielding a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_create_invoice_purchase layout, whose root is a LinearLayout, to
 * typed public final fields so callers reach buttons, edit fields, text views, row containers and
 * two RecyclerViews without their own lookups. inflate builds the view tree detached, optionally
 * adds it to the given parent, then passes the root to bind. bind resolves every required id in a
 * fixed sequence and constructs the binding only after all are found; the first missing id aborts
 * with a NullPointerException naming it. Every field is therefore non-null in any instance that
 * exists, and getRoot returns the same LinearLayout bind received.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

/**
 * Instances come only from bind, through the private constructor, so a binding never exists with a
 * field left unset.
 */
public final class FragmentCreateInvoicePurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnAddProduct;

  /**
   * Held as an AppTextView even though its neighbors btnAddProduct and btnAttachment are
   * AppButton; bind looks it up with this type, so the layout view must be an AppTextView or a
   * subclass.
   */
  @NonNull
  public final AppTextView btnAllCart;

  @NonNull
  public final AppButton btnAttachment;

  /**
   * The datd views and dpdTerms are all typed AppTextView, not AppEditText; changing one to an
   * edit field in the layout also needs its type changed here, in the constructor and in bind.
   */
  @NonNull
  public final AppTextView datdFromPeriod;

  @NonNull
  public final AppTextView datdInvoiceDate;

  @NonNull
  public final AppTextView datdInvoiceDueDate;

  @NonNull
  public final AppTextView datdOrder;

  @NonNull
  public final AppTextView datdToPeriod;

  @NonNull
  public final AppTextView dpdTerms;

  /**
   * From here to edtSeller the fields are AppEditText, and each must match the class declared in
   * the layout for bind to succeed.
   */
  @NonNull
  public final AppEditText edtAddress;

  @NonNull
  public final AppEditText edtDownPayment;

  @NonNull
  public final AppEditText edtInvoiceNumber;

  @NonNull
  public final AppEditText edtOptionalDescription;

  @NonNull
  public final AppEditText edtOptionalTerms;

  @NonNull
  public final AppEditText edtOrderNumber;

  @NonNull
  public final AppEditText edtReturnNumber;

  @NonNull
  public final AppEditText edtSeller;

  /**
   * The only plain ImageView in the binding; bind assigns the found view to an ImageView, so any
   * ImageView subclass in the layout also works.
   */
  @NonNull
  public final ImageView iconAdditionalInformation;

  /**
   * The field keeps the spelling of the id it is looked up by, R.id.label_cutomer_name; renaming
   * the field alone leaves the layout untouched, but renaming the id requires changing bind.
   */
  @NonNull
  public final AppTextView labelCutomerName;

  @NonNull
  public final AppTextView labelInvoiceDate;

  @NonNull
  public final AppTextView labelOrderNumber;

  /**
   * The LinearLayout fields from here through layoutTotalCart are bound by their own ids,
   * independently of any views nested inside them.
   */
  @NonNull
  public final LinearLayout layoutAdditionalInformation;

  @NonNull
  public final LinearLayout layoutBeforeTax;

  @NonNull
  public final LinearLayout layoutCustomerAddress;

  @NonNull
  public final LinearLayout layoutCustomerName;

  @NonNull
  public final LinearLayout layoutDownPayment;

  @NonNull
  public final LinearLayout layoutInvoiceDate;

  @NonNull
  public final LinearLayout layoutInvoiceNumber;

  @NonNull
  public final LinearLayout layoutOrderDate;

  @NonNull
  public final LinearLayout layoutPeriodDate;

  /**
   * Bound from R.id.layout_pp_23; the field drops the underscores, so searches for the id need
   * that spelling.
   */
  @NonNull
  public final LinearLayout layoutPp23;

  @NonNull
  public final LinearLayout layoutReturnNumber;

  @NonNull
  public final LinearLayout layoutTerms;

  @NonNull
  public final LinearLayout layoutTotalCart;

  @NonNull
  public final AppTextView optionAdditionalInformation;

  /**
   * This class sets no adapter or layout manager on either RecyclerView; it only holds them.
   */
  @NonNull
  public final RecyclerView recyclerAttachment;

  @NonNull
  public final RecyclerView recyclerProductCart;

  /**
   * textAttachmentSum through textTotalCart are AppTextView fields that this class holds without
   * setting any text.
   */
  @NonNull
  public final AppTextView textAttachmentSum;

  @NonNull
  public final AppTextView textPp23;

  @NonNull
  public final AppTextView textPpn;

  @NonNull
  public final AppTextView textProductSum;

  @NonNull
  public final AppTextView textTotalAfterTax;

  @NonNull
  public final AppTextView textTotalBeforeTax;

  @NonNull
  public final AppTextView textTotalCart;

  /**
   * Parameters are positional and many neighbors share a type, so the call in bind must list views
   * in exactly this order; swapping two AppTextView or LinearLayout arguments still compiles but
   * wires views to the wrong fields.
   */
  private FragmentCreateInvoicePurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnAddProduct, @NonNull AppTextView btnAllCart,
      @NonNull AppButton btnAttachment, @NonNull AppTextView datdFromPeriod,
      @NonNull AppTextView datdInvoiceDate, @NonNull AppTextView datdInvoiceDueDate,
      @NonNull AppTextView datdOrder, @NonNull AppTextView datdToPeriod,
      @NonNull AppTextView dpdTerms, @NonNull AppEditText edtAddress,
      @NonNull AppEditText edtDownPayment, @NonNull AppEditText edtInvoiceNumber,
      @NonNull AppEditText edtOptionalDescription, @NonNull AppEditText edtOptionalTerms,
      @NonNull AppEditText edtOrderNumber, @NonNull AppEditText edtReturnNumber,
      @NonNull AppEditText edtSeller, @NonNull ImageView iconAdditionalInformation,
      @NonNull AppTextView labelCutomerName, @NonNull AppTextView labelInvoiceDate,
      @NonNull AppTextView labelOrderNumber, @NonNull LinearLayout layoutAdditionalInformation,
      @NonNull LinearLayout layoutBeforeTax, @NonNull LinearLayout layoutCustomerAddress,
      @NonNull LinearLayout layoutCustomerName, @NonNull LinearLayout layoutDownPayment,
      @NonNull LinearLayout layoutInvoiceDate, @NonNull LinearLayout layoutInvoiceNumber,
      @NonNull LinearLayout layoutOrderDate, @NonNull LinearLayout layoutPeriodDate,
      @NonNull LinearLayout layoutPp23, @NonNull LinearLayout layoutReturnNumber,
      @NonNull LinearLayout layoutTerms, @NonNull LinearLayout layoutTotalCart,
      @NonNull AppTextView optionAdditionalInformation, @NonNull RecyclerView recyclerAttachment,
      @NonNull RecyclerView recyclerProductCart, @NonNull AppTextView textAttachmentSum,
      @NonNull AppTextView textPp23, @NonNull AppTextView textPpn,
      @NonNull AppTextView textProductSum, @NonNull AppTextView textTotalAfterTax,
      @NonNull AppTextView textTotalBeforeTax, @NonNull AppTextView textTotalCart) {
    this.rootView = rootView;
    this.btnAddProduct = btnAddProduct;
    this.btnAllCart = btnAllCart;
    this.btnAttachment = btnAttachment;
    this.datdFromPeriod = datdFromPeriod;
    this.datdInvoiceDate = datdInvoiceDate;
    this.datdInvoiceDueDate = datdInvoiceDueDate;
    this.datdOrder = datdOrder;
    this.datdToPeriod = datdToPeriod;
    this.dpdTerms = dpdTerms;
    this.edtAddress = edtAddress;
    this.edtDownPayment = edtDownPayment;
    this.edtInvoiceNumber = edtInvoiceNumber;
    this.edtOptionalDescription = edtOptionalDescription;
    this.edtOptionalTerms = edtOptionalTerms;
    this.edtOrderNumber = edtOrderNumber;
    this.edtReturnNumber = edtReturnNumber;
    this.edtSeller = edtSeller;
    this.iconAdditionalInformation = iconAdditionalInformation;
    this.labelCutomerName = labelCutomerName;
    this.labelInvoiceDate = labelInvoiceDate;
    this.labelOrderNumber = labelOrderNumber;
    this.layoutAdditionalInformation = layoutAdditionalInformation;
    this.layoutBeforeTax = layoutBeforeTax;
    this.layoutCustomerAddress = layoutCustomerAddress;
    this.layoutCustomerName = layoutCustomerName;
    this.layoutDownPayment = layoutDownPayment;
    this.layoutInvoiceDate = layoutInvoiceDate;
    this.layoutInvoiceNumber = layoutInvoiceNumber;
    this.layoutOrderDate = layoutOrderDate;
    this.layoutPeriodDate = layoutPeriodDate;
    this.layoutPp23 = layoutPp23;
    this.layoutReturnNumber = layoutReturnNumber;
    this.layoutTerms = layoutTerms;
    this.layoutTotalCart = layoutTotalCart;
    this.optionAdditionalInformation = optionAdditionalInformation;
    this.recyclerAttachment = recyclerAttachment;
    this.recyclerProductCart = recyclerProductCart;
    this.textAttachmentSum = textAttachmentSum;
    this.textPp23 = textPp23;
    this.textPpn = textPpn;
    this.textProductSum = textProductSum;
    this.textTotalAfterTax = textTotalAfterTax;
    this.textTotalBeforeTax = textTotalBeforeTax;
    this.textTotalCart = textTotalCart;
  }

  /**
   * Returns the root typed as LinearLayout, narrowing ViewBinding's View return type, so callers
   * use it as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateInvoicePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's own layout_ attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateInvoicePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching: with true, LayoutInflater would return
    // parent, not the layout root, and bind would search and cast the wrong view; parent is still
    // passed so the root gets layout params that fit it.
    View root = inflater.inflate(R.layout.fragment_create_invoice_purchase, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as a view inflated elsewhere, provided it is a
   * LinearLayout containing every required id; returns a fully populated binding or throws.
   */
  @NonNull
  public static FragmentCreateInvoicePurchaseBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the id names; when several views are missing,
      // only the first in that order is reported.
      id = R.id.btn_add_product;
      // findChildViewById searches the children of rootView and yields null when no child has the
      // id; a view of the wrong class instead fails with ClassCastException at this assignment,
      // not through the missing-view path.
      AppButton btnAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProduct == null) {
        break missingId;
      }

      id = R.id.btn_all_cart;
      AppTextView btnAllCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAllCart == null) {
        break missingId;
      }

      id = R.id.btn_attachment;
      AppButton btnAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachment == null) {
        break missingId;
      }

      id = R.id.datd_from_period;
      AppTextView datdFromPeriod = ViewBindings.findChildViewById(rootView, id);
      if (datdFromPeriod == null) {
        break missingId;
      }

      id = R.id.datd_invoice_date;
      AppTextView datdInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (datdInvoiceDate == null) {
        break missingId;
      }

      id = R.id.datd_invoice_due_date;
      AppTextView datdInvoiceDueDate = ViewBindings.findChildViewById(rootView, id);
      if (datdInvoiceDueDate == null) {
        break missingId;
      }

      id = R.id.datd_order;
      AppTextView datdOrder = ViewBindings.findChildViewById(rootView, id);
      if (datdOrder == null) {
        break missingId;
      }

      id = R.id.datd_to_period;
      AppTextView datdToPeriod = ViewBindings.findChildViewById(rootView, id);
      if (datdToPeriod == null) {
        break missingId;
      }

      id = R.id.dpd_terms;
      AppTextView dpdTerms = ViewBindings.findChildViewById(rootView, id);
      if (dpdTerms == null) {
        break missingId;
      }

      id = R.id.edt_address;
      AppEditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.edt_down_payment;
      AppEditText edtDownPayment = ViewBindings.findChildViewById(rootView, id);
      if (edtDownPayment == null) {
        break missingId;
      }

      id = R.id.edt_invoice_number;
      AppEditText edtInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.edt_optional_description;
      AppEditText edtOptionalDescription = ViewBindings.findChildViewById(rootView, id);
      if (edtOptionalDescription == null) {
        break missingId;
      }

      id = R.id.edt_optional_terms;
      AppEditText edtOptionalTerms = ViewBindings.findChildViewById(rootView, id);
      if (edtOptionalTerms == null) {
        break missingId;
      }

      id = R.id.edt_order_number;
      AppEditText edtOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtOrderNumber == null) {
        break missingId;
      }

      id = R.id.edt_return_number;
      AppEditText edtReturnNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtReturnNumber == null) {
        break missingId;
      }

      id = R.id.edt_seller;
      AppEditText edtSeller = ViewBindings.findChildViewById(rootView, id);
      if (edtSeller == null) {
        break missingId;
      }

      id = R.id.icon_additional_information;
      ImageView iconAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (iconAdditionalInformation == null) {
        break missingId;
      }

      // The id is spelled label_cutomer_name and must match the layout exactly, or this lookup
      // returns null and bind throws.
      id = R.id.label_cutomer_name;
      AppTextView labelCutomerName = ViewBindings.findChildViewById(rootView, id);
      if (labelCutomerName == null) {
        break missingId;
      }

      id = R.id.label_invoice_date;
      AppTextView labelInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (labelInvoiceDate == null) {
        break missingId;
      }

      id = R.id.label_order_number;
      AppTextView labelOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelOrderNumber == null) {
        break missingId;
      }

      id = R.id.layout_additional_information;
      LinearLayout layoutAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.layout_before_tax;
      LinearLayout layoutBeforeTax = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeforeTax == null) {
        break missingId;
      }

      id = R.id.layout_customer_address;
      LinearLayout layoutCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomerAddress == null) {
        break missingId;
      }

      id = R.id.layout_customer_name;
      LinearLayout layoutCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomerName == null) {
        break missingId;
      }

      id = R.id.layout_down_payment;
      LinearLayout layoutDownPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownPayment == null) {
        break missingId;
      }

      id = R.id.layout_invoice_date;
      LinearLayout layoutInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoiceDate == null) {
        break missingId;
      }

      id = R.id.layout_invoice_number;
      LinearLayout layoutInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.layout_order_date;
      LinearLayout layoutOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderDate == null) {
        break missingId;
      }

      id = R.id.layout_period_date;
      LinearLayout layoutPeriodDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriodDate == null) {
        break missingId;
      }

      id = R.id.layout_pp_23;
      LinearLayout layoutPp23 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPp23 == null) {
        break missingId;
      }

      id = R.id.layout_return_number;
      LinearLayout layoutReturnNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutReturnNumber == null) {
        break missingId;
      }

      id = R.id.layout_terms;
      LinearLayout layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }

      id = R.id.layout_total_cart;
      LinearLayout layoutTotalCart = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalCart == null) {
        break missingId;
      }

      // This AppTextView lookup is separate from the layout_additional_information container
      // checked earlier; both must exist.
      id = R.id.option_additional_information;
      AppTextView optionAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (optionAdditionalInformation == null) {
        break missingId;
      }

      // Both RecyclerViews are required, so a layout variant that drops either one makes bind
      // throw.
      id = R.id.recycler_attachment;
      RecyclerView recyclerAttachment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttachment == null) {
        break missingId;
      }

      id = R.id.recycler_product_cart;
      RecyclerView recyclerProductCart = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProductCart == null) {
        break missingId;
      }

      id = R.id.text_attachment_sum;
      AppTextView textAttachmentSum = ViewBindings.findChildViewById(rootView, id);
      if (textAttachmentSum == null) {
        break missingId;
      }

      // Looked up by text_pp_23, which pairs by name with layout_pp_23 above; the two are bound
      // separately and either one missing fails bind.
      id = R.id.text_pp_23;
      AppTextView textPp23 = ViewBindings.findChildViewById(rootView, id);
      if (textPp23 == null) {
        break missingId;
      }

      id = R.id.text_ppn;
      AppTextView textPpn = ViewBindings.findChildViewById(rootView, id);
      if (textPpn == null) {
        break missingId;
      }

      id = R.id.text_product_sum;
      AppTextView textProductSum = ViewBindings.findChildViewById(rootView, id);
      if (textProductSum == null) {
        break missingId;
      }

      id = R.id.text_total_after_tax;
      AppTextView textTotalAfterTax = ViewBindings.findChildViewById(rootView, id);
      if (textTotalAfterTax == null) {
        break missingId;
      }

      id = R.id.text_total_before_tax;
      AppTextView textTotalBeforeTax = ViewBindings.findChildViewById(rootView, id);
      if (textTotalBeforeTax == null) {
        break missingId;
      }

      // text_total_cart is the last lookup, so its id is reported only when every earlier view was
      // found.
      id = R.id.text_total_cart;
      AppTextView textTotalCart = ViewBindings.findChildViewById(rootView, id);
      if (textTotalCart == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded; the root must itself be a LinearLayout or this
      // cast throws ClassCastException, and the arguments follow the constructor's parameter
      // order.
      return new FragmentCreateInvoicePurchaseBinding((LinearLayout) rootView, btnAddProduct,
          btnAllCart, btnAttachment, datdFromPeriod, datdInvoiceDate, datdInvoiceDueDate, datdOrder,
          datdToPeriod, dpdTerms, edtAddress, edtDownPayment, edtInvoiceNumber,
          edtOptionalDescription, edtOptionalTerms, edtOrderNumber, edtReturnNumber, edtSeller,
          iconAdditionalInformation, labelCutomerName, labelInvoiceDate, labelOrderNumber,
          layoutAdditionalInformation, layoutBeforeTax, layoutCustomerAddress, layoutCustomerName,
          layoutDownPayment, layoutInvoiceDate, layoutInvoiceNumber, layoutOrderDate,
          layoutPeriodDate, layoutPp23, layoutReturnNumber, layoutTerms, layoutTotalCart,
          optionAdditionalInformation, recyclerAttachment, recyclerProductCart, textAttachmentSum,
          textPp23, textPpn, textProductSum, textTotalAfterTax, textTotalBeforeTax, textTotalCart);
    }
    // For example, if the layout has every view up to edt_return_number but no edt_seller, id
    // holds R.id.edt_seller, getResourceName yields a name ending in id/edt_seller, and the views
    // after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals a layout that does not match this binding, not a null
    // argument; the message joins the fixed prefix with the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

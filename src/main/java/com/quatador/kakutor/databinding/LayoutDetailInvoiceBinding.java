/*
 * Binds the invoice detail layout to typed references for its views, so callers reach each child
 * through a final field instead of repeated lookups. Either inflate method builds the layout and
 * passes its root to bind, which looks up each required child by id in a fixed order and calls the
 * private constructor only when every lookup succeeds. The first id that finds no view stops the
 * lookups and is reported in a NullPointerException naming that resource. The root must be a
 * ScrollView, and it is stored both as the private root returned by getRoot and as the public
 * rootContent field.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

/**
 * Holds one final reference per view with an id in the layout, fixed at construction; nothing is
 * looked up again afterward, so a view later removed or replaced in the hierarchy is still the one
 * held here.
 */
public final class LayoutDetailInvoiceBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; it is the same object as rootContent,
   * because bind passes the cast root for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppTextView btnAllCart;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View dividerCalculation;

  @NonNull
  public final ImageView iconAdditionalInformation;

  @NonNull
  public final LinearLayout layoutAdditionalInformation;

  @NonNull
  public final LinearLayout layoutCustomerAddress;

  @NonNull
  public final LinearLayout layoutCustomerName;

  @NonNull
  public final LinearLayout layoutDownPayment;

  @NonNull
  public final LinearLayout layoutDueDate;

  @NonNull
  public final LinearLayout layoutOptionalTerms;

  @NonNull
  public final LinearLayout layoutReturnNumber;

  @NonNull
  public final LinearLayout layoutTaxPph23;

  @NonNull
  public final LinearLayout layoutTaxPpn;

  @NonNull
  public final LinearLayout layoutTotalAfterTax;

  @NonNull
  public final LinearLayout layoutTotalBeforeTax;

  @NonNull
  public final LinearLayout layoutTotalBill;

  @NonNull
  public final LinearLayout layoutTotalCartValue;

  @NonNull
  public final LinearLayout layoutTotalPaid;

  @NonNull
  public final AppTextView lbAddress;

  @NonNull
  public final AppTextView lbCustomerName;

  @NonNull
  public final AppTextView lbInvoiceDate;

  @NonNull
  public final AppTextView lbInvoiceNumber;

  @NonNull
  public final AppTextView optionAdditionalInformation;

  @NonNull
  public final RecyclerView recyclerAttachment;

  @NonNull
  public final RecyclerView recyclerCart;

  /**
   * Not found by id: bind casts the root view itself into this field, so it refers to the same
   * ScrollView that getRoot returns.
   */
  @NonNull
  public final ScrollView rootContent;

  @NonNull
  public final AppTextView tvAddress;

  @NonNull
  public final AppTextView tvCustomerName;

  @NonNull
  public final AppTextView tvDownPayment;

  @NonNull
  public final AppTextView tvDueDate;

  @NonNull
  public final AppTextView tvInvoiceDate;

  @NonNull
  public final AppTextView tvInvoiceNumber;

  @NonNull
  public final AppTextView tvOptionalNote;

  @NonNull
  public final AppTextView tvOptionalTerm;

  @NonNull
  public final AppTextView tvReturnNumber;

  @NonNull
  public final AppTextView tvStatus;

  @NonNull
  public final AppTextView tvTaxPph23;

  @NonNull
  public final AppTextView tvTaxPpn;

  @NonNull
  public final AppTextView tvTotalAfterTax;

  @NonNull
  public final AppTextView tvTotalAttachment;

  @NonNull
  public final AppTextView tvTotalBeforeTax;

  @NonNull
  public final AppTextView tvTotalBill;

  @NonNull
  public final AppTextView tvTotalCartValue;

  @NonNull
  public final AppTextView tvTotalPaid;

  @NonNull
  public final AppTextView tvTotalProductInCart;

  /**
   * Only bind calls this constructor, and only after every lookup returned non-null, so each field
   * is non-null as its annotation states.
   */
  private LayoutDetailInvoiceBinding(@NonNull ScrollView rootView, @NonNull AppTextView btnAllCart,
      @NonNull View dividerCalculation, @NonNull ImageView iconAdditionalInformation,
      @NonNull LinearLayout layoutAdditionalInformation, @NonNull LinearLayout layoutCustomerAddress,
      @NonNull LinearLayout layoutCustomerName, @NonNull LinearLayout layoutDownPayment,
      @NonNull LinearLayout layoutDueDate, @NonNull LinearLayout layoutOptionalTerms,
      @NonNull LinearLayout layoutReturnNumber, @NonNull LinearLayout layoutTaxPph23,
      @NonNull LinearLayout layoutTaxPpn, @NonNull LinearLayout layoutTotalAfterTax,
      @NonNull LinearLayout layoutTotalBeforeTax, @NonNull LinearLayout layoutTotalBill,
      @NonNull LinearLayout layoutTotalCartValue, @NonNull LinearLayout layoutTotalPaid,
      @NonNull AppTextView lbAddress, @NonNull AppTextView lbCustomerName,
      @NonNull AppTextView lbInvoiceDate, @NonNull AppTextView lbInvoiceNumber,
      @NonNull AppTextView optionAdditionalInformation, @NonNull RecyclerView recyclerAttachment,
      @NonNull RecyclerView recyclerCart, @NonNull ScrollView rootContent,
      @NonNull AppTextView tvAddress, @NonNull AppTextView tvCustomerName,
      @NonNull AppTextView tvDownPayment, @NonNull AppTextView tvDueDate,
      @NonNull AppTextView tvInvoiceDate, @NonNull AppTextView tvInvoiceNumber,
      @NonNull AppTextView tvOptionalNote, @NonNull AppTextView tvOptionalTerm,
      @NonNull AppTextView tvReturnNumber, @NonNull AppTextView tvStatus,
      @NonNull AppTextView tvTaxPph23, @NonNull AppTextView tvTaxPpn,
      @NonNull AppTextView tvTotalAfterTax, @NonNull AppTextView tvTotalAttachment,
      @NonNull AppTextView tvTotalBeforeTax, @NonNull AppTextView tvTotalBill,
      @NonNull AppTextView tvTotalCartValue, @NonNull AppTextView tvTotalPaid,
      @NonNull AppTextView tvTotalProductInCart) {
    this.rootView = rootView;
    this.btnAllCart = btnAllCart;
    this.dividerCalculation = dividerCalculation;
    this.iconAdditionalInformation = iconAdditionalInformation;
    this.layoutAdditionalInformation = layoutAdditionalInformation;
    this.layoutCustomerAddress = layoutCustomerAddress;
    this.layoutCustomerName = layoutCustomerName;
    this.layoutDownPayment = layoutDownPayment;
    this.layoutDueDate = layoutDueDate;
    this.layoutOptionalTerms = layoutOptionalTerms;
    this.layoutReturnNumber = layoutReturnNumber;
    this.layoutTaxPph23 = layoutTaxPph23;
    this.layoutTaxPpn = layoutTaxPpn;
    this.layoutTotalAfterTax = layoutTotalAfterTax;
    this.layoutTotalBeforeTax = layoutTotalBeforeTax;
    this.layoutTotalBill = layoutTotalBill;
    this.layoutTotalCartValue = layoutTotalCartValue;
    this.layoutTotalPaid = layoutTotalPaid;
    this.lbAddress = lbAddress;
    this.lbCustomerName = lbCustomerName;
    this.lbInvoiceDate = lbInvoiceDate;
    this.lbInvoiceNumber = lbInvoiceNumber;
    this.optionAdditionalInformation = optionAdditionalInformation;
    this.recyclerAttachment = recyclerAttachment;
    this.recyclerCart = recyclerCart;
    this.rootContent = rootContent;
    this.tvAddress = tvAddress;
    this.tvCustomerName = tvCustomerName;
    this.tvDownPayment = tvDownPayment;
    this.tvDueDate = tvDueDate;
    this.tvInvoiceDate = tvInvoiceDate;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvOptionalNote = tvOptionalNote;
    this.tvOptionalTerm = tvOptionalTerm;
    this.tvReturnNumber = tvReturnNumber;
    this.tvStatus = tvStatus;
    this.tvTaxPph23 = tvTaxPph23;
    this.tvTaxPpn = tvTaxPpn;
    this.tvTotalAfterTax = tvTotalAfterTax;
    this.tvTotalAttachment = tvTotalAttachment;
    this.tvTotalBeforeTax = tvTotalBeforeTax;
    this.tvTotalBill = tvTotalBill;
    this.tvTotalCartValue = tvTotalCartValue;
    this.tvTotalPaid = tvTotalPaid;
    this.tvTotalProductInCart = tvTotalProductInCart;
  }

  /**
   * Returns the same ScrollView that was given to bind, which is also rootContent.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout params declared on the XML root are not
    // applied; use the three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent, while still returning the inflated root rather than the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_detail_invoice, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy holds the required ids, not only one inflated by the methods
   * above; it throws NullPointerException when a required child is missing and ClassCastException
   * when rootView is not a ScrollView.
   */
  @NonNull
  public static LayoutDetailInvoiceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; reaching the return
    // inside means every required view was found.
    missingId: {
      id = R.id.btn_all_cart;
      // findChildViewById searches the children of rootView and their descendants and returns null
      // when none matches; if the id belongs to a view of another class, this assignment fails
      // with ClassCastException instead.
      AppTextView btnAllCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAllCart == null) {
        break missingId;
      }

      id = R.id.divider_calculation;
      View dividerCalculation = ViewBindings.findChildViewById(rootView, id);
      if (dividerCalculation == null) {
        break missingId;
      }

      // Must be an ImageView or a subclass, since the result is assigned to that type.
      id = R.id.icon_additional_information;
      ImageView iconAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (iconAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.layout_additional_information;
      LinearLayout layoutAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditionalInformation == null) {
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

      id = R.id.layout_due_date;
      LinearLayout layoutDueDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDueDate == null) {
        break missingId;
      }

      id = R.id.layout_optional_terms;
      LinearLayout layoutOptionalTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionalTerms == null) {
        break missingId;
      }

      id = R.id.layout_return_number;
      LinearLayout layoutReturnNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutReturnNumber == null) {
        break missingId;
      }

      id = R.id.layout_tax_pph_23;
      LinearLayout layoutTaxPph23 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaxPph23 == null) {
        break missingId;
      }

      id = R.id.layout_tax_ppn;
      LinearLayout layoutTaxPpn = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaxPpn == null) {
        break missingId;
      }

      id = R.id.layout_total_after_tax;
      LinearLayout layoutTotalAfterTax = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalAfterTax == null) {
        break missingId;
      }

      id = R.id.layout_total_before_tax;
      LinearLayout layoutTotalBeforeTax = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalBeforeTax == null) {
        break missingId;
      }

      id = R.id.layout_total_bill;
      LinearLayout layoutTotalBill = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalBill == null) {
        break missingId;
      }

      id = R.id.layout_total_cart_value;
      LinearLayout layoutTotalCartValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalCartValue == null) {
        break missingId;
      }

      id = R.id.layout_total_paid;
      LinearLayout layoutTotalPaid = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalPaid == null) {
        break missingId;
      }

      id = R.id.lb_address;
      AppTextView lbAddress = ViewBindings.findChildViewById(rootView, id);
      if (lbAddress == null) {
        break missingId;
      }

      id = R.id.lb_customer_name;
      AppTextView lbCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (lbCustomerName == null) {
        break missingId;
      }

      id = R.id.lb_invoice_date;
      AppTextView lbInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (lbInvoiceDate == null) {
        break missingId;
      }

      id = R.id.lb_invoice_number;
      AppTextView lbInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (lbInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.option_additional_information;
      AppTextView optionAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (optionAdditionalInformation == null) {
        break missingId;
      }

      // Both RecyclerViews are required whatever number of items they later show; a layout lacking
      // either one fails the whole bind.
      id = R.id.recycler_attachment;
      RecyclerView recyclerAttachment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttachment == null) {
        break missingId;
      }

      id = R.id.recycler_cart;
      RecyclerView recyclerCart = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCart == null) {
        break missingId;
      }

      // No lookup here: the root itself fills rootContent, so this cast is where a non-ScrollView
      // root fails, which can only happen after all earlier lookups have succeeded.
      ScrollView rootContent = (ScrollView) rootView;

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

      id = R.id.tv_down_payment;
      AppTextView tvDownPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvDownPayment == null) {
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

      id = R.id.tv_optional_note;
      AppTextView tvOptionalNote = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionalNote == null) {
        break missingId;
      }

      id = R.id.tv_optional_term;
      AppTextView tvOptionalTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionalTerm == null) {
        break missingId;
      }

      id = R.id.tv_return_number;
      AppTextView tvReturnNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnNumber == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tax_pph_23;
      AppTextView tvTaxPph23 = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxPph23 == null) {
        break missingId;
      }

      id = R.id.tv_tax_ppn;
      AppTextView tvTaxPpn = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxPpn == null) {
        break missingId;
      }

      id = R.id.tv_total_after_tax;
      AppTextView tvTotalAfterTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAfterTax == null) {
        break missingId;
      }

      id = R.id.tv_total_attachment;
      AppTextView tvTotalAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAttachment == null) {
        break missingId;
      }

      id = R.id.tv_total_before_tax;
      AppTextView tvTotalBeforeTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBeforeTax == null) {
        break missingId;
      }

      id = R.id.tv_total_bill;
      AppTextView tvTotalBill = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBill == null) {
        break missingId;
      }

      id = R.id.tv_total_cart_value;
      AppTextView tvTotalCartValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCartValue == null) {
        break missingId;
      }

      id = R.id.tv_total_paid;
      AppTextView tvTotalPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaid == null) {
        break missingId;
      }

      // Last required lookup; once it passes, every local below is non-null and the constructor
      // can be called.
      id = R.id.tv_total_product_in_cart;
      AppTextView tvTotalProductInCart = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProductInCart == null) {
        break missingId;
      }

      // The root is cast again for the private field; this cannot fail here, because the same cast
      // already succeeded for rootContent.
      return new LayoutDetailInvoiceBinding((ScrollView) rootView, btnAllCart, dividerCalculation,
          iconAdditionalInformation, layoutAdditionalInformation, layoutCustomerAddress,
          layoutCustomerName, layoutDownPayment, layoutDueDate, layoutOptionalTerms,
          layoutReturnNumber, layoutTaxPph23, layoutTaxPpn, layoutTotalAfterTax,
          layoutTotalBeforeTax, layoutTotalBill, layoutTotalCartValue, layoutTotalPaid, lbAddress,
          lbCustomerName, lbInvoiceDate, lbInvoiceNumber, optionAdditionalInformation,
          recyclerAttachment, recyclerCart, rootContent, tvAddress, tvCustomerName, tvDownPayment,
          tvDueDate, tvInvoiceDate, tvInvoiceNumber, tvOptionalNote, tvOptionalTerm, tvReturnNumber,
          tvStatus, tvTaxPph23, tvTaxPpn, tvTotalAfterTax, tvTotalAttachment, tvTotalBeforeTax,
          tvTotalBill, tvTotalCartValue, tvTotalPaid, tvTotalProductInCart);
    }
    // Reached only through a break; getResourceName turns the stored id into its full package,
    // type and entry name. For example, if btn_all_cart is found but divider_calculation is not,
    // id still holds R.id.divider_calculation, and the message ends with that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than a layout-specific type, so
    // callers that handle layout mismatches must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the views of the goods sales-invoice layout, rooted in a LinearLayout, onto typed final
 * fields that fragment code reads and fills. The inflate methods inflate the layout and pass its
 * root to bind, and bind may also be called on a root inflated elsewhere. bind looks up every
 * required child by id in alphabetical id order, keeping the current id in a local, and reaches
 * the private constructor only once every lookup has succeeded. The first absent view stops
 * construction with a NullPointerException naming that id, so no field is ever null in a built
 * instance.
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
 * The root LinearLayout is reachable only through getRoot; no public field refers to it.
 */
public final class FragmentSalesInvoiceGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnAddProduct;

  /**
   * Declared as AppTextView, so bind requires the view at btn_all_cart to be usable as an
   * AppTextView, and callers get that type, not AppButton.
   */
  @NonNull
  public final AppTextView btnAllCart;

  @NonNull
  public final AppButton btnAttachment;

  @NonNull
  public final AppTextView datdDueDate;

  @NonNull
  public final AppTextView datdInvoiceDate;

  /**
   * Typed as plain View, so whatever view class sits at divider_invoice_date is accepted; only its
   * absence makes bind fail.
   */
  @NonNull
  public final View dividerInvoiceDate;

  @NonNull
  public final AppTextView dpdCustomerName;

  @NonNull
  public final AppTextView dpdTerms;

  @NonNull
  public final AppEditText edtAddress;

  /**
   * The binding stores only the widget; text typed into this or any other AppEditText field has to
   * be read from the widget when needed, since nothing here copies it.
   */
  @NonNull
  public final AppEditText edtDownPayment;

  @NonNull
  public final AppEditText edtOptionalDescription;

  @NonNull
  public final AppEditText edtOptionalTerms;

  @NonNull
  public final AppEditText edtReturnNumber;

  @NonNull
  public final ImageView iconAdditionalInformation;

  @NonNull
  public final AppTextView labelCustomerAddress;

  @NonNull
  public final AppTextView labelCustomerName;

  @NonNull
  public final AppTextView labelDueDate;

  @NonNull
  public final AppTextView labelInvoiceDate;

  @NonNull
  public final AppTextView labelInvoiceTerm;

  @NonNull
  public final AppTextView labelNoInvoice;

  @NonNull
  public final AppTextView labelReturnNumber;

  /**
   * These LinearLayout fields are containers; bind sets no visibility on them, so showing or
   * hiding a section such as layoutPph23 is done by callers through these references.
   */
  @NonNull
  public final LinearLayout layoutAdditionalInformation;

  @NonNull
  public final LinearLayout layoutCustomerAddress;

  @NonNull
  public final LinearLayout layoutCustomerName;

  @NonNull
  public final LinearLayout layoutDownPayment;

  @NonNull
  public final LinearLayout layoutInvoiceCalculation;

  @NonNull
  public final LinearLayout layoutInvoiceDueDate;

  @NonNull
  public final LinearLayout layoutOptionalTerms;

  @NonNull
  public final LinearLayout layoutPph23;

  @NonNull
  public final LinearLayout layoutReturnNumber;

  @NonNull
  public final LinearLayout layoutTerm;

  @NonNull
  public final AppTextView optionAdditionalInformation;

  /**
   * bind attaches no adapter to either RecyclerView field, so rows appear only once the caller
   * supplies one.
   */
  @NonNull
  public final RecyclerView recyclerAttachment;

  @NonNull
  public final RecyclerView recyclerProductCart;

  @NonNull
  public final AppTextView textAttachmentSum;

  @NonNull
  public final AppTextView textProductSum;

  /**
   * No total is computed in this class; the text this view shows is whatever callers set on it.
   */
  @NonNull
  public final AppTextView textTotalCartValue;

  @NonNull
  public final AppTextView tvInvoiceNumber;

  @NonNull
  public final AppTextView tvTaxPph23;

  @NonNull
  public final AppTextView tvTaxPpn;

  @NonNull
  public final AppTextView tvTotalAfterTax;

  @NonNull
  public final AppTextView tvTotalBeforeTax;

  private FragmentSalesInvoiceGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnAddProduct, @NonNull AppTextView btnAllCart,
      @NonNull AppButton btnAttachment, @NonNull AppTextView datdDueDate,
      @NonNull AppTextView datdInvoiceDate, @NonNull View dividerInvoiceDate,
      @NonNull AppTextView dpdCustomerName, @NonNull AppTextView dpdTerms,
      @NonNull AppEditText edtAddress, @NonNull AppEditText edtDownPayment,
      @NonNull AppEditText edtOptionalDescription, @NonNull AppEditText edtOptionalTerms,
      @NonNull AppEditText edtReturnNumber, @NonNull ImageView iconAdditionalInformation,
      @NonNull AppTextView labelCustomerAddress, @NonNull AppTextView labelCustomerName,
      @NonNull AppTextView labelDueDate, @NonNull AppTextView labelInvoiceDate,
      @NonNull AppTextView labelInvoiceTerm, @NonNull AppTextView labelNoInvoice,
      @NonNull AppTextView labelReturnNumber,
      @NonNull LinearLayout layoutAdditionalInformation,
      @NonNull LinearLayout layoutCustomerAddress, @NonNull LinearLayout layoutCustomerName,
      @NonNull LinearLayout layoutDownPayment, @NonNull LinearLayout layoutInvoiceCalculation,
      @NonNull LinearLayout layoutInvoiceDueDate, @NonNull LinearLayout layoutOptionalTerms,
      @NonNull LinearLayout layoutPph23, @NonNull LinearLayout layoutReturnNumber,
      @NonNull LinearLayout layoutTerm, @NonNull AppTextView optionAdditionalInformation,
      @NonNull RecyclerView recyclerAttachment, @NonNull RecyclerView recyclerProductCart,
      @NonNull AppTextView textAttachmentSum, @NonNull AppTextView textProductSum,
      @NonNull AppTextView textTotalCartValue, @NonNull AppTextView tvInvoiceNumber,
      @NonNull AppTextView tvTaxPph23, @NonNull AppTextView tvTaxPpn,
      @NonNull AppTextView tvTotalAfterTax, @NonNull AppTextView tvTotalBeforeTax) {
    this.rootView = rootView;
    this.btnAddProduct = btnAddProduct;
    this.btnAllCart = btnAllCart;
    this.btnAttachment = btnAttachment;
    this.datdDueDate = datdDueDate;
    this.datdInvoiceDate = datdInvoiceDate;
    this.dividerInvoiceDate = dividerInvoiceDate;
    this.dpdCustomerName = dpdCustomerName;
    this.dpdTerms = dpdTerms;
    this.edtAddress = edtAddress;
    this.edtDownPayment = edtDownPayment;
    this.edtOptionalDescription = edtOptionalDescription;
    this.edtOptionalTerms = edtOptionalTerms;
    this.edtReturnNumber = edtReturnNumber;
    this.iconAdditionalInformation = iconAdditionalInformation;
    this.labelCustomerAddress = labelCustomerAddress;
    this.labelCustomerName = labelCustomerName;
    this.labelDueDate = labelDueDate;
    this.labelInvoiceDate = labelInvoiceDate;
    this.labelInvoiceTerm = labelInvoiceTerm;
    this.labelNoInvoice = labelNoInvoice;
    this.labelReturnNumber = labelReturnNumber;
    this.layoutAdditionalInformation = layoutAdditionalInformation;
    this.layoutCustomerAddress = layoutCustomerAddress;
    this.layoutCustomerName = layoutCustomerName;
    this.layoutDownPayment = layoutDownPayment;
    this.layoutInvoiceCalculation = layoutInvoiceCalculation;
    this.layoutInvoiceDueDate = layoutInvoiceDueDate;
    this.layoutOptionalTerms = layoutOptionalTerms;
    this.layoutPph23 = layoutPph23;
    this.layoutReturnNumber = layoutReturnNumber;
    this.layoutTerm = layoutTerm;
    this.optionAdditionalInformation = optionAdditionalInformation;
    this.recyclerAttachment = recyclerAttachment;
    this.recyclerProductCart = recyclerProductCart;
    this.textAttachmentSum = textAttachmentSum;
    this.textProductSum = textProductSum;
    this.textTotalCartValue = textTotalCartValue;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvTaxPph23 = tvTaxPph23;
    this.tvTaxPpn = tvTaxPpn;
    this.tvTotalAfterTax = tvTotalAfterTax;
    this.tvTotalBeforeTax = tvTotalBeforeTax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the very view bind received, cast to LinearLayout, so every call yields the same
    // instance.
    return rootView;
  }

  @NonNull
  public static FragmentSalesInvoiceGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no parent to build layout params from and the
    // root's XML layout_ attributes do not apply until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSalesInvoiceGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only to build the root's layout params; attaching is done
    // separately below, so root is always the layout's own root rather than parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_sales_invoice_goods, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout with every required id somewhere beneath it;
   * findChildViewById searches each child's subtree, so views nested inside inner layouts are
   * still found.
   */
  @NonNull
  public static FragmentSalesInvoiceGoodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // break missingId jumps over the return to the throw after this block, and because each lookup
    // first stores its constant in id, that variable names exactly the view that was not found.
    missingId: {
      // The first failed check ends bind, so with btn_add_product and tv_total_before_tax both
      // absent only btn_add_product is named, and the second absence shows up only once the first
      // view is present.
      id = R.id.btn_add_product;
      // findChildViewById is generic and takes its return type from this variable, so a view of
      // another class at this id fails with ClassCastException on assignment instead of taking the
      // missing-id path.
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

      id = R.id.datd_due_date;
      AppTextView datdDueDate = ViewBindings.findChildViewById(rootView, id);
      if (datdDueDate == null) {
        break missingId;
      }

      id = R.id.datd_invoice_date;
      AppTextView datdInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (datdInvoiceDate == null) {
        break missingId;
      }

      id = R.id.divider_invoice_date;
      View dividerInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (dividerInvoiceDate == null) {
        break missingId;
      }

      id = R.id.dpd_customer_name;
      AppTextView dpdCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (dpdCustomerName == null) {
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

      id = R.id.edt_return_number;
      AppEditText edtReturnNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtReturnNumber == null) {
        break missingId;
      }

      id = R.id.icon_additional_information;
      // The same cast rule applies: a view at icon_additional_information that is not an ImageView
      // throws ClassCastException here rather than producing the named-id message.
      ImageView iconAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (iconAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.label_customer_address;
      AppTextView labelCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (labelCustomerAddress == null) {
        break missingId;
      }

      id = R.id.label_customer_name;
      AppTextView labelCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (labelCustomerName == null) {
        break missingId;
      }

      id = R.id.label_due_date;
      AppTextView labelDueDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDueDate == null) {
        break missingId;
      }

      id = R.id.label_invoice_date;
      AppTextView labelInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (labelInvoiceDate == null) {
        break missingId;
      }

      id = R.id.label_invoice_term;
      AppTextView labelInvoiceTerm = ViewBindings.findChildViewById(rootView, id);
      if (labelInvoiceTerm == null) {
        break missingId;
      }

      id = R.id.label_no_invoice;
      AppTextView labelNoInvoice = ViewBindings.findChildViewById(rootView, id);
      if (labelNoInvoice == null) {
        break missingId;
      }

      id = R.id.label_return_number;
      AppTextView labelReturnNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelReturnNumber == null) {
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

      id = R.id.layout_invoice_calculation;
      LinearLayout layoutInvoiceCalculation = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoiceCalculation == null) {
        break missingId;
      }

      id = R.id.layout_invoice_due_date;
      LinearLayout layoutInvoiceDueDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoiceDueDate == null) {
        break missingId;
      }

      id = R.id.layout_optional_terms;
      LinearLayout layoutOptionalTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionalTerms == null) {
        break missingId;
      }

      id = R.id.layout_pph_23;
      // Id and field names differ in form: the id layout_pph_23 becomes the field layoutPph23, and
      // error messages carry the resource name, so a missing view here is reported as
      // :id/layout_pph_23, the name to search for in the layout XML.
      LinearLayout layoutPph23 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPph23 == null) {
        break missingId;
      }

      id = R.id.layout_return_number;
      LinearLayout layoutReturnNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutReturnNumber == null) {
        break missingId;
      }

      id = R.id.layout_term;
      LinearLayout layoutTerm = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerm == null) {
        break missingId;
      }

      id = R.id.option_additional_information;
      AppTextView optionAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (optionAdditionalInformation == null) {
        break missingId;
      }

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

      id = R.id.text_product_sum;
      AppTextView textProductSum = ViewBindings.findChildViewById(rootView, id);
      if (textProductSum == null) {
        break missingId;
      }

      id = R.id.text_total_cart_value;
      AppTextView textTotalCartValue = ViewBindings.findChildViewById(rootView, id);
      if (textTotalCartValue == null) {
        break missingId;
      }

      id = R.id.tv_invoice_number;
      AppTextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tv_tax_pph_23;
      AppTextView tvTaxPph23 = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxPph23 == null) {
        break missingId;
      }

      // tv_tax_ppn sorts after tv_tax_pph_23 because h precedes n, so when both are missing the
      // pph_23 view is the one reported.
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

      // This is the last lookup; passing it means every required child was found and the
      // constructor can run.
      id = R.id.tv_total_before_tax;
      AppTextView tvTotalBeforeTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBeforeTax == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has passed, so a root of
      // another type with all children present throws ClassCastException at this point, whereas
      // the same wrong root missing a child reports the missing id first.
      return new FragmentSalesInvoiceGoodsBinding((LinearLayout) rootView, btnAddProduct,
          btnAllCart, btnAttachment, datdDueDate, datdInvoiceDate, dividerInvoiceDate,
          dpdCustomerName, dpdTerms, edtAddress, edtDownPayment, edtOptionalDescription,
          edtOptionalTerms, edtReturnNumber, iconAdditionalInformation, labelCustomerAddress,
          labelCustomerName, labelDueDate, labelInvoiceDate, labelInvoiceTerm, labelNoInvoice,
          labelReturnNumber, layoutAdditionalInformation, layoutCustomerAddress, layoutCustomerName,
          layoutDownPayment, layoutInvoiceCalculation, layoutInvoiceDueDate, layoutOptionalTerms,
          layoutPph23, layoutReturnNumber, layoutTerm, optionAdditionalInformation,
          recyclerAttachment, recyclerProductCart, textAttachmentSum, textProductSum,
          textTotalCartValue, tvInvoiceNumber, tvTaxPph23, tvTaxPpn, tvTotalAfterTax,
          tvTotalBeforeTax);
    }
    // Reached only after a break; getResourceName returns the package:type/entry name of id, so a
    // missing tv_tax_ppn gives a message ending in :id/tv_tax_ppn.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so it passes up through inflate to the fragment unless
    // caught, and a caller that wants to recover must catch it around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

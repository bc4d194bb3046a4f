/*
 * Gives typed, non-null references to every view that the fragment_sales_invoice_service layout
 * must contain, so callers can use them without their own lookups. Each inflate overload builds
 * the view tree and passes its root to bind, which looks up 28 child views by ID in a fixed order
 * and stops at the first one absent. When all are found, bind hands them with the root to the
 * private constructor, and the resulting object never changes afterwards because every field is
 * final. bind only looks views up and creates none, so binding the same tree twice yields two
 * objects pointing at the same views.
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

public final class FragmentSalesInvoiceServiceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnAddProduct;

  /**
   * Declared as AppTextView rather than AppButton, as are the datd and dpd fields below, so the
   * declared type and not the name decides which methods callers can use on it.
   */
  @NonNull
  public final AppTextView btnAllCart;

  @NonNull
  public final AppButton btnAttachment;

  @NonNull
  public final AppTextView datdDueDate;

  @NonNull
  public final AppTextView datdFromPeriod;

  @NonNull
  public final AppTextView datdInvoiceDate;

  @NonNull
  public final AppTextView datdToPeriod;

  @NonNull
  public final AppTextView dpdTerms;

  @NonNull
  public final AppEditText edtAddress;

  @NonNull
  public final AppEditText edtCustomerName;

  @NonNull
  public final AppEditText edtDownPayment;

  @NonNull
  public final AppEditText edtInvoiceNo;

  @NonNull
  public final AppEditText edtOptionalDescription;

  @NonNull
  public final AppEditText edtOptionalTerms;

  @NonNull
  public final ImageView iconAdditionalInformation;

  @NonNull
  public final LinearLayout layoutAdditionalInformation;

  @NonNull
  public final LinearLayout layoutDownPayment;

  @NonNull
  public final LinearLayout layoutPeriodDate;

  @NonNull
  public final AppTextView optionAdditionalInformation;

  /**
   * Both RecyclerView fields are only looked up here; no adapter or layout manager is set, so a
   * caller must supply them before any rows can appear.
   */
  @NonNull
  public final RecyclerView recyclerAttachment;

  @NonNull
  public final RecyclerView recyclerProductCart;

  /**
   * The text views from here on receive no text from this class; every value shown in them is
   * written by the caller.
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
  public final AppTextView textTotalAfterPajak;

  @NonNull
  public final AppTextView textTotalBeforePajak;

  @NonNull
  public final AppTextView textTotalCartValue;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the parameter order mirrors the field order, and since many parameters share a type, swapping
   * two arguments in bind would compile and silently bind the wrong views.
   */
  private FragmentSalesInvoiceServiceBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnAddProduct, @NonNull AppTextView btnAllCart,
      @NonNull AppButton btnAttachment, @NonNull AppTextView datdDueDate,
      @NonNull AppTextView datdFromPeriod, @NonNull AppTextView datdInvoiceDate,
      @NonNull AppTextView datdToPeriod, @NonNull AppTextView dpdTerms,
      @NonNull AppEditText edtAddress, @NonNull AppEditText edtCustomerName,
      @NonNull AppEditText edtDownPayment, @NonNull AppEditText edtInvoiceNo,
      @NonNull AppEditText edtOptionalDescription, @NonNull AppEditText edtOptionalTerms,
      @NonNull ImageView iconAdditionalInformation,
      @NonNull LinearLayout layoutAdditionalInformation, @NonNull LinearLayout layoutDownPayment,
      @NonNull LinearLayout layoutPeriodDate, @NonNull AppTextView optionAdditionalInformation,
      @NonNull RecyclerView recyclerAttachment, @NonNull RecyclerView recyclerProductCart,
      @NonNull AppTextView textAttachmentSum, @NonNull AppTextView textPp23,
      @NonNull AppTextView textPpn, @NonNull AppTextView textProductSum,
      @NonNull AppTextView textTotalAfterPajak, @NonNull AppTextView textTotalBeforePajak,
      @NonNull AppTextView textTotalCartValue) {
    this.rootView = rootView;
    this.btnAddProduct = btnAddProduct;
    this.btnAllCart = btnAllCart;
    this.btnAttachment = btnAttachment;
    this.datdDueDate = datdDueDate;
    this.datdFromPeriod = datdFromPeriod;
    this.datdInvoiceDate = datdInvoiceDate;
    this.datdToPeriod = datdToPeriod;
    this.dpdTerms = dpdTerms;
    this.edtAddress = edtAddress;
    this.edtCustomerName = edtCustomerName;
    this.edtDownPayment = edtDownPayment;
    this.edtInvoiceNo = edtInvoiceNo;
    this.edtOptionalDescription = edtOptionalDescription;
    this.edtOptionalTerms = edtOptionalTerms;
    this.iconAdditionalInformation = iconAdditionalInformation;
    this.layoutAdditionalInformation = layoutAdditionalInformation;
    this.layoutDownPayment = layoutDownPayment;
    this.layoutPeriodDate = layoutPeriodDate;
    this.optionAdditionalInformation = optionAdditionalInformation;
    this.recyclerAttachment = recyclerAttachment;
    this.recyclerProductCart = recyclerProductCart;
    this.textAttachmentSum = textAttachmentSum;
    this.textPp23 = textPp23;
    this.textPpn = textPpn;
    this.textProductSum = textProductSum;
    this.textTotalAfterPajak = textTotalAfterPajak;
    this.textTotalBeforePajak = textTotalBeforePajak;
    this.textTotalCartValue = textTotalCartValue;
  }

  /**
   * Returns the root given to bind on every call; the covariant LinearLayout type spares callers a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout root gets no layout params derived from a parent and
   * is left unattached.
   */
  @NonNull
  public static FragmentSalesInvoiceServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSalesInvoiceServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params from parent
    // while still returning the layout's own root; with true it would return parent itself, which
    // is not the view bind expects to receive.
    View root = inflater.inflate(R.layout.fragment_sales_invoice_service, parent, false);
    // Attachment is done by hand here, so when attachToParent is true parent must be non-null,
    // otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing the exception is thrown
    // while the root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a LinearLayout; that root is cast only after
   * all lookups succeed, so a root of another type throws ClassCastException there rather than a
   * missing-view error.
   */
  @NonNull
  public static FragmentSalesInvoiceServiceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that failed; for
      // example, if only dpd_terms is absent, the first seven lookups succeed, the eighth breaks,
      // and id is left at R.id.dpd_terms.
      id = R.id.btn_add_product;
      // findChildViewById searches below rootView, and its result is cast to the declared type at
      // this assignment, so a view with this ID but an incompatible class throws
      // ClassCastException instead of being reported as missing.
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

      id = R.id.edt_customer_name;
      AppEditText edtCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (edtCustomerName == null) {
        break missingId;
      }

      id = R.id.edt_down_payment;
      AppEditText edtDownPayment = ViewBindings.findChildViewById(rootView, id);
      if (edtDownPayment == null) {
        break missingId;
      }

      id = R.id.edt_invoice_no;
      AppEditText edtInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (edtInvoiceNo == null) {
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

      id = R.id.layout_down_payment;
      LinearLayout layoutDownPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownPayment == null) {
        break missingId;
      }

      id = R.id.layout_period_date;
      LinearLayout layoutPeriodDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriodDate == null) {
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

      id = R.id.text_total_after_pajak;
      AppTextView textTotalAfterPajak = ViewBindings.findChildViewById(rootView, id);
      if (textTotalAfterPajak == null) {
        break missingId;
      }

      id = R.id.text_total_before_pajak;
      AppTextView textTotalBeforePajak = ViewBindings.findChildViewById(rootView, id);
      if (textTotalBeforePajak == null) {
        break missingId;
      }

      id = R.id.text_total_cart_value;
      AppTextView textTotalCartValue = ViewBindings.findChildViewById(rootView, id);
      if (textTotalCartValue == null) {
        break missingId;
      }

      // Reached only when all 28 lookups found a view; the arguments must stay in the
      // constructor's parameter order.
      return new FragmentSalesInvoiceServiceBinding((LinearLayout) rootView, btnAddProduct,
          btnAllCart, btnAttachment, datdDueDate, datdFromPeriod, datdInvoiceDate, datdToPeriod,
          dpdTerms, edtAddress, edtCustomerName, edtDownPayment, edtInvoiceNo,
          edtOptionalDescription, edtOptionalTerms, iconAdditionalInformation,
          layoutAdditionalInformation, layoutDownPayment, layoutPeriodDate,
          optionAdditionalInformation, recyclerAttachment, recyclerProductCart, textAttachmentSum,
          textPp23, textPpn, textProductSum, textTotalAfterPajak, textTotalBeforePajak,
          textTotalCartValue);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name, so the message names the first absent view in lookup order even when several are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a partly bound object;
    // reordering the lookups above changes which ID is reported when more than one view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

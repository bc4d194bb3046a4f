/*
 * Collects typed references to the views of the fragment_easy_cash_in_cashier layout, whose root
 * is a ConstraintLayout, into one immutable holder. The inflate overloads create the view tree and
 * then call bind, which callers can also use on a tree they inflated themselves. bind performs 31
 * id lookups in a fixed order and stops at the first one that finds nothing, throwing with that
 * id's resource name. One lookup, keyboard_view, yields a plain View that is wrapped by
 * TemplateCalculatorKeyboardBinding, so that part of the screen is reached through a nested
 * binding rather than a single view. parentLayout is not looked up at all; it is the root itself.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

/**
 * Every field is final and assigned once in the private constructor, so a caller holding this
 * object sees exactly the views found by the single bind call that produced it.
 */
public final class FragmentEasyCashInCashierBinding implements ViewBinding {
  /**
   * The root of the bound tree, exposed only through getRoot; the same object is also published as
   * parentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAddProduct;

  @NonNull
  public final AppButton btnAttachment;

  @NonNull
  public final AppTextView btnShowTemplate;

  @NonNull
  public final AppTextView dpdCustomerName;

  @NonNull
  public final AppTextView dpdCustomerNameMandatory;

  @NonNull
  public final AppTextView dpdPaymentMethod;

  @NonNull
  public final AppEditText etDownPayment;

  @NonNull
  public final TextInputLayout etNote;

  @NonNull
  public final LinearLayout expandOptionalInformation;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ImageView iconAdditionalInformation;

  /**
   * Holds the nested binding created from the view with id keyboard_view, not that view itself.
   */
  @NonNull
  public final TemplateCalculatorKeyboardBinding keyboardView;

  @NonNull
  public final AppTextView labelDownPayment;

  @NonNull
  public final AppTextView labelTags;

  @NonNull
  public final LinearLayout layoutAllField;

  @NonNull
  public final LinearLayout layoutMandatoryContact;

  @NonNull
  public final LinearLayout layoutOptionalContact;

  @NonNull
  public final LinearLayout layoutOptionalInformation;

  @NonNull
  public final LinearLayout layoutTemplate;

  @NonNull
  public final LinearLayout layoutUnpaidFields;

  @NonNull
  public final RecyclerView listProductCart;

  /**
   * Refers to the same ConstraintLayout as rootView, so it can never be missing: bind takes it
   * from the cast root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RecyclerView rcTemplate;

  @NonNull
  public final RecyclerView recyclerAttachment;

  @NonNull
  public final NestedScrollView scrollableContainer;

  @NonNull
  public final TabLayout tabInvoiceStatus;

  @NonNull
  public final AppTextView tvCartCounter;

  @NonNull
  public final AppTextView tvDownPaymentHelper;

  @NonNull
  public final AppTextView tvDueDate;

  @NonNull
  public final AppTextView tvInvoiceDate;

  @NonNull
  public final AppTextView tvInvoiceStatus;

  @NonNull
  public final AppTextView tvTotalAttachment;

  /**
   * Private so that instances come only from bind, after every required view has been found. The
   * argument order must match the call in bind. Swapping two parameters of the same type, such as
   * the many AppTextView ones, would still compile but wire the wrong view.
   */
  private FragmentEasyCashInCashierBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAddProduct, @NonNull AppButton btnAttachment,
      @NonNull AppTextView btnShowTemplate, @NonNull AppTextView dpdCustomerName,
      @NonNull AppTextView dpdCustomerNameMandatory, @NonNull AppTextView dpdPaymentMethod,
      @NonNull AppEditText etDownPayment, @NonNull TextInputLayout etNote,
      @NonNull LinearLayout expandOptionalInformation, @NonNull LinearLayout formContainer,
      @NonNull ImageView iconAdditionalInformation,
      @NonNull TemplateCalculatorKeyboardBinding keyboardView,
      @NonNull AppTextView labelDownPayment, @NonNull AppTextView labelTags,
      @NonNull LinearLayout layoutAllField, @NonNull LinearLayout layoutMandatoryContact,
      @NonNull LinearLayout layoutOptionalContact,
      @NonNull LinearLayout layoutOptionalInformation, @NonNull LinearLayout layoutTemplate,
      @NonNull LinearLayout layoutUnpaidFields, @NonNull RecyclerView listProductCart,
      @NonNull ConstraintLayout parentLayout, @NonNull RecyclerView rcTemplate,
      @NonNull RecyclerView recyclerAttachment, @NonNull NestedScrollView scrollableContainer,
      @NonNull TabLayout tabInvoiceStatus, @NonNull AppTextView tvCartCounter,
      @NonNull AppTextView tvDownPaymentHelper, @NonNull AppTextView tvDueDate,
      @NonNull AppTextView tvInvoiceDate, @NonNull AppTextView tvInvoiceStatus,
      @NonNull AppTextView tvTotalAttachment) {
    this.rootView = rootView;
    this.btnAddProduct = btnAddProduct;
    this.btnAttachment = btnAttachment;
    this.btnShowTemplate = btnShowTemplate;
    this.dpdCustomerName = dpdCustomerName;
    this.dpdCustomerNameMandatory = dpdCustomerNameMandatory;
    this.dpdPaymentMethod = dpdPaymentMethod;
    this.etDownPayment = etDownPayment;
    this.etNote = etNote;
    this.expandOptionalInformation = expandOptionalInformation;
    this.formContainer = formContainer;
    this.iconAdditionalInformation = iconAdditionalInformation;
    this.keyboardView = keyboardView;
    this.labelDownPayment = labelDownPayment;
    this.labelTags = labelTags;
    this.layoutAllField = layoutAllField;
    this.layoutMandatoryContact = layoutMandatoryContact;
    this.layoutOptionalContact = layoutOptionalContact;
    this.layoutOptionalInformation = layoutOptionalInformation;
    this.layoutTemplate = layoutTemplate;
    this.layoutUnpaidFields = layoutUnpaidFields;
    this.listProductCart = listProductCart;
    this.parentLayout = parentLayout;
    this.rcTemplate = rcTemplate;
    this.recyclerAttachment = recyclerAttachment;
    this.scrollableContainer = scrollableContainer;
    this.tabInvoiceStatus = tabInvoiceStatus;
    this.tvCartCounter = tvCartCounter;
    this.tvDownPaymentHelper = tvDownPaymentHelper;
    this.tvDueDate = tvDueDate;
    this.tvInvoiceDate = tvInvoiceDate;
    this.tvInvoiceStatus = tvInvoiceStatus;
    this.tvTotalAttachment = tvTotalAttachment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, so after inflate it is the inflated layout root,
    // never the parent.
    return rootView;
  }

  @NonNull
  public static FragmentEasyCashInCashierBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached from
    // any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEasyCashInCashierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. With true, inflate would return the
    // parent instead of the new root, and bind would then search and cast the wrong view. A given
    // parent still supplies the layout params for the new root.
    View root = inflater.inflate(R.layout.fragment_easy_cash_in_cashier, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is then called on
    // it; the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEasyCashInCashierBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the code after this block with id still set to the failing id,
    // and only a full run reaches the return inside. The order of lookups decides which id is
    // reported when several are absent. For example, with both et_note and tv_due_date missing,
    // the break happens at et_note and tv_due_date is never searched.
    missingId: {
      id = R.id.btn_add_product;
      LinearLayout btnAddProduct = ViewBindings.findChildViewById(rootView, id);
      // A null here means no view with btn_add_product was found under the root; in that case the
      // holder is never built.
      if (btnAddProduct == null) {
        break missingId;
      }

      id = R.id.btn_attachment;
      AppButton btnAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachment == null) {
        break missingId;
      }

      id = R.id.btn_show_template;
      AppTextView btnShowTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnShowTemplate == null) {
        break missingId;
      }

      id = R.id.dpd_customer_name;
      AppTextView dpdCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (dpdCustomerName == null) {
        break missingId;
      }

      id = R.id.dpd_customer_name_mandatory;
      AppTextView dpdCustomerNameMandatory = ViewBindings.findChildViewById(rootView, id);
      if (dpdCustomerNameMandatory == null) {
        break missingId;
      }

      id = R.id.dpd_payment_method;
      AppTextView dpdPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (dpdPaymentMethod == null) {
        break missingId;
      }

      id = R.id.et_down_payment;
      AppEditText etDownPayment = ViewBindings.findChildViewById(rootView, id);
      if (etDownPayment == null) {
        break missingId;
      }

      id = R.id.et_note;
      TextInputLayout etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.expand_optional_information;
      LinearLayout expandOptionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (expandOptionalInformation == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.icon_additional_information;
      ImageView iconAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (iconAdditionalInformation == null) {
        break missingId;
      }

      // Looked up as a plain View, since its only use is as the input to the nested binding's bind
      // call.
      id = R.id.keyboard_view;
      View keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }
      // Binding the included view here means any exception thrown by the nested bind propagates
      // out of this bind before the later lookups run. The null check just above guarantees the
      // nested bind never receives null.
      TemplateCalculatorKeyboardBinding binding_keyboardView = TemplateCalculatorKeyboardBinding.bind(keyboardView);

      id = R.id.label_down_payment;
      AppTextView labelDownPayment = ViewBindings.findChildViewById(rootView, id);
      if (labelDownPayment == null) {
        break missingId;
      }

      id = R.id.label_tags;
      AppTextView labelTags = ViewBindings.findChildViewById(rootView, id);
      if (labelTags == null) {
        break missingId;
      }

      id = R.id.layout_all_field;
      LinearLayout layoutAllField = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllField == null) {
        break missingId;
      }

      id = R.id.layout_mandatory_contact;
      LinearLayout layoutMandatoryContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutMandatoryContact == null) {
        break missingId;
      }

      id = R.id.layout_optional_contact;
      LinearLayout layoutOptionalContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionalContact == null) {
        break missingId;
      }

      id = R.id.layout_optional_information;
      LinearLayout layoutOptionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionalInformation == null) {
        break missingId;
      }

      id = R.id.layout_template;
      LinearLayout layoutTemplate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemplate == null) {
        break missingId;
      }

      id = R.id.layout_unpaid_fields;
      LinearLayout layoutUnpaidFields = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnpaidFields == null) {
        break missingId;
      }

      id = R.id.list_product_cart;
      RecyclerView listProductCart = ViewBindings.findChildViewById(rootView, id);
      if (listProductCart == null) {
        break missingId;
      }

      // The root is used as parentLayout directly, so no id is recorded. This step can only fail
      // with a ClassCastException, if the layout root is not a ConstraintLayout.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      // Lookups resume after parentLayout. id was last set to list_product_cart, which had already
      // succeeded, so skipping a lookup for parentLayout cannot leave a stale id for the error
      // message.
      id = R.id.rc_template;
      RecyclerView rcTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rcTemplate == null) {
        break missingId;
      }

      id = R.id.recycler_attachment;
      RecyclerView recyclerAttachment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttachment == null) {
        break missingId;
      }

      id = R.id.scrollable_container;
      NestedScrollView scrollableContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContainer == null) {
        break missingId;
      }

      id = R.id.tab_invoice_status;
      TabLayout tabInvoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tabInvoiceStatus == null) {
        break missingId;
      }

      id = R.id.tv_cart_counter;
      AppTextView tvCartCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCounter == null) {
        break missingId;
      }

      id = R.id.tv_down_payment_helper;
      AppTextView tvDownPaymentHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvDownPaymentHelper == null) {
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

      id = R.id.tv_invoice_status;
      AppTextView tvInvoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceStatus == null) {
        break missingId;
      }

      id = R.id.tv_total_attachment;
      AppTextView tvTotalAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAttachment == null) {
        break missingId;
      }

      // Reached only when all 31 lookups have succeeded. binding_keyboardView fills the
      // keyboardView slot, and parentLayout is the same object as the first argument.
      return new FragmentEasyCashInCashierBinding((ConstraintLayout) rootView, btnAddProduct,
          btnAttachment, btnShowTemplate, dpdCustomerName, dpdCustomerNameMandatory,
          dpdPaymentMethod, etDownPayment, etNote, expandOptionalInformation, formContainer,
          iconAdditionalInformation, binding_keyboardView, labelDownPayment, labelTags,
          layoutAllField, layoutMandatoryContact, layoutOptionalContact, layoutOptionalInformation,
          layoutTemplate, layoutUnpaidFields, listProductCart, parentLayout, rcTemplate,
          recyclerAttachment, scrollableContainer, tabInvoiceStatus, tvCartCounter,
          tvDownPaymentHelper, tvDueDate, tvInvoiceDate, tvInvoiceStatus, tvTotalAttachment);
    }
    // Runs only after a break. getResourceName turns the stored numeric id into its
    // package:id/name form, so the message names the layout id, for example ending in id/et_note
    // when that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

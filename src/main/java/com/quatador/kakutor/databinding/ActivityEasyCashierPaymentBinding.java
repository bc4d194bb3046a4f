/*
 * Turns the payment-screen layout resource into one object of typed references, so callers can use
 * each child view without their own id lookups or casts. The inflate overloads build the view tree
 * from the layout, then hand its root to bind. bind resolves every required id in a fixed order
 * and wraps the two included sub-layouts in their own binding objects. It either returns an
 * instance whose fields are all set or throws for the first id it cannot find. Nothing changes
 * after construction: each field is final and only the private constructor, called from bind,
 * assigns it.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

/**
 * Instances exist only through bind, directly or via inflate, because the constructor is private.
 * So every public field refers to a view that bind found under the same root.
 */
public final class ActivityEasyCashierPaymentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind passes the same ConstraintLayout object here and as
   * coordinatorLayout, so both references are identical.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView btnAddAttachment;

  @NonNull
  public final ImageView btnAddAttachment2;

  @NonNull
  public final LinearLayout btnExpandOptionalInformation;

  @NonNull
  public final AppButton btnSave;

  @NonNull
  public final AppButton btnSelectProduct;

  @NonNull
  public final LinearLayout btnShowQris;

  @NonNull
  public final AppButton btnUangPas;

  /**
   * Not found by id. bind casts the root view itself into this field, so it is always the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View dividerQris;

  @NonNull
  public final AppAdvanceButton dpdCustomerName;

  @NonNull
  public final AppAdvanceButton dpdCustomerNameMandatory;

  @NonNull
  public final AppAdvanceButton dpdPaymentMethod;

  @NonNull
  public final TextInputLayout etMainNominal;

  @NonNull
  public final TextInputLayout etNote;

  @NonNull
  public final LinearLayout expandOptionalInformation;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ImageView icLabapay;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Holds a wrapper, not a raw view. bind looks up the included view by id as a plain View and
   * passes it to TemplateCalculatorKeyboardBinding.bind. The wrapper it gets back is stored here.
   */
  @NonNull
  public final TemplateCalculatorKeyboardBinding keyboardView;

  @NonNull
  public final AppTextView labelInput1;

  @NonNull
  public final AppTextView labelInput2;

  @NonNull
  public final AppTextView labelTags;

  @NonNull
  public final LinearLayout layoutInputPayment;

  @NonNull
  public final LinearLayout layoutKembalian;

  @NonNull
  public final RelativeLayout layoutLabapay;

  @NonNull
  public final ConstraintLayout layoutSummaryPayment;

  @NonNull
  public final RecyclerView recyclerAttachment;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Built the same way as keyboardView: the view found under R.id.toolbar is wrapped by
   * TemplateToolbarV2Binding.bind before it is stored.
   */
  @NonNull
  public final TemplateToolbarV2Binding toolbar;

  @NonNull
  public final AppTextView tvBelumLunas;

  @NonNull
  public final AppTextView tvDescLabapay;

  @NonNull
  public final AppAdvanceButton tvDueDate;

  @NonNull
  public final AppTextView tvInformationOptional;

  @NonNull
  public final AppAdvanceButton tvInvoiceDate;

  @NonNull
  public final AppTextView tvKembalian;

  @NonNull
  public final AppTextView tvKembalianLabel;

  @NonNull
  public final AppTextView tvLabelSummary;

  @NonNull
  public final AppTextView tvLunas;

  @NonNull
  public final AppTextView tvNominal;

  @NonNull
  public final AppTextView tvTitleLabapay;

  /**
   * Parameter order must match the single call in bind. Many parameters share a type, such as
   * AppTextView or AppAdvanceButton. Swapping two of them would still compile, but it would
   * silently bind a field to the wrong view.
   */
  private ActivityEasyCashierPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView btnAddAttachment, @NonNull ImageView btnAddAttachment2,
      @NonNull LinearLayout btnExpandOptionalInformation, @NonNull AppButton btnSave,
      @NonNull AppButton btnSelectProduct, @NonNull LinearLayout btnShowQris,
      @NonNull AppButton btnUangPas, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull View divider1, @NonNull View divider2, @NonNull View dividerQris,
      @NonNull AppAdvanceButton dpdCustomerName,
      @NonNull AppAdvanceButton dpdCustomerNameMandatory,
      @NonNull AppAdvanceButton dpdPaymentMethod, @NonNull TextInputLayout etMainNominal,
      @NonNull TextInputLayout etNote, @NonNull LinearLayout expandOptionalInformation,
      @NonNull LinearLayout formContainer, @NonNull ImageView icLabapay, @NonNull ImageView imgIcon,
      @NonNull TemplateCalculatorKeyboardBinding keyboardView, @NonNull AppTextView labelInput1,
      @NonNull AppTextView labelInput2, @NonNull AppTextView labelTags,
      @NonNull LinearLayout layoutInputPayment, @NonNull LinearLayout layoutKembalian,
      @NonNull RelativeLayout layoutLabapay, @NonNull ConstraintLayout layoutSummaryPayment,
      @NonNull RecyclerView recyclerAttachment, @NonNull NestedScrollView scrollView,
      @NonNull TemplateToolbarV2Binding toolbar, @NonNull AppTextView tvBelumLunas,
      @NonNull AppTextView tvDescLabapay, @NonNull AppAdvanceButton tvDueDate,
      @NonNull AppTextView tvInformationOptional, @NonNull AppAdvanceButton tvInvoiceDate,
      @NonNull AppTextView tvKembalian, @NonNull AppTextView tvKembalianLabel,
      @NonNull AppTextView tvLabelSummary, @NonNull AppTextView tvLunas,
      @NonNull AppTextView tvNominal, @NonNull AppTextView tvTitleLabapay) {
    // No null checks are made here. The non-null guarantee comes from bind, which returns only
    // after every lookup has succeeded.
    this.rootView = rootView;
    this.btnAddAttachment = btnAddAttachment;
    this.btnAddAttachment2 = btnAddAttachment2;
    this.btnExpandOptionalInformation = btnExpandOptionalInformation;
    this.btnSave = btnSave;
    this.btnSelectProduct = btnSelectProduct;
    this.btnShowQris = btnShowQris;
    this.btnUangPas = btnUangPas;
    this.coordinatorLayout = coordinatorLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.dividerQris = dividerQris;
    this.dpdCustomerName = dpdCustomerName;
    this.dpdCustomerNameMandatory = dpdCustomerNameMandatory;
    this.dpdPaymentMethod = dpdPaymentMethod;
    this.etMainNominal = etMainNominal;
    this.etNote = etNote;
    this.expandOptionalInformation = expandOptionalInformation;
    this.formContainer = formContainer;
    this.icLabapay = icLabapay;
    this.imgIcon = imgIcon;
    this.keyboardView = keyboardView;
    this.labelInput1 = labelInput1;
    this.labelInput2 = labelInput2;
    this.labelTags = labelTags;
    this.layoutInputPayment = layoutInputPayment;
    this.layoutKembalian = layoutKembalian;
    this.layoutLabapay = layoutLabapay;
    this.layoutSummaryPayment = layoutSummaryPayment;
    this.recyclerAttachment = recyclerAttachment;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvBelumLunas = tvBelumLunas;
    this.tvDescLabapay = tvDescLabapay;
    this.tvDueDate = tvDueDate;
    this.tvInformationOptional = tvInformationOptional;
    this.tvInvoiceDate = tvInvoiceDate;
    this.tvKembalian = tvKembalian;
    this.tvKembalianLabel = tvKembalianLabel;
    this.tvLabelSummary = tvLabelSummary;
    this.tvLunas = tvLunas;
    this.tvNominal = tvNominal;
    this.tvTitleLabapay = tvTitleLabapay;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the root's
   * concrete type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEasyCashierPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEasyCashierPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With attachment
    // on, LayoutInflater.inflate returns the parent rather than the new root, and bind needs the
    // new root. The parent is still passed so that the root's layout parameters are generated from
    // it.
    View root = inflater.inflate(R.layout.activity_easy_cashier_payment, parent, false);
    // Attachment happens only after inflation, by a direct addView. When attachToParent is true,
    // the caller must supply a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so the returned binding always describes the same tree that
    // may now sit inside parent.
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout that is the root of the payment layout. A root of
   * another type fails with ClassCastException at the coordinatorLayout cast, but only once the
   * first seven lookups have passed. findChildViewById searches the children of rootView and their
   * descendants, not rootView itself, so nesting depth inside the tree does not matter.
   */
  @NonNull
  public static ActivityEasyCashierPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block has one normal exit: the return at its end. Every failed lookup breaks
    // out of the block and falls through to the throw below, with id still holding the id that
    // failed.
    missingId: {
      // Lookups run in this fixed order, and only the first failure is reported. If both btn_save
      // and tv_nominal were missing, the exception would name btn_save and nothing after it would
      // be checked.
      id = R.id.btn_add_attachment;
      AppTextView btnAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttachment == null) {
        break missingId;
      }

      id = R.id.btn_add_attachment_2;
      ImageView btnAddAttachment2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttachment2 == null) {
        break missingId;
      }

      id = R.id.btn_expand_optional_information;
      LinearLayout btnExpandOptionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandOptionalInformation == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_select_product;
      AppButton btnSelectProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectProduct == null) {
        break missingId;
      }

      id = R.id.btn_show_qris;
      LinearLayout btnShowQris = ViewBindings.findChildViewById(rootView, id);
      if (btnShowQris == null) {
        break missingId;
      }

      id = R.id.btn_uang_pas;
      AppButton btnUangPas = ViewBindings.findChildViewById(rootView, id);
      if (btnUangPas == null) {
        break missingId;
      }

      // The root is taken by cast instead of by lookup, so no id is recorded for it. A failing
      // cast here throws ClassCastException rather than the missing-view exception built at the
      // end.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      // Lookups continue after the root cast. From this point on, a missing view is reported only
      // if the root was a ConstraintLayout.
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_qris;
      View dividerQris = ViewBindings.findChildViewById(rootView, id);
      if (dividerQris == null) {
        break missingId;
      }

      id = R.id.dpd_customer_name;
      AppAdvanceButton dpdCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (dpdCustomerName == null) {
        break missingId;
      }

      id = R.id.dpd_customer_name_mandatory;
      AppAdvanceButton dpdCustomerNameMandatory = ViewBindings.findChildViewById(rootView, id);
      if (dpdCustomerNameMandatory == null) {
        break missingId;
      }

      id = R.id.dpd_payment_method;
      AppAdvanceButton dpdPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (dpdPaymentMethod == null) {
        break missingId;
      }

      id = R.id.et_main_nominal;
      TextInputLayout etMainNominal = ViewBindings.findChildViewById(rootView, id);
      if (etMainNominal == null) {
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

      id = R.id.ic_labapay;
      ImageView icLabapay = ViewBindings.findChildViewById(rootView, id);
      if (icLabapay == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      // Fetched as a plain View because it is the root of an included sub-layout, not a widget of
      // a fixed class. Only the null check applies here; typing happens in the nested binding.
      View keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }
      // Wraps the included keyboard view immediately, so the constructor receives the nested
      // binding rather than the view. The local name differs from the View variable above to keep
      // both in scope.
      TemplateCalculatorKeyboardBinding binding_keyboardView = TemplateCalculatorKeyboardBinding.bind(keyboardView);

      id = R.id.label_input_1;
      AppTextView labelInput1 = ViewBindings.findChildViewById(rootView, id);
      if (labelInput1 == null) {
        break missingId;
      }

      id = R.id.label_input_2;
      AppTextView labelInput2 = ViewBindings.findChildViewById(rootView, id);
      if (labelInput2 == null) {
        break missingId;
      }

      id = R.id.label_tags;
      AppTextView labelTags = ViewBindings.findChildViewById(rootView, id);
      if (labelTags == null) {
        break missingId;
      }

      id = R.id.layout_input_payment;
      LinearLayout layoutInputPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputPayment == null) {
        break missingId;
      }

      id = R.id.layout_kembalian;
      LinearLayout layoutKembalian = ViewBindings.findChildViewById(rootView, id);
      if (layoutKembalian == null) {
        break missingId;
      }

      id = R.id.layout_labapay;
      RelativeLayout layoutLabapay = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabapay == null) {
        break missingId;
      }

      id = R.id.layout_summary_payment;
      ConstraintLayout layoutSummaryPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryPayment == null) {
        break missingId;
      }

      id = R.id.recycler_attachment;
      RecyclerView recyclerAttachment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttachment == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Same pattern as keyboard_view: an included layout fetched as View, null-checked, then
      // wrapped on the next line.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested toolbar binding replaces the raw view in the constructor call below. The raw
      // toolbar View is not stored on its own.
      TemplateToolbarV2Binding binding_toolbar = TemplateToolbarV2Binding.bind(toolbar);

      id = R.id.tv_belum_lunas;
      AppTextView tvBelumLunas = ViewBindings.findChildViewById(rootView, id);
      if (tvBelumLunas == null) {
        break missingId;
      }

      id = R.id.tv_desc_labapay;
      AppTextView tvDescLabapay = ViewBindings.findChildViewById(rootView, id);
      if (tvDescLabapay == null) {
        break missingId;
      }

      id = R.id.tv_due_date;
      // Stored as AppAdvanceButton even though other tv-prefixed fields are AppTextView. The local
      // type must match the field type, or the constructor call will not compile.
      AppAdvanceButton tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tv_information_optional;
      AppTextView tvInformationOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationOptional == null) {
        break missingId;
      }

      id = R.id.tv_invoice_date;
      AppAdvanceButton tvInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceDate == null) {
        break missingId;
      }

      id = R.id.tv_kembalian;
      AppTextView tvKembalian = ViewBindings.findChildViewById(rootView, id);
      if (tvKembalian == null) {
        break missingId;
      }

      id = R.id.tv_kembalian_label;
      AppTextView tvKembalianLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvKembalianLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_summary;
      AppTextView tvLabelSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSummary == null) {
        break missingId;
      }

      id = R.id.tv_lunas;
      AppTextView tvLunas = ViewBindings.findChildViewById(rootView, id);
      if (tvLunas == null) {
        break missingId;
      }

      id = R.id.tv_nominal;
      AppTextView tvNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvNominal == null) {
        break missingId;
      }

      id = R.id.tv_title_labapay;
      AppTextView tvTitleLabapay = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabapay == null) {
        break missingId;
      }

      // Reached only when all required lookups have returned non-null. Here the root is cast again
      // for the rootView parameter, and coordinatorLayout, cast earlier from the same object, is
      // passed alongside it. The order of arguments mirrors the constructor's parameter list
      // exactly.
      return new ActivityEasyCashierPaymentBinding((ConstraintLayout) rootView, btnAddAttachment,
          btnAddAttachment2, btnExpandOptionalInformation, btnSave, btnSelectProduct, btnShowQris,
          btnUangPas, coordinatorLayout, divider1, divider2, dividerQris, dpdCustomerName,
          dpdCustomerNameMandatory, dpdPaymentMethod, etMainNominal, etNote,
          expandOptionalInformation, formContainer, icLabapay, imgIcon, binding_keyboardView,
          labelInput1, labelInput2, labelTags, layoutInputPayment, layoutKembalian, layoutLabapay,
          layoutSummaryPayment, recyclerAttachment, scrollView, binding_toolbar, tvBelumLunas,
          tvDescLabapay, tvDueDate, tvInformationOptional, tvInvoiceDate, tvKembalian,
          tvKembalianLabel, tvLabelSummary, tvLunas, tvNominal, tvTitleLabapay);
    }
    // Turns the numeric id of the first missing view into its full resource name, in the form
    // package:id/entry. For a missing btn_save, the message ends with a name ending in id/btn_save
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the @NonNull contract on bind and on both inflate
    // overloads holds. A caller either gets a fully populated binding or an exception naming the
    // view that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

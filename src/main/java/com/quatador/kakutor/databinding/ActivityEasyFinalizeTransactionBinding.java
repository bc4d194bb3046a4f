/*
 * Binds the activity_easy_finalize_transaction layout to typed fields so callers reach its views
 * without repeated id lookups. The inflate overloads build the view tree from the layout resource
 * and hand its root to bind. bind looks up each required child by id and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it passes every view to the
 * private constructor. The resulting object only holds fixed references and keeps no state of its
 * own, so callers read the fields and take the tree from getRoot once inflate or bind returns.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

/**
 * Instances come only from bind, through the private constructor, so every field is set once and
 * points into the same view tree under rootView.
 */
public final class ActivityEasyFinalizeTransactionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind sets it to the same object as coordinator,
   * since both come from the rootView passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and set only in the constructor, so pointing one at another view means
   * building a new binding through bind.
   */
  @NonNull
  public final ImageView btnArrow;

  @NonNull
  public final AppButton btnClose;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final AppTextView btnDetail;

  @NonNull
  public final LinearLayout btnDpdPartner;

  @NonNull
  public final LinearLayout btnEditBottom;

  @NonNull
  public final LinearLayout btnExpandOptionalInformation;

  @NonNull
  public final LinearLayout btnInvoicePrint;

  @NonNull
  public final LinearLayout btnInvoiceShare;

  @NonNull
  public final AppButton btnNewTransaction;

  @NonNull
  public final AppTextView btnSaveTemplate;

  @NonNull
  public final LinearLayout btnSend;

  @NonNull
  public final LinearLayout btnSendPartner;

  @NonNull
  public final LinearLayout btnShowQris;

  /**
   * Not looked up by id: bind casts the root itself to ConstraintLayout, so this field and getRoot
   * return one object.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerElevation;

  @NonNull
  public final View dividerLabapay;

  @NonNull
  public final View dividerQris;

  @NonNull
  public final ImageView dpdPartner;

  @NonNull
  public final ImageView icLabapay;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgPartner;

  @NonNull
  public final ImageView imgSend;

  @NonNull
  public final View invisibleView;

  @NonNull
  public final FrameLayout invoiceSection;

  @NonNull
  public final LinearLayout layoutBtnAction;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout layoutContentConnect;

  @NonNull
  public final LinearLayout layoutElevation;

  @NonNull
  public final RelativeLayout layoutLabapay;

  @NonNull
  public final ConstraintLayout layoutPartner;

  @NonNull
  public final LinearLayout layoutPartnerContainer;

  @NonNull
  public final ConstraintLayout layoutSummaryPayment;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Holds the nested binding that TemplateToolbarV2Binding.bind built over the view with id
   * toolbar, not the raw view, so the toolbar's children are reached through it.
   */
  @NonNull
  public final TemplateToolbarV2Binding toolbar;

  @NonNull
  public final AppTextView tvBtnPrint;

  @NonNull
  public final AppTextView tvBtnSend;

  @NonNull
  public final AppTextView tvBtnShare;

  @NonNull
  public final AppTextView tvBtnShowQris;

  @NonNull
  public final AppTextView tvDescLabapay;

  @NonNull
  public final AppTextView tvInformationOptional;

  @NonNull
  public final AppTextView tvLabelSummary;

  @NonNull
  public final AppTextView tvMessagePartner;

  @NonNull
  public final AppTextView tvNominal;

  @NonNull
  public final AppTextView tvPartnerCode;

  @NonNull
  public final AppTextView tvPartnerName;

  @NonNull
  public final AppTextView tvPartnerNameConnect;

  @NonNull
  public final AppTextView tvPartnerStatus;

  @NonNull
  public final AppTextView tvTitleLabapay;

  /**
   * Private so that only bind, after every lookup has succeeded, can create a binding. The
   * argument order here must match the call at the end of bind; swapping two parameters of the
   * same type would still compile but wire the wrong views.
   */
  private ActivityEasyFinalizeTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnArrow, @NonNull AppButton btnClose, @NonNull LinearLayout btnDelete,
      @NonNull AppTextView btnDetail, @NonNull LinearLayout btnDpdPartner,
      @NonNull LinearLayout btnEditBottom, @NonNull LinearLayout btnExpandOptionalInformation,
      @NonNull LinearLayout btnInvoicePrint, @NonNull LinearLayout btnInvoiceShare,
      @NonNull AppButton btnNewTransaction, @NonNull AppTextView btnSaveTemplate,
      @NonNull LinearLayout btnSend, @NonNull LinearLayout btnSendPartner,
      @NonNull LinearLayout btnShowQris, @NonNull ConstraintLayout coordinator, @NonNull View divider,
      @NonNull View dividerElevation, @NonNull View dividerLabapay, @NonNull View dividerQris,
      @NonNull ImageView dpdPartner, @NonNull ImageView icLabapay, @NonNull ImageView imgIcon,
      @NonNull ImageView imgPartner, @NonNull ImageView imgSend, @NonNull View invisibleView,
      @NonNull FrameLayout invoiceSection, @NonNull LinearLayout layoutBtnAction,
      @NonNull LinearLayout layoutButton, @NonNull LinearLayout layoutContentConnect,
      @NonNull LinearLayout layoutElevation, @NonNull RelativeLayout layoutLabapay,
      @NonNull ConstraintLayout layoutPartner, @NonNull LinearLayout layoutPartnerContainer,
      @NonNull ConstraintLayout layoutSummaryPayment, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TemplateToolbarV2Binding toolbar, @NonNull AppTextView tvBtnPrint,
      @NonNull AppTextView tvBtnSend, @NonNull AppTextView tvBtnShare,
      @NonNull AppTextView tvBtnShowQris, @NonNull AppTextView tvDescLabapay,
      @NonNull AppTextView tvInformationOptional, @NonNull AppTextView tvLabelSummary,
      @NonNull AppTextView tvMessagePartner, @NonNull AppTextView tvNominal,
      @NonNull AppTextView tvPartnerCode, @NonNull AppTextView tvPartnerName,
      @NonNull AppTextView tvPartnerNameConnect, @NonNull AppTextView tvPartnerStatus,
      @NonNull AppTextView tvTitleLabapay) {
    this.rootView = rootView;
    // These assignments copy references only, so a binding kept alive also keeps the whole view
    // tree under rootView alive.
    this.btnArrow = btnArrow;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnDetail = btnDetail;
    this.btnDpdPartner = btnDpdPartner;
    this.btnEditBottom = btnEditBottom;
    this.btnExpandOptionalInformation = btnExpandOptionalInformation;
    this.btnInvoicePrint = btnInvoicePrint;
    this.btnInvoiceShare = btnInvoiceShare;
    this.btnNewTransaction = btnNewTransaction;
    this.btnSaveTemplate = btnSaveTemplate;
    this.btnSend = btnSend;
    this.btnSendPartner = btnSendPartner;
    this.btnShowQris = btnShowQris;
    this.coordinator = coordinator;
    this.divider = divider;
    this.dividerElevation = dividerElevation;
    this.dividerLabapay = dividerLabapay;
    this.dividerQris = dividerQris;
    this.dpdPartner = dpdPartner;
    this.icLabapay = icLabapay;
    this.imgIcon = imgIcon;
    this.imgPartner = imgPartner;
    this.imgSend = imgSend;
    this.invisibleView = invisibleView;
    this.invoiceSection = invoiceSection;
    this.layoutBtnAction = layoutBtnAction;
    this.layoutButton = layoutButton;
    this.layoutContentConnect = layoutContentConnect;
    this.layoutElevation = layoutElevation;
    this.layoutLabapay = layoutLabapay;
    this.layoutPartner = layoutPartner;
    this.layoutPartnerContainer = layoutPartnerContainer;
    this.layoutSummaryPayment = layoutSummaryPayment;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvBtnPrint = tvBtnPrint;
    this.tvBtnSend = tvBtnSend;
    this.tvBtnShare = tvBtnShare;
    this.tvBtnShowQris = tvBtnShowQris;
    this.tvDescLabapay = tvDescLabapay;
    this.tvInformationOptional = tvInformationOptional;
    this.tvLabelSummary = tvLabelSummary;
    this.tvMessagePartner = tvMessagePartner;
    this.tvNominal = tvNominal;
    this.tvPartnerCode = tvPartnerCode;
    this.tvPartnerName = tvPartnerName;
    this.tvPartnerNameConnect = tvPartnerNameConnect;
    this.tvPartnerStatus = tvPartnerStatus;
    this.tvTitleLabapay = tvTitleLabapay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that was passed to bind, narrowing the View return type
    // declared by ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static ActivityEasyFinalizeTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root is inflated without layout params from a
    // parent and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Both overloads end in bind, so a layout missing any required id fails here the same way as a
   * direct bind call.
   */
  @NonNull
  public static ActivityEasyFinalizeTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and passes parent only so that the root's layout
    // params are built for it. Attaching is done below instead, so root stays the layout's own
    // root view rather than the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_easy_finalize_transaction, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after attaching, so when an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, including one inflated elsewhere; the root
   * must be a ConstraintLayout for the casts below.
   */
  @NonNull
  public static ActivityEasyFinalizeTransactionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming exactly that view. For
      // example, if btn_arrow is found but btn_close is not, id equals R.id.btn_close when control
      // reaches the throw. Lookups run in this order and stop at the first miss, so later missing
      // views go unreported.
      id = R.id.btn_arrow;
      // The generic result is cast to the declared type at this assignment, so a view with this id
      // that has another class throws ClassCastException instead of reaching the null check.
      ImageView btnArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnArrow == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // A lookup's type need not match its name: btn_detail and btn_save_template are AppTextView,
      // while btn_delete and btn_send are LinearLayout. Each declared type must match the class
      // used in the layout.
      id = R.id.btn_detail;
      AppTextView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btn_dpd_partner;
      LinearLayout btnDpdPartner = ViewBindings.findChildViewById(rootView, id);
      if (btnDpdPartner == null) {
        break missingId;
      }

      id = R.id.btn_edit_bottom;
      LinearLayout btnEditBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnEditBottom == null) {
        break missingId;
      }

      id = R.id.btn_expand_optional_information;
      LinearLayout btnExpandOptionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandOptionalInformation == null) {
        break missingId;
      }

      id = R.id.btn_invoice_print;
      LinearLayout btnInvoicePrint = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoicePrint == null) {
        break missingId;
      }

      id = R.id.btn_invoice_share;
      LinearLayout btnInvoiceShare = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoiceShare == null) {
        break missingId;
      }

      id = R.id.btn_new_transaction;
      AppButton btnNewTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnNewTransaction == null) {
        break missingId;
      }

      id = R.id.btn_save_template;
      AppTextView btnSaveTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveTemplate == null) {
        break missingId;
      }

      id = R.id.btn_send;
      LinearLayout btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_send_partner;
      LinearLayout btnSendPartner = ViewBindings.findChildViewById(rootView, id);
      if (btnSendPartner == null) {
        break missingId;
      }

      id = R.id.btn_show_qris;
      LinearLayout btnShowQris = ViewBindings.findChildViewById(rootView, id);
      if (btnShowQris == null) {
        break missingId;
      }

      // The root itself serves as coordinator, with no lookup and no null check. A root that is
      // not a ConstraintLayout throws ClassCastException here, after the lookups above have
      // already passed.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      // Plain View fields such as the dividers accept any view class, so for them only presence is
      // checked.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_elevation;
      View dividerElevation = ViewBindings.findChildViewById(rootView, id);
      if (dividerElevation == null) {
        break missingId;
      }

      id = R.id.divider_labapay;
      View dividerLabapay = ViewBindings.findChildViewById(rootView, id);
      if (dividerLabapay == null) {
        break missingId;
      }

      id = R.id.divider_qris;
      View dividerQris = ViewBindings.findChildViewById(rootView, id);
      if (dividerQris == null) {
        break missingId;
      }

      id = R.id.dpd_partner;
      ImageView dpdPartner = ViewBindings.findChildViewById(rootView, id);
      if (dpdPartner == null) {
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

      id = R.id.img_partner;
      ImageView imgPartner = ViewBindings.findChildViewById(rootView, id);
      if (imgPartner == null) {
        break missingId;
      }

      id = R.id.img_send;
      ImageView imgSend = ViewBindings.findChildViewById(rootView, id);
      if (imgSend == null) {
        break missingId;
      }

      id = R.id.invisible_view;
      View invisibleView = ViewBindings.findChildViewById(rootView, id);
      if (invisibleView == null) {
        break missingId;
      }

      id = R.id.invoice_section;
      FrameLayout invoiceSection = ViewBindings.findChildViewById(rootView, id);
      if (invoiceSection == null) {
        break missingId;
      }

      id = R.id.layout_btn_action;
      LinearLayout layoutBtnAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnAction == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_content_connect;
      LinearLayout layoutContentConnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentConnect == null) {
        break missingId;
      }

      id = R.id.layout_elevation;
      LinearLayout layoutElevation = ViewBindings.findChildViewById(rootView, id);
      if (layoutElevation == null) {
        break missingId;
      }

      id = R.id.layout_labapay;
      RelativeLayout layoutLabapay = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabapay == null) {
        break missingId;
      }

      // layout_partner is a ConstraintLayout found below the root, distinct from the root
      // ConstraintLayout used as coordinator.
      id = R.id.layout_partner;
      ConstraintLayout layoutPartner = ViewBindings.findChildViewById(rootView, id);
      if (layoutPartner == null) {
        break missingId;
      }

      id = R.id.layout_partner_container;
      LinearLayout layoutPartnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPartnerContainer == null) {
        break missingId;
      }

      id = R.id.layout_summary_payment;
      ConstraintLayout layoutSummaryPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryPayment == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because the next line wraps it in its own binding rather than
      // storing it directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so TemplateToolbarV2Binding.bind always receives a
      // non-null view. Anything it throws propagates out of this bind before the lookups below
      // run.
      TemplateToolbarV2Binding binding_toolbar = TemplateToolbarV2Binding.bind(toolbar);

      // Lookups after the toolbar search again from rootView, not from the toolbar view.
      id = R.id.tv_btn_print;
      AppTextView tvBtnPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnPrint == null) {
        break missingId;
      }

      id = R.id.tv_btn_send;
      AppTextView tvBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSend == null) {
        break missingId;
      }

      id = R.id.tv_btn_share;
      AppTextView tvBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnShare == null) {
        break missingId;
      }

      id = R.id.tv_btn_show_qris;
      AppTextView tvBtnShowQris = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnShowQris == null) {
        break missingId;
      }

      id = R.id.tv_desc_labapay;
      AppTextView tvDescLabapay = ViewBindings.findChildViewById(rootView, id);
      if (tvDescLabapay == null) {
        break missingId;
      }

      id = R.id.tv_information_optional;
      AppTextView tvInformationOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationOptional == null) {
        break missingId;
      }

      id = R.id.tv_label_summary;
      AppTextView tvLabelSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSummary == null) {
        break missingId;
      }

      id = R.id.tv_message_partner;
      AppTextView tvMessagePartner = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagePartner == null) {
        break missingId;
      }

      id = R.id.tv_nominal;
      AppTextView tvNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvNominal == null) {
        break missingId;
      }

      id = R.id.tv_partner_code;
      AppTextView tvPartnerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerCode == null) {
        break missingId;
      }

      id = R.id.tv_partner_name;
      AppTextView tvPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerName == null) {
        break missingId;
      }

      id = R.id.tv_partner_name_connect;
      AppTextView tvPartnerNameConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerNameConnect == null) {
        break missingId;
      }

      id = R.id.tv_partner_status;
      AppTextView tvPartnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerStatus == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every id above resolved to a
      // non-null view.
      id = R.id.tv_title_labapay;
      AppTextView tvTitleLabapay = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabapay == null) {
        break missingId;
      }

      // Passes binding_toolbar rather than the toolbar view, and passes the root twice, once as
      // rootView and once as coordinator.
      return new ActivityEasyFinalizeTransactionBinding((ConstraintLayout) rootView, btnArrow,
          btnClose, btnDelete, btnDetail, btnDpdPartner, btnEditBottom,
          btnExpandOptionalInformation, btnInvoicePrint, btnInvoiceShare, btnNewTransaction,
          btnSaveTemplate, btnSend, btnSendPartner, btnShowQris, coordinator, divider,
          dividerElevation, dividerLabapay, dividerQris, dpdPartner, icLabapay, imgIcon, imgPartner,
          imgSend, invisibleView, invoiceSection, layoutBtnAction, layoutButton,
          layoutContentConnect, layoutElevation, layoutLabapay, layoutPartner,
          layoutPartnerContainer, layoutSummaryPayment, swipeRefresh, binding_toolbar,
          tvBtnPrint, tvBtnSend, tvBtnShare, tvBtnShowQris, tvDescLabapay,
          tvInformationOptional, tvLabelSummary, tvMessagePartner, tvNominal, tvPartnerCode,
          tvPartnerName, tvPartnerNameConnect, tvPartnerStatus, tvTitleLabapay);
    }
    // Reached only after a break, so id always holds the failing lookup. getResourceName gives the
    // full form, e.g. a missing btn_arrow yields "com.quatador.kakutor:id/btn_arrow".
    String missingId = rootView.getResources().getResourceName(id);
    // The message then reads "Missing required view with ID: com.quatador.kakutor:id/btn_arrow".
    // The exception is unchecked, so inflate and bind declare no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

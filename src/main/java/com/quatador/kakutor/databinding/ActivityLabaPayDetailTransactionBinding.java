/*
 * Holds typed references to the views of the activity_laba_pay_detail_transaction layout, so
 * callers can use them without calling findViewById again. The two inflate methods inflate that
 * layout and hand its root to bind. bind looks up each id beneath the root in a fixed order, wraps
 * two included layouts in their own binding classes, and passes everything to the private
 * constructor. If any lookup returns null, bind stops and throws a NullPointerException naming the
 * missing id's resource, so a binding that is returned has no null fields. getRoot returns the
 * root ConstraintLayout, which is the view to put on screen.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor, so each instance comes from inflate or bind and is fully populated. Implementing
 * ViewBinding lets generic code reach the root through getRoot.
 */
public final class ActivityLabaPayDetailTransactionBinding implements ViewBinding {
  /**
   * The inflated layout's top view. bind casts the passed view to ConstraintLayout, so a layout
   * whose root has another class fails with a ClassCastException in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout admin;

  @NonNull
  public final AppTextView adminText;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final LinearLayout btnInvoice;

  @NonNull
  public final LinearLayout btnQris;

  @NonNull
  public final LinearLayout btnRefresh;

  @NonNull
  public final LinearLayout btnReload;

  @NonNull
  public final LinearLayout btnSelectInvoice;

  @NonNull
  public final AppTextView btnShowHideList;

  /**
   * Not looked up by id: bind passes the same cast root object here as for rootView, so
   * coordinatorLayout and getRoot() refer to one view, and changes made through either one show in
   * both.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout dashboardConstraint;

  @NonNull
  public final AppTextView disburceText;

  /**
   * Typed as plain View, so only View methods are available without a cast, and bind checks only
   * that a view with this id exists, not its class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgQris;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final ImageView imgRelation;

  @NonNull
  public final ImageView imgReload;

  @NonNull
  public final AppTextView labelName;

  @NonNull
  public final AppTextView labelNomDisburce;

  @NonNull
  public final AppTextView labelRelation;

  @NonNull
  public final AppTextView labelService;

  @NonNull
  public final AppTextView labelTotal;

  @NonNull
  public final LinearLayout layoutActionButton;

  /**
   * A nested binding rather than a view: bind finds the included layout's root by id and passes it
   * to TemplateBottomActionBinding.bind, so the inner views are reached through this object.
   */
  @NonNull
  public final TemplateBottomActionBinding layoutBottomAction;

  @NonNull
  public final LinearLayout layoutDisbursementChoose;

  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final LinearLayout layoutInvoice;

  @NonNull
  public final LinearLayout layoutRek;

  @NonNull
  public final LinearLayout layoutRelation;

  @NonNull
  public final LinearLayout layoutRelationDesc;

  @NonNull
  public final LinearLayout layoutRelationDetail;

  @NonNull
  public final LinearLayout layoutSettlementList;

  @NonNull
  public final LinearLayout layoutTotal;

  @NonNull
  public final LinearLayout lytDate;

  @NonNull
  public final LinearLayout lytDesc;

  @NonNull
  public final ConstraintLayout lytDetail;

  @NonNull
  public final LinearLayout lytId;

  @NonNull
  public final LinearLayout lytName;

  @NonNull
  public final ConstraintLayout lytNominal;

  @NonNull
  public final ConstraintLayout lytNominalDisburce;

  @NonNull
  public final LinearLayout lytPayMethod;

  @NonNull
  public final ConstraintLayout lytReff;

  @NonNull
  public final ConstraintLayout lytSaldo;

  @NonNull
  public final ConstraintLayout lytSaldoInfo;

  @NonNull
  public final LinearLayout lytService;

  @NonNull
  public final ConstraintLayout lytStatus;

  @NonNull
  public final LinearLayout nomDisburce;

  @NonNull
  public final AppTextView nominal;

  @NonNull
  public final AppTextView personName;

  @NonNull
  public final RecyclerView rcListPayment;

  @NonNull
  public final AppTextView serviceText;

  /**
   * Nested binding for the second included layout, built the same way as layoutBottomAction from
   * the view with id toolbar.
   */
  @NonNull
  public final TemplateToolbarWithMenuIconBinding toolbar;

  @NonNull
  public final AppTextView tvCountPayment;

  @NonNull
  public final AppTextView tvDate;

  @NonNull
  public final AppTextView tvDesc;

  @NonNull
  public final AppTextView tvId;

  @NonNull
  public final AppTextView tvInitial;

  @NonNull
  public final AppTextView tvInvoiceNumber;

  @NonNull
  public final AppTextView tvLabelId;

  @NonNull
  public final AppTextView tvLabelNominal;

  @NonNull
  public final AppTextView tvName;

  @NonNull
  public final AppTextView tvPayMethod;

  @NonNull
  public final AppTextView tvQris;

  @NonNull
  public final AppTextView tvRekDetail;

  @NonNull
  public final AppTextView tvRelationNominal;

  @NonNull
  public final AppTextView tvRelationNumber;

  @NonNull
  public final AppTextView tvRelationPaymentMethod;

  @NonNull
  public final AppTextView tvRelationTime;

  @NonNull
  public final AppTextView tvRelationUserId;

  @NonNull
  public final AppTextView tvStatus;

  @NonNull
  public final AppTextView tvTotal;

  /**
   * Private, so bind is the only route to an instance. It copies each argument into the field of
   * the same name and does no checks of its own, relying on bind to have rejected nulls.
   */
  private ActivityLabaPayDetailTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout admin, @NonNull AppTextView adminText,
      @NonNull LinearLayout btnCancel, @NonNull ImageView btnDownload,
      @NonNull LinearLayout btnInvoice, @NonNull LinearLayout btnQris,
      @NonNull LinearLayout btnRefresh, @NonNull LinearLayout btnReload,
      @NonNull LinearLayout btnSelectInvoice, @NonNull AppTextView btnShowHideList,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull ConstraintLayout dashboardConstraint,
      @NonNull AppTextView disburceText, @NonNull View divider, @NonNull ImageView imgCancel,
      @NonNull ImageView imgIcon, @NonNull ImageView imgQris, @NonNull ImageView imgRefresh,
      @NonNull ImageView imgRelation, @NonNull ImageView imgReload, @NonNull AppTextView labelName,
      @NonNull AppTextView labelNomDisburce, @NonNull AppTextView labelRelation,
      @NonNull AppTextView labelService, @NonNull AppTextView labelTotal,
      @NonNull LinearLayout layoutActionButton, @NonNull TemplateBottomActionBinding layoutBottomAction,
      @NonNull LinearLayout layoutDisbursementChoose, @NonNull View layoutEmpty,
      @NonNull RelativeLayout layoutImage, @NonNull LinearLayout layoutInvoice,
      @NonNull LinearLayout layoutRek, @NonNull LinearLayout layoutRelation,
      @NonNull LinearLayout layoutRelationDesc, @NonNull LinearLayout layoutRelationDetail,
      @NonNull LinearLayout layoutSettlementList, @NonNull LinearLayout layoutTotal,
      @NonNull LinearLayout lytDate, @NonNull LinearLayout lytDesc,
      @NonNull ConstraintLayout lytDetail, @NonNull LinearLayout lytId,
      @NonNull LinearLayout lytName, @NonNull ConstraintLayout lytNominal,
      @NonNull ConstraintLayout lytNominalDisburce, @NonNull LinearLayout lytPayMethod,
      @NonNull ConstraintLayout lytReff, @NonNull ConstraintLayout lytSaldo,
      @NonNull ConstraintLayout lytSaldoInfo, @NonNull LinearLayout lytService,
      @NonNull ConstraintLayout lytStatus, @NonNull LinearLayout nomDisburce,
      @NonNull AppTextView nominal, @NonNull AppTextView personName,
      @NonNull RecyclerView rcListPayment, @NonNull AppTextView serviceText,
      @NonNull TemplateToolbarWithMenuIconBinding toolbar, @NonNull AppTextView tvCountPayment,
      @NonNull AppTextView tvDate, @NonNull AppTextView tvDesc, @NonNull AppTextView tvId,
      @NonNull AppTextView tvInitial, @NonNull AppTextView tvInvoiceNumber,
      @NonNull AppTextView tvLabelId, @NonNull AppTextView tvLabelNominal,
      @NonNull AppTextView tvName, @NonNull AppTextView tvPayMethod, @NonNull AppTextView tvQris,
      @NonNull AppTextView tvRekDetail, @NonNull AppTextView tvRelationNominal,
      @NonNull AppTextView tvRelationNumber, @NonNull AppTextView tvRelationPaymentMethod,
      @NonNull AppTextView tvRelationTime, @NonNull AppTextView tvRelationUserId,
      @NonNull AppTextView tvStatus, @NonNull AppTextView tvTotal) {
    this.rootView = rootView;
    this.admin = admin;
    this.adminText = adminText;
    this.btnCancel = btnCancel;
    this.btnDownload = btnDownload;
    this.btnInvoice = btnInvoice;
    this.btnQris = btnQris;
    this.btnRefresh = btnRefresh;
    this.btnReload = btnReload;
    this.btnSelectInvoice = btnSelectInvoice;
    this.btnShowHideList = btnShowHideList;
    this.coordinatorLayout = coordinatorLayout;
    this.dashboardConstraint = dashboardConstraint;
    this.disburceText = disburceText;
    this.divider = divider;
    this.imgCancel = imgCancel;
    this.imgIcon = imgIcon;
    this.imgQris = imgQris;
    this.imgRefresh = imgRefresh;
    this.imgRelation = imgRelation;
    this.imgReload = imgReload;
    this.labelName = labelName;
    this.labelNomDisburce = labelNomDisburce;
    this.labelRelation = labelRelation;
    this.labelService = labelService;
    this.labelTotal = labelTotal;
    this.layoutActionButton = layoutActionButton;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutDisbursementChoose = layoutDisbursementChoose;
    this.layoutEmpty = layoutEmpty;
    this.layoutImage = layoutImage;
    this.layoutInvoice = layoutInvoice;
    this.layoutRek = layoutRek;
    this.layoutRelation = layoutRelation;
    this.layoutRelationDesc = layoutRelationDesc;
    this.layoutRelationDetail = layoutRelationDetail;
    this.layoutSettlementList = layoutSettlementList;
    this.layoutTotal = layoutTotal;
    this.lytDate = lytDate;
    this.lytDesc = lytDesc;
    this.lytDetail = lytDetail;
    this.lytId = lytId;
    this.lytName = lytName;
    this.lytNominal = lytNominal;
    this.lytNominalDisburce = lytNominalDisburce;
    this.lytPayMethod = lytPayMethod;
    this.lytReff = lytReff;
    this.lytSaldo = lytSaldo;
    this.lytSaldoInfo = lytSaldoInfo;
    this.lytService = lytService;
    this.lytStatus = lytStatus;
    this.nomDisburce = nomDisburce;
    this.nominal = nominal;
    this.personName = personName;
    this.rcListPayment = rcListPayment;
    this.serviceText = serviceText;
    this.toolbar = toolbar;
    this.tvCountPayment = tvCountPayment;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvId = tvId;
    this.tvInitial = tvInitial;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvLabelId = tvLabelId;
    this.tvLabelNominal = tvLabelNominal;
    this.tvName = tvName;
    this.tvPayMethod = tvPayMethod;
    this.tvQris = tvQris;
    this.tvRekDetail = tvRekDetail;
    this.tvRelationNominal = tvRelationNominal;
    this.tvRelationNumber = tvRelationNumber;
    this.tvRelationPaymentMethod = tvRelationPaymentMethod;
    this.tvRelationTime = tvRelationTime;
    this.tvRelationUserId = tvRelationUserId;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
  }

  /**
   * Returns the top-level view that inflate produced or that was passed to bind, typed as
   * ConstraintLayout; the ViewBinding interface requires this method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root is created on its own. With no
   * parent, LayoutInflater does not turn the root element's XML layout attributes into
   * LayoutParams, so the caller's later container decides the root's size.
   */
  @NonNull
  public static ActivityLabaPayDetailTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout parameters suited to that parent's class, then
   * attaches it only when attachToParent is true. When attachToParent is true, parent must be
   * non-null, because addView is then called on it directly.
   */
  @NonNull
  public static ActivityLabaPayDetailTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because the root is added by hand below. With false,
    // LayoutInflater returns the layout's own root rather than the parent, so bind always receives
    // the ConstraintLayout it expects.
    View root = inflater.inflate(R.layout.activity_laba_pay_detail_transaction, parent, false);
    if (attachToParent) {
      // The view joins the parent before bind runs, so if bind then throws for a missing id, the
      // view stays in the parent's hierarchy.
      parent.addView(root);
    }
    // bind's checks run on every inflate, so a layout edited to drop or rename one of these ids
    // fails here rather than at the view's first use.
    return bind(root);
  }

  /**
   * Builds a binding from a view tree that is already inflated. rootView must be the layout's root
   * ConstraintLayout. Each call returns a new instance, so two calls on the same tree give two
   * bindings that share the same view objects.
   */
  @NonNull
  public static ActivityLabaPayDetailTransactionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // This labeled block is the only exit for failures. A break skips the constructor call and
    // falls through to the exception after the block, while the success path returns from inside
    // it, so the code after the block runs only on failure.
    missingId: {
      // Each step stores the id first and then looks it up, so after a break, id still holds the
      // id that failed. Lookups run in this fixed order and stop at the first null, so only the
      // first missing view in this order is reported. For example, if both admin and tv_total are
      // missing, the message names admin.
      id = R.id.admin;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself. Its generic result is cast to LinearLayout on assignment, so a view with this
      // id but a different class throws ClassCastException here instead of reaching the missing-id
      // message.
      LinearLayout admin = ViewBindings.findChildViewById(rootView, id);
      if (admin == null) {
        break missingId;
      }

      id = R.id.admin_text;
      AppTextView adminText = ViewBindings.findChildViewById(rootView, id);
      if (adminText == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_download;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_invoice;
      LinearLayout btnInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoice == null) {
        break missingId;
      }

      id = R.id.btn_qris;
      LinearLayout btnQris = ViewBindings.findChildViewById(rootView, id);
      if (btnQris == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      LinearLayout btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      LinearLayout btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.btn_select_invoice;
      LinearLayout btnSelectInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectInvoice == null) {
        break missingId;
      }

      id = R.id.btn_show_hide_list;
      AppTextView btnShowHideList = ViewBindings.findChildViewById(rootView, id);
      if (btnShowHideList == null) {
        break missingId;
      }

      // The root is not looked up by id; it is cast directly and later passed for
      // coordinatorLayout. The cast throws ClassCastException if rootView is not a
      // ConstraintLayout, but only once the nine lookups above have succeeded, since a missing one
      // breaks out first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.dashboardConstraint;
      ConstraintLayout dashboardConstraint = ViewBindings.findChildViewById(rootView, id);
      if (dashboardConstraint == null) {
        break missingId;
      }

      id = R.id.disburce_text;
      AppTextView disburceText = ViewBindings.findChildViewById(rootView, id);
      if (disburceText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_qris;
      ImageView imgQris = ViewBindings.findChildViewById(rootView, id);
      if (imgQris == null) {
        break missingId;
      }

      id = R.id.img_refresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.img_relation;
      ImageView imgRelation = ViewBindings.findChildViewById(rootView, id);
      if (imgRelation == null) {
        break missingId;
      }

      id = R.id.img_reload;
      ImageView imgReload = ViewBindings.findChildViewById(rootView, id);
      if (imgReload == null) {
        break missingId;
      }

      id = R.id.label_name;
      AppTextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.label_nom_disburce;
      AppTextView labelNomDisburce = ViewBindings.findChildViewById(rootView, id);
      if (labelNomDisburce == null) {
        break missingId;
      }

      id = R.id.label_relation;
      AppTextView labelRelation = ViewBindings.findChildViewById(rootView, id);
      if (labelRelation == null) {
        break missingId;
      }

      id = R.id.label_service;
      AppTextView labelService = ViewBindings.findChildViewById(rootView, id);
      if (labelService == null) {
        break missingId;
      }

      id = R.id.label_total;
      AppTextView labelTotal = ViewBindings.findChildViewById(rootView, id);
      if (labelTotal == null) {
        break missingId;
      }

      id = R.id.layout_action_button;
      LinearLayout layoutActionButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionButton == null) {
        break missingId;
      }

      // Included layout: found as a plain View because only its existence is checked here, and its
      // children are handled by the nested binding's bind on the next line.
      id = R.id.layout_bottom_action;
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // The nested bind runs at once, so any exception it throws propagates out of this method
      // before the remaining ids below are checked.
      TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

      id = R.id.layout_disbursement_choose;
      LinearLayout layoutDisbursementChoose = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisbursementChoose == null) {
        break missingId;
      }

      // Like divider, this id is kept as plain View, so the view's class can change in the layout
      // without any change here, unlike the typed lookups around it.
      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_image;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_invoice;
      LinearLayout layoutInvoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoice == null) {
        break missingId;
      }

      id = R.id.layout_rek;
      LinearLayout layoutRek = ViewBindings.findChildViewById(rootView, id);
      if (layoutRek == null) {
        break missingId;
      }

      id = R.id.layout_relation;
      LinearLayout layoutRelation = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelation == null) {
        break missingId;
      }

      id = R.id.layout_relation_desc;
      LinearLayout layoutRelationDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelationDesc == null) {
        break missingId;
      }

      id = R.id.layout_relation_detail;
      LinearLayout layoutRelationDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelationDetail == null) {
        break missingId;
      }

      id = R.id.layout_settlement_list;
      LinearLayout layoutSettlementList = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettlementList == null) {
        break missingId;
      }

      id = R.id.layout_total;
      LinearLayout layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.lyt_date;
      LinearLayout lytDate = ViewBindings.findChildViewById(rootView, id);
      if (lytDate == null) {
        break missingId;
      }

      id = R.id.lyt_desc;
      LinearLayout lytDesc = ViewBindings.findChildViewById(rootView, id);
      if (lytDesc == null) {
        break missingId;
      }

      id = R.id.lyt_detail;
      ConstraintLayout lytDetail = ViewBindings.findChildViewById(rootView, id);
      if (lytDetail == null) {
        break missingId;
      }

      id = R.id.lyt_id;
      LinearLayout lytId = ViewBindings.findChildViewById(rootView, id);
      if (lytId == null) {
        break missingId;
      }

      id = R.id.lyt_name;
      LinearLayout lytName = ViewBindings.findChildViewById(rootView, id);
      if (lytName == null) {
        break missingId;
      }

      id = R.id.lyt_nominal;
      ConstraintLayout lytNominal = ViewBindings.findChildViewById(rootView, id);
      if (lytNominal == null) {
        break missingId;
      }

      id = R.id.lyt_nominal_disburce;
      ConstraintLayout lytNominalDisburce = ViewBindings.findChildViewById(rootView, id);
      if (lytNominalDisburce == null) {
        break missingId;
      }

      id = R.id.lyt_pay_method;
      LinearLayout lytPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (lytPayMethod == null) {
        break missingId;
      }

      id = R.id.lyt_reff;
      ConstraintLayout lytReff = ViewBindings.findChildViewById(rootView, id);
      if (lytReff == null) {
        break missingId;
      }

      id = R.id.lyt_saldo;
      ConstraintLayout lytSaldo = ViewBindings.findChildViewById(rootView, id);
      if (lytSaldo == null) {
        break missingId;
      }

      id = R.id.lyt_saldo_info;
      ConstraintLayout lytSaldoInfo = ViewBindings.findChildViewById(rootView, id);
      if (lytSaldoInfo == null) {
        break missingId;
      }

      id = R.id.lyt_service;
      LinearLayout lytService = ViewBindings.findChildViewById(rootView, id);
      if (lytService == null) {
        break missingId;
      }

      id = R.id.lyt_status;
      ConstraintLayout lytStatus = ViewBindings.findChildViewById(rootView, id);
      if (lytStatus == null) {
        break missingId;
      }

      id = R.id.nom_disburce;
      LinearLayout nomDisburce = ViewBindings.findChildViewById(rootView, id);
      if (nomDisburce == null) {
        break missingId;
      }

      id = R.id.nominal;
      AppTextView nominal = ViewBindings.findChildViewById(rootView, id);
      if (nominal == null) {
        break missingId;
      }

      id = R.id.person_name;
      AppTextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.rc_list_payment;
      RecyclerView rcListPayment = ViewBindings.findChildViewById(rootView, id);
      if (rcListPayment == null) {
        break missingId;
      }

      id = R.id.service_text;
      AppTextView serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      // The second included layout is handled like layout_bottom_action: looked up as a View, then
      // wrapped by its own binding class on the line after the check.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // As with the bottom action, an exception from this nested bind ends the whole bind before
      // the tv_ ids below are checked.
      TemplateToolbarWithMenuIconBinding binding_toolbar = TemplateToolbarWithMenuIconBinding.bind(toolbar);

      id = R.id.tv_count_payment;
      AppTextView tvCountPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvCountPayment == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_initial;
      AppTextView tvInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvInitial == null) {
        break missingId;
      }

      id = R.id.tv_invoice_number;
      AppTextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tv_label_id;
      AppTextView tvLabelId = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelId == null) {
        break missingId;
      }

      id = R.id.tv_label_nominal;
      AppTextView tvLabelNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNominal == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pay_method;
      AppTextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_qris;
      AppTextView tvQris = ViewBindings.findChildViewById(rootView, id);
      if (tvQris == null) {
        break missingId;
      }

      id = R.id.tv_rek_detail;
      AppTextView tvRekDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvRekDetail == null) {
        break missingId;
      }

      id = R.id.tv_relation_nominal;
      AppTextView tvRelationNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationNominal == null) {
        break missingId;
      }

      id = R.id.tv_relation_number;
      AppTextView tvRelationNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationNumber == null) {
        break missingId;
      }

      id = R.id.tv_relation_payment_method;
      AppTextView tvRelationPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_relation_time;
      AppTextView tvRelationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationTime == null) {
        break missingId;
      }

      id = R.id.tv_relation_user_id;
      AppTextView tvRelationUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationUserId == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means every id above was found, so the
      // constructor below receives only non-null values.
      id = R.id.tv_total;
      AppTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // rootView is cast again here and root is passed as well, so the first ConstraintLayout
      // argument and coordinatorLayout are the same object. The argument order must match the
      // constructor's parameter list exactly. Many neighbouring parameters share a type, so two
      // swapped arguments would still compile and silently put views in the wrong fields.
      return new ActivityLabaPayDetailTransactionBinding((ConstraintLayout) rootView, admin,
          adminText, btnCancel, btnDownload, btnInvoice, btnQris, btnRefresh, btnReload,
          btnSelectInvoice, btnShowHideList, root, dashboardConstraint, disburceText, divider,
          imgCancel, imgIcon, imgQris, imgRefresh, imgRelation, imgReload, labelName,
          labelNomDisburce, labelRelation, labelService, labelTotal, layoutActionButton,
          binding_layoutBottomAction, layoutDisbursementChoose, layoutEmpty, layoutImage,
          layoutInvoice, layoutRek, layoutRelation, layoutRelationDesc, layoutRelationDetail,
          layoutSettlementList, layoutTotal, lytDate, lytDesc, lytDetail, lytId, lytName,
          lytNominal, lytNominalDisburce, lytPayMethod, lytReff, lytSaldo, lytSaldoInfo, lytService,
          lytStatus, nomDisburce, nominal, personName, rcListPayment, serviceText, binding_toolbar,
          tvCountPayment, tvDate, tvDesc, tvId, tvInitial, tvInvoiceNumber, tvLabelId,
          tvLabelNominal, tvName, tvPayMethod, tvQris, tvRekDetail, tvRelationNominal,
          tvRelationNumber, tvRelationPaymentMethod, tvRelationTime, tvRelationUserId, tvStatus,
          tvTotal);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing tv_total is reported by a name ending in id/tv_total
    // rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with a NullPointerException rather than returning null keeps the @NonNull return
    // promise, and callers never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

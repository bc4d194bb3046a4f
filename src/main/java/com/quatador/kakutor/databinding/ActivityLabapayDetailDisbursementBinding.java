/*
 * Holds typed references to the views of the R.layout.activity_labapay_detail_disbursement screen,
 * so callers can reach them without repeated lookups. A caller gets an instance from one of the
 * inflate methods, which inflate the layout and pass its root to bind, or calls bind directly on a
 * root that is already inflated. bind finds each required view by ID under the root and wraps the
 * two included sub-layouts in their own binding classes. It then hands everything to the private
 * constructor, or throws instead of returning a partial binding if any lookup comes back empty.
 * Every reference is final and fixed once the object is built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

/**
 * Implements ViewBinding so generic code can use it through getRoot like any other binding. The
 * constructor is private, so bind is the only way to create one, and bind rejects every null
 * lookup before construction.
 */
public final class ActivityLabapayDetailDisbursementBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the same object as coordinatorLayout,
   * since bind passes the one root view for both.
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
  public final LinearLayout btnInvoice;

  @NonNull
  public final LinearLayout btnQris;

  @NonNull
  public final LinearLayout btnRefresh;

  @NonNull
  public final LinearLayout btnReload;

  @NonNull
  public final LinearLayout btnSelectInvoice;

  /**
   * Not looked up by ID: bind takes it as the root view itself, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout dashboardConstraint;

  @NonNull
  public final AppTextView disburceText;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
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
  public final AppTextView labelRelation;

  @NonNull
  public final LinearLayout layoutActionButton;

  /**
   * A binding for an included sub-layout rather than a view; its root is the view found under
   * layout_bottom_action, and its own fields come from TemplateBottomActionBinding.bind.
   */
  @NonNull
  public final TemplateBottomActionBinding layoutBottomAction;

  @NonNull
  public final LinearLayout layoutDisbursementChoose;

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
  public final AppTextView serviceText;

  /**
   * Like layoutBottomAction, a nested binding built from the view with ID toolbar; reach the
   * toolbar's inner views through this object's fields.
   */
  @NonNull
  public final TemplateToolbarWithMenuIconBinding toolbar;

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
   * Only stores the references it is given; it does no lookups or null checks, which is why
   * creation goes through bind. Adding a view means adding a field, a parameter here, an
   * assignment, a lookup in bind and a matching argument in the same position. The arguments are
   * positional and many share a type, so a misplaced argument still compiles but wires the wrong
   * view.
   */
  private ActivityLabapayDetailDisbursementBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout admin, @NonNull AppTextView adminText, @NonNull LinearLayout btnCancel,
      @NonNull LinearLayout btnInvoice, @NonNull LinearLayout btnQris,
      @NonNull LinearLayout btnRefresh, @NonNull LinearLayout btnReload,
      @NonNull LinearLayout btnSelectInvoice, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull ConstraintLayout dashboardConstraint, @NonNull AppTextView disburceText,
      @NonNull View divider, @NonNull ImageView imgCancel, @NonNull ImageView imgIcon,
      @NonNull ImageView imgQris, @NonNull ImageView imgRefresh, @NonNull ImageView imgRelation,
      @NonNull ImageView imgReload, @NonNull AppTextView labelName,
      @NonNull AppTextView labelRelation, @NonNull LinearLayout layoutActionButton,
      @NonNull TemplateBottomActionBinding layoutBottomAction,
      @NonNull LinearLayout layoutDisbursementChoose, @NonNull RelativeLayout layoutImage,
      @NonNull LinearLayout layoutInvoice, @NonNull LinearLayout layoutRek,
      @NonNull LinearLayout layoutRelation, @NonNull LinearLayout layoutRelationDesc,
      @NonNull LinearLayout layoutRelationDetail, @NonNull LinearLayout layoutTotal,
      @NonNull LinearLayout lytDate, @NonNull LinearLayout lytDesc,
      @NonNull ConstraintLayout lytDetail, @NonNull LinearLayout lytId,
      @NonNull LinearLayout lytName, @NonNull ConstraintLayout lytNominal,
      @NonNull ConstraintLayout lytNominalDisburce, @NonNull LinearLayout lytPayMethod,
      @NonNull ConstraintLayout lytReff, @NonNull ConstraintLayout lytSaldo,
      @NonNull ConstraintLayout lytSaldoInfo, @NonNull LinearLayout lytService,
      @NonNull ConstraintLayout lytStatus, @NonNull LinearLayout nomDisburce,
      @NonNull AppTextView nominal, @NonNull AppTextView personName,
      @NonNull AppTextView serviceText, @NonNull TemplateToolbarWithMenuIconBinding toolbar,
      @NonNull AppTextView tvDate, @NonNull AppTextView tvDesc, @NonNull AppTextView tvId,
      @NonNull AppTextView tvInitial, @NonNull AppTextView tvInvoiceNumber,
      @NonNull AppTextView tvLabelNominal, @NonNull AppTextView tvName,
      @NonNull AppTextView tvPayMethod, @NonNull AppTextView tvQris,
      @NonNull AppTextView tvRekDetail, @NonNull AppTextView tvRelationNominal,
      @NonNull AppTextView tvRelationNumber, @NonNull AppTextView tvRelationPaymentMethod,
      @NonNull AppTextView tvRelationTime, @NonNull AppTextView tvRelationUserId,
      @NonNull AppTextView tvStatus, @NonNull AppTextView tvTotal) {
    // Every field is final, so each must be assigned exactly once here or the class does not
    // compile.
    this.rootView = rootView;
    this.admin = admin;
    this.adminText = adminText;
    this.btnCancel = btnCancel;
    this.btnInvoice = btnInvoice;
    this.btnQris = btnQris;
    this.btnRefresh = btnRefresh;
    this.btnReload = btnReload;
    this.btnSelectInvoice = btnSelectInvoice;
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
    this.labelRelation = labelRelation;
    this.layoutActionButton = layoutActionButton;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutDisbursementChoose = layoutDisbursementChoose;
    this.layoutImage = layoutImage;
    this.layoutInvoice = layoutInvoice;
    this.layoutRek = layoutRek;
    this.layoutRelation = layoutRelation;
    this.layoutRelationDesc = layoutRelationDesc;
    this.layoutRelationDetail = layoutRelationDetail;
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
    this.serviceText = serviceText;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvId = tvId;
    this.tvInitial = tvInitial;
    this.tvInvoiceNumber = tvInvoiceNumber;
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
   * Returns the top-level ConstraintLayout of the inflated layout, the view a caller hands to
   * setContentView or adds to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the root gets no layout params from a container and is attached
   * nowhere, so the caller must place it, for example through getRoot.
   */
  @NonNull
  public static ActivityLabapayDetailDisbursementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabapayDetailDisbursementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root from it, but always with
    // attach set to false. Attaching is done by hand below, so root stays the inflated layout
    // itself rather than the parent that LayoutInflater.inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_labapay_detail_disbursement, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root either way; bind searches only below root, never in the
    // parent it may have been added to.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required IDs, not only on a fresh inflation.
   * Views are checked in a fixed sequence and the first absent one stops the search, so the error
   * names only that first missing ID, even when several are gone.
   */
  @NonNull
  public static ActivityLabapayDetailDisbursementBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID, reported below.
    int id;
    missingId: {
      // id is set before each lookup, never after, so at a break it holds exactly the ID that was
      // not found; keep this order when adding lookups.
      id = R.id.admin;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when nothing matches or when rootView is not a ViewGroup. The result is cast to the
      // declared type by generic inference, so a view with this ID but another class fails with
      // ClassCastException rather than the missing-view error.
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

      // The root is used directly instead of being looked up, because findChildViewById never
      // matches the root's own ID. The cast throws ClassCastException if the layout's top element
      // is not a ConstraintLayout, and since id is not set for it, it never appears in the
      // missing-view message.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      // Searched among all descendants, so the layout may nest this view at any depth; only its ID
      // and its ConstraintLayout type matter.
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

      id = R.id.label_relation;
      AppTextView labelRelation = ViewBindings.findChildViewById(rootView, id);
      if (labelRelation == null) {
        break missingId;
      }

      id = R.id.layout_action_button;
      LinearLayout layoutActionButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionButton == null) {
        break missingId;
      }

      id = R.id.layout_bottom_action;
      // Fetched as a plain View, because only its presence is checked here; the typed wrapping
      // follows on the next line.
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // Delegates to the included layout's own bind. Any exception that call throws leaves this
      // method directly and skips the missingId path below, so its message comes from that
      // binding, not from this one.
      TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

      id = R.id.layout_disbursement_choose;
      LinearLayout layoutDisbursementChoose = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisbursementChoose == null) {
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

      id = R.id.service_text;
      AppTextView serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Same pattern as layoutBottomAction: a presence check on a plain View, then wrapping.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // As with the bottom action, an exception from this nested bind leaves this method directly,
      // bypassing the missing-view message below.
      TemplateToolbarWithMenuIconBinding binding_toolbar = TemplateToolbarWithMenuIconBinding.bind(toolbar);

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

      id = R.id.tv_total;
      AppTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast again here, which cannot
      // fail at this point, because the same cast already succeeded for coordinatorLayout.
      return new ActivityLabapayDetailDisbursementBinding((ConstraintLayout) rootView, admin,
          adminText, btnCancel, btnInvoice, btnQris, btnRefresh, btnReload, btnSelectInvoice,
          coordinatorLayout, dashboardConstraint, disburceText, divider, imgCancel, imgIcon,
          imgQris, imgRefresh, imgRelation, imgReload, labelName, labelRelation, layoutActionButton,
          binding_layoutBottomAction, layoutDisbursementChoose, layoutImage, layoutInvoice, layoutRek,
          layoutRelation, layoutRelationDesc, layoutRelationDetail, layoutTotal, lytDate, lytDesc,
          lytDetail, lytId, lytName, lytNominal, lytNominalDisburce, lytPayMethod, lytReff,
          lytSaldo, lytSaldoInfo, lytService, lytStatus, nomDisburce, nominal, personName,
          serviceText, binding_toolbar, tvDate, tvDesc, tvId, tvInitial, tvInvoiceNumber,
          tvLabelNominal, tvName, tvPayMethod, tvQris, tvRekDetail, tvRelationNominal,
          tvRelationNumber, tvRelationPaymentMethod, tvRelationTime, tvRelationUserId, tvStatus,
          tvTotal);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name (package, type and entry), which makes the error readable. If the ID cannot be
    // resolved, that call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so code that catches that type also catches a layout
    // lacking a required view, for example a layout variant without one of these IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null references to every view that the activity_asset_sell_release_success
 * layout needs, resolved once from the layout's root. Callers either use an inflate method, which
 * builds the tree and then calls bind, or pass an existing root straight to bind. bind looks each
 * required id up in a fixed order and wraps three included layouts in their own binding types. It
 * then either returns a fully filled instance or throws, naming the first id it could not find.
 * Every field is final, so an instance describes one view tree for its whole life.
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

public final class ActivityAssetSellReleaseSuccessBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the same object that also fills
   * coordinatorLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final AppTextView btnDetail;

  @NonNull
  public final LinearLayout btnEditBottom;

  @NonNull
  public final LinearLayout btnExpandOptionalInformation;

  @NonNull
  public final LinearLayout btnInvoicePrint;

  @NonNull
  public final LinearLayout btnInvoiceShare;

  /**
   * Not found by id: bind casts the root itself into this field, so it is the very object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final AppTextView icon;

  @NonNull
  public final ImageView imgAsset;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Holds a binding built from the included view with id layout_bottom_action rather than the view
   * itself, so code reaches that include's children through it.
   */
  @NonNull
  public final TemplateBottomActionBinding layoutBottomAction;

  @NonNull
  public final LinearLayout layoutBtnAction;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final RelativeLayout layoutImageAsset;

  @NonNull
  public final TemplateEasyTransactionDetailBinding layoutInvoice;

  @NonNull
  public final ConstraintLayout layoutSummaryPayment;

  @NonNull
  public final TemplateToolbarV2Binding toolbar;

  @NonNull
  public final AppTextView tvDesc;

  @NonNull
  public final AppTextView tvInformationOptional;

  @NonNull
  public final AppTextView tvLabelSummary;

  @NonNull
  public final AppTextView tvNameAsset;

  @NonNull
  public final AppTextView tvNominal;

  /**
   * Private, so instances come only from bind, which has already null-checked every view argument;
   * the constructor only stores them.
   */
  private ActivityAssetSellReleaseSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDelete, @NonNull AppTextView btnDetail,
      @NonNull LinearLayout btnEditBottom, @NonNull LinearLayout btnExpandOptionalInformation,
      @NonNull LinearLayout btnInvoicePrint, @NonNull LinearLayout btnInvoiceShare,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull AppTextView icon,
      @NonNull ImageView imgAsset, @NonNull ImageView imgIcon,
      @NonNull TemplateBottomActionBinding layoutBottomAction,
      @NonNull LinearLayout layoutBtnAction, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutImage, @NonNull RelativeLayout layoutImageAsset,
      @NonNull TemplateEasyTransactionDetailBinding layoutInvoice,
      @NonNull ConstraintLayout layoutSummaryPayment, @NonNull TemplateToolbarV2Binding toolbar,
      @NonNull AppTextView tvDesc, @NonNull AppTextView tvInformationOptional,
      @NonNull AppTextView tvLabelSummary, @NonNull AppTextView tvNameAsset,
      @NonNull AppTextView tvNominal) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDetail = btnDetail;
    this.btnEditBottom = btnEditBottom;
    this.btnExpandOptionalInformation = btnExpandOptionalInformation;
    this.btnInvoicePrint = btnInvoicePrint;
    this.btnInvoiceShare = btnInvoiceShare;
    this.coordinatorLayout = coordinatorLayout;
    this.icon = icon;
    this.imgAsset = imgAsset;
    this.imgIcon = imgIcon;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutBtnAction = layoutBtnAction;
    this.layoutContent = layoutContent;
    this.layoutImage = layoutImage;
    this.layoutImageAsset = layoutImageAsset;
    this.layoutInvoice = layoutInvoice;
    this.layoutSummaryPayment = layoutSummaryPayment;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvInformationOptional = tvInformationOptional;
    this.tvLabelSummary = tvLabelSummary;
    this.tvNameAsset = tvNameAsset;
    this.tvNominal = tvNominal;
  }

  /**
   * Satisfies ViewBinding by handing back the top of the tree, typed as ConstraintLayout because
   * bind casts the root to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is left unattached.
   */
  @NonNull
  public static ActivityAssetSellReleaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetSellReleaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if any, only supplies layout params, and
    // attaching happens by hand below so that bind receives the layout's own root rather than the
    // parent that inflate would return on attach.
    View root = inflater.inflate(R.layout.activity_asset_sell_release_success, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root that is a ConstraintLayout with every id below among its descendants; returns a
   * new binding only when all lookups succeed, never a partly filled one.
   */
  @NonNull
  public static ActivityAssetSellReleaseSuccessBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // A labelled block, not a loop: each break skips the return and lands at the throw, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.btn_delete;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, which is why the root is never looked up by id.
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_detail;
      AppTextView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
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

      // The root fills coordinatorLayout directly; a root of any other type fails here with
      // ClassCastException instead of the missing-id message.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.icon;
      AppTextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_asset;
      ImageView imgAsset = ViewBindings.findChildViewById(rootView, id);
      if (imgAsset == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layout_bottom_action;
      // Fetched as a plain View because it is the top of an included layout; only its presence is
      // checked here.
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // Views inside the include are resolved by TemplateBottomActionBinding.bind; whatever that
      // call throws passes straight out of this method.
      TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

      id = R.id.layout_btn_action;
      LinearLayout layoutBtnAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnAction == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_image;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_image_asset;
      RelativeLayout layoutImageAsset = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageAsset == null) {
        break missingId;
      }

      id = R.id.layout_invoice;
      View layoutInvoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoice == null) {
        break missingId;
      }
      // Same pattern as the bottom action include: presence is checked above, and the include's
      // own binding resolves its inner views.
      TemplateEasyTransactionDetailBinding binding_layoutInvoice = TemplateEasyTransactionDetailBinding.bind(layoutInvoice);

      id = R.id.layout_summary_payment;
      ConstraintLayout layoutSummaryPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryPayment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is also an include, so the field stores its binding rather than the View found
      // above.
      TemplateToolbarV2Binding binding_toolbar = TemplateToolbarV2Binding.bind(toolbar);

      id = R.id.tv_desc;
      AppTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      id = R.id.tv_name_asset;
      AppTextView tvNameAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAsset == null) {
        break missingId;
      }

      id = R.id.tv_nominal;
      AppTextView tvNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvNominal == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as coordinatorLayout, so those two fields always
      // refer to the same view.
      return new ActivityAssetSellReleaseSuccessBinding((ConstraintLayout) rootView, btnDelete,
          btnDetail, btnEditBottom, btnExpandOptionalInformation, btnInvoicePrint, btnInvoiceShare,
          coordinatorLayout, icon, imgAsset, imgIcon, binding_layoutBottomAction, layoutBtnAction,
          layoutContent, layoutImage, layoutImageAsset, binding_layoutInvoice, layoutSummaryPayment,
          binding_toolbar, tvDesc, tvInformationOptional, tvLabelSummary, tvNameAsset, tvNominal);
    }
    // getResourceName gives the package:type/entry form. If btn_delete is missing, the message
    // ends with com.quatador.kakutor:id/btn_delete.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing direct lookup surfaces as a NullPointerException carrying the resource name, never
    // as a null field left in the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_asset_info layout to typed, non-null fields so callers reach
 * each view without repeated lookups. Both inflate overloads inflate the layout and hand its root
 * to bind. bind looks up every required child by resource id in a fixed order, wraps the included
 * invoice section in its own binding, and then calls the private constructor. If any lookup
 * returns null, bind throws a NullPointerException naming the first missing id, so an instance
 * exists only when every field is filled. Fields are final and set once, and they hold references
 * to the live views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;
import com.quatador.kakutor.component.AppTextView;

@SuppressWarnings("DataFlowIssue")
public final class FragmentAssetInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind stores the same
   * object in coordinatorLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnEditBottom;

  @NonNull
  public final LinearLayout btnEditSellBottom;

  @NonNull
  public final LinearLayout btnExpandOptionalInformation;

  @NonNull
  public final LinearLayout btnInvoicePrint;

  @NonNull
  public final LinearLayout btnInvoiceShare;

  @NonNull
  public final LinearLayout btnReturn;

  @NonNull
  public final LinearLayout btnSellAsset;

  /**
   * Unlike the other btn fields, which are LinearLayout, this one is an AppTextView, so code
   * written for the LinearLayout buttons cannot be reused on it unchanged.
   */
  @NonNull
  public final AppTextView btnShowChart;

  /**
   * LineChart from the MPAndroidChart library; it is required like every other field, so a layout
   * without chart_depreciation cannot be bound at all.
   */
  @NonNull
  public final LineChart chartDepreciation;

  /**
   * Not looked up by id: bind assigns the root view itself, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView imageAsset;

  @NonNull
  public final LinearLayout layoutAccumulation;

  @NonNull
  public final LinearLayout layoutAttachment;

  @NonNull
  public final LinearLayout layoutBtnAction;

  /**
   * A binding for an included layout rather than a view; its own views are reached through it, and
   * its root is the view bind found under layout_invoice.
   */
  @NonNull
  public final TemplateEasyTransactionDetailBinding layoutInvoice;

  @NonNull
  public final LinearLayout layoutInvoiceSection;

  @NonNull
  public final LinearLayout layoutLoss;

  @NonNull
  public final LinearLayout layoutPriceNow;

  @NonNull
  public final LinearLayout layoutSell;

  @NonNull
  public final LinearLayout layoutSellAsset;

  @NonNull
  public final RecyclerView rcAttachment;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppTextView tvAccumulationValue;

  @NonNull
  public final AppTextView tvAssetPrice;

  @NonNull
  public final AppTextView tvAssetPriceNow;

  @NonNull
  public final AppAdvanceButton tvCategory;

  @NonNull
  public final AppTextView tvCodeAsset;

  @NonNull
  public final AppAdvanceButton tvContact;

  @NonNull
  public final AppAdvanceButton tvDate;

  @NonNull
  public final AppAdvanceButton tvDateSell;

  @NonNull
  public final AppTextView tvDepreciationValue;

  @NonNull
  public final AppAdvanceButton tvGroup;

  @NonNull
  public final AppTextView tvInformationOptional;

  @NonNull
  public final AppTextView tvLabelAcquisition;

  @NonNull
  public final AppTextView tvLabelDepreciation;

  @NonNull
  public final AppTextView tvLoss;

  @NonNull
  public final AppTextView tvNameAsset;

  @NonNull
  public final AppAdvanceButton tvNoTrx;

  @NonNull
  public final AppAdvanceButton tvNote;

  @NonNull
  public final AppAdvanceButton tvPaymentMethod;

  @NonNull
  public final AppTextView tvSell;

  @NonNull
  public final AppTextView tvStatus;

  @NonNull
  public final AppTextView tvTotalAttachment;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter;
   * the argument order in bind must match this list exactly, because many parameters share a type
   * and a swap would still compile.
   */
  private FragmentAssetInfoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnDelete,
      @NonNull LinearLayout btnEditBottom, @NonNull LinearLayout btnEditSellBottom,
      @NonNull LinearLayout btnExpandOptionalInformation, @NonNull LinearLayout btnInvoicePrint,
      @NonNull LinearLayout btnInvoiceShare, @NonNull LinearLayout btnReturn,
      @NonNull LinearLayout btnSellAsset, @NonNull AppTextView btnShowChart,
      @NonNull LineChart chartDepreciation, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull ImageView imageAsset, @NonNull LinearLayout layoutAccumulation,
      @NonNull LinearLayout layoutAttachment, @NonNull LinearLayout layoutBtnAction,
      @NonNull TemplateEasyTransactionDetailBinding layoutInvoice,
      @NonNull LinearLayout layoutInvoiceSection, @NonNull LinearLayout layoutLoss,
      @NonNull LinearLayout layoutPriceNow, @NonNull LinearLayout layoutSell,
      @NonNull LinearLayout layoutSellAsset, @NonNull RecyclerView rcAttachment,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppTextView tvAccumulationValue,
      @NonNull AppTextView tvAssetPrice, @NonNull AppTextView tvAssetPriceNow,
      @NonNull AppAdvanceButton tvCategory, @NonNull AppTextView tvCodeAsset,
      @NonNull AppAdvanceButton tvContact, @NonNull AppAdvanceButton tvDate,
      @NonNull AppAdvanceButton tvDateSell, @NonNull AppTextView tvDepreciationValue,
      @NonNull AppAdvanceButton tvGroup, @NonNull AppTextView tvInformationOptional,
      @NonNull AppTextView tvLabelAcquisition, @NonNull AppTextView tvLabelDepreciation,
      @NonNull AppTextView tvLoss, @NonNull AppTextView tvNameAsset,
      @NonNull AppAdvanceButton tvNoTrx, @NonNull AppAdvanceButton tvNote,
      @NonNull AppAdvanceButton tvPaymentMethod, @NonNull AppTextView tvSell,
      @NonNull AppTextView tvStatus, @NonNull AppTextView tvTotalAttachment) {
    // Plain assignments only, so building a binding changes nothing in the view tree.
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEditBottom = btnEditBottom;
    this.btnEditSellBottom = btnEditSellBottom;
    this.btnExpandOptionalInformation = btnExpandOptionalInformation;
    this.btnInvoicePrint = btnInvoicePrint;
    this.btnInvoiceShare = btnInvoiceShare;
    this.btnReturn = btnReturn;
    this.btnSellAsset = btnSellAsset;
    this.btnShowChart = btnShowChart;
    this.chartDepreciation = chartDepreciation;
    this.coordinatorLayout = coordinatorLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.imageAsset = imageAsset;
    this.layoutAccumulation = layoutAccumulation;
    this.layoutAttachment = layoutAttachment;
    this.layoutBtnAction = layoutBtnAction;
    this.layoutInvoice = layoutInvoice;
    this.layoutInvoiceSection = layoutInvoiceSection;
    this.layoutLoss = layoutLoss;
    this.layoutPriceNow = layoutPriceNow;
    this.layoutSell = layoutSell;
    this.layoutSellAsset = layoutSellAsset;
    this.rcAttachment = rcAttachment;
    this.swipeRefresh = swipeRefresh;
    this.tvAccumulationValue = tvAccumulationValue;
    this.tvAssetPrice = tvAssetPrice;
    this.tvAssetPriceNow = tvAssetPriceNow;
    this.tvCategory = tvCategory;
    this.tvCodeAsset = tvCodeAsset;
    this.tvContact = tvContact;
    this.tvDate = tvDate;
    this.tvDateSell = tvDateSell;
    this.tvDepreciationValue = tvDepreciationValue;
    this.tvGroup = tvGroup;
    this.tvInformationOptional = tvInformationOptional;
    this.tvLabelAcquisition = tvLabelAcquisition;
    this.tvLabelDepreciation = tvLabelDepreciation;
    this.tvLoss = tvLoss;
    this.tvNameAsset = tvNameAsset;
    this.tvNoTrx = tvNoTrx;
    this.tvNote = tvNote;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvSell = tvSell;
    this.tvStatus = tvStatus;
    this.tvTotalAttachment = tvTotalAttachment;
  }

  /**
   * Overrides ViewBinding with the narrower ConstraintLayout return type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so the root's
   * layout_width and layout_height attributes are dropped until the view is added to a container.
   */
  @NonNull
  public static FragmentAssetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params for the root; attachToRoot is
    // always false here, and attaching happens below so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_asset_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws.
      parent.addView(root);
    }
    // The lookups run after attaching, so a missing view throws from bind with the root already
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated root of this layout; the root must be a ConstraintLayout, and
   * every required id must exist beneath it.
   */
  @NonNull
  public static FragmentAssetInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it still holds the id that
      // failed; for example, a layout lacking btn_edit_bottom breaks with id equal to
      // R.id.btn_edit_bottom, and the later ids are never looked up.
      id = R.id.btn_delete;
      // findChildViewById searches below the root and returns the match cast to the declared type;
      // a view with this id but another class fails with ClassCastException rather than giving a
      // null.
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit_bottom;
      LinearLayout btnEditBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnEditBottom == null) {
        break missingId;
      }

      id = R.id.btn_edit_sell_bottom;
      LinearLayout btnEditSellBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnEditSellBottom == null) {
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

      id = R.id.btn_return;
      LinearLayout btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btn_sell_asset;
      LinearLayout btnSellAsset = ViewBindings.findChildViewById(rootView, id);
      if (btnSellAsset == null) {
        break missingId;
      }

      id = R.id.btn_show_chart;
      AppTextView btnShowChart = ViewBindings.findChildViewById(rootView, id);
      if (btnShowChart == null) {
        break missingId;
      }

      id = R.id.chart_depreciation;
      LineChart chartDepreciation = ViewBindings.findChildViewById(rootView, id);
      if (chartDepreciation == null) {
        break missingId;
      }

      // The root is reused instead of looked up, and this cast throws ClassCastException when the
      // view given to bind is not a ConstraintLayout, before any of the missing-id checks that
      // follow.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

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

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.image_asset;
      ImageView imageAsset = ViewBindings.findChildViewById(rootView, id);
      if (imageAsset == null) {
        break missingId;
      }

      id = R.id.layout_accumulation;
      LinearLayout layoutAccumulation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccumulation == null) {
        break missingId;
      }

      id = R.id.layout_attachment;
      LinearLayout layoutAttachment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachment == null) {
        break missingId;
      }

      id = R.id.layout_btn_action;
      LinearLayout layoutBtnAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnAction == null) {
        break missingId;
      }

      // Looked up as a plain View because it is the root of an included layout, not one of this
      // class's widget types.
      id = R.id.layout_invoice;
      View layoutInvoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoice == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method before the remaining ids
      // are checked.
      TemplateEasyTransactionDetailBinding binding_layoutInvoice = TemplateEasyTransactionDetailBinding.bind(layoutInvoice);

      id = R.id.layout_invoice_section;
      LinearLayout layoutInvoiceSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoiceSection == null) {
        break missingId;
      }

      id = R.id.layout_loss;
      LinearLayout layoutLoss = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoss == null) {
        break missingId;
      }

      id = R.id.layout_price_now;
      LinearLayout layoutPriceNow = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceNow == null) {
        break missingId;
      }

      id = R.id.layout_sell;
      LinearLayout layoutSell = ViewBindings.findChildViewById(rootView, id);
      if (layoutSell == null) {
        break missingId;
      }

      id = R.id.layout_sell_asset;
      LinearLayout layoutSellAsset = ViewBindings.findChildViewById(rootView, id);
      if (layoutSellAsset == null) {
        break missingId;
      }

      id = R.id.rc_attachment;
      RecyclerView rcAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rcAttachment == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_accumulation_value;
      AppTextView tvAccumulationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulationValue == null) {
        break missingId;
      }

      id = R.id.tv_asset_price;
      AppTextView tvAssetPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetPrice == null) {
        break missingId;
      }

      id = R.id.tv_asset_price_now;
      AppTextView tvAssetPriceNow = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetPriceNow == null) {
        break missingId;
      }

      id = R.id.tv_category;
      AppAdvanceButton tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_code_asset;
      AppTextView tvCodeAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeAsset == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      AppAdvanceButton tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppAdvanceButton tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_sell;
      AppAdvanceButton tvDateSell = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSell == null) {
        break missingId;
      }

      id = R.id.tv_depreciation_value;
      AppTextView tvDepreciationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDepreciationValue == null) {
        break missingId;
      }

      id = R.id.tv_group;
      AppAdvanceButton tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_information_optional;
      AppTextView tvInformationOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationOptional == null) {
        break missingId;
      }

      id = R.id.tv_label_acquisition;
      AppTextView tvLabelAcquisition = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAcquisition == null) {
        break missingId;
      }

      id = R.id.tv_label_depreciation;
      AppTextView tvLabelDepreciation = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDepreciation == null) {
        break missingId;
      }

      id = R.id.tv_loss;
      AppTextView tvLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvLoss == null) {
        break missingId;
      }

      id = R.id.tv_name_asset;
      AppTextView tvNameAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAsset == null) {
        break missingId;
      }

      id = R.id.tv_no_trx;
      AppAdvanceButton tvNoTrx = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTrx == null) {
        break missingId;
      }

      id = R.id.tv_note;
      AppAdvanceButton tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      AppAdvanceButton tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_sell;
      AppTextView tvSell = ViewBindings.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_total_attachment;
      AppTextView tvTotalAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAttachment == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again and passed both as
      // rootView and, through coordinatorLayout, as a public field.
      return new FragmentAssetInfoBinding((ConstraintLayout) rootView, btnDelete, btnEditBottom,
          btnEditSellBottom, btnExpandOptionalInformation, btnInvoicePrint, btnInvoiceShare,
          btnReturn, btnSellAsset, btnShowChart, chartDepreciation, coordinatorLayout, divider1,
          divider2, divider3, imageAsset, layoutAccumulation, layoutAttachment, layoutBtnAction,
          binding_layoutInvoice, layoutInvoiceSection, layoutLoss, layoutPriceNow, layoutSell,
          layoutSellAsset, rcAttachment, swipeRefresh, tvAccumulationValue, tvAssetPrice,
          tvAssetPriceNow, tvCategory, tvCodeAsset, tvContact, tvDate, tvDateSell,
          tvDepreciationValue, tvGroup, tvInformationOptional, tvLabelAcquisition,
          tvLabelDepreciation, tvLoss, tvNameAsset, tvNoTrx, tvNote, tvPaymentMethod, tvSell,
          tvStatus, tvTotalAttachment);
    }
    // Reached only through a break; getResourceName turns the failing id into a name of the form
    // package:id/entry, for example one ending in id/tv_status when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames a view therefore fails at bind time, instead of leaving a
    // null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

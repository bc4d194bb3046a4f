/*
 * Binds the template_easy_transaction_summary layout into typed, final view references. Inflating
 * runs through bind, which finds each required child by ID in a fixed order and hands them to a
 * private constructor. The root LinearLayout is stored twice, as rootView and as
 * layoutSummaryTransaction. If any child is absent, bind throws with the resource name of the
 * first ID it failed to find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;
import com.quatador.kakutor.component.AppTextView;

public final class TemplateEasyTransactionSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout billSummaryLayout;

  /**
   * Typed as AppTextView despite its name; bind casts the view found under btn_action to that
   * class.
   */
  @NonNull
  public final AppTextView btnAction;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgIconModal;

  @NonNull
  public final LinearLayout layoutBalanceTransfer;

  @NonNull
  public final LinearLayout layoutBtnAction;

  @NonNull
  public final LinearLayout layoutKeuntungan;

  @NonNull
  public final LinearLayout layoutSummary;

  /**
   * This field and layoutSummaryNominal are ConstraintLayouts, unlike the other containers, so
   * bind needs views of that class under their IDs.
   */
  @NonNull
  public final ConstraintLayout layoutSummaryModal;

  @NonNull
  public final ConstraintLayout layoutSummaryNominal;

  /**
   * The root itself, not a looked-up child; any change to it applies to the whole bound tree.
   */
  @NonNull
  public final LinearLayout layoutSummaryTransaction;

  /**
   * This field and tvDueDate are AppAdvanceButton, not AppTextView, so the views under tv_contact
   * and tv_due_date must be that class or the cast in bind fails.
   */
  @NonNull
  public final AppAdvanceButton tvContact;

  @NonNull
  public final AppAdvanceButton tvDueDate;

  @NonNull
  public final AppTextView tvFromBalance;

  @NonNull
  public final AppTextView tvKeuntungan;

  @NonNull
  public final AppTextView tvKeuntunganLabel;

  @NonNull
  public final AppTextView tvLabelSummary;

  @NonNull
  public final AppTextView tvLabelSummaryModal;

  @NonNull
  public final AppTextView tvModal;

  @NonNull
  public final AppTextView tvNominal;

  @NonNull
  public final AppTextView tvPaidBill;

  @NonNull
  public final AppTextView tvRestBill;

  @NonNull
  public final AppTextView tvStatus;

  @NonNull
  public final AppTextView tvToBalance;

  @NonNull
  public final AppTextView tvTotalBill;

  /**
   * Only bind calls this, after it has found every view, so each field holds a view from the
   * inflated layout.
   */
  private TemplateEasyTransactionSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout billSummaryLayout, @NonNull AppTextView btnAction,
      @NonNull ImageView imgIcon, @NonNull ImageView imgIconModal,
      @NonNull LinearLayout layoutBalanceTransfer, @NonNull LinearLayout layoutBtnAction,
      @NonNull LinearLayout layoutKeuntungan, @NonNull LinearLayout layoutSummary,
      @NonNull ConstraintLayout layoutSummaryModal,
      @NonNull ConstraintLayout layoutSummaryNominal,
      @NonNull LinearLayout layoutSummaryTransaction, @NonNull AppAdvanceButton tvContact,
      @NonNull AppAdvanceButton tvDueDate, @NonNull AppTextView tvFromBalance,
      @NonNull AppTextView tvKeuntungan, @NonNull AppTextView tvKeuntunganLabel,
      @NonNull AppTextView tvLabelSummary, @NonNull AppTextView tvLabelSummaryModal,
      @NonNull AppTextView tvModal, @NonNull AppTextView tvNominal,
      @NonNull AppTextView tvPaidBill, @NonNull AppTextView tvRestBill,
      @NonNull AppTextView tvStatus, @NonNull AppTextView tvToBalance,
      @NonNull AppTextView tvTotalBill) {
    this.rootView = rootView;
    this.billSummaryLayout = billSummaryLayout;
    this.btnAction = btnAction;
    this.imgIcon = imgIcon;
    this.imgIconModal = imgIconModal;
    this.layoutBalanceTransfer = layoutBalanceTransfer;
    this.layoutBtnAction = layoutBtnAction;
    this.layoutKeuntungan = layoutKeuntungan;
    this.layoutSummary = layoutSummary;
    this.layoutSummaryModal = layoutSummaryModal;
    this.layoutSummaryNominal = layoutSummaryNominal;
    this.layoutSummaryTransaction = layoutSummaryTransaction;
    this.tvContact = tvContact;
    this.tvDueDate = tvDueDate;
    this.tvFromBalance = tvFromBalance;
    this.tvKeuntungan = tvKeuntungan;
    this.tvKeuntunganLabel = tvKeuntunganLabel;
    this.tvLabelSummary = tvLabelSummary;
    this.tvLabelSummaryModal = tvLabelSummaryModal;
    this.tvModal = tvModal;
    this.tvNominal = tvNominal;
    this.tvPaidBill = tvPaidBill;
    this.tvRestBill = tvRestBill;
    this.tvStatus = tvStatus;
    this.tvToBalance = tvToBalance;
    this.tvTotalBill = tvTotalBill;
  }

  /**
   * Gives back the root passed to bind, already typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateEasyTransactionSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so nothing is attached and the root's layout attributes are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateEasyTransactionSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since it would then return the parent instead of the
    // root that bind needs; the parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.template_easy_transaction_summary, parent, false);
    // Attachment happens by hand after inflating; passing true with a null parent fails at this
    // addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateEasyTransactionSummaryBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the ID whose view was not found.
    int id;
    // Lookups run in the order written and the block is left at the first null; e.g. if both
    // img_icon and tv_status are missing, only img_icon is reported.
    missingId: {
      id = R.id.bill_summary_layout;
      // The found view is cast to LinearLayout on assignment; a view of another class under this
      // ID throws ClassCastException instead of the missing-view error.
      LinearLayout billSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (billSummaryLayout == null) {
        break missingId;
      }

      id = R.id.btn_action;
      AppTextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_icon_modal;
      ImageView imgIconModal = ViewBindings.findChildViewById(rootView, id);
      if (imgIconModal == null) {
        break missingId;
      }

      id = R.id.layout_balance_transfer;
      LinearLayout layoutBalanceTransfer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalanceTransfer == null) {
        break missingId;
      }

      id = R.id.layout_btn_action;
      LinearLayout layoutBtnAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnAction == null) {
        break missingId;
      }

      id = R.id.layout_keuntungan;
      LinearLayout layoutKeuntungan = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeuntungan == null) {
        break missingId;
      }

      id = R.id.layout_summary;
      LinearLayout layoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummary == null) {
        break missingId;
      }

      id = R.id.layout_summary_modal;
      ConstraintLayout layoutSummaryModal = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryModal == null) {
        break missingId;
      }

      id = R.id.layout_summary_nominal;
      ConstraintLayout layoutSummaryNominal = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryNominal == null) {
        break missingId;
      }

      // Taken straight from the root with a cast and no null check; a root of another class fails
      // here.
      LinearLayout layoutSummaryTransaction = (LinearLayout) rootView;

      id = R.id.tv_contact;
      AppAdvanceButton tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_due_date;
      AppAdvanceButton tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tv_from_balance;
      AppTextView tvFromBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvFromBalance == null) {
        break missingId;
      }

      id = R.id.tv_keuntungan;
      AppTextView tvKeuntungan = ViewBindings.findChildViewById(rootView, id);
      if (tvKeuntungan == null) {
        break missingId;
      }

      id = R.id.tv_keuntungan_label;
      AppTextView tvKeuntunganLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvKeuntunganLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_summary;
      AppTextView tvLabelSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSummary == null) {
        break missingId;
      }

      id = R.id.tv_label_summary_modal;
      AppTextView tvLabelSummaryModal = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSummaryModal == null) {
        break missingId;
      }

      id = R.id.tv_modal;
      AppTextView tvModal = ViewBindings.findChildViewById(rootView, id);
      if (tvModal == null) {
        break missingId;
      }

      id = R.id.tv_nominal;
      AppTextView tvNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvNominal == null) {
        break missingId;
      }

      id = R.id.tv_paid_bill;
      AppTextView tvPaidBill = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidBill == null) {
        break missingId;
      }

      id = R.id.tv_rest_bill;
      AppTextView tvRestBill = ViewBindings.findChildViewById(rootView, id);
      if (tvRestBill == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_to_balance;
      AppTextView tvToBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvToBalance == null) {
        break missingId;
      }

      id = R.id.tv_total_bill;
      AppTextView tvTotalBill = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBill == null) {
        break missingId;
      }

      // Runs only after all lookups succeed; the root is cast again for rootView, matching the
      // object stored in layoutSummaryTransaction.
      return new TemplateEasyTransactionSummaryBinding((LinearLayout) rootView, billSummaryLayout,
          btnAction, imgIcon, imgIconModal, layoutBalanceTransfer, layoutBtnAction, layoutKeuntungan,
          layoutSummary, layoutSummaryModal, layoutSummaryNominal, layoutSummaryTransaction,
          tvContact, tvDueDate, tvFromBalance, tvKeuntungan, tvKeuntunganLabel, tvLabelSummary,
          tvLabelSummaryModal, tvModal, tvNominal, tvPaidBill, tvRestBill, tvStatus, tvToBalance,
          tvTotalBill);
    }
    // Only breaks from the block above reach this, so getResourceName turns the failed ID into its
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout missing any required ID crashes inflate or bind at runtime rather
    // than returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

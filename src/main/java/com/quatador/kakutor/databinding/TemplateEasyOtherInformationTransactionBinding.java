/*
 * Binds a transaction-details section whose root is a LinearLayout holding an attachment list, a
 * count and label text, and a set of AppAdvanceButton rows. Inflation always ends in bind, which
 * looks up eleven children by id in a fixed order and takes one field directly from the root. It
 * stops at the first missing id and throws with that id's resource name. A returned binding
 * therefore has every view present, and callers can use the fields without null checks.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;
import com.quatador.kakutor.component.AppTextView;

public final class TemplateEasyOtherInformationTransactionBinding implements ViewBinding {
  /**
   * Holds the same object as layoutOtherInformation, since bind assigns both from rootView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAttachment;

  /**
   * This is not a child: it is the root view itself, cast in bind, so changing it changes the
   * whole section returned by getRoot.
   */
  @NonNull
  public final LinearLayout layoutOtherInformation;

  @NonNull
  public final RecyclerView rcAttachment;

  @NonNull
  public final AppAdvanceButton tvAdminFee;

  @NonNull
  public final AppAdvanceButton tvContact;

  @NonNull
  public final AppAdvanceButton tvDateTransaction;

  @NonNull
  public final AppAdvanceButton tvEvidenceNo;

  @NonNull
  public final AppTextView tvLabel;

  @NonNull
  public final AppAdvanceButton tvNote;

  @NonNull
  public final AppAdvanceButton tvPaymentMethod;

  @NonNull
  public final AppTextView tvTotalAttachment;

  @NonNull
  public final AppAdvanceButton tvTypeTransaction;

  private TemplateEasyOtherInformationTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAttachment, @NonNull LinearLayout layoutOtherInformation,
      @NonNull RecyclerView rcAttachment, @NonNull AppAdvanceButton tvAdminFee,
      @NonNull AppAdvanceButton tvContact, @NonNull AppAdvanceButton tvDateTransaction,
      @NonNull AppAdvanceButton tvEvidenceNo, @NonNull AppTextView tvLabel,
      @NonNull AppAdvanceButton tvNote, @NonNull AppAdvanceButton tvPaymentMethod,
      @NonNull AppTextView tvTotalAttachment, @NonNull AppAdvanceButton tvTypeTransaction) {
    this.rootView = rootView;
    this.layoutAttachment = layoutAttachment;
    this.layoutOtherInformation = layoutOtherInformation;
    this.rcAttachment = rcAttachment;
    this.tvAdminFee = tvAdminFee;
    this.tvContact = tvContact;
    this.tvDateTransaction = tvDateTransaction;
    this.tvEvidenceNo = tvEvidenceNo;
    this.tvLabel = tvLabel;
    this.tvNote = tvNote;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvTotalAttachment = tvTotalAttachment;
    this.tvTypeTransaction = tvTypeTransaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateEasyOtherInformationTransactionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateEasyOtherInformationTransactionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true the view is added by
    // hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.template_easy_other_information_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateEasyOtherInformationTransactionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The label lets any failed lookup skip straight to the error path, with id still set to the
    // view just searched. For example, if layout_attachment through tv_evidence_no are found but
    // tv_label is absent, the message names tv_label and later ids are never looked up.
    missingId: {
      id = R.id.layout_attachment;
      LinearLayout layoutAttachment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachment == null) {
        break missingId;
      }

      // No lookup happens here and id is not reassigned. The root itself is reused, which requires
      // the layout root to be a LinearLayout, or ClassCastException is thrown.
      LinearLayout layoutOtherInformation = (LinearLayout) rootView;

      id = R.id.rc_attachment;
      RecyclerView rcAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rcAttachment == null) {
        break missingId;
      }

      id = R.id.tv_admin_fee;
      AppAdvanceButton tvAdminFee = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminFee == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      AppAdvanceButton tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_date_transaction;
      AppAdvanceButton tvDateTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTransaction == null) {
        break missingId;
      }

      id = R.id.tv_evidence_no;
      AppAdvanceButton tvEvidenceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvEvidenceNo == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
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

      id = R.id.tv_total_attachment;
      AppTextView tvTotalAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAttachment == null) {
        break missingId;
      }

      id = R.id.tv_type_transaction;
      AppAdvanceButton tvTypeTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTransaction == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. Both casts yield the same instance
      // passed as layoutOtherInformation.
      return new TemplateEasyOtherInformationTransactionBinding((LinearLayout) rootView,
          layoutAttachment, layoutOtherInformation, rcAttachment, tvAdminFee, tvContact,
          tvDateTransaction, tvEvidenceNo, tvLabel, tvNote, tvPaymentMethod, tvTotalAttachment,
          tvTypeTransaction);
    }
    // id is always a real resource id on this path, so getResourceName can resolve it for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_transfer layout, including two included
 * sub-layouts that are wrapped in their own binding classes. Both inflate overloads build the view
 * tree and pass its root to bind. bind checks 17 child ids in a fixed order and throws on the
 * first one missing. For layout_bottom_action and toolbar, the found view is handed to
 * TemplateBottomActionBinding.bind or TemplateToolbarDialogV2Binding.bind, and the field stores
 * the returned binding rather than the view. The root must be a ConstraintLayout, and it doubles
 * as coordinatorLayout.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityTransferBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, returned by getRoot(). bind also stores this same object in
   * coordinatorLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView btnAddAttachment;

  @NonNull
  public final ImageView btnAddAttachment2;

  @NonNull
  public final LinearLayout btnExpandOptionalInformation;

  /**
   * Filled from the root view itself, not from a child id, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final AppAdvanceButton dpdCoaFrom;

  @NonNull
  public final AppAdvanceButton dpdCoaTo;

  @NonNull
  public final TextInputLayout etAdminFee;

  @NonNull
  public final TextInputLayout etEvidenceNo;

  @NonNull
  public final TextInputLayout etMainNominal;

  @NonNull
  public final TextInputLayout etNote;

  @NonNull
  public final LinearLayout expandOptionalInformation;

  /**
   * Holds a binding, not a view. Its own fields reach the children of the included bottom-action
   * layout, and it was built by binding the view found under R.id.layout_bottom_action.
   */
  @NonNull
  public final TemplateBottomActionBinding layoutBottomAction;

  @NonNull
  public final LinearLayout layoutOptionalInformation;

  @NonNull
  public final RecyclerView recyclerAttachment;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Likewise a nested binding, built from the view found under R.id.toolbar. Its fields give
   * access to the toolbar layout's children.
   */
  @NonNull
  public final TemplateToolbarDialogV2Binding toolbar;

  @NonNull
  public final AppAdvanceButton tvDate;

  @NonNull
  public final AppTextView tvInformationOptional;

  private ActivityTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView btnAddAttachment, @NonNull ImageView btnAddAttachment2,
      @NonNull LinearLayout btnExpandOptionalInformation, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull AppAdvanceButton dpdCoaFrom, @NonNull AppAdvanceButton dpdCoaTo,
      @NonNull TextInputLayout etAdminFee, @NonNull TextInputLayout etEvidenceNo,
      @NonNull TextInputLayout etMainNominal, @NonNull TextInputLayout etNote,
      @NonNull LinearLayout expandOptionalInformation,
      @NonNull TemplateBottomActionBinding layoutBottomAction,
      @NonNull LinearLayout layoutOptionalInformation, @NonNull RecyclerView recyclerAttachment,
      @NonNull ScrollView scrollView, @NonNull TemplateToolbarDialogV2Binding toolbar,
      @NonNull AppAdvanceButton tvDate, @NonNull AppTextView tvInformationOptional) {
    this.rootView = rootView;
    this.btnAddAttachment = btnAddAttachment;
    this.btnAddAttachment2 = btnAddAttachment2;
    this.btnExpandOptionalInformation = btnExpandOptionalInformation;
    this.coordinatorLayout = coordinatorLayout;
    this.dpdCoaFrom = dpdCoaFrom;
    this.dpdCoaTo = dpdCoaTo;
    this.etAdminFee = etAdminFee;
    this.etEvidenceNo = etEvidenceNo;
    this.etMainNominal = etMainNominal;
    this.etNote = etNote;
    this.expandOptionalInformation = expandOptionalInformation;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutOptionalInformation = layoutOptionalInformation;
    this.recyclerAttachment = recyclerAttachment;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvInformationOptional = tvInformationOptional;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, because attachToRoot is always false. The
    // addView below is the sole attaching step.
    View root = inflater.inflate(R.layout.activity_transfer, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view to report it.
    int id;
    missingId: {
      // Each lookup records its id before searching, so a null result can break out with the right
      // id. Moving a lookup earlier changes which id is reported when several are missing.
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

      // The root itself is used instead of a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only after the first three ids were found.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.dpd_coa_from;
      AppAdvanceButton dpdCoaFrom = ViewBindings.findChildViewById(rootView, id);
      if (dpdCoaFrom == null) {
        break missingId;
      }

      id = R.id.dpd_coa_to;
      AppAdvanceButton dpdCoaTo = ViewBindings.findChildViewById(rootView, id);
      if (dpdCoaTo == null) {
        break missingId;
      }

      id = R.id.et_admin_fee;
      TextInputLayout etAdminFee = ViewBindings.findChildViewById(rootView, id);
      if (etAdminFee == null) {
        break missingId;
      }

      id = R.id.et_evidence_no;
      TextInputLayout etEvidenceNo = ViewBindings.findChildViewById(rootView, id);
      if (etEvidenceNo == null) {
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

      id = R.id.layout_bottom_action;
      // Kept as a plain View because only its existence matters here. The typed access comes from
      // the nested binding built on the next line.
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives a real view. Any
      // failure inside it surfaces from that class, not from this method's missingId path.
      TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

      id = R.id.layout_optional_information;
      LinearLayout layoutOptionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionalInformation == null) {
        break missingId;
      }

      id = R.id.recycler_attachment;
      RecyclerView recyclerAttachment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttachment == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Works like the bottom-action case. If the view found under R.id.toolbar lacks children the
      // toolbar binding expects, the error comes from TemplateToolbarDialogV2Binding.bind.
      TemplateToolbarDialogV2Binding binding_toolbar = TemplateToolbarDialogV2Binding.bind(toolbar);

      id = R.id.tv_date;
      AppAdvanceButton tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_information_optional;
      AppTextView tvInformationOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationOptional == null) {
        break missingId;
      }

      // Passes the two nested bindings in place of the raw views found for their ids. The root is
      // cast again for rootView.
      return new ActivityTransferBinding((ConstraintLayout) rootView, btnAddAttachment,
          btnAddAttachment2, btnExpandOptionalInformation, coordinatorLayout, dpdCoaFrom, dpdCoaTo,
          etAdminFee, etEvidenceNo, etMainNominal, etNote, expandOptionalInformation,
          binding_layoutBottomAction, layoutOptionalInformation, recyclerAttachment, scrollView,
          binding_toolbar, tvDate, tvInformationOptional);
    }
    // Only the first missing id in the order above is named, e.g. com.quatador.kakutor:id/et_note.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never holds a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

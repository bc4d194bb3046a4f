/*
 * Binds the dialog_partner_request layout to typed fields for its root and eleven required
 * children: three AppButton actions plus a fourth named successRequest, three LinearLayout groups,
 * a RecyclerView, two text views, and an included company card. inflate builds the tree and calls
 * bind. bind resolves each child by ID under the root, wraps the company card in its nested
 * binding, and passes everything to the private constructor. Any absent ID makes bind throw, so a
 * returned binding always holds every view.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class DialogPartnerRequestBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way to read it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnAccept;

  @NonNull
  public final AppButton btnCancelInvitation;

  @NonNull
  public final AppButton btnReject;

  /**
   * A nested binding for the included company card template, giving typed access to the card's own
   * children instead of a plain View.
   */
  @NonNull
  public final TemplateCompanyCardBinding cardCompany;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final LinearLayout layoutCancel;

  @NonNull
  public final LinearLayout layoutCheckbox;

  /**
   * bind only finds this RecyclerView; nothing here sets an adapter on it.
   */
  @NonNull
  public final RecyclerView rcType;

  @NonNull
  public final AppButton successRequest;

  @NonNull
  public final AppTextView tvMessage;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Reached only from bind, so each argument has already passed its null check.
   */
  private DialogPartnerRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnAccept, @NonNull AppButton btnCancelInvitation,
      @NonNull AppButton btnReject, @NonNull TemplateCompanyCardBinding cardCompany,
      @NonNull LinearLayout layoutAction, @NonNull LinearLayout layoutCancel,
      @NonNull LinearLayout layoutCheckbox, @NonNull RecyclerView rcType,
      @NonNull AppButton successRequest, @NonNull AppTextView tvMessage,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancelInvitation = btnCancelInvitation;
    this.btnReject = btnReject;
    this.cardCompany = cardCompany;
    this.layoutAction = layoutAction;
    this.layoutCancel = layoutCancel;
    this.layoutCheckbox = layoutCheckbox;
    this.rcType = rcType;
    this.successRequest = successRequest;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartnerRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root comes back detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartnerRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's root; a given parent only provides LayoutParams,
    // and attaching is done by addView below.
    View root = inflater.inflate(R.layout.dialog_partner_request, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartnerRequestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so a break leaves id naming the view that failed.
      // For example, if btn_reject is missing, the exception names btn_reject, and card_company
      // and the lookups after it are skipped.
      id = R.id.btn_accept;
      AppButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_cancel_invitation;
      AppButton btnCancelInvitation = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelInvitation == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      AppButton btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.card_company;
      // Found as a plain View first, then wrapped by TemplateCompanyCardBinding.bind only after
      // the null check passes.
      View cardCompany = ViewBindings.findChildViewById(rootView, id);
      if (cardCompany == null) {
        break missingId;
      }
      TemplateCompanyCardBinding binding_cardCompany = TemplateCompanyCardBinding.bind(cardCompany);

      id = R.id.layout_action;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_cancel;
      LinearLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.layout_checkbox;
      LinearLayout layoutCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckbox == null) {
        break missingId;
      }

      id = R.id.rc_type;
      RecyclerView rcType = ViewBindings.findChildViewById(rootView, id);
      if (rcType == null) {
        break missingId;
      }

      id = R.id.success_request;
      AppButton successRequest = ViewBindings.findChildViewById(rootView, id);
      if (successRequest == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all lookups have succeeded.
      return new DialogPartnerRequestBinding((ConstraintLayout) rootView, btnAccept,
          btnCancelInvitation, btnReject, binding_cardCompany, layoutAction, layoutCancel,
          layoutCheckbox, rcType, successRequest, tvMessage, tvTitle);
    }
    // Only a break leads here. getResourceName turns the failing ID into its resource name so the
    // exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

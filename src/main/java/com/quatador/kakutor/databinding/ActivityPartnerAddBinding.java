/*
 * Collects the views of the activity_partner_add layout into typed fields, wrapping the included
 * company card and toolbar in their own binding classes. Callers inflate through either inflate
 * method or pass an existing root to bind. bind looks up each child by id in field order and
 * throws with the resource name of the first one missing. The private constructor is reached only
 * when all lookups succeed, and getRoot returns the ConstraintLayout root, which is also stored as
 * coordinatorLayout.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;

public final class ActivityPartnerAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnConnect;

  /**
   * Although named as a button, the view found under btn_search is typed as a LinearLayout, and
   * the assignment in bind expects that type.
   */
  @NonNull
  public final LinearLayout btnSearch;

  /**
   * A nested binding: bind finds the included view under card_company and passes it to
   * TemplateCompanyCardBinding.bind.
   */
  @NonNull
  public final TemplateCompanyCardBinding cardCompany;

  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final TextInputLayout etIdPartner;

  @NonNull
  public final AppButton successRequest;

  @NonNull
  public final TemplateToolbarDialogV2Binding toolbar;

  private ActivityPartnerAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnConnect, @NonNull LinearLayout btnSearch,
      @NonNull TemplateCompanyCardBinding cardCompany, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull TextInputLayout etIdPartner, @NonNull AppButton successRequest,
      @NonNull TemplateToolbarDialogV2Binding toolbar) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnSearch = btnSearch;
    this.cardCompany = cardCompany;
    this.coordinatorLayout = coordinatorLayout;
    this.etIdPartner = etIdPartner;
    this.successRequest = successRequest;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartnerAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root rather than the parent. Attachment follows
    // only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_partner_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnerAddBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // After a break, id still holds the failed id. If card_company and toolbar are both missing,
    // card_company is named because it is checked earlier.
    missingId: {
      id = R.id.btn_connect;
      AppButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_search;
      LinearLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.card_company;
      // Only the include's outer view is checked here; its inner views are handled by the template
      // binding created next.
      View cardCompany = ViewBindings.findChildViewById(rootView, id);
      if (cardCompany == null) {
        break missingId;
      }
      TemplateCompanyCardBinding binding_cardCompany = TemplateCompanyCardBinding.bind(cardCompany);

      // coordinatorLayout is the cast root, not a lookup, so it needs no null check and cannot
      // trigger the exception.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.et_id_partner;
      TextInputLayout etIdPartner = ViewBindings.findChildViewById(rootView, id);
      if (etIdPartner == null) {
        break missingId;
      }

      id = R.id.success_request;
      AppButton successRequest = ViewBindings.findChildViewById(rootView, id);
      if (successRequest == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TemplateToolbarDialogV2Binding binding_toolbar = TemplateToolbarDialogV2Binding.bind(toolbar);

      // Reached only when all six lookups found their views; the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityPartnerAddBinding((ConstraintLayout) rootView, btnConnect, btnSearch,
          binding_cardCompany, coordinatorLayout, etIdPartner, successRequest, binding_toolbar);
    }
    // Builds a package:id/entry style name from the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

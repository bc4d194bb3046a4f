/*
 * Binds the activity_additional_info_partner layout: a partner card, four TextInputLayout fields
 * (etName, etAddress, etPhone, etOther), a bottom action area, a toolbar and an AppTextView label.
 * Three of these children (cardPartner, layoutBottomAction and toolbar) are exposed as nested
 * binding objects, and callers reach their inner views through them. inflate creates the tree and
 * passes it to bind. bind resolves every required ID in field order and builds the instance only
 * when all of them exist; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityAdditionalInfoPartnerBinding implements ViewBinding {
  /**
   * Returned by getRoot. No public field exposes the root, unlike layouts where the root doubles
   * as a named view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by TemplateCompanyCardBinding.bind from the card_partner child. The card's own views are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final TemplateCompanyCardBinding cardPartner;

  @NonNull
  public final TextInputLayout etAddress;

  @NonNull
  public final TextInputLayout etName;

  @NonNull
  public final TextInputLayout etOther;

  @NonNull
  public final TextInputLayout etPhone;

  @NonNull
  public final TemplateBottomActionBinding layoutBottomAction;

  @NonNull
  public final TemplateToolbarDialogV2Binding toolbar;

  @NonNull
  public final AppTextView tvAddress;

  private ActivityAdditionalInfoPartnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateCompanyCardBinding cardPartner, @NonNull TextInputLayout etAddress,
      @NonNull TextInputLayout etName, @NonNull TextInputLayout etOther,
      @NonNull TextInputLayout etPhone, @NonNull TemplateBottomActionBinding layoutBottomAction,
      @NonNull TemplateToolbarDialogV2Binding toolbar, @NonNull AppTextView tvAddress) {
    this.rootView = rootView;
    this.cardPartner = cardPartner;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etOther = etOther;
    this.etPhone = etPhone;
    this.layoutBottomAction = layoutBottomAction;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdditionalInfoPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdditionalInfoPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is a separate step, so bind always
    // receives the inflated root and never the parent.
    View root = inflater.inflate(R.layout.activity_additional_info_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdditionalInfoPartnerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break out of this block carries the ID of the view that was
    // not found.
    missingId: {
      id = R.id.card_partner;
      View cardPartner = ViewBindings.findChildViewById(rootView, id);
      if (cardPartner == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, ahead of the remaining lookups. If a
      // later view is missing, the exception discards this nested binding with everything else.
      TemplateCompanyCardBinding binding_cardPartner = TemplateCompanyCardBinding.bind(cardPartner);

      id = R.id.et_address;
      TextInputLayout etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputLayout etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_other;
      TextInputLayout etOther = ViewBindings.findChildViewById(rootView, id);
      if (etOther == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextInputLayout etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.layout_bottom_action;
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // The layout_bottom_action view is wrapped the same way as the card, so its inner views are
      // checked before the rest of this bind continues.
      TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TemplateToolbarDialogV2Binding binding_toolbar = TemplateToolbarDialogV2Binding.bind(toolbar);

      id = R.id.tv_address;
      // findChildViewById returns a generic type that is cast to AppTextView on assignment. A view
      // of another class under tv_address therefore fails with ClassCastException, not the
      // missing-view exception.
      AppTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eight lookups have succeeded.
      return new ActivityAdditionalInfoPartnerBinding((ConstraintLayout) rootView,
          binding_cardPartner, etAddress, etName, etOther, etPhone, binding_layoutBottomAction,
          binding_toolbar, tvAddress);
    }
    // id still holds the value set just before the failed lookup, e.g.
    // "com.quatador.kakutor:id/et_phone" when et_phone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

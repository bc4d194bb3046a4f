/*
 * Connects the dialog_partner_select layout to typed view references. inflate builds the view tree
 * and passes its root to bind. bind looks up eight required children in a fixed order and returns
 * them in one object, or throws an exception naming the first id it could not find. Callers that
 * already hold an inflated tree can call bind directly. The btn_default child is wrapped in its
 * own ItemFilterCategoryBinding instead of being kept as a plain view, so its inner views are
 * reached through that object.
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

public final class DialogPartnerSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnAddPartner;

  /**
   * A nested binding over the btn_default subtree, not a view; its inner views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final ItemFilterCategoryBinding btnDefault;

  @NonNull
  public final AppButton btnSend;

  @NonNull
  public final LinearLayout layoutBottomAction;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RecyclerView rcListPartners;

  @NonNull
  public final AppTextView tvMessage;

  @NonNull
  public final AppTextView tvTitle;

  private DialogPartnerSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnAddPartner, @NonNull ItemFilterCategoryBinding btnDefault,
      @NonNull AppButton btnSend, @NonNull LinearLayout layoutBottomAction,
      @NonNull LinearLayout layoutHeader, @NonNull RecyclerView rcListPartners,
      @NonNull AppTextView tvMessage, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnAddPartner = btnAddPartner;
    this.btnDefault = btnDefault;
    this.btnSend = btnSend;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutHeader = layoutHeader;
    this.rcListPartners = rcListPartners;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartnerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached to anything and its layout_ attributes have no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartnerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params for the root. Attach is always false here,
    // and attaching is done by hand below, so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.dialog_partner_select, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartnerSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so after a break out of this labeled block, id still
    // holds the id that was not found; reaching the return means every child was present.
    missingId: {
      id = R.id.btn_add_partner;
      AppButton btnAddPartner = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPartner == null) {
        break missingId;
      }

      id = R.id.btn_default;
      View btnDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnDefault == null) {
        break missingId;
      }
      // The wrapping happens after the null check, so the nested bind never receives null.
      ItemFilterCategoryBinding binding_btnDefault = ItemFilterCategoryBinding.bind(btnDefault);

      id = R.id.btn_send;
      AppButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.layout_bottom_action;
      LinearLayout layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.rc_list_partners;
      RecyclerView rcListPartners = ViewBindings.findChildViewById(rootView, id);
      if (rcListPartners == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new DialogPartnerSelectBinding((ConstraintLayout) rootView, btnAddPartner,
          binding_btnDefault, btnSend, layoutBottomAction, layoutHeader, rcListPartners, tvMessage,
          tvTitle);
    }
    // Example: if btn_add_partner is found but btn_default is not, id equals R.id.btn_default, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

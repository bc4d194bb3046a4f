/*
 * Gives typed access to the item_list_partner_request layout. The inflate overloads create the
 * view tree, and bind fills the seven view fields from it. bind checks the children one by one in
 * a fixed order and throws on the first one that is missing, so a binding never holds a null view.
 * All the fields sit under the LinearLayout returned by getRoot.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListPartnerRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnAccept;

  @NonNull
  public final AppButton btnReject;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final AppTextView tvCode;

  @NonNull
  public final AppTextView tvName;

  @NonNull
  public final AppTextView tvStatus;

  private ItemListPartnerRequestBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnAccept, @NonNull AppButton btnReject, @NonNull ImageView imgIcon,
      @NonNull LinearLayout layoutAction, @NonNull AppTextView tvCode, @NonNull AppTextView tvName,
      @NonNull AppTextView tvStatus) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.imgIcon = imgIcon;
    this.layoutAction = layoutAction;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPartnerRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for a detached row: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPartnerRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false so it returns the inflated root, not parent; attaching, if
    // asked for, happens on the next line, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_list_partner_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPartnerRequestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the view being looked for, so when a lookup returns null the break
    // carries that id to the error below. For example, a layout without tv_code stops at that step
    // and reports tv_code.
    missingId: {
      id = R.id.btn_accept;
      AppButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      AppButton btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.tv_code;
      AppTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // This cast assumes the layout's top view is a LinearLayout; another root type throws
      // ClassCastException here.
      return new ItemListPartnerRequestBinding((LinearLayout) rootView, btnAccept, btnReject,
          imgIcon, layoutAction, tvCode, tvName, tvStatus);
    }
    // Resolving the id to its resource name makes the exception say which required view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

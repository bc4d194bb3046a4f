/*
 * Binds the dialog_bottom_confirm_organization layout, a LinearLayout root holding two AppButton
 * views and one AppTextView, into typed final fields. inflate creates the view tree and hands its
 * root to bind, which finds each child by id and throws if any is absent; the private constructor
 * only stores what bind found.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class DialogBottomConfirmOrganizationBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the view it is given, so the layout root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnNo;

  @NonNull
  public final AppButton btnYes;

  @NonNull
  public final AppTextView txtCompanyName;

  private DialogBottomConfirmOrganizationBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnNo, @NonNull AppButton btnYes, @NonNull AppTextView txtCompanyName) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.txtCompanyName = txtCompanyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomConfirmOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomConfirmOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root rather than parent; the optional addView
    // then attaches it. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_confirm_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomConfirmOrganizationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookup order is btn_no, btn_yes, txt_company_name; if btn_yes and txt_company_name are both
    // missing, only btn_yes is named.
    missingId: {
      id = R.id.btn_no;
      AppButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      AppButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.txt_company_name;
      AppTextView txtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyName == null) {
        break missingId;
      }

      return new DialogBottomConfirmOrganizationBinding((LinearLayout) rootView, btnNo, btnYes,
          txtCompanyName);
    }
    // id still holds the value from the failed lookup, and its resource name, in package:id/entry
    // form, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

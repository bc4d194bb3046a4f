/*
 * Gives typed access to the seven required views of the item_organization_setting layout under a
 * LinearLayout root. Callers either inflate the layout, which creates the view tree and passes it
 * straight to bind, or hand an existing root to bind. bind checks the ids in a fixed order and
 * stops at the first one it cannot find, so a complete binding comes back only when all seven
 * views exist. The binding keeps no state beyond these final references, so one instance matches
 * one inflated root.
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

/**
 * Built only through bind, so each public field is non-null as soon as an instance exists.
 */
public final class ItemOrganizationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final AppButton btnSelectPrimary;

  @NonNull
  public final ImageView imgLicence;

  @NonNull
  public final AppTextView txtCompanyName;

  @NonNull
  public final AppTextView txtIndicator;

  @NonNull
  public final AppTextView txtLicence;

  @NonNull
  public final AppTextView txtRole;

  private ItemOrganizationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnMore, @NonNull AppButton btnSelectPrimary,
      @NonNull ImageView imgLicence, @NonNull AppTextView txtCompanyName,
      @NonNull AppTextView txtIndicator, @NonNull AppTextView txtLicence,
      @NonNull AppTextView txtRole) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnSelectPrimary = btnSelectPrimary;
    this.imgLicence = imgLicence;
    this.txtCompanyName = txtCompanyName;
    this.txtIndicator = txtIndicator;
    this.txtLicence = txtLicence;
    this.txtRole = txtRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root, which is what bind needs.
    // With a parent, that parent only shapes the layout params.
    View root = inflater.inflate(R.layout.item_organization_setting, parent, false);
    // Attaching is a separate step after inflation, and it needs a non-null parent or addView is
    // called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizationSettingBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order, from btn_more to txt_role. Each failure breaks out with id
    // naming that view, so when several views are missing, only the earliest in this order is
    // reported.
    missingId: {
      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_select_primary;
      // btn_select_primary must resolve to an AppButton. The result is assigned without a check,
      // so a view of another class at that id fails at this assignment instead of producing the
      // missing-view message.
      AppButton btnSelectPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPrimary == null) {
        break missingId;
      }

      id = R.id.img_licence;
      ImageView imgLicence = ViewBindings.findChildViewById(rootView, id);
      if (imgLicence == null) {
        break missingId;
      }

      id = R.id.txt_company_name;
      AppTextView txtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyName == null) {
        break missingId;
      }

      id = R.id.txt_indicator;
      AppTextView txtIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txtIndicator == null) {
        break missingId;
      }

      id = R.id.txt_licence;
      AppTextView txtLicence = ViewBindings.findChildViewById(rootView, id);
      if (txtLicence == null) {
        break missingId;
      }

      id = R.id.txt_role;
      AppTextView txtRole = ViewBindings.findChildViewById(rootView, id);
      if (txtRole == null) {
        break missingId;
      }

      // The LinearLayout cast of the root comes last, after all seven children are found.
      return new ItemOrganizationSettingBinding((LinearLayout) rootView, btnMore, btnSelectPrimary,
          imgLicence, txtCompanyName, txtIndicator, txtLicence, txtRole);
    }
    // For example, a missing txt_role yields "Missing required view with ID:
    // com.quatador.kakutor:id/txt_role".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_bottom_detail_organization layout into eleven typed child references plus its
 * LinearLayout root: two ImageView fields and nine AppTextView fields. Views come in through
 * inflate, which builds the tree and passes its root to bind, or directly through bind for a tree
 * built elsewhere. bind resolves every id in a fixed order and constructs the binding only when
 * all are present, so a held instance never has a null field. Fields are public and final, so they
 * are read directly and cannot be reassigned.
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
import com.quatador.kakutor.component.AppTextView;

public final class DialogBottomDetailOrganizationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout because bind casts the supplied view to
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView imgLicence;

  @NonNull
  public final AppTextView tvActivity;

  @NonNull
  public final AppTextView tvCompanyName;

  @NonNull
  public final AppTextView tvCreatedAt;

  @NonNull
  public final AppTextView tvIndustry;

  @NonNull
  public final AppTextView tvLastAccessed;

  @NonNull
  public final AppTextView tvLicance;

  @NonNull
  public final AppTextView tvOmset;

  @NonNull
  public final AppTextView tvRole;

  @NonNull
  public final AppTextView tvStatus;

  /**
   * Private; arguments arrive from bind already checked against null, in the same order as the
   * lookups.
   */
  private DialogBottomDetailOrganizationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView imgLicence, @NonNull AppTextView tvActivity,
      @NonNull AppTextView tvCompanyName, @NonNull AppTextView tvCreatedAt,
      @NonNull AppTextView tvIndustry, @NonNull AppTextView tvLastAccessed,
      @NonNull AppTextView tvLicance, @NonNull AppTextView tvOmset, @NonNull AppTextView tvRole,
      @NonNull AppTextView tvStatus) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgLicence = imgLicence;
    this.tvActivity = tvActivity;
    this.tvCompanyName = tvCompanyName;
    this.tvCreatedAt = tvCreatedAt;
    this.tvIndustry = tvIndustry;
    this.tvLastAccessed = tvLastAccessed;
    this.tvLicance = tvLicance;
    this.tvOmset = tvOmset;
    this.tvRole = tvRole;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomDetailOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without a parent and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomDetailOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root itself; attaching, when asked,
    // is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_detail_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomDetailOrganizationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // The labeled block acts as a single exit: every failed lookup breaks out with id set to the
    // id just tried. With eleven lookups, a layout missing only tv_omset passes the first eight
    // checks and stops at the ninth.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.img_licence;
      ImageView imgLicence = ViewBindings.findChildViewById(rootView, id);
      if (imgLicence == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      AppTextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      AppTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_created_at;
      AppTextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      AppTextView tvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tv_last_accessed;
      AppTextView tvLastAccessed = ViewBindings.findChildViewById(rootView, id);
      if (tvLastAccessed == null) {
        break missingId;
      }

      id = R.id.tv_licance;
      AppTextView tvLicance = ViewBindings.findChildViewById(rootView, id);
      if (tvLicance == null) {
        break missingId;
      }

      id = R.id.tv_omset;
      AppTextView tvOmset = ViewBindings.findChildViewById(rootView, id);
      if (tvOmset == null) {
        break missingId;
      }

      id = R.id.tv_role;
      AppTextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Only reached when all eleven children were found; the root cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new DialogBottomDetailOrganizationBinding((LinearLayout) rootView, btnBack, imgLicence,
          tvActivity, tvCompanyName, tvCreatedAt, tvIndustry, tvLastAccessed, tvLicance, tvOmset,
          tvRole, tvStatus);
    }
    // getResourceName maps the failed id to its full package:id/entry name so the
    // NullPointerException message names the view, for example one ending in id/tv_omset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

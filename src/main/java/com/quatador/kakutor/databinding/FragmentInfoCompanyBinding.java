/*
 * Holds typed references to the views of the fragment_info_company layout, whose root is a
 * ScrollView. inflate builds the tree from that layout and passes its root to bind. bind looks up
 * nine views by id, casts the root, and returns a holder with every reference in a final field.
 * Any absent view ends bind with a NullPointerException that names the resource, so a returned
 * instance is always complete.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;

public final class FragmentInfoCompanyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppAdvanceButton businessEntity;

  @NonNull
  public final AppAdvanceButton companyActivity;

  @NonNull
  public final AppAdvanceButton companyLogo;

  @NonNull
  public final TextInputLayout etBrand;

  @NonNull
  public final TextInputLayout etName;

  @NonNull
  public final TextInputLayout etNpwp;

  @NonNull
  public final ImageView imgCompany;

  @NonNull
  public final LinearLayout rbBussiness;

  @NonNull
  public final LinearLayout rbPersonal;

  /**
   * Private, so instances are only produced by bind after all nine lookups have succeeded.
   */
  private FragmentInfoCompanyBinding(@NonNull ScrollView rootView,
      @NonNull AppAdvanceButton businessEntity, @NonNull AppAdvanceButton companyActivity,
      @NonNull AppAdvanceButton companyLogo, @NonNull TextInputLayout etBrand,
      @NonNull TextInputLayout etName, @NonNull TextInputLayout etNpwp,
      @NonNull ImageView imgCompany, @NonNull LinearLayout rbBussiness,
      @NonNull LinearLayout rbPersonal) {
    this.rootView = rootView;
    this.businessEntity = businessEntity;
    this.companyActivity = companyActivity;
    this.companyLogo = companyLogo;
    this.etBrand = etBrand;
    this.etName = etName;
    this.etNpwp = etNpwp;
    this.imgCompany = imgCompany;
    this.rbBussiness = rbBussiness;
    this.rbPersonal = rbPersonal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching makes the root's layout params match that parent.
    // The actual attach happens only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_info_company, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws before
    // bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoCompanyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The same first-failure rule applies. After a break, id still holds the resource whose lookup
    // returned null. For example, if only the first three buttons are found, id is left at
    // R.id.et_brand.
    missingId: {
      id = R.id.business_entity;
      AppAdvanceButton businessEntity = ViewBindings.findChildViewById(rootView, id);
      if (businessEntity == null) {
        break missingId;
      }

      id = R.id.company_activity;
      AppAdvanceButton companyActivity = ViewBindings.findChildViewById(rootView, id);
      if (companyActivity == null) {
        break missingId;
      }

      id = R.id.company_logo;
      AppAdvanceButton companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.et_brand;
      TextInputLayout etBrand = ViewBindings.findChildViewById(rootView, id);
      if (etBrand == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputLayout etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_npwp;
      TextInputLayout etNpwp = ViewBindings.findChildViewById(rootView, id);
      if (etNpwp == null) {
        break missingId;
      }

      id = R.id.img_company;
      ImageView imgCompany = ViewBindings.findChildViewById(rootView, id);
      if (imgCompany == null) {
        break missingId;
      }

      id = R.id.rb_bussiness;
      LinearLayout rbBussiness = ViewBindings.findChildViewById(rootView, id);
      if (rbBussiness == null) {
        break missingId;
      }

      id = R.id.rb_personal;
      LinearLayout rbPersonal = ViewBindings.findChildViewById(rootView, id);
      if (rbPersonal == null) {
        break missingId;
      }

      // Unlike the history binding, the root cast comes after all nine lookups. A root that is not
      // a ScrollView but has every child present therefore fails here with ClassCastException.
      return new FragmentInfoCompanyBinding((ScrollView) rootView, businessEntity, companyActivity,
          companyLogo, etBrand, etName, etNpwp, imgCompany, rbBussiness, rbPersonal);
    }
    // Reached only through a break, so id is always assigned by this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

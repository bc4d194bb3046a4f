/*
 * Wraps the activity_company_setting layout, exposing two LinearLayout views and an included
 * toolbar as a nested TemplateToolbarV2Binding. inflate builds the tree, and bind looks up
 * btn_opening_balance, btn_profile_company and toolbar in that order. bind throws with the name of
 * the first missing id. The root is reachable only through getRoot, because no public field holds
 * it.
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

import com.quatador.kakutor.R;

public final class ActivityCompanySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnOpeningBalance;

  @NonNull
  public final LinearLayout btnProfileCompany;

  @NonNull
  public final TemplateToolbarV2Binding toolbar;

  private ActivityCompanySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnOpeningBalance, @NonNull LinearLayout btnProfileCompany,
      @NonNull TemplateToolbarV2Binding toolbar) {
    this.rootView = rootView;
    this.btnOpeningBalance = btnOpeningBalance;
    this.btnProfileCompany = btnProfileCompany;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind gets the layout's own root. The optional attach
    // happens through addView and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_company_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanySettingBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_opening_balance;
      LinearLayout btnOpeningBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnOpeningBalance == null) {
        break missingId;
      }

      id = R.id.btn_profile_company;
      LinearLayout btnProfileCompany = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileCompany == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View and wrapped by TemplateToolbarV2Binding.bind only when it is
      // found, so an absent toolbar is reported by the toolbar id.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TemplateToolbarV2Binding toolbarBinding = TemplateToolbarV2Binding.bind(toolbar);

      return new ActivityCompanySettingBinding((ConstraintLayout) rootView, btnOpeningBalance,
          btnProfileCompany, toolbarBinding);
    }
    // For example, if both LinearLayout views resolve but the toolbar does not, id holds
    // R.id.toolbar, and the message ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

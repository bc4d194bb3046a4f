/*
 * Wraps the activity_company_info_setting layout, which has a RecyclerView, the root
 * ConstraintLayout and three included sections: a company card, a bottom action area and a
 * toolbar. Each of these sections is exposed as a nested binding. bind finds each required child
 * by id and passes each included view to its own binding's bind. It throws with the name of the
 * first id it cannot find. The coordinatorLayout field and getRoot share one object.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;

public final class ActivityCompanyInfoSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateCompanyCardBinding companyCard;

  /**
   * The same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final TemplateBottomActionBinding layoutBottomAction;

  @NonNull
  public final RecyclerView rcSetting;

  @NonNull
  public final TemplateToolbarDialogV2Binding toolbar;

  private ActivityCompanyInfoSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateCompanyCardBinding companyCard,
      @NonNull ConstraintLayout coordinatorLayout,
      @NonNull TemplateBottomActionBinding layoutBottomAction, @NonNull RecyclerView rcSetting,
      @NonNull TemplateToolbarDialogV2Binding toolbar) {
    this.rootView = rootView;
    this.companyCard = companyCard;
    this.coordinatorLayout = coordinatorLayout;
    this.layoutBottomAction = layoutBottomAction;
    this.rcSetting = rcSetting;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyInfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_company_info_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyInfoSettingBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.company_card;
      // Looked up as a plain View. Only a non-null result is passed to
      // TemplateCompanyCardBinding.bind, so a missing card is reported by the company_card id.
      View companyCard = ViewBindings.findChildViewById(rootView, id);
      if (companyCard == null) {
        break missingId;
      }
      TemplateCompanyCardBinding companyCardBinding = TemplateCompanyCardBinding.bind(companyCard);

      // This is a cast, not a lookup, so id still holds R.id.company_card. A root of another class
      // throws ClassCastException here.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.layout_bottom_action;
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      TemplateBottomActionBinding layoutBottomActionBinding = TemplateBottomActionBinding.bind(layoutBottomAction);

      id = R.id.rc_setting;
      // Only the RecyclerView reference is captured. No adapter or layout manager is set in this
      // class.
      RecyclerView rcSetting = ViewBindings.findChildViewById(rootView, id);
      if (rcSetting == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TemplateToolbarDialogV2Binding toolbarBinding = TemplateToolbarDialogV2Binding.bind(toolbar);

      return new ActivityCompanyInfoSettingBinding((ConstraintLayout) rootView, companyCardBinding,
          coordinatorLayout, layoutBottomActionBinding, rcSetting, toolbarBinding);
    }
    // For example, if company_card and layout_bottom_action resolve but rc_setting does not, id
    // holds R.id.rc_setting, and the message ends in id/rc_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

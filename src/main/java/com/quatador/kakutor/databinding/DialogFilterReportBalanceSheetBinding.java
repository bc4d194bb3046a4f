/*
 * Gives typed access to the views of the dialog_filter_report_balance_sheet layout: a LinearLayout
 * held as btnCustomDate, a framework Button, a RadioGroup, three RadioButton fields and an
 * included toolbar. bind finds these seven children in order and binds the toolbar include through
 * TemplateDialogToolbarWithActionBinding. It then constructs the instance around a LinearLayout
 * root, and it is reached from both inflate overloads.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;

public final class DialogFilterReportBalanceSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCustomDate is a LinearLayout, not a Button, so any click listener set on it applies to the
   * whole container.
   */
  @NonNull
  public final LinearLayout btnCustomDate;

  /**
   * Typed as android.widget.Button rather than one of the app's own components.
   */
  @NonNull
  public final Button btnDownload;

  @NonNull
  public final RadioGroup radioGroupFilter;

  @NonNull
  public final RadioButton radioLastYear;

  @NonNull
  public final RadioButton radioThisMonth;

  @NonNull
  public final RadioButton radioToday;

  /**
   * A nested binding for the included toolbar, not a View; its views are reached through that
   * object's fields.
   */
  @NonNull
  public final TemplateDialogToolbarWithActionBinding toolbar;

  private DialogFilterReportBalanceSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCustomDate, @NonNull Button btnDownload,
      @NonNull RadioGroup radioGroupFilter, @NonNull RadioButton radioLastYear,
      @NonNull RadioButton radioThisMonth, @NonNull RadioButton radioToday,
      @NonNull TemplateDialogToolbarWithActionBinding toolbar) {
    this.rootView = rootView;
    this.btnCustomDate = btnCustomDate;
    this.btnDownload = btnDownload;
    this.radioGroupFilter = radioGroupFilter;
    this.radioLastYear = radioLastYear;
    this.radioThisMonth = radioThisMonth;
    this.radioToday = radioToday;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterReportBalanceSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterReportBalanceSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding to parent happens in the next step when
    // requested.
    View root = inflater.inflate(R.layout.dialog_filter_report_balance_sheet, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterReportBalanceSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_custom_date;
      LinearLayout btnCustomDate = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomDate == null) {
        break missingId;
      }

      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.radio_group_filter;
      RadioGroup radioGroupFilter = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFilter == null) {
        break missingId;
      }

      id = R.id.radio_last_year;
      RadioButton radioLastYear = ViewBindings.findChildViewById(rootView, id);
      if (radioLastYear == null) {
        break missingId;
      }

      id = R.id.radio_this_month;
      RadioButton radioThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (radioThisMonth == null) {
        break missingId;
      }

      id = R.id.radio_today;
      RadioButton radioToday = ViewBindings.findChildViewById(rootView, id);
      if (radioToday == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View; only the nested binding needs the include's concrete type.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs only after all six earlier lookups have succeeded, since toolbar is
      // checked last.
      TemplateDialogToolbarWithActionBinding binding_toolbar = TemplateDialogToolbarWithActionBinding.bind(toolbar);

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new DialogFilterReportBalanceSheetBinding((LinearLayout) rootView, btnCustomDate,
          btnDownload, radioGroupFilter, radioLastYear, radioThisMonth, radioToday, binding_toolbar);
    }
    // id is the last value assigned, which is the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_filter_report_income_statement layout to typed fields: a submit AppButton, two
 * AppTextView date fields, a LinearLayout, a RadioGroup, nine RadioButton fields and an included
 * toolbar. Both inflate overloads end in bind, which resolves fifteen children in a fixed
 * sequence. The toolbar include is bound last through TemplateDialogToolbarWithActionBinding. An
 * instance exists only when every lookup succeeds, and its root must be a LinearLayout.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class DialogFilterReportIncomeStatementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  /**
   * dateEnd and dateStart are AppTextView, not edit fields, so this class gives no input handling
   * for them.
   */
  @NonNull
  public final AppTextView dateEnd;

  @NonNull
  public final AppTextView dateStart;

  /**
   * Bound separately from radioCustomDate; nothing here links the two, so any change to this
   * layout when that button is chosen has to be made by the code that uses the binding.
   */
  @NonNull
  public final LinearLayout layoutCustomDate;

  @NonNull
  public final RadioButton radioCustomDate;

  /**
   * Because both the group and every button are bound, the group's getCheckedRadioButtonId can be
   * compared with a button's getId to tell which option is checked.
   */
  @NonNull
  public final RadioGroup radioGroupFilter;

  @NonNull
  public final RadioButton radioLastMonth;

  @NonNull
  public final RadioButton radioLastWeek;

  @NonNull
  public final RadioButton radioLastYear;

  @NonNull
  public final RadioButton radioThisMonth;

  @NonNull
  public final RadioButton radioThisWeek;

  @NonNull
  public final RadioButton radioThisYear;

  @NonNull
  public final RadioButton radioToday;

  @NonNull
  public final RadioButton radioYesterday;

  /**
   * Nested binding for the included toolbar; its views are reached through this object, not
   * directly on this class.
   */
  @NonNull
  public final TemplateDialogToolbarWithActionBinding toolbar;

  /**
   * Private, so bind is the only path to an instance, and it passes only views that were found
   * non-null.
   */
  private DialogFilterReportIncomeStatementBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnSubmit, @NonNull AppTextView dateEnd, @NonNull AppTextView dateStart,
      @NonNull LinearLayout layoutCustomDate, @NonNull RadioButton radioCustomDate,
      @NonNull RadioGroup radioGroupFilter, @NonNull RadioButton radioLastMonth,
      @NonNull RadioButton radioLastWeek, @NonNull RadioButton radioLastYear,
      @NonNull RadioButton radioThisMonth, @NonNull RadioButton radioThisWeek,
      @NonNull RadioButton radioThisYear, @NonNull RadioButton radioToday,
      @NonNull RadioButton radioYesterday,
      @NonNull TemplateDialogToolbarWithActionBinding toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.dateEnd = dateEnd;
    this.dateStart = dateStart;
    this.layoutCustomDate = layoutCustomDate;
    this.radioCustomDate = radioCustomDate;
    this.radioGroupFilter = radioGroupFilter;
    this.radioLastMonth = radioLastMonth;
    this.radioLastWeek = radioLastWeek;
    this.radioLastYear = radioLastYear;
    this.radioThisMonth = radioThisMonth;
    this.radioThisWeek = radioThisWeek;
    this.radioThisYear = radioThisYear;
    this.radioToday = radioToday;
    this.radioYesterday = radioYesterday;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call.
    return rootView;
  }

  @NonNull
  public static DialogFilterReportIncomeStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterReportIncomeStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_filter_report_income_statement, parent, false);
    // A null parent with attachToParent true fails here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, the root is already inside parent.
    return bind(root);
  }

  /**
   * Lookups run in the order listed, and the first null stops the search. The NullPointerException
   * message carries the full resource name, e.g. "Missing required view with ID:
   * com.quatador.kakutor:id/btn_submit".
   */
  @NonNull
  public static DialogFilterReportIncomeStatementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById searches below rootView and yields null when no view carries the id,
      // which ends the search at this point.
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.date_end;
      AppTextView dateEnd = ViewBindings.findChildViewById(rootView, id);
      if (dateEnd == null) {
        break missingId;
      }

      id = R.id.date_start;
      AppTextView dateStart = ViewBindings.findChildViewById(rootView, id);
      if (dateStart == null) {
        break missingId;
      }

      id = R.id.layout_custom_date;
      LinearLayout layoutCustomDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomDate == null) {
        break missingId;
      }

      id = R.id.radio_custom_date;
      RadioButton radioCustomDate = ViewBindings.findChildViewById(rootView, id);
      if (radioCustomDate == null) {
        break missingId;
      }

      id = R.id.radio_group_filter;
      RadioGroup radioGroupFilter = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFilter == null) {
        break missingId;
      }

      id = R.id.radio_last_month;
      RadioButton radioLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (radioLastMonth == null) {
        break missingId;
      }

      id = R.id.radio_last_week;
      RadioButton radioLastWeek = ViewBindings.findChildViewById(rootView, id);
      if (radioLastWeek == null) {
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

      id = R.id.radio_this_week;
      RadioButton radioThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (radioThisWeek == null) {
        break missingId;
      }

      id = R.id.radio_this_year;
      RadioButton radioThisYear = ViewBindings.findChildViewById(rootView, id);
      if (radioThisYear == null) {
        break missingId;
      }

      id = R.id.radio_today;
      RadioButton radioToday = ViewBindings.findChildViewById(rootView, id);
      if (radioToday == null) {
        break missingId;
      }

      id = R.id.radio_yesterday;
      RadioButton radioYesterday = ViewBindings.findChildViewById(rootView, id);
      if (radioYesterday == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only the nested binding uses the include's concrete type.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the fourteen lookups above have succeeded, since the toolbar is checked
      // last.
      TemplateDialogToolbarWithActionBinding binding_toolbar = TemplateDialogToolbarWithActionBinding.bind(toolbar);

      // Even with all children present, the cast throws ClassCastException if rootView is not a
      // LinearLayout.
      return new DialogFilterReportIncomeStatementBinding((LinearLayout) rootView, btnSubmit,
          dateEnd, dateStart, layoutCustomDate, radioCustomDate, radioGroupFilter, radioLastMonth,
          radioLastWeek, radioLastYear, radioThisMonth, radioThisWeek, radioThisYear, radioToday,
          radioYesterday, binding_toolbar);
    }
    // id keeps the value from the lookup that returned null; for example, if only date_start is
    // missing, the message names date_start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

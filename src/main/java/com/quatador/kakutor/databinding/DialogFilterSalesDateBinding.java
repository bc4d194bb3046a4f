/*
 * Binds the date-filter dialog layout to typed fields. inflate turns the layout resource into a
 * view tree and passes its root to bind, which looks up eighteen child views by id and builds the
 * holder only once every one is found. The result exposes the root LinearLayout through getRoot,
 * and the radio buttons, radio group, start and end date views with their labels and containers,
 * two dividers and the submit and dismiss controls through public final fields that are never
 * reassigned.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class DialogFilterSalesDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDismiss;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final AppTextView datdEnd;

  @NonNull
  public final AppTextView datdStart;

  /**
   * Typed as plain View, so a view of any kind may carry the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerAllDate;

  @NonNull
  public final AppTextView labelEndDate;

  @NonNull
  public final AppTextView labelStartDate;

  @NonNull
  public final LinearLayout layoutCustomDate;

  @NonNull
  public final LinearLayout layoutEndDate;

  @NonNull
  public final LinearLayout layoutStartDate;

  @NonNull
  public final RadioButton radioAll;

  @NonNull
  public final RadioButton radioCustomDate;

  /**
   * The radio buttons are kept as separate fields; bind finds each one by id under the root and
   * does not check that it sits inside this group.
   */
  @NonNull
  public final RadioGroup radioGroupFilter;

  @NonNull
  public final RadioButton radioLastMonth;

  @NonNull
  public final RadioButton radioThisMonth;

  @NonNull
  public final RadioButton radioThisWeek;

  @NonNull
  public final RadioButton radioToday;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded. Several
   * parameters share a type, such as datdEnd and datdStart or the six RadioButtons, so arguments
   * given in the wrong order still compile and bind views to the wrong fields.
   */
  private DialogFilterSalesDateBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDismiss,
      @NonNull AppButton btnSubmit, @NonNull AppTextView datdEnd, @NonNull AppTextView datdStart,
      @NonNull View divider, @NonNull View dividerAllDate, @NonNull AppTextView labelEndDate,
      @NonNull AppTextView labelStartDate, @NonNull LinearLayout layoutCustomDate,
      @NonNull LinearLayout layoutEndDate, @NonNull LinearLayout layoutStartDate,
      @NonNull RadioButton radioAll, @NonNull RadioButton radioCustomDate,
      @NonNull RadioGroup radioGroupFilter, @NonNull RadioButton radioLastMonth,
      @NonNull RadioButton radioThisMonth, @NonNull RadioButton radioThisWeek,
      @NonNull RadioButton radioToday) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnSubmit = btnSubmit;
    this.datdEnd = datdEnd;
    this.datdStart = datdStart;
    this.divider = divider;
    this.dividerAllDate = dividerAllDate;
    this.labelEndDate = labelEndDate;
    this.labelStartDate = labelStartDate;
    this.layoutCustomDate = layoutCustomDate;
    this.layoutEndDate = layoutEndDate;
    this.layoutStartDate = layoutStartDate;
    this.radioAll = radioAll;
    this.radioCustomDate = radioCustomDate;
    this.radioGroupFilter = radioGroupFilter;
    this.radioLastMonth = radioLastMonth;
    this.radioThisMonth = radioThisMonth;
    this.radioThisWeek = radioThisWeek;
    this.radioToday = radioToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterSalesDateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterSalesDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the parent only supplies layout params and
    // inflate returns the layout's own root. Attaching here would make inflate return the parent,
    // which bind would then try to cast to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_filter_sales_date, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterSalesDateBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The lookups run in alphabetical order of id name, so when several views are missing the
    // error names the first one alphabetically. For instance, with both radio_today and
    // layout_end_date absent, id holds layout_end_date at the break and the message names it.
    missingId: {
      id = R.id.btn_dismiss;
      // findChildViewById is generic, so its result is cast to the declared type. A view of
      // another type that carries this id raises ClassCastException rather than taking the
      // missing-view path.
      ImageView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.datd_end;
      AppTextView datdEnd = ViewBindings.findChildViewById(rootView, id);
      if (datdEnd == null) {
        break missingId;
      }

      id = R.id.datd_start;
      AppTextView datdStart = ViewBindings.findChildViewById(rootView, id);
      if (datdStart == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_all_date;
      View dividerAllDate = ViewBindings.findChildViewById(rootView, id);
      if (dividerAllDate == null) {
        break missingId;
      }

      id = R.id.label_end_date;
      AppTextView labelEndDate = ViewBindings.findChildViewById(rootView, id);
      if (labelEndDate == null) {
        break missingId;
      }

      id = R.id.label_start_date;
      AppTextView labelStartDate = ViewBindings.findChildViewById(rootView, id);
      if (labelStartDate == null) {
        break missingId;
      }

      id = R.id.layout_custom_date;
      LinearLayout layoutCustomDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomDate == null) {
        break missingId;
      }

      id = R.id.layout_end_date;
      LinearLayout layoutEndDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndDate == null) {
        break missingId;
      }

      id = R.id.layout_start_date;
      LinearLayout layoutStartDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartDate == null) {
        break missingId;
      }

      id = R.id.radio_all;
      RadioButton radioAll = ViewBindings.findChildViewById(rootView, id);
      if (radioAll == null) {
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

      id = R.id.radio_today;
      RadioButton radioToday = ViewBindings.findChildViewById(rootView, id);
      if (radioToday == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups return non-null, which is what makes every field
      // non-null. The cast requires the bound view itself to be a LinearLayout.
      return new DialogFilterSalesDateBinding((LinearLayout) rootView, btnDismiss, btnSubmit,
          datdEnd, datdStart, divider, dividerAllDate, labelEndDate, labelStartDate,
          layoutCustomDate, layoutEndDate, layoutStartDate, radioAll, radioCustomDate,
          radioGroupFilter, radioLastMonth, radioThisMonth, radioThisWeek, radioToday);
    }
    // getResourceName turns the saved id into a full name of the form package:id/entry, so the
    // message names the exact view that was missing. A NullPointerException is thrown instead of
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

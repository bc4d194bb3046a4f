/*
 * Binds the report-list layout, whose ConstraintLayout root serves as both getRoot and the
 * coordinator field. bind finds the RecyclerView and the toolbar view, then passes the toolbar to
 * TemplateToolbarWithDropdownBinding.bind so the included toolbar gets its own nested binding.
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

public final class ActivityReportListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final RecyclerView listReport;

  /**
   * A nested binding built from the view with id toolbar, not the view itself.
   */
  @NonNull
  public final TemplateToolbarWithDropdownBinding toolbar;

  private ActivityReportListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinator, @NonNull RecyclerView listReport,
      @NonNull TemplateToolbarWithDropdownBinding toolbar) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.listReport = listReport;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException ahead of any
      // missing-view check.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.list_report;
      RecyclerView listReport = ViewBindings.findChildViewById(rootView, id);
      if (listReport == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because its children are resolved by the nested binding below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is found. Any exception from the nested bind propagates
      // from here rather than from the throw below.
      TemplateToolbarWithDropdownBinding binding_toolbar = TemplateToolbarWithDropdownBinding.bind(toolbar);

      return new ActivityReportListBinding((ConstraintLayout) rootView, coordinator, listReport,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

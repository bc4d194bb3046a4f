/*
 * Holds typed references to the views of the fragment_history_transaction layout, whose root is a
 * ConstraintLayout. Callers either call inflate, which builds the view tree from that layout and
 * passes its root to bind, or call bind directly on a tree that already exists. bind looks up
 * twelve views by id, reuses the root as a thirteenth, and stores them all in final fields. If any
 * view is absent, bind throws a NullPointerException before construction, so a returned instance
 * never holds a null field. Each call creates a new holder, and nothing is shared between
 * instances.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class FragmentHistoryTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipFilterCoa;

  @NonNull
  public final Chip chipFilterDate;

  @NonNull
  public final Chip chipFilterStatus;

  @NonNull
  public final Chip chipFilterType;

  @NonNull
  public final Chip chipSort;

  /**
   * This is not a separate child. bind fills it with the root view itself, so this field and
   * getRoot() refer to the same object.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final LinearLayout labelHistory;

  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final RecyclerView rcHistory;

  @NonNull
  public final LinearLayout rootContactType;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppTextView tvCode;

  @NonNull
  public final AppTextView tvName;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null.
   */
  private FragmentHistoryTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipFilterCoa, @NonNull Chip chipFilterDate, @NonNull Chip chipFilterStatus,
      @NonNull Chip chipFilterType, @NonNull Chip chipSort, @NonNull ConstraintLayout coordinator,
      @NonNull LinearLayout labelHistory, @NonNull LinearLayout layoutFilter,
      @NonNull RecyclerView rcHistory, @NonNull LinearLayout rootContactType,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppTextView tvCode,
      @NonNull AppTextView tvName) {
    this.rootView = rootView;
    this.chipFilterCoa = chipFilterCoa;
    this.chipFilterDate = chipFilterDate;
    this.chipFilterStatus = chipFilterStatus;
    this.chipFilterType = chipFilterType;
    this.chipSort = chipSort;
    this.coordinator = coordinator;
    this.labelHistory = labelHistory;
    this.layoutFilter = layoutFilter;
    this.rcHistory = rcHistory;
    this.rootContactType = rootContactType;
    this.swipeRefresh = swipeRefresh;
    this.tvCode = tvCode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // The standalone form passes no parent, so the root gets no layout params from a container and
    // is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent
    // without attaching the view. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_history_transaction, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first absent view. Because id is reassigned
    // before each lookup, after a break it holds the id that failed. For example, if
    // chip_filter_coa is found but chip_filter_date is not, id is left at R.id.chip_filter_date
    // and the remaining views are never looked up.
    missingId: {
      id = R.id.chip_filter_coa;
      Chip chipFilterCoa = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterCoa == null) {
        break missingId;
      }

      id = R.id.chip_filter_date;
      Chip chipFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterDate == null) {
        break missingId;
      }

      id = R.id.chip_filter_status;
      Chip chipFilterStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterStatus == null) {
        break missingId;
      }

      id = R.id.chip_filter_type;
      Chip chipFilterType = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterType == null) {
        break missingId;
      }

      id = R.id.chip_sort;
      Chip chipSort = ViewBindings.findChildViewById(rootView, id);
      if (chipSort == null) {
        break missingId;
      }

      // The root is cast here, after the five chips are found. A root that is not a
      // ConstraintLayout therefore throws ClassCastException at this point, before any later
      // missing view can be reported.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.label_history;
      LinearLayout labelHistory = ViewBindings.findChildViewById(rootView, id);
      if (labelHistory == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      LinearLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.rc_history;
      RecyclerView rcHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcHistory == null) {
        break missingId;
      }

      id = R.id.root_contact_type;
      LinearLayout rootContactType = ViewBindings.findChildViewById(rootView, id);
      if (rootContactType == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_code;
      AppTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new FragmentHistoryTransactionBinding((ConstraintLayout) rootView, chipFilterCoa,
          chipFilterDate, chipFilterStatus, chipFilterType, chipSort, coordinator, labelHistory,
          layoutFilter, rcHistory, rootContactType, swipeRefresh, tvCode, tvName);
    }
    // Turns the numeric id into its resource name, so the message reads like
    // "com.quatador.kakutor:id/tv_name" when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built only on the failure path, so a successful bind never resolves resource
    // names.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

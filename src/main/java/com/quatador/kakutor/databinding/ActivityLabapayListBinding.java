/*
 * Gives typed, non-null references to the views of the activity_labapay_list layout: three filter
 * chips, a transaction list, a swipe-refresh container, an empty-state text and an included
 * toolbar. inflate builds the tree and passes its root to bind. bind looks up each required ID in
 * field order and wraps the toolbar in TemplateToolbarV2Binding. It then calls the private
 * constructor, or throws NullPointerException naming the first absent view.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class ActivityLabapayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipFilterDate;

  @NonNull
  public final Chip chipFilterMethod;

  @NonNull
  public final Chip chipFilterType;

  /**
   * Same object as rootView, obtained by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final RecyclerView listTransaction;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Nested binding for the included toolbar; its inner views are reached through its own fields.
   */
  @NonNull
  public final TemplateToolbarV2Binding toolbar;

  @NonNull
  public final AppTextView tvEmpty;

  private ActivityLabapayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipFilterDate, @NonNull Chip chipFilterMethod, @NonNull Chip chipFilterType,
      @NonNull ConstraintLayout coordinator, @NonNull RecyclerView listTransaction,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TemplateToolbarV2Binding toolbar,
      @NonNull AppTextView tvEmpty) {
    this.rootView = rootView;
    this.chipFilterDate = chipFilterDate;
    this.chipFilterMethod = chipFilterMethod;
    this.chipFilterType = chipFilterType;
    this.coordinator = coordinator;
    this.listTransaction = listTransaction;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabapayListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params; the caller
    // must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabapayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view equal to the layout's root, which bind expects.
    // When attachToParent is true, parent must be non-null because it is then used to add the
    // root.
    View root = inflater.inflate(R.layout.activity_labapay_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabapayListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource ID.
    int id;
    // A failed lookup breaks out with id still holding the ID that failed, so only the first
    // absent view in field order is reported.
    missingId: {
      id = R.id.chip_filter_date;
      Chip chipFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterDate == null) {
        break missingId;
      }

      id = R.id.chip_filter_method;
      Chip chipFilterMethod = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterMethod == null) {
        break missingId;
      }

      id = R.id.chip_filter_type;
      Chip chipFilterType = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterType == null) {
        break missingId;
      }

      // The cast comes after the three chip lookups. An absent chip is reported as a missing view
      // even when the root has the wrong class; otherwise a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.list_transaction;
      RecyclerView listTransaction = ViewBindings.findChildViewById(rootView, id);
      if (listTransaction == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind can throw for views missing inside the toolbar even though the toolbar
      // itself was found.
      TemplateToolbarV2Binding binding_toolbar = TemplateToolbarV2Binding.bind(toolbar);

      id = R.id.tv_empty;
      AppTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ActivityLabapayListBinding((ConstraintLayout) rootView, chipFilterDate,
          chipFilterMethod, chipFilterType, coordinator, listTransaction, swipeRefresh,
          binding_toolbar, tvEmpty);
    }
    // For example, if the chips are found but list_transaction is absent, id equals
    // R.id.list_transaction and the message carries its package:type/entry name; swipe_refresh,
    // toolbar and tv_empty are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

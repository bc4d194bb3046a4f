/*
 * Gives typed, final access to the views of the activity_debs_receivables layout. inflate creates
 * the tree and delegates to bind, which looks up each required id in turn. It wraps the toolbar
 * view in a TemplateToolbarGradientWithMenuIconBinding and then builds the instance through the
 * private constructor. A missing id stops it with a NullPointerException naming that id, so no
 * instance holds a null reference.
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
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityDebsReceivablesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipSort;

  @NonNull
  public final AppEditText edtSearch;

  @NonNull
  public final ExtendedFloatingActionButton fabExport;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutSearch;

  /**
   * Kept as a plain View with no typed binding, unlike toolbar, so only View methods are available
   * on it.
   */
  @NonNull
  public final View layoutToolbar;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Nested binding over the view with id toolbar, exposing that view's children as fields.
   */
  @NonNull
  public final TemplateToolbarGradientWithMenuIconBinding toolbar;

  @NonNull
  public final AppTextView tvDebsSummary;

  @NonNull
  public final AppTextView tvReceivableSummary;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ActivityDebsReceivablesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipSort, @NonNull AppEditText edtSearch,
      @NonNull ExtendedFloatingActionButton fabExport, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutSearch, @NonNull View layoutToolbar,
      @NonNull RecyclerView rcList, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TemplateToolbarGradientWithMenuIconBinding toolbar,
      @NonNull AppTextView tvDebsSummary, @NonNull AppTextView tvReceivableSummary) {
    this.rootView = rootView;
    this.chipSort = chipSort;
    this.edtSearch = edtSearch;
    this.fabExport = fabExport;
    this.layoutEmpty = layoutEmpty;
    this.layoutSearch = layoutSearch;
    this.layoutToolbar = layoutToolbar;
    this.rcList = rcList;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvDebsSummary = tvDebsSummary;
    this.tvReceivableSummary = tvReceivableSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is left unattached, and its layout
   * attributes have no parent to be resolved against.
   */
  @NonNull
  public static ActivityDebsReceivablesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebsReceivablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than by the inflater so that bind always receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_debs_receivables, parent, false);
    // parent must be non-null when attachToParent is true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a ConstraintLayout and every
   * id below is present beneath it.
   */
  @NonNull
  public static ActivityDebsReceivablesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters only for the error: with chip_sort and swipe_refresh both missing, the
      // message names chip_sort because the chain stops there.
      id = R.id.chip_sort;
      Chip chipSort = ViewBindings.findChildViewById(rootView, id);
      if (chipSort == null) {
        break missingId;
      }

      id = R.id.edt_search;
      AppEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fab_export;
      ExtendedFloatingActionButton fabExport = ViewBindings.findChildViewById(rootView, id);
      if (fabExport == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.rc_list;
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a View and passed on to the nested binding's bind, which resolves the toolbar's
      // own children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TemplateToolbarGradientWithMenuIconBinding binding_toolbar = TemplateToolbarGradientWithMenuIconBinding.bind(toolbar);

      id = R.id.tv_debs_summary;
      AppTextView tvDebsSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvDebsSummary == null) {
        break missingId;
      }

      id = R.id.tv_receivable_summary;
      AppTextView tvReceivableSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivableSummary == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a root of another type throws
      // ClassCastException at this point.
      return new ActivityDebsReceivablesBinding((ConstraintLayout) rootView, chipSort, edtSearch,
          fabExport, layoutEmpty, layoutSearch, layoutToolbar, rcList, swipeRefresh, binding_toolbar,
          tvDebsSummary, tvReceivableSummary);
    }
    // Converts the failing integer id to its package:id/entry name, so the exception message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

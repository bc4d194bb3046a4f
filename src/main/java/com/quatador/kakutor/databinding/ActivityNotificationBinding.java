/*
 * Binds the notification screen: three filter chips, a search field, an empty-state view, filter
 * and search containers, a list under a swipe-to-refresh container, a tab bar and a toolbar.
 * inflate creates the tree and passes the root to bind. bind resolves every child by ID in a fixed
 * order, wraps the toolbar in a nested binding and passes all of it to the private constructor. A
 * single missing view aborts binding with a NullPointerException that names that view's resource
 * entry. The object only keeps references, so state such as list adapters or chip selection lives
 * in the views, not here.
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
import com.google.android.material.tabs.TabLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppEditText;

/**
 * Instances come only from bind; eleven public final fields plus the private root, all set once in
 * the constructor.
 */
public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipFilterPartner;

  @NonNull
  public final Chip chipFilterStatus;

  @NonNull
  public final Chip chipFilterType;

  @NonNull
  public final AppEditText edtSearch;

  /**
   * Kept as a plain View, so type-specific methods need a cast by the caller.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final LinearLayout layoutSearch;

  /**
   * The list view; it and swipeRefresh are looked up separately, so each is reached directly
   * whatever the nesting between them.
   */
  @NonNull
  public final RecyclerView rcNotif;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabFilter;

  /**
   * A nested binding over the toolbar's included layout, giving access to that layout's own
   * children.
   */
  @NonNull
  public final TemplateToolbarV2Binding toolbar;

  private ActivityNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipFilterPartner, @NonNull Chip chipFilterStatus,
      @NonNull Chip chipFilterType, @NonNull AppEditText edtSearch, @NonNull View layoutEmpty,
      @NonNull LinearLayout layoutFilter, @NonNull LinearLayout layoutSearch,
      @NonNull RecyclerView rcNotif, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TabLayout tabFilter, @NonNull TemplateToolbarV2Binding toolbar) {
    this.rootView = rootView;
    this.chipFilterPartner = chipFilterPartner;
    this.chipFilterStatus = chipFilterStatus;
    this.chipFilterType = chipFilterType;
    this.edtSearch = edtSearch;
    this.layoutEmpty = layoutEmpty;
    this.layoutFilter = layoutFilter;
    this.layoutSearch = layoutSearch;
    this.rcNotif = rcNotif;
    this.swipeRefresh = swipeRefresh;
    this.tabFilter = tabFilter;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters at this step; adding the root to it is done
    // next.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      // If attachToParent is true the parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a shared exit: any lookup that returns null breaks out with id set
    // to its own ID, and lookups after it never run.
    missingId: {
      id = R.id.chip_filter_partner;
      Chip chipFilterPartner = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterPartner == null) {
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

      id = R.id.edt_search;
      AppEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      // If this lookup is the first to fail, the message names layout_empty and the remaining
      // seven views are not searched.
      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      LinearLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.rc_notif;
      RecyclerView rcNotif = ViewBindings.findChildViewById(rootView, id);
      if (rcNotif == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tab_filter;
      TabLayout tabFilter = ViewBindings.findChildViewById(rootView, id);
      if (tabFilter == null) {
        break missingId;
      }

      // The toolbar is first found as a plain View so it can be handed to the nested binding
      // below.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Errors from the nested bind are not caught here, so they surface with their own message
      // instead of the one built below.
      TemplateToolbarV2Binding binding_toolbar = TemplateToolbarV2Binding.bind(toolbar);

      // The cast assumes the layout's root is a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new ActivityNotificationBinding((ConstraintLayout) rootView, chipFilterPartner,
          chipFilterStatus, chipFilterType, edtSearch, layoutEmpty, layoutFilter, layoutSearch,
          rcNotif, swipeRefresh, tabFilter, binding_toolbar);
    }
    // Converts the integer ID to an entry name so the message identifies the absent view, for
    // example chip_filter_type when that chip is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds the typed view holder for the contact selection screen, with the same flow as the contact
 * list binding. inflate creates the layout and passes its root to bind, which resolves the
 * required ids in order and constructs the holder only if every one is found. A missing id ends in
 * a NullPointerException that names it. The toolbar is kept as a
 * TemplateDialogToolbarWithDeleteBinding built from the found toolbar view.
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

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppEditText;

/**
 * Holds the views of activity_contact_selection: the toolbar as a nested binding, the search
 * field, the list with its refresh container and the add button. All fields are non-null, because
 * bind throws before construction if any required id is missing.
 */
public final class ActivityContactSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, so this field and getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final AppEditText edtSearch;

  @NonNull
  public final ExtendedFloatingActionButton fabAdd;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TemplateDialogToolbarWithDeleteBinding toolbar;

  private ActivityContactSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinator, @NonNull AppEditText edtSearch,
      @NonNull ExtendedFloatingActionButton fabAdd, @NonNull RecyclerView recyclerList,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TemplateDialogToolbarWithDeleteBinding toolbar) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.edtSearch = edtSearch;
    this.fabAdd = fabAdd;
    this.recyclerList = recyclerList;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached below when asked, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The root is cast before any lookup, so a root of another type fails at once. The lookups
    // then run edt_search, fab_add, recycler_list, swipe_refresh and toolbar, and the first absent
    // one is reported even if later ones are missing as well.
    missingId: {
      // This is the root itself, not a child lookup.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.edt_search;
      AppEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fab_add;
      ExtendedFloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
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
      // The toolbar view is handed to its own binding class, and that nested holder is what the
      // toolbar field keeps.
      TemplateDialogToolbarWithDeleteBinding binding_toolbar = TemplateDialogToolbarWithDeleteBinding.bind(toolbar);

      return new ActivityContactSelectionBinding((ConstraintLayout) rootView, coordinator,
          edtSearch, fabAdd, recyclerList, swipeRefresh, binding_toolbar);
    }
    // For example, a missing fab_add produces a message ending in id/fab_add, from the full
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

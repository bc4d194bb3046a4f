/*
 * Binds the searchable, filterable list layout to typed fields for its search box, header, filter
 * strip, refresh container and list. inflate builds the layout and hands the root to bind. bind
 * first casts the root to ConstraintLayout for the coordinator field, then looks up each required
 * child by id and stops at the first missing one with a NullPointerException that names it.
 * getRoot and coordinator refer to the same ConstraintLayout.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppEditText;

public final class LayoutListWithSearchAndFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind stores the root itself here, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final AppEditText edtSearch;

  @NonNull
  public final LinearLayout filterRoot;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final HorizontalScrollView layoutHeaderFilter;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private LayoutListWithSearchAndFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinator, @NonNull AppEditText edtSearch,
      @NonNull LinearLayout filterRoot, @NonNull LinearLayout layoutHeader,
      @NonNull HorizontalScrollView layoutHeaderFilter, @NonNull LinearLayout layoutSearch,
      @NonNull RecyclerView recyclerContent, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.edtSearch = edtSearch;
    this.filterRoot = filterRoot;
    this.layoutHeader = layoutHeader;
    this.layoutHeaderFilter = layoutHeaderFilter;
    this.layoutSearch = layoutSearch;
    this.recyclerContent = recyclerContent;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListWithSearchAndFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params declared on the XML root are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListWithSearchAndFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so the binding always wraps
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_list_with_search_and_filter, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException at once if rootView is not a ConstraintLayout, since the root cast
   * comes before every lookup; otherwise it stops at the first missing id, as the invoice binding
   * does.
   */
  @NonNull
  public static LayoutListWithSearchAndFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the invoice binding, where the root cast comes midway through the lookups, here a
      // wrong root type is reported before any missing child.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.edt_search;
      // A view with this id but of another class fails the assignment with ClassCastException
      // rather than reaching the null check.
      AppEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.filter_root;
      LinearLayout filterRoot = ViewBindings.findChildViewById(rootView, id);
      if (filterRoot == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_header_filter;
      HorizontalScrollView layoutHeaderFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderFilter == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.recycler_content;
      RecyclerView recyclerContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new LayoutListWithSearchAndFilterBinding((ConstraintLayout) rootView, coordinator,
          edtSearch, filterRoot, layoutHeader, layoutHeaderFilter, layoutSearch, recyclerContent,
          swipeRefresh);
    }
    // id still holds the failed lookup, for example R.id.swipe_refresh if only that view is
    // absent, and getResourceName expands it to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

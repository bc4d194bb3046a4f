/*
 * Gives typed access to a toolbar layout rooted in a ConstraintLayout. The layout holds a back
 * image, a sort text view, a search edit text, a search container, a title text view and a
 * LinearLayout named uselessView1. Both inflate overloads inflate the layout and delegate to bind.
 * bind looks up the six children in alphabetical id order. It builds the binding only if every one
 * exists; otherwise it throws with the first id whose lookup returned null.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class TemplateToolbarWithSearchAndSortBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted toolbar bindings, the root here is a ConstraintLayout, and
   * getRoot returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppTextView dpdSort;

  @NonNull
  public final AppEditText edtSearch;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final AppTextView pageTitle;

  @NonNull
  public final LinearLayout uselessView1;

  private TemplateToolbarWithSearchAndSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull AppTextView dpdSort, @NonNull AppEditText edtSearch,
      @NonNull LinearLayout layoutSearch, @NonNull AppTextView pageTitle,
      @NonNull LinearLayout uselessView1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.dpdSort = dpdSort;
    this.edtSearch = edtSearch;
    this.layoutSearch = layoutSearch;
    this.pageTitle = pageTitle;
    this.uselessView1 = uselessView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind; all six public views are its descendants.
    return rootView;
  }

  @NonNull
  public static TemplateToolbarWithSearchAndSortBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateToolbarWithSearchAndSortBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; when attachToParent is true it is added by hand,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.template_toolbar_with_search_and_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateToolbarWithSearchAndSortBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The six lookups run in a fixed order, and that order decides which id is reported when
      // more than one is missing.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.dpd_sort;
      AppTextView dpdSort = ViewBindings.findChildViewById(rootView, id);
      if (dpdSort == null) {
        break missingId;
      }

      id = R.id.edt_search;
      AppEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      // If both layout_search and page_title are missing, this check fails first, so the message
      // names layout_search.
      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.page_title;
      AppTextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.useless_view_1;
      LinearLayout uselessView1 = ViewBindings.findChildViewById(rootView, id);
      if (uselessView1 == null) {
        break missingId;
      }

      // All six children were found; the cast still requires the root to be a ConstraintLayout and
      // throws ClassCastException if it is not.
      return new TemplateToolbarWithSearchAndSortBinding((ConstraintLayout) rootView, btnBack,
          dpdSort, edtSearch, layoutSearch, pageTitle, uselessView1);
    }
    // id holds the failed lookup, e.g. dpd_sort when a layout has a back button but no sort view;
    // edt_search and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a search toolbar layout rooted in a ConstraintLayout. The layout holds a
 * back image, a search edit text, a search container, a title text view and a LinearLayout named
 * uselessView1. Either inflate overload inflates the layout and returns the result of bind. bind
 * looks up the five children in a fixed order. It returns a binding holding them with the root, or
 * throws naming the first id that was not found.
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

public final class TemplateToolbarWithSearchBinding implements ViewBinding {
  /**
   * Root typed as ConstraintLayout, so bind's cast fails with ClassCastException for a layout that
   * uses a different root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppEditText edtSearch;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final AppTextView pageTitle;

  @NonNull
  public final LinearLayout uselessView1;

  private TemplateToolbarWithSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull AppEditText edtSearch,
      @NonNull LinearLayout layoutSearch, @NonNull AppTextView pageTitle,
      @NonNull LinearLayout uselessView1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.edtSearch = edtSearch;
    this.layoutSearch = layoutSearch;
    this.pageTitle = pageTitle;
    this.uselessView1 = uselessView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root captured by bind, not a fresh inflation.
    return rootView;
  }

  @NonNull
  public static TemplateToolbarWithSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateToolbarWithSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params at this point; the addView below needs it
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.template_toolbar_with_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateToolbarWithSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id pointing at exactly the view
      // that was missing.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.edt_search;
      AppEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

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

      // Checked last; a layout lacking only this view passes the other four lookups and then fails
      // here.
      id = R.id.useless_view_1;
      LinearLayout uselessView1 = ViewBindings.findChildViewById(rootView, id);
      if (uselessView1 == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast to ConstraintLayout to match the field type.
      return new TemplateToolbarWithSearchBinding((ConstraintLayout) rootView, btnBack, edtSearch,
          layoutSearch, pageTitle, uselessView1);
    }
    // For example, with edt_search absent, btn_back is found and the block is left at the second
    // check, so the message names edt_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a toolbar layout with a back image, a title text view and an extra action
 * image. A call to either inflate inflates the layout and returns the result of bind on its root.
 * bind fetches btn_back, page_title and toolbar_additional_action in turn. It builds the binding
 * once all three are found; at the first one that is missing, it stops and throws a
 * NullPointerException naming that id.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class TemplateToolbarWithMenuIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppTextView pageTitle;

  @NonNull
  public final ImageView toolbarAdditionalAction;

  private TemplateToolbarWithMenuIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull AppTextView pageTitle,
      @NonNull ImageView toolbarAdditionalAction) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.pageTitle = pageTitle;
    this.toolbarAdditionalAction = toolbarAdditionalAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root passed to bind, which the caller attaches or sets as content.
    return rootView;
  }

  @NonNull
  public static TemplateToolbarWithMenuIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, giving an unattached
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateToolbarWithMenuIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps bind working on the layout's own root;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.template_toolbar_with_menu_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateToolbarWithMenuIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, and id is reassigned before each one so the failure path knows
      // which view was missing.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.page_title;
      AppTextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_additional_action;
      ImageView toolbarAdditionalAction = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAdditionalAction == null) {
        break missingId;
      }

      // Requires a LinearLayout root; a layout whose root is another type throws
      // ClassCastException here.
      return new TemplateToolbarWithMenuIconBinding((LinearLayout) rootView, btnBack, pageTitle,
          toolbarAdditionalAction);
    }
    // For example, if only page_title is absent, btn_back is found, the block is left at the
    // second check, and that id's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

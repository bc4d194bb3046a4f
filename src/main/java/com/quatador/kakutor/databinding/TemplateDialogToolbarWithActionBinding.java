/*
 * Binds a dialog toolbar layout whose root is a ConstraintLayout and exposes typed references to a
 * back button, a page title and one extra action image. Both inflate overloads end in bind, which
 * looks up each child once by id. The caller gets either a binding with every field set or an
 * exception naming the first view the layout lacks.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class TemplateDialogToolbarWithActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppTextView pageTitle;

  @NonNull
  public final ImageView toolbarAdditionalAction;

  private TemplateDialogToolbarWithActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull AppTextView pageTitle,
      @NonNull ImageView toolbarAdditionalAction) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.pageTitle = pageTitle;
    this.toolbarAdditionalAction = toolbarAdditionalAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateDialogToolbarWithActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateDialogToolbarWithActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching happens
    // separately below, so attachToParent set to true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.template_dialog_toolbar_with_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateDialogToolbarWithActionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that was not
    // found. For example, if btn_back is present but page_title is absent, the error names
    // page_title.
    missingId: {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new TemplateDialogToolbarWithActionBinding((ConstraintLayout) rootView, btnBack,
          pageTitle, toolbarAdditionalAction);
    }
    // getResourceName turns the numeric id into its package:type/name form so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

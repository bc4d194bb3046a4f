/*
 * Gives typed access to a toolbar layout holding a back image, a title text view and an extra
 * action image. The one-argument inflate calls the three-argument inflate, which inflates the
 * layout and passes its root to bind. bind can also be used on a root that was inflated elsewhere.
 * It looks up each required child below the root and builds the immutable binding only when all
 * three are found; otherwise it throws naming a missing id.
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

public final class TemplateToolbarGradientWithMenuIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppTextView pageTitle;

  @NonNull
  public final ImageView toolbarAdditionalAction;

  private TemplateToolbarGradientWithMenuIconBinding(@NonNull LinearLayout rootView,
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
    // Returns the same LinearLayout that bind received, so the caller can place it on screen; the
    // three public fields are children found inside it.
    return rootView;
  }

  @NonNull
  public static TemplateToolbarGradientWithMenuIconBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateToolbarGradientWithMenuIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from it without attaching;
    // attaching is then done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.template_toolbar_gradient_with_menu_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateToolbarGradientWithMenuIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view error.
      return new TemplateToolbarGradientWithMenuIconBinding((LinearLayout) rootView, btnBack,
          pageTitle, toolbarAdditionalAction);
    }
    // Reached only through a break, when id holds the lookup that failed; if btn_back is found but
    // page_title is not, the message names page_title and toolbar_additional_action is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

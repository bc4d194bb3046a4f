/*
 * Gives typed access to a toolbar layout with a back image, a title text view and an extra action
 * image. The two inflate overloads inflate the layout and delegate to bind. bind can also wrap a
 * root view that already exists. bind resolves the three children in a fixed order and either
 * returns a binding holding them with the LinearLayout root, or throws with the name of the id it
 * failed to find.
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

public final class TemplateToolbarV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppTextView pageTitle;

  @NonNull
  public final ImageView toolbarAdditionalAction;

  private TemplateToolbarV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull AppTextView pageTitle, @NonNull ImageView toolbarAdditionalAction) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.pageTitle = pageTitle;
    this.toolbarAdditionalAction = toolbarAdditionalAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root captured at bind time; it does not inflate again.
    return rootView;
  }

  @NonNull
  public static TemplateToolbarV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent is used for layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateToolbarV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind always receives the layout's own root, whether
    // or not attachToParent is set; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.template_toolbar_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateToolbarV2Binding bind(@NonNull View rootView) {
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

      // Only reached once all three lookups return non-null values; the root must be a
      // LinearLayout or the cast throws.
      return new TemplateToolbarV2Binding((LinearLayout) rootView, btnBack, pageTitle,
          toolbarAdditionalAction);
    }
    // id is whichever lookup broke out; for example, a layout lacking only
    // toolbar_additional_action passes the first two checks and reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

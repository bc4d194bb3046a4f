/*
 * Gives typed access to a toolbar layout with a back image, a dropdown icon image and a title text
 * view. Both inflate overloads inflate the layout and pass its root to bind. bind looks up the
 * children in the order btn_back, icon_toolbar_dropdown, page_title. It returns a binding only
 * when all three exist, and throws otherwise with the resource name of the missing id.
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

public final class TemplateToolbarWithDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView iconToolbarDropdown;

  @NonNull
  public final AppTextView pageTitle;

  private TemplateToolbarWithDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView iconToolbarDropdown,
      @NonNull AppTextView pageTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.iconToolbarDropdown = iconToolbarDropdown;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same LinearLayout that bind received; the three public views live inside it.
    return rootView;
  }

  @NonNull
  public static TemplateToolbarWithDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the result's root is free to be added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateToolbarWithDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given, but the root is attached separately, only
    // when asked; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.template_toolbar_with_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateToolbarWithDropdownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Checked second, so a layout missing both this icon and page_title reports
      // icon_toolbar_dropdown.
      id = R.id.icon_toolbar_dropdown;
      ImageView iconToolbarDropdown = ViewBindings.findChildViewById(rootView, id);
      if (iconToolbarDropdown == null) {
        break missingId;
      }

      id = R.id.page_title;
      AppTextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException even though
      // every child was found.
      return new TemplateToolbarWithDropdownBinding((LinearLayout) rootView, btnBack,
          iconToolbarDropdown, pageTitle);
    }
    // Turns the failed id into its resource name for the message, so the error names the view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

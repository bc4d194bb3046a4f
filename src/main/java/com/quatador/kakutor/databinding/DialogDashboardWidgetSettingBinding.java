/*
 * Binds the dialog_dashboard_widget_setting layout, a ConstraintLayout holding an included toolbar
 * and a RecyclerView. bind first finds the toolbar's container view and wraps it in its own
 * TemplateDialogToolbarWithActionBinding, then finds the recycler. It throws, naming the id, for
 * whichever of these two views it cannot locate first.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;

public final class DialogDashboardWidgetSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a nested binding rather than a raw view, so callers reach the toolbar's children
   * through it.
   */
  @NonNull
  public final TemplateDialogToolbarWithActionBinding layoutToolbar;

  @NonNull
  public final RecyclerView recyclerContent;

  private DialogDashboardWidgetSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateDialogToolbarWithActionBinding layoutToolbar,
      @NonNull RecyclerView recyclerContent) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.recyclerContent = recyclerContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDashboardWidgetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDashboardWidgetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_dashboard_widget_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDashboardWidgetSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.layout_toolbar;
      // Fetched as a plain View because it is only handed on to the toolbar binding's bind.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs before recycler_content is checked, so anything this bind raises surfaces first, even
      // when the recycler is missing too.
      TemplateDialogToolbarWithActionBinding binding_layoutToolbar = TemplateDialogToolbarWithActionBinding.bind(layoutToolbar);

      id = R.id.recycler_content;
      RecyclerView recyclerContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContent == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; other root types throw ClassCastException.
      return new DialogDashboardWidgetSettingBinding((ConstraintLayout) rootView,
          binding_layoutToolbar, recyclerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

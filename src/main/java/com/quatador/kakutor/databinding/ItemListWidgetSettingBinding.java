/*
 * Gives typed access to the views of the item_list_widget_setting layout, whose root is a
 * ConstraintLayout. Both inflate overloads build that layout and pass its root to bind. bind uses
 * the root as containerView and then finds the switch and the title by id. It returns a binding
 * only if both exist, and otherwise throws a NullPointerException that names the missing id.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

/**
 * Only bind creates instances, because the constructor is private. containerView and the value
 * from getRoot are always the same view.
 */
public final class ItemListWidgetSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerView;

  /**
   * Typed as the Material Components SwitchMaterial. A view with this id of any other class makes
   * bind throw ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final SwitchMaterial switchWidget;

  @NonNull
  public final AppTextView widgetTitle;

  /**
   * Only stores references that bind has already verified.
   */
  private ItemListWidgetSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull SwitchMaterial switchWidget,
      @NonNull AppTextView widgetTitle) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.switchWidget = switchWidget;
    this.widgetTitle = widgetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListWidgetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListWidgetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root suitable layout params. A true
    // attachToParent with a null parent throws NullPointerException at addView below.
    View root = inflater.inflate(R.layout.item_list_widget_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListWidgetSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      // The cast runs before either lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException before any missing child is reported.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.switch_widget;
      SwitchMaterial switchWidget = ViewBindings.findChildViewById(rootView, id);
      if (switchWidget == null) {
        break missingId;
      }

      id = R.id.widget_title;
      AppTextView widgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitle == null) {
        break missingId;
      }

      return new ItemListWidgetSettingBinding((ConstraintLayout) rootView, containerView,
          switchWidget, widgetTitle);
    }
    // Names the id that was not found, for example "com.quatador.kakutor:id/widget_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

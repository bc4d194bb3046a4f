/*
 * Gives typed access to the four child views of the item_list_with_icon layout, whose root is a
 * LinearLayout. Both inflate overloads build that layout and pass its root to bind. bind finds
 * clickableView, divider, iconEnd and textContent by id in that order and stops at the first one
 * missing. It then throws a NullPointerException naming that id, so a returned binding always
 * holds all four views.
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

/**
 * Only bind creates instances, because the constructor is private. Every field is checked for null
 * before construction.
 */
public final class ItemListWithIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickableView;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final AppTextView textContent;

  private ItemListWithIconBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickableView, @NonNull View divider, @NonNull ImageView iconEnd,
      @NonNull AppTextView textContent) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.divider = divider;
    this.iconEnd = iconEnd;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. Attaching happens below, and it requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListWithIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.clickable_view;
      LinearLayout clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_end;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.text_content;
      AppTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemListWithIconBinding((LinearLayout) rootView, clickableView, divider, iconEnd,
          textContent);
    }
    // Names the missing id, for example "com.quatador.kakutor:id/icon_end".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_simple_with_divider layout, a LinearLayout root with a divider view and an
 * AppTextView within it. bind treats the root as containerView, looks up divider_view and then
 * txt_content, and throws a NullPointerException naming the first ID missing. The inflate
 * overloads inflate the layout and end in bind.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemSimpleWithDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerView;

  /**
   * Declared as plain View, so any view type at divider_view satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final AppTextView txtContent;

  private ItemSimpleWithDividerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerView, @NonNull View dividerView,
      @NonNull AppTextView txtContent) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.dividerView = dividerView;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleWithDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleWithDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple_with_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleWithDividerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before either lookup, so a root of the wrong type fails with
      // ClassCastException even if both children exist.
      LinearLayout containerView = (LinearLayout) rootView;

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.txt_content;
      AppTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      return new ItemSimpleWithDividerBinding((LinearLayout) rootView, containerView, dividerView,
          txtContent);
    }
    // For a missing txt_content, id still holds R.id.txt_content here, and the message ends with
    // its resource name, such as com.quatador.kakutor:id/txt_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

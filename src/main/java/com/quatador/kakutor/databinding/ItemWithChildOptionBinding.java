/*
 * Inflates the child-option row layout and keeps typed references to its AppTextView and padding
 * view under a LinearLayout root. Each inflate overload returns through bind, which looks up
 * text_content and then view_padding and throws on the first one missing, so a returned binding
 * always has both.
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

public final class ItemWithChildOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView textContent;

  @NonNull
  public final View viewPadding;

  private ItemWithChildOptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView textContent, @NonNull View viewPadding) {
    this.rootView = rootView;
    this.textContent = textContent;
    this.viewPadding = viewPadding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithChildOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout params from a parent here, unlike the three-argument form when it is
    // given a non-null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithChildOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps its layout params while leaving the add to the step
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_with_child_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithChildOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.text_content;
      AppTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.view_padding;
      View viewPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewPadding == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemWithChildOptionBinding((LinearLayout) rootView, textContent, viewPadding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_simple_text layout, whose root is itself the AppTextView. bind checks the view
 * for null, casts it and stores the same object as both rootView and txtContent, so the inflate
 * overloads and bind give a binding with one view under two names.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemSimpleTextBinding implements ViewBinding {
  @NonNull
  private final AppTextView rootView;

  @NonNull
  public final AppTextView txtContent;

  private ItemSimpleTextBinding(@NonNull AppTextView rootView, @NonNull AppTextView txtContent) {
    this.rootView = rootView;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public AppTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleTextBinding bind(@NonNull View rootView) {
    // No child lookup exists here, so this check is the only NullPointerException path; a
    // non-AppTextView root fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppTextView txtContent = (AppTextView) rootView;
    return new ItemSimpleTextBinding(txtContent, txtContent);
  }
}

/*
 * Binds item_list_contact_parent_group, a layout whose only view is an AppTextView root, so there
 * are no children to look up. getRoot and textItem both return that same view.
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

public final class ItemListContactParentGroupBinding implements ViewBinding {
  @NonNull
  private final AppTextView rootView;

  @NonNull
  public final AppTextView textItem;

  private ItemListContactParentGroupBinding(@NonNull AppTextView rootView,
      @NonNull AppTextView textItem) {
    this.rootView = rootView;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public AppTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListContactParentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListContactParentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_contact_parent_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListContactParentGroupBinding bind(@NonNull View rootView) {
    // Checked by hand because no child lookup runs that would fail first; a null root gets a
    // NullPointerException with the message rootView.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // The root is the text view itself, so this cast throws ClassCastException if the layout's top
    // view is any other type.
    AppTextView textItem = (AppTextView) rootView;

    return new ItemListContactParentGroupBinding((AppTextView) rootView, textItem);
  }
}

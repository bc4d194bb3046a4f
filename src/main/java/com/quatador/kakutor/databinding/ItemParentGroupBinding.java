/*
 * Binds the item_parent_group layout, whose LinearLayout root also serves as containerView,
 * together with one required AppTextView. Inflating creates the tree and passes it to bind. bind
 * checks for txt_content directly, with no labelled block, and throws NullPointerException naming
 * that id if it is missing.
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

public final class ItemParentGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final AppTextView txtContent;

  private ItemParentGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerView, @NonNull AppTextView txtContent) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_parent_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentGroupBinding bind(@NonNull View rootView) {
    // containerView is the root itself, not a child, so it needs no lookup. A root of any other
    // type throws ClassCastException here, before the text view is checked.
    LinearLayout containerView = (LinearLayout) rootView;

    // The lookup returns null when no matching descendant exists, and that case is turned into the
    // named-id exception below.
    AppTextView txtContent = ViewBindings.findChildViewById(rootView, R.id.txt_content);
    if (txtContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txt_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and containerView are passed as the same object, so getRoot() and containerView
    // return one view.
    return new ItemParentGroupBinding((LinearLayout) rootView, containerView, txtContent);
  }
}

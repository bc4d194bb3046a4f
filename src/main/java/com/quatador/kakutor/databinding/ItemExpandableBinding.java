/*
 * Binds an expandable row layout under a LinearLayout root: a clickable LinearLayout, a divider,
 * an end icon, a text view and a nested RecyclerView. inflate produces the tree and hands it to
 * bind. bind resolves the five children in a fixed order and either builds the holder or throws,
 * naming the missing ID.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemExpandableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickableView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconEnd;

  /**
   * bind only finds this list. Any adapter or layout manager it shows rows with must be set by the
   * code that uses the binding.
   */
  @NonNull
  public final RecyclerView recyclerChild;

  @NonNull
  public final AppTextView textContent;

  private ItemExpandableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickableView, @NonNull View dividerView, @NonNull ImageView iconEnd,
      @NonNull RecyclerView recyclerChild, @NonNull AppTextView textContent) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.dividerView = dividerView;
    this.iconEnd = iconEnd;
    this.recyclerChild = recyclerChild;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout params, while
    // insertion waits for the attachToParent check below.
    View root = inflater.inflate(R.layout.item_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandableBinding bind(@NonNull View rootView) {
    int id;
    // Because id is overwritten before every lookup, a break carries the failed ID out of the
    // block. For example, if divider_view is absent, id still holds R.id.divider_view when the
    // message is built, and later views are never searched.
    missingId: {
      id = R.id.clickable_view;
      LinearLayout clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // A plain View is enough here, since only a reference to the divider is kept and no subtype
      // methods are needed.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.icon_end;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.recycler_child;
      RecyclerView recyclerChild = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChild == null) {
        break missingId;
      }

      id = R.id.text_content;
      AppTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemExpandableBinding((LinearLayout) rootView, clickableView, dividerView,
          iconEnd, recyclerChild, textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

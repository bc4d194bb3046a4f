/*
 * Binds an expandable row under a LinearLayout root that holds the same five views as the
 * item_expandable binding plus a second AppTextView, textDesc. inflate builds the tree and calls
 * bind. bind finds all six children in declaration order and returns a holder of final references,
 * or throws a NullPointerException naming the first ID it could not find.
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

public final class ItemExpandableV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickableView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final RecyclerView recyclerChild;

  @NonNull
  public final AppTextView textContent;

  /**
   * Looked up last, so a layout missing only this view still passes every earlier check before
   * failing.
   */
  @NonNull
  public final AppTextView textDesc;

  private ItemExpandableV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickableView, @NonNull View dividerView, @NonNull ImageView iconEnd,
      @NonNull RecyclerView recyclerChild, @NonNull AppTextView textContent,
      @NonNull AppTextView textDesc) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.dividerView = dividerView;
    this.iconEnd = iconEnd;
    this.recyclerChild = recyclerChild;
    this.textContent = textContent;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandableV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root is detached and has no parent
    // layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandableV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expandable_v2, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandableV2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for all six failed lookups. id always holds the ID
    // most recently searched, so a missing text_content, for example, reports text_content even
    // though text_desc was never checked.
    missingId: {
      id = R.id.clickable_view;
      LinearLayout clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.divider_view;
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

      id = R.id.text_desc;
      AppTextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all lookups, so a wrong root type surfaces
      // only once every child has been found.
      return new ItemExpandableV2Binding((LinearLayout) rootView, clickableView, dividerView,
          iconEnd, recyclerChild, textContent, textDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

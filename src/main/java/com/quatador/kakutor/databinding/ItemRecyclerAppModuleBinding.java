/*
 * Binds the item_recycler_app_module layout: a LinearLayout root that also serves as
 * containerView, an ImageView icon_menu and an AppTextView text_content. The inflate overloads
 * create the tree and delegate to bind. bind casts the root, then resolves the two children in
 * order, and any missing child ends in NullPointerException naming its id.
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

public final class ItemRecyclerAppModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final ImageView iconMenu;

  @NonNull
  public final AppTextView textContent;

  private ItemRecyclerAppModuleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerView, @NonNull ImageView iconMenu,
      @NonNull AppTextView textContent) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.iconMenu = iconMenu;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerAppModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerAppModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the item root. Optional attachment follows
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_app_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerAppModuleBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The root cast sits inside the labelled block but before any id is assigned. If it fails,
      // ClassCastException is thrown directly and never reaches the id-based error path.
      LinearLayout containerView = (LinearLayout) rootView;

      // icon_menu is checked before text_content, so when both are missing, the message names
      // icon_menu.
      id = R.id.icon_menu;
      ImageView iconMenu = ViewBindings.findChildViewById(rootView, id);
      if (iconMenu == null) {
        break missingId;
      }

      id = R.id.text_content;
      AppTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      return new ItemRecyclerAppModuleBinding((LinearLayout) rootView, containerView, iconMenu,
          textContent);
    }
    // This line is reached only through a break, at which point id holds the child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

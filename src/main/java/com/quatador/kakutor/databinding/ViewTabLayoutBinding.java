/*
 * Wraps a layout whose root is itself a TabLayout; bind rejects a null root and exposes that
 * single view as both the root and tabContent.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.quatador.kakutor.R;

public final class ViewTabLayoutBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  @NonNull
  public final TabLayout tabContent;

  private ViewTabLayoutBinding(@NonNull TabLayout rootView, @NonNull TabLayout tabContent) {
    this.rootView = rootView;
    this.tabContent = tabContent;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    // Returns the TabLayout root, which is the same object as tabContent.
    return rootView;
  }

  @NonNull
  public static ViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the tab layout is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true; in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.view_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabLayoutBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the casts below and produce a binding whose fields are
    // null, so it is refused here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tabContent is the root view itself rather than a child found by id; a root that is not a
    // TabLayout throws ClassCastException.
    TabLayout tabContent = (TabLayout) rootView;

    return new ViewTabLayoutBinding((TabLayout) rootView, tabContent);
  }
}

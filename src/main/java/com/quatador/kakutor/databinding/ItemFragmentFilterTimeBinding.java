/*
 * Binds a layout whose FrameLayout root is itself the container, so the root and layoutFragment
 * fields hold the same object. bind searches for no children; it only rejects a null root and
 * casts it.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quatador.kakutor.R;

public final class ItemFragmentFilterTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutFragment;

  private ItemFragmentFilterTimeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutFragment) {
    this.rootView = rootView;
    this.layoutFragment = layoutFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentFilterTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentFilterTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false applies the parent's layout parameters but returns the FrameLayout root
    // itself, which bind needs.
    View root = inflater.inflate(R.layout.item_fragment_filter_time, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentFilterTimeBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, this explicit check is the only guard against a null
    // root; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root serves as the named container, so no search happens; a root of any other type fails
    // this cast with ClassCastException.
    FrameLayout layoutFragment = (FrameLayout) rootView;

    return new ItemFragmentFilterTimeBinding((FrameLayout) rootView, layoutFragment);
  }
}

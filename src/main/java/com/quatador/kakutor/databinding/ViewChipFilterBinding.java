/*
 * Wraps a layout whose root is itself a Chip; bind checks for null, casts that root once, and
 * stores it as both the root and chipView.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.quatador.kakutor.R;

public final class ViewChipFilterBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chipView;

  private ViewChipFilterBinding(@NonNull Chip rootView, @NonNull Chip chipView) {
    this.rootView = rootView;
    this.chipView = chipView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    // Returns the Chip root, which is the same object as chipView.
    return rootView;
  }

  @NonNull
  public static ViewChipFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached chip, with no parent used for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChipFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The chip is inflated unattached and added by hand only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_chip_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChipFilterBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts, since casting null succeeds, and
    // yield a binding whose fields are null; the check fails fast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the chip is the root; a root that is not a Chip throws
    // ClassCastException.
    Chip chipView = (Chip) rootView;

    return new ViewChipFilterBinding((Chip) rootView, chipView);
  }
}

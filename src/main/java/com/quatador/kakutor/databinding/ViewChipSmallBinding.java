/*
 * Wraps a layout whose root is itself a Chip; bind rejects a null root, casts the root, and stores
 * the same chip as both the root and chipView.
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

public final class ViewChipSmallBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chipView;

  private ViewChipSmallBinding(@NonNull Chip rootView, @NonNull Chip chipView) {
    this.rootView = rootView;
    this.chipView = chipView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    // Same object as chipView, so changes made through either reference affect the one chip.
    return rootView;
  }

  @NonNull
  public static ViewChipSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached chip, with no parent used for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChipSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled after bind's input is fixed as the chip itself; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_chip_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChipSmallBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and store null in both fields, so the null is rejected
    // here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the chip, so no child search is needed; a root of another type throws
    // ClassCastException.
    Chip chipView = (Chip) rootView;

    return new ViewChipSmallBinding((Chip) rootView, chipView);
  }
}

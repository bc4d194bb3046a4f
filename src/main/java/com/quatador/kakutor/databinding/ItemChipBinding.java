/*
 * Gives typed access to a chip item: an ImageView and an AppTextView under a LinearLayout root.
 * inflate creates the views and passes them to bind. bind finds both children by ID and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ItemChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChip;

  @NonNull
  public final AppTextView tvChipName;

  private ItemChipBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgChip,
      @NonNull AppTextView tvChipName) {
    this.rootView = rootView;
    this.imgChip = imgChip;
    this.tvChipName = tvChipName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a parent while inflating, so the
    // three-argument form suits rows placed inside a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but attaching is left to the check below,
    // so the root is added at most once.
    View root = inflater.inflate(R.layout.item_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up before the text, so if both are missing the error names img_chip.
    missingId: {
      id = R.id.img_chip;
      ImageView imgChip = ViewBindings.findChildViewById(rootView, id);
      if (imgChip == null) {
        break missingId;
      }

      id = R.id.tv_chip_name;
      AppTextView tvChipName = ViewBindings.findChildViewById(rootView, id);
      if (tvChipName == null) {
        break missingId;
      }

      // Both children were found by this point, so the constructor only ever receives non-null
      // views.
      return new ItemChipBinding((LinearLayout) rootView, imgChip, tvChipName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

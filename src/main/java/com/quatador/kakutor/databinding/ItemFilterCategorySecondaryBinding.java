/*
 * Binds a LinearLayout row holding a CheckBox and a divider View so callers reach both children as
 * typed fields. Both inflate overloads end in bind, which finds each child by id in a fixed order.
 * bind either returns an instance with every field set or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;

public final class ItemFilterCategorySecondaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkContent;

  @NonNull
  public final View divider;

  private ItemFilterCategorySecondaryBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkContent, @NonNull View divider) {
    this.rootView = rootView;
    this.checkContent = checkContent;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterCategorySecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterCategorySecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters, and the call
    // returns the inflated root rather than the parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_filter_category_secondary, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterCategorySecondaryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its id and breaks to the shared error path, so reaching the
    // return means both children were found; check_content is checked first, so if both are absent
    // the message names check_content.
    missingId: {
      CheckBox checkContent = ViewBindings.findChildViewById(rootView, R.id.check_content);
      if (checkContent == null) {
        id = R.id.check_content;
        break missingId;
      }
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ItemFilterCategorySecondaryBinding((LinearLayout) rootView, checkContent, divider);
    }
    // getResourceName gives the full package:type/entry name, so a missing divider is reported as
    // a name ending in id/divider rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

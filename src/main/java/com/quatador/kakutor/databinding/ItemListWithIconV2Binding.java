/*
 * Inflates or binds the item_list_with_icon_v2 layout and keeps typed references to its
 * LinearLayout root and five required children. Both inflate overloads end in bind, which looks up
 * each child by id and either returns a complete binding or throws NullPointerException naming the
 * first missing id. The constructor is private and only bind calls it, so every instance holds all
 * five views.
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

public final class ItemListWithIconV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickableView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final AppTextView textContent;

  @NonNull
  public final AppTextView textDesc;

  private ItemListWithIconV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickableView, @NonNull View divider, @NonNull ImageView iconStart,
      @NonNull AppTextView textContent, @NonNull AppTextView textDesc) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.divider = divider;
    this.iconStart = iconStart;
    this.textContent = textContent;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListWithIconV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListWithIconV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false, so the parent only supplies layout params
    // and the call returns the layout's own root; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.item_list_with_icon_v2, parent, false);
    // If the flag is true with a null parent, the addView call throws NullPointerException, so
    // attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListWithIconV2Binding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // A null lookup breaks out of this block with id still set to the failing id; the return
    // inside is reached only when all five lookups succeed.
    missingId: {
      id = R.id.clickable_view;
      LinearLayout clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_start;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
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

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new ItemListWithIconV2Binding((LinearLayout) rootView, clickableView, divider,
          iconStart, textContent, textDesc);
    }
    // Resolves to a full name such as "com.quatador.kakutor:id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_list_simple_stroke_blue layout, whose whole tree is a single AppTextView. The
 * inflate overloads create it and pass it to bind, which exposes that same view both as
 * textContent and through getRoot. There are no child lookups, so bind can fail only on a null
 * root or a root of the wrong type.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListSimpleStrokeBlueBinding implements ViewBinding {
  @NonNull
  private final AppTextView rootView;

  @NonNull
  public final AppTextView textContent;

  private ItemListSimpleStrokeBlueBinding(@NonNull AppTextView rootView,
      @NonNull AppTextView textContent) {
    this.rootView = rootView;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public AppTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSimpleStrokeBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSimpleStrokeBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes the call return the text view itself; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_list_simple_stroke_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSimpleStrokeBlueBinding bind(@NonNull View rootView) {
    // This explicit null check exists because no child lookup would otherwise reject a null root
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the content view, so textContent and rootView are one object; a non-AppTextView
    // root throws ClassCastException.
    AppTextView textContent = (AppTextView) rootView;
    return new ItemListSimpleStrokeBlueBinding((AppTextView) rootView, textContent);
  }
}

/*
 * Wraps the item_list_data_decition_dialog layout in an object whose public fields point straight
 * at its views: a LinearLayout root, an icon image, and text views for a new and an old value.
 * Both inflate overloads end in bind, and bind can also wrap a root the caller inflated itself.
 * bind either finds every required child or throws, so a returned binding has no null field.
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

public final class ItemListDataDecitionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final AppTextView tvNewValue;

  @NonNull
  public final AppTextView tvOldValue;

  private ItemListDataDecitionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull AppTextView tvNewValue,
      @NonNull AppTextView tvOldValue) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvNewValue = tvNewValue;
    this.tvOldValue = tvOldValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDataDecitionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDataDecitionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply, and attaching is done by hand next. If
    // attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_list_data_decition_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDataDecitionDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it naming the first absent view in the
    // order img_icon, tv_new_value, tv_old_value.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_new_value;
      AppTextView tvNewValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNewValue == null) {
        break missingId;
      }

      id = R.id.tv_old_value;
      AppTextView tvOldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOldValue == null) {
        break missingId;
      }

      return new ItemListDataDecitionDialogBinding((LinearLayout) rootView, imgIcon, tvNewValue,
          tvOldValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

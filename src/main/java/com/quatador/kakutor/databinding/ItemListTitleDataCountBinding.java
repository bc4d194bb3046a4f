/*
 * Gives typed access to the item_list_title_data_count layout, a LinearLayout root holding one
 * required AppTextView. The inflate overloads build the tree and pass the root to bind. bind finds
 * txtTitle by id or throws if it is absent. getRoot returns the LinearLayout root.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListTitleDataCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView txtTitle;

  private ItemListTitleDataCountBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTitleDataCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTitleDataCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the return value is the layout's root, which bind needs; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_title_data_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTitleDataCountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is one lookup, so a break here always means txt_title was not found, and id holds its
    // id for the error.
    missingId: {
      id = R.id.txt_title;
      AppTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException here.
      return new ItemListTitleDataCountBinding((LinearLayout) rootView, txtTitle);
    }
    // The numeric id is turned into its resource name so the exception names txt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a LinearLayout row whose only required child is an AppTextView with the tv_filter_name id.
 * inflate builds the layout and passes the root to bind, which looks up that child and either
 * returns the binding or throws a NullPointerException naming the id.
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

public final class ItemFilterTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView tvFilterName;

  private ItemFilterTimeBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView tvFilterName) {
    this.rootView = rootView;
    this.tvFilterName = tvFilterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout parameters on the root while returning the root
    // itself; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_filter_time, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterTimeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block exits early only when tv_filter_name is absent; otherwise
    // the return leaves the method before the error lines run.
    missingId: {
      AppTextView tvFilterName = ViewBindings.findChildViewById(rootView, R.id.tv_filter_name);
      if (tvFilterName == null) {
        id = R.id.tv_filter_name;
        break missingId;
      }
      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemFilterTimeBinding((LinearLayout) rootView, tvFilterName);
    }
    // The id is turned into its readable package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

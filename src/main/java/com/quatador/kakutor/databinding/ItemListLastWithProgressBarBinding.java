/*
 * Gives typed access to the single ProgressBar in the item_list_last_with_progress_bar layout,
 * whose root is a LinearLayout. Both inflate overloads lead to bind, which either returns a
 * complete instance or throws.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;

public final class ItemListLastWithProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressCircular;

  private ItemListLastWithProgressBarBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressCircular) {
    this.rootView = rootView;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListLastWithProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListLastWithProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the parent builds the root's layout
    // params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_last_with_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListLastWithProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the block breaks only when progress_circular is absent, leaving id
    // set for the message below.
    missingId: {
      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; otherwise ClassCastException
      // is thrown here even though the lookup succeeded.
      return new ItemListLastWithProgressBarBinding((LinearLayout) rootView, progressCircular);
    }
    // For example, a row without progress_circular fails with a message ending in its resource
    // name, of the form package:id/progress_circular.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

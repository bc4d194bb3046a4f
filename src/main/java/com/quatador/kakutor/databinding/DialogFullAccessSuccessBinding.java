/*
 * Wraps the full-access success dialog layout, whose only required child is the btnOke button.
 * inflate builds the view tree and hands its root to bind, which checks for that button before
 * constructing the holder whose root getRoot returns.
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
import com.quatador.kakutor.component.AppButton;

public final class DialogFullAccessSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnOke;

  /**
   * Private, so an instance exists only after bind has found btnOke.
   */
  private DialogFullAccessSuccessBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnOke) {
    this.rootView = rootView;
    this.btnOke = btnOke;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullAccessSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullAccessSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind receives the layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_full_access_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullAccessSuccessBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // With a single lookup, leaving this block can only mean btn_oke was not found under rootView,
    // and the error names it.
    missingId: {
      id = R.id.btn_oke;
      AppButton btnOke = ViewBindings.findChildViewById(rootView, id);
      if (btnOke == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogFullAccessSuccessBinding((LinearLayout) rootView, btnOke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects dialog_pin_info, whose root is a LinearLayout, to its single required AppButton,
 * btnLnjt. inflate builds the tree, and bind either wraps the root and the button or throws an
 * exception naming the missing id.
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

public final class DialogPinInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnLnjt;

  private DialogPinInfoBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnLnjt) {
    this.rootView = rootView;
    this.btnLnjt = btnLnjt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; it is added below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_pin_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinInfoBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here can only mean btn_lnjt was absent, and id holds that
    // value for the message.
    missingId: {
      id = R.id.btn_lnjt;
      AppButton btnLnjt = ViewBindings.findChildViewById(rootView, id);
      if (btnLnjt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogPinInfoBinding((LinearLayout) rootView, btnLnjt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

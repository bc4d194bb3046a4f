/*
 * Wraps the views of the dialog_info_send_parner layout in typed fields. inflate loads the layout
 * and passes its root to bind, which looks up the button and then the title by id. It stops at the
 * first id not found; otherwise it builds the object through the private constructor, so a
 * returned instance never holds a null view.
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
import com.quatador.kakutor.component.AppTextView;

public final class DialogInfoSendParnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnDismiss;

  @NonNull
  public final AppTextView tvTitle;

  private DialogInfoSendParnerBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnDismiss, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoSendParnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoSendParnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // without adding the view. The add happens next only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_info_send_parner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoSendParnerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_dismiss;
      AppButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogInfoSendParnerBinding((LinearLayout) rootView, btnDismiss, tvTitle);
    }
    // If both ids are absent, id still holds R.id.btn_dismiss, because the first failed lookup
    // breaks out before the second runs. Only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

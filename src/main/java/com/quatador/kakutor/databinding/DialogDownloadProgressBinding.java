/*
 * Binds the dialog_download_progress layout: a ConstraintLayout with an action button, a
 * LinearLayout named progressHorizontal, an error text view and a second LinearLayout. The inflate
 * overloads create the view tree and call bind. bind looks up the four ids in order and throws
 * with the first missing one's name before any instance exists. getRoot and the public fields then
 * give direct access to the views.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class DialogDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnAction;

  @NonNull
  public final LinearLayout progressHorizontal;

  @NonNull
  public final AppTextView tvErrorMessage;

  /**
   * Looked up last, so its absence is reported only when the other three ids are present.
   */
  @NonNull
  public final LinearLayout uselessView1;

  private DialogDownloadProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnAction, @NonNull LinearLayout progressHorizontal,
      @NonNull AppTextView tvErrorMessage, @NonNull LinearLayout uselessView1) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.progressHorizontal = progressHorizontal;
    this.tvErrorMessage = tvErrorMessage;
    this.uselessView1 = uselessView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; attachment is a separate addView, so the returned root
   * stays the inflated ConstraintLayout rather than parent.
   */
  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // For example, when btn_action and progress_horizontal exist but tv_error_message does not,
    // the third lookup breaks out and the exception names tv_error_message.
    missingId: {
      id = R.id.btn_action;
      AppButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.progress_horizontal;
      LinearLayout progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      AppTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.useless_view_1;
      LinearLayout uselessView1 = ViewBindings.findChildViewById(rootView, id);
      if (uselessView1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new DialogDownloadProgressBinding((ConstraintLayout) rootView, btnAction,
          progressHorizontal, tvErrorMessage, uselessView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

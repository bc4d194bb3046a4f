/*
 * Wraps the dialog_report_download_progress layout in an object with typed fields. These are two
 * AppButtons, a LinearLayout named progressHorizontal and an AppTextView, under a LinearLayout
 * root. Inflating through either overload, or calling bind on an existing root, leads to the same
 * lookup of four IDs. The binding is built only when every one of them resolves; otherwise an
 * exception names the first missing ID.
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

public final class DialogReportDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnAction;

  @NonNull
  public final AppButton btnOpenFile;

  /**
   * Typed as a plain LinearLayout container, not a progress widget, so callers handle it through
   * LinearLayout and View methods.
   */
  @NonNull
  public final LinearLayout progressHorizontal;

  @NonNull
  public final AppTextView tvErrorMessage;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private DialogReportDownloadProgressBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnAction, @NonNull AppButton btnOpenFile,
      @NonNull LinearLayout progressHorizontal, @NonNull AppTextView tvErrorMessage) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnOpenFile = btnOpenFile;
    this.progressHorizontal = progressHorizontal;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets matching layout parameters. Adding it to parent is done
    // separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_report_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportDownloadProgressBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order btn_action, btn_open_file, progress_horizontal,
    // tv_error_message. If two are missing, only the earlier one is reported.
    missingId: {
      id = R.id.btn_action;
      AppButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_open_file;
      AppButton btnOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenFile == null) {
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

      // A root that is not a LinearLayout makes this cast throw.
      return new DialogReportDownloadProgressBinding((LinearLayout) rootView, btnAction,
          btnOpenFile, progressHorizontal, tvErrorMessage);
    }
    // The exception message is built from the resource name of the ID held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

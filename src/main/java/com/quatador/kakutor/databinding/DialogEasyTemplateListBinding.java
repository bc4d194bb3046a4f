/*
 * Binds the four required views of the dialog_easy_template_list layout: a dismiss image, a title,
 * a RecyclerView and a tutorial text view. inflate creates the layout and hands its root to bind.
 * bind checks each id in turn and throws a NullPointerException naming the first one missing. Only
 * when all four are found does it build the object.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class DialogEasyTemplateListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDismiss;

  @NonNull
  public final AppTextView dialogTitle;

  /**
   * Exposed as a bare RecyclerView; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rcTemplate;

  @NonNull
  public final AppTextView tutorial;

  private DialogEasyTemplateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDismiss, @NonNull AppTextView dialogTitle,
      @NonNull RecyclerView rcTemplate, @NonNull AppTextView tutorial) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.dialogTitle = dialogTitle;
    this.rcTemplate = rcTemplate;
    this.tutorial = tutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEasyTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEasyTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused here; when requested, the attach is done by addView below,
    // before bind.
    View root = inflater.inflate(R.layout.dialog_easy_template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEasyTemplateListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, and id is updated first each time, so a break leaves it holding
      // the failing id.
      id = R.id.btn_dismiss;
      ImageView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.rc_template;
      RecyclerView rcTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rcTemplate == null) {
        break missingId;
      }

      // The last id checked, so it can only be reported missing when the three views before it
      // were found.
      id = R.id.tutorial;
      AppTextView tutorial = ViewBindings.findChildViewById(rootView, id);
      if (tutorial == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogEasyTemplateListBinding((ConstraintLayout) rootView, btnDismiss, dialogTitle,
          rcTemplate, tutorial);
    }
    // Converts the failing id to its full resource name, such as
    // com.quatador.kakutor:id/rc_template, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

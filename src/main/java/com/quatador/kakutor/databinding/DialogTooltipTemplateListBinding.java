/*
 * Wraps the dialog_tooltip_template_list layout in a holder whose only child reference is
 * btnDismiss, found by id. inflate creates the view tree, optionally attaches it to a parent, and
 * hands the root to bind, which stores the button with the LinearLayout root.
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

public final class DialogTooltipTemplateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnDismiss;

  /**
   * Private, so btnDismiss has always been checked by bind before an instance exists.
   */
  private DialogTooltipTemplateListBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnDismiss) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTooltipTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTooltipTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the next check adds the view to parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_tooltip_template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTooltipTemplateListBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the error path after it can still read the id that
    // failed.
    int id;
    // With a single lookup, the break can only mean btn_dismiss is missing.
    missingId: {
      id = R.id.btn_dismiss;
      AppButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogTooltipTemplateListBinding((LinearLayout) rootView, btnDismiss);
    }
    // Uses the resource name of the missing id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_simple_decision_v2 layout in a holder with typed references to its views.
 * inflate creates the tree and optionally adds it to a parent before calling bind. bind resolves
 * six children by id and stores them with the ConstraintLayout root: two AppButton, one
 * RecyclerView and three AppTextView. Callers read the views through the public fields.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class DialogSimpleDecisionV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnSubmit;

  /**
   * The list view in this dialog; it carries no adapter until a caller sets one.
   */
  @NonNull
  public final RecyclerView rcData;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvMessage;

  @NonNull
  public final AppTextView tvMessage2;

  /**
   * Private, so the only way in is bind, after all six lookups have succeeded.
   */
  private DialogSimpleDecisionV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnCancel, @NonNull AppButton btnSubmit, @NonNull RecyclerView rcData,
      @NonNull AppTextView tvContent, @NonNull AppTextView tvMessage,
      @NonNull AppTextView tvMessage2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.rcData = rcData;
    this.tvContent = tvContent;
    this.tvMessage = tvMessage;
    this.tvMessage2 = tvMessage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleDecisionV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleDecisionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. Attachment is a separate addView step, so bind
    // always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.dialog_simple_decision_v2, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleDecisionV2Binding bind(@NonNull View rootView) {
    // Looks up each required child view in order and reports the first one missing.
    int id;
    // The lookups run in a fixed order: btn_cancel, btn_submit, rc_data, tv_content, tv_message,
    // tv_message_2. The first null breaks out with id pointing at that view. For example, a layout
    // lacking only tv_message_2 passes five checks and then reports tv_message_2.
    missingId: {
      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rc_data;
      RecyclerView rcData = ViewBindings.findChildViewById(rootView, id);
      if (rcData == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The Java field is tvMessage2 while the resource id is tv_message_2.
      id = R.id.tv_message_2;
      AppTextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or ClassCastException is thrown.
      return new DialogSimpleDecisionV2Binding((ConstraintLayout) rootView, btnCancel, btnSubmit,
          rcData, tvContent, tvMessage, tvMessage2);
    }
    // Reached only by a break, so id is always the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

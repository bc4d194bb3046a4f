/*
 * Wraps the dialog_simple_advanced_decision layout in a holder with typed references to its views.
 * inflate builds the view tree, attaches it to a parent if asked, and hands the root to bind. bind
 * finds two AppButton and two AppTextView children by id and stores them with the LinearLayout
 * root. Callers use the public final fields and pass getRoot() to whatever shows the dialog.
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

public final class DialogSimpleAdvancedDecisionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final AppTextView textAdditionalInfo;

  @NonNull
  public final AppTextView textTitleDialog;

  /**
   * Private, so every instance comes from bind, which has already checked that all four children
   * exist.
   */
  private DialogSimpleAdvancedDecisionBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnCancel, @NonNull AppButton btnSubmit,
      @NonNull AppTextView textAdditionalInfo, @NonNull AppTextView textTitleDialog) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.textAdditionalInfo = textAdditionalInfo;
    this.textTitleDialog = textTitleDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleAdvancedDecisionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot resolve the root's XML layout params against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleAdvancedDecisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach the view; parent, when given, only shapes the
    // root's layout params. Attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_simple_advanced_decision, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleAdvancedDecisionBinding bind(@NonNull View rootView) {
    // Looks up each required child view in order and reports the first one missing.
    int id;
    // Breaking out of this labelled block skips the return while id still holds the lookup that
    // failed. For example, if btn_submit is absent, id equals R.id.btn_submit when control reaches
    // the throw.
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

      id = R.id.text_additional_info;
      AppTextView textAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (textAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.text_title_dialog;
      AppTextView textTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (textTitleDialog == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogSimpleAdvancedDecisionBinding((LinearLayout) rootView, btnCancel, btnSubmit,
          textAdditionalInfo, textTitleDialog);
    }
    // Converts the failing numeric id into its full resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

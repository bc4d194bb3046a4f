/*
 * Wraps the template_bottom_action layout in a binding whose final fields give direct, typed
 * access to eight children found by ID, plus the root. Callers either go through an inflate
 * method, which ends in bind, or call bind on a root they already hold. bind resolves the children
 * in a fixed order and builds the object only when all are present; the first absent one aborts
 * with a NullPointerException carrying its resource name. The root and layoutBottomAction end up
 * as the same ConstraintLayout.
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

public final class TemplateBottomActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnSave;

  @NonNull
  public final AppTextView desc;

  /**
   * This is not a child lookup: bind stores the cast root here, so this field and getRoot return
   * the same view.
   */
  @NonNull
  public final ConstraintLayout layoutBottomAction;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final LinearLayout layoutTotal;

  @NonNull
  public final AppTextView tvLabel;

  @NonNull
  public final AppTextView tvTotal;

  private TemplateBottomActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnCancel, @NonNull AppButton btnSave, @NonNull AppTextView desc,
      @NonNull ConstraintLayout layoutBottomAction, @NonNull LinearLayout layoutButton,
      @NonNull LinearLayout layoutText, @NonNull LinearLayout layoutTotal,
      @NonNull AppTextView tvLabel, @NonNull AppTextView tvTotal) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.desc = desc;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutButton = layoutButton;
    this.layoutText = layoutText;
    this.layoutTotal = layoutTotal;
    this.tvLabel = tvLabel;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params derived from a parent and stays
    // unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false and attaching is done by hand below, so calling with
    // attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.template_bottom_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBottomActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block to the error path after it, and id then holds the
    // ID searched last, which is the missing one.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches only the root's descendants, not the root itself, and returns
      // the view cast to the declared type, so a view with this ID but another class throws
      // ClassCastException.
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.desc;
      AppTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // This is a cast, not a lookup: a root that is not a ConstraintLayout throws
      // ClassCastException here, before layout_button and the IDs after it are checked.
      ConstraintLayout layoutBottomAction = (ConstraintLayout) rootView;

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.layout_total;
      LinearLayout layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new TemplateBottomActionBinding((ConstraintLayout) rootView, btnCancel, btnSave, desc,
          layoutBottomAction, layoutButton, layoutText, layoutTotal, tvLabel, tvTotal);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; a missing
    // tv_total gives a name ending in id/tv_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of dialog_labapay_suspend: two AppButtons and two AppTextViews
 * under a ConstraintLayout root. bind resolves them one id at a time and calls the private
 * constructor only when all four are found. inflate loads the layout, adds it to parent only when
 * asked, then defers to bind.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class DialogLabapaySuspendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvMessage;

  private DialogLabapaySuspendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnCancel, @NonNull AppButton btnSubmit, @NonNull AppTextView tvContent,
      @NonNull AppTextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.tvContent = tvContent;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLabapaySuspendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLabapaySuspendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows parent's layout params. Attaching is
    // done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_labapay_suspend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLabapaySuspendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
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

      // The cast needs the layout's top element to be a ConstraintLayout, and that is checked only
      // here, after all four lookups succeed.
      return new DialogLabapaySuspendBinding((ConstraintLayout) rootView, btnCancel, btnSubmit,
          tvContent, tvMessage);
    }
    // The message comes from id's resource name. It names btn_cancel when that view is absent,
    // even if the other three are missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

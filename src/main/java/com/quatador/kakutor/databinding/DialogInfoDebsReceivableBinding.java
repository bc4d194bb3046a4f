/*
 * Binds the debts-receivable info dialog layout to a holder with an OK button, an illustration
 * image and a welcome text view under a ConstraintLayout root. inflate builds the tree from the
 * layout resource and passes it to bind. bind looks up btn_oke, image_illustration and txt_welcome
 * in that order and throws on the first one that is missing.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class DialogInfoDebsReceivableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnOke;

  @NonNull
  public final ImageView imageIllustration;

  @NonNull
  public final AppTextView txtWelcome;

  /**
   * Private, so every instance comes from bind with all three views present.
   */
  private DialogInfoDebsReceivableBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnOke, @NonNull ImageView imageIllustration,
      @NonNull AppTextView txtWelcome) {
    this.rootView = rootView;
    this.btnOke = btnOke;
    this.imageIllustration = imageIllustration;
    this.txtWelcome = txtWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoDebsReceivableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root has no parent and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoDebsReceivableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind. The separate addView
    // attaches it only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_info_debs_receivable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoDebsReceivableBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // If image_illustration is missing, btn_oke's lookup has already passed and id holds
    // image_illustration, so the message names that view rather than the button.
    missingId: {
      id = R.id.btn_oke;
      AppButton btnOke = ViewBindings.findChildViewById(rootView, id);
      if (btnOke == null) {
        break missingId;
      }

      id = R.id.image_illustration;
      ImageView imageIllustration = ViewBindings.findChildViewById(rootView, id);
      if (imageIllustration == null) {
        break missingId;
      }

      id = R.id.txt_welcome;
      AppTextView txtWelcome = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcome == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type fails here, after
      // the child lookups.
      return new DialogInfoDebsReceivableBinding((ConstraintLayout) rootView, btnOke,
          imageIllustration, txtWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

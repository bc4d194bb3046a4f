/*
 * Exposes typed handles on the welcome dialog's views: three buttons (btnOke, btnOpeningBalance,
 * btnSkip), an illustration image and two text views, under a ConstraintLayout root. Callers get
 * an instance from either inflate overload or from bind on an existing view. Every path ends in
 * bind, which looks up the six child IDs in order and builds the holder only when each is found;
 * otherwise it throws a NullPointerException that names the first missing ID.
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

public final class DialogWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnOke;

  @NonNull
  public final AppButton btnOpeningBalance;

  @NonNull
  public final AppButton btnSkip;

  @NonNull
  public final ImageView imageIllustration;

  @NonNull
  public final AppTextView txtWelcome;

  @NonNull
  public final AppTextView txtWelcomeDesc;

  private DialogWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppButton btnOke,
      @NonNull AppButton btnOpeningBalance, @NonNull AppButton btnSkip,
      @NonNull ImageView imageIllustration, @NonNull AppTextView txtWelcome,
      @NonNull AppTextView txtWelcomeDesc) {
    this.rootView = rootView;
    this.btnOke = btnOke;
    this.btnOpeningBalance = btnOpeningBalance;
    this.btnSkip = btnSkip;
    this.imageIllustration = imageIllustration;
    this.txtWelcome = txtWelcome;
    this.txtWelcomeDesc = txtWelcomeDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent: the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only shapes layout params; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      id = R.id.btn_oke;
      AppButton btnOke = ViewBindings.findChildViewById(rootView, id);
      if (btnOke == null) {
        break missingId;
      }

      id = R.id.btn_opening_balance;
      AppButton btnOpeningBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnOpeningBalance == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      AppButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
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

      id = R.id.txt_welcome_desc;
      AppTextView txtWelcomeDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcomeDesc == null) {
        break missingId;
      }

      return new DialogWelcomeBinding((ConstraintLayout) rootView, btnOke, btnOpeningBalance,
          btnSkip, imageIllustration, txtWelcome, txtWelcomeDesc);
    }
    // id still holds the ID whose lookup failed, for example R.id.btn_skip when btn_oke and
    // btn_opening_balance were found but btn_skip was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

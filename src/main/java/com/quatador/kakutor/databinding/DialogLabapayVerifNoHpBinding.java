/*
 * Binds dialog_labapay_verif_no_hp: a submit button, three check images, a description text, a
 * divider and two layouts with ids lyt_qris and lyt_va, all under a LinearLayout root. inflate
 * loads the layout and calls bind. bind checks the eight ids in a fixed sequence and builds the
 * instance only when every one resolves; otherwise it throws for the first id missing.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class DialogLabapayVerifNoHpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView check1;

  @NonNull
  public final ImageView check2;

  @NonNull
  public final AppTextView check2Desc;

  /**
   * divider is held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout lytQris;

  @NonNull
  public final LinearLayout lytVa;

  private DialogLabapayVerifNoHpBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnSubmit, @NonNull ImageView check, @NonNull ImageView check1,
      @NonNull ImageView check2, @NonNull AppTextView check2Desc, @NonNull View divider,
      @NonNull LinearLayout lytQris, @NonNull LinearLayout lytVa) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.check = check;
    this.check1 = check1;
    this.check2 = check2;
    this.check2Desc = check2Desc;
    this.divider = divider;
    this.lytQris = lytQris;
    this.lytVa = lytVa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLabapayVerifNoHpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLabapayVerifNoHpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root proper layout params without adding
    // it. The add below runs only when attachToParent is true and then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_labapay_verif_no_hp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLabapayVerifNoHpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Lookup order, not layout order, decides which id is reported. If check and lyt_va are both
      // absent, check is found missing first and lyt_va is never searched.
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.check1;
      ImageView check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check2;
      ImageView check2 = ViewBindings.findChildViewById(rootView, id);
      if (check2 == null) {
        break missingId;
      }

      id = R.id.check2_desc;
      AppTextView check2Desc = ViewBindings.findChildViewById(rootView, id);
      if (check2Desc == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lyt_qris;
      LinearLayout lytQris = ViewBindings.findChildViewById(rootView, id);
      if (lytQris == null) {
        break missingId;
      }

      id = R.id.lyt_va;
      LinearLayout lytVa = ViewBindings.findChildViewById(rootView, id);
      if (lytVa == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. check, check1 and check2 share
      // the ImageView type, so swapping two of them would still compile.
      return new DialogLabapayVerifNoHpBinding((LinearLayout) rootView, btnSubmit, check, check1,
          check2, check2Desc, divider, lytQris, lytVa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

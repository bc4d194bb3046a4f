/*
 * Binds the verification landing layout, which has a cancel image, a verification button, two
 * images and four text views, into one object with a typed field per view. inflate creates
 * R.layout.activity_verification_landing and always delegates to bind. bind checks the eight ids
 * in a fixed order and throws on the first one it cannot find, so a built object is always fully
 * populated. The root is cast to ConstraintLayout, which ties this class to that root element
 * type.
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

public final class ActivityVerificationLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final AppButton btnVerification;

  @NonNull
  public final ImageView imgMessage1;

  @NonNull
  public final ImageView imgMessage2;

  @NonNull
  public final AppTextView tvMessage1;

  @NonNull
  public final AppTextView tvMessage2;

  @NonNull
  public final AppTextView tvMessage3;

  @NonNull
  public final AppTextView tvMessage4;

  /**
   * Private so instances come only from bind, which guarantees that all eight views were found
   * before construction.
   */
  private ActivityVerificationLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCancel, @NonNull AppButton btnVerification,
      @NonNull ImageView imgMessage1, @NonNull ImageView imgMessage2,
      @NonNull AppTextView tvMessage1, @NonNull AppTextView tvMessage2,
      @NonNull AppTextView tvMessage3, @NonNull AppTextView tvMessage4) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnVerification = btnVerification;
    this.imgMessage1 = imgMessage1;
    this.imgMessage2 = imgMessage2;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvMessage3 = tvMessage3;
    this.tvMessage4 = tvMessage4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so no parent layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The optional addView below keeps the returned
    // root equal to this layout's root in both cases.
    View root = inflater.inflate(R.layout.activity_verification_landing, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, provided it is a ConstraintLayout holding all the
   * ids below.
   */
  @NonNull
  public static ActivityVerificationLandingBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_verification;
      AppButton btnVerification = ViewBindings.findChildViewById(rootView, id);
      if (btnVerification == null) {
        break missingId;
      }

      id = R.id.img_message_1;
      ImageView imgMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (imgMessage1 == null) {
        break missingId;
      }

      id = R.id.img_message_2;
      ImageView imgMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (imgMessage2 == null) {
        break missingId;
      }

      id = R.id.tv_message_1;
      AppTextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = R.id.tv_message_2;
      AppTextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tv_message_3;
      AppTextView tvMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage3 == null) {
        break missingId;
      }

      id = R.id.tv_message_4;
      AppTextView tvMessage4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage4 == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root cast throws a
      // ClassCastException if the layout's top element changes type.
      return new ActivityVerificationLandingBinding((ConstraintLayout) rootView, btnCancel,
          btnVerification, imgMessage1, imgMessage2, tvMessage1, tvMessage2, tvMessage3, tvMessage4
         );
    }
    // Because id is reassigned before each lookup, it names the first absent view. If
    // img_message_1 exists but img_message_2 does not, the message reports img_message_2 and the
    // four text views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

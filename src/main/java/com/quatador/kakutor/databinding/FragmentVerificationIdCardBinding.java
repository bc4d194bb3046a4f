/*
 * Gives typed, non-null references to the seven views that the fragment_verification_id_card
 * layout must contain, under a ConstraintLayout root. The inflate overloads build the tree and
 * hand its root to bind, which either finds every child by ID or throws naming the first one
 * absent, so no caller gets a partly filled object.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class FragmentVerificationIdCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnChange and btnDelete are declared as AppTextView rather than AppButton, so their declared
   * type, not their names, sets what callers can call on them.
   */
  @NonNull
  public final AppTextView btnChange;

  @NonNull
  public final AppTextView btnDelete;

  @NonNull
  public final AppButton btnTakePhoto;

  @NonNull
  public final ImageView imgIdCard;

  @NonNull
  public final LinearLayout layoutActionImage;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final AppTextView tvSubtitle;

  /**
   * Only bind calls this, after each argument has been found non-null.
   */
  private FragmentVerificationIdCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView btnChange, @NonNull AppTextView btnDelete,
      @NonNull AppButton btnTakePhoto, @NonNull ImageView imgIdCard,
      @NonNull LinearLayout layoutActionImage, @NonNull LinearLayout layoutDesc,
      @NonNull AppTextView tvSubtitle) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.btnDelete = btnDelete;
    this.btnTakePhoto = btnTakePhoto;
    this.imgIdCard = imgIdCard;
    this.layoutActionImage = layoutActionImage;
    this.layoutDesc = layoutDesc;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for bind, with parent used only
    // to derive layout params; attaching happens below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_verification_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationIdCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id is updated before each lookup; if img_id_card is missing, the three lookups before it
      // succeed and id is left holding R.id.img_id_card for the message below.
      id = R.id.btn_change;
      AppTextView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      AppButton btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.img_id_card;
      ImageView imgIdCard = ViewBindings.findChildViewById(rootView, id);
      if (imgIdCard == null) {
        break missingId;
      }

      id = R.id.layout_action_image;
      LinearLayout layoutActionImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionImage == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentVerificationIdCardBinding((ConstraintLayout) rootView, btnChange, btnDelete,
          btnTakePhoto, imgIdCard, layoutActionImage, layoutDesc, tvSubtitle);
    }
    // Reached only through a break; lookup order decides which ID is named when several views are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the check-box template layout, whose ConstraintLayout root holds a check-box image, a
 * second image, and title and description texts. inflate builds R.layout.template_check_box_v2 and
 * passes its root to bind. bind looks up four child ids in order and throws with the name of the
 * first one missing.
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
import com.quatador.kakutor.component.AppTextView;

public final class TemplateCheckBoxV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCheckBox;

  @NonNull
  public final ImageView image;

  /**
   * Not a child view: bind sets it to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutBottomAction;

  @NonNull
  public final AppTextView tvDesc;

  @NonNull
  public final AppTextView tvTitle;

  private TemplateCheckBoxV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCheckBox, @NonNull ImageView image,
      @NonNull ConstraintLayout layoutBottomAction, @NonNull AppTextView tvDesc,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnCheckBox = btnCheckBox;
    this.image = image;
    this.layoutBottomAction = layoutBottomAction;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateCheckBoxV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateCheckBoxV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the addView below attaches the view, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.template_check_box_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateCheckBoxV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_check_box;
      ImageView btnCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckBox == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This cast sits between the image and tv_desc lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException before tv_desc or tv_title are checked, even if
      // those are also missing.
      ConstraintLayout layoutBottomAction = (ConstraintLayout) rootView;

      id = R.id.tv_desc;
      AppTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TemplateCheckBoxV2Binding((ConstraintLayout) rootView, btnCheckBox, image,
          layoutBottomAction, tvDesc, tvTitle);
    }
    // Only a break gets here, with id holding the first missing of btn_check_box, image, tv_desc
    // or tv_title, which getResourceName converts to a package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

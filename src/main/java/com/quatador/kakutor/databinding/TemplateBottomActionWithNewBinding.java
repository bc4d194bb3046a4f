/*
 * Binds the template_bottom_action_with_new layout: the root ConstraintLayout plus six children,
 * two AppButtons, two LinearLayouts and two AppTextViews, held in final public fields. The inflate
 * overloads create the layout and delegate to bind, and bind can also be used on its own with an
 * existing root. Lookups run in a fixed order and stop at the first missing ID, which is reported
 * by resource name in a NullPointerException. Instances are only created after every lookup has
 * succeeded, so no field is ever null.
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

public final class TemplateBottomActionWithNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnSave;

  /**
   * This refers to the same view as rootView, because bind fills it by casting the root, not by
   * searching children.
   */
  @NonNull
  public final ConstraintLayout layoutBottomActionWithNew;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout layoutTotal;

  @NonNull
  public final AppButton saveAndNew;

  @NonNull
  public final AppTextView tvLabel;

  @NonNull
  public final AppTextView tvTotal;

  private TemplateBottomActionWithNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnSave, @NonNull ConstraintLayout layoutBottomActionWithNew,
      @NonNull LinearLayout layoutButton, @NonNull LinearLayout layoutTotal,
      @NonNull AppButton saveAndNew, @NonNull AppTextView tvLabel, @NonNull AppTextView tvTotal) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.layoutBottomActionWithNew = layoutBottomActionWithNew;
    this.layoutButton = layoutButton;
    this.layoutTotal = layoutTotal;
    this.saveAndNew = saveAndNew;
    this.tvLabel = tvLabel;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBottomActionWithNewBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attaching; the caller must place the returned root
    // in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBottomActionWithNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.template_bottom_action_with_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBottomActionWithNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this labeled block skips the constructor and lands on the error path, with id
    // still set to the ID that was not found.
    missingId: {
      id = R.id.btn_save;
      AppButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after btn_save has been found.
      ConstraintLayout layoutBottomActionWithNew = (ConstraintLayout) rootView;

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_total;
      LinearLayout layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      // Only descendants of the root are searched, and the result is cast to AppButton, so a view
      // with this ID but another type throws ClassCastException instead of breaking.
      id = R.id.save_and_new;
      AppButton saveAndNew = ViewBindings.findChildViewById(rootView, id);
      if (saveAndNew == null) {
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

      return new TemplateBottomActionWithNewBinding((ConstraintLayout) rootView, btnSave,
          layoutBottomActionWithNew, layoutButton, layoutTotal, saveAndNew, tvLabel, tvTotal);
    }
    // This is reached only by a break, so id always names a lookup that returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

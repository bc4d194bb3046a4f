/*
 * Binds the views of the activity_create_invoice layout into one object whose public fields are
 * typed, non-null references. The inflate overloads build the view tree and hand its root to bind.
 * bind looks up each required child by id, wraps the toolbar child in a nested
 * TemplateToolbarBinding and passes everything to the private constructor. A binding therefore
 * exists only when every lookup succeeded; otherwise bind throws a NullPointerException naming the
 * first id it could not find.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityCreateInvoiceBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnSaveToDraft;

  @NonNull
  public final LinearLayout btnSubmit;

  @NonNull
  public final LinearLayout btnSubmitAndNew;

  @NonNull
  public final LinearLayout btnSubmitToSubmit;

  /**
   * Holds the same object as rootView, because bind takes it from the root by a cast rather than
   * by a child lookup.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final View dividerSubmitFirst;

  @NonNull
  public final View dividerSubmitSecond;

  @NonNull
  public final AppTextView dpdCategory;

  @NonNull
  public final FrameLayout frameFragment;

  @NonNull
  public final ImageView imgSubmit;

  @NonNull
  public final LinearLayout layoutOptionSubmit;

  @NonNull
  public final AppTextView lbTotalSubmit;

  /**
   * A nested binding, not a view: bind finds the toolbar child as a plain View and hands it to
   * TemplateToolbarBinding.bind.
   */
  @NonNull
  public final TemplateToolbarBinding toolbar;

  @NonNull
  public final AppTextView tvTotalSubmit;

  @NonNull
  public final ConstraintLayout uselessView1;

  /**
   * Private, so bind is the only way to build an instance; the constructor stores the references
   * without checking them and relies on bind's null checks.
   */
  private ActivityCreateInvoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnSaveToDraft, @NonNull LinearLayout btnSubmit,
      @NonNull LinearLayout btnSubmitAndNew, @NonNull LinearLayout btnSubmitToSubmit,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull View dividerSubmitFirst,
      @NonNull View dividerSubmitSecond, @NonNull AppTextView dpdCategory,
      @NonNull FrameLayout frameFragment, @NonNull ImageView imgSubmit,
      @NonNull LinearLayout layoutOptionSubmit, @NonNull AppTextView lbTotalSubmit,
      @NonNull TemplateToolbarBinding toolbar, @NonNull AppTextView tvTotalSubmit,
      @NonNull ConstraintLayout uselessView1) {
    this.rootView = rootView;
    this.btnSaveToDraft = btnSaveToDraft;
    this.btnSubmit = btnSubmit;
    this.btnSubmitAndNew = btnSubmitAndNew;
    this.btnSubmitToSubmit = btnSubmitToSubmit;
    this.coordinatorLayout = coordinatorLayout;
    this.dividerSubmitFirst = dividerSubmitFirst;
    this.dividerSubmitSecond = dividerSubmitSecond;
    this.dpdCategory = dpdCategory;
    this.frameFragment = frameFragment;
    this.imgSubmit = imgSubmit;
    this.layoutOptionSubmit = layoutOptionSubmit;
    this.lbTotalSubmit = lbTotalSubmit;
    this.toolbar = toolbar;
    this.tvTotalSubmit = tvTotalSubmit;
    this.uselessView1 = uselessView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and the caller decides where to add
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own root, which bind
    // needs, while still using parent for layout params. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_create_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateInvoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out of this block with id still set to that
    // lookup's id. The code after the block runs only after such a break. For example, if
    // btn_save_to_draft is found but btn_submit is not, the error names btn_submit and no later id
    // is checked.
    missingId: {
      id = R.id.btn_save_to_draft;
      LinearLayout btnSaveToDraft = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveToDraft == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      LinearLayout btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_submit_and_new;
      LinearLayout btnSubmitAndNew = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitAndNew == null) {
        break missingId;
      }

      id = R.id.btn_submit_to_submit;
      LinearLayout btnSubmitToSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitToSubmit == null) {
        break missingId;
      }

      // There is no lookup here and id is not updated. A root that is not a ConstraintLayout fails
      // with ClassCastException instead of the missing-view error.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.divider_submit_first;
      // Dividers are typed as plain View, so any view class with this id passes and only its
      // presence is checked.
      View dividerSubmitFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerSubmitFirst == null) {
        break missingId;
      }

      id = R.id.divider_submit_second;
      View dividerSubmitSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSubmitSecond == null) {
        break missingId;
      }

      id = R.id.dpd_category;
      AppTextView dpdCategory = ViewBindings.findChildViewById(rootView, id);
      if (dpdCategory == null) {
        break missingId;
      }

      id = R.id.frameFragment;
      FrameLayout frameFragment = ViewBindings.findChildViewById(rootView, id);
      if (frameFragment == null) {
        break missingId;
      }

      id = R.id.img_submit;
      ImageView imgSubmit = ViewBindings.findChildViewById(rootView, id);
      if (imgSubmit == null) {
        break missingId;
      }

      id = R.id.layout_option_submit;
      LinearLayout layoutOptionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionSubmit == null) {
        break missingId;
      }

      id = R.id.lb_total_submit;
      AppTextView lbTotalSubmit = ViewBindings.findChildViewById(rootView, id);
      if (lbTotalSubmit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This is reached only after the null check above, so TemplateToolbarBinding.bind is never
      // handed null from here.
      TemplateToolbarBinding binding_toolbar = TemplateToolbarBinding.bind(toolbar);

      id = R.id.tv_total_submit;
      AppTextView tvTotalSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSubmit == null) {
        break missingId;
      }

      id = R.id.useless_view_1;
      ConstraintLayout uselessView1 = ViewBindings.findChildViewById(rootView, id);
      if (uselessView1 == null) {
        break missingId;
      }

      // Every argument has been null-checked above, and the root is passed twice, once as rootView
      // and once as coordinatorLayout.
      return new ActivityCreateInvoiceBinding((ConstraintLayout) rootView, btnSaveToDraft,
          btnSubmit, btnSubmitAndNew, btnSubmitToSubmit, coordinatorLayout, dividerSubmitFirst,
          dividerSubmitSecond, dpdCategory, frameFragment, imgSubmit, layoutOptionSubmit,
          lbTotalSubmit, binding_toolbar, tvTotalSubmit, uselessView1);
    }
    // The name is package-qualified, e.g. "com.quatador.kakutor:id/btn_submit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

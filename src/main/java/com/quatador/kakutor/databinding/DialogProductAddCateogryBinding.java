/*
 * Connects the dialog_product_add_cateogry layout to five required children. inflate builds the
 * tree and passes the root to bind. bind looks up each child in order, wraps layout_bottom_action
 * in a TemplateBottomActionBinding, and returns everything in one object, or throws an exception
 * naming the first missing id.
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

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class DialogProductAddCateogryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView btnDelete;

  /**
   * Holds the TextInputLayout container, not the text field itself; its text is read through the
   * layout's EditText.
   */
  @NonNull
  public final TextInputLayout etName;

  /**
   * A nested binding over the layout_bottom_action subtree; its buttons and other views are
   * reached through its own fields.
   */
  @NonNull
  public final TemplateBottomActionBinding layoutBottomAction;

  @NonNull
  public final View topBar;

  @NonNull
  public final AppTextView tvTitle;

  private DialogProductAddCateogryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView btnDelete, @NonNull TextInputLayout etName,
      @NonNull TemplateBottomActionBinding layoutBottomAction, @NonNull View topBar,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.etName = etName;
    this.layoutBottomAction = layoutBottomAction;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductAddCateogryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductAddCateogryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; attaching is done below by hand so that bind always gets the
    // inflated root itself.
    View root = inflater.inflate(R.layout.dialog_product_add_cateogry, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductAddCateogryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves the missing id ready for
    // getResourceName below.
    missingId: {
      id = R.id.btn_delete;
      AppTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputLayout etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.layout_bottom_action;
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above has passed.
      TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new DialogProductAddCateogryBinding((ConstraintLayout) rootView, btnDelete, etName,
          binding_layoutBottomAction, topBar, tvTitle);
    }
    // Example: if btn_delete and et_name are found but layout_bottom_action is not, id equals
    // R.id.layout_bottom_action, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

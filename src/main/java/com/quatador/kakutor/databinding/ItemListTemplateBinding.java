/*
 * Gives typed access to a template row from item_list_template. The inflate overloads build the
 * row, and bind fills the fields: the root ConstraintLayout is also exposed as coordinatorLayout,
 * and the three template text views are found by id. The first text view that is missing makes
 * bind throw, so a binding never has null fields. getRoot returns the same root object as
 * coordinatorLayout.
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
import com.quatador.kakutor.component.AppTextView;

public final class ItemListTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final AppTextView tvTemplateContact;

  @NonNull
  public final AppTextView tvTemplateName;

  @NonNull
  public final AppTextView tvTemplateNominal;

  private ItemListTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull AppTextView tvTemplateContact,
      @NonNull AppTextView tvTemplateName, @NonNull AppTextView tvTemplateNominal) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.tvTemplateContact = tvTemplateContact;
    this.tvTemplateName = tvTemplateName;
    this.tvTemplateNominal = tvTemplateNominal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row's root instead of parent; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_list_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup its id is stored, so a break leaves id set to the first view that was
    // absent. For example, if tv_template_name is missing, tv_template_nominal is never looked up,
    // and the error names tv_template_name.
    missingId: {
      // No lookup here: the root itself becomes coordinatorLayout, and a root that is not a
      // ConstraintLayout throws ClassCastException before any id is checked.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.tv_template_contact;
      AppTextView tvTemplateContact = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateContact == null) {
        break missingId;
      }

      id = R.id.tv_template_name;
      AppTextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      id = R.id.tv_template_nominal;
      AppTextView tvTemplateNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateNominal == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as coordinatorLayout.
      return new ItemListTemplateBinding((ConstraintLayout) rootView, coordinatorLayout,
          tvTemplateContact, tvTemplateName, tvTemplateNominal);
    }
    // Only a break reaches here; the saved id is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a template row from item_list_template_secondary, whose root is a
 * LinearLayout. The inflate overloads create the row and pass its root to bind. bind exposes the
 * root again as coordinatorLayout and looks up tvTemplateContact, tvTemplateName and
 * tvTemplateNominal by id, stopping with an exception at the first one missing. getRoot and
 * coordinatorLayout refer to the same view.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListTemplateSecondaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final AppTextView tvTemplateContact;

  @NonNull
  public final AppTextView tvTemplateName;

  @NonNull
  public final AppTextView tvTemplateNominal;

  private ItemListTemplateSecondaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coordinatorLayout, @NonNull AppTextView tvTemplateContact,
      @NonNull AppTextView tvTemplateName, @NonNull AppTextView tvTemplateNominal) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.tvTemplateContact = tvTemplateContact;
    this.tvTemplateName = tvTemplateName;
    this.tvTemplateNominal = tvTemplateNominal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTemplateSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflation, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTemplateSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the row's own root; attachToParent true then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_template_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTemplateSecondaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run contact, name, nominal, and id is set before each, so the error always names
    // the first absent view. For example, a layout missing only tv_template_nominal passes the
    // first two checks and reports tv_template_nominal.
    missingId: {
      // The root is reused as coordinatorLayout; a root of another type fails this cast with
      // ClassCastException, not the missing-view error.
      LinearLayout coordinatorLayout = (LinearLayout) rootView;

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

      // rootView and coordinatorLayout get the same object.
      return new ItemListTemplateSecondaryBinding((LinearLayout) rootView, coordinatorLayout,
          tvTemplateContact, tvTemplateName, tvTemplateNominal);
    }
    // The break path resolves the saved id to a resource name so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

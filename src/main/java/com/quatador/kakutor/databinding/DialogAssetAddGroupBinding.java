/*
 * Wraps the dialog_asset_add_group layout so callers reach its views through typed final fields
 * instead of repeated lookups. Either inflate overload leads to bind, which looks up every
 * required child by id and wraps the included bottom-action view in its own binding. Only then
 * does bind build the instance through the private constructor. The instance holds the root and
 * six children and never changes after construction.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class DialogAssetAddGroupBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to ConstraintLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout etName;

  /**
   * Holds a binding for the included view rather than the view itself; that view's children are
   * reached through this binding.
   */
  @NonNull
  public final TemplateBottomActionBinding layoutBottomAction;

  @NonNull
  public final RecyclerView rcIcon;

  @NonNull
  public final View topBar;

  @NonNull
  public final AppTextView tvLabelIcon;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * against null.
   */
  private DialogAssetAddGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout etName, @NonNull TemplateBottomActionBinding layoutBottomAction,
      @NonNull RecyclerView rcIcon, @NonNull View topBar, @NonNull AppTextView tvLabelIcon,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.etName = etName;
    this.layoutBottomAction = layoutBottomAction;
    this.rcIcon = rcIcon;
    this.topBar = topBar;
    this.tvLabelIcon = tvLabelIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAssetAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAssetAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout's own root rather than parent, which is what
    // bind needs; attaching happens afterwards. If attachToParent is true, parent must not be null
    // or addView throws.
    View root = inflater.inflate(R.layout.dialog_asset_add_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAssetAddGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Each lookup first stores its id, so on a break the id names the view that failed. Checks run
    // in field order and the first missing one is reported; for example, with rc_icon and tv_title
    // both absent the message names rc_icon.
    missingId: {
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
      // The included view is converted right after it is found and before the remaining lookups;
      // any exception from TemplateBottomActionBinding.bind propagates from here.
      TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

      id = R.id.rc_icon;
      RecyclerView rcIcon = ViewBindings.findChildViewById(rootView, id);
      if (rcIcon == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_label_icon;
      AppTextView tvLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAssetAddGroupBinding((ConstraintLayout) rootView, etName,
          binding_layoutBottomAction, rcIcon, topBar, tvLabelIcon, tvTitle);
    }
    // Reached only by a break; getResourceName turns the numeric id into a package:type/entry
    // string, such as one ending in id/top_bar, which becomes the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

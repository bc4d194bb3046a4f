/*
 * Binds one cash and bank list row to seven typed fields, including a RecyclerView held inside the
 * row. Either inflate overload builds item_list_cash_bank and hands the result to bind. bind looks
 * up divider, img_icon, layout_content, rc_child, tv_desc, tv_title and tv_value in that order and
 * throws on the first one absent. A constructed instance therefore holds seven non-null child
 * views plus the root.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListCashBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class carrying the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * List inside the row; the binding only holds the reference, and setting an adapter or layout
   * manager is left to the caller.
   */
  @NonNull
  public final RecyclerView rcChild;

  @NonNull
  public final AppTextView tvDesc;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvValue;

  private ItemListCashBankBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imgIcon, @NonNull ConstraintLayout layoutContent,
      @NonNull RecyclerView rcChild, @NonNull AppTextView tvDesc, @NonNull AppTextView tvTitle,
      @NonNull AppTextView tvValue) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgIcon = imgIcon;
    this.layoutContent = layoutContent;
    this.rcChild = rcChild;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCashBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCashBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and adding to parent is done separately below, so a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_list_cash_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCashBankBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // layout_content must be a ConstraintLayout in this layout; the same id is a LinearLayout in
      // the asset row, and a type mismatch throws ClassCastException at this assignment.
      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.rc_child;
      RecyclerView rcChild = ViewBindings.findChildViewById(rootView, id);
      if (rcChild == null) {
        break missingId;
      }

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

      id = R.id.tv_value;
      AppTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated top view is not a
      // ConstraintLayout, after all seven children were already found.
      return new ItemListCashBankBinding((ConstraintLayout) rootView, divider, imgIcon,
          layoutContent, rcChild, tvDesc, tvTitle, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

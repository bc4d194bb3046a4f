/*
 * Binds one cash and bank row variant that has the same title, description, value, icon, divider
 * and RecyclerView as the outer cash and bank row. It adds an add button, a second image, a value
 * description and two wrapper layouts. Either inflate overload builds item_list_cash_bank_child
 * and passes it to bind, which checks twelve child ids in a fixed order before calling the private
 * constructor. Because rc_child appears here too, a row of this type can itself hold a list, and
 * how deep that goes is up to the caller.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListCashBankChildBinding implements ViewBinding {
  /**
   * Same object as getRoot; unlike the asset and contact rows, there is no separate containerView
   * field here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  /**
   * Declared as plain View, so the binding does not care which view class the layout uses for the
   * divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgDpd;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout layoutActionEnd;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutValue;

  @NonNull
  public final RecyclerView rcChild;

  @NonNull
  public final AppTextView tvDesc;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvValue;

  @NonNull
  public final AppTextView tvValueDesc;

  /**
   * Called only from bind once every lookup has returned a view, so each field is non-null.
   */
  private ItemListCashBankChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAdd, @NonNull View divider, @NonNull ImageView imgDpd,
      @NonNull ImageView imgIcon, @NonNull RelativeLayout layoutActionEnd,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutValue,
      @NonNull RecyclerView rcChild, @NonNull AppTextView tvDesc, @NonNull AppTextView tvTitle,
      @NonNull AppTextView tvValue, @NonNull AppTextView tvValueDesc) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.divider = divider;
    this.imgDpd = imgDpd;
    this.imgIcon = imgIcon;
    this.layoutActionEnd = layoutActionEnd;
    this.layoutContent = layoutContent;
    this.layoutValue = layoutValue;
    this.rcChild = rcChild;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.tvValueDesc = tvValueDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the row's own layout attributes from the XML are not applied until it is
   * placed in a container.
   */
  @NonNull
  public static ItemListCashBankChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCashBankChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the row is added afterwards, and
    // parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_list_cash_bank_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCashBankChildBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    // Lookups run in declaration order, btn_add first and tv_value_desc last; if img_dpd and
    // tv_title are both missing, only img_dpd is reported.
    missingId: {
      id = R.id.btn_add;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_dpd;
      ImageView imgDpd = ViewBindings.findChildViewById(rootView, id);
      if (imgDpd == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layout_action_end;
      RelativeLayout layoutActionEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionEnd == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_value;
      LinearLayout layoutValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutValue == null) {
        break missingId;
      }

      // rc_child is required here as well, so a layout without the inner list cannot be bound by
      // this class.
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

      id = R.id.tv_value_desc;
      AppTextView tvValueDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDesc == null) {
        break missingId;
      }

      // The root cast is the last check; a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view NullPointerException.
      return new ItemListCashBankChildBinding((ConstraintLayout) rootView, btnAdd, divider, imgDpd,
          imgIcon, layoutActionEnd, layoutContent, layoutValue, rcChild, tvDesc, tvTitle, tvValue,
          tvValueDesc);
    }
    // Turns the numeric id into its readable name, for example one ending in id/img_dpd; it needs
    // the root's Resources and runs only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

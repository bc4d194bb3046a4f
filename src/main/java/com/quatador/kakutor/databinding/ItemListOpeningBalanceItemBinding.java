/*
 * Binds item_list_opening_balance_item into typed references: two image buttons, three dividers
 * typed as plain View, an icon inside a RelativeLayout, two LinearLayout containers and five text
 * views. inflate creates the row and passes its root to bind. bind checks each id in declaration
 * order, aliases the root as containerView, and builds the holder only when every view is found. A
 * missing id ends in a NullPointerException that names it, and a root of the wrong type ends in a
 * ClassCastException.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListOpeningBalanceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  /**
   * Same object as rootView, made public because otherwise the root is reachable only through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout containerView;

  /**
   * The dividers need no widget type, so they are declared as View, and a view of any type with
   * the matching id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerContent1;

  @NonNull
  public final View dividerContent2;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final AppTextView personName;

  @NonNull
  public final AppTextView tvCode;

  @NonNull
  public final AppTextView tvInitial;

  @NonNull
  public final AppTextView tvStock;

  @NonNull
  public final AppTextView tvTotal;

  /**
   * Private so the only route to an instance is bind, which supplies non-null views of the
   * declared types.
   */
  private ItemListOpeningBalanceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDelete, @NonNull ImageView btnEdit,
      @NonNull ConstraintLayout containerView, @NonNull View divider,
      @NonNull View dividerContent1, @NonNull View dividerContent2, @NonNull ImageView imgIcon,
      @NonNull LinearLayout layoutAction, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutImage, @NonNull AppTextView personName,
      @NonNull AppTextView tvCode, @NonNull AppTextView tvInitial, @NonNull AppTextView tvStock,
      @NonNull AppTextView tvTotal) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.containerView = containerView;
    this.divider = divider;
    this.dividerContent1 = dividerContent1;
    this.dividerContent2 = dividerContent2;
    this.imgIcon = imgIcon;
    this.layoutAction = layoutAction;
    this.layoutContent = layoutContent;
    this.layoutImage = layoutImage;
    this.personName = personName;
    this.tvCode = tvCode;
    this.tvInitial = tvInitial;
    this.tvStock = tvStock;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOpeningBalanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOpeningBalanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can build LayoutParams for the root; attaching is left to
    // the flag, so a container that adds rows itself stays in control.
    View root = inflater.inflate(R.layout.item_list_opening_balance_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOpeningBalanceItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; only the failure path reads it, to build the message.
    int id;
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      // The root is cast after the btn_delete and btn_edit lookups, so a missing id among those
      // two is reported before a wrong root type would throw ClassCastException.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.divider;
      // findChildViewById searches below rootView, not the root itself, so the root's own id
      // cannot satisfy any of these lookups.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_content_1;
      View dividerContent1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerContent1 == null) {
        break missingId;
      }

      id = R.id.divider_content_2;
      View dividerContent2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerContent2 == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_image;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.person_name;
      AppTextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.tv_code;
      AppTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_initial;
      AppTextView tvInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvInitial == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      AppTextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; rootView and containerView both refer to
      // the same ConstraintLayout.
      return new ItemListOpeningBalanceItemBinding((ConstraintLayout) rootView, btnDelete, btnEdit,
          containerView, divider, dividerContent1, dividerContent2, imgIcon, layoutAction,
          layoutContent, layoutImage, personName, tvCode, tvInitial, tvStock, tvTotal);
    }
    // For example, a layout lacking divider_content_2 passes the four earlier lookups, breaks with
    // id equal to R.id.divider_content_2, and the message ends with package:id/divider_content_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

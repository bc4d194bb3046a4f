/*
 * Gives typed access to the views of the item_list_partner_fav layout so callers never look them
 * up by id. Either inflate overload builds the view tree and hands its root to bind. bind finds
 * six children by id, exposes the root itself a second time as containerView, and throws if any
 * child is absent. getRoot returns that same ConstraintLayout, so every field belongs to one tree.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListPartnerFavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFav;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ImageView imgDrag;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutImage;

  @NonNull
  public final AppTextView tvName;

  private ItemListPartnerFavBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnFav,
      @NonNull ConstraintLayout containerView, @NonNull ImageView imgDrag,
      @NonNull ImageView imgIcon, @NonNull LinearLayout layoutContent,
      @NonNull ConstraintLayout layoutImage, @NonNull AppTextView tvName) {
    this.rootView = rootView;
    this.btnFav = btnFav;
    this.containerView = containerView;
    this.imgDrag = imgDrag;
    this.imgIcon = imgIcon;
    this.layoutContent = layoutContent;
    this.layoutImage = layoutImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPartnerFavBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPartnerFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than parent, and bind needs that root, while parent still supplies layout params. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_list_partner_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPartnerFavBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first view that
    // was not found. For example, if img_drag is absent, the lookups stop there and tv_name is
    // never tried.
    missingId: {
      id = R.id.btn_fav;
      ImageView btnFav = ViewBindings.findChildViewById(rootView, id);
      if (btnFav == null) {
        break missingId;
      }

      // The root is reused as containerView without a lookup, and a root that is not a
      // ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.img_drag;
      ImageView imgDrag = ViewBindings.findChildViewById(rootView, id);
      if (imgDrag == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_image;
      ConstraintLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemListPartnerFavBinding((ConstraintLayout) rootView, btnFav, containerView,
          imgDrag, imgIcon, layoutContent, layoutImage, tvName);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

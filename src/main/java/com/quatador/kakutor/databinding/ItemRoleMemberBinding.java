/*
 * Binds the item_role_member layout, a RelativeLayout root holding an ImageView and two
 * AppTextView children. The inflate overloads inflate the layout and hand the root to bind. bind
 * looks up img_photo, txt_name and txt_role in that order and returns a binding holding all three
 * plus the root, or throws a NullPointerException naming the first ID not found.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemRoleMemberBinding implements ViewBinding {
  /**
   * Kept as a RelativeLayout so getRoot can return that type; unlike the LinearLayout item
   * bindings, no child field aliases the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final AppTextView txtName;

  @NonNull
  public final AppTextView txtRole;

  private ItemRoleMemberBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgPhoto,
      @NonNull AppTextView txtName, @NonNull AppTextView txtRole) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.txtName = txtName;
    this.txtRole = txtRole;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoleMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoleMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches the root, so the binding always wraps the item view. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_role_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoleMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_photo;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.txt_name;
      AppTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_role;
      AppTextView txtRole = ViewBindings.findChildViewById(rootView, id);
      if (txtRole == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, after all three lookups succeed.
      return new ItemRoleMemberBinding((RelativeLayout) rootView, imgPhoto, txtName, txtRole);
    }
    // The resource name, such as "com.quatador.kakutor:id/txt_role", goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_list_icon_asset_group layout, a LinearLayout with one icon image inside. inflate
 * builds the tree and calls bind, which finds img_icon and throws with its resource name if it is
 * absent.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;

public final class ItemListIconAssetGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * The root itself under another name; bind never searches for it.
   */
  @NonNull
  public final LinearLayout viewTransition;

  private ItemListIconAssetGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull LinearLayout viewTransition) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.viewTransition = viewTransition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListIconAssetGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListIconAssetGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the root rather than the parent. Attaching
    // with a null parent would throw.
    View root = inflater.inflate(R.layout.item_list_icon_asset_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListIconAssetGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // The root is reused because findChildViewById looks only below the root. A root that is not
      // a LinearLayout throws ClassCastException.
      LinearLayout viewTransition = (LinearLayout) rootView;

      return new ItemListIconAssetGroupBinding((LinearLayout) rootView, imgIcon, viewTransition);
    }
    // id can only be R.id.img_icon here, since that is the single lookup that breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

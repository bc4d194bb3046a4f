/*
 * Gives callers direct, typed references to the version-chooser card's icon, title, description
 * and container views, so they need no repeated lookups. Both inflate overloads build the card
 * layout and hand its root to bind, and a caller holding an already inflated card can call bind
 * directly. bind looks up each required child in a fixed order and builds an instance only when
 * all four are found. All fields are final, so a built instance keeps the same views for its
 * lifetime.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class CardVersionChooserBinding implements ViewBinding {
  /**
   * The card root that getRoot returns; bind casts the supplied view to CardView to fill it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final AppTextView txtDesc;

  @NonNull
  public final AppTextView txtTitle;

  @NonNull
  public final RelativeLayout viewContainer;

  private CardVersionChooserBinding(@NonNull CardView rootView, @NonNull ImageView imgIcon,
      @NonNull AppTextView txtDesc, @NonNull AppTextView txtTitle,
      @NonNull RelativeLayout viewContainer) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardVersionChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated card has no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardVersionChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply the root's layout params while attaching is
    // done separately below; parent must be non-null when attachToParent is true, since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.card_version_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardVersionChooserBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first ID
    // not found; if txt_desc is absent, id is R.id.txt_desc and txt_title is never searched.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      AppTextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_container;
      RelativeLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a CardView.
      return new CardVersionChooserBinding((CardView) rootView, imgIcon, txtDesc, txtTitle,
          viewContainer);
    }
    // Turns the numeric ID into its resource name so the exception message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

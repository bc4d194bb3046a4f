/*
 * Binds a LinearLayout layout with two ImageViews and two AppTextViews, exposed as final fields.
 * inflate builds the view tree and passes its root to bind. bind looks up the four children in
 * order and builds the instance only if all of them exist; otherwise it throws a
 * NullPointerException with the name of the first missing id.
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
import com.quatador.kakutor.component.AppTextView;

public final class ItemIllustrationOnBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIllustration;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final AppTextView textContent;

  @NonNull
  public final AppTextView textTitle;

  /**
   * Private, so bind is the only path in, and it passes only children it has already found.
   */
  private ItemIllustrationOnBoardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageIllustration, @NonNull ImageView imageLogo,
      @NonNull AppTextView textContent, @NonNull AppTextView textTitle) {
    this.rootView = rootView;
    this.imageIllustration = imageIllustration;
    this.imageLogo = imageLogo;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIllustrationOnBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIllustrationOnBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the call returns the inflated root, which bind
    // needs; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_illustration_on_board, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIllustrationOnBoardBinding bind(@NonNull View rootView) {
    int id;
    // The checks run as image_illustration, image_logo, text_content, text_title; if, say,
    // image_logo and text_title are both absent, only image_logo is reported because the first
    // break ends the block.
    missingId: {
      // The view found for this id is cast to ImageView on assignment, so a view of another type
      // with this id causes a ClassCastException.
      ImageView imageIllustration = ViewBindings.findChildViewById(rootView, R.id.image_illustration);
      if (imageIllustration == null) {
        id = R.id.image_illustration;
        break missingId;
      }
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, R.id.image_logo);
      if (imageLogo == null) {
        id = R.id.image_logo;
        break missingId;
      }
      AppTextView textContent = ViewBindings.findChildViewById(rootView, R.id.text_content);
      if (textContent == null) {
        id = R.id.text_content;
        break missingId;
      }
      AppTextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
      if (textTitle == null) {
        id = R.id.text_title;
        break missingId;
      }
      // Reaching this line means all four lookups succeeded; the cast still needs the root to be a
      // LinearLayout.
      return new ItemIllustrationOnBoardBinding((LinearLayout) rootView, imageIllustration,
          imageLogo, textContent, textTitle);
    }
    // getResourceName turns the stored id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_price_list layout, whose ConstraintLayout root doubles as coordinatorLayout, to
 * six required children: two images, a spacer, a WebView and two AppTextViews. Inflation creates
 * the tree and hands it to bind. bind resolves the children one after another, and each has its
 * own null check and throw instead of a shared labelled block. A binding is returned only after
 * all six are found.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemPriceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final ImageView icRadio;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final View spacer;

  /**
   * Although named like the text fields, this one holds a WebView, and bind casts the view found
   * at tv_desc to that class.
   */
  @NonNull
  public final WebView tvDesc;

  @NonNull
  public final AppTextView tvDesc2;

  @NonNull
  public final AppTextView tvTitle;

  private ItemPriceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull ImageView icRadio,
      @NonNull ImageView imgIcon, @NonNull View spacer, @NonNull WebView tvDesc,
      @NonNull AppTextView tvDesc2, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.icRadio = icRadio;
    this.imgIcon = imgIcon;
    this.spacer = spacer;
    this.tvDesc = tvDesc;
    this.tvDesc2 = tvDesc2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call never attaches the view itself, so the returned view is always the item
    // root and never the parent.
    View root = inflater.inflate(R.layout.item_price_list, parent, false);
    // Setting attachToParent to true with a null parent makes this addView call throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceListBinding bind(@NonNull View rootView) {
    // Casting the root first means a root that is not a ConstraintLayout throws ClassCastException
    // before any child lookup.
    ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

    // Checks run in this order and each throws on its own, so only the first missing view is
    // reported, e.g. "com.quatador.kakutor:id/ic_radio".
    ImageView icRadio = ViewBindings.findChildViewById(rootView, R.id.ic_radio);
    if (icRadio == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ic_radio);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView imgIcon = ViewBindings.findChildViewById(rootView, R.id.img_icon);
    if (imgIcon == null) {
      String missingId = rootView.getResources().getResourceName(R.id.img_icon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    View spacer = ViewBindings.findChildViewById(rootView, R.id.spacer);
    if (spacer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.spacer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    WebView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
    if (tvDesc == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_desc);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The field is tvDesc2, but the id looked up is tv_desc_2.
    AppTextView tvDesc2 = ViewBindings.findChildViewById(rootView, R.id.tv_desc_2);
    if (tvDesc2 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_desc_2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    AppTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast a second time for the rootView argument, so this constructor call receives
    // that one object twice.
    return new ItemPriceListBinding((ConstraintLayout) rootView, coordinatorLayout, icRadio,
        imgIcon, spacer, tvDesc, tvDesc2, tvTitle);
  }
}

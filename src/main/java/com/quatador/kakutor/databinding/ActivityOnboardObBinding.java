/*
 * Holds typed references to the views of the activity_onboard_ob layout, so callers reach them
 * through fields instead of repeated lookups. A caller either inflates the layout through one of
 * the inflate methods, which both end in bind, or passes an already inflated root to bind
 * directly. bind looks up each required child by id in a fixed order. It stops at the first one it
 * cannot find and throws with that id's resource name. Only when every lookup succeeds is the
 * private constructor called, and getRoot then hands back the root to be set as content or added
 * to a parent.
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
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityOnboardObBinding implements ViewBinding {
  /**
   * The inflated root. The same object is also exposed as coordinatorLayout, because bind uses the
   * cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppButton btnSkip;

  @NonNull
  public final AppButton btnStart;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final AppTextView tvDesc1;

  @NonNull
  public final AppTextView tvDesc2;

  @NonNull
  public final AppTextView tvDesc3;

  @NonNull
  public final AppTextView tvDesc4;

  @NonNull
  public final AppTextView tvTitle1;

  @NonNull
  public final AppTextView tvTitle2;

  @NonNull
  public final AppTextView tvTitle3;

  @NonNull
  public final AppTextView tvTitle4;

  @NonNull
  public final AppTextView tvWelcomeUser;

  /**
   * Private, so instances come only from bind after every required view has been found; it only
   * stores the references.
   */
  private ActivityOnboardObBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull AppButton btnSkip, @NonNull AppButton btnStart,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull ImageView img4, @NonNull LinearLayout layoutAction,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutMessage,
      @NonNull LinearLayout layoutToolbar, @NonNull AppTextView tvDesc1, @NonNull AppTextView tvDesc2,
      @NonNull AppTextView tvDesc3, @NonNull AppTextView tvDesc4, @NonNull AppTextView tvTitle1,
      @NonNull AppTextView tvTitle2, @NonNull AppTextView tvTitle3, @NonNull AppTextView tvTitle4,
      @NonNull AppTextView tvWelcomeUser) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSkip = btnSkip;
    this.btnStart = btnStart;
    this.coordinatorLayout = coordinatorLayout;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.layoutAction = layoutAction;
    this.layoutContent = layoutContent;
    this.layoutMessage = layoutMessage;
    this.layoutToolbar = layoutToolbar;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvWelcomeUser = tvWelcomeUser;
  }

  /**
   * Returns the root narrowed to ConstraintLayout, a covariant override of the View-typed
   * ViewBinding method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root stays detached and the caller must attach it, for
   * example as activity content.
   */
  @NonNull
  public static ActivityOnboardObBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardObBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself rather than the parent, and
    // bind needs that root. The parent only supplies layout parameters here; adding it is done
    // below, and only on request.
    View root = inflater.inflate(R.layout.activity_onboard_ob, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root already inflated from this layout. The root must be a ConstraintLayout, since it
   * is cast twice below and a different type throws ClassCastException.
   */
  @NonNull
  public static ActivityOnboardObBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // The labelled block acts as an early exit: each failed lookup leaves id set to that view's id
    // and breaks out to the throw, skipping the constructor. Lookups run in field order, so when
    // several views are missing only the first is named. For example, with img_2 and tv_title_1
    // both absent, the message names img_2.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      AppButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_start;
      AppButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it cannot be missing and needs no
      // null check.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img_4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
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

      id = R.id.layout_message;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      AppTextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_2;
      AppTextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc_3;
      AppTextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_desc_4;
      AppTextView tvDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc4 == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      AppTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      AppTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      AppTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title_4;
      AppTextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_welcome_user;
      AppTextView tvWelcomeUser = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeUser == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so all constructor arguments are
      // non-null.
      return new ActivityOnboardObBinding((ConstraintLayout) rootView, btnBack, btnSkip, btnStart,
          coordinatorLayout, img1, img2, img3, img4, layoutAction, layoutContent, layoutMessage,
          layoutToolbar, tvDesc1, tvDesc2, tvDesc3, tvDesc4, tvTitle1, tvTitle2, tvTitle3, tvTitle4,
          tvWelcomeUser);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, such as
    // package:id/img_2, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets the name of exactly one missing view, the first in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_opening_balance layout: buttons, a frame layout,
 * a bottom action bar, a toolbar and two text views. Both inflate variants inflate the layout
 * detached and pass its root to bind. bind resolves each child by id in field order and throws
 * with the name of the first one missing. The private constructor runs only when all lookups
 * succeed, so every field is non-null, and getRoot returns the ConstraintLayout root for display.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityOpeningBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppButton btnNext;

  @NonNull
  public final ImageButton btnPrev;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout layoutBottomAction;

  /**
   * Here the toolbar is a plain RelativeLayout looked up directly, not a nested template binding
   * as in ActivityOpenAmountBinding.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppTextView tvMessage;

  @NonNull
  public final AppTextView tvStep;

  private ActivityOpeningBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull AppButton btnNext, @NonNull ImageButton btnPrev,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout layoutBottomAction,
      @NonNull RelativeLayout toolbar, @NonNull AppTextView tvMessage,
      @NonNull AppTextView tvStep) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.frameLayout = frameLayout;
    this.layoutBottomAction = layoutBottomAction;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpeningBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and its layout parameters
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpeningBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself. The code adds it afterwards
    // only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_opening_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout, because it is cast when the
   * binding is built.
   */
  @NonNull
  public static ActivityOpeningBalanceBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // id always holds the last id tried, so after a break it names the view that was missing. For
    // example, if btn_prev and tv_step are both absent, btn_prev is reported because it is checked
    // first.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageButton btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.layout_bottom_action;
      LinearLayout layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_step;
      AppTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root cast here throws ClassCastException
      // if the root is another type.
      return new ActivityOpeningBalanceBinding((ConstraintLayout) rootView, btnClose, btnNext,
          btnPrev, frameLayout, layoutBottomAction, toolbar, tvMessage, tvStep);
    }
    // Resolves the failing id to its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

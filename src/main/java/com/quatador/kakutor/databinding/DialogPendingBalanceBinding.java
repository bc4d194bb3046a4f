/*
 * Connects the dialog_pending_balance layout to typed view references. inflate builds the view
 * tree and hands its root to bind. bind fetches thirteen required children in a fixed order and
 * packs them into one object whose fields are all final, or throws an exception naming the first
 * id that is absent. The constructor is private, so bind is the only way to build an instance, and
 * a binding never changes which views it refers to.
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

public final class DialogPendingBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppTextView dialogTitle;

  @NonNull
  public final AppTextView dot;

  @NonNull
  public final AppTextView dot1;

  @NonNull
  public final AppTextView dot2;

  @NonNull
  public final AppTextView dot3;

  @NonNull
  public final AppTextView dot4;

  @NonNull
  public final ImageView drwStart;

  @NonNull
  public final ImageView imgPendingBalance;

  /**
   * A second ConstraintLayout, separate from rootView, found by its own id inside the tree.
   */
  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final LinearLayout lytDetail;

  @NonNull
  public final AppTextView tvDesc1;

  @NonNull
  public final AppTextView tvDesc2;

  /**
   * Reached only from bind, after every lookup has passed its null check, so no view field is set
   * to null.
   */
  private DialogPendingBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull AppTextView dialogTitle, @NonNull AppTextView dot,
      @NonNull AppTextView dot1, @NonNull AppTextView dot2, @NonNull AppTextView dot3,
      @NonNull AppTextView dot4, @NonNull ImageView drwStart, @NonNull ImageView imgPendingBalance,
      @NonNull ConstraintLayout layoutToolbar, @NonNull LinearLayout lytDetail,
      @NonNull AppTextView tvDesc1, @NonNull AppTextView tvDesc2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.dialogTitle = dialogTitle;
    this.dot = dot;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.drwStart = drwStart;
    this.imgPendingBalance = imgPendingBalance;
    this.layoutToolbar = layoutToolbar;
    this.lytDetail = lytDetail;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPendingBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPendingBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater never adds the root itself; the check below does
    // that, and bind then receives the same root in both cases.
    View root = inflater.inflate(R.layout.dialog_pending_balance, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPendingBalanceBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id that failed, and that
    // value is then turned into the error message.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // dot through dot4 are five separate ids, each checked on its own. A layout missing only
      // dot3 therefore fails at that lookup, after dot, dot1 and dot2 have been found.
      id = R.id.dot;
      AppTextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.dot1;
      AppTextView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      AppTextView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      AppTextView dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.dot4;
      AppTextView dot4 = ViewBindings.findChildViewById(rootView, id);
      if (dot4 == null) {
        break missingId;
      }

      id = R.id.drw_start;
      ImageView drwStart = ViewBindings.findChildViewById(rootView, id);
      if (drwStart == null) {
        break missingId;
      }

      id = R.id.img_pending_balance;
      ImageView imgPendingBalance = ViewBindings.findChildViewById(rootView, id);
      if (imgPendingBalance == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // findChildViewById is generic, so the cast to ConstraintLayout happens at this assignment;
      // a view of another type under this id throws a ClassCastException instead of returning
      // null.
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.lyt_detail;
      LinearLayout lytDetail = ViewBindings.findChildViewById(rootView, id);
      if (lytDetail == null) {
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

      // The cast fails with a ClassCastException if the inflated root is not a ConstraintLayout.
      return new DialogPendingBalanceBinding((ConstraintLayout) rootView, btnBack, dialogTitle, dot,
          dot1, dot2, dot3, dot4, drwStart, imgPendingBalance, layoutToolbar, lytDetail, tvDesc1,
          tvDesc2);
    }
    // Example: if the first twelve lookups succeed and tv_desc_2 is absent, id equals
    // R.id.tv_desc_2, and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

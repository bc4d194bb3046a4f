/*
 * Binds the item_list_notification layout, whose root is a ConstraintLayout, to typed references
 * for its accept and reject buttons, an icon, two containers and six text views. inflate creates
 * the layout and hands the root to bind. bind looks up each id in turn and either builds the
 * immutable holder or throws, naming the first absent view. Callers read the public fields
 * directly after construction, and getRoot returns the view to place in a list or parent.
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

/**
 * Fields are final and set only through bind, so once an instance exists none of them is null.
 */
public final class ItemListNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnAccept;

  @NonNull
  public final AppButton btnReject;

  @NonNull
  public final ImageView imgNotif;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppTextView tvDesc;

  @NonNull
  public final AppTextView tvMessage;

  @NonNull
  public final AppTextView tvShow;

  @NonNull
  public final AppTextView tvStatus;

  @NonNull
  public final AppTextView tvSubdesc;

  @NonNull
  public final AppTextView tvTime;

  /**
   * Private; instances come only from bind, after all eleven lookups succeed.
   */
  private ItemListNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnAccept, @NonNull AppButton btnReject, @NonNull ImageView imgNotif,
      @NonNull LinearLayout layoutAction, @NonNull LinearLayout layoutContent,
      @NonNull AppTextView tvDesc, @NonNull AppTextView tvMessage, @NonNull AppTextView tvShow,
      @NonNull AppTextView tvStatus, @NonNull AppTextView tvSubdesc, @NonNull AppTextView tvTime) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.imgNotif = imgNotif;
    this.layoutAction = layoutAction;
    this.layoutContent = layoutContent;
    this.tvDesc = tvDesc;
    this.tvMessage = tvMessage;
    this.tvShow = tvShow;
    this.tvStatus = tvStatus;
    this.tvSubdesc = tvSubdesc;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no container resolves the root's layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when requested, is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNotificationBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was absent.
    int id;
    // Any null lookup leaves this block early. The lookups run in field order and stop at the
    // first failure, so only one missing id is reported even when several are absent.
    missingId: {
      id = R.id.btn_accept;
      AppButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      AppButton btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.img_notif;
      ImageView imgNotif = ViewBindings.findChildViewById(rootView, id);
      if (imgNotif == null) {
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

      id = R.id.tv_desc;
      AppTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_show;
      AppTextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_subdesc;
      AppTextView tvSubdesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubdesc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A layout whose top view is not a
      // ConstraintLayout therefore fails with ClassCastException only when all ids are present.
      return new ItemListNotificationBinding((ConstraintLayout) rootView, btnAccept, btnReject,
          imgNotif, layoutAction, layoutContent, tvDesc, tvMessage, tvShow, tvStatus, tvSubdesc,
          tvTime);
    }
    // For example, if tv_subdesc were absent, id would still hold R.id.tv_subdesc and the
    // exception text would end with package:id/tv_subdesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

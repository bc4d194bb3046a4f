/*
 * Wraps the activity_change_pass_otp_send_method layout and exposes its back button, three
 * RelativeLayout views, three ImageView views and three text views, one of which is an
 * AppTextView. inflate builds the tree and passes it to bind. bind resolves these ten children by
 * id in a fixed order and throws, naming the first missing id, if any lookup fails. Callers reach
 * the views through the public final fields once binding succeeds.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityChangePassOtpSendMethodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RelativeLayout btnViaEmail;

  @NonNull
  public final RelativeLayout btnViaSms;

  @NonNull
  public final RelativeLayout btnViaWhatsapp;

  @NonNull
  public final ImageView imgEmail;

  @NonNull
  public final ImageView imgSms;

  @NonNull
  public final ImageView imgWhatsapp;

  @NonNull
  public final TextView txtEmail;

  /**
   * This field is typed as AppTextView, unlike the other two text fields. The view with id txt_sms
   * must be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppTextView txtSms;

  @NonNull
  public final TextView txtWhatsapp;

  private ActivityChangePassOtpSendMethodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnBack, @NonNull RelativeLayout btnViaEmail,
      @NonNull RelativeLayout btnViaSms, @NonNull RelativeLayout btnViaWhatsapp,
      @NonNull ImageView imgEmail, @NonNull ImageView imgSms, @NonNull ImageView imgWhatsapp,
      @NonNull TextView txtEmail, @NonNull AppTextView txtSms, @NonNull TextView txtWhatsapp) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnViaEmail = btnViaEmail;
    this.btnViaSms = btnViaSms;
    this.btnViaWhatsapp = btnViaWhatsapp;
    this.imgEmail = imgEmail;
    this.imgSms = imgSms;
    this.imgWhatsapp = imgWhatsapp;
    this.txtEmail = txtEmail;
    this.txtSms = txtSms;
    this.txtWhatsapp = txtWhatsapp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePassOtpSendMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePassOtpSendMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind gets the layout's own root. The optional attach
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_pass_otp_send_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePassOtpSendMethodBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception can name the missing view.
    int id;
    // Any null lookup breaks out of this block to the exception below. The constructor is reached
    // only when all ten children are found.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById returns null when nothing below rootView has this id. A match of the
      // wrong class fails with ClassCastException at the assignment instead.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_via_email;
      RelativeLayout btnViaEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnViaEmail == null) {
        break missingId;
      }

      id = R.id.btn_via_sms;
      RelativeLayout btnViaSms = ViewBindings.findChildViewById(rootView, id);
      if (btnViaSms == null) {
        break missingId;
      }

      id = R.id.btn_via_whatsapp;
      RelativeLayout btnViaWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnViaWhatsapp == null) {
        break missingId;
      }

      id = R.id.img_email;
      ImageView imgEmail = ViewBindings.findChildViewById(rootView, id);
      if (imgEmail == null) {
        break missingId;
      }

      id = R.id.img_sms;
      ImageView imgSms = ViewBindings.findChildViewById(rootView, id);
      if (imgSms == null) {
        break missingId;
      }

      id = R.id.img_whatsapp;
      ImageView imgWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsapp == null) {
        break missingId;
      }

      id = R.id.txt_email;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_sms;
      AppTextView txtSms = ViewBindings.findChildViewById(rootView, id);
      if (txtSms == null) {
        break missingId;
      }

      id = R.id.txt_whatsapp;
      TextView txtWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (txtWhatsapp == null) {
        break missingId;
      }

      // rootView is cast here rather than found by a lookup, so a root of another class throws
      // ClassCastException only after all ten children have been found.
      return new ActivityChangePassOtpSendMethodBinding((CoordinatorLayout) rootView, btnBack,
          btnViaEmail, btnViaSms, btnViaWhatsapp, imgEmail, imgSms, imgWhatsapp, txtEmail, txtSms,
          txtWhatsapp);
    }
    // For example, if the first six lookups succeed but img_whatsapp is absent, id holds
    // R.id.img_whatsapp, and the message ends in id/img_whatsapp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the phone-login screen and builds them from an inflated
 * layout tree. inflate turns the layout resource into views and passes the root to bind. bind
 * looks up seven children by ID and hands them, with the root, to the private constructor. bind
 * can also be called on its own for a tree inflated elsewhere, as long as it gets that layout's
 * root. Each field points at a view that lives in the tree returned by getRoot.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

/**
 * Instances come only from bind, since the constructor is private; all fields are final and set
 * once, so a binding stays tied to the tree it was built from.
 */
public final class ActivityLoginWithPhoneBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RelativeLayout btnViaSms;

  @NonNull
  public final RelativeLayout btnViaWhatsapp;

  @NonNull
  public final ImageView imgSms;

  @NonNull
  public final ImageView imgWhatsapp;

  @NonNull
  public final AppTextView txtSms;

  @NonNull
  public final AppTextView txtWhatsapp;

  private ActivityLoginWithPhoneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnBack, @NonNull RelativeLayout btnViaSms,
      @NonNull RelativeLayout btnViaWhatsapp, @NonNull ImageView imgSms,
      @NonNull ImageView imgWhatsapp, @NonNull AppTextView txtSms,
      @NonNull AppTextView txtWhatsapp) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnViaSms = btnViaSms;
    this.btnViaWhatsapp = btnViaWhatsapp;
    this.imgSms = imgSms;
    this.imgWhatsapp = imgWhatsapp;
    this.txtSms = txtSms;
    this.txtWhatsapp = txtWhatsapp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWithPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build layout parameters from, and
    // the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWithPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters for the root; attaching is done
    // separately below, so attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_login_with_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWithPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // missing in this order; for example, if btn_back is found but btn_via_sms is not, the block
    // ends with id equal to R.id.btn_via_sms and nothing after it is looked up.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.txt_sms;
      AppTextView txtSms = ViewBindings.findChildViewById(rootView, id);
      if (txtSms == null) {
        break missingId;
      }

      id = R.id.txt_whatsapp;
      AppTextView txtWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (txtWhatsapp == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type fails here
      // with ClassCastException instead of the missing-view message.
      return new ActivityLoginWithPhoneBinding((CoordinatorLayout) rootView, btnBack, btnViaSms,
          btnViaWhatsapp, imgSms, imgWhatsapp, txtSms, txtWhatsapp);
    }
    // Reports the entry name, e.g. "com.quatador.kakutor:id/btn_back", instead of the raw integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing child ends here, so a caller sees the same exception type whichever view was
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_qrisactivity layout in typed fields so callers reach its views without their
 * own ID lookups. Both inflate overloads load the layout and hand its root to bind. bind looks up
 * every required view by ID in a fixed order and builds the binding only if all are found;
 * otherwise it throws, naming the first missing ID. The share and toolbar entries are included
 * sub-layouts: their roots are found like any other view and then passed to their own binding
 * classes. getRoot returns the ConstraintLayout for attaching to the screen.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityQrisactivityBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to ConstraintLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView btnCancelQris;

  @NonNull
  public final AppTextView btnDetail;

  @NonNull
  public final LinearLayout btnPrint;

  @NonNull
  public final AppButton btnRegenerateQris;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout btnStatus;

  @NonNull
  public final ImageView imgQris;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout layoutExpired;

  @NonNull
  public final RelativeLayout layoutQris;

  @NonNull
  public final LinearLayout layoutTimer;

  @NonNull
  public final RelativeLayout layoutTotalPaid;

  @NonNull
  public final LinearLayout qrisHeader;

  /**
   * Holds a nested binding built from the included share sub-layout, not a plain view, so its
   * inner views are reached through this object.
   */
  @NonNull
  public final TemplateShareQrisBinding share;

  /**
   * Also a nested binding, built from the toolbar sub-layout's root once that root is found.
   */
  @NonNull
  public final TemplateToolbarV2Binding toolbar;

  @NonNull
  public final AppTextView tvInvoiceNumber;

  @NonNull
  public final AppTextView tvMessage;

  @NonNull
  public final AppTextView tvTimer;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvValue;

  /**
   * Private, so every instance comes from bind, which passes a value only after its lookup has
   * returned non-null.
   */
  private ActivityQrisactivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView btnCancelQris, @NonNull AppTextView btnDetail,
      @NonNull LinearLayout btnPrint, @NonNull AppButton btnRegenerateQris,
      @NonNull LinearLayout btnShare, @NonNull LinearLayout btnStatus, @NonNull ImageView imgQris,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutButton,
      @NonNull LinearLayout layoutExpired, @NonNull RelativeLayout layoutQris,
      @NonNull LinearLayout layoutTimer, @NonNull RelativeLayout layoutTotalPaid,
      @NonNull LinearLayout qrisHeader, @NonNull TemplateShareQrisBinding share,
      @NonNull TemplateToolbarV2Binding toolbar, @NonNull AppTextView tvInvoiceNumber,
      @NonNull AppTextView tvMessage, @NonNull AppTextView tvTimer, @NonNull AppTextView tvTitle,
      @NonNull AppTextView tvValue) {
    this.rootView = rootView;
    this.btnCancelQris = btnCancelQris;
    this.btnDetail = btnDetail;
    this.btnPrint = btnPrint;
    this.btnRegenerateQris = btnRegenerateQris;
    this.btnShare = btnShare;
    this.btnStatus = btnStatus;
    this.imgQris = imgQris;
    this.layoutBottom = layoutBottom;
    this.layoutButton = layoutButton;
    this.layoutExpired = layoutExpired;
    this.layoutQris = layoutQris;
    this.layoutTimer = layoutTimer;
    this.layoutTotalPaid = layoutTotalPaid;
    this.qrisHeader = qrisHeader;
    this.share = share;
    this.toolbar = toolbar;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvMessage = tvMessage;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrisactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is inflated without parent layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrisactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so bind always receives the layout's
    // own root and not the parent. A non-null parent still supplies layout params. addView then
    // attaches the root, which means attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_qrisactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrisactivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the ID that
    // failed, and only full success returns from inside it. For example, if btn_cancel_qris is
    // found but btn_detail is not, id stays R.id.btn_detail, the remaining views are never
    // searched, and the exception names btn_detail.
    missingId: {
      id = R.id.btn_cancel_qris;
      AppTextView btnCancelQris = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelQris == null) {
        break missingId;
      }

      id = R.id.btn_detail;
      AppTextView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btn_print;
      LinearLayout btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btn_regenerate_qris;
      AppButton btnRegenerateQris = ViewBindings.findChildViewById(rootView, id);
      if (btnRegenerateQris == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_status;
      LinearLayout btnStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.img_qris;
      ImageView imgQris = ViewBindings.findChildViewById(rootView, id);
      if (imgQris == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_expired;
      LinearLayout layoutExpired = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpired == null) {
        break missingId;
      }

      id = R.id.layout_qris;
      RelativeLayout layoutQris = ViewBindings.findChildViewById(rootView, id);
      if (layoutQris == null) {
        break missingId;
      }

      id = R.id.layout_timer;
      LinearLayout layoutTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimer == null) {
        break missingId;
      }

      id = R.id.layout_total_paid;
      RelativeLayout layoutTotalPaid = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalPaid == null) {
        break missingId;
      }

      id = R.id.qris_header;
      LinearLayout qrisHeader = ViewBindings.findChildViewById(rootView, id);
      if (qrisHeader == null) {
        break missingId;
      }

      id = R.id.share;
      View share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }
      // Builds the share binding as soon as its root is found, so any exception from that call
      // comes before the toolbar and text view lookups run.
      TemplateShareQrisBinding bindingShare = TemplateShareQrisBinding.bind(share);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same pattern as share: the toolbar root is located here and then handed to its own binding
      // class.
      TemplateToolbarV2Binding bindingToolbar = TemplateToolbarV2Binding.bind(toolbar);

      id = R.id.tv_invoice_number;
      AppTextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      AppTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The 19 views and 2 nested bindings are passed in constructor parameter order. The cast
      // assumes the layout's root is a ConstraintLayout.
      return new ActivityQrisactivityBinding((ConstraintLayout) rootView, btnCancelQris, btnDetail,
          btnPrint, btnRegenerateQris, btnShare, btnStatus, imgQris, layoutBottom, layoutButton,
          layoutExpired, layoutQris, layoutTimer, layoutTotalPaid, qrisHeader, bindingShare,
          bindingToolbar, tvInvoiceNumber, tvMessage, tvTimer, tvTitle, tvValue);
    }
    // Reached only through a break, so id is the ID whose lookup returned null. getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time with its resource name, rather than later as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

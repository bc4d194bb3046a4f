/*
 * Wraps the item_list_labapay_transaction layout so callers get typed references to its buttons,
 * icons and text views without calling findViewById themselves. Both inflate overloads end in
 * bind, the one place that resolves the views. bind either returns an instance with every field
 * filled or throws, so no field is left null. The instance holds nothing but these final
 * references, and getRoot returns the ConstraintLayout a parent or list displays. A root that
 * lacks a required id, or that is not a ConstraintLayout, makes construction fail before any
 * reference escapes.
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
 * Immutable holder: every field is assigned once in the private constructor, which only bind
 * calls, and only after each lookup has succeeded.
 */
public final class ItemListLabapayTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnQris;

  @NonNull
  public final LinearLayout btnRefresh;

  @NonNull
  public final LinearLayout btnReload;

  @NonNull
  public final AppButton btnSelectInvoice;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgQris;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final ImageView imgReload;

  @NonNull
  public final LinearLayout layoutActionButton;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final AppTextView status;

  @NonNull
  public final AppTextView tvNoTrx;

  @NonNull
  public final AppTextView tvNominal;

  @NonNull
  public final AppTextView tvPaymentMethod;

  @NonNull
  public final AppTextView tvTime;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Private so that instances come only from bind, which guarantees every argument is a non-null
   * view of the declared type.
   */
  private ItemListLabapayTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnQris,
      @NonNull LinearLayout btnRefresh, @NonNull LinearLayout btnReload,
      @NonNull AppButton btnSelectInvoice, @NonNull ConstraintLayout containerView,
      @NonNull ImageView imgCancel, @NonNull ImageView imgIcon, @NonNull ImageView imgQris,
      @NonNull ImageView imgRefresh, @NonNull ImageView imgReload,
      @NonNull LinearLayout layoutActionButton, @NonNull LinearLayout layoutDesc,
      @NonNull AppTextView status, @NonNull AppTextView tvNoTrx, @NonNull AppTextView tvNominal,
      @NonNull AppTextView tvPaymentMethod, @NonNull AppTextView tvTime,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnQris = btnQris;
    this.btnRefresh = btnRefresh;
    this.btnReload = btnReload;
    this.btnSelectInvoice = btnSelectInvoice;
    this.containerView = containerView;
    this.imgCancel = imgCancel;
    this.imgIcon = imgIcon;
    this.imgQris = imgQris;
    this.imgRefresh = imgRefresh;
    this.imgReload = imgReload;
    this.layoutActionButton = layoutActionButton;
    this.layoutDesc = layoutDesc;
    this.status = status;
    this.tvNoTrx = tvNoTrx;
    this.tvNominal = tvNominal;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListLabapayTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListLabapayTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent build matching
    // LayoutParams, while the flag below decides whether to attach; a container that adds rows
    // itself would pass false.
    View root = inflater.inflate(R.layout.item_list_labapay_transaction, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListLabapayTransactionBinding bind(@NonNull View rootView) {
    // Set to each resource id just before its lookup, so when a lookup fails and control breaks
    // out of the labeled block, id still holds the view that was missing.
    int id;
    // Labeled block: the first null lookup jumps to the error path and skips all later lookups and
    // the constructor, so only a full pass reaches the return.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches the views below rootView and yields null when none carries the
      // id; the result is cast to the declared type, so a view of another type with this id throws
      // ClassCastException here.
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_qris;
      LinearLayout btnQris = ViewBindings.findChildViewById(rootView, id);
      if (btnQris == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      LinearLayout btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      LinearLayout btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.btn_select_invoice;
      AppButton btnSelectInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectInvoice == null) {
        break missingId;
      }

      // containerView needs no lookup because it is the root itself. The cast runs after the five
      // button lookups, so a root that is not a ConstraintLayout throws ClassCastException here
      // rather than the missing-id error.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_qris;
      ImageView imgQris = ViewBindings.findChildViewById(rootView, id);
      if (imgQris == null) {
        break missingId;
      }

      id = R.id.img_refresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.img_reload;
      ImageView imgReload = ViewBindings.findChildViewById(rootView, id);
      if (imgReload == null) {
        break missingId;
      }

      id = R.id.layout_action_button;
      LinearLayout layoutActionButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionButton == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.status;
      AppTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_no_trx;
      AppTextView tvNoTrx = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTrx == null) {
        break missingId;
      }

      id = R.id.tv_nominal;
      AppTextView tvNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvNominal == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      AppTextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the root reaches the constructor twice,
      // as the private root and as containerView.
      return new ItemListLabapayTransactionBinding((ConstraintLayout) rootView, btnCancel, btnQris,
          btnRefresh, btnReload, btnSelectInvoice, containerView, imgCancel, imgIcon, imgQris,
          imgRefresh, imgReload, layoutActionButton, layoutDesc, status, tvNoTrx, tvNominal,
          tvPaymentMethod, tvTime, tvTitle);
    }
    // Turns the saved id into its resource name. For example, if img_qris were absent, the message
    // would end with a name of the form package:id/img_qris, pointing at the exact view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reports a layout that lacks a required view. It surfaces when the
    // row is inflated, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

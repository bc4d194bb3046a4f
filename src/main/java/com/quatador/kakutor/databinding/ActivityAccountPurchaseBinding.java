/*
 * Wraps the activity_account_purchase layout so callers get each child view as a typed, non-null
 * field instead of looking it up by ID. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds every required child in a fixed order, fails fast on the first one that
 * is absent, and passes them all to the private constructor. The object holds only references and
 * keeps no other state, and getRoot returns the same ConstraintLayout that inflate produced or
 * that bind received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityAccountPurchaseBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the same object is also exposed as coordinator.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppTextView btnCancelSubs;

  @NonNull
  public final AppButton btnPay;

  @NonNull
  public final AppTextView btnRedeemCode;

  @NonNull
  public final AppButton btnSkip;

  /**
   * Not a separate child: bind fills it with the root itself, so this field and getRoot give one
   * and the same view.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final RecyclerView rcPriceLicence;

  @NonNull
  public final AppTextView tvDesc1;

  @NonNull
  public final AppTextView tvDesc2;

  @NonNull
  public final AppTextView tvDesc3;

  @NonNull
  public final AppTextView tvTitle1;

  @NonNull
  public final AppTextView tvTitle2;

  @NonNull
  public final AppTextView tvTitle3;

  private ActivityAccountPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull AppTextView btnCancelSubs, @NonNull AppButton btnPay,
      @NonNull AppTextView btnRedeemCode, @NonNull AppButton btnSkip,
      @NonNull ConstraintLayout coordinator, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull LinearLayout layoutButton,
      @NonNull LinearLayout layoutToolbar, @NonNull RecyclerView rcPriceLicence,
      @NonNull AppTextView tvDesc1, @NonNull AppTextView tvDesc2, @NonNull AppTextView tvDesc3,
      @NonNull AppTextView tvTitle1, @NonNull AppTextView tvTitle2, @NonNull AppTextView tvTitle3) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancelSubs = btnCancelSubs;
    this.btnPay = btnPay;
    this.btnRedeemCode = btnRedeemCode;
    this.btnSkip = btnSkip;
    this.coordinator = coordinator;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.layoutButton = layoutButton;
    this.layoutToolbar = layoutToolbar;
    this.rcPriceLicence = rcPriceLicence;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape layout params, and attachToRoot is always false here.
    // Attaching is done by hand below so that bind always receives this layout's own root, rather
    // than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_account_purchase, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException after the tree has already been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountPurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was missing. Lookups run in the listed order, so only the first absent view is ever
    // reported.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when nothing matches.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel_subs;
      AppTextView btnCancelSubs = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSubs == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      AppButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_redeem_code;
      AppTextView btnRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeemCode == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      AppButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, since the child search never matches the
      // root. A root that is not a ConstraintLayout throws ClassCastException here, before any
      // later lookup runs.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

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

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.rc_price_licence;
      RecyclerView rcPriceLicence = ViewBindings.findChildViewById(rootView, id);
      if (rcPriceLicence == null) {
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

      // All seventeen lookups have succeeded by here. If only btn_pay were absent, the block would
      // have broken at btn_pay after btn_back and btn_cancel_subs matched, and this constructor
      // would never run.
      return new ActivityAccountPurchaseBinding((ConstraintLayout) rootView, btnBack,
          btnCancelSubs, btnPay, btnRedeemCode, btnSkip, coordinator, img1, img2, img3,
          layoutButton, layoutToolbar, rcPriceLicence, tvDesc1, tvDesc2, tvDesc3, tvTitle1,
          tvTitle2, tvTitle3);
    }
    // Reached only through a break, with a message such as one ending in
    // com.quatador.kakutor:id/btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers that catch by type must catch
    // that class. The message is the fixed prefix joined to the resource name, for example Missing
    // required view with ID: com.quatador.kakutor:id/btn_pay.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the fragment_contact_detail_tab layout, whose root is a ScrollView, onto 23 typed public
 * view fields. inflate creates the view tree and hands its root to bind, which also accepts a view
 * inflated elsewhere. bind looks up every required id in a fixed order and constructs the binding
 * only when all are found. The first absent id stops the lookups and is reported in a
 * NullPointerException, so a returned instance never holds a null field.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;
import com.quatador.kakutor.component.AppTextView;

public final class FragmentContactDetailTabBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * btnDelete and btnEditContact are typed as LinearLayout rather than a button class. Through
   * these fields, only View and LinearLayout methods are available without a cast.
   */
  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnEditContact;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final AppTextView labelIncome;

  @NonNull
  public final AppTextView labelOutcome;

  @NonNull
  public final AppTextView labelQueue;

  @NonNull
  public final LinearLayout layoutAccumulation;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutPayable;

  @NonNull
  public final LinearLayout layoutPriceNow;

  @NonNull
  public final LinearLayout layoutReceivable;

  @NonNull
  public final LinearLayout rootContactType;

  /**
   * tvAddress, tvEmail and tvPhone are AppAdvanceButton while the other tv fields are AppTextView.
   * Moving a view between these groups means changing the field, the constructor parameter and the
   * local type in bind together.
   */
  @NonNull
  public final AppAdvanceButton tvAddress;

  @NonNull
  public final AppTextView tvContactName;

  @NonNull
  public final AppAdvanceButton tvEmail;

  @NonNull
  public final AppTextView tvPayable;

  @NonNull
  public final AppAdvanceButton tvPhone;

  @NonNull
  public final AppTextView tvReceivable;

  @NonNull
  public final AppTextView tvTotalPayable;

  @NonNull
  public final AppTextView tvTotalReceivable;

  @NonNull
  public final AppTextView tvValuePurchase;

  @NonNull
  public final AppTextView tvValueSell;

  /**
   * Nine parameters are LinearLayout and ten are AppTextView. Swapping two of the same type, here
   * or in the call from bind, still compiles but wires a field to the wrong view, so the order
   * must match in both places.
   */
  private FragmentContactDetailTabBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout btnDelete, @NonNull LinearLayout btnEditContact,
      @NonNull LinearLayout containerView, @NonNull ImageView imageProfile,
      @NonNull AppTextView labelIncome, @NonNull AppTextView labelOutcome,
      @NonNull AppTextView labelQueue, @NonNull LinearLayout layoutAccumulation,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutPayable,
      @NonNull LinearLayout layoutPriceNow, @NonNull LinearLayout layoutReceivable,
      @NonNull LinearLayout rootContactType, @NonNull AppAdvanceButton tvAddress,
      @NonNull AppTextView tvContactName, @NonNull AppAdvanceButton tvEmail,
      @NonNull AppTextView tvPayable, @NonNull AppAdvanceButton tvPhone,
      @NonNull AppTextView tvReceivable, @NonNull AppTextView tvTotalPayable,
      @NonNull AppTextView tvTotalReceivable, @NonNull AppTextView tvValuePurchase,
      @NonNull AppTextView tvValueSell) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEditContact = btnEditContact;
    this.containerView = containerView;
    this.imageProfile = imageProfile;
    this.labelIncome = labelIncome;
    this.labelOutcome = labelOutcome;
    this.labelQueue = labelQueue;
    this.layoutAccumulation = layoutAccumulation;
    this.layoutContent = layoutContent;
    this.layoutPayable = layoutPayable;
    this.layoutPriceNow = layoutPriceNow;
    this.layoutReceivable = layoutReceivable;
    this.rootContactType = rootContactType;
    this.tvAddress = tvAddress;
    this.tvContactName = tvContactName;
    this.tvEmail = tvEmail;
    this.tvPayable = tvPayable;
    this.tvPhone = tvPhone;
    this.tvReceivable = tvReceivable;
    this.tvTotalPayable = tvTotalPayable;
    this.tvTotalReceivable = tvTotalReceivable;
    this.tvValuePurchase = tvValuePurchase;
    this.tvValueSell = tvValueSell;
  }

  /**
   * Returns the ScrollView that bind received as rootView; no public field refers to it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root ScrollView gets no layout params from a container. The
    // three-argument form with a parent gives it params suited to that container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the layout root rather than the parent, which is
    // what bind casts to ScrollView. When attachToParent is true, parent must be non-null since
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_contact_detail_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactDetailTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order shown and the block is left at the first null, so later ids are
      // not checked. A layout missing both btn_delete and tv_phone reports only btn_delete.
      id = R.id.btn_delete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit_contact;
      LinearLayout btnEditContact = ViewBindings.findChildViewById(rootView, id);
      if (btnEditContact == null) {
        break missingId;
      }

      id = R.id.container_view;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.image_profile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.label_income;
      AppTextView labelIncome = ViewBindings.findChildViewById(rootView, id);
      if (labelIncome == null) {
        break missingId;
      }

      id = R.id.label_outcome;
      AppTextView labelOutcome = ViewBindings.findChildViewById(rootView, id);
      if (labelOutcome == null) {
        break missingId;
      }

      id = R.id.label_queue;
      AppTextView labelQueue = ViewBindings.findChildViewById(rootView, id);
      if (labelQueue == null) {
        break missingId;
      }

      id = R.id.layout_accumulation;
      LinearLayout layoutAccumulation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccumulation == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_payable;
      LinearLayout layoutPayable = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayable == null) {
        break missingId;
      }

      id = R.id.layout_price_now;
      LinearLayout layoutPriceNow = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceNow == null) {
        break missingId;
      }

      id = R.id.layout_receivable;
      LinearLayout layoutReceivable = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceivable == null) {
        break missingId;
      }

      id = R.id.root_contact_type;
      LinearLayout rootContactType = ViewBindings.findChildViewById(rootView, id);
      if (rootContactType == null) {
        break missingId;
      }

      // The generic lookup result is assigned to AppAdvanceButton. If a view of another class sits
      // under tv_address, the result is ClassCastException here, not the missing-view message.
      id = R.id.tv_address;
      AppAdvanceButton tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      AppTextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppAdvanceButton tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_payable;
      AppTextView tvPayable = ViewBindings.findChildViewById(rootView, id);
      if (tvPayable == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppAdvanceButton tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_receivable;
      AppTextView tvReceivable = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivable == null) {
        break missingId;
      }

      id = R.id.tv_total_payable;
      AppTextView tvTotalPayable = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPayable == null) {
        break missingId;
      }

      id = R.id.tv_total_receivable;
      AppTextView tvTotalReceivable = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReceivable == null) {
        break missingId;
      }

      id = R.id.tv_value_purchase;
      AppTextView tvValuePurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvValuePurchase == null) {
        break missingId;
      }

      id = R.id.tv_value_sell;
      AppTextView tvValueSell = ViewBindings.findChildViewById(rootView, id);
      if (tvValueSell == null) {
        break missingId;
      }

      // The ScrollView cast is checked only here, after all 23 lookups pass, and a root of another
      // type throws ClassCastException. The arguments follow the constructor's parameter order
      // exactly.
      return new FragmentContactDetailTabBinding((ScrollView) rootView, btnDelete, btnEditContact,
          containerView, imageProfile, labelIncome, labelOutcome, labelQueue, layoutAccumulation,
          layoutContent, layoutPayable, layoutPriceNow, layoutReceivable, rootContactType,
          tvAddress, tvContactName, tvEmail, tvPayable, tvPhone, tvReceivable, tvTotalPayable,
          tvTotalReceivable, tvValuePurchase, tvValueSell);
    }
    // id holds the last assigned lookup, which is the one that returned null. For example, an
    // absent tv_value_sell gives "com.quatador.kakutor:id/tv_value_sell" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // After this throw no binding exists, so callers never see an instance with some views bound
    // and others not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

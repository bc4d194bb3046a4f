/*
 * Holds typed references to the views of one row layout with an icon, a description section and
 * four text views. inflate builds the layout with attachToRoot false, optionally adds it to the
 * parent, then runs bind. bind treats the root itself as containerView and finds the other
 * children by id. It builds the instance only when all of them exist, and otherwise throws with
 * the name of the first missing id.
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

public final class ItemListLabapaySettlementTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final AppTextView tvNominal;

  @NonNull
  public final AppTextView tvPaymentMethod;

  @NonNull
  public final AppTextView tvTime;

  @NonNull
  public final AppTextView tvTitle;

  private ItemListLabapaySettlementTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull ImageView imgIcon,
      @NonNull LinearLayout layoutDesc, @NonNull AppTextView tvNominal,
      @NonNull AppTextView tvPaymentMethod, @NonNull AppTextView tvTime,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.imgIcon = imgIcon;
    this.layoutDesc = layoutDesc;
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
  public static ItemListLabapaySettlementTransactionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the row's root layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListLabapaySettlementTransactionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself; with attachToParent true the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_list_labapay_settlement_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListLabapaySettlementTransactionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block with id left at the view not found. Success
    // returns from inside, so the code after the block handles only a miss.
    missingId: {
      // The cast runs before id is first assigned, so a root that is not a ConstraintLayout throws
      // ClassCastException before any lookup, and no missing-id message is built.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // The generic lookup takes its type from the assignment, so an id on a view that is not a
      // LinearLayout throws ClassCastException here instead of returning null.
      id = R.id.layout_desc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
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

      // Reached only after all five lookups succeed; containerView and the root are the same
      // object.
      return new ItemListLabapaySettlementTransactionBinding((ConstraintLayout) rootView,
          containerView, imgIcon, layoutDesc, tvNominal, tvPaymentMethod, tvTime, tvTitle);
    }
    // getResourceName gives package:type/entry, so a miss on R.id.tv_time reports a name ending in
    // id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

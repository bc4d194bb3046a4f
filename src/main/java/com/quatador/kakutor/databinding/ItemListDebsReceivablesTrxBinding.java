/*
 * Exposes the views of the item_list_debs_receivables_trx layout: a LinearLayout row with a detail
 * button, an icon, and label and value text views for transaction number, dates, debt and
 * remaining amount. Both inflate overloads build the view tree and pass it to bind, which may also
 * be called on a root inflated elsewhere. bind runs twelve child lookups in a fixed order and
 * leaves the labelled block at the first missing view, throwing with that view's name. So every
 * public field of a returned binding refers to a found view.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListDebsReceivablesTrxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView btnDetailTrx;

  /**
   * Same object as rootView, exposed under a second name; it is never searched for.
   */
  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final AppTextView tvDate;

  @NonNull
  public final AppTextView tvLabel;

  @NonNull
  public final AppTextView tvLabelDate;

  @NonNull
  public final AppTextView tvLabelDueDate;

  @NonNull
  public final AppTextView tvLabelTrx;

  @NonNull
  public final AppTextView tvNoTrx;

  @NonNull
  public final AppTextView tvRestAmount;

  @NonNull
  public final AppTextView tvValueDate;

  @NonNull
  public final AppTextView tvValueDebs;

  @NonNull
  public final AppTextView tvValueDueDate;

  private ItemListDebsReceivablesTrxBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView btnDetailTrx, @NonNull LinearLayout containerView,
      @NonNull ImageView imgIcon, @NonNull AppTextView tvDate, @NonNull AppTextView tvLabel,
      @NonNull AppTextView tvLabelDate, @NonNull AppTextView tvLabelDueDate,
      @NonNull AppTextView tvLabelTrx, @NonNull AppTextView tvNoTrx,
      @NonNull AppTextView tvRestAmount, @NonNull AppTextView tvValueDate,
      @NonNull AppTextView tvValueDebs, @NonNull AppTextView tvValueDueDate) {
    this.rootView = rootView;
    this.btnDetailTrx = btnDetailTrx;
    this.containerView = containerView;
    this.imgIcon = imgIcon;
    this.tvDate = tvDate;
    this.tvLabel = tvLabel;
    this.tvLabelDate = tvLabelDate;
    this.tvLabelDueDate = tvLabelDueDate;
    this.tvLabelTrx = tvLabelTrx;
    this.tvNoTrx = tvNoTrx;
    this.tvRestAmount = tvRestAmount;
    this.tvValueDate = tvValueDate;
    this.tvValueDebs = tvValueDebs;
    this.tvValueDueDate = tvValueDueDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDebsReceivablesTrxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes go unused until some container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDebsReceivablesTrxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater. When it is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_list_debs_receivables_trx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDebsReceivablesTrxBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated just before each lookup, the id read after the block always belongs to
    // the view whose search came back null.
    missingId: {
      id = R.id.btn_detail_trx;
      AppTextView btnDetailTrx = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailTrx == null) {
        break missingId;
      }

      // The cast sits after the first lookup. A root that is not a ViewGroup yields no children,
      // so it ends in the missing btn_detail_trx error rather than a ClassCastException here.
      LinearLayout containerView = (LinearLayout) rootView;

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_date;
      // A view with this id that is not an AppTextView makes the assignment throw
      // ClassCastException, which the missing-view path does not catch.
      AppTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_date;
      AppTextView tvLabelDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDate == null) {
        break missingId;
      }

      id = R.id.tv_label_due_date;
      AppTextView tvLabelDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDueDate == null) {
        break missingId;
      }

      id = R.id.tv_label_trx;
      AppTextView tvLabelTrx = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTrx == null) {
        break missingId;
      }

      id = R.id.tv_no_trx;
      AppTextView tvNoTrx = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTrx == null) {
        break missingId;
      }

      id = R.id.tv_rest_amount;
      AppTextView tvRestAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRestAmount == null) {
        break missingId;
      }

      id = R.id.tv_value_date;
      AppTextView tvValueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDate == null) {
        break missingId;
      }

      id = R.id.tv_value_debs;
      AppTextView tvValueDebs = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDebs == null) {
        break missingId;
      }

      id = R.id.tv_value_due_date;
      AppTextView tvValueDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDueDate == null) {
        break missingId;
      }

      // Arguments follow the field order; rootView and containerView receive the same root object.
      return new ItemListDebsReceivablesTrxBinding((LinearLayout) rootView, btnDetailTrx,
          containerView, imgIcon, tvDate, tvLabel, tvLabelDate, tvLabelDueDate, tvLabelTrx, tvNoTrx,
          tvRestAmount, tvValueDate, tvValueDebs, tvValueDueDate);
    }
    // The message carries the resource name, e.g. "com.quatador.kakutor:id/tv_no_trx".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

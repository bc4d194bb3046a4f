/*
 * Binds the dialog_detail_qris layout, rooted at a ConstraintLayout, and exposes ten child views:
 * an ImageView, a plain View and eight AppTextViews. inflate creates the tree, and bind resolves
 * each id in declaration order. bind returns a populated instance only if every id is found;
 * otherwise it throws with the first missing id's resource name. The binding keeps no state beyond
 * these final references, so repeated bind calls on the same root yield separate instances that
 * point at the same views.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class DialogDetailQrisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Typed as a bare View, so bind accepts any view class under this id and no cast narrows it.
   */
  @NonNull
  public final View dot;

  @NonNull
  public final AppTextView nominalPaid;

  @NonNull
  public final AppTextView nominalRest;

  @NonNull
  public final AppTextView nominalTotal;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvInvoce;

  @NonNull
  public final AppTextView tvPaid;

  @NonNull
  public final AppTextView tvRest;

  @NonNull
  public final AppTextView tvTotal;

  /**
   * Parameters follow the field order and bind passes them by position. Reordering them would
   * silently swap AppTextViews of the same type without any compile error.
   */
  private DialogDetailQrisBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull View dot, @NonNull AppTextView nominalPaid, @NonNull AppTextView nominalRest,
      @NonNull AppTextView nominalTotal, @NonNull AppTextView tvContent,
      @NonNull AppTextView tvInvoce, @NonNull AppTextView tvPaid, @NonNull AppTextView tvRest,
      @NonNull AppTextView tvTotal) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.dot = dot;
    this.nominalPaid = nominalPaid;
    this.nominalRest = nominalRest;
    this.nominalTotal = nominalTotal;
    this.tvContent = tvContent;
    this.tvInvoce = tvInvoce;
    this.tvPaid = tvPaid;
    this.tvRest = tvRest;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetailQrisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, a given parent only supplies layout params and nothing is added to
   * it.
   */
  @NonNull
  public static DialogDetailQrisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_detail_qris, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetailQrisBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dot;
      // As with the other lookups, a miss here stops the search, so a layout lacking both dot and
      // nominal_total is reported for dot alone.
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.nominal_paid;
      AppTextView nominalPaid = ViewBindings.findChildViewById(rootView, id);
      if (nominalPaid == null) {
        break missingId;
      }

      id = R.id.nominal_rest;
      AppTextView nominalRest = ViewBindings.findChildViewById(rootView, id);
      if (nominalRest == null) {
        break missingId;
      }

      id = R.id.nominal_total;
      AppTextView nominalTotal = ViewBindings.findChildViewById(rootView, id);
      if (nominalTotal == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_invoce;
      AppTextView tvInvoce = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoce == null) {
        break missingId;
      }

      id = R.id.tv_paid;
      AppTextView tvPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvPaid == null) {
        break missingId;
      }

      id = R.id.tv_rest;
      AppTextView tvRest = ViewBindings.findChildViewById(rootView, id);
      if (tvRest == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Casting to ConstraintLayout assumes the root type; a different root throws
      // ClassCastException even after every child was found.
      return new DialogDetailQrisBinding((ConstraintLayout) rootView, btnClose, dot, nominalPaid,
          nominalRest, nominalTotal, tvContent, tvInvoce, tvPaid, tvRest, tvTotal);
    }
    // For example, when tv_rest is the first id not found, the message ends with that id's full
    // package:id/tv_rest name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

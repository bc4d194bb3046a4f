/*
 * Binds a LinearLayout row with two ImageViews, three plain Views and seven AppTextViews, and
 * exposes each as a final field. inflate produces the root and passes it to bind, which resolves
 * all twelve children by id in a fixed order. Every lookup must succeed before the constructor
 * runs, so a returned instance has no null field. The first absent id stops the bind with a
 * NullPointerException that names it.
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

public final class ItemHistoryTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnOption;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineDot;

  @NonNull
  public final View lineTop;

  @NonNull
  public final AppTextView tvDate;

  @NonNull
  public final AppTextView tvInvoiceNumber;

  @NonNull
  public final AppTextView tvNote;

  @NonNull
  public final AppTextView tvStatus;

  @NonNull
  public final AppTextView tvStatusBefore;

  @NonNull
  public final AppTextView tvTime;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemHistoryTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnOption, @NonNull ImageView imgArrow, @NonNull View lineBottom,
      @NonNull View lineDot, @NonNull View lineTop, @NonNull AppTextView tvDate,
      @NonNull AppTextView tvInvoiceNumber, @NonNull AppTextView tvNote,
      @NonNull AppTextView tvStatus, @NonNull AppTextView tvStatusBefore,
      @NonNull AppTextView tvTime, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnOption = btnOption;
    this.imgArrow = imgArrow;
    this.lineBottom = lineBottom;
    this.lineDot = lineDot;
    this.lineTop = lineTop;
    this.tvDate = tvDate;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvNote = tvNote;
    this.tvStatus = tvStatus;
    this.tvStatusBefore = tvStatusBefore;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false uses the parent only for layout parameters and returns
    // the row root, not the parent.
    View root = inflater.inflate(R.layout.item_history_transaction, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks to the shared error path, so the order of checks
    // decides which id is reported; for example, if tv_note and tv_title are both missing, tv_note
    // is checked first and is the only one named.
    missingId: {
      // The lookup's result is cast to the declared type on assignment, so a view with this id
      // that is not an ImageView causes a ClassCastException instead of a missing-id error.
      ImageView btnOption = ViewBindings.findChildViewById(rootView, R.id.btn_option);
      if (btnOption == null) {
        id = R.id.btn_option;
        break missingId;
      }
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, R.id.img_arrow);
      if (imgArrow == null) {
        id = R.id.img_arrow;
        break missingId;
      }
      // The three line views are held as plain View, so a view of any type with these ids is
      // accepted.
      View lineBottom = ViewBindings.findChildViewById(rootView, R.id.line_bottom);
      if (lineBottom == null) {
        id = R.id.line_bottom;
        break missingId;
      }
      View lineDot = ViewBindings.findChildViewById(rootView, R.id.line_dot);
      if (lineDot == null) {
        id = R.id.line_dot;
        break missingId;
      }
      View lineTop = ViewBindings.findChildViewById(rootView, R.id.line_top);
      if (lineTop == null) {
        id = R.id.line_top;
        break missingId;
      }
      AppTextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
      if (tvDate == null) {
        id = R.id.tv_date;
        break missingId;
      }
      AppTextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, R.id.tv_invoice_number);
      if (tvInvoiceNumber == null) {
        id = R.id.tv_invoice_number;
        break missingId;
      }
      AppTextView tvNote = ViewBindings.findChildViewById(rootView, R.id.tv_note);
      if (tvNote == null) {
        id = R.id.tv_note;
        break missingId;
      }
      AppTextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tv_status);
      if (tvStatus == null) {
        id = R.id.tv_status;
        break missingId;
      }
      AppTextView tvStatusBefore = ViewBindings.findChildViewById(rootView, R.id.tv_status_before);
      if (tvStatusBefore == null) {
        id = R.id.tv_status_before;
        break missingId;
      }
      AppTextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemHistoryTransactionBinding((LinearLayout) rootView, btnOption, imgArrow,
          lineBottom, lineDot, lineTop, tvDate, tvInvoiceNumber, tvNote, tvStatus, tvStatusBefore,
          tvTime, tvTitle);
    }
    // The message uses the full package:type/entry resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

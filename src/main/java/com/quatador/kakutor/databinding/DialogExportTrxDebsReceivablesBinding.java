/*
 * Gives typed, final-field access to the views of the dialog_export_trx_debs_receivables layout.
 * Both inflate overloads end in bind, and a caller can also call bind directly on a view it
 * already holds. bind finds fifteen required children in a fixed sequence and builds an instance
 * only when all of them are found, so a returned binding never holds a null field. The root has to
 * be a ConstraintLayout because bind casts it to that type.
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
import com.quatador.kakutor.component.AppAdvanceButton;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

/**
 * Every field is final and is set once by the private constructor, so a binding keeps pointing at
 * the same views for its whole life.
 */
public final class DialogExportTrxDebsReceivablesBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, typed as ConstraintLayout so callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnDownload;

  @NonNull
  public final RelativeLayout rbDebs;

  @NonNull
  public final AppTextView rbDebsDesc;

  @NonNull
  public final ImageView rbDebsImg;

  @NonNull
  public final AppTextView rbDebsTitle;

  @NonNull
  public final RelativeLayout rbReceivable;

  @NonNull
  public final AppTextView rbReceivableDesc;

  @NonNull
  public final ImageView rbReceivableImg;

  @NonNull
  public final AppTextView rbReceivableTitle;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * tvEndDate and tvStartDate are typed as AppAdvanceButton, not as a text view, so callers use
   * that component's methods on them.
   */
  @NonNull
  public final AppAdvanceButton tvEndDate;

  /**
   * tvErrorEndDate, tvErrorStartDate and tvErrorType are three independent references; nothing in
   * this class sets their text or visibility.
   */
  @NonNull
  public final AppTextView tvErrorEndDate;

  @NonNull
  public final AppTextView tvErrorStartDate;

  @NonNull
  public final AppTextView tvErrorType;

  @NonNull
  public final AppAdvanceButton tvStartDate;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every
   * argument has been found non-null.
   */
  private DialogExportTrxDebsReceivablesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnDownload, @NonNull RelativeLayout rbDebs,
      @NonNull AppTextView rbDebsDesc, @NonNull ImageView rbDebsImg,
      @NonNull AppTextView rbDebsTitle, @NonNull RelativeLayout rbReceivable,
      @NonNull AppTextView rbReceivableDesc, @NonNull ImageView rbReceivableImg,
      @NonNull AppTextView rbReceivableTitle, @NonNull LinearLayout toolbar,
      @NonNull AppAdvanceButton tvEndDate, @NonNull AppTextView tvErrorEndDate,
      @NonNull AppTextView tvErrorStartDate, @NonNull AppTextView tvErrorType,
      @NonNull AppAdvanceButton tvStartDate) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.rbDebs = rbDebs;
    this.rbDebsDesc = rbDebsDesc;
    this.rbDebsImg = rbDebsImg;
    this.rbDebsTitle = rbDebsTitle;
    this.rbReceivable = rbReceivable;
    this.rbReceivableDesc = rbReceivableDesc;
    this.rbReceivableImg = rbReceivableImg;
    this.rbReceivableTitle = rbReceivableTitle;
    this.toolbar = toolbar;
    this.tvEndDate = tvEndDate;
    this.tvErrorEndDate = tvErrorEndDate;
    this.tvErrorStartDate = tvErrorStartDate;
    this.tvErrorType = tvErrorType;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, so repeated calls yield the same object.
    return rootView;
  }

  @NonNull
  public static DialogExportTrxDebsReceivablesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportTrxDebsReceivablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without attaching it; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_export_trx_debs_receivables, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it; the
    // root is added as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Each required child is looked up under rootView in a fixed order. If any is absent, this
   * throws NullPointerException naming the first missing id, e.g. "Missing required view with ID:
   * com.quatador.kakutor:id/btn_download". Reordering the checks changes which id is reported when
   * several are absent.
   */
  @NonNull
  public static DialogExportTrxDebsReceivablesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_download;
      // findChildViewById searches the views below rootView and returns null when none has the id,
      // which is what each null check catches.
      AppButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.rb_debs;
      RelativeLayout rbDebs = ViewBindings.findChildViewById(rootView, id);
      if (rbDebs == null) {
        break missingId;
      }

      id = R.id.rb_debs_desc;
      AppTextView rbDebsDesc = ViewBindings.findChildViewById(rootView, id);
      if (rbDebsDesc == null) {
        break missingId;
      }

      id = R.id.rb_debs_img;
      ImageView rbDebsImg = ViewBindings.findChildViewById(rootView, id);
      if (rbDebsImg == null) {
        break missingId;
      }

      id = R.id.rb_debs_title;
      AppTextView rbDebsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rbDebsTitle == null) {
        break missingId;
      }

      id = R.id.rb_receivable;
      RelativeLayout rbReceivable = ViewBindings.findChildViewById(rootView, id);
      if (rbReceivable == null) {
        break missingId;
      }

      id = R.id.rb_receivable_desc;
      AppTextView rbReceivableDesc = ViewBindings.findChildViewById(rootView, id);
      if (rbReceivableDesc == null) {
        break missingId;
      }

      id = R.id.rb_receivable_img;
      ImageView rbReceivableImg = ViewBindings.findChildViewById(rootView, id);
      if (rbReceivableImg == null) {
        break missingId;
      }

      id = R.id.rb_receivable_title;
      AppTextView rbReceivableTitle = ViewBindings.findChildViewById(rootView, id);
      if (rbReceivableTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      AppAdvanceButton tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_error_end_date;
      AppTextView tvErrorEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorEndDate == null) {
        break missingId;
      }

      id = R.id.tv_error_start_date;
      AppTextView tvErrorStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorStartDate == null) {
        break missingId;
      }

      id = R.id.tv_error_type;
      AppTextView tvErrorType = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorType == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      AppAdvanceButton tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast still throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogExportTrxDebsReceivablesBinding((ConstraintLayout) rootView, btnDownload,
          rbDebs, rbDebsDesc, rbDebsImg, rbDebsTitle, rbReceivable, rbReceivableDesc,
          rbReceivableImg, rbReceivableTitle, toolbar, tvEndDate, tvErrorEndDate, tvErrorStartDate,
          tvErrorType, tvStartDate);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns that
    // number into a readable full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

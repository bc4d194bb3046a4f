/*
 * Gives typed access to the views of the item_list_transaction layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree from that layout and pass its root to
 * bind. bind looks up nineteen children by id, uses the root itself as the twentieth field, and
 * hands all of them to the private constructor. A caller can also call bind directly on a tree it
 * inflated some other way. If any child is absent, bind throws instead of returning a partial
 * object, so every public field of a returned instance is non-null.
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

/**
 * Only bind creates instances, because the constructor is private. The fields are final, so the
 * references stay fixed for the life of the binding.
 */
public final class ItemListTransactionBinding implements ViewBinding {
  /**
   * The layout's top view. getRoot returns it, and viewTransition holds the very same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgConnect;

  @NonNull
  public final AppTextView labelIncome;

  @NonNull
  public final AppTextView labelOutcome;

  @NonNull
  public final LinearLayout layoutConnect;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final LinearLayout layoutIncome;

  @NonNull
  public final LinearLayout layoutOutcome;

  @NonNull
  public final AppTextView tvConnectCode;

  @NonNull
  public final AppTextView tvConnectName;

  @NonNull
  public final AppTextView tvConnectStatus;

  @NonNull
  public final AppTextView tvFromDesc;

  @NonNull
  public final AppTextView tvToDesc;

  @NonNull
  public final AppTextView txtCategoryName;

  @NonNull
  public final AppTextView txtCodeTrx;

  @NonNull
  public final AppTextView txtDate;

  @NonNull
  public final AppTextView txtIncome;

  @NonNull
  public final AppTextView txtNote;

  @NonNull
  public final AppTextView txtOutcome;

  @NonNull
  public final AppTextView txtStatus;

  /**
   * bind does not look this up by id. It is the root cast to LinearLayout, so changing it changes
   * the whole row that getRoot returns.
   */
  @NonNull
  public final LinearLayout viewTransition;

  /**
   * Only stores the references. bind has already checked every one for null before this runs.
   */
  private ItemListTransactionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgConnect,
      @NonNull AppTextView labelIncome, @NonNull AppTextView labelOutcome,
      @NonNull LinearLayout layoutConnect, @NonNull LinearLayout layoutDetail,
      @NonNull LinearLayout layoutIncome, @NonNull LinearLayout layoutOutcome,
      @NonNull AppTextView tvConnectCode, @NonNull AppTextView tvConnectName,
      @NonNull AppTextView tvConnectStatus, @NonNull AppTextView tvFromDesc,
      @NonNull AppTextView tvToDesc, @NonNull AppTextView txtCategoryName,
      @NonNull AppTextView txtCodeTrx, @NonNull AppTextView txtDate, @NonNull AppTextView txtIncome,
      @NonNull AppTextView txtNote, @NonNull AppTextView txtOutcome,
      @NonNull AppTextView txtStatus, @NonNull LinearLayout viewTransition) {
    this.rootView = rootView;
    this.imgConnect = imgConnect;
    this.labelIncome = labelIncome;
    this.labelOutcome = labelOutcome;
    this.layoutConnect = layoutConnect;
    this.layoutDetail = layoutDetail;
    this.layoutIncome = layoutIncome;
    this.layoutOutcome = layoutOutcome;
    this.tvConnectCode = tvConnectCode;
    this.tvConnectName = tvConnectName;
    this.tvConnectStatus = tvConnectStatus;
    this.tvFromDesc = tvFromDesc;
    this.tvToDesc = tvToDesc;
    this.txtCategoryName = txtCategoryName;
    this.txtCodeTrx = txtCodeTrx;
    this.txtDate = txtDate;
    this.txtIncome = txtIncome;
    this.txtNote = txtNote;
    this.txtOutcome = txtOutcome;
    this.txtStatus = txtStatus;
    this.viewTransition = viewTransition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout params suited to parent without
    // adding the view. The add happens below so that bind always receives the inflated root.
    // LayoutInflater would return the parent instead if it attached the view itself.
    View root = inflater.inflate(R.layout.item_list_transaction, parent, false);
    // parent must be non-null when attachToParent is true, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTransactionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.img_connect;
      ImageView imgConnect = ViewBindings.findChildViewById(rootView, id);
      if (imgConnect == null) {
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

      id = R.id.layout_connect;
      LinearLayout layoutConnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnect == null) {
        break missingId;
      }

      id = R.id.layout_detail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layout_income;
      LinearLayout layoutIncome = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncome == null) {
        break missingId;
      }

      id = R.id.layout_outcome;
      LinearLayout layoutOutcome = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutcome == null) {
        break missingId;
      }

      id = R.id.tv_connect_code;
      AppTextView tvConnectCode = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectCode == null) {
        break missingId;
      }

      id = R.id.tv_connect_name;
      AppTextView tvConnectName = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectName == null) {
        break missingId;
      }

      id = R.id.tv_connect_status;
      AppTextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_from_desc;
      AppTextView tvFromDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDesc == null) {
        break missingId;
      }

      id = R.id.tv_to_desc;
      AppTextView tvToDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvToDesc == null) {
        break missingId;
      }

      id = R.id.txt_category_name;
      AppTextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }

      id = R.id.txt_code_trx;
      AppTextView txtCodeTrx = ViewBindings.findChildViewById(rootView, id);
      if (txtCodeTrx == null) {
        break missingId;
      }

      id = R.id.txt_date;
      AppTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_income;
      AppTextView txtIncome = ViewBindings.findChildViewById(rootView, id);
      if (txtIncome == null) {
        break missingId;
      }

      id = R.id.txt_note;
      AppTextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txt_outcome;
      AppTextView txtOutcome = ViewBindings.findChildViewById(rootView, id);
      if (txtOutcome == null) {
        break missingId;
      }

      id = R.id.txt_status;
      AppTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, but only after all
      // nineteen lookups have succeeded.
      LinearLayout viewTransition = (LinearLayout) rootView;

      // Reached only when every lookup returned a view. The root is passed twice, once for getRoot
      // and once as viewTransition.
      return new ItemListTransactionBinding((LinearLayout) rootView, imgConnect, labelIncome,
          labelOutcome, layoutConnect, layoutDetail, layoutIncome, layoutOutcome, tvConnectCode,
          tvConnectName, tvConnectStatus, tvFromDesc, tvToDesc, txtCategoryName, txtCodeTrx, txtDate,
          txtIncome, txtNote, txtOutcome, txtStatus, viewTransition);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into a
    // name such as "com.quatador.kakutor:id/txt_note" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

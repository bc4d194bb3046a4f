/*
 * Binds a transaction-history row whose LinearLayout root is also exposed as viewTransition, plus
 * four AppTextViews, one of them held as btnDetail. inflate builds the row and passes the root to
 * bind. bind finds the four text views by id in order, casts the root and builds the instance; the
 * first missing id aborts it with a NullPointerException naming that id.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListAssetHistoryTrxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView btnDetail;

  @NonNull
  public final AppTextView txtDate;

  @NonNull
  public final AppTextView txtNameTrx;

  @NonNull
  public final AppTextView txtNominal;

  @NonNull
  public final LinearLayout viewTransition;

  private ItemListAssetHistoryTrxBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView btnDetail, @NonNull AppTextView txtDate, @NonNull AppTextView txtNameTrx,
      @NonNull AppTextView txtNominal, @NonNull LinearLayout viewTransition) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.txtDate = txtDate;
    this.txtNameTrx = txtNameTrx;
    this.txtNominal = txtNominal;
    this.viewTransition = viewTransition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAssetHistoryTrxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAssetHistoryTrxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the call returns the row root rather than the parent; the parent only provides
    // layout parameters.
    View root = inflater.inflate(R.layout.item_list_asset_history_trx, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAssetHistoryTrxBinding bind(@NonNull View rootView) {
    int id;
    // Each absent view records its id and breaks to the error path; with txt_date and txt_nominal
    // both missing, txt_date comes first in the order and is the only one reported.
    missingId: {
      // btnDetail is declared as an AppTextView, so the view with this id must be one; a view of
      // another type causes a ClassCastException on assignment.
      AppTextView btnDetail = ViewBindings.findChildViewById(rootView, R.id.btn_detail);
      if (btnDetail == null) {
        id = R.id.btn_detail;
        break missingId;
      }
      AppTextView txtDate = ViewBindings.findChildViewById(rootView, R.id.txt_date);
      if (txtDate == null) {
        id = R.id.txt_date;
        break missingId;
      }
      AppTextView txtNameTrx = ViewBindings.findChildViewById(rootView, R.id.txt_name_trx);
      if (txtNameTrx == null) {
        id = R.id.txt_name_trx;
        break missingId;
      }
      AppTextView txtNominal = ViewBindings.findChildViewById(rootView, R.id.txt_nominal);
      if (txtNominal == null) {
        id = R.id.txt_nominal;
        break missingId;
      }
      // The root is reused as viewTransition; the cast fails with ClassCastException if the root
      // is not a LinearLayout, but only after all four lookups have passed.
      LinearLayout viewTransition = (LinearLayout) rootView;

      return new ItemListAssetHistoryTrxBinding((LinearLayout) rootView, btnDetail, txtDate,
          txtNameTrx, txtNominal, viewTransition);
    }
    // getResourceName turns the stored id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the add-new-transaction dialog, a LinearLayout holding two RelativeLayout blocks whose IDs
 * come in Pemasukan and Pengeluaran pairs, each with a block, an icon, an add icon and a title.
 * The inflate overloads create the dialog layout and forward the root to bind. bind looks up all
 * eight children in a fixed order and constructs the binding only when every one exists; otherwise
 * it throws a NullPointerException with the first missing view's resource name. The fields are
 * final and public, so callers attach listeners and set text on them directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class DialogAddNewTransactionBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts to LinearLayout, so a different root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as RelativeLayout, so a caller sets click handling through View methods on this
   * layout.
   */
  @NonNull
  public final RelativeLayout btnPemasukan;

  @NonNull
  public final RelativeLayout btnPengeluaran;

  /**
   * The add icons are separate views from icPemasukan and icPengeluaran and are looked up under
   * their own IDs.
   */
  @NonNull
  public final ImageView icAddPemasukan;

  @NonNull
  public final ImageView icAddPengeluaran;

  @NonNull
  public final ImageView icPemasukan;

  @NonNull
  public final ImageView icPengeluaran;

  @NonNull
  public final AppTextView tvTitlePemasukan;

  @NonNull
  public final AppTextView tvTitlePengeluaran;

  private DialogAddNewTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnPemasukan, @NonNull RelativeLayout btnPengeluaran,
      @NonNull ImageView icAddPemasukan, @NonNull ImageView icAddPengeluaran,
      @NonNull ImageView icPemasukan, @NonNull ImageView icPengeluaran,
      @NonNull AppTextView tvTitlePemasukan, @NonNull AppTextView tvTitlePengeluaran) {
    this.rootView = rootView;
    this.btnPemasukan = btnPemasukan;
    this.btnPengeluaran = btnPengeluaran;
    this.icAddPemasukan = icAddPemasukan;
    this.icAddPengeluaran = icAddPengeluaran;
    this.icPemasukan = icPemasukan;
    this.icPengeluaran = icPengeluaran;
    this.tvTitlePemasukan = tvTitlePemasukan;
    this.tvTitlePengeluaran = tvTitlePengeluaran;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNewTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached dialog root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNewTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately below, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_new_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNewTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order with id updated first, so a break leaves id on the first missing
    // ID; if ic_pemasukan is absent, ic_pengeluaran and both titles are not searched.
    missingId: {
      id = R.id.btn_pemasukan;
      RelativeLayout btnPemasukan = ViewBindings.findChildViewById(rootView, id);
      if (btnPemasukan == null) {
        break missingId;
      }

      id = R.id.btn_pengeluaran;
      RelativeLayout btnPengeluaran = ViewBindings.findChildViewById(rootView, id);
      if (btnPengeluaran == null) {
        break missingId;
      }

      id = R.id.ic_add_pemasukan;
      ImageView icAddPemasukan = ViewBindings.findChildViewById(rootView, id);
      if (icAddPemasukan == null) {
        break missingId;
      }

      id = R.id.ic_add_pengeluaran;
      ImageView icAddPengeluaran = ViewBindings.findChildViewById(rootView, id);
      if (icAddPengeluaran == null) {
        break missingId;
      }

      id = R.id.ic_pemasukan;
      ImageView icPemasukan = ViewBindings.findChildViewById(rootView, id);
      if (icPemasukan == null) {
        break missingId;
      }

      id = R.id.ic_pengeluaran;
      ImageView icPengeluaran = ViewBindings.findChildViewById(rootView, id);
      if (icPengeluaran == null) {
        break missingId;
      }

      id = R.id.tv_title_pemasukan;
      AppTextView tvTitlePemasukan = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePemasukan == null) {
        break missingId;
      }

      id = R.id.tv_title_pengeluaran;
      AppTextView tvTitlePengeluaran = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePengeluaran == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views.
      return new DialogAddNewTransactionBinding((LinearLayout) rootView, btnPemasukan,
          btnPengeluaran, icAddPemasukan, icAddPengeluaran, icPemasukan, icPengeluaran,
          tvTitlePemasukan, tvTitlePengeluaran);
    }
    // The resource name of the failing ID becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

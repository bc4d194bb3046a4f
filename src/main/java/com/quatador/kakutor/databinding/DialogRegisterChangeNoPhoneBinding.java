/*
 * Binds the dialog_register_change_no_phone layout to typed fields. These are two ImageButtons, an
 * ExtendedFloatingActionButton from the Material library, an ImageView and an AppEditText, all
 * under a LinearLayout root. The inflate overloads create the view tree and pass it to bind. bind
 * resolves the five children in a fixed order and fails on the first one that is missing. Callers
 * keep the returned object and work with these views directly through its public final fields.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppEditText;

public final class DialogRegisterChangeNoPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnClearHandphone;

  @NonNull
  public final ExtendedFloatingActionButton fabContinue;

  @NonNull
  public final ImageView imgCellCode;

  @NonNull
  public final AppEditText txtHandphone;

  private DialogRegisterChangeNoPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnClearHandphone,
      @NonNull ExtendedFloatingActionButton fabContinue, @NonNull ImageView imgCellCode,
      @NonNull AppEditText txtHandphone) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearHandphone = btnClearHandphone;
    this.fabContinue = fabContinue;
    this.imgCellCode = imgCellCode;
    this.txtHandphone = txtHandphone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterChangeNoPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent to size against and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterChangeNoPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below rather than to the inflater, so bind always receives the
    // inflated root itself and never the parent. Setting attachToParent to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_register_change_no_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterChangeNoPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for every failed lookup: any break skips the constructor
    // and falls through to the exception. The last ID written into id is the one reported.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_handphone;
      ImageButton btnClearHandphone = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHandphone == null) {
        break missingId;
      }

      id = R.id.fab_continue;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. If
      // fab_continue exists but is not an ExtendedFloatingActionButton, this throws
      // ClassCastException instead of the missing-view exception.
      ExtendedFloatingActionButton fabContinue = ViewBindings.findChildViewById(rootView, id);
      if (fabContinue == null) {
        break missingId;
      }

      id = R.id.img_cell_code;
      ImageView imgCellCode = ViewBindings.findChildViewById(rootView, id);
      if (imgCellCode == null) {
        break missingId;
      }

      id = R.id.txt_handphone;
      AppEditText txtHandphone = ViewBindings.findChildViewById(rootView, id);
      if (txtHandphone == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast fails here after all five lookups have
      // succeeded.
      return new DialogRegisterChangeNoPhoneBinding((LinearLayout) rootView, btnBack,
          btnClearHandphone, fabContinue, imgCellCode, txtHandphone);
    }
    // Reached only through a break, when id holds the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds dialog_number_picker, whose root LinearLayout holds a back ImageButton, cancel and save
 * AppButtons, a title text, a NumberPicker and a LinearLayout with id useless_view_2. inflate
 * loads the layout and hands its root to bind. bind fetches the six children in order and builds
 * the instance, or throws for the first missing id.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class DialogNumberPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnSave;

  @NonNull
  public final AppTextView dialogTitle;

  /**
   * A platform NumberPicker. Its minimum, maximum, value and listeners keep whatever the layout or
   * later caller code assigns, since nothing in this class touches them.
   */
  @NonNull
  public final NumberPicker pickNumber;

  @NonNull
  public final LinearLayout uselessView2;

  private DialogNumberPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull AppButton btnCancel, @NonNull AppButton btnSave,
      @NonNull AppTextView dialogTitle, @NonNull NumberPicker pickNumber,
      @NonNull LinearLayout uselessView2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.dialogTitle = dialogTitle;
    this.pickNumber = pickNumber;
    this.uselessView2 = uselessView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root's layout attributes get no container to produce params
    // for, and the view stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_number_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumberPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.pick_number;
      NumberPicker pickNumber = ViewBindings.findChildViewById(rootView, id);
      if (pickNumber == null) {
        break missingId;
      }

      // Like every other id here, useless_view_2 is mandatory: removing it from the layout makes
      // bind throw with its name.
      id = R.id.useless_view_2;
      LinearLayout uselessView2 = ViewBindings.findChildViewById(rootView, id);
      if (uselessView2 == null) {
        break missingId;
      }

      return new DialogNumberPickerBinding((LinearLayout) rootView, btnBack, btnCancel, btnSave,
          dialogTitle, pickNumber, uselessView2);
    }
    // If btn_back is missing, every later lookup is skipped and the message names btn_back
    // regardless of the others.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

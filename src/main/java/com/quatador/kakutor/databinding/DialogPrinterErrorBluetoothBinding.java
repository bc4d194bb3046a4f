/*
 * Connects the dialog_printer_error_bluetooth layout to four required children. inflate builds the
 * tree and passes the root to bind, which checks the children in order and returns them with the
 * root, or throws an exception naming the first missing id.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class DialogPrinterErrorBluetoothBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView btnDownload;

  /**
   * Typed AppButton here, whereas the printer Bluetooth binding declares the same id as an
   * AppTextView, so each layout's actual view type must match its own binding.
   */
  @NonNull
  public final AppButton btnSettingBluetooth;

  @NonNull
  public final View topBar;

  @NonNull
  public final AppTextView tvTitle;

  private DialogPrinterErrorBluetoothBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView btnDownload, @NonNull AppButton btnSettingBluetooth,
      @NonNull View topBar, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnSettingBluetooth = btnSettingBluetooth;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrinterErrorBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrinterErrorBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; it is added below only when requested, and bind
    // runs on the same root either way.
    View root = inflater.inflate(R.layout.dialog_printer_error_bluetooth, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrinterErrorBluetoothBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id whose lookup returned null, because each step assigns id
    // before it searches.
    missingId: {
      id = R.id.btn_download;
      AppTextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_setting_bluetooth;
      AppButton btnSettingBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingBluetooth == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new DialogPrinterErrorBluetoothBinding((ConstraintLayout) rootView, btnDownload,
          btnSettingBluetooth, topBar, tvTitle);
    }
    // Example: if btn_download is found and btn_setting_bluetooth is not, the message carries the
    // resource name for R.id.btn_setting_bluetooth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

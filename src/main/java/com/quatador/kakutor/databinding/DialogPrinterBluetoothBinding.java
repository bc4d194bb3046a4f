/*
 * Connects the dialog_printer_bluetooth layout to typed references. inflate builds the tree, and
 * bind looks up nine required children in order. bind wraps btn_default in an
 * ItemFilterCategoryBinding and returns everything in one object, or throws with the resource name
 * of the first missing id. Several ids named like buttons are bound as AppTextView, and only
 * btnPrint is an AppButton, so the view types in the layout must match these declarations.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class DialogPrinterBluetoothBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the btn_default subtree; its inner views are reached through its own
   * fields.
   */
  @NonNull
  public final ItemFilterCategoryBinding btnDefault;

  @NonNull
  public final AppTextView btnDownload;

  @NonNull
  public final AppTextView btnGuide;

  @NonNull
  public final AppButton btnPrint;

  @NonNull
  public final AppTextView btnSettingBluetooth;

  @NonNull
  public final RecyclerView rcPrinter;

  /**
   * Declared as a plain View, so any view type under top_bar satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View topBar;

  @NonNull
  public final AppTextView tvLabel;

  @NonNull
  public final AppTextView tvTitle;

  private DialogPrinterBluetoothBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemFilterCategoryBinding btnDefault, @NonNull AppTextView btnDownload,
      @NonNull AppTextView btnGuide, @NonNull AppButton btnPrint,
      @NonNull AppTextView btnSettingBluetooth, @NonNull RecyclerView rcPrinter,
      @NonNull View topBar, @NonNull AppTextView tvLabel, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnDefault = btnDefault;
    this.btnDownload = btnDownload;
    this.btnGuide = btnGuide;
    this.btnPrint = btnPrint;
    this.btnSettingBluetooth = btnSettingBluetooth;
    this.rcPrinter = rcPrinter;
    this.topBar = topBar;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrinterBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrinterBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below so that bind sees the same
    // root either way.
    View root = inflater.inflate(R.layout.dialog_printer_bluetooth, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrinterBluetoothBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing id in place for the message built
    // after this block.
    missingId: {
      id = R.id.btn_default;
      View btnDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnDefault == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is given a found view.
      ItemFilterCategoryBinding binding_btnDefault = ItemFilterCategoryBinding.bind(btnDefault);

      id = R.id.btn_download;
      AppTextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      AppTextView btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.btn_print;
      AppButton btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btn_setting_bluetooth;
      AppTextView btnSettingBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingBluetooth == null) {
        break missingId;
      }

      id = R.id.rc_printer;
      RecyclerView rcPrinter = ViewBindings.findChildViewById(rootView, id);
      if (rcPrinter == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new DialogPrinterBluetoothBinding((ConstraintLayout) rootView, binding_btnDefault,
          btnDownload, btnGuide, btnPrint, btnSettingBluetooth, rcPrinter, topBar, tvLabel,
          tvTitle);
    }
    // Example: with btn_default present and btn_download missing, id equals R.id.btn_download, and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

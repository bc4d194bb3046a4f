/*
 * Binds the activity_printer_setting layout: inflate produces the root, and bind resolves two
 * AppTextViews, a RecyclerView, a label and an included toolbar by id. The toolbar gets its own
 * TemplateToolbarDialogV2Binding. An instance exists only once every lookup has succeeded;
 * otherwise bind throws with the name of the first missing id.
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
import com.quatador.kakutor.component.AppTextView;

/**
 * View binding for activity_printer_setting.xml.
 */
public final class ActivityPrinterSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView btnGuide;

  @NonNull
  public final AppTextView btnSettingBluetooth;

  @NonNull
  public final RecyclerView rcPrinter;

  /**
   * Nested binding of the included toolbar layout, so its children are accessed through this
   * object rather than as views of this layout.
   */
  @NonNull
  public final TemplateToolbarDialogV2Binding toolbar;

  @NonNull
  public final AppTextView tvLabel;

  private ActivityPrinterSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView btnGuide, @NonNull AppTextView btnSettingBluetooth,
      @NonNull RecyclerView rcPrinter, @NonNull TemplateToolbarDialogV2Binding toolbar,
      @NonNull AppTextView tvLabel) {
    this.rootView = rootView;
    this.btnGuide = btnGuide;
    this.btnSettingBluetooth = btnSettingBluetooth;
    this.rcPrinter = rcPrinter;
    this.toolbar = toolbar;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only supplies layout params during inflation; attaching happens through
   * addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityPrinterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_printer_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first null result skips to the error path with id naming
   * that view.
   */
  @NonNull
  public static ActivityPrinterSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_guide;
      AppTextView btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before tv_label is checked, so the toolbar's own bind, which can throw for its own
      // children, executes even when tv_label turns out to be missing.
      TemplateToolbarDialogV2Binding binding_toolbar = TemplateToolbarDialogV2Binding.bind(toolbar);

      id = R.id.tv_label;
      AppTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast here throws ClassCastException otherwise,
      // after all lookups have passed.
      return new ActivityPrinterSettingBinding((ConstraintLayout) rootView, btnGuide,
          btnSettingBluetooth, rcPrinter, binding_toolbar, tvLabel);
    }
    // For example, if tv_label is absent, id is still R.id.tv_label when the block is left, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

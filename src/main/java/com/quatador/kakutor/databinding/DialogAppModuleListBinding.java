/*
 * Binds the module list dialog: a LinearLayout root holding a dismiss image and a RecyclerView.
 * The inflate overloads create the layout and call bind, which finds both children in order and
 * throws a NullPointerException naming the first missing one. bind only finds the RecyclerView;
 * any adapter or layout manager must be set on recyclerModules by the caller.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;

public final class DialogAppModuleListBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDismiss;

  @NonNull
  public final RecyclerView recyclerModules;

  private DialogAppModuleListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDismiss,
      @NonNull RecyclerView recyclerModules) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.recyclerModules = recyclerModules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppModuleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches getRoot wherever the dialog needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppModuleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below requires it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_app_module_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppModuleListBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each search, a missing btn_dismiss is reported and
    // recycler_modules is never searched.
    missingId: {
      id = R.id.btn_dismiss;
      ImageView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.recycler_modules;
      RecyclerView recyclerModules = ViewBindings.findChildViewById(rootView, id);
      if (recyclerModules == null) {
        break missingId;
      }

      return new DialogAppModuleListBinding((LinearLayout) rootView, btnDismiss, recyclerModules);
    }
    // Names the missing view in the exception through its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_two_level_list_checkbox layout in a holder with typed references to its views.
 * inflate creates the tree, optionally attaches it to a parent, and delegates to bind. bind
 * resolves five children by id and keeps them with the LinearLayout root: an ImageButton, two
 * AppTextView (one named btnClear), an AppButton and a RecyclerView. Callers use the fields to
 * wire actions and to populate the list.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class DialogTwoLevelListCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Typed AppTextView despite the btn prefix; the type follows the layout's view class.
   */
  @NonNull
  public final AppTextView btnClear;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final AppTextView dialogTitle;

  @NonNull
  public final RecyclerView recyclerContent;

  /**
   * Private, so only bind constructs it, with all five views already checked.
   */
  private DialogTwoLevelListCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull AppTextView btnClear, @NonNull AppButton btnSubmit,
      @NonNull AppTextView dialogTitle, @NonNull RecyclerView recyclerContent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnSubmit = btnSubmit;
    this.dialogTitle = dialogTitle;
    this.recyclerContent = recyclerContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoLevelListCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoLevelListCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater; parent at most supplies root layout params here.
    View root = inflater.inflate(R.layout.dialog_two_level_list_checkbox, parent, false);
    // A true flag with a null parent fails with NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoLevelListCheckboxBinding bind(@NonNull View rootView) {
    // Looks up each required child view in order and reports the first one missing.
    int id;
    // The order is btn_back, btn_clear, btn_submit, dialog_title, recycler_content. The first
    // absent view ends the search with id on it. For example, if dialog_title is missing, three
    // views have been found and recycler_content is never looked up.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      AppTextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.recycler_content;
      RecyclerView recyclerContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContent == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, or this cast throws ClassCastException.
      return new DialogTwoLevelListCheckboxBinding((LinearLayout) rootView, btnBack, btnClear,
          btnSubmit, dialogTitle, recyclerContent);
    }
    // Reached only via a break, and builds the message from that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

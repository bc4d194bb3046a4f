/*
 * Binds the category-filter dialog layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind, which finds each required child by id and builds the
 * holder only once all are found. Callers get the root LinearLayout through getRoot, and the
 * clear, dismiss and submit controls, the title and the RecyclerView through public final fields
 * that are set once in the private constructor.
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
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class DialogFilterSalesCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView btnClear;

  @NonNull
  public final ImageView btnDismiss;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final AppTextView dialogTitle;

  @NonNull
  public final RecyclerView recyclerContent;

  /**
   * Private, so bind is the only way to build an instance, and that is what keeps every field
   * non-null.
   */
  private DialogFilterSalesCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView btnClear, @NonNull ImageView btnDismiss, @NonNull AppButton btnSubmit,
      @NonNull AppTextView dialogTitle, @NonNull RecyclerView recyclerContent) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnDismiss = btnDismiss;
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
  public static DialogFilterSalesCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterSalesCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only supplies layout
    // params and inflate returns the layout's own root. Attaching here would make inflate return
    // the parent, which bind would then cast to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_filter_sales_category, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so parent must be non-null whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterSalesCategoryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup sets id before it searches, so a break leaves id on the first view not found.
    // For example, if btn_dismiss is missing, btn_clear's lookup has already passed and the error
    // names btn_dismiss.
    missingId: {
      id = R.id.btn_clear;
      AppTextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_dismiss;
      ImageView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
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

      // Reached only when all five lookups returned non-null; the cast requires the passed view
      // itself to be a LinearLayout.
      return new DialogFilterSalesCategoryBinding((LinearLayout) rootView, btnClear, btnDismiss,
          btnSubmit, dialogTitle, recyclerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

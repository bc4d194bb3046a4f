/*
 * Gives typed, non-null references to the 13 views that the fragment_summary_company layout must
 * contain, rooted at a ConstraintLayout. Either inflate overload builds the tree and passes its
 * root to bind, which looks each child up by ID in a fixed order and throws at the first one
 * absent; otherwise it fills the private constructor, whose final fields never change afterwards.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class FragmentSummaryCompanyBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three edit controls are ImageViews, not AppButtons, so callers attach click handling
   * through the plain View API.
   */
  @NonNull
  public final ImageView btnEditAddress;

  @NonNull
  public final ImageView btnEditDoc;

  @NonNull
  public final ImageView btnEditInfo;

  @NonNull
  public final AppButton btnSave;

  @NonNull
  public final AppTextView labelDocument;

  @NonNull
  public final AppTextView labelInfo;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutDocument;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final AppTextView tvDescAddress;

  @NonNull
  public final AppTextView tvDescFile;

  @NonNull
  public final AppTextView tvDescInfo;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Private, so instances come only from bind after every argument has been found; the parameter
   * order must match the call in bind, since several neighbouring parameters share a type and a
   * swap would still compile.
   */
  private FragmentSummaryCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnEditAddress, @NonNull ImageView btnEditDoc,
      @NonNull ImageView btnEditInfo, @NonNull AppButton btnSave,
      @NonNull AppTextView labelDocument, @NonNull AppTextView labelInfo,
      @NonNull LinearLayout layoutAddress, @NonNull LinearLayout layoutDocument,
      @NonNull LinearLayout layoutInfo, @NonNull AppTextView tvDescAddress,
      @NonNull AppTextView tvDescFile, @NonNull AppTextView tvDescInfo,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnEditAddress = btnEditAddress;
    this.btnEditDoc = btnEditDoc;
    this.btnEditInfo = btnEditInfo;
    this.btnSave = btnSave;
    this.labelDocument = labelDocument;
    this.labelInfo = labelInfo;
    this.layoutAddress = layoutAddress;
    this.layoutDocument = layoutDocument;
    this.layoutInfo = layoutInfo;
    this.tvDescAddress = tvDescAddress;
    this.tvDescFile = tvDescFile;
    this.tvDescInfo = tvDescInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so the inflater
    // returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_summary_company, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryCompanyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id is set before each lookup so it still names the failing ID after a break; if label_info
      // is absent, the three ImageView lookups, btn_save and label_document succeed first and
      // R.id.label_info is reported.
      id = R.id.btn_edit_address;
      ImageView btnEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAddress == null) {
        break missingId;
      }

      id = R.id.btn_edit_doc;
      ImageView btnEditDoc = ViewBindings.findChildViewById(rootView, id);
      if (btnEditDoc == null) {
        break missingId;
      }

      id = R.id.btn_edit_info;
      ImageView btnEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnEditInfo == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.label_document;
      AppTextView labelDocument = ViewBindings.findChildViewById(rootView, id);
      if (labelDocument == null) {
        break missingId;
      }

      id = R.id.label_info;
      AppTextView labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      id = R.id.layout_address;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_document;
      LinearLayout layoutDocument = ViewBindings.findChildViewById(rootView, id);
      if (layoutDocument == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tv_desc_address;
      AppTextView tvDescAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDescAddress == null) {
        break missingId;
      }

      id = R.id.tv_desc_file;
      AppTextView tvDescFile = ViewBindings.findChildViewById(rootView, id);
      if (tvDescFile == null) {
        break missingId;
      }

      id = R.id.tv_desc_info;
      AppTextView tvDescInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDescInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all 13 lookups succeed; a root that is not a ConstraintLayout fails here
      // with ClassCastException rather than a missing-view error.
      return new FragmentSummaryCompanyBinding((ConstraintLayout) rootView, btnEditAddress,
          btnEditDoc, btnEditInfo, btnSave, labelDocument, labelInfo, layoutAddress, layoutDocument,
          layoutInfo, tvDescAddress, tvDescFile, tvDescInfo, tvTitle);
    }
    // Turns the failing numeric ID into its full resource name, so the message identifies the
    // first absent view in lookup order even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds final, typed references to the views of the dialog_export_contact_debs_receivables layout.
 * These include a download button, a select-all control, a search field, two choice groups each
 * with title, description and image, a contact list, an included toolbar and three text views.
 * inflate creates the layout and passes its root to bind. bind looks up all eighteen required ids
 * in a fixed order and throws a NullPointerException naming the first one missing. The toolbar is
 * an included layout and is exposed as its own binding object; every other field is a plain view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class DialogExportContactDebsReceivablesBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot and cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnDownload;

  /**
   * Typed as LinearLayout despite its name, so only View and LinearLayout methods are available on
   * it without a cast.
   */
  @NonNull
  public final LinearLayout btnSelectAll;

  @NonNull
  public final ImageView btnSelectAllImg;

  @NonNull
  public final AppEditText edtSearch;

  @NonNull
  public final LinearLayout layoutSearch;

  /**
   * rbDebs and rbReceivable are RelativeLayouts, not radio buttons; their title, description and
   * image children are bound as separate fields.
   */
  @NonNull
  public final RelativeLayout rbDebs;

  @NonNull
  public final AppTextView rbDebsDesc;

  @NonNull
  public final ImageView rbDebsImg;

  @NonNull
  public final AppTextView rbDebsTitle;

  @NonNull
  public final RelativeLayout rbReceivable;

  @NonNull
  public final AppTextView rbReceivableDesc;

  @NonNull
  public final ImageView rbReceivableImg;

  @NonNull
  public final AppTextView rbReceivableTitle;

  @NonNull
  public final RecyclerView rcListContact;

  /**
   * Binding for the included toolbar layout; its inner views are reached through this object
   * rather than through this class.
   */
  @NonNull
  public final TemplateToolbarDialogV2Binding toolbar;

  @NonNull
  public final AppTextView tvErrorContact;

  @NonNull
  public final AppTextView tvErrorType;

  @NonNull
  public final AppTextView tvSelectedCount;

  /**
   * Private, so instances are built only by bind after all eighteen views are found.
   */
  private DialogExportContactDebsReceivablesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnDownload, @NonNull LinearLayout btnSelectAll,
      @NonNull ImageView btnSelectAllImg, @NonNull AppEditText edtSearch,
      @NonNull LinearLayout layoutSearch, @NonNull RelativeLayout rbDebs,
      @NonNull AppTextView rbDebsDesc, @NonNull ImageView rbDebsImg,
      @NonNull AppTextView rbDebsTitle, @NonNull RelativeLayout rbReceivable,
      @NonNull AppTextView rbReceivableDesc, @NonNull ImageView rbReceivableImg,
      @NonNull AppTextView rbReceivableTitle, @NonNull RecyclerView rcListContact,
      @NonNull TemplateToolbarDialogV2Binding toolbar, @NonNull AppTextView tvErrorContact,
      @NonNull AppTextView tvErrorType, @NonNull AppTextView tvSelectedCount) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnSelectAll = btnSelectAll;
    this.btnSelectAllImg = btnSelectAllImg;
    this.edtSearch = edtSearch;
    this.layoutSearch = layoutSearch;
    this.rbDebs = rbDebs;
    this.rbDebsDesc = rbDebsDesc;
    this.rbDebsImg = rbDebsImg;
    this.rbDebsTitle = rbDebsTitle;
    this.rbReceivable = rbReceivable;
    this.rbReceivableDesc = rbReceivableDesc;
    this.rbReceivableImg = rbReceivableImg;
    this.rbReceivableTitle = rbReceivableTitle;
    this.rcListContact = rcListContact;
    this.toolbar = toolbar;
    this.tvErrorContact = tvErrorContact;
    this.tvErrorType = tvErrorType;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportContactDebsReceivablesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportContactDebsReceivablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params, and addView below
    // attaches the root when requested, before bind.
    View root = inflater.inflate(R.layout.dialog_export_contact_debs_receivables, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportContactDebsReceivablesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves id on the failing view. For
      // example, with btn_download present and btn_select_all absent, the exception names
      // btn_select_all and the sixteen later ids are never searched.
      id = R.id.btn_download;
      AppButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      LinearLayout btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btn_select_all_img;
      ImageView btnSelectAllImg = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAllImg == null) {
        break missingId;
      }

      id = R.id.edt_search;
      AppEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.rb_debs;
      // Checked before its own title, description and image, so if the container itself is
      // missing, the container id is reported first.
      RelativeLayout rbDebs = ViewBindings.findChildViewById(rootView, id);
      if (rbDebs == null) {
        break missingId;
      }

      id = R.id.rb_debs_desc;
      AppTextView rbDebsDesc = ViewBindings.findChildViewById(rootView, id);
      if (rbDebsDesc == null) {
        break missingId;
      }

      id = R.id.rb_debs_img;
      ImageView rbDebsImg = ViewBindings.findChildViewById(rootView, id);
      if (rbDebsImg == null) {
        break missingId;
      }

      id = R.id.rb_debs_title;
      AppTextView rbDebsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rbDebsTitle == null) {
        break missingId;
      }

      id = R.id.rb_receivable;
      RelativeLayout rbReceivable = ViewBindings.findChildViewById(rootView, id);
      if (rbReceivable == null) {
        break missingId;
      }

      id = R.id.rb_receivable_desc;
      AppTextView rbReceivableDesc = ViewBindings.findChildViewById(rootView, id);
      if (rbReceivableDesc == null) {
        break missingId;
      }

      id = R.id.rb_receivable_img;
      ImageView rbReceivableImg = ViewBindings.findChildViewById(rootView, id);
      if (rbReceivableImg == null) {
        break missingId;
      }

      id = R.id.rb_receivable_title;
      AppTextView rbReceivableTitle = ViewBindings.findChildViewById(rootView, id);
      if (rbReceivableTitle == null) {
        break missingId;
      }

      id = R.id.rc_list_contact;
      RecyclerView rcListContact = ViewBindings.findChildViewById(rootView, id);
      if (rcListContact == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because this id marks the included toolbar layout.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs as soon as the toolbar root is found, before the three text views
      // that follow are checked.
      TemplateToolbarDialogV2Binding binding_toolbar = TemplateToolbarDialogV2Binding.bind(toolbar);

      id = R.id.tv_error_contact;
      AppTextView tvErrorContact = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContact == null) {
        break missingId;
      }

      id = R.id.tv_error_type;
      AppTextView tvErrorType = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorType == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      AppTextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogExportContactDebsReceivablesBinding((ConstraintLayout) rootView, btnDownload,
          btnSelectAll, btnSelectAllImg, edtSearch, layoutSearch, rbDebs, rbDebsDesc, rbDebsImg,
          rbDebsTitle, rbReceivable, rbReceivableDesc, rbReceivableImg, rbReceivableTitle,
          rcListContact, binding_toolbar, tvErrorContact, tvErrorType, tvSelectedCount);
    }
    // Turns the failing numeric id into its package:type/entry name, such as
    // com.quatador.kakutor:id/tv_selected_count, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required view fails here with a NullPointerException rather than
    // returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

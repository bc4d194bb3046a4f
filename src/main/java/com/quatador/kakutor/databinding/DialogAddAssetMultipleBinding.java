/*
 * Binds the dialog for adding several assets: an image button and image view, five text input
 * fields, a codes list container, a top bar, a title, and a bottom action area that has its own
 * binding. The inflate overloads build the dialog layout and then call bind, which looks up every
 * required child in declaration order. The bottom action view is wrapped by
 * TemplateBottomActionBinding.bind as soon as it is found, so callers reach its inner views
 * through layoutBottomAction rather than through a raw View. If any lookup returns null,
 * construction stops and a NullPointerException names that ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class DialogAddAssetMultipleBinding implements ViewBinding {
  /**
   * The dialog root; bind casts the supplied view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAddImage;

  /**
   * The five TextInputLayout fields are wrappers; the editable child inside each is reached
   * through that layout, not stored here.
   */
  @NonNull
  public final TextInputLayout etCodeAsset;

  @NonNull
  public final TextInputLayout etNameAsset;

  @NonNull
  public final TextInputLayout etNoTrxAsset;

  @NonNull
  public final TextInputLayout etNoteAsset;

  @NonNull
  public final TextInputLayout etTaxAsset;

  @NonNull
  public final ImageView imageAsset;

  /**
   * Holds a binding object rather than a view, built from the child found under
   * R.id.layout_bottom_action.
   */
  @NonNull
  public final TemplateBottomActionBinding layoutBottomAction;

  /**
   * Container found by ID; bind only locates it and adds no children to it.
   */
  @NonNull
  public final LinearLayout layoutCodesOfAsset;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View topBar;

  @NonNull
  public final AppTextView tvTitle;

  private DialogAddAssetMultipleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAddImage, @NonNull TextInputLayout etCodeAsset,
      @NonNull TextInputLayout etNameAsset, @NonNull TextInputLayout etNoTrxAsset,
      @NonNull TextInputLayout etNoteAsset, @NonNull TextInputLayout etTaxAsset,
      @NonNull ImageView imageAsset, @NonNull TemplateBottomActionBinding layoutBottomAction,
      @NonNull LinearLayout layoutCodesOfAsset, @NonNull View topBar,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.etCodeAsset = etCodeAsset;
    this.etNameAsset = etNameAsset;
    this.etNoTrxAsset = etNoTrxAsset;
    this.etNoteAsset = etNoteAsset;
    this.etTaxAsset = etTaxAsset;
    this.imageAsset = imageAsset;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutCodesOfAsset = layoutCodesOfAsset;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddAssetMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddAssetMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_asset_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddAssetMultipleBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before searching, so a break leaves id naming the first missing view; if
    // et_note_asset is missing, the four lookups before it have succeeded and the tax, image,
    // bottom action, codes, top bar and title lookups never run.
    missingId: {
      id = R.id.btn_add_image;
      ImageButton btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.et_code_asset;
      TextInputLayout etCodeAsset = ViewBindings.findChildViewById(rootView, id);
      if (etCodeAsset == null) {
        break missingId;
      }

      id = R.id.et_name_asset;
      TextInputLayout etNameAsset = ViewBindings.findChildViewById(rootView, id);
      if (etNameAsset == null) {
        break missingId;
      }

      id = R.id.et_no_trx_asset;
      TextInputLayout etNoTrxAsset = ViewBindings.findChildViewById(rootView, id);
      if (etNoTrxAsset == null) {
        break missingId;
      }

      id = R.id.et_note_asset;
      TextInputLayout etNoteAsset = ViewBindings.findChildViewById(rootView, id);
      if (etNoteAsset == null) {
        break missingId;
      }

      id = R.id.et_tax_asset;
      TextInputLayout etTaxAsset = ViewBindings.findChildViewById(rootView, id);
      if (etTaxAsset == null) {
        break missingId;
      }

      id = R.id.image_asset;
      ImageView imageAsset = ViewBindings.findChildViewById(rootView, id);
      if (imageAsset == null) {
        break missingId;
      }

      id = R.id.layout_bottom_action;
      // Found as a plain View first so the null check below can use the same missing-ID report as
      // the others.
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it exists even if a later
      // lookup fails and the whole bind throws.
      TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

      id = R.id.layout_codes_of_asset;
      LinearLayout layoutCodesOfAsset = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodesOfAsset == null) {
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

      // The constructor receives the nested binding, not the raw bottom action view.
      return new DialogAddAssetMultipleBinding((ConstraintLayout) rootView, btnAddImage,
          etCodeAsset, etNameAsset, etNoTrxAsset, etNoteAsset, etTaxAsset, imageAsset,
          binding_layoutBottomAction, layoutCodesOfAsset, topBar, tvTitle);
    }
    // Resolves the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

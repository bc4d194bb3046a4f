/*
 * Holds typed references to the views of the fragment_document_business layout, so callers can
 * reach them without their own findViewById calls. A caller either inflates the layout through one
 * of the inflate overloads, which end in bind, or hands an already inflated root straight to bind.
 * bind looks up sixteen child views by id and builds the holder only when every one is found.
 * Otherwise it throws, naming the first id that was missing. The root must be a LinearLayout,
 * since bind casts it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

/**
 * Every field is final and set once in the private constructor, so a binding always reflects the
 * one view tree that was passed to bind.
 */
public final class FragmentDocumentBusinessBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView btnChange;

  @NonNull
  public final AppTextView btnDelete;

  @NonNull
  public final AppButton btnSelectDocument;

  @NonNull
  public final TextInputLayout etNumber;

  @NonNull
  public final ImageView imgAttachment;

  @NonNull
  public final ImageView imgNib;

  @NonNull
  public final ImageView imgSiup;

  @NonNull
  public final AppTextView labelNib;

  @NonNull
  public final AppTextView labelSiup;

  @NonNull
  public final AppTextView labelSubNib;

  @NonNull
  public final AppTextView labelSubSiub;

  @NonNull
  public final LinearLayout layoutActionImage;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final RelativeLayout rbNib;

  @NonNull
  public final RelativeLayout rbSiup;

  @NonNull
  public final AppTextView tvFilename;

  /**
   * Private so that bind, after every lookup has succeeded, is the only way an instance is
   * created; each argument is stored exactly as given.
   */
  private FragmentDocumentBusinessBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView btnChange, @NonNull AppTextView btnDelete,
      @NonNull AppButton btnSelectDocument, @NonNull TextInputLayout etNumber,
      @NonNull ImageView imgAttachment, @NonNull ImageView imgNib, @NonNull ImageView imgSiup,
      @NonNull AppTextView labelNib, @NonNull AppTextView labelSiup,
      @NonNull AppTextView labelSubNib, @NonNull AppTextView labelSubSiub,
      @NonNull LinearLayout layoutActionImage, @NonNull LinearLayout layoutDesc,
      @NonNull RelativeLayout rbNib, @NonNull RelativeLayout rbSiup,
      @NonNull AppTextView tvFilename) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.btnDelete = btnDelete;
    this.btnSelectDocument = btnSelectDocument;
    this.etNumber = etNumber;
    this.imgAttachment = imgAttachment;
    this.imgNib = imgNib;
    this.imgSiup = imgSiup;
    this.labelNib = labelNib;
    this.labelSiup = labelSiup;
    this.labelSubNib = labelSubNib;
    this.labelSubSiub = labelSubSiub;
    this.layoutActionImage = layoutActionImage;
    this.layoutDesc = layoutDesc;
    this.rbNib = rbNib;
    this.rbSiup = rbSiup;
    this.tvFilename = tvFilename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, typed as LinearLayout; after inflate this is
    // the inflated root, not the parent.
    return rootView;
  }

  @NonNull
  public static FragmentDocumentBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached from any
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. With true, inflate would return the
    // parent instead of the new root, and bind would then search and cast the wrong view. A given
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_document_business, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentBusinessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out to the throw below, with id still holding the id that failed;
    // only when all sixteen lookups succeed does the return inside the block run. For example, if
    // both btn_delete and tv_filename are absent, the break happens at btn_delete and that name is
    // reported.
    missingId: {
      id = R.id.btn_change;
      AppTextView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_select_document;
      AppButton btnSelectDocument = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDocument == null) {
        break missingId;
      }

      id = R.id.et_number;
      TextInputLayout etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.img_attachment;
      ImageView imgAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imgAttachment == null) {
        break missingId;
      }

      id = R.id.img_nib;
      ImageView imgNib = ViewBindings.findChildViewById(rootView, id);
      if (imgNib == null) {
        break missingId;
      }

      id = R.id.img_siup;
      ImageView imgSiup = ViewBindings.findChildViewById(rootView, id);
      if (imgSiup == null) {
        break missingId;
      }

      id = R.id.label_nib;
      AppTextView labelNib = ViewBindings.findChildViewById(rootView, id);
      if (labelNib == null) {
        break missingId;
      }

      id = R.id.label_siup;
      AppTextView labelSiup = ViewBindings.findChildViewById(rootView, id);
      if (labelSiup == null) {
        break missingId;
      }

      id = R.id.label_sub_nib;
      AppTextView labelSubNib = ViewBindings.findChildViewById(rootView, id);
      if (labelSubNib == null) {
        break missingId;
      }

      id = R.id.label_sub_siub;
      AppTextView labelSubSiub = ViewBindings.findChildViewById(rootView, id);
      if (labelSubSiub == null) {
        break missingId;
      }

      id = R.id.layout_action_image;
      LinearLayout layoutActionImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionImage == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.rb_nib;
      RelativeLayout rbNib = ViewBindings.findChildViewById(rootView, id);
      if (rbNib == null) {
        break missingId;
      }

      id = R.id.rb_siup;
      RelativeLayout rbSiup = ViewBindings.findChildViewById(rootView, id);
      if (rbSiup == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      AppTextView tvFilename = ViewBindings.findChildViewById(rootView, id);
      if (tvFilename == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new FragmentDocumentBusinessBinding((LinearLayout) rootView, btnChange, btnDelete,
          btnSelectDocument, etNumber, imgAttachment, imgNib, imgSiup, labelNib, labelSiup,
          labelSubNib, labelSubSiub, layoutActionImage, layoutDesc, rbNib, rbSiup, tvFilename);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // view as it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

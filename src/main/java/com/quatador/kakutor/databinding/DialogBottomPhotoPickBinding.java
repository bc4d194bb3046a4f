/*
 * Binds the dialog_bottom_photo_pick layout, giving typed access to five AppTextView fields and
 * two LinearLayout children below a LinearLayout root. Inflation and binding are split: inflate
 * only builds the tree and optionally attaches it. bind does all id lookups and decides between
 * returning an instance and throwing. Once built, the binding is a fixed set of references that
 * nothing here changes.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class DialogBottomPhotoPickBinding implements ViewBinding {
  /**
   * Returned by getRoot; the two LinearLayout fields below are children found under it, distinct
   * from it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView btnCancel;

  @NonNull
  public final AppTextView btnChooseFromGallery;

  @NonNull
  public final AppTextView btnFile;

  @NonNull
  public final AppTextView btnRemove;

  @NonNull
  public final AppTextView btnTakePicture;

  /**
   * Looked up on its own id, separately from btnFile; both ids must resolve for bind to succeed.
   */
  @NonNull
  public final LinearLayout layoutFile;

  @NonNull
  public final LinearLayout layoutRemoveFoto;

  private DialogBottomPhotoPickBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView btnCancel, @NonNull AppTextView btnChooseFromGallery,
      @NonNull AppTextView btnFile, @NonNull AppTextView btnRemove,
      @NonNull AppTextView btnTakePicture, @NonNull LinearLayout layoutFile,
      @NonNull LinearLayout layoutRemoveFoto) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChooseFromGallery = btnChooseFromGallery;
    this.btnFile = btnFile;
    this.btnRemove = btnRemove;
    this.btnTakePicture = btnTakePicture;
    this.layoutFile = layoutFile;
    this.layoutRemoveFoto = layoutRemoveFoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomPhotoPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the result is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPhotoPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root, which bind needs; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_photo_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomPhotoPickBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookup order is the field order; id is overwritten before each lookup, so whichever view
    // fails first is the one reported. For example, with btn_remove and layout_file both missing,
    // the message names btn_remove.
    missingId: {
      id = R.id.btn_cancel;
      AppTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_choose_from_gallery;
      AppTextView btnChooseFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseFromGallery == null) {
        break missingId;
      }

      id = R.id.btn_file;
      AppTextView btnFile = ViewBindings.findChildViewById(rootView, id);
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      AppTextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btn_take_picture;
      AppTextView btnTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePicture == null) {
        break missingId;
      }

      id = R.id.layout_file;
      LinearLayout layoutFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutFile == null) {
        break missingId;
      }

      id = R.id.layout_remove_foto;
      LinearLayout layoutRemoveFoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveFoto == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; all seven children are non-null
      // here.
      return new DialogBottomPhotoPickBinding((LinearLayout) rootView, btnCancel,
          btnChooseFromGallery, btnFile, btnRemove, btnTakePicture, layoutFile, layoutRemoveFoto);
    }
    // Turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

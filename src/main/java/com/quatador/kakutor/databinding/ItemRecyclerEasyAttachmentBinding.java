/*
 * Binds the item_recycler_easy_attachment layout. Its LinearLayout root is exposed both as the
 * root and as btnDownload, alongside a required ImageView btn_delete and an AppTextView
 * text_file_name. Inflation hands the new tree to bind. bind interleaves two id lookups with the
 * root cast and throws NullPointerException naming the first missing id.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemRecyclerEasyAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  /**
   * Not a separate child: bind assigns the root itself here, so any listener set on btnDownload
   * applies to the whole item view.
   */
  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final AppTextView textFileName;

  private ItemRecyclerEasyAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDelete, @NonNull LinearLayout btnDownload,
      @NonNull AppTextView textFileName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.textFileName = textFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerEasyAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerEasyAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which keeps the item root as the view passed to bind.
    View root = inflater.inflate(R.layout.item_recycler_easy_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerEasyAttachmentBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // If btn_delete is missing, the block exits before the root is cast, so that case reports the
    // id rather than a type error.
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // This cast runs only after btn_delete is found; a root of another type then throws
      // ClassCastException before text_file_name is checked.
      LinearLayout btnDownload = (LinearLayout) rootView;

      id = R.id.text_file_name;
      AppTextView textFileName = ViewBindings.findChildViewById(rootView, id);
      if (textFileName == null) {
        break missingId;
      }

      // btnDownload and rootView are the same object, so getRoot() and btnDownload return one
      // view.
      return new ItemRecyclerEasyAttachmentBinding((LinearLayout) rootView, btnDelete, btnDownload,
          textFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

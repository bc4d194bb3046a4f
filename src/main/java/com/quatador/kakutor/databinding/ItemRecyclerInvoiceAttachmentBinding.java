/*
 * Binds the item_recycler_invoice_attachment layout: a LinearLayout root with three required
 * ImageViews and one AppTextView. Both inflate overloads delegate to bind after inflation. bind
 * resolves btn_delete, btn_download, img_attachment and text_file_name in that order, breaking out
 * at the first one that is null. The binding is built only when all four exist, and otherwise the
 * break path throws NullPointerException with the resolved id name.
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

public final class ItemRecyclerInvoiceAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the easy-attachment item, both buttons here are child ImageViews found by id, not the
   * root.
   */
  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final ImageView imgAttachment;

  @NonNull
  public final AppTextView textFileName;

  private ItemRecyclerInvoiceAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDelete, @NonNull ImageView btnDownload,
      @NonNull ImageView imgAttachment, @NonNull AppTextView textFileName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.imgAttachment = imgAttachment;
    this.textFileName = textFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerInvoiceAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerInvoiceAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root. The parent, if given, contributes only layout
    // params until the optional addView below.
    View root = inflater.inflate(R.layout.item_recycler_invoice_attachment, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerInvoiceAttachmentBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // Every lookup runs before the root cast, so missing children are reported by id even when the
    // root type is also wrong.
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_download;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.img_attachment;
      ImageView imgAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imgAttachment == null) {
        break missingId;
      }

      id = R.id.text_file_name;
      AppTextView textFileName = ViewBindings.findChildViewById(rootView, id);
      if (textFileName == null) {
        break missingId;
      }

      // Reaching this return means all four lookups were non-null, and only now is the root cast
      // to LinearLayout.
      return new ItemRecyclerInvoiceAttachmentBinding((LinearLayout) rootView, btnDelete,
          btnDownload, imgAttachment, textFileName);
    }
    // For instance "com.quatador.kakutor:id/img_attachment" when that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

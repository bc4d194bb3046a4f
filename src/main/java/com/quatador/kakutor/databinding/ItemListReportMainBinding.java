/*
 * Gives typed access to a report row from item_list_report_main. The inflate overloads build the
 * row, and bind fills the fields, finding btnDownload, btnShare and tvItem by id. The root
 * LinearLayout itself is exposed as containerItem. A missing child makes bind throw, so any
 * binding returned has all four fields set, and getRoot hands back the same root.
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

public final class ItemListReportMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final LinearLayout containerItem;

  @NonNull
  public final AppTextView tvItem;

  private ItemListReportMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDownload, @NonNull ImageView btnShare,
      @NonNull LinearLayout containerItem, @NonNull AppTextView tvItem) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnShare = btnShare;
    this.containerItem = containerItem;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListReportMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row detached, without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListReportMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the row's own root; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_list_report_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListReportMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so when a child is missing the break leaves id naming it.
    // For example, without btn_share the block exits after btn_download and reports btn_share.
    missingId: {
      id = R.id.btn_download;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // containerItem is the root itself, so no lookup or null check applies; a non-LinearLayout
      // root fails here with ClassCastException.
      LinearLayout containerItem = (LinearLayout) rootView;

      id = R.id.tv_item;
      AppTextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new ItemListReportMainBinding((LinearLayout) rootView, btnDownload, btnShare,
          containerItem, tvItem);
    }
    // Resolves the last attempted id to a resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

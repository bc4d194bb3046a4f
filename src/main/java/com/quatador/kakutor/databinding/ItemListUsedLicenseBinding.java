/*
 * Gives typed access to the four child views of the item_list_used_license layout, whose root is a
 * ConstraintLayout. Both inflate overloads build that layout and pass its root to bind. bind finds
 * btnCancel, layoutTop, tvDesc and tvPeriod by id and returns a binding only when all four exist.
 * Otherwise it throws a NullPointerException naming the first id in that order that it could not
 * find.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListUsedLicenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView btnCancel;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final AppTextView tvDesc;

  @NonNull
  public final AppTextView tvPeriod;

  /**
   * Only stores references that bind has already checked. The constructor is private, so callers
   * cannot build an instance with missing views.
   */
  private ItemListUsedLicenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView btnCancel, @NonNull LinearLayout layoutTop, @NonNull AppTextView tvDesc,
      @NonNull AppTextView tvPeriod) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.layoutTop = layoutTop;
    this.tvDesc = tvDesc;
    this.tvPeriod = tvPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListUsedLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListUsedLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. Attaching happens below, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_used_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListUsedLicenseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_period;
      AppTextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      return new ItemListUsedLicenseBinding((ConstraintLayout) rootView, btnCancel, layoutTop,
          tvDesc, tvPeriod);
    }
    // id still holds the lookup that failed. Its resource name, such as
    // "com.quatador.kakutor:id/tv_period", completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

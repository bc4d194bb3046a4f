/*
 * Gives typed access to a service-history row from item_list_service_history. The inflate
 * overloads create the row and pass its root to bind. bind reuses the root as containerView and
 * looks up the three text views by id, throwing on the first one that is absent. getRoot returns
 * the same LinearLayout as containerView.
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

public final class ItemListServiceHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final AppTextView createdDate;

  @NonNull
  public final AppTextView serviceCode;

  @NonNull
  public final AppTextView serviceName;

  private ItemListServiceHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerView, @NonNull AppTextView createdDate,
      @NonNull AppTextView serviceCode, @NonNull AppTextView serviceName) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.createdDate = createdDate;
    this.serviceCode = serviceCode;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListServiceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListServiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the row's root, which bind needs; if attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_list_service_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListServiceHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before id is first assigned, which compiles because every break comes after
      // an assignment. A root of the wrong type throws ClassCastException rather than the
      // missing-view error.
      LinearLayout containerView = (LinearLayout) rootView;

      id = R.id.created_date;
      AppTextView createdDate = ViewBindings.findChildViewById(rootView, id);
      if (createdDate == null) {
        break missingId;
      }

      id = R.id.service_code;
      AppTextView serviceCode = ViewBindings.findChildViewById(rootView, id);
      if (serviceCode == null) {
        break missingId;
      }

      id = R.id.service_name;
      AppTextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      // The root appears twice here: as the private rootView and as the public containerView.
      return new ItemListServiceHistoryBinding((LinearLayout) rootView, containerView, createdDate,
          serviceCode, serviceName);
    }
    // Only a failed lookup reaches this point, and id then holds that view's id, resolved to a
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

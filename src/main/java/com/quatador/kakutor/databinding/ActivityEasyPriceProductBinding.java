/*
 * Binds the activity_easy_price_product layout to typed fields for its back, cancel and save
 * buttons, the unit price field and the product name text. inflate builds the tree and hands its
 * root to bind. bind looks each view up by id in order and either returns a binding over them or
 * throws a NullPointerException naming the first missing id.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityEasyPriceProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnSave;

  @NonNull
  public final AppEditText edtUnitPrice;

  @NonNull
  public final AppTextView tvProductName;

  /**
   * Private, so bind is the only source of instances, and it calls this only once every lookup has
   * returned a non-null view.
   */
  private ActivityEasyPriceProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull AppButton btnCancel, @NonNull AppButton btnSave,
      @NonNull AppEditText edtUnitPrice, @NonNull AppTextView tvProductName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.edtUnitPrice = edtUnitPrice;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEasyPriceProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEasyPriceProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only supplies layout params. Attaching is done
    // below, so root stays the layout's own root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_easy_price_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEasyPriceProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup makes a break report that exact view: if btn_back and
      // btn_cancel resolve but btn_save does not, id is R.id.btn_save at the throw.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_unit_price;
      AppEditText edtUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (edtUnitPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      AppTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another class throws
      // ClassCastException after all five lookups succeed.
      return new ActivityEasyPriceProductBinding((ConstraintLayout) rootView, btnBack, btnCancel,
          btnSave, edtUnitPrice, tvProductName);
    }
    // Example: a missing edt_unit_price gives "Missing required view with ID:
    // com.quatador.kakutor:id/edt_unit_price".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding exists on this path, since the constructor is reached only after every lookup
    // succeeds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

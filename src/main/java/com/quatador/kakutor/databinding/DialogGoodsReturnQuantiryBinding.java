/*
 * Binds the goods-return quantity dialog layout, rooted at a ConstraintLayout, to typed fields,
 * including a nested binding for a toolbar. inflate builds the tree from the layout resource and
 * passes its root to bind. bind finds the submit button, warehouse view, quantity edit text, two
 * labels and toolbar view, in that order. The toolbar view goes to
 * TemplateDialogToolbarWithDeleteBinding.bind before this holder is built, and callers reach its
 * result through the toolbar field.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class DialogGoodsReturnQuantiryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final AppTextView dpdWarehouse;

  @NonNull
  public final AppEditText etQuantity;

  @NonNull
  public final AppTextView labelQuantity;

  @NonNull
  public final AppTextView labelWarehouse;

  /**
   * Holds a binding object rather than a View; it is built from the view found under the toolbar
   * id.
   */
  @NonNull
  public final TemplateDialogToolbarWithDeleteBinding toolbar;

  /**
   * Private. dpdWarehouse, labelQuantity and labelWarehouse all share the AppTextView type, so a
   * swapped argument would compile, and the order must match the assignments below.
   */
  private DialogGoodsReturnQuantiryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnSubmit, @NonNull AppTextView dpdWarehouse,
      @NonNull AppEditText etQuantity, @NonNull AppTextView labelQuantity,
      @NonNull AppTextView labelWarehouse, @NonNull TemplateDialogToolbarWithDeleteBinding toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.dpdWarehouse = dpdWarehouse;
    this.etQuantity = etQuantity;
    this.labelQuantity = labelQuantity;
    this.labelWarehouse = labelWarehouse;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodsReturnQuantiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodsReturnQuantiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always gets the layout's own root. Attaching happens separately
    // when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_goods_return_quantiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodsReturnQuantiryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in a fixed order, so the first absent id is the one reported. With et_quantity
    // and toolbar both missing, the message names et_quantity.
    missingId: {
      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.dpd_warehouse;
      AppTextView dpdWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (dpdWarehouse == null) {
        break missingId;
      }

      id = R.id.et_quantity;
      AppEditText etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.label_quantity;
      AppTextView labelQuantity = ViewBindings.findChildViewById(rootView, id);
      if (labelQuantity == null) {
        break missingId;
      }

      id = R.id.label_warehouse;
      AppTextView labelWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (labelWarehouse == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View here; the nested binding's bind resolves what lies inside it in the
      // next step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found, so the nested bind never receives null.
      TemplateDialogToolbarWithDeleteBinding binding_toolbar = TemplateDialogToolbarWithDeleteBinding.bind(toolbar);

      // The cast requires rootView to be a ConstraintLayout; it runs only after every child lookup
      // has passed.
      return new DialogGoodsReturnQuantiryBinding((ConstraintLayout) rootView, btnSubmit,
          dpdWarehouse, etQuantity, labelQuantity, labelWarehouse, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

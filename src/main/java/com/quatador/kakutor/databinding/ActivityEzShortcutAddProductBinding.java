/*
 * Gives typed access to the views of the activity_ez_shortcut_add_product layout, which inflate
 * builds or bind takes from an existing tree. bind checks the back button, frame, selected-product
 * panel and toolbar in that order. It wraps the panel in a TemplateBottomProductSelectionBinding
 * and passes everything to the private constructor. The root ConstraintLayout is both getRoot's
 * result and coordinator.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;

public final class ActivityEzShortcutAddProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final FrameLayout frameView;

  /**
   * Nested binding built from the child with id layout_selected_product, so the panel's own views
   * are reached through it.
   */
  @NonNull
  public final TemplateBottomProductSelectionBinding layoutSelectedProduct;

  /**
   * Here the toolbar is a plain LinearLayout, not a nested binding, so any views inside it need
   * their own lookups.
   */
  @NonNull
  public final LinearLayout toolbar;

  private ActivityEzShortcutAddProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ConstraintLayout coordinator,
      @NonNull FrameLayout frameView,
      @NonNull TemplateBottomProductSelectionBinding layoutSelectedProduct,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.coordinator = coordinator;
    this.frameView = frameView;
    this.layoutSelectedProduct = layoutSelectedProduct;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEzShortcutAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEzShortcutAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate hands back the layout root, not parent; addView then attaches
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ez_shortcut_add_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEzShortcutAddProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.frame_view;
      FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.layout_selected_product;
      // Fetched as a plain View; it is wrapped into its nested binding only after the null check.
      View layoutSelectedProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectedProduct == null) {
        break missingId;
      }
      TemplateBottomProductSelectionBinding binding_layoutSelectedProduct = TemplateBottomProductSelectionBinding.bind(layoutSelectedProduct);

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast matches the one used for coordinator, so both fields hold the same root.
      return new ActivityEzShortcutAddProductBinding((ConstraintLayout) rootView, btnBack,
          coordinator, frameView, binding_layoutSelectedProduct, toolbar);
    }
    // getResourceName turns the failing id into a full name, such as package:id/frame_view, which
    // the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

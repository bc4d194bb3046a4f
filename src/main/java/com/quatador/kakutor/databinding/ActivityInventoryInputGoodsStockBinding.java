/*
 * Maps the input-goods-stock layout onto three typed views plus the root: a submit button, a
 * RecyclerView and a toolbar binding. inflate creates the layout and passes its root to bind,
 * which finds each child in a fixed order and throws a NullPointerException naming the first one
 * missing.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;

public final class ActivityInventoryInputGoodsStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  /**
   * Same object as the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  /**
   * Bound as a bare RecyclerView; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final TemplateToolbarBinding toolbar;

  private ActivityInventoryInputGoodsStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnSubmit, @NonNull ConstraintLayout coordinator,
      @NonNull RecyclerView recyclerContent, @NonNull TemplateToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.coordinator = coordinator;
    this.recyclerContent = recyclerContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryInputGoodsStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryInputGoodsStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; a true attachToParent needs it non-null for
    // addView below.
    View root = inflater.inflate(R.layout.activity_inventory_input_goods_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryInputGoodsStockBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Casts rather than searches, so the root must be a ConstraintLayout or this throws
      // ClassCastException.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.recycler_content;
      RecyclerView recyclerContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view becomes a TemplateToolbarBinding whose bind resolves the toolbar's inner
      // views.
      TemplateToolbarBinding binding_toolbar = TemplateToolbarBinding.bind(toolbar);

      return new ActivityInventoryInputGoodsStockBinding((ConstraintLayout) rootView, btnSubmit,
          coordinator, recyclerContent, binding_toolbar);
    }
    // If recycler_content is absent, id still holds R.id.recycler_content and its full resource
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

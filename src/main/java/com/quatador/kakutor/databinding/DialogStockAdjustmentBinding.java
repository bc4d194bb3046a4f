/*
 * Wraps the dialog_stock_adjustment layout in a holder with typed references to its views. inflate
 * creates the view tree, may attach it to a parent, and calls bind. bind resolves two ImageView
 * children, an EditText, a LinearLayout header and a title AppTextView by id. It also finds the
 * included layout_bottom_action view and binds it through TemplateBottomActionBinding. The result
 * nests that child binding inside this one, so its views are reached through layoutBottomAction.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class DialogStockAdjustmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnQtyMinus;

  @NonNull
  public final ImageView btnQtyPlus;

  @NonNull
  public final EditText etQty;

  /**
   * Typed as the included layout's binding, not as a View, so its inner views are available
   * without another lookup.
   */
  @NonNull
  public final TemplateBottomActionBinding layoutBottomAction;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Only bind creates instances, after every lookup and the nested bind have succeeded.
   */
  private DialogStockAdjustmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnQtyMinus, @NonNull ImageView btnQtyPlus, @NonNull EditText etQty,
      @NonNull TemplateBottomActionBinding layoutBottomAction,
      @NonNull LinearLayout layoutHeader, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnQtyMinus = btnQtyMinus;
    this.btnQtyPlus = btnQtyPlus;
    this.etQty = etQty;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutHeader = layoutHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStockAdjustmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; no parent is involved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStockAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The branch below adds it to parent when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_stock_adjustment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStockAdjustmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view in order and reports the first one missing.
    int id;
    // Each missing view breaks here with id set to it. For example, if et_qty is absent, both
    // quantity buttons have been found, and the exception names et_qty.
    missingId: {
      id = R.id.btn_qty_minus;
      ImageView btnQtyMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnQtyMinus == null) {
        break missingId;
      }

      id = R.id.btn_qty_plus;
      ImageView btnQtyPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnQtyPlus == null) {
        break missingId;
      }

      id = R.id.et_qty;
      EditText etQty = ViewBindings.findChildViewById(rootView, id);
      if (etQty == null) {
        break missingId;
      }

      id = R.id.layout_bottom_action;
      // Found as a plain View because its typed wrapper is built separately on the next step.
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // TemplateBottomActionBinding.bind runs before layout_header and tv_title are checked. Any
      // exception it throws therefore surfaces ahead of a missing header or title.
      TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new DialogStockAdjustmentBinding((ConstraintLayout) rootView, btnQtyMinus, btnQtyPlus,
          etQty, binding_layoutBottomAction, layoutHeader, tvTitle);
    }
    // Reached only through a break, so id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

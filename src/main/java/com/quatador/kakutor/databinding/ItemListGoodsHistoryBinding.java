/*
 * Binds the item_list_goods_history layout, whose ConstraintLayout root contains an arrow image, a
 * LinearLayout for stock, and text views for transaction number and type and for stock before and
 * after. inflate builds the tree and delegates to bind, and bind can wrap a root the caller
 * already has. bind casts the root, then looks up seven children in order and throws on the first
 * one absent, so a returned binding has every field set.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListGoodsHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself; there is no separate container view in the search.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final LinearLayout layoutStock;

  @NonNull
  public final AppTextView transactionNumber;

  @NonNull
  public final AppTextView transactionType;

  @NonNull
  public final AppTextView tvStock;

  @NonNull
  public final AppTextView tvStockAfter;

  @NonNull
  public final AppTextView tvStockBefore;

  private ItemListGoodsHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull ImageView imgArrow,
      @NonNull LinearLayout layoutStock, @NonNull AppTextView transactionNumber,
      @NonNull AppTextView transactionType, @NonNull AppTextView tvStock,
      @NonNull AppTextView tvStockAfter, @NonNull AppTextView tvStockBefore) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.imgArrow = imgArrow;
    this.layoutStock = layoutStock;
    this.transactionNumber = transactionNumber;
    this.transactionType = transactionType;
    this.tvStock = tvStock;
    this.tvStockAfter = tvStockAfter;
    this.tvStockBefore = tvStockBefore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListGoodsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into layout params and are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListGoodsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and adding the root to it is done manually.
    // That step throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_list_goods_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListGoodsHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any search, so a root of another type fails at once with
      // ClassCastException instead of a missing-view error.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      // Lookups run from img_arrow through tv_stock_before, and id is set before each one so the
      // error names the first view missing.
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.layout_stock;
      // layout_stock must resolve to a LinearLayout; a different view type under this id throws
      // ClassCastException on assignment.
      LinearLayout layoutStock = ViewBindings.findChildViewById(rootView, id);
      if (layoutStock == null) {
        break missingId;
      }

      id = R.id.transaction_number;
      AppTextView transactionNumber = ViewBindings.findChildViewById(rootView, id);
      if (transactionNumber == null) {
        break missingId;
      }

      id = R.id.transaction_type;
      AppTextView transactionType = ViewBindings.findChildViewById(rootView, id);
      if (transactionType == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      AppTextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tv_stock_after;
      AppTextView tvStockAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvStockAfter == null) {
        break missingId;
      }

      id = R.id.tv_stock_before;
      AppTextView tvStockBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvStockBefore == null) {
        break missingId;
      }

      return new ItemListGoodsHistoryBinding((ConstraintLayout) rootView, containerView, imgArrow,
          layoutStock, transactionNumber, transactionType, tvStock, tvStockAfter, tvStockBefore);
    }
    // For example, a missing tv_stock_after gives "Missing required view with ID:
    // com.quatador.kakutor:id/tv_stock_after".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

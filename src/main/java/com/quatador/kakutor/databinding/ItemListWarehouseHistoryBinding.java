/*
 * Holds typed references to the views of the item_list_warehouse_history layout, whose root is a
 * ConstraintLayout. Both inflate overloads build that layout and hand its root to bind. bind takes
 * the root itself as containerView and looks up six text views by id, building the binding only
 * when all six are found. A missing view ends the binding with a NullPointerException that names
 * it, so a returned instance never has null fields.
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
import com.quatador.kakutor.component.AppTextView;

public final class ItemListWarehouseHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root that getRoot returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final AppTextView labelStock;

  @NonNull
  public final AppTextView mutationDescription;

  @NonNull
  public final AppTextView productName;

  @NonNull
  public final AppTextView stockLeft;

  @NonNull
  public final AppTextView transactionDate;

  @NonNull
  public final AppTextView transactionNumber;

  /**
   * Only stores the references. bind has checked each one before calling this.
   */
  private ItemListWarehouseHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull AppTextView labelStock,
      @NonNull AppTextView mutationDescription, @NonNull AppTextView productName,
      @NonNull AppTextView stockLeft, @NonNull AppTextView transactionDate,
      @NonNull AppTextView transactionNumber) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.labelStock = labelStock;
    this.mutationDescription = mutationDescription;
    this.productName = productName;
    this.stockLeft = stockLeft;
    this.transactionDate = transactionDate;
    this.transactionNumber = transactionNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListWarehouseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListWarehouseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent.
    // bind still receives the inflated root itself.
    View root = inflater.inflate(R.layout.item_list_warehouse_history, parent, false);
    // A null parent with attachToParent set to true makes this call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListWarehouseHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      // The cast comes before any lookup. A root of another class therefore fails with
      // ClassCastException at once, before a missing child could be reported.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.label_stock;
      AppTextView labelStock = ViewBindings.findChildViewById(rootView, id);
      if (labelStock == null) {
        break missingId;
      }

      id = R.id.mutation_description;
      AppTextView mutationDescription = ViewBindings.findChildViewById(rootView, id);
      if (mutationDescription == null) {
        break missingId;
      }

      id = R.id.product_name;
      AppTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.stock_left;
      AppTextView stockLeft = ViewBindings.findChildViewById(rootView, id);
      if (stockLeft == null) {
        break missingId;
      }

      id = R.id.transaction_date;
      AppTextView transactionDate = ViewBindings.findChildViewById(rootView, id);
      if (transactionDate == null) {
        break missingId;
      }

      id = R.id.transaction_number;
      AppTextView transactionNumber = ViewBindings.findChildViewById(rootView, id);
      if (transactionNumber == null) {
        break missingId;
      }

      // containerView and the cast root are the same view. It is passed twice so that both getRoot
      // and the field return it.
      return new ItemListWarehouseHistoryBinding((ConstraintLayout) rootView, containerView,
          labelStock, mutationDescription, productName, stockLeft, transactionDate,
          transactionNumber);
    }
    // id holds the last one tried, which is the missing view. getResourceName gives a name such as
    // "com.quatador.kakutor:id/stock_left" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of the failed id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

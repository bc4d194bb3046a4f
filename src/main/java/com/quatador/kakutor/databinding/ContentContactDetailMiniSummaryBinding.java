/*
 * Binds the contact-detail mini summary layout, a horizontal scroller whose content holds two
 * summary text views for payable and receivable amounts. The inflate overloads create the layout
 * and call bind, and bind fetches the inner LinearLayout and both text views before building the
 * object. When any of the three is missing, bind throws a NullPointerException naming it instead
 * of returning a partly filled binding. Callers then write to the public final fields directly,
 * and getRoot gives the scroll view for placing the whole block.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ContentContactDetailMiniSummaryBinding implements ViewBinding {
  /**
   * Outer scroll container; bind casts the given root to HorizontalScrollView, so another root
   * type fails with ClassCastException.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Inner layout found by ID under the scroll view, separate from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootMiniSummary;

  @NonNull
  public final AppTextView summaryOfPurchasePayable;

  @NonNull
  public final AppTextView summaryOfSalesReceivable;

  private ContentContactDetailMiniSummaryBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout rootMiniSummary,
      @NonNull AppTextView summaryOfPurchasePayable,
      @NonNull AppTextView summaryOfSalesReceivable) {
    this.rootView = rootView;
    this.rootMiniSummary = rootMiniSummary;
    this.summaryOfPurchasePayable = summaryOfPurchasePayable;
    this.summaryOfSalesReceivable = summaryOfSalesReceivable;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentContactDetailMiniSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentContactDetailMiniSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_contact_detail_mini_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentContactDetailMiniSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so the code after the block can report exactly which one
    // failed; the first missing ID in this order wins, and later IDs are not searched.
    missingId: {
      id = R.id.root_mini_summary;
      LinearLayout rootMiniSummary = ViewBindings.findChildViewById(rootView, id);
      if (rootMiniSummary == null) {
        break missingId;
      }

      id = R.id.summary_of_purchase_payable;
      AppTextView summaryOfPurchasePayable = ViewBindings.findChildViewById(rootView, id);
      if (summaryOfPurchasePayable == null) {
        break missingId;
      }

      id = R.id.summary_of_sales_receivable;
      AppTextView summaryOfSalesReceivable = ViewBindings.findChildViewById(rootView, id);
      if (summaryOfSalesReceivable == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new ContentContactDetailMiniSummaryBinding((HorizontalScrollView) rootView,
          rootMiniSummary, summaryOfPurchasePayable, summaryOfSalesReceivable);
    }
    // getResourceName converts the ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the card_item_dashboard_other_transaction layout onto seven typed child fields under a
 * ConstraintLayout root: a LinearLayout container and six AppTextViews. inflate creates the views
 * without letting the inflater attach them, adds them to parent on request, and delegates to bind.
 * bind looks the children up in a fixed order and builds the binding only when none is missing.
 * Otherwise it throws with the resource name of the first gap.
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

public final class CardItemDashboardOtherTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppTextView lebelIncome;

  @NonNull
  public final AppTextView lebelOutcome;

  @NonNull
  public final AppTextView tvIncome;

  @NonNull
  public final AppTextView tvOutcome;

  @NonNull
  public final AppTextView tvTotalOtherIncome;

  @NonNull
  public final AppTextView tvTotalOtherOutcome;

  /**
   * Private; bind supplies each view only after confirming it is non-null.
   */
  private CardItemDashboardOtherTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull AppTextView lebelIncome,
      @NonNull AppTextView lebelOutcome, @NonNull AppTextView tvIncome,
      @NonNull AppTextView tvOutcome, @NonNull AppTextView tvTotalOtherIncome,
      @NonNull AppTextView tvTotalOtherOutcome) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.lebelIncome = lebelIncome;
    this.lebelOutcome = lebelOutcome;
    this.tvIncome = tvIncome;
    this.tvOutcome = tvOutcome;
    this.tvTotalOtherIncome = tvTotalOtherIncome;
    this.tvTotalOtherOutcome = tvTotalOtherOutcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemDashboardOtherTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemDashboardOtherTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs the root's layout params only; the explicit addView below is what attaches
    // it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_item_dashboard_other_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemDashboardOtherTransactionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the view that was not found.
    int id;
    // Each break exits this block and skips the constructor call, so reaching the code after it
    // always means a lookup returned null.
    missingId: {
      id = R.id.layout_content;
      // Searches the descendants of rootView; the root itself is not a candidate for
      // layout_content.
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.lebel_income;
      AppTextView lebelIncome = ViewBindings.findChildViewById(rootView, id);
      if (lebelIncome == null) {
        break missingId;
      }

      id = R.id.lebel_outcome;
      AppTextView lebelOutcome = ViewBindings.findChildViewById(rootView, id);
      if (lebelOutcome == null) {
        break missingId;
      }

      id = R.id.tv_income;
      AppTextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_outcome;
      AppTextView tvOutcome = ViewBindings.findChildViewById(rootView, id);
      if (tvOutcome == null) {
        break missingId;
      }

      id = R.id.tv_total_other_income;
      AppTextView tvTotalOtherIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOtherIncome == null) {
        break missingId;
      }

      id = R.id.tv_total_other_outcome;
      AppTextView tvTotalOtherOutcome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOtherOutcome == null) {
        break missingId;
      }

      // All seven children exist at this point; a root that is not a ConstraintLayout still throws
      // ClassCastException on this cast.
      return new CardItemDashboardOtherTransactionBinding((ConstraintLayout) rootView, layoutContent,
          lebelIncome, lebelOutcome, tvIncome, tvOutcome, tvTotalOtherIncome, tvTotalOtherOutcome);
    }
    // Example: if layout_content and both lebel_ views resolve but tv_income does not, id is
    // R.id.tv_income and the message ends in its name, e.g. package:id/tv_income; tv_outcome and
    // later ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_opening_balance_assets layout to typed fields. Both inflate overloads end in
 * bind, which finds eight required children by id and passes them to the private constructor. The
 * first child that is missing stops binding with a NullPointerException. The layout's root must
 * itself be a ConstraintLayout.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class FragmentOpeningBalanceAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnAddAsset;

  @NonNull
  public final LinearLayout layoutAsetInfo;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutTotal;

  @NonNull
  public final LinearLayout layoutTotalDepreciation;

  @NonNull
  public final RecyclerView rcProduct;

  @NonNull
  public final AppTextView tvTotal;

  @NonNull
  public final AppTextView tvTotalDepreciation;

  /**
   * Private, so bind is the only way to build one, and it passes only views it has already found
   * to be non-null.
   */
  private FragmentOpeningBalanceAssetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnAddAsset, @NonNull LinearLayout layoutAsetInfo,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutTotal,
      @NonNull LinearLayout layoutTotalDepreciation, @NonNull RecyclerView rcProduct,
      @NonNull AppTextView tvTotal, @NonNull AppTextView tvTotalDepreciation) {
    this.rootView = rootView;
    this.btnAddAsset = btnAddAsset;
    this.layoutAsetInfo = layoutAsetInfo;
    this.layoutInfo = layoutInfo;
    this.layoutTotal = layoutTotal;
    this.layoutTotalDepreciation = layoutTotalDepreciation;
    this.rcProduct = rcProduct;
    this.tvTotal = tvTotal;
    this.tvTotalDepreciation = tvTotalDepreciation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpeningBalanceAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpeningBalanceAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it, and attaching is
    // left to the next step. When attachToParent is true the parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_opening_balance_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing child still throws with the root already added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOpeningBalanceAssetsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_add_asset;
      AppButton btnAddAsset = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAsset == null) {
        break missingId;
      }

      // Lookups run in this order and stop at the first failure. If btn_add_asset is present but
      // layout_aset_info is absent, id holds R.id.layout_aset_info at the break, and that view is
      // reported even if later ones are missing too.
      id = R.id.layout_aset_info;
      LinearLayout layoutAsetInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAsetInfo == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_total;
      LinearLayout layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.layout_total_depreciation;
      LinearLayout layoutTotalDepreciation = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalDepreciation == null) {
        break missingId;
      }

      id = R.id.rc_product;
      RecyclerView rcProduct = ViewBindings.findChildViewById(rootView, id);
      if (rcProduct == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_depreciation;
      AppTextView tvTotalDepreciation = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDepreciation == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout ends in a
      // ClassCastException instead of the missing-view error.
      return new FragmentOpeningBalanceAssetsBinding((ConstraintLayout) rootView, btnAddAsset,
          layoutAsetInfo, layoutInfo, layoutTotal, layoutTotalDepreciation, rcProduct, tvTotal,
          tvTotalDepreciation);
    }
    // Turns the numeric id into its full resource name, so the message names the view and not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

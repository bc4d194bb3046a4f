/*
 * Turns the inflated opening-balance summary layout into an object whose final fields point
 * straight at its required child views: a date button, draft, launch and revert actions, five edit
 * icons, and five total rows that each have a text view. Callers get an instance from inflate,
 * which inflates the layout and passes the root to bind, or from bind directly on a view inflated
 * elsewhere. bind finds every child before the private constructor runs, so a built object never
 * holds a null field. If a child is missing, the call ends with an exception that names that
 * child's resource.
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
import com.quatador.kakutor.component.AppAdvanceButton;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class FragmentOpeningBalanceSummaryBinding implements ViewBinding {
  /**
   * The layout's top view, which bind casts to ConstraintLayout and getRoot returns unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppAdvanceButton btnDate;

  @NonNull
  public final AppButton btnDraft;

  @NonNull
  public final ImageView btnEditAsset;

  @NonNull
  public final ImageView btnEditBank;

  @NonNull
  public final ImageView btnEditCash;

  @NonNull
  public final ImageView btnEditModal;

  @NonNull
  public final ImageView btnEditProduct;

  @NonNull
  public final AppButton btnLaunch;

  @NonNull
  public final AppTextView btnRevert;

  @NonNull
  public final LinearLayout layoutTotalAsset;

  @NonNull
  public final LinearLayout layoutTotalBank;

  @NonNull
  public final LinearLayout layoutTotalCash;

  @NonNull
  public final LinearLayout layoutTotalModal;

  @NonNull
  public final LinearLayout layoutTotalProduct;

  @NonNull
  public final AppTextView tvTotalAsset;

  @NonNull
  public final AppTextView tvTotalBank;

  @NonNull
  public final AppTextView tvTotalCash;

  @NonNull
  public final AppTextView tvTotalModal;

  @NonNull
  public final AppTextView tvTotalProduct;

  /**
   * Private so that bind is the only way to build an instance, which means each argument has
   * already been checked for null.
   */
  private FragmentOpeningBalanceSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppAdvanceButton btnDate, @NonNull AppButton btnDraft,
      @NonNull ImageView btnEditAsset, @NonNull ImageView btnEditBank,
      @NonNull ImageView btnEditCash, @NonNull ImageView btnEditModal,
      @NonNull ImageView btnEditProduct, @NonNull AppButton btnLaunch,
      @NonNull AppTextView btnRevert, @NonNull LinearLayout layoutTotalAsset,
      @NonNull LinearLayout layoutTotalBank, @NonNull LinearLayout layoutTotalCash,
      @NonNull LinearLayout layoutTotalModal, @NonNull LinearLayout layoutTotalProduct,
      @NonNull AppTextView tvTotalAsset, @NonNull AppTextView tvTotalBank,
      @NonNull AppTextView tvTotalCash, @NonNull AppTextView tvTotalModal,
      @NonNull AppTextView tvTotalProduct) {
    this.rootView = rootView;
    this.btnDate = btnDate;
    this.btnDraft = btnDraft;
    this.btnEditAsset = btnEditAsset;
    this.btnEditBank = btnEditBank;
    this.btnEditCash = btnEditCash;
    this.btnEditModal = btnEditModal;
    this.btnEditProduct = btnEditProduct;
    this.btnLaunch = btnLaunch;
    this.btnRevert = btnRevert;
    this.layoutTotalAsset = layoutTotalAsset;
    this.layoutTotalBank = layoutTotalBank;
    this.layoutTotalCash = layoutTotalCash;
    this.layoutTotalModal = layoutTotalModal;
    this.layoutTotalProduct = layoutTotalProduct;
    this.tvTotalAsset = tvTotalAsset;
    this.tvTotalBank = tvTotalBank;
    this.tvTotalCash = tvTotalCash;
    this.tvTotalModal = tvTotalModal;
    this.tvTotalProduct = tvTotalProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentOpeningBalanceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpeningBalanceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout parameters for the root;
    // the inflater never attaches it, whatever attachToParent says.
    View root = inflater.inflate(R.layout.fragment_opening_balance_summary, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException; the root is added before bind runs, so a bind failure leaves it
    // already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout. The root must be a ConstraintLayout, and that
   * cast is checked only after all nineteen lookups succeed.
   */
  @NonNull
  public static FragmentOpeningBalanceSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A labeled block replaces nested ifs: each failed lookup breaks out with id still holding the
    // failing ID, while success returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      // Lookups follow ID name order and only the first failure is reported: if btn_draft and
      // tv_total_cash were both absent, the message names btn_draft and tv_total_cash is never
      // checked.
      id = R.id.btn_date;
      AppAdvanceButton btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      id = R.id.btn_draft;
      AppButton btnDraft = ViewBindings.findChildViewById(rootView, id);
      if (btnDraft == null) {
        break missingId;
      }

      id = R.id.btn_edit_asset;
      ImageView btnEditAsset = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAsset == null) {
        break missingId;
      }

      id = R.id.btn_edit_bank;
      ImageView btnEditBank = ViewBindings.findChildViewById(rootView, id);
      if (btnEditBank == null) {
        break missingId;
      }

      id = R.id.btn_edit_cash;
      ImageView btnEditCash = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCash == null) {
        break missingId;
      }

      id = R.id.btn_edit_modal;
      ImageView btnEditModal = ViewBindings.findChildViewById(rootView, id);
      if (btnEditModal == null) {
        break missingId;
      }

      id = R.id.btn_edit_product;
      ImageView btnEditProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProduct == null) {
        break missingId;
      }

      id = R.id.btn_launch;
      AppButton btnLaunch = ViewBindings.findChildViewById(rootView, id);
      if (btnLaunch == null) {
        break missingId;
      }

      id = R.id.btn_revert;
      AppTextView btnRevert = ViewBindings.findChildViewById(rootView, id);
      if (btnRevert == null) {
        break missingId;
      }

      id = R.id.layout_total_asset;
      LinearLayout layoutTotalAsset = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalAsset == null) {
        break missingId;
      }

      id = R.id.layout_total_bank;
      LinearLayout layoutTotalBank = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalBank == null) {
        break missingId;
      }

      id = R.id.layout_total_cash;
      LinearLayout layoutTotalCash = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalCash == null) {
        break missingId;
      }

      id = R.id.layout_total_modal;
      LinearLayout layoutTotalModal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalModal == null) {
        break missingId;
      }

      id = R.id.layout_total_product;
      LinearLayout layoutTotalProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalProduct == null) {
        break missingId;
      }

      id = R.id.tv_total_asset;
      AppTextView tvTotalAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAsset == null) {
        break missingId;
      }

      id = R.id.tv_total_bank;
      AppTextView tvTotalBank = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBank == null) {
        break missingId;
      }

      id = R.id.tv_total_cash;
      AppTextView tvTotalCash = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCash == null) {
        break missingId;
      }

      id = R.id.tv_total_modal;
      AppTextView tvTotalModal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalModal == null) {
        break missingId;
      }

      id = R.id.tv_total_product;
      AppTextView tvTotalProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProduct == null) {
        break missingId;
      }

      // Reached only when all nineteen children were found; a root that is not a ConstraintLayout
      // fails here with a ClassCastException rather than the missing-view message.
      return new FragmentOpeningBalanceSummaryBinding((ConstraintLayout) rootView, btnDate, btnDraft,
          btnEditAsset, btnEditBank, btnEditCash, btnEditModal, btnEditProduct, btnLaunch,
          btnRevert, layoutTotalAsset, layoutTotalBank, layoutTotalCash, layoutTotalModal,
          layoutTotalProduct, tvTotalAsset, tvTotalBank, tvTotalCash, tvTotalModal, tvTotalProduct);
    }
    // getResourceName returns the package-qualified name, such as
    // com.quatador.kakutor:id/btn_revert, so the message shows a readable name instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, which keeps the @NonNull promise on
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

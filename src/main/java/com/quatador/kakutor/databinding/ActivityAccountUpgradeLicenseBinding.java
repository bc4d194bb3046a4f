/*
 * Binds the activity_account_upgrade_license layout to typed fields along the same path: inflate
 * builds the tree, then bind looks up four required children in order and throws on the first
 * absent one. The object is built only when all four are present. The toolbar entry is an included
 * layout, so the view found for it is wrapped in a TemplateToolbarNoDividerBinding and exposed as
 * that binding rather than as a plain view.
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
import com.quatador.kakutor.component.AppTextView;

public final class ActivityAccountUpgradeLicenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnPay;

  @NonNull
  public final ConstraintLayout coordinatorLayout;

  /**
   * Holds a nested binding, not a view; the toolbar's inner views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final TemplateToolbarNoDividerBinding layoutToolbar;

  @NonNull
  public final RecyclerView rcPriceLicence;

  @NonNull
  public final AppTextView tvMessage;

  private ActivityAccountUpgradeLicenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnPay, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull TemplateToolbarNoDividerBinding layoutToolbar, @NonNull RecyclerView rcPriceLicence,
      @NonNull AppTextView tvMessage) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.coordinatorLayout = coordinatorLayout;
    this.layoutToolbar = layoutToolbar;
    this.rcPriceLicence = rcPriceLicence;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountUpgradeLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountUpgradeLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root. Attaching happens below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_upgrade_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountUpgradeLicenseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_pay;
      AppButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // Same object as rootView; the cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.layout_toolbar;
      // Looked up as a plain View because the typing of the included layout is left to its own
      // binding class.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs before the last two lookups, so anything the nested bind throws surfaces ahead of a
      // missing rc_price_licence or tv_message.
      TemplateToolbarNoDividerBinding binding_layoutToolbar = TemplateToolbarNoDividerBinding.bind(layoutToolbar);

      id = R.id.rc_price_licence;
      RecyclerView rcPriceLicence = ViewBindings.findChildViewById(rootView, id);
      if (rcPriceLicence == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ActivityAccountUpgradeLicenseBinding((ConstraintLayout) rootView, btnPay,
          coordinatorLayout, binding_layoutToolbar, rcPriceLicence, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If tv_message alone is absent, id last held R.id.tv_message and the message ends with
    // com.quatador.kakutor:id/tv_message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

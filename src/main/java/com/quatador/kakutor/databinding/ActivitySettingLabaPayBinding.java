/*
 * Binds R.layout.activity_setting_laba_pay, rooted at a LinearLayout. inflate builds the tree, and
 * bind resolves two LinearLayout children plus the toolbar, which it wraps in a
 * TemplateToolbarGradientBinding. Lookups stop at the first missing id, which is reported by name
 * in a NullPointerException.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;

public final class ActivitySettingLabaPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnSafety;

  @NonNull
  public final LinearLayout btnVerification;

  @NonNull
  public final TemplateToolbarGradientBinding toolbar;

  private ActivitySettingLabaPayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnSafety, @NonNull LinearLayout btnVerification,
      @NonNull TemplateToolbarGradientBinding toolbar) {
    this.rootView = rootView;
    this.btnSafety = btnSafety;
    this.btnVerification = btnVerification;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingLabaPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingLabaPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params; attaching happens below, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting_laba_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingLabaPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // A null lookup breaks here with id holding the view that was not found, and the code after
    // the block names it in the exception.
    missingId: {
      id = R.id.btn_safety;
      LinearLayout btnSafety = ViewBindings.findChildViewById(rootView, id);
      if (btnSafety == null) {
        break missingId;
      }

      id = R.id.btn_verification;
      LinearLayout btnVerification = ViewBindings.findChildViewById(rootView, id);
      if (btnVerification == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only once the toolbar view exists; the nested bind resolves the toolbar's own
      // children, and anything it throws propagates from here.
      TemplateToolbarGradientBinding binding_toolbar = TemplateToolbarGradientBinding.bind(toolbar);

      // The root is cast only here, after all lookups, so a missing view is reported before a
      // wrong root type would be.
      return new ActivitySettingLabaPayBinding((LinearLayout) rootView, btnSafety, btnVerification,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

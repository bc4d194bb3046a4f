/*
 * Binds the views of the activity_open_amount layout into typed fields, including three included
 * sub-layouts that are wrapped in their own binding classes. Either inflate method ends in bind,
 * which looks up each child by id in a fixed order and throws naming the first id it cannot find.
 * Only after every lookup succeeds does the private constructor store the references, and getRoot
 * returns the ConstraintLayout root.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;

public final class ActivityOpenAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkLabapay;

  @NonNull
  public final TextInputLayout etMainNominal;

  /**
   * A nested binding rather than a plain view: bind builds it from the included view found under
   * keyboard_view, and that layout's own views are reached through it.
   */
  @NonNull
  public final TemplateCalculatorKeyboardBinding keyboardView;

  /**
   * Also a nested binding, built from the included view found under layout_bottom_action.
   */
  @NonNull
  public final TemplateBottomLabapayBinding layoutBottomAction;

  @NonNull
  public final LinearLayout layoutLabapay;

  @NonNull
  public final TemplateToolbarV2Binding toolbar;

  private ActivityOpenAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkLabapay, @NonNull TextInputLayout etMainNominal,
      @NonNull TemplateCalculatorKeyboardBinding keyboardView,
      @NonNull TemplateBottomLabapayBinding layoutBottomAction,
      @NonNull LinearLayout layoutLabapay, @NonNull TemplateToolbarV2Binding toolbar) {
    this.rootView = rootView;
    this.checkLabapay = checkLabapay;
    this.etMainNominal = etMainNominal;
    this.keyboardView = keyboardView;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutLabapay = layoutLabapay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, which bind needs.
    // Attaching happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_open_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenAmountBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // Each break leaves id holding the id that failed, which the code after the block turns into
    // the error message.
    missingId: {
      id = R.id.check_labapay;
      CheckBox checkLabapay = ViewBindings.findChildViewById(rootView, id);
      if (checkLabapay == null) {
        break missingId;
      }

      id = R.id.et_main_nominal;
      TextInputLayout etMainNominal = ViewBindings.findChildViewById(rootView, id);
      if (etMainNominal == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      // Found as a plain View because it is an included layout, so the null check here covers only
      // the include's outer view.
      View keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }
      // The nested binding is created from the found include view; its children are resolved by
      // that template's bind, not by this method.
      TemplateCalculatorKeyboardBinding keyboardViewBinding = TemplateCalculatorKeyboardBinding.bind(keyboardView);

      id = R.id.layout_bottom_action;
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      TemplateBottomLabapayBinding binding_layoutBottomAction = TemplateBottomLabapayBinding.bind(layoutBottomAction);

      id = R.id.layout_labapay;
      LinearLayout layoutLabapay = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabapay == null) {
        break missingId;
      }

      // The toolbar is checked last, following field order. If both layout_labapay and toolbar are
      // missing, layout_labapay is the one reported.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TemplateToolbarV2Binding binding_toolbar = TemplateToolbarV2Binding.bind(toolbar);

      return new ActivityOpenAmountBinding((ConstraintLayout) rootView, checkLabapay, etMainNominal,
          keyboardViewBinding, binding_layoutBottomAction, layoutLabapay, binding_toolbar);
    }
    // Converts the failing numeric id into its resource name, for example package:id/toolbar, so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

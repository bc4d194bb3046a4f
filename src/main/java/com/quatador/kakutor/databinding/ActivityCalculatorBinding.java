/*
 * Gives typed, non-null references to the views of the activity_calculator layout: a
 * TextInputLayout, a total text, a submit button, history containers and two included layouts for
 * the keyboard and toolbar. Either inflate method builds the tree and ends in bind, and bind can
 * also wrap a tree inflated elsewhere. bind resolves each id in a fixed order and either returns a
 * complete instance or throws naming the first missing id. The root is kept only in a private
 * field and reached through getRoot.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityCalculatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextInputLayout edtNominal;

  @NonNull
  public final LinearLayout historyScrollView;

  /**
   * Binding of the included keyboard layout, built in bind from the view with id keyboard_view.
   */
  @NonNull
  public final TemplateCalculatorKeyboardV2Binding keyboardView;

  @NonNull
  public final FrameLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutSubmit;

  @NonNull
  public final LinearLayout result;

  @NonNull
  public final AppButton submit;

  @NonNull
  public final TemplateToolbarV2Binding toolbar;

  @NonNull
  public final AppTextView tvTotal;

  /**
   * Private; bind is the only caller and passes arguments it has already null-checked.
   */
  private ActivityCalculatorBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextInputLayout edtNominal, @NonNull LinearLayout historyScrollView,
      @NonNull TemplateCalculatorKeyboardV2Binding keyboardView,
      @NonNull FrameLayout layoutHistory, @NonNull LinearLayout layoutSubmit,
      @NonNull LinearLayout result, @NonNull AppButton submit,
      @NonNull TemplateToolbarV2Binding toolbar, @NonNull AppTextView tvTotal) {
    this.rootView = rootView;
    this.divider = divider;
    this.edtNominal = edtNominal;
    this.historyScrollView = historyScrollView;
    this.keyboardView = keyboardView;
    this.layoutHistory = layoutHistory;
    this.layoutSubmit = layoutSubmit;
    this.result = result;
    this.submit = submit;
    this.toolbar = toolbar;
    this.tvTotal = tvTotal;
  }

  /**
   * The root is held only in a private field; there is no separate public reference to it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached: with attachToRoot true, inflate would return the parent, and
    // bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_calculator, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, as addView is called without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalculatorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.divider;
      // No narrower type is asked for divider, so a view of any type under this id passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edt_nominal;
      TextInputLayout edtNominal = ViewBindings.findChildViewById(rootView, id);
      if (edtNominal == null) {
        break missingId;
      }

      id = R.id.history_scroll_view;
      LinearLayout historyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (historyScrollView == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      View keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }
      // Inner views of the keyboard include are resolved by its own bind; an exception from it
      // passes straight out of this method.
      TemplateCalculatorKeyboardV2Binding binding_keyboardView = TemplateCalculatorKeyboardV2Binding.bind(keyboardView);

      id = R.id.layout_history;
      FrameLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_submit;
      LinearLayout layoutSubmit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmit == null) {
        break missingId;
      }

      id = R.id.result;
      LinearLayout result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.submit;
      AppButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped like the keyboard: the field keeps the toolbar's binding, not the View found
      // above.
      TemplateToolbarV2Binding binding_toolbar = TemplateToolbarV2Binding.bind(toolbar);

      id = R.id.tv_total;
      AppTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all lookups, so a root that is not a
      // ConstraintLayout but has every id present fails with ClassCastException.
      return new ActivityCalculatorBinding((ConstraintLayout) rootView, divider, edtNominal,
          historyScrollView, binding_keyboardView, layoutHistory, layoutSubmit, result, submit,
          binding_toolbar, tvTotal);
    }
    // Names only the first id that failed in lookup order, for example
    // com.quatador.kakutor:id/divider if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

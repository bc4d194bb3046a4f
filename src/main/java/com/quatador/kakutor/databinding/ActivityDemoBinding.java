/*
 * Gives typed, final access to the views of the activity_demo layout, including a nested
 * TemplateCalculatorKeyboardBinding for the included keyboard view. inflate builds the tree and
 * hands its root to bind. bind checks each required id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Only when all are present does it call
 * the private constructor.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityDemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerView;

  /**
   * Not a separate child: bind sets it to the root itself, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton fabScrollDown;

  @NonNull
  public final FloatingActionButton fabScrollUp;

  @NonNull
  public final AppTextView historyInput;

  @NonNull
  public final AppTextView inputField;

  /**
   * Binding for the included keyboard view; its own fields expose the children of that view.
   */
  @NonNull
  public final TemplateCalculatorKeyboardBinding keyboardView;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final ScrollView scrollView;

  private ActivityDemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerView, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull FloatingActionButton fabScrollDown, @NonNull FloatingActionButton fabScrollUp,
      @NonNull AppTextView historyInput, @NonNull AppTextView inputField,
      @NonNull TemplateCalculatorKeyboardBinding keyboardView, @NonNull LinearLayout layoutInput,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.coordinatorLayout = coordinatorLayout;
    this.fabScrollDown = fabScrollDown;
    this.fabScrollUp = fabScrollUp;
    this.historyInput = historyInput;
    this.inputField = inputField;
    this.keyboardView = keyboardView;
    this.layoutInput = layoutInput;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls inflate(inflater, null, false), so the returned root is unattached and must be added by
   * the caller.
   */
  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root even when a parent is given, since an
    // attaching inflate returns the parent instead; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    // Requires a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.container_view;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for, so no lookup or null check applies; a
      // root that is not a ConstraintLayout fails here with ClassCastException, before the
      // remaining lookups run.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.fab_scroll_down;
      FloatingActionButton fabScrollDown = ViewBindings.findChildViewById(rootView, id);
      if (fabScrollDown == null) {
        break missingId;
      }

      id = R.id.fab_scroll_up;
      FloatingActionButton fabScrollUp = ViewBindings.findChildViewById(rootView, id);
      if (fabScrollUp == null) {
        break missingId;
      }

      id = R.id.history_input;
      AppTextView historyInput = ViewBindings.findChildViewById(rootView, id);
      if (historyInput == null) {
        break missingId;
      }

      id = R.id.input_field;
      AppTextView inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      // Looked up as a plain View and wrapped by TemplateCalculatorKeyboardBinding.bind, whose
      // result is what the keyboardView field holds.
      View keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }
      TemplateCalculatorKeyboardBinding binding_keyboardView = TemplateCalculatorKeyboardBinding.bind(keyboardView);

      id = R.id.layout_input;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new ActivityDemoBinding((ConstraintLayout) rootView, containerView, coordinatorLayout,
          fabScrollDown, fabScrollUp, historyInput, inputField, binding_keyboardView, layoutInput,
          scrollView);
    }
    // id still holds the last value assigned before the break, which is the missing one;
    // getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the second calculator keypad layout, R.layout.template_calculator_keyboard_v2, to one
 * object with typed fields for twenty keys and the root LinearLayout. The inflate overloads create
 * the view tree and always end in bind. bind finds each key by id in a set order and throws a
 * NullPointerException that names the first id it cannot find. Number, triple-zero, clear and
 * comma keys must be AppTextView, and operator, backspace, percentage and submit keys must be
 * ImageView, or the cast inside the lookup fails. getRoot hands back the outer layout for placing
 * on screen.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class TemplateCalculatorKeyboardV2Binding implements ViewBinding {
  /**
   * Holds the layout's root, which bind requires to be a LinearLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView key0;

  @NonNull
  public final AppTextView key000;

  @NonNull
  public final AppTextView key1;

  @NonNull
  public final AppTextView key2;

  @NonNull
  public final AppTextView key3;

  @NonNull
  public final AppTextView key4;

  @NonNull
  public final AppTextView key5;

  @NonNull
  public final AppTextView key6;

  @NonNull
  public final AppTextView key7;

  @NonNull
  public final AppTextView key8;

  @NonNull
  public final AppTextView key9;

  @NonNull
  public final ImageView keyAddition;

  @NonNull
  public final ImageView keyBackspace;

  @NonNull
  public final AppTextView keyClear;

  @NonNull
  public final AppTextView keyComma;

  @NonNull
  public final ImageView keyDivision;

  @NonNull
  public final ImageView keyMultiplication;

  @NonNull
  public final ImageView keyPercentage;

  @NonNull
  public final ImageView keySubmit;

  @NonNull
  public final ImageView keySubtraction;

  /**
   * Refers to the root itself, not a child, since bind fills it by casting rootView; it and
   * getRoot always point to one view.
   */
  @NonNull
  public final LinearLayout keyboardLayout;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field of a
   * constructed binding can be null.
   */
  private TemplateCalculatorKeyboardV2Binding(@NonNull LinearLayout rootView,
      @NonNull AppTextView key0, @NonNull AppTextView key000, @NonNull AppTextView key1,
      @NonNull AppTextView key2, @NonNull AppTextView key3, @NonNull AppTextView key4,
      @NonNull AppTextView key5, @NonNull AppTextView key6, @NonNull AppTextView key7,
      @NonNull AppTextView key8, @NonNull AppTextView key9, @NonNull ImageView keyAddition,
      @NonNull ImageView keyBackspace, @NonNull AppTextView keyClear, @NonNull AppTextView keyComma,
      @NonNull ImageView keyDivision, @NonNull ImageView keyMultiplication,
      @NonNull ImageView keyPercentage, @NonNull ImageView keySubmit,
      @NonNull ImageView keySubtraction, @NonNull LinearLayout keyboardLayout) {
    this.rootView = rootView;
    this.key0 = key0;
    this.key000 = key000;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyAddition = keyAddition;
    this.keyBackspace = keyBackspace;
    this.keyClear = keyClear;
    this.keyComma = keyComma;
    this.keyDivision = keyDivision;
    this.keyMultiplication = keyMultiplication;
    this.keyPercentage = keyPercentage;
    this.keySubmit = keySubmit;
    this.keySubtraction = keySubtraction;
    this.keyboardLayout = keyboardLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateCalculatorKeyboardV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater cannot turn the XML's layout_width and layout_height
    // into layout params; they are lost until a container assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateCalculatorKeyboardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent shape the layout params without adding the
    // view; the addView below does the attach when asked. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.template_calculator_keyboard_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root, not parent, goes to bind, so ids are searched only inside this keypad.
    return bind(root);
  }

  @NonNull
  public static TemplateCalculatorKeyboardV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each id is checked in the order written, so if key_8 and key_subtraction are both missing,
    // only key_8 appears in the error.
    missingId: {
      id = R.id.key_0;
      // findChildViewById searches beneath rootView and yields null when no view has the id, which
      // leads to the break. A view with this id but of another type causes a ClassCastException
      // here instead of the missing-view error.
      AppTextView key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key_000;
      AppTextView key000 = ViewBindings.findChildViewById(rootView, id);
      if (key000 == null) {
        break missingId;
      }

      id = R.id.key_1;
      AppTextView key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key_2;
      AppTextView key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key_3;
      AppTextView key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key_4;
      AppTextView key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key_5;
      AppTextView key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key_6;
      AppTextView key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key_7;
      AppTextView key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key_8;
      AppTextView key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key_9;
      AppTextView key9 = ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.key_addition;
      ImageView keyAddition = ViewBindings.findChildViewById(rootView, id);
      if (keyAddition == null) {
        break missingId;
      }

      id = R.id.key_backspace;
      ImageView keyBackspace = ViewBindings.findChildViewById(rootView, id);
      if (keyBackspace == null) {
        break missingId;
      }

      id = R.id.key_clear;
      AppTextView keyClear = ViewBindings.findChildViewById(rootView, id);
      if (keyClear == null) {
        break missingId;
      }

      id = R.id.key_comma;
      AppTextView keyComma = ViewBindings.findChildViewById(rootView, id);
      if (keyComma == null) {
        break missingId;
      }

      id = R.id.key_division;
      ImageView keyDivision = ViewBindings.findChildViewById(rootView, id);
      if (keyDivision == null) {
        break missingId;
      }

      id = R.id.key_multiplication;
      ImageView keyMultiplication = ViewBindings.findChildViewById(rootView, id);
      if (keyMultiplication == null) {
        break missingId;
      }

      id = R.id.key_percentage;
      ImageView keyPercentage = ViewBindings.findChildViewById(rootView, id);
      if (keyPercentage == null) {
        break missingId;
      }

      id = R.id.key_submit;
      ImageView keySubmit = ViewBindings.findChildViewById(rootView, id);
      if (keySubmit == null) {
        break missingId;
      }

      id = R.id.key_subtraction;
      ImageView keySubtraction = ViewBindings.findChildViewById(rootView, id);
      if (keySubtraction == null) {
        break missingId;
      }

      // Reached only after all twenty keys exist; it throws ClassCastException if the layout's
      // root is not a LinearLayout.
      LinearLayout keyboardLayout = (LinearLayout) rootView;

      // The root is cast once more for the private root field, so keyboardLayout and rootView are
      // the same reference.
      return new TemplateCalculatorKeyboardV2Binding((LinearLayout) rootView, key0, key000, key1,
          key2, key3, key4, key5, key6, key7, key8, key9, keyAddition, keyBackspace, keyClear,
          keyComma, keyDivision, keyMultiplication, keyPercentage, keySubmit, keySubtraction,
          keyboardLayout);
    }
    // Only a break reaches this line, leaving id set to the view that was not found.
    // getResourceName gives a readable name of the form package:id/entry, for example ending in
    // id/key_0.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException whose message carries the resource name,
    // not as a layout-specific exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_pin_input layout to typed fields so callers avoid repeated
 * findViewById calls. Either inflate method inflates the layout and hands the root to bind, which
 * looks up every required child by id in a fixed order and builds the binding only when all are
 * found. The included toolbar is bound through its own TemplateToolbarBinding, and the layout root
 * doubles as coordinatorLayout. A missing child stops binding with an exception naming the absent
 * id.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akndmr.pinlayout.PinLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

/**
 * View binding for activity_pin_input.xml.
 */
public final class ActivityPinInputBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; it is the same object as coordinatorLayout
   * because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ten TextViews btn0 through btn9 are looked up in bind in order from btn_0 to btn_9, and
   * the first one absent aborts the whole binding.
   */
  @NonNull
  public final TextView btn0;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final TextView btn3;

  @NonNull
  public final TextView btn4;

  @NonNull
  public final TextView btn5;

  @NonNull
  public final TextView btn6;

  @NonNull
  public final TextView btn7;

  @NonNull
  public final TextView btn8;

  @NonNull
  public final TextView btn9;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnFinger;

  /**
   * Not looked up by id: bind casts the root view itself, so this field and getRoot return the
   * same instance.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final FrameLayout frdFinger;

  @NonNull
  public final FrameLayout frmDelete;

  @NonNull
  public final PinLayout pinLayout1;

  @NonNull
  public final AppTextView textMessage;

  @NonNull
  public final AppTextView textTitle;

  /**
   * Holds a nested binding rather than a view; the toolbar's own children are reached through it,
   * and its bind runs inside this class's bind.
   */
  @NonNull
  public final TemplateToolbarBinding toolbar;

  /**
   * Private so that only bind creates instances, and bind calls it only after every lookup
   * succeeds, so none of the fields is ever null.
   */
  private ActivityPinInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn0,
      @NonNull TextView btn1, @NonNull TextView btn2, @NonNull TextView btn3, @NonNull TextView btn4,
      @NonNull TextView btn5, @NonNull TextView btn6, @NonNull TextView btn7, @NonNull TextView btn8,
      @NonNull TextView btn9, @NonNull ImageView btnDelete, @NonNull ImageView btnFinger,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull FrameLayout frdFinger,
      @NonNull FrameLayout frmDelete, @NonNull PinLayout pinLayout1,
      @NonNull AppTextView textMessage, @NonNull AppTextView textTitle,
      @NonNull TemplateToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnDelete = btnDelete;
    this.btnFinger = btnFinger;
    this.coordinatorLayout = coordinatorLayout;
    this.frdFinger = frdFinger;
    this.frmDelete = frmDelete;
    this.pinLayout1 = pinLayout1;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityPinInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so a parent only supplies layout params;
   * attaching is done afterwards by addView, which needs a non-null parent whenever attachToParent
   * is true.
   */
  @NonNull
  public static ActivityPinInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pin_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view, for example one produced by setContentView or by inflate
   * above; the root must be a ConstraintLayout holding every required id among its descendants.
   */
  @NonNull
  public static ActivityPinInputBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it still holds the id of the view
    // that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block, so only a complete set of views
    // reaches the constructor call at its end.
    missingId: {
      id = R.id.btn_0;
      TextView btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn_1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      TextView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      TextView btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn_5;
      TextView btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn_6;
      TextView btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn_7;
      TextView btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn_8;
      TextView btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn_9;
      TextView btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_finger;
      ImageView btnFinger = ViewBindings.findChildViewById(rootView, id);
      if (btnFinger == null) {
        break missingId;
      }

      // The cast happens before the remaining lookups, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.frd_finger;
      FrameLayout frdFinger = ViewBindings.findChildViewById(rootView, id);
      if (frdFinger == null) {
        break missingId;
      }

      id = R.id.frm_delete;
      FrameLayout frmDelete = ViewBindings.findChildViewById(rootView, id);
      if (frmDelete == null) {
        break missingId;
      }

      id = R.id.pin_layout_1;
      PinLayout pinLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout1 == null) {
        break missingId;
      }

      id = R.id.text_message;
      AppTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind checks the toolbar's own children and can throw for an id missing there,
      // even though the toolbar view itself was found.
      TemplateToolbarBinding binding_toolbar = TemplateToolbarBinding.bind(toolbar);

      return new ActivityPinInputBinding((ConstraintLayout) rootView, btn0, btn1, btn2, btn3, btn4,
          btn5, btn6, btn7, btn8, btn9, btnDelete, btnFinger, coordinatorLayout, frdFinger,
          frmDelete, pinLayout1, textMessage, textTitle, binding_toolbar);
    }
    // Reached only through a break. For example, if btn_0 to btn_4 are found but btn_5 is not, id
    // still holds R.id.btn_5, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

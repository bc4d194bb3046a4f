/*
 * Wraps the activity_change_pass_method layout, holding its back button, two AppButton views, the
 * email input layout and the root coordinator layout. inflate builds the tree and passes it to
 * bind, which looks up the required children in a fixed order. bind either returns a binding or
 * throws an exception naming the first id that was not found. The coordinatorLayout field and
 * getRoot return the same root object.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;

public final class ActivityChangePassMethodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppButton btnNext;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextInputLayout etEmail;

  @NonNull
  public final AppButton fabContinue;

  private ActivityChangePassMethodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnBack, @NonNull AppButton btnNext,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextInputLayout etEmail,
      @NonNull AppButton fabContinue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.coordinatorLayout = coordinatorLayout;
    this.etEmail = etEmail;
    this.fabContinue = fabContinue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePassMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePassMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout's own root. When attachToParent is
    // true, the root is added afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_pass_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePassMethodBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception can name the missing view.
    int id;
    // Each failed lookup breaks out of this block, skips the return and falls through to the
    // exception below. Only a full set of matches reaches the constructor.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so id still holds R.id.btn_next. A root of another class
      // throws ClassCastException instead of the missing-view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.et_email;
      TextInputLayout etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.fab_continue;
      AppButton fabContinue = ViewBindings.findChildViewById(rootView, id);
      if (fabContinue == null) {
        break missingId;
      }

      return new ActivityChangePassMethodBinding((CoordinatorLayout) rootView, btnBack, btnNext,
          coordinatorLayout, etEmail, fabContinue);
    }
    // For example, if btn_back is found but btn_next is not, id still equals R.id.btn_next, and
    // the message ends in id/btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

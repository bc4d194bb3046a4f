/*
 * Binds the activity_login_method layout, which has a back button, an input field, a register text
 * and a continue button, to typed fields whose root is a CoordinatorLayout. inflate creates the
 * tree and calls bind. bind checks four children by id in order, takes the coordinatorLayout field
 * from the root itself, and throws naming the first id not found, so a returned binding has every
 * field set.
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

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityLoginMethodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Same object as rootView. bind casts the root because findChildViewById searches only the
   * root's children.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ExtendedFloatingActionButton fabContinue;

  @NonNull
  public final AppEditText txtInputLogin;

  @NonNull
  public final AppTextView txtRegisterFirst;

  private ActivityLoginMethodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnBack, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ExtendedFloatingActionButton fabContinue, @NonNull AppEditText txtInputLogin,
      @NonNull AppTextView txtRegisterFirst) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.coordinatorLayout = coordinatorLayout;
    this.fabContinue = fabContinue;
    this.txtInputLogin = txtInputLogin;
    this.txtRegisterFirst = txtRegisterFirst;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create layout params. The root is added to it on the next lines only
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_login_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginMethodBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id and is reported below.
    int id;
    // Four lookups run in the order btn_back, fab_continue, txt_input_login, txt_register_first.
    // The first one that returns null decides the id in the error message.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Placed after the btn_back check. A root that is not a CoordinatorLayout fails here with
      // ClassCastException, but only when btn_back was found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fab_continue;
      ExtendedFloatingActionButton fabContinue = ViewBindings.findChildViewById(rootView, id);
      if (fabContinue == null) {
        break missingId;
      }

      id = R.id.txt_input_login;
      // The typed assignment casts the generic lookup result, so a view with this id that is not
      // an AppEditText raises ClassCastException rather than the missing-view exception.
      AppEditText txtInputLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtInputLogin == null) {
        break missingId;
      }

      id = R.id.txt_register_first;
      AppTextView txtRegisterFirst = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterFirst == null) {
        break missingId;
      }

      return new ActivityLoginMethodBinding((CoordinatorLayout) rootView, btnBack, coordinatorLayout,
          fabContinue, txtInputLogin, txtRegisterFirst);
    }
    // id still holds the failing lookup's value. For example, a missing txt_register_first
    // produces a message ending in id/txt_register_first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

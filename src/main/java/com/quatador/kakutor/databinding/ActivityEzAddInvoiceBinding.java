/*
 * Gives typed access to the views of the activity_ez_add_invoice layout: a frame for child
 * content, two TabLayouts with their containing layouts, and a toolbar carried as a
 * TemplateToolbarWithMenuIconBinding. inflate builds the tree and passes its root to bind. bind
 * checks each required child, throws if one is absent, and otherwise fills every final field
 * through the private constructor. The root ConstraintLayout is returned by getRoot and is also
 * the coordinator field.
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

import com.google.android.material.tabs.TabLayout;
import com.quatador.kakutor.R;

public final class ActivityEzAddInvoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final FrameLayout frameChildView;

  @NonNull
  public final LinearLayout layoutTabHeader;

  @NonNull
  public final LinearLayout layoutTabMethod;

  @NonNull
  public final TabLayout tabMethodType;

  @NonNull
  public final TabLayout tabTransactionType;

  @NonNull
  public final TemplateToolbarWithMenuIconBinding toolbar;

  private ActivityEzAddInvoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinator, @NonNull FrameLayout frameChildView,
      @NonNull LinearLayout layoutTabHeader, @NonNull LinearLayout layoutTabMethod,
      @NonNull TabLayout tabMethodType, @NonNull TabLayout tabTransactionType,
      @NonNull TemplateToolbarWithMenuIconBinding toolbar) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.frameChildView = frameChildView;
    this.layoutTabHeader = layoutTabHeader;
    this.layoutTabMethod = layoutTabMethod;
    this.tabMethodType = tabMethodType;
    this.tabTransactionType = tabTransactionType;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEzAddInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root gets no parent layout params and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEzAddInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root rather than parent, which bind requires;
    // attachToParent true assumes parent is non-null.
    View root = inflater.inflate(R.layout.activity_ez_add_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEzAddInvoiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of a missing-view message.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.frame_child_view;
      FrameLayout frameChildView = ViewBindings.findChildViewById(rootView, id);
      if (frameChildView == null) {
        break missingId;
      }

      id = R.id.layout_tab_header;
      LinearLayout layoutTabHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabHeader == null) {
        break missingId;
      }

      id = R.id.layout_tab_method;
      LinearLayout layoutTabMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabMethod == null) {
        break missingId;
      }

      id = R.id.tab_method_type;
      TabLayout tabMethodType = ViewBindings.findChildViewById(rootView, id);
      if (tabMethodType == null) {
        break missingId;
      }

      id = R.id.tab_transaction_type;
      TabLayout tabTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (tabTransactionType == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View and wrapped only after the null check, so a missing
      // toolbar is reported by its own id.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TemplateToolbarWithMenuIconBinding binding_toolbar = TemplateToolbarWithMenuIconBinding.bind(toolbar);

      // The root is cast again for the rootView field, so coordinator and rootView end up as the
      // same object.
      return new ActivityEzAddInvoiceBinding((ConstraintLayout) rootView, coordinator,
          frameChildView, layoutTabHeader, layoutTabMethod, tabMethodType, tabTransactionType,
          binding_toolbar);
    }
    // The message names only the first absent id in check order; with both layout_tab_header and
    // tab_method_type missing, only layout_tab_header is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

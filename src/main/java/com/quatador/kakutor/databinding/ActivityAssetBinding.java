/*
 * Binds the activity_asset layout to typed fields: a BottomAppBar, a BottomNavigationView, an
 * ExtendedFloatingActionButton, a FragmentContainerView and a toolbar held as a nested
 * TemplateToolbarGradientBinding. inflate builds the tree without attaching it and passes it to
 * bind, attaching it to the parent afterwards only when asked. bind looks up each child in field
 * order, wraps the toolbar view in its own binding, and constructs the instance only when every
 * lookup succeeds. A missing child ends the lookup with a NullPointerException naming its ID.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.quatador.kakutor.R;

public final class ActivityAssetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar appBottom;

  /**
   * The same object as rootView. bind assigns the cast root here instead of searching for a child,
   * so both references always point to one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ExtendedFloatingActionButton fabNewInvoice;

  @NonNull
  public final FragmentContainerView navHostFragmentActivityAsset;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final TemplateToolbarGradientBinding toolbar;

  private ActivityAssetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar appBottom, @NonNull ConstraintLayout container,
      @NonNull ExtendedFloatingActionButton fabNewInvoice,
      @NonNull FragmentContainerView navHostFragmentActivityAsset,
      @NonNull BottomNavigationView navView, @NonNull TemplateToolbarGradientBinding toolbar) {
    this.rootView = rootView;
    this.appBottom = appBottom;
    this.container = container;
    this.fabNewInvoice = fabNewInvoice;
    this.navHostFragmentActivityAsset = navHostFragmentActivityAsset;
    this.navView = navView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the new root gets no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root and not the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from app_bottom to toolbar. If several views are absent, only the first one in
    // this order is reported.
    missingId: {
      id = R.id.app_bottom;
      BottomAppBar appBottom = ViewBindings.findChildViewById(rootView, id);
      if (appBottom == null) {
        break missingId;
      }

      // Set from the root without any lookup. If the root is not a ConstraintLayout, this cast
      // throws ClassCastException before the later lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fab_new_invoice;
      ExtendedFloatingActionButton fabNewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (fabNewInvoice == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_activity_asset;
      FragmentContainerView navHostFragmentActivityAsset = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityAsset == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping the toolbar view in its own binding runs that binding's bind now, so its checks
      // complete before this instance exists.
      TemplateToolbarGradientBinding binding_toolbar = TemplateToolbarGradientBinding.bind(toolbar);

      // Reached only when all five lookups succeeded. rootView and container receive the same
      // object.
      return new ActivityAssetBinding((ConstraintLayout) rootView, appBottom, container,
          fabNewInvoice, navHostFragmentActivityAsset, navView, binding_toolbar);
    }
    // Example message for an absent nav_view: "Missing required view with ID:
    // com.quatador.kakutor:id/nav_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

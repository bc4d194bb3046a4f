/*
 * Binds the activity_list_invoice_with_tab layout, which has a bottom app bar, a bottom navigation
 * view, a fragment container, an extended floating button and a gradient toolbar with its own
 * binding. The inflate overloads create the tree and hand it to bind. bind looks up five children
 * by id in order, uses the root itself for parentCoordinatorLayout, and either returns a fully
 * populated binding or throws naming the first id it could not find.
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

public final class ActivityListInvoiceWithTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar appBottom;

  @NonNull
  public final ExtendedFloatingActionButton fabNewProduct;

  @NonNull
  public final FragmentContainerView navHostFragmentActivityProduct;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * The root view, the same object getRoot returns. It is taken by cast because child lookups
   * cannot match the root.
   */
  @NonNull
  public final ConstraintLayout parentCoordinatorLayout;

  /**
   * A binding for the toolbar's subtree, built from the view with id toolbar through
   * TemplateToolbarGradientBinding.bind.
   */
  @NonNull
  public final TemplateToolbarGradientBinding toolbar;

  private ActivityListInvoiceWithTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar appBottom, @NonNull ExtendedFloatingActionButton fabNewProduct,
      @NonNull FragmentContainerView navHostFragmentActivityProduct,
      @NonNull BottomNavigationView navView, @NonNull ConstraintLayout parentCoordinatorLayout,
      @NonNull TemplateToolbarGradientBinding toolbar) {
    this.rootView = rootView;
    this.appBottom = appBottom;
    this.fabNewProduct = fabNewProduct;
    this.navHostFragmentActivityProduct = navHostFragmentActivityProduct;
    this.navView = navView;
    this.parentCoordinatorLayout = parentCoordinatorLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListInvoiceWithTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListInvoiceWithTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, with attach false. The explicit addView
    // below is the only attach path, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_list_invoice_with_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListInvoiceWithTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id and is reported below.
    int id;
    // Lookups run in the order app_bottom, fab_new_product, nav_host_fragment_activity_product,
    // nav_view, then toolbar. A missing view stops the sequence, so later ids are never checked.
    missingId: {
      id = R.id.app_bottom;
      BottomAppBar appBottom = ViewBindings.findChildViewById(rootView, id);
      if (appBottom == null) {
        break missingId;
      }

      id = R.id.fab_new_product;
      ExtendedFloatingActionButton fabNewProduct = ViewBindings.findChildViewById(rootView, id);
      if (fabNewProduct == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_activity_product;
      // The generic lookup casts at assignment, so a view with this id but another class raises
      // ClassCastException, not the missing-view exception.
      FragmentContainerView navHostFragmentActivityProduct = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityProduct == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // Reached only after the first four lookups succeeded. A root of another type then fails
      // here with ClassCastException.
      ConstraintLayout parentCoordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found, and delegates binding of that subtree's
      // children.
      TemplateToolbarGradientBinding binding_toolbar = TemplateToolbarGradientBinding.bind(toolbar);

      return new ActivityListInvoiceWithTabBinding((ConstraintLayout) rootView, appBottom,
          fabNewProduct, navHostFragmentActivityProduct, navView, parentCoordinatorLayout,
          binding_toolbar);
    }
    // id keeps the last assigned value. If nav_view is missing, the message names nav_view, and
    // toolbar was not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

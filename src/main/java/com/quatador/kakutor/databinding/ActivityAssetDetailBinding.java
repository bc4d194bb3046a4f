/*
 * Binds the activity_asset_detail layout: the ConstraintLayout root, a FragmentContainerView, a
 * BottomNavigationView, and a toolbar wrapped as a nested TemplateToolbarWithMenuIconBinding.
 * inflate creates the tree and calls bind. bind checks the three child IDs in field order and then
 * builds the instance; the first absent ID produces a NullPointerException.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quatador.kakutor.R;

public final class ActivityAssetDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView navHostFragmentActivityAssetDetail;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final TemplateToolbarWithMenuIconBinding toolbar;

  private ActivityAssetDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull FragmentContainerView navHostFragmentActivityAssetDetail,
      @NonNull BottomNavigationView navView, @NonNull TemplateToolbarWithMenuIconBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.navHostFragmentActivityAssetDetail = navHostFragmentActivityAssetDetail;
    this.navView = navView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent because attachToRoot is false. Attaching is
    // done below only when requested.
    View root = inflater.inflate(R.layout.activity_asset_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first and outside any ID check. A root of the wrong type therefore
      // fails with ClassCastException before any missing child could be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.nav_host_fragment_activity_asset_detail;
      FragmentContainerView navHostFragmentActivityAssetDetail = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityAssetDetail == null) {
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
      // Binding the toolbar view runs TemplateToolbarWithMenuIconBinding.bind at this point, after
      // the other two lookups have succeeded.
      TemplateToolbarWithMenuIconBinding binding_toolbar = TemplateToolbarWithMenuIconBinding.bind(toolbar);

      return new ActivityAssetDetailBinding((ConstraintLayout) rootView, container,
          navHostFragmentActivityAssetDetail, navView, binding_toolbar);
    }
    // id can only hold one of the three lookup IDs here. For example, a missing navigation view
    // gives "Missing required view with ID: com.quatador.kakutor:id/nav_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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

/**
 * Holds the views of activity_contact_detail: the toolbar as a nested binding, the container of
 * the info/history tabs and their bottom navigation. All fields are non-null, because bind throws
 * before construction if any required id is missing.
 */
public final class ActivityContactDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final FragmentContainerView navHostFragmentActivityContactDetail;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final TemplateToolbarV2Binding toolbar;

  private ActivityContactDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinator,
      @NonNull FragmentContainerView navHostFragmentActivityContactDetail,
      @NonNull BottomNavigationView navView, @NonNull TemplateToolbarV2Binding toolbar) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.navHostFragmentActivityContactDetail = navHostFragmentActivityContactDetail;
    this.navView = navView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached by hand so bind works on the
    // inflated root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This is the root itself, not a child lookup.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.nav_host_fragment_activity_contact_detail;
      FragmentContainerView navHostFragmentActivityContactDetail = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityContactDetail == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is an included layout, found as a plain View and passed to its own binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TemplateToolbarV2Binding binding_toolbar = TemplateToolbarV2Binding.bind(toolbar);

      return new ActivityContactDetailBinding((ConstraintLayout) rootView, coordinator,
          navHostFragmentActivityContactDetail, navView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

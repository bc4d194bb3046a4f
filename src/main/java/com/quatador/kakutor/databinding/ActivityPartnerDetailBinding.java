/*
 * Wraps the activity_partner_detail layout in typed references to its views. inflate builds the
 * view tree from that layout and hands the root to bind, which can also be called alone on a tree
 * that already exists. bind looks up a fragment container, a BottomNavigationView and an included
 * toolbar by id and stores them in final fields. A returned binding has every field set; a missing
 * id instead ends in a NullPointerException that names it.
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

public final class ActivityPartnerDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentActivityPartnerDetail;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * Binding of the included toolbar layout, so its inner views are reached through this object
   * rather than from the root.
   */
  @NonNull
  public final TemplateToolbarV2Binding toolbar;

  private ActivityPartnerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentActivityPartnerDetail,
      @NonNull BottomNavigationView navView, @NonNull TemplateToolbarV2Binding toolbar) {
    this.rootView = rootView;
    this.navHostFragmentActivityPartnerDetail = navHostFragmentActivityPartnerDetail;
    this.navView = navView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartnerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach always false, so it only supplies layout params
    // for the root; attaching happens below through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_partner_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnerDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // id is set before each lookup so that, after a break, it still holds the id that failed; if
    // nav_view and toolbar are both absent, nav_view is reported because it is checked first.
    missingId: {
      id = R.id.nav_host_fragment_activity_partner_detail;
      FragmentContainerView navHostFragmentActivityPartnerDetail = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityPartnerDetail == null) {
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
      TemplateToolbarV2Binding binding_toolbar = TemplateToolbarV2Binding.bind(toolbar);

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ActivityPartnerDetailBinding((ConstraintLayout) rootView,
          navHostFragmentActivityPartnerDetail, navView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the views of the inventory general-detail layout onto typed, final fields, including a tab
 * layout, a ViewPager2, a fragment container and a bottom navigation view. It only finds these
 * views; bind sets no adapter, listener or text, so callers wire them up after binding. Callers
 * start with an inflate overload or with bind on an existing root, and bind looks each child up in
 * alphabetical field order before building the object. The toolbar is held as a nested
 * TemplateToolbarWithMenuIconBinding, and a missing child stops binding with an exception naming
 * its id.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityInventoryGeneralDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain ImageView, so any click handling is set on it as on any view.
   */
  @NonNull
  public final ImageView btnEdit;

  /**
   * The root view itself exposed under a second name; it and getRoot return one object.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  /**
   * Only the container view is bound; no fragment is attached or looked up here.
   */
  @NonNull
  public final FragmentContainerView navHostFragmentActivityProductDetail;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final AppTextView pageTitle;

  @NonNull
  public final ViewPager2 pagerContent;

  @NonNull
  public final AppTextView referenceCode;

  @NonNull
  public final AppTextView referenceName;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nested binding for the toolbar, built from the toolbar view by its own bind.
   */
  @NonNull
  public final TemplateToolbarWithMenuIconBinding toolbar;

  private ActivityInventoryGeneralDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnEdit, @NonNull ConstraintLayout coordinator,
      @NonNull FragmentContainerView navHostFragmentActivityProductDetail,
      @NonNull BottomNavigationView navView, @NonNull AppTextView pageTitle,
      @NonNull ViewPager2 pagerContent, @NonNull AppTextView referenceCode,
      @NonNull AppTextView referenceName, @NonNull TabLayout tabLayout,
      @NonNull TemplateToolbarWithMenuIconBinding toolbar) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.coordinator = coordinator;
    this.navHostFragmentActivityProductDetail = navHostFragmentActivityProductDetail;
    this.navView = navView;
    this.pageTitle = pageTitle;
    this.pagerContent = pagerContent;
    this.referenceCode = referenceCode;
    this.referenceName = referenceName;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryGeneralDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryGeneralDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_inventory_general_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryGeneralDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_edit;
      // findChildViewById searches the root's children, not the root itself, and the assignment
      // casts to ImageView, so a same-id view of another class throws ClassCastException.
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.nav_host_fragment_activity_product_detail;
      FragmentContainerView navHostFragmentActivityProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityProductDetail == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.page_title;
      AppTextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.pager_content;
      ViewPager2 pagerContent = ViewBindings.findChildViewById(rootView, id);
      if (pagerContent == null) {
        break missingId;
      }

      id = R.id.reference_code;
      AppTextView referenceCode = ViewBindings.findChildViewById(rootView, id);
      if (referenceCode == null) {
        break missingId;
      }

      id = R.id.reference_name;
      AppTextView referenceName = ViewBindings.findChildViewById(rootView, id);
      if (referenceName == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TemplateToolbarWithMenuIconBinding binding_toolbar = TemplateToolbarWithMenuIconBinding.bind(toolbar);

      return new ActivityInventoryGeneralDetailBinding((ConstraintLayout) rootView, btnEdit,
          coordinator, navHostFragmentActivityProductDetail, navView, pageTitle, pagerContent,
          referenceCode, referenceName, tabLayout, binding_toolbar);
    }
    // id still holds the first lookup that failed; for instance if only tab_layout is missing, the
    // message names it in package:id/tab_layout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

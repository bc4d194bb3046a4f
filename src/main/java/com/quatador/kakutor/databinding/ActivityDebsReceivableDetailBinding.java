/*
 * Holds typed, final references to the views of the activity_debs_receivable_detail layout, so
 * callers reach them as fields instead of looking each one up. Either inflate builds the view tree
 * and passes its root to bind, or a caller calls bind directly on a tree it already has. bind
 * resolves every required id in a fixed order and wraps the included toolbar in its own
 * TemplateToolbarV2Binding. Only then does it call the private constructor, so an instance never
 * holds a null field: the first id not found aborts with a NullPointerException naming it.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

/**
 * Instances are immutable once built, and every field points into the one view tree whose root
 * getRoot returns.
 */
public final class ActivityDebsReceivableDetailBinding implements ViewBinding {
  /**
   * Root of the layout, stored already cast to ConstraintLayout by bind and kept private so it is
   * reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar appBottom;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final Chip chipFilterDate;

  @NonNull
  public final Chip chipSort;

  @NonNull
  public final AppEditText edtSearch;

  @NonNull
  public final ExtendedFloatingActionButton fabBtnExport;

  @NonNull
  public final AppTextView icon;

  @NonNull
  public final ImageView imgContactProfile;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final AppTextView personName;

  @NonNull
  public final RecyclerView rcListTrx;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Binding for the included toolbar rather than the view itself; its own fields give access to
   * the toolbar's children.
   */
  @NonNull
  public final TemplateToolbarV2Binding toolbar;

  @NonNull
  public final AppTextView tvValueDebs;

  @NonNull
  public final AppTextView tvValueReceivables;

  /**
   * Private, so bind is the only way to build an instance; it just stores each reference and
   * relies on bind having checked them all for null.
   */
  private ActivityDebsReceivableDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar appBottom, @NonNull BottomNavigationView bottomNavigation,
      @NonNull Chip chipFilterDate, @NonNull Chip chipSort, @NonNull AppEditText edtSearch,
      @NonNull ExtendedFloatingActionButton fabBtnExport, @NonNull AppTextView icon,
      @NonNull ImageView imgContactProfile, @NonNull LinearLayout layoutEmpty,
      @NonNull RelativeLayout layoutImage, @NonNull LinearLayout layoutSearch,
      @NonNull AppTextView personName, @NonNull RecyclerView rcListTrx,
      @NonNull NestedScrollView scrollView, @NonNull TemplateToolbarV2Binding toolbar,
      @NonNull AppTextView tvValueDebs, @NonNull AppTextView tvValueReceivables) {
    this.rootView = rootView;
    this.appBottom = appBottom;
    this.bottomNavigation = bottomNavigation;
    this.chipFilterDate = chipFilterDate;
    this.chipSort = chipSort;
    this.edtSearch = edtSearch;
    this.fabBtnExport = fabBtnExport;
    this.icon = icon;
    this.imgContactProfile = imgContactProfile;
    this.layoutEmpty = layoutEmpty;
    this.layoutImage = layoutImage;
    this.layoutSearch = layoutSearch;
    this.personName = personName;
    this.rcListTrx = rcListTrx;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvValueDebs = tvValueDebs;
    this.tvValueReceivables = tvValueReceivables;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the root gets no parent to resolve its layout
   * attributes against and is attached nowhere, so the caller must add getRoot() to a window or
   * container.
   */
  @NonNull
  public static ActivityDebsReceivableDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebsReceivableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root, because an
    // attaching inflate returns the parent instead; the parent still lets the inflater build
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_debs_receivable_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains these ids, whether it came from inflate or is already on
   * screen; the root must be a ConstraintLayout or the cast at the return throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityDebsReceivableDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both app_bottom and
      // chip_sort are absent the error names only app_bottom.
      id = R.id.app_bottom;
      BottomAppBar appBottom = ViewBindings.findChildViewById(rootView, id);
      if (appBottom == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.chip_filter_date;
      Chip chipFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterDate == null) {
        break missingId;
      }

      id = R.id.chip_sort;
      Chip chipSort = ViewBindings.findChildViewById(rootView, id);
      if (chipSort == null) {
        break missingId;
      }

      id = R.id.edt_search;
      AppEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fab_btn_export;
      ExtendedFloatingActionButton fabBtnExport = ViewBindings.findChildViewById(rootView, id);
      if (fabBtnExport == null) {
        break missingId;
      }

      id = R.id.icon;
      AppTextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_contact_profile;
      ImageView imgContactProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgContactProfile == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_image;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.person_name;
      AppTextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.rc_list_trx;
      RecyclerView rcListTrx = ViewBindings.findChildViewById(rootView, id);
      if (rcListTrx == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is handed to TemplateToolbarV2Binding.bind, whose typed
      // result is what the toolbar field holds.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TemplateToolbarV2Binding binding_toolbar = TemplateToolbarV2Binding.bind(toolbar);

      id = R.id.tv_value_debs;
      AppTextView tvValueDebs = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDebs == null) {
        break missingId;
      }

      id = R.id.tv_value_receivables;
      AppTextView tvValueReceivables = ViewBindings.findChildViewById(rootView, id);
      if (tvValueReceivables == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast here, after the lookups, so a
      // wrong root type surfaces only once all ids were found.
      return new ActivityDebsReceivableDetailBinding((ConstraintLayout) rootView, appBottom,
          bottomNavigation, chipFilterDate, chipSort, edtSearch, fabBtnExport, icon,
          imgContactProfile, layoutEmpty, layoutImage, layoutSearch, personName, rcListTrx,
          scrollView, binding_toolbar, tvValueDebs, tvValueReceivables);
    }
    // getResourceName turns the integer id into its full package:id/entry name, so a missing
    // R.id.chip_sort gives a message ending in id/chip_sort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

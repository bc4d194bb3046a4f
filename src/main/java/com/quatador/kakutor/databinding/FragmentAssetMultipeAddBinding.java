/*
 * Binds the fragment_asset_multipe_add layout: the inflate overloads inflate it and pass the root
 * to bind. bind finds the add button and the list by id, and wraps the bottom action bar and the
 * toolbar includes in their own bindings. The first missing id makes bind throw a
 * NullPointerException naming it, so a returned binding has every field set.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;

@SuppressWarnings("DataFlowIssue")
public final class FragmentAssetMultipeAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnAddAsset;

  /**
   * A nested binding for an included layout; its views are reached through it rather than as
   * fields here.
   */
  @NonNull
  public final TemplateBottomActionBinding layoutBottomAction;

  @NonNull
  public final RecyclerView rcListAset;

  @NonNull
  public final TemplateToolbarGradientBinding toolbar;

  private FragmentAssetMultipeAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnAddAsset, @NonNull TemplateBottomActionBinding layoutBottomAction,
      @NonNull RecyclerView rcListAset, @NonNull TemplateToolbarGradientBinding toolbar) {
    this.rootView = rootView;
    this.btnAddAsset = btnAddAsset;
    this.layoutBottomAction = layoutBottomAction;
    this.rcListAset = rcListAset;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetMultipeAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetMultipeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; attaching happens once
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_asset_multipe_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetMultipeAddBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_add_asset;
      AppButton btnAddAsset = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAsset == null) {
        break missingId;
      }

      id = R.id.layout_bottom_action;
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // The included bar is bound before the list and toolbar are looked up, so a failure inside
      // it surfaces first.
      TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

      id = R.id.rc_list_aset;
      RecyclerView rcListAset = ViewBindings.findChildViewById(rootView, id);
      if (rcListAset == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TemplateToolbarGradientBinding binding_toolbar = TemplateToolbarGradientBinding.bind(toolbar);

      // Unlike FragmentAssetInfoBinding, no field aliases the root, so getRoot is the only way to
      // reach the ConstraintLayout.
      return new FragmentAssetMultipeAddBinding((ConstraintLayout) rootView, btnAddAsset,
          binding_layoutBottomAction, rcListAset, binding_toolbar);
    }
    // id still holds the failing lookup, for example R.id.toolbar when the toolbar include is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

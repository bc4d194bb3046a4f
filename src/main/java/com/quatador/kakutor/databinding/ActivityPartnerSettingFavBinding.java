/*
 * Wraps the activity_partner_setting_fav layout in typed references: inflate creates the view tree
 * from that layout and passes its root to bind. bind finds two RecyclerViews and three
 * AppTextViews by id, plus two included layouts that it wraps in their own bindings. The root
 * itself is cast to ConstraintLayout and kept under two names, rootView for getRoot and
 * coordinatorLayout. Lookups run in a fixed order and stop at the first id not found, which is
 * reported in a NullPointerException.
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
import com.quatador.kakutor.component.AppTextView;

public final class ActivityPartnerSettingFavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind stores the cast root in both fields.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  /**
   * Built by TemplateBottomActionBinding.bind on the view found under layout_bottom_action, giving
   * typed access to that included layout's children.
   */
  @NonNull
  public final TemplateBottomActionBinding layoutBottomAction;

  @NonNull
  public final RecyclerView rcFav;

  @NonNull
  public final RecyclerView rcPartner;

  @NonNull
  public final TemplateToolbarDialogV2Binding toolbar;

  @NonNull
  public final AppTextView tvEmptyFav;

  @NonNull
  public final AppTextView tvTotalFav;

  @NonNull
  public final AppTextView tvTotalPartner;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned non-null.
   */
  private ActivityPartnerSettingFavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinatorLayout,
      @NonNull TemplateBottomActionBinding layoutBottomAction, @NonNull RecyclerView rcFav,
      @NonNull RecyclerView rcPartner, @NonNull TemplateToolbarDialogV2Binding toolbar,
      @NonNull AppTextView tvEmptyFav, @NonNull AppTextView tvTotalFav,
      @NonNull AppTextView tvTotalPartner) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.layoutBottomAction = layoutBottomAction;
    this.rcFav = rcFav;
    this.rcPartner = rcPartner;
    this.toolbar = toolbar;
    this.tvEmptyFav = tvEmptyFav;
    this.tvTotalFav = tvTotalFav;
    this.tvTotalPartner = tvTotalPartner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartnerSettingFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnerSettingFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only shapes the root's layout params; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_partner_setting_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnerSettingFavBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // The lookup order decides the message: if rc_fav and tv_total_partner are both absent, id
    // still holds R.id.rc_fav when the block exits, so that name is reported.
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.layout_bottom_action;
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // A failure inside the nested bind propagates from here; the label only covers the included
      // root view itself being absent.
      TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

      id = R.id.rc_fav;
      RecyclerView rcFav = ViewBindings.findChildViewById(rootView, id);
      if (rcFav == null) {
        break missingId;
      }

      id = R.id.rc_partner;
      RecyclerView rcPartner = ViewBindings.findChildViewById(rootView, id);
      if (rcPartner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TemplateToolbarDialogV2Binding binding_toolbar = TemplateToolbarDialogV2Binding.bind(toolbar);

      id = R.id.tv_empty_fav;
      AppTextView tvEmptyFav = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyFav == null) {
        break missingId;
      }

      id = R.id.tv_total_fav;
      AppTextView tvTotalFav = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFav == null) {
        break missingId;
      }

      id = R.id.tv_total_partner;
      AppTextView tvTotalPartner = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPartner == null) {
        break missingId;
      }

      return new ActivityPartnerSettingFavBinding((ConstraintLayout) rootView, coordinatorLayout,
          binding_layoutBottomAction, rcFav, rcPartner, binding_toolbar, tvEmptyFav, tvTotalFav,
          tvTotalPartner);
    }
    // getResourceName turns the int id into its resource name, so the message shows a readable id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

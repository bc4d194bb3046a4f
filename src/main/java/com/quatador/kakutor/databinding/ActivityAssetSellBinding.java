/*
 * Wraps the activity_asset_sell layout in an object with one final, typed reference for each view
 * this screen uses. Two of those references are nested bindings, for the bottom action bar and the
 * toolbar. Both inflate overloads build the view tree and pass its root to bind. bind resolves the
 * 24 id lookups in field order, plus a cast of the root itself, and feeds them to the private
 * constructor. The first id that cannot be found stops the process with a NullPointerException
 * naming that id, so a returned binding has every field set. The instance keeps only these
 * references and shares no other state.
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

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityAssetSellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding whose root is the view with id bottom_navigation; its inner views are
   * reached through this object.
   */
  @NonNull
  public final TemplateBottomActionBinding bottomNavigation;

  @NonNull
  public final AppTextView btnAddAttachment;

  @NonNull
  public final ImageView btnAddAttachment2;

  @NonNull
  public final LinearLayout btnExpandOptionalInformation;

  /**
   * This is the root view cast to ConstraintLayout, so it is the same object getRoot() returns,
   * not a separate child.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final AppAdvanceButton dpdCustomerName;

  @NonNull
  public final AppAdvanceButton dpdPaymentMethod;

  /**
   * Each TextInputLayout field refers to the wrapper; its inner text field is reached through
   * getEditText(), which may return null.
   */
  @NonNull
  public final TextInputLayout etMainNominal;

  @NonNull
  public final TextInputLayout etNoTrxAsset;

  @NonNull
  public final TextInputLayout etNote;

  @NonNull
  public final LinearLayout expandOptionalInformation;

  @NonNull
  public final AppTextView icon;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout layoutAttachment;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final RecyclerView recyclerAttachment;

  /**
   * The scroll view is a descendant found by id, not the root, so scrolling it does not move the
   * toolbar or bottom bar unless they sit inside it in the layout.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabType;

  @NonNull
  public final TemplateToolbarGradientBinding toolbar;

  @NonNull
  public final AppTextView tvAssetPrice;

  @NonNull
  public final AppTextView tvInformationOptional;

  /**
   * Unlike the other tv-prefixed fields, this one is typed as AppAdvanceButton, and the view in
   * the layout must be of that class.
   */
  @NonNull
  public final AppAdvanceButton tvInvoiceDate;

  @NonNull
  public final AppTextView tvLabelTab;

  @NonNull
  public final AppTextView tvNameAsset;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has returned a view.
   */
  private ActivityAssetSellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateBottomActionBinding bottomNavigation,
      @NonNull AppTextView btnAddAttachment, @NonNull ImageView btnAddAttachment2,
      @NonNull LinearLayout btnExpandOptionalInformation,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull AppAdvanceButton dpdCustomerName,
      @NonNull AppAdvanceButton dpdPaymentMethod, @NonNull TextInputLayout etMainNominal,
      @NonNull TextInputLayout etNoTrxAsset, @NonNull TextInputLayout etNote,
      @NonNull LinearLayout expandOptionalInformation, @NonNull AppTextView icon,
      @NonNull ImageView imgIcon, @NonNull LinearLayout layoutAttachment,
      @NonNull RelativeLayout layoutImage, @NonNull LinearLayout layoutInfo,
      @NonNull RecyclerView recyclerAttachment, @NonNull NestedScrollView scrollView,
      @NonNull TabLayout tabType, @NonNull TemplateToolbarGradientBinding toolbar,
      @NonNull AppTextView tvAssetPrice, @NonNull AppTextView tvInformationOptional,
      @NonNull AppAdvanceButton tvInvoiceDate, @NonNull AppTextView tvLabelTab,
      @NonNull AppTextView tvNameAsset) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnAddAttachment = btnAddAttachment;
    this.btnAddAttachment2 = btnAddAttachment2;
    this.btnExpandOptionalInformation = btnExpandOptionalInformation;
    this.coordinatorLayout = coordinatorLayout;
    this.dpdCustomerName = dpdCustomerName;
    this.dpdPaymentMethod = dpdPaymentMethod;
    this.etMainNominal = etMainNominal;
    this.etNoTrxAsset = etNoTrxAsset;
    this.etNote = etNote;
    this.expandOptionalInformation = expandOptionalInformation;
    this.icon = icon;
    this.imgIcon = imgIcon;
    this.layoutAttachment = layoutAttachment;
    this.layoutImage = layoutImage;
    this.layoutInfo = layoutInfo;
    this.recyclerAttachment = recyclerAttachment;
    this.scrollView = scrollView;
    this.tabType = tabType;
    this.toolbar = toolbar;
    this.tvAssetPrice = tvAssetPrice;
    this.tvInformationOptional = tvInformationOptional;
    this.tvInvoiceDate = tvInvoiceDate;
    this.tvLabelTab = tvLabelTab;
    this.tvNameAsset = tvNameAsset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetSellBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because attaching through inflate would return the parent rather
    // than this layout's root, and bind must receive the root.
    View root = inflater.inflate(R.layout.activity_asset_sell, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetSellBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order, and the first absent id ends the block. If tab_type and
      // toolbar are both missing, only tab_type is reported.
      id = R.id.bottom_navigation;
      View bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }
      // Hands the found view to the nested binding's bind, which looks up the bottom bar's own
      // children.
      TemplateBottomActionBinding binding_bottomNavigation = TemplateBottomActionBinding.bind(bottomNavigation);

      id = R.id.btn_add_attachment;
      AppTextView btnAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttachment == null) {
        break missingId;
      }

      id = R.id.btn_add_attachment_2;
      ImageView btnAddAttachment2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttachment2 == null) {
        break missingId;
      }

      id = R.id.btn_expand_optional_information;
      LinearLayout btnExpandOptionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandOptionalInformation == null) {
        break missingId;
      }

      // The cast sits among the lookups in field order. A layout missing one of the four ids above
      // reports that id before a wrong root type would surface as ClassCastException.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.dpd_customer_name;
      AppAdvanceButton dpdCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (dpdCustomerName == null) {
        break missingId;
      }

      id = R.id.dpd_payment_method;
      AppAdvanceButton dpdPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (dpdPaymentMethod == null) {
        break missingId;
      }

      id = R.id.et_main_nominal;
      TextInputLayout etMainNominal = ViewBindings.findChildViewById(rootView, id);
      if (etMainNominal == null) {
        break missingId;
      }

      id = R.id.et_no_trx_asset;
      TextInputLayout etNoTrxAsset = ViewBindings.findChildViewById(rootView, id);
      if (etNoTrxAsset == null) {
        break missingId;
      }

      id = R.id.et_note;
      TextInputLayout etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.expand_optional_information;
      LinearLayout expandOptionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (expandOptionalInformation == null) {
        break missingId;
      }

      id = R.id.icon;
      // icon is typed as AppTextView while imgIcon is an ImageView; a view of another class under
      // either id throws ClassCastException at the assignment.
      AppTextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layout_attachment;
      LinearLayout layoutAttachment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachment == null) {
        break missingId;
      }

      id = R.id.layout_image;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.recycler_attachment;
      RecyclerView recyclerAttachment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttachment == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_type;
      TabLayout tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar gets its own binding, built the same way as the bottom bar's.
      TemplateToolbarGradientBinding binding_toolbar = TemplateToolbarGradientBinding.bind(toolbar);

      id = R.id.tv_asset_price;
      AppTextView tvAssetPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetPrice == null) {
        break missingId;
      }

      id = R.id.tv_information_optional;
      AppTextView tvInformationOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationOptional == null) {
        break missingId;
      }

      id = R.id.tv_invoice_date;
      AppAdvanceButton tvInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceDate == null) {
        break missingId;
      }

      id = R.id.tv_label_tab;
      AppTextView tvLabelTab = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTab == null) {
        break missingId;
      }

      id = R.id.tv_name_asset;
      AppTextView tvNameAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAsset == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed; the root is passed twice, as rootView and as
      // coordinatorLayout.
      return new ActivityAssetSellBinding((ConstraintLayout) rootView, binding_bottomNavigation,
          btnAddAttachment, btnAddAttachment2, btnExpandOptionalInformation, coordinatorLayout,
          dpdCustomerName, dpdPaymentMethod, etMainNominal, etNoTrxAsset, etNote,
          expandOptionalInformation, icon, imgIcon, layoutAttachment, layoutImage, layoutInfo,
          recyclerAttachment, scrollView, tabType, binding_toolbar, tvAssetPrice,
          tvInformationOptional, tvInvoiceDate, tvLabelTab, tvNameAsset);
    }
    // For example, a layout without tab_type yields "Missing required view with ID:
    // com.quatador.kakutor:id/tab_type".
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer id; getResourceName itself
    // throws Resources.NotFoundException if the id cannot be resolved.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

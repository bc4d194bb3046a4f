/*
 * Gives the easy-add-transaction screen typed, final fields for each widget in its layout, so
 * screen code can reach them without repeated lookups. Callers get an instance from either inflate
 * overload, which inflates the layout resource and hands the root to bind, or they call bind
 * directly on a root that is already inflated. bind looks up every required child by resource ID
 * in a fixed order and wraps the four included sub-layouts in their own binding classes. It builds
 * the object only when every lookup succeeds; otherwise it throws, naming the first ID it could
 * not find.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

/**
 * Instances never change: each field is assigned once in the private constructor, and every public
 * field is a direct reference to a view or nested binding.
 */
public final class ActivityEasyAddTransactionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView btnShowTemplate;

  @NonNull
  public final View divider;

  @NonNull
  public final AppAdvanceButton dpdTipeTransaksi;

  @NonNull
  public final TextInputLayout etMainNominal;

  @NonNull
  public final FrameLayout frameChildView;

  @NonNull
  public final ImageView imgCalculator;

  /**
   * Holds a nested binding for the included keyboard layout rather than the raw view, so its inner
   * widgets are reached through this object's own fields.
   */
  @NonNull
  public final TemplateCalculatorKeyboardBinding keyboardView;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final NestedScrollView layoutScrollView;

  /**
   * Nested binding for the included product-selection layout, built from the child found under
   * layout_selected_product.
   */
  @NonNull
  public final TemplateBottomProductSelectionBinding layoutSelectedProduct;

  @NonNull
  public final LinearLayout layoutTemplate;

  @NonNull
  public final LinearLayout layoutType;

  @NonNull
  public final ConstraintLayout lytNominal;

  /**
   * Nested binding for the included bottom-navigation layout.
   */
  @NonNull
  public final TemplateEzBottomNavBinding navBottom;

  @NonNull
  public final RecyclerView rcTemplate;

  @NonNull
  public final TabLayout tabMode;

  @NonNull
  public final TabLayout tabTransactionType;

  /**
   * Nested binding for the included toolbar layout, not the toolbar view itself.
   */
  @NonNull
  public final TemplateToolbarGradientWithMenuIconBinding toolbar;

  @NonNull
  public final AppTextView tvLabelType;

  /**
   * Private, so bind is the only way to create an instance, and every argument it receives has
   * already passed a null check.
   */
  private ActivityEasyAddTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView btnShowTemplate, @NonNull View divider,
      @NonNull AppAdvanceButton dpdTipeTransaksi, @NonNull TextInputLayout etMainNominal,
      @NonNull FrameLayout frameChildView, @NonNull ImageView imgCalculator,
      @NonNull TemplateCalculatorKeyboardBinding keyboardView,
      @NonNull LinearLayout layoutContainer, @NonNull NestedScrollView layoutScrollView,
      @NonNull TemplateBottomProductSelectionBinding layoutSelectedProduct,
      @NonNull LinearLayout layoutTemplate, @NonNull LinearLayout layoutType,
      @NonNull ConstraintLayout lytNominal, @NonNull TemplateEzBottomNavBinding navBottom,
      @NonNull RecyclerView rcTemplate, @NonNull TabLayout tabMode,
      @NonNull TabLayout tabTransactionType, @NonNull TemplateToolbarGradientWithMenuIconBinding toolbar,
      @NonNull AppTextView tvLabelType) {
    this.rootView = rootView;
    this.btnShowTemplate = btnShowTemplate;
    this.divider = divider;
    this.dpdTipeTransaksi = dpdTipeTransaksi;
    this.etMainNominal = etMainNominal;
    this.frameChildView = frameChildView;
    this.imgCalculator = imgCalculator;
    this.keyboardView = keyboardView;
    this.layoutContainer = layoutContainer;
    this.layoutScrollView = layoutScrollView;
    this.layoutSelectedProduct = layoutSelectedProduct;
    this.layoutTemplate = layoutTemplate;
    this.layoutType = layoutType;
    this.lytNominal = lytNominal;
    this.navBottom = navBottom;
    this.rcTemplate = rcTemplate;
    this.tabMode = tabMode;
    this.tabTransactionType = tabTransactionType;
    this.toolbar = toolbar;
    this.tvLabelType = tvLabelType;
  }

  /**
   * Returns ConstraintLayout, narrowing the View return type declared by ViewBinding, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach; with no parent, the root's layout parameters from XML are
   * not resolved against any container.
   */
  @NonNull
  public static ActivityEasyAddTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityEasyAddTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach off and adds the view by hand afterwards, so root is the
    // layout's own top view and not the parent that bind would otherwise receive.
    View root = inflater.inflate(R.layout.activity_easy_add_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEasyAddTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed; success returns from inside the block, so code after it runs only for a missing
    // view.
    missingId: {
      // id is set before each lookup so that the failure path reports the exact view that was
      // absent.
      id = R.id.btn_show_template;
      // The generic result takes the type of the local variable, so a view with this ID but of
      // another class fails with ClassCastException here, not with the missing-ID error.
      AppTextView btnShowTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnShowTemplate == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dpd_tipe_transaksi;
      AppAdvanceButton dpdTipeTransaksi = ViewBindings.findChildViewById(rootView, id);
      if (dpdTipeTransaksi == null) {
        break missingId;
      }

      id = R.id.et_main_nominal;
      TextInputLayout etMainNominal = ViewBindings.findChildViewById(rootView, id);
      if (etMainNominal == null) {
        break missingId;
      }

      id = R.id.frame_child_view;
      FrameLayout frameChildView = ViewBindings.findChildViewById(rootView, id);
      if (frameChildView == null) {
        break missingId;
      }

      id = R.id.img_calculator;
      ImageView imgCalculator = ViewBindings.findChildViewById(rootView, id);
      if (imgCalculator == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      // An included layout is looked up as a plain View, because only its nested binding knows the
      // layout's real type.
      View keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and can throw for views missing
      // inside it, before the remaining lookups here run.
      TemplateCalculatorKeyboardBinding binding_keyboardView = TemplateCalculatorKeyboardBinding.bind(keyboardView);

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_scroll_view;
      NestedScrollView layoutScrollView = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollView == null) {
        break missingId;
      }

      id = R.id.layout_selected_product;
      View layoutSelectedProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectedProduct == null) {
        break missingId;
      }
      TemplateBottomProductSelectionBinding binding_layoutSelectedProduct = TemplateBottomProductSelectionBinding.bind(layoutSelectedProduct);

      id = R.id.layout_template;
      LinearLayout layoutTemplate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemplate == null) {
        break missingId;
      }

      id = R.id.layout_type;
      LinearLayout layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.lyt_nominal;
      ConstraintLayout lytNominal = ViewBindings.findChildViewById(rootView, id);
      if (lytNominal == null) {
        break missingId;
      }

      id = R.id.nav_bottom;
      View navBottom = ViewBindings.findChildViewById(rootView, id);
      if (navBottom == null) {
        break missingId;
      }
      TemplateEzBottomNavBinding binding_navBottom = TemplateEzBottomNavBinding.bind(navBottom);

      id = R.id.rc_template;
      RecyclerView rcTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rcTemplate == null) {
        break missingId;
      }

      id = R.id.tab_mode;
      TabLayout tabMode = ViewBindings.findChildViewById(rootView, id);
      if (tabMode == null) {
        break missingId;
      }

      id = R.id.tab_transaction_type;
      TabLayout tabTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (tabTransactionType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TemplateToolbarGradientWithMenuIconBinding binding_toolbar = TemplateToolbarGradientWithMenuIconBinding.bind(toolbar);

      id = R.id.tv_label_type;
      AppTextView tvLabelType = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelType == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a ConstraintLayout throws ClassCastException even
      // when every child was found.
      return new ActivityEasyAddTransactionBinding((ConstraintLayout) rootView, btnShowTemplate,
          divider, dpdTipeTransaksi, etMainNominal, frameChildView, imgCalculator,
          binding_keyboardView, layoutContainer, layoutScrollView, binding_layoutSelectedProduct,
          layoutTemplate, layoutType, lytNominal, binding_navBottom, rcTemplate, tabMode,
          tabTransactionType, binding_toolbar, tvLabelType);
    }
    // Turns the int ID back into its full resource name, for example
    // com.quatador.kakutor:id/toolbar, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

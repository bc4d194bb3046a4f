/*
 * Holds typed references to the views of the asset-add fragment layout, so callers reach each
 * widget through a field instead of looking it up by id. The inflate overloads inflate the layout
 * and pass its root to bind. bind finds each required child by id, wraps the two included
 * sub-layouts in their own binding objects, and hands everything to the private constructor. If
 * any required view is absent, bind throws a NullPointerException naming that id, so an instance
 * exists only when all its fields are non-null. Every field is final and set once, and the object
 * keeps no other state.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

/**
 * Implements ViewBinding so code that handles bindings generically can get the layout root through
 * getRoot without knowing the concrete class.
 */
public final class FragmentAssetAddBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the same root view for
   * coordinatorLayout, so both fields refer to one ConstraintLayout object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView btnAddAttachment;

  @NonNull
  public final ImageView btnAddAttachment2;

  @NonNull
  public final ImageButton btnAddImage;

  @NonNull
  public final LinearLayout btnExpandOptionalInformation;

  @NonNull
  public final ImageView btnQtyMinus;

  @NonNull
  public final ImageView btnQtyPlus;

  @NonNull
  public final AppButton btnShowList;

  /**
   * Not found by id: bind takes it from the root view itself, so it is always identical to
   * rootView.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final AppAdvanceButton dpdCategoryAsset;

  @NonNull
  public final AppAdvanceButton dpdGroupAsset;

  @NonNull
  public final AppAdvanceButton dpdPaymentMethod;

  @NonNull
  public final TextInputLayout etCodeAsset;

  @NonNull
  public final TextInputLayout etNameAsset;

  @NonNull
  public final TextInputLayout etNoTrxAsset;

  @NonNull
  public final TextInputLayout etNoteAsset;

  @NonNull
  public final TextInputLayout etPriceAsset;

  /**
   * A plain EditText, unlike the other text inputs here, which are TextInputLayout wrappers whose
   * inner field is reached through getEditText.
   */
  @NonNull
  public final EditText etQty;

  @NonNull
  public final TextInputLayout etTaxAsset;

  @NonNull
  public final LinearLayout expandOptionalInformation;

  @NonNull
  public final ImageView imageAsset;

  /**
   * A nested binding rather than a View. The included layout's own children are reached through
   * this object's fields, and its root is the view that bind found under layout_bottom_action.
   */
  @NonNull
  public final TemplateBottomActionBinding layoutBottomAction;

  @NonNull
  public final LinearLayout layoutCodesOfAsset;

  @NonNull
  public final LinearLayout layoutOptionalInformation;

  @NonNull
  public final RelativeLayout layoutQty;

  @NonNull
  public final LinearLayout lyQty;

  @NonNull
  public final RecyclerView recyclerAttachment;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A nested binding, built the same way as layoutBottomAction but for the view found under the
   * toolbar id.
   */
  @NonNull
  public final TemplateToolbarDialogV2Binding toolbar;

  @NonNull
  public final AppAdvanceButton tvDate;

  @NonNull
  public final AppTextView tvDescCountAsset;

  @NonNull
  public final AppTextView tvInformationOptional;

  @NonNull
  public final AppTextView tvLabelCountAsset;

  @NonNull
  public final AppTextView tvMessageMax;

  private FragmentAssetAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView btnAddAttachment, @NonNull ImageView btnAddAttachment2,
      @NonNull ImageButton btnAddImage, @NonNull LinearLayout btnExpandOptionalInformation,
      @NonNull ImageView btnQtyMinus, @NonNull ImageView btnQtyPlus, @NonNull AppButton btnShowList,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull View divider1,
      @NonNull View divider2, @NonNull AppAdvanceButton dpdCategoryAsset,
      @NonNull AppAdvanceButton dpdGroupAsset, @NonNull AppAdvanceButton dpdPaymentMethod,
      @NonNull TextInputLayout etCodeAsset, @NonNull TextInputLayout etNameAsset,
      @NonNull TextInputLayout etNoTrxAsset, @NonNull TextInputLayout etNoteAsset,
      @NonNull TextInputLayout etPriceAsset, @NonNull EditText etQty,
      @NonNull TextInputLayout etTaxAsset, @NonNull LinearLayout expandOptionalInformation,
      @NonNull ImageView imageAsset, @NonNull TemplateBottomActionBinding layoutBottomAction,
      @NonNull LinearLayout layoutCodesOfAsset, @NonNull LinearLayout layoutOptionalInformation,
      @NonNull RelativeLayout layoutQty, @NonNull LinearLayout lyQty,
      @NonNull RecyclerView recyclerAttachment, @NonNull ScrollView scrollView,
      @NonNull TemplateToolbarDialogV2Binding toolbar, @NonNull AppAdvanceButton tvDate,
      @NonNull AppTextView tvDescCountAsset, @NonNull AppTextView tvInformationOptional,
      @NonNull AppTextView tvLabelCountAsset, @NonNull AppTextView tvMessageMax) {
    // Stores the references as given; the fields point at the live views in the inflated
    // hierarchy.
    this.rootView = rootView;
    this.btnAddAttachment = btnAddAttachment;
    this.btnAddAttachment2 = btnAddAttachment2;
    this.btnAddImage = btnAddImage;
    this.btnExpandOptionalInformation = btnExpandOptionalInformation;
    this.btnQtyMinus = btnQtyMinus;
    this.btnQtyPlus = btnQtyPlus;
    this.btnShowList = btnShowList;
    this.coordinatorLayout = coordinatorLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.dpdCategoryAsset = dpdCategoryAsset;
    this.dpdGroupAsset = dpdGroupAsset;
    this.dpdPaymentMethod = dpdPaymentMethod;
    this.etCodeAsset = etCodeAsset;
    this.etNameAsset = etNameAsset;
    this.etNoTrxAsset = etNoTrxAsset;
    this.etNoteAsset = etNoteAsset;
    this.etPriceAsset = etPriceAsset;
    this.etQty = etQty;
    this.etTaxAsset = etTaxAsset;
    this.expandOptionalInformation = expandOptionalInformation;
    this.imageAsset = imageAsset;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutCodesOfAsset = layoutCodesOfAsset;
    this.layoutOptionalInformation = layoutOptionalInformation;
    this.layoutQty = layoutQty;
    this.lyQty = lyQty;
    this.recyclerAttachment = recyclerAttachment;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvDescCountAsset = tvDescCountAsset;
    this.tvInformationOptional = tvInformationOptional;
    this.tvLabelCountAsset = tvLabelCountAsset;
    this.tvMessageMax = tvMessageMax;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is left unattached and the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment. With true, LayoutInflater returns the parent instead of
    // the inflated root, and bind would then search the wrong view. Passing the parent still lets
    // the inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.fragment_asset_add, parent, false);
    // Attaches by hand to make up for passing false above. When attachToParent is true, parent
    // must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_asset_add or a view with the same children. The cast of
   * the root to ConstraintLayout throws ClassCastException for any other root class.
   */
  @NonNull
  public static FragmentAssetAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // holding the first id that was not found. For example, if et_qty were absent, every lookup
    // before it succeeds, id becomes R.id.et_qty, and the break jumps to the error message built
    // after the block.
    missingId: {
      id = R.id.btn_add_attachment;
      // The result is cast to the declared type on assignment, so a view that has the right id but
      // a different class fails with ClassCastException rather than taking the missing-id path.
      AppTextView btnAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttachment == null) {
        break missingId;
      }

      id = R.id.btn_add_attachment_2;
      ImageView btnAddAttachment2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttachment2 == null) {
        break missingId;
      }

      id = R.id.btn_add_image;
      ImageButton btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btn_expand_optional_information;
      LinearLayout btnExpandOptionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandOptionalInformation == null) {
        break missingId;
      }

      id = R.id.btn_qty_minus;
      ImageView btnQtyMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnQtyMinus == null) {
        break missingId;
      }

      id = R.id.btn_qty_plus;
      ImageView btnQtyPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnQtyPlus == null) {
        break missingId;
      }

      id = R.id.btn_show_list;
      AppButton btnShowList = ViewBindings.findChildViewById(rootView, id);
      if (btnShowList == null) {
        break missingId;
      }

      // Taken straight from the root with no lookup or null check, because the root view itself
      // plays this role.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.dpd_category_asset;
      AppAdvanceButton dpdCategoryAsset = ViewBindings.findChildViewById(rootView, id);
      if (dpdCategoryAsset == null) {
        break missingId;
      }

      id = R.id.dpd_group_asset;
      AppAdvanceButton dpdGroupAsset = ViewBindings.findChildViewById(rootView, id);
      if (dpdGroupAsset == null) {
        break missingId;
      }

      id = R.id.dpd_payment_method;
      AppAdvanceButton dpdPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (dpdPaymentMethod == null) {
        break missingId;
      }

      id = R.id.et_code_asset;
      TextInputLayout etCodeAsset = ViewBindings.findChildViewById(rootView, id);
      if (etCodeAsset == null) {
        break missingId;
      }

      id = R.id.et_name_asset;
      TextInputLayout etNameAsset = ViewBindings.findChildViewById(rootView, id);
      if (etNameAsset == null) {
        break missingId;
      }

      id = R.id.et_no_trx_asset;
      TextInputLayout etNoTrxAsset = ViewBindings.findChildViewById(rootView, id);
      if (etNoTrxAsset == null) {
        break missingId;
      }

      id = R.id.et_note_asset;
      TextInputLayout etNoteAsset = ViewBindings.findChildViewById(rootView, id);
      if (etNoteAsset == null) {
        break missingId;
      }

      id = R.id.et_price_asset;
      TextInputLayout etPriceAsset = ViewBindings.findChildViewById(rootView, id);
      if (etPriceAsset == null) {
        break missingId;
      }

      id = R.id.et_qty;
      EditText etQty = ViewBindings.findChildViewById(rootView, id);
      if (etQty == null) {
        break missingId;
      }

      id = R.id.et_tax_asset;
      TextInputLayout etTaxAsset = ViewBindings.findChildViewById(rootView, id);
      if (etTaxAsset == null) {
        break missingId;
      }

      id = R.id.expand_optional_information;
      LinearLayout expandOptionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (expandOptionalInformation == null) {
        break missingId;
      }

      id = R.id.image_asset;
      ImageView imageAsset = ViewBindings.findChildViewById(rootView, id);
      if (imageAsset == null) {
        break missingId;
      }

      id = R.id.layout_bottom_action;
      // Found as a plain View because it only serves as the root handed to the included layout's
      // own binding class.
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // TemplateBottomActionBinding.bind runs its own checks on the included layout's children,
      // and any exception it throws passes through this method uncaught.
      TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

      id = R.id.layout_codes_of_asset;
      LinearLayout layoutCodesOfAsset = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodesOfAsset == null) {
        break missingId;
      }

      id = R.id.layout_optional_information;
      LinearLayout layoutOptionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionalInformation == null) {
        break missingId;
      }

      id = R.id.layout_qty;
      RelativeLayout layoutQty = ViewBindings.findChildViewById(rootView, id);
      if (layoutQty == null) {
        break missingId;
      }

      id = R.id.ly_qty;
      LinearLayout lyQty = ViewBindings.findChildViewById(rootView, id);
      if (lyQty == null) {
        break missingId;
      }

      id = R.id.recycler_attachment;
      RecyclerView recyclerAttachment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttachment == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binds the included toolbar layout the same way, so its failures also pass straight to the
      // caller.
      TemplateToolbarDialogV2Binding binding_toolbar = TemplateToolbarDialogV2Binding.bind(toolbar);

      id = R.id.tv_date;
      AppAdvanceButton tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_desc_count_asset;
      AppTextView tvDescCountAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCountAsset == null) {
        break missingId;
      }

      id = R.id.tv_information_optional;
      AppTextView tvInformationOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationOptional == null) {
        break missingId;
      }

      id = R.id.tv_label_count_asset;
      AppTextView tvLabelCountAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCountAsset == null) {
        break missingId;
      }

      id = R.id.tv_message_max;
      AppTextView tvMessageMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageMax == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as coordinatorLayout. The two binding
      // objects are passed in place of the raw included views.
      return new FragmentAssetAddBinding((ConstraintLayout) rootView, btnAddAttachment,
          btnAddAttachment2, btnAddImage, btnExpandOptionalInformation, btnQtyMinus, btnQtyPlus,
          btnShowList, coordinatorLayout, divider1, divider2, dpdCategoryAsset, dpdGroupAsset,
          dpdPaymentMethod, etCodeAsset, etNameAsset, etNoTrxAsset, etNoteAsset, etPriceAsset,
          etQty, etTaxAsset, expandOptionalInformation, imageAsset, binding_layoutBottomAction,
          layoutCodesOfAsset, layoutOptionalInformation, layoutQty, lyQty, recyclerAttachment,
          scrollView, binding_toolbar, tvDate, tvDescCountAsset, tvInformationOptional,
          tvLabelCountAsset, tvMessageMax);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, which is far easier to read in a crash report than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name. For a missing btn_qty_plus it ends in
    // id/btn_qty_plus, preceded by the app's package.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

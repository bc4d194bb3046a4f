/*
 * Holds typed references to the views of the activity_easy_add_product layout so screen code can
 * reach them without its own findViewById calls. The inflate overloads turn the layout into a view
 * tree and pass its root to bind, and bind can also be given a tree inflated elsewhere. bind looks
 * up each id in a fixed sequence and delegates the included bottom-action layout to its own
 * binding class. It builds the object only after all lookups succeed. If an id is absent, binding
 * stops at the first such id and throws a NullPointerException carrying that id's resource name,
 * so no instance with unset views is produced.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityEasyAddProductBinding implements ViewBinding {
  /**
   * Outermost view of the tree; getRoot returns it, and the coordinator field refers to this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAddImage;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout btnExpandOptionalInformation;

  @NonNull
  public final ImageView btnQtyMinus;

  @NonNull
  public final ImageView btnQtyPlus;

  /**
   * Filled from the root rather than from an id search, so it is the layout's top
   * ConstraintLayout, not a container nested inside it.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  /**
   * Declared as plain View, so only View methods are available on it without a cast; the same
   * holds for dividerAdditionalInformation.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerAdditionalInformation;

  @NonNull
  public final AppAdvanceButton dpdCategory;

  @NonNull
  public final TextInputLayout edtHargaBeli;

  @NonNull
  public final TextInputLayout edtHargaJual;

  @NonNull
  public final TextInputLayout edtProductCode;

  @NonNull
  public final TextInputLayout edtProductName;

  @NonNull
  public final TextInputLayout etMinUnit;

  @NonNull
  public final TextInputLayout etNote;

  /**
   * Unlike most text inputs here, which are TextInputLayout wrappers whose inner field comes from
   * getEditText, the quantity field is a bare EditText and its text is read from it directly.
   */
  @NonNull
  public final EditText etQty;

  @NonNull
  public final TextInputLayout etUnit;

  @NonNull
  public final AppTextView hargaText;

  @NonNull
  public final ImageView iconAdditionalInformation;

  @NonNull
  public final ImageView imageAsset;

  @NonNull
  public final LinearLayout layoutAdditionalInformation;

  /**
   * Binding object for the included bottom-action layout; its buttons and other children are
   * fields of that binding, not of this class.
   */
  @NonNull
  public final TemplateEzBottomNavBinding layoutBottomAction;

  @NonNull
  public final AppTextView lblPage;

  @NonNull
  public final LinearLayout lytQty;

  @NonNull
  public final AppTextView productText;

  @NonNull
  public final AppTextView qtyText;

  @NonNull
  public final AppTextView qtyTv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabLayout tabProductType;

  @NonNull
  public final AppTextView tvInformationOptional;

  @NonNull
  public final AppTextView tvProductType;

  /**
   * Private, so the only way to obtain an instance is through bind, after all lookups have
   * succeeded; parameters must stay in the same order bind passes them, because several share a
   * type and a swap would compile but bind the wrong view.
   */
  private ActivityEasyAddProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAddImage, @NonNull ImageButton btnBack,
      @NonNull LinearLayout btnExpandOptionalInformation, @NonNull ImageView btnQtyMinus,
      @NonNull ImageView btnQtyPlus, @NonNull ConstraintLayout coordinator, @NonNull View divider,
      @NonNull View dividerAdditionalInformation, @NonNull AppAdvanceButton dpdCategory,
      @NonNull TextInputLayout edtHargaBeli, @NonNull TextInputLayout edtHargaJual,
      @NonNull TextInputLayout edtProductCode, @NonNull TextInputLayout edtProductName,
      @NonNull TextInputLayout etMinUnit, @NonNull TextInputLayout etNote, @NonNull EditText etQty,
      @NonNull TextInputLayout etUnit, @NonNull AppTextView hargaText,
      @NonNull ImageView iconAdditionalInformation, @NonNull ImageView imageAsset,
      @NonNull LinearLayout layoutAdditionalInformation,
      @NonNull TemplateEzBottomNavBinding layoutBottomAction, @NonNull AppTextView lblPage,
      @NonNull LinearLayout lytQty, @NonNull AppTextView productText,
      @NonNull AppTextView qtyText, @NonNull AppTextView qtyTv, @NonNull ScrollView scrollView,
      @NonNull TabLayout tabProductType, @NonNull AppTextView tvInformationOptional,
      @NonNull AppTextView tvProductType) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.btnBack = btnBack;
    this.btnExpandOptionalInformation = btnExpandOptionalInformation;
    this.btnQtyMinus = btnQtyMinus;
    this.btnQtyPlus = btnQtyPlus;
    this.coordinator = coordinator;
    this.divider = divider;
    this.dividerAdditionalInformation = dividerAdditionalInformation;
    this.dpdCategory = dpdCategory;
    this.edtHargaBeli = edtHargaBeli;
    this.edtHargaJual = edtHargaJual;
    this.edtProductCode = edtProductCode;
    this.edtProductName = edtProductName;
    this.etMinUnit = etMinUnit;
    this.etNote = etNote;
    this.etQty = etQty;
    this.etUnit = etUnit;
    this.hargaText = hargaText;
    this.iconAdditionalInformation = iconAdditionalInformation;
    this.imageAsset = imageAsset;
    this.layoutAdditionalInformation = layoutAdditionalInformation;
    this.layoutBottomAction = layoutBottomAction;
    this.lblPage = lblPage;
    this.lytQty = lytQty;
    this.productText = productText;
    this.qtyText = qtyText;
    this.qtyTv = qtyTv;
    this.scrollView = scrollView;
    this.tabProductType = tabProductType;
    this.tvInformationOptional = tvInformationOptional;
    this.tvProductType = tvProductType;
  }

  /**
   * Gives back the root that bind cast to ConstraintLayout, which is the view to pass to
   * setContentView or add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and no attachment, so the root gets
   * no container-specific layout parameters.
   */
  @NonNull
  public static ActivityEasyAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityEasyAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when the caller wants attachment: with true, LayoutInflater
    // would return the parent rather than the layout root, and bind needs the root. The parent is
    // still passed so the root's layout parameters match it.
    View root = inflater.inflate(R.layout.activity_easy_add_product, parent, false);
    if (attachToParent) {
      // Attachment happens here, after inflation, so root keeps referring to the layout's top
      // view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for a tree inflated by the methods above or by any other means, as long as the root is a
   * ConstraintLayout and each id below exists under it.
   */
  @NonNull
  public static ActivityEasyAddProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes id before its search, so a break from this labeled block leaves id holding
    // the first missing view and skips the remaining lookups. Example: with btn_add_image present
    // and btn_back absent, control leaves at the second check with id equal to R.id.btn_back.
    missingId: {
      id = R.id.btn_add_image;
      // The result is assigned to a typed variable, so a view with this id but a different class
      // makes the assignment throw ClassCastException instead of breaking out to the missing-id
      // path.
      ImageButton btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      // No lookup for this one: the root itself is used, so a non-ConstraintLayout root throws
      // ClassCastException at this point.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_additional_information;
      View dividerAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (dividerAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.dpd_category;
      AppAdvanceButton dpdCategory = ViewBindings.findChildViewById(rootView, id);
      if (dpdCategory == null) {
        break missingId;
      }

      id = R.id.edt_harga_beli;
      TextInputLayout edtHargaBeli = ViewBindings.findChildViewById(rootView, id);
      if (edtHargaBeli == null) {
        break missingId;
      }

      id = R.id.edt_harga_jual;
      TextInputLayout edtHargaJual = ViewBindings.findChildViewById(rootView, id);
      if (edtHargaJual == null) {
        break missingId;
      }

      id = R.id.edt_product_code;
      TextInputLayout edtProductCode = ViewBindings.findChildViewById(rootView, id);
      if (edtProductCode == null) {
        break missingId;
      }

      id = R.id.edt_product_name;
      TextInputLayout edtProductName = ViewBindings.findChildViewById(rootView, id);
      if (edtProductName == null) {
        break missingId;
      }

      id = R.id.et_min_unit;
      TextInputLayout etMinUnit = ViewBindings.findChildViewById(rootView, id);
      if (etMinUnit == null) {
        break missingId;
      }

      id = R.id.et_note;
      TextInputLayout etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.et_qty;
      // Looked up as EditText, so the layout must use an EditText or subclass for this id; a
      // TextInputLayout here would fail the assignment.
      EditText etQty = ViewBindings.findChildViewById(rootView, id);
      if (etQty == null) {
        break missingId;
      }

      id = R.id.et_unit;
      TextInputLayout etUnit = ViewBindings.findChildViewById(rootView, id);
      if (etUnit == null) {
        break missingId;
      }

      id = R.id.harga_text;
      AppTextView hargaText = ViewBindings.findChildViewById(rootView, id);
      if (hargaText == null) {
        break missingId;
      }

      id = R.id.icon_additional_information;
      ImageView iconAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (iconAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.image_asset;
      ImageView imageAsset = ViewBindings.findChildViewById(rootView, id);
      if (imageAsset == null) {
        break missingId;
      }

      id = R.id.layout_additional_information;
      LinearLayout layoutAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.layout_bottom_action;
      // Found as a plain View because it is the root of an included layout.
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // The child binding validates the include's own ids and can throw its own missing-view
      // exception, which propagates out of this method unchanged.
      TemplateEzBottomNavBinding binding_layoutBottomAction = TemplateEzBottomNavBinding.bind(layoutBottomAction);

      id = R.id.lbl_page;
      AppTextView lblPage = ViewBindings.findChildViewById(rootView, id);
      if (lblPage == null) {
        break missingId;
      }

      id = R.id.lyt_qty;
      LinearLayout lytQty = ViewBindings.findChildViewById(rootView, id);
      if (lytQty == null) {
        break missingId;
      }

      id = R.id.product_text;
      AppTextView productText = ViewBindings.findChildViewById(rootView, id);
      if (productText == null) {
        break missingId;
      }

      id = R.id.qty_text;
      AppTextView qtyText = ViewBindings.findChildViewById(rootView, id);
      if (qtyText == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the snake_case ids around it, and the field name
      // follows it unchanged; renaming it in the layout changes this lookup.
      id = R.id.qtyTv;
      AppTextView qtyTv = ViewBindings.findChildViewById(rootView, id);
      if (qtyTv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_product_type;
      TabLayout tabProductType = ViewBindings.findChildViewById(rootView, id);
      if (tabProductType == null) {
        break missingId;
      }

      id = R.id.tv_information_optional;
      AppTextView tvInformationOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationOptional == null) {
        break missingId;
      }

      id = R.id.tv_product_type;
      AppTextView tvProductType = ViewBindings.findChildViewById(rootView, id);
      if (tvProductType == null) {
        break missingId;
      }

      // Reached only when every check above passed; rootView is cast again here just as it was for
      // coordinator.
      return new ActivityEasyAddProductBinding((ConstraintLayout) rootView, btnAddImage, btnBack,
          btnExpandOptionalInformation, btnQtyMinus, btnQtyPlus, coordinator, divider,
          dividerAdditionalInformation, dpdCategory, edtHargaBeli, edtHargaJual, edtProductCode,
          edtProductName, etMinUnit, etNote, etQty, etUnit, hargaText, iconAdditionalInformation,
          imageAsset, layoutAdditionalInformation, binding_layoutBottomAction, lblPage, lytQty,
          productText, qtyText, qtyTv, scrollView, tabProductType, tvInformationOptional,
          tvProductType);
    }
    // Converts the numeric id kept from the failed step into its full resource name, ending in id/
    // followed by the XML entry such as id/btn_back, so the message names the view as written in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Raising an exception instead of returning null means callers never hold an instance with
    // some fields left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

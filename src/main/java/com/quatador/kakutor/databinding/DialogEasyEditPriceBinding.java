/*
 * Wraps the dialog_easy_edit_price layout, giving final, typed references to its two buttons, two
 * price input fields, image and text views, and their containers. inflate creates the views from
 * the layout and passes the root to bind. bind looks up each of the fourteen required children by
 * id and builds the object through the private constructor. If a child is absent, bind stops at
 * the first one in its fixed order and throws a NullPointerException naming that id. None of the
 * children is an included layout, so every field is a plain view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class DialogEasyEditPriceBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts the view it receives to ConstraintLayout before
   * storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnSave;

  /**
   * TextInputLayout wrapper of the purchase price field; the editable text sits in its inner
   * EditText, which getEditText returns.
   */
  @NonNull
  public final TextInputLayout edtPurchasePrice;

  @NonNull
  public final TextInputLayout edtUnitPrice;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Declared as RelativeLayout, so the view under layout_image must be that class or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final LinearLayout layoutPurchasePrice;

  @NonNull
  public final LinearLayout layoutSesuaiNominal;

  @NonNull
  public final LinearLayout layoutUnitPrice;

  @NonNull
  public final AppTextView tvInitial;

  @NonNull
  public final AppTextView tvProductName;

  @NonNull
  public final AppTextView tvStock;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Private, so every instance comes from bind with all fourteen views already checked for null.
   */
  private DialogEasyEditPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnCancel, @NonNull AppButton btnSave,
      @NonNull TextInputLayout edtPurchasePrice, @NonNull TextInputLayout edtUnitPrice,
      @NonNull ImageView imgIcon, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutImage, @NonNull LinearLayout layoutPurchasePrice,
      @NonNull LinearLayout layoutSesuaiNominal, @NonNull LinearLayout layoutUnitPrice,
      @NonNull AppTextView tvInitial, @NonNull AppTextView tvProductName,
      @NonNull AppTextView tvStock, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.edtPurchasePrice = edtPurchasePrice;
    this.edtUnitPrice = edtUnitPrice;
    this.imgIcon = imgIcon;
    this.layoutContent = layoutContent;
    this.layoutImage = layoutImage;
    this.layoutPurchasePrice = layoutPurchasePrice;
    this.layoutSesuaiNominal = layoutSesuaiNominal;
    this.layoutUnitPrice = layoutUnitPrice;
    this.tvInitial = tvInitial;
    this.tvProductName = tvProductName;
    this.tvStock = tvStock;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEasyEditPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEasyEditPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params, and the
    // attach, when requested, is done by addView before bind.
    View root = inflater.inflate(R.layout.dialog_easy_edit_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEasyEditPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it pointing at the failing view. For
      // example, if btn_cancel is found but btn_save is not, the exception names btn_save and the
      // twelve later ids are never searched.
      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_purchase_price;
      TextInputLayout edtPurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (edtPurchasePrice == null) {
        break missingId;
      }

      id = R.id.edt_unit_price;
      TextInputLayout edtUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (edtUnitPrice == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_image;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_purchase_price;
      LinearLayout layoutPurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchasePrice == null) {
        break missingId;
      }

      id = R.id.layout_sesuai_nominal;
      LinearLayout layoutSesuaiNominal = ViewBindings.findChildViewById(rootView, id);
      if (layoutSesuaiNominal == null) {
        break missingId;
      }

      id = R.id.layout_unit_price;
      LinearLayout layoutUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnitPrice == null) {
        break missingId;
      }

      id = R.id.tv_initial;
      AppTextView tvInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvInitial == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      AppTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      AppTextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new DialogEasyEditPriceBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          edtPurchasePrice, edtUnitPrice, imgIcon, layoutContent, layoutImage, layoutPurchasePrice,
          layoutSesuaiNominal, layoutUnitPrice, tvInitial, tvProductName, tvStock, tvTitle);
    }
    // Turns the numeric id into its readable package:type/entry name for the message, such as
    // com.quatador.kakutor:id/tv_title when tv_title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

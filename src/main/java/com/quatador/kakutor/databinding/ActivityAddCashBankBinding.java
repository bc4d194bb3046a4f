/*
 * Binds the activity_add_cash_bank layout, a tree of text input wrappers, nested linear and
 * constraint layouts and a scroll view, to typed public fields. inflate builds the tree and passes
 * its root to bind. bind searches for twenty-two required children in a fixed order and stops at
 * the first missing one, throwing an exception that names it. Two of the children, toolbar and
 * layout_bottom_action, are included layouts, and each is wrapped in its own binding class before
 * being stored. Once built, the object only holds references, and its root is also exposed as
 * coordinatorLayout.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityAddCashBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView accountName;

  @NonNull
  public final AppTextView btnCheckNo;

  @NonNull
  public final LinearLayout btnExpandOptionalInformation;

  /**
   * Refers to the root itself, not a child; bind sets it from a cast of rootView.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final AppAdvanceButton dpdCategoryAccount;

  /**
   * Each TextInputLayout field is the wrapper, not the text box. Entered text is reached through
   * the wrapper's getEditText, which returns null if the wrapper holds no edit text.
   */
  @NonNull
  public final TextInputLayout etCodeCoa;

  @NonNull
  public final TextInputLayout etNameAccount;

  @NonNull
  public final TextInputLayout etNameRek;

  @NonNull
  public final TextInputLayout etNoAccount;

  @NonNull
  public final TextInputLayout etNote;

  @NonNull
  public final LinearLayout expandOptionalInformation;

  @NonNull
  public final ImageView imgChild;

  @NonNull
  public final ImageView imgIconParent;

  /**
   * Nested binding for an included layout; the typing of its inner views is done by
   * TemplateBottomActionBinding.bind, not by this class.
   */
  @NonNull
  public final TemplateBottomActionBinding layoutBottomAction;

  @NonNull
  public final LinearLayout layoutOptionalInformation;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final ConstraintLayout lytAccount;

  @NonNull
  public final LinearLayout lytNameRek;

  @NonNull
  public final LinearLayout lytNoAccount;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Like layoutBottomAction, this is a nested binding built from the view found at R.id.toolbar.
   */
  @NonNull
  public final TemplateToolbarDialogV2Binding toolbar;

  @NonNull
  public final AppTextView tvInformationOptional;

  @NonNull
  public final AppTextView tvNameParent;

  /**
   * Private; only bind calls it, after all twenty-two lookups succeed, so no field can be null.
   */
  private ActivityAddCashBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView accountName, @NonNull AppTextView btnCheckNo,
      @NonNull LinearLayout btnExpandOptionalInformation,
      @NonNull ConstraintLayout coordinatorLayout,
      @NonNull AppAdvanceButton dpdCategoryAccount, @NonNull TextInputLayout etCodeCoa,
      @NonNull TextInputLayout etNameAccount, @NonNull TextInputLayout etNameRek,
      @NonNull TextInputLayout etNoAccount, @NonNull TextInputLayout etNote,
      @NonNull LinearLayout expandOptionalInformation, @NonNull ImageView imgChild,
      @NonNull ImageView imgIconParent, @NonNull TemplateBottomActionBinding layoutBottomAction,
      @NonNull LinearLayout layoutOptionalInformation, @NonNull LinearLayout layoutParent,
      @NonNull ConstraintLayout lytAccount, @NonNull LinearLayout lytNameRek,
      @NonNull LinearLayout lytNoAccount, @NonNull ScrollView scrollView,
      @NonNull TemplateToolbarDialogV2Binding toolbar, @NonNull AppTextView tvInformationOptional,
      @NonNull AppTextView tvNameParent) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.btnCheckNo = btnCheckNo;
    this.btnExpandOptionalInformation = btnExpandOptionalInformation;
    this.coordinatorLayout = coordinatorLayout;
    this.dpdCategoryAccount = dpdCategoryAccount;
    this.etCodeCoa = etCodeCoa;
    this.etNameAccount = etNameAccount;
    this.etNameRek = etNameRek;
    this.etNoAccount = etNoAccount;
    this.etNote = etNote;
    this.expandOptionalInformation = expandOptionalInformation;
    this.imgChild = imgChild;
    this.imgIconParent = imgIconParent;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutOptionalInformation = layoutOptionalInformation;
    this.layoutParent = layoutParent;
    this.lytAccount = lytAccount;
    this.lytNameRek = lytNameRek;
    this.lytNoAccount = lytNoAccount;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvInformationOptional = tvInformationOptional;
    this.tvNameParent = tvNameParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCashBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCashBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is this layout's root and can
    // go straight to bind.
    View root = inflater.inflate(R.layout.activity_add_cash_bank, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this line throws
      // NullPointerException after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCashBankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so after a break it still names the one that failed,
    // and later IDs are never tried.
    missingId: {
      id = R.id.account_name;
      AppTextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.btn_check_no;
      AppTextView btnCheckNo = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckNo == null) {
        break missingId;
      }

      id = R.id.btn_expand_optional_information;
      LinearLayout btnExpandOptionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandOptionalInformation == null) {
        break missingId;
      }

      // Taken by cast between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, after only the first three lookups have run.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.dpd_category_account;
      AppAdvanceButton dpdCategoryAccount = ViewBindings.findChildViewById(rootView, id);
      if (dpdCategoryAccount == null) {
        break missingId;
      }

      id = R.id.et_code_coa;
      TextInputLayout etCodeCoa = ViewBindings.findChildViewById(rootView, id);
      if (etCodeCoa == null) {
        break missingId;
      }

      id = R.id.et_name_account;
      TextInputLayout etNameAccount = ViewBindings.findChildViewById(rootView, id);
      if (etNameAccount == null) {
        break missingId;
      }

      id = R.id.et_name_rek;
      TextInputLayout etNameRek = ViewBindings.findChildViewById(rootView, id);
      if (etNameRek == null) {
        break missingId;
      }

      id = R.id.et_no_account;
      TextInputLayout etNoAccount = ViewBindings.findChildViewById(rootView, id);
      if (etNoAccount == null) {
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

      id = R.id.img_child;
      ImageView imgChild = ViewBindings.findChildViewById(rootView, id);
      if (imgChild == null) {
        break missingId;
      }

      id = R.id.img_icon_parent;
      ImageView imgIconParent = ViewBindings.findChildViewById(rootView, id);
      if (imgIconParent == null) {
        break missingId;
      }

      id = R.id.layout_bottom_action;
      // Found as a plain View, since the typing of the included layout belongs to its own binding
      // class.
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // Bound at once, before layout_optional_information is searched, so whatever this bind
      // throws comes ahead of any later missing ID.
      TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

      id = R.id.layout_optional_information;
      LinearLayout layoutOptionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionalInformation == null) {
        break missingId;
      }

      id = R.id.layout_parent;
      LinearLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.lyt_account;
      ConstraintLayout lytAccount = ViewBindings.findChildViewById(rootView, id);
      if (lytAccount == null) {
        break missingId;
      }

      id = R.id.lyt_name_rek;
      LinearLayout lytNameRek = ViewBindings.findChildViewById(rootView, id);
      if (lytNameRek == null) {
        break missingId;
      }

      id = R.id.lyt_no_account;
      LinearLayout lytNoAccount = ViewBindings.findChildViewById(rootView, id);
      if (lytNoAccount == null) {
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
      // The toolbar include gets the same treatment: it is bound as soon as it is found and stored
      // in place of the raw view.
      TemplateToolbarDialogV2Binding binding_toolbar = TemplateToolbarDialogV2Binding.bind(toolbar);

      id = R.id.tv_information_optional;
      AppTextView tvInformationOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationOptional == null) {
        break missingId;
      }

      id = R.id.tv_name_parent;
      AppTextView tvNameParent = ViewBindings.findChildViewById(rootView, id);
      if (tvNameParent == null) {
        break missingId;
      }

      // Reached only when every lookup matched. A layout missing both scroll_view and
      // tv_name_parent fails at scroll_view, the nineteenth lookup, and never checks the rest.
      return new ActivityAddCashBankBinding((ConstraintLayout) rootView, accountName, btnCheckNo,
          btnExpandOptionalInformation, coordinatorLayout, dpdCategoryAccount, etCodeCoa,
          etNameAccount, etNameRek, etNoAccount, etNote, expandOptionalInformation, imgChild,
          imgIconParent, binding_layoutBottomAction, layoutOptionalInformation, layoutParent,
          lytAccount, lytNameRek, lytNoAccount, scrollView, binding_toolbar,
          tvInformationOptional, tvNameParent);
    }
    // Reached only through a break. If et_note alone is absent, every earlier lookup succeeds and
    // the message ends with com.quatador.kakutor:id/et_note.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/name form, so a missing toolbar reads Missing
    // required view with ID: com.quatador.kakutor:id/toolbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

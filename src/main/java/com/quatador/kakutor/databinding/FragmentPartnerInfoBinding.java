/*
 * Turns the inflated partner info layout into an object whose final fields reach its required
 * children: action rows such as connect, delete and disconnect, labels, grouping layouts, a
 * swipe-to-refresh container, detail buttons and value text views. inflate builds the view tree
 * and passes its root to bind. bind resolves every child, wraps the included company card in its
 * own TemplateCompanyCardBinding, and only then calls the private constructor. The root has two
 * roles: getRoot returns it, and coordinatorLayout holds the same object. A missing child stops
 * bind with an exception naming its resource, so no instance exists with a null field.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;
import com.quatador.kakutor.component.AppTextView;

public final class FragmentPartnerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnConnect;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnDisconnect;

  @NonNull
  public final LinearLayout btnEditAdditionalInfo;

  @NonNull
  public final LinearLayout btnSettingInfo;

  @NonNull
  public final AppTextView btnShowInfo;

  /**
   * Unlike the other fields, this holds a nested binding built from the card_partner view rather
   * than the view itself, so the card's children are reached through it.
   */
  @NonNull
  public final TemplateCompanyCardBinding cardPartner;

  /**
   * Same object as rootView. bind assigns the cast root here instead of searching for it, because
   * ViewBindings.findChildViewById searches only below the root and never matches the root itself.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final AppTextView labelIncome;

  @NonNull
  public final AppTextView labelOutcome;

  @NonNull
  public final AppTextView labelQueue;

  @NonNull
  public final LinearLayout layoutAccumulation;

  @NonNull
  public final LinearLayout layoutAdditionalInformation;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutPayable;

  @NonNull
  public final LinearLayout layoutPriceNow;

  @NonNull
  public final LinearLayout layoutReceivable;

  /**
   * Found as an ordinary child, so the refresh container sits somewhere below the root rather than
   * being the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppAdvanceButton tvAddressAdditional;

  @NonNull
  public final AppAdvanceButton tvAddressCompany;

  @NonNull
  public final AppAdvanceButton tvIdCompany;

  @NonNull
  public final AppAdvanceButton tvMerkName;

  @NonNull
  public final AppAdvanceButton tvName;

  @NonNull
  public final AppAdvanceButton tvNameAdditional;

  @NonNull
  public final AppAdvanceButton tvNote;

  @NonNull
  public final AppTextView tvPayable;

  @NonNull
  public final AppAdvanceButton tvPhoneAdditional;

  @NonNull
  public final AppTextView tvReceivable;

  @NonNull
  public final AppTextView tvTotalPayable;

  @NonNull
  public final AppTextView tvTotalReceivable;

  @NonNull
  public final AppTextView tvValuePurchase;

  @NonNull
  public final AppTextView tvValueSell;

  /**
   * Private so bind is the only way to create an instance. The argument order must match the call
   * in bind exactly, because many parameters share a type and a swapped pair would still compile.
   */
  private FragmentPartnerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnConnect, @NonNull LinearLayout btnDelete,
      @NonNull LinearLayout btnDisconnect, @NonNull LinearLayout btnEditAdditionalInfo,
      @NonNull LinearLayout btnSettingInfo, @NonNull AppTextView btnShowInfo,
      @NonNull TemplateCompanyCardBinding cardPartner, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull AppTextView labelIncome, @NonNull AppTextView labelOutcome,
      @NonNull AppTextView labelQueue, @NonNull LinearLayout layoutAccumulation,
      @NonNull LinearLayout layoutAdditionalInformation, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutPayable, @NonNull LinearLayout layoutPriceNow,
      @NonNull LinearLayout layoutReceivable, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppAdvanceButton tvAddressAdditional, @NonNull AppAdvanceButton tvAddressCompany,
      @NonNull AppAdvanceButton tvIdCompany, @NonNull AppAdvanceButton tvMerkName,
      @NonNull AppAdvanceButton tvName, @NonNull AppAdvanceButton tvNameAdditional,
      @NonNull AppAdvanceButton tvNote, @NonNull AppTextView tvPayable,
      @NonNull AppAdvanceButton tvPhoneAdditional, @NonNull AppTextView tvReceivable,
      @NonNull AppTextView tvTotalPayable, @NonNull AppTextView tvTotalReceivable,
      @NonNull AppTextView tvValuePurchase, @NonNull AppTextView tvValueSell) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnDelete = btnDelete;
    this.btnDisconnect = btnDisconnect;
    this.btnEditAdditionalInfo = btnEditAdditionalInfo;
    this.btnSettingInfo = btnSettingInfo;
    this.btnShowInfo = btnShowInfo;
    this.cardPartner = cardPartner;
    this.coordinatorLayout = coordinatorLayout;
    this.labelIncome = labelIncome;
    this.labelOutcome = labelOutcome;
    this.labelQueue = labelQueue;
    this.layoutAccumulation = layoutAccumulation;
    this.layoutAdditionalInformation = layoutAdditionalInformation;
    this.layoutContent = layoutContent;
    this.layoutPayable = layoutPayable;
    this.layoutPriceNow = layoutPriceNow;
    this.layoutReceivable = layoutReceivable;
    this.swipeRefresh = swipeRefresh;
    this.tvAddressAdditional = tvAddressAdditional;
    this.tvAddressCompany = tvAddressCompany;
    this.tvIdCompany = tvIdCompany;
    this.tvMerkName = tvMerkName;
    this.tvName = tvName;
    this.tvNameAdditional = tvNameAdditional;
    this.tvNote = tvNote;
    this.tvPayable = tvPayable;
    this.tvPhoneAdditional = tvPhoneAdditional;
    this.tvReceivable = tvReceivable;
    this.tvTotalPayable = tvTotalPayable;
    this.tvTotalReceivable = tvTotalReceivable;
    this.tvValuePurchase = tvValuePurchase;
    this.tvValueSell = tvValueSell;
  }

  /**
   * Returns the same object that coordinatorLayout holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root receives no layout parameters from any container.
   */
  @NonNull
  public static FragmentPartnerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; the inflater never attaches, and
    // the addView below does so only when asked.
    View root = inflater.inflate(R.layout.fragment_partner_info, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView; the root is added
    // before bind, so a later bind failure leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. It must be a ConstraintLayout, and the included card must
   * carry the ID card_partner so its nested binding can be built.
   */
  @NonNull
  public static FragmentPartnerInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id holding the failing ID; success
    // returns from inside it, so the lines after the block are reached only on failure.
    missingId: {
      // IDs are checked in name order and only the first missing one is reported: with btn_delete
      // and tv_value_sell both absent, the message names btn_delete.
      id = R.id.btn_connect;
      LinearLayout btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_disconnect;
      LinearLayout btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.btn_edit_additional_info;
      LinearLayout btnEditAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.btn_setting_info;
      LinearLayout btnSettingInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingInfo == null) {
        break missingId;
      }

      id = R.id.btn_show_info;
      AppTextView btnShowInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnShowInfo == null) {
        break missingId;
      }

      // Fetched as a plain View and null-checked like the others before it is handed to the nested
      // binding.
      id = R.id.card_partner;
      View cardPartner = ViewBindings.findChildViewById(rootView, id);
      if (cardPartner == null) {
        break missingId;
      }
      // The nested bind runs here, before the lookups from label_income onward, so any failure it
      // raises surfaces before a later missing ID in this layout is checked.
      TemplateCompanyCardBinding binding_cardPartner = TemplateCompanyCardBinding.bind(cardPartner);

      // No lookup and no null check: the root itself is the coordinator layout. If the root is
      // another type, this cast throws ClassCastException before the remaining lookups run.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.label_income;
      AppTextView labelIncome = ViewBindings.findChildViewById(rootView, id);
      if (labelIncome == null) {
        break missingId;
      }

      id = R.id.label_outcome;
      AppTextView labelOutcome = ViewBindings.findChildViewById(rootView, id);
      if (labelOutcome == null) {
        break missingId;
      }

      id = R.id.label_queue;
      AppTextView labelQueue = ViewBindings.findChildViewById(rootView, id);
      if (labelQueue == null) {
        break missingId;
      }

      id = R.id.layout_accumulation;
      LinearLayout layoutAccumulation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccumulation == null) {
        break missingId;
      }

      id = R.id.layout_additional_information;
      LinearLayout layoutAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_payable;
      LinearLayout layoutPayable = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayable == null) {
        break missingId;
      }

      id = R.id.layout_price_now;
      LinearLayout layoutPriceNow = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceNow == null) {
        break missingId;
      }

      id = R.id.layout_receivable;
      LinearLayout layoutReceivable = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceivable == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_address_additional;
      AppAdvanceButton tvAddressAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressAdditional == null) {
        break missingId;
      }

      id = R.id.tv_address_company;
      AppAdvanceButton tvAddressCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressCompany == null) {
        break missingId;
      }

      id = R.id.tv_id_company;
      AppAdvanceButton tvIdCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCompany == null) {
        break missingId;
      }

      id = R.id.tv_merk_name;
      AppAdvanceButton tvMerkName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerkName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppAdvanceButton tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_additional;
      AppAdvanceButton tvNameAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAdditional == null) {
        break missingId;
      }

      id = R.id.tv_note;
      AppAdvanceButton tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_payable;
      AppTextView tvPayable = ViewBindings.findChildViewById(rootView, id);
      if (tvPayable == null) {
        break missingId;
      }

      id = R.id.tv_phone_additional;
      AppAdvanceButton tvPhoneAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneAdditional == null) {
        break missingId;
      }

      id = R.id.tv_receivable;
      AppTextView tvReceivable = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivable == null) {
        break missingId;
      }

      id = R.id.tv_total_payable;
      AppTextView tvTotalPayable = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPayable == null) {
        break missingId;
      }

      id = R.id.tv_total_receivable;
      AppTextView tvTotalReceivable = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReceivable == null) {
        break missingId;
      }

      id = R.id.tv_value_purchase;
      AppTextView tvValuePurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvValuePurchase == null) {
        break missingId;
      }

      id = R.id.tv_value_sell;
      AppTextView tvValueSell = ViewBindings.findChildViewById(rootView, id);
      if (tvValueSell == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups found a view. The second cast of the root cannot
      // fail once the earlier one succeeded, and binding_cardPartner is passed in place of the raw
      // card view.
      return new FragmentPartnerInfoBinding((ConstraintLayout) rootView, btnConnect, btnDelete,
          btnDisconnect, btnEditAdditionalInfo, btnSettingInfo, btnShowInfo, binding_cardPartner,
          coordinatorLayout, labelIncome, labelOutcome, labelQueue, layoutAccumulation,
          layoutAdditionalInformation, layoutContent, layoutPayable, layoutPriceNow,
          layoutReceivable, swipeRefresh, tvAddressAdditional, tvAddressCompany, tvIdCompany,
          tvMerkName, tvName, tvNameAdditional, tvNote, tvPayable, tvPhoneAdditional,
          tvReceivable, tvTotalPayable, tvTotalReceivable, tvValuePurchase, tvValueSell);
    }
    // getResourceName turns the integer ID into a name such as
    // com.quatador.kakutor:id/btn_show_info, so the exception says which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the @NonNull promise on bind and on every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the expenses form layout, rooted in a ConstraintLayout, in a holder with typed, final
 * references to ten views found by id. One of them, keyboard_view, is stored as its own
 * TemplateCalculatorKeyboardBinding instead of as a view. inflate builds the layout and delegates
 * to bind; bind also works on a view already built from that layout. Lookups run in a fixed order,
 * and the first absent id stops bind with a NullPointerException carrying its resource name, so no
 * partly filled holder is ever returned. The root also serves as coordinator.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;

public final class FragmentEzExpansesBinding implements ViewBinding {
  /**
   * Returned by getRoot and passed again as coordinator, so both name one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final ConstraintLayout dpdOutcomeType;

  @NonNull
  public final AppAdvanceButton dpdPaymentMethod;

  @NonNull
  public final TextInputLayout etNote;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ImageView icEnd;

  /**
   * Holds the binding of the included keyboard layout rather than the view, so its child views are
   * reached through it.
   */
  @NonNull
  public final TemplateCalculatorKeyboardBinding keyboardView;

  @NonNull
  public final LinearLayout layoutCapitalInformation;

  @NonNull
  public final AppAdvanceButton tvInvoiceDate;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private, so instances come only from bind once all ten lookups have succeeded.
   */
  private FragmentEzExpansesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull ConstraintLayout coordinator,
      @NonNull ConstraintLayout dpdOutcomeType, @NonNull AppAdvanceButton dpdPaymentMethod,
      @NonNull TextInputLayout etNote, @NonNull LinearLayout formContainer,
      @NonNull ImageView icEnd, @NonNull TemplateCalculatorKeyboardBinding keyboardView,
      @NonNull LinearLayout layoutCapitalInformation, @NonNull AppAdvanceButton tvInvoiceDate,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.coordinator = coordinator;
    this.dpdOutcomeType = dpdOutcomeType;
    this.dpdPaymentMethod = dpdPaymentMethod;
    this.etNote = etNote;
    this.formContainer = formContainer;
    this.icEnd = icEnd;
    this.keyboardView = keyboardView;
    this.layoutCapitalInformation = layoutCapitalInformation;
    this.tvInvoiceDate = tvInvoiceDate;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEzExpansesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEzExpansesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout root, not parent, is returned; parent only supplies layout params
    // here, and attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_ez_expanses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEzExpansesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chipGroup;
      // Searches below the root, not the root itself; a view of another type under this id fails
      // the cast with ClassCastException.
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // Cast after the first lookup, so a missing chipGroup is reported before a root of the wrong
      // type throws ClassCastException.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.dpd_outcome_type;
      ConstraintLayout dpdOutcomeType = ViewBindings.findChildViewById(rootView, id);
      if (dpdOutcomeType == null) {
        break missingId;
      }

      id = R.id.dpd_payment_method;
      AppAdvanceButton dpdPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (dpdPaymentMethod == null) {
        break missingId;
      }

      id = R.id.et_note;
      TextInputLayout etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.ic_end;
      ImageView icEnd = ViewBindings.findChildViewById(rootView, id);
      if (icEnd == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      // Found as a plain View because only its binding is stored; an exception from that
      // template's bind surfaces next, before later ids are checked.
      View keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }
      TemplateCalculatorKeyboardBinding binding_keyboardView = TemplateCalculatorKeyboardBinding.bind(keyboardView);

      id = R.id.layout_capital_information;
      LinearLayout layoutCapitalInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutCapitalInformation == null) {
        break missingId;
      }

      id = R.id.tv_invoice_date;
      AppAdvanceButton tvInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceDate == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; keyboard_view enters as its binding, and the root
      // fills both rootView and coordinator.
      return new FragmentEzExpansesBinding((ConstraintLayout) rootView, chipGroup, coordinator,
          dpdOutcomeType, dpdPaymentMethod, etNote, formContainer, icEnd, binding_keyboardView,
          layoutCapitalInformation, tvInvoiceDate, tvLabel);
    }
    // Names the first id not found, in lookup order, for example
    // "com.quatador.kakutor:id/keyboard_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

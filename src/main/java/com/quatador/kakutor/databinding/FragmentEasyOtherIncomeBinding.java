/*
 * Wraps the other-income form layout, rooted in a ConstraintLayout, in a holder with typed, final
 * references to eleven child views found by id plus the root itself. inflate builds the layout and
 * hands it to bind, and bind can also be called on a view already built from that layout. bind
 * checks each id in a fixed order and stops at the first that is absent, throwing a
 * NullPointerException that carries its resource name. A holder therefore exists only when every
 * view was found. The root is exposed both by getRoot and as coordinator.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppAdvanceButton;

public final class FragmentEasyOtherIncomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind stores as coordinator.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Not found by id: it is the root view itself, cast to ConstraintLayout in bind.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final AppAdvanceButton datePickerActions;

  @NonNull
  public final ConstraintLayout dpdIncomeType;

  @NonNull
  public final AppAdvanceButton dpdRecipientPocket;

  @NonNull
  public final TextInputLayout etNote;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ImageView icEnd;

  @NonNull
  public final LinearLayout layoutAdditionalInformation;

  @NonNull
  public final RecyclerView rcIncomeType;

  @NonNull
  public final NestedScrollView scrollableContainer;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private, so every instance comes from bind with all eleven looked-up views already found.
   */
  private FragmentEasyOtherIncomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull ConstraintLayout coordinator,
      @NonNull AppAdvanceButton datePickerActions, @NonNull ConstraintLayout dpdIncomeType,
      @NonNull AppAdvanceButton dpdRecipientPocket, @NonNull TextInputLayout etNote,
      @NonNull LinearLayout formContainer, @NonNull ImageView icEnd,
      @NonNull LinearLayout layoutAdditionalInformation, @NonNull RecyclerView rcIncomeType,
      @NonNull NestedScrollView scrollableContainer, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.coordinator = coordinator;
    this.datePickerActions = datePickerActions;
    this.dpdIncomeType = dpdIncomeType;
    this.dpdRecipientPocket = dpdRecipientPocket;
    this.etNote = etNote;
    this.formContainer = formContainer;
    this.icEnd = icEnd;
    this.layoutAdditionalInformation = layoutAdditionalInformation;
    this.rcIncomeType = rcIncomeType;
    this.scrollableContainer = scrollableContainer;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEasyOtherIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEasyOtherIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is the layout root, not parent; parent, if present,
    // only supplies layout params, and the attach happens by hand when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_easy_other_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind, so a missing view throws after the root was already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEasyOtherIncomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chipGroup;
      // findChildViewById searches below the root, not the root itself; its generic result is cast
      // on assignment, so a view of another type under this id throws ClassCastException.
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // Cast after the first lookup: a missing chipGroup is reported before a wrong root type,
      // which otherwise throws ClassCastException here.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.date_picker_actions;
      AppAdvanceButton datePickerActions = ViewBindings.findChildViewById(rootView, id);
      if (datePickerActions == null) {
        break missingId;
      }

      id = R.id.dpd_income_type;
      ConstraintLayout dpdIncomeType = ViewBindings.findChildViewById(rootView, id);
      if (dpdIncomeType == null) {
        break missingId;
      }

      id = R.id.dpd_recipient_pocket;
      AppAdvanceButton dpdRecipientPocket = ViewBindings.findChildViewById(rootView, id);
      if (dpdRecipientPocket == null) {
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

      id = R.id.layout_additional_information;
      LinearLayout layoutAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.rc_income_type;
      RecyclerView rcIncomeType = ViewBindings.findChildViewById(rootView, id);
      if (rcIncomeType == null) {
        break missingId;
      }

      id = R.id.scrollable_container;
      NestedScrollView scrollableContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContainer == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root is passed both as rootView and as
      // coordinator.
      return new FragmentEasyOtherIncomeBinding((ConstraintLayout) rootView, chipGroup, coordinator,
          datePickerActions, dpdIncomeType, dpdRecipientPocket, etNote, formContainer, icEnd,
          layoutAdditionalInformation, rcIncomeType, scrollableContainer, tvLabel);
    }
    // Only the first missing id is named, in lookup order, for example
    // "com.quatador.kakutor:id/chipGroup". Later missing views stay unreported until this one is
    // restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null references to the views of the activity_jurnal_transaction layout. Either
 * inflate overload builds the view tree and passes its root to bind. bind resolves each required
 * child by ID and wraps the two journal rows and the toolbar in their own binding types. It then
 * hands everything to the private constructor. A binding is either complete or not made at all:
 * bind throws on the first absent view, so every public field is set once and is never null
 * afterwards.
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

public final class ActivityJurnalTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as the root, because bind casts the root itself instead of searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  /**
   * Binding for an included row; the row's own inner views are resolved when bind wraps the view
   * it found.
   */
  @NonNull
  public final ItemListJournalCoaBinding layoutCredit;

  @NonNull
  public final ItemListJournalCoaBinding layoutDebit;

  @NonNull
  public final RecyclerView rcCoaJornal;

  @NonNull
  public final TemplateToolbarV2Binding toolbar;

  @NonNull
  public final AppTextView tvDate;

  @NonNull
  public final AppTextView tvNameAsset;

  @NonNull
  public final AppTextView tvTotalCoa;

  /**
   * Only assigns references; all checking happens in bind, its only caller.
   */
  private ActivityJurnalTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull ItemListJournalCoaBinding layoutCredit,
      @NonNull ItemListJournalCoaBinding layoutDebit, @NonNull RecyclerView rcCoaJornal,
      @NonNull TemplateToolbarV2Binding toolbar, @NonNull AppTextView tvDate,
      @NonNull AppTextView tvNameAsset, @NonNull AppTextView tvTotalCoa) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.layoutCredit = layoutCredit;
    this.layoutDebit = layoutDebit;
    this.rcCoaJornal = rcCoaJornal;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvNameAsset = tvNameAsset;
    this.tvTotalCoa = tvTotalCoa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJurnalTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJurnalTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false always returns the layout's own root, which bind needs.
    // The parent is still passed so the root receives layout params suited to it. When
    // attachToParent is true, the parent must be non-null because it is then used to add the root.
    View root = inflater.inflate(R.layout.activity_jurnal_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJurnalTransactionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource ID.
    int id;
    // The labelled block lets a failed lookup jump straight to the error path, with id still
    // holding the ID that failed. Lookups run in field order, so only the first absent view is
    // reported.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.layout_credit;
      View layoutCredit = ViewBindings.findChildViewById(rootView, id);
      if (layoutCredit == null) {
        break missingId;
      }
      // The nested bind can throw for views missing inside the included row, even though the row
      // itself was found.
      ItemListJournalCoaBinding binding_layoutCredit = ItemListJournalCoaBinding.bind(layoutCredit);

      id = R.id.layout_debit;
      View layoutDebit = ViewBindings.findChildViewById(rootView, id);
      if (layoutDebit == null) {
        break missingId;
      }
      ItemListJournalCoaBinding binding_layoutDebit = ItemListJournalCoaBinding.bind(layoutDebit);

      id = R.id.rc_coa_jornal;
      RecyclerView rcCoaJornal = ViewBindings.findChildViewById(rootView, id);
      if (rcCoaJornal == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TemplateToolbarV2Binding binding_toolbar = TemplateToolbarV2Binding.bind(toolbar);

      id = R.id.tv_date;
      AppTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name_asset;
      AppTextView tvNameAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAsset == null) {
        break missingId;
      }

      id = R.id.tv_total_coa;
      AppTextView tvTotalCoa = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCoa == null) {
        break missingId;
      }

      return new ActivityJurnalTransactionBinding((ConstraintLayout) rootView, coordinatorLayout,
          binding_layoutCredit, binding_layoutDebit, rcCoaJornal, binding_toolbar, tvDate,
          tvNameAsset, tvTotalCoa);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, if
    // layout_credit through toolbar are found but tv_date is absent, id still equals R.id.tv_date
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

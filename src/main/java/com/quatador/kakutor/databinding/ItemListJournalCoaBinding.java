/*
 * Binds one journal row whose root LinearLayout holds three text views. inflate builds the layout
 * and passes it to bind, which looks up the three children by id and exposes the root a second
 * time as viewTransition.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListJournalCoaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView txtCoaName;

  @NonNull
  public final AppTextView txtCodeTrx;

  @NonNull
  public final AppTextView txtNominal;

  @NonNull
  public final LinearLayout viewTransition;

  private ItemListJournalCoaBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView txtCoaName, @NonNull AppTextView txtCodeTrx,
      @NonNull AppTextView txtNominal, @NonNull LinearLayout viewTransition) {
    this.rootView = rootView;
    this.txtCoaName = txtCoaName;
    this.txtCodeTrx = txtCodeTrx;
    this.txtNominal = txtNominal;
    this.viewTransition = viewTransition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListJournalCoaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListJournalCoaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the row take the parent's layout params while
    // inflate still returns the row itself.
    View root = inflater.inflate(R.layout.item_list_journal_coa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListJournalCoaBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing view, and id keeps that view's id for the message below.
    // If txt_code_trx is absent, txt_nominal is never searched.
    missingId: {
      id = R.id.txt_coa_name;
      AppTextView txtCoaName = ViewBindings.findChildViewById(rootView, id);
      if (txtCoaName == null) {
        break missingId;
      }

      id = R.id.txt_code_trx;
      AppTextView txtCodeTrx = ViewBindings.findChildViewById(rootView, id);
      if (txtCodeTrx == null) {
        break missingId;
      }

      id = R.id.txt_nominal;
      AppTextView txtNominal = ViewBindings.findChildViewById(rootView, id);
      if (txtNominal == null) {
        break missingId;
      }

      // viewTransition is the root cast to LinearLayout, placed after the three lookups, so a
      // wrong root type surfaces only once every text view has been found.
      LinearLayout viewTransition = (LinearLayout) rootView;

      return new ItemListJournalCoaBinding((LinearLayout) rootView, txtCoaName, txtCodeTrx,
          txtNominal, viewTransition);
    }
    // Turns the remaining id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

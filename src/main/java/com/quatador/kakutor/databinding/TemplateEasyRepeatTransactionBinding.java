/*
 * Binds a repeat-transaction section whose root is a LinearLayout containing a SwitchMaterial
 * toggle, an AppEditText input with its label, content and expand layouts, and useless_view_1.
 * Inflation always funnels into bind, which finds seven children by id in a fixed order and reuses
 * the root as one field. The first missing id aborts with a NullPointerException naming that
 * resource, so every field of a returned binding is non-null.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class TemplateEasyRepeatTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentCustomerFrequency;

  @NonNull
  public final LinearLayout contentRepeatTransaction;

  @NonNull
  public final AppEditText etRepeatTransactionEach;

  @NonNull
  public final LinearLayout expandRepeatTransaction;

  /**
   * Refers to the root view itself rather than a nested layout, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout layoutRepeatTransaction;

  @NonNull
  public final AppTextView lbRepeatTransactionEach;

  @NonNull
  public final SwitchMaterial switchRepeatTransaction;

  @NonNull
  public final AppTextView uselessView1;

  private TemplateEasyRepeatTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentCustomerFrequency, @NonNull LinearLayout contentRepeatTransaction,
      @NonNull AppEditText etRepeatTransactionEach, @NonNull LinearLayout expandRepeatTransaction,
      @NonNull LinearLayout layoutRepeatTransaction, @NonNull AppTextView lbRepeatTransactionEach,
      @NonNull SwitchMaterial switchRepeatTransaction, @NonNull AppTextView uselessView1) {
    this.rootView = rootView;
    this.contentCustomerFrequency = contentCustomerFrequency;
    this.contentRepeatTransaction = contentRepeatTransaction;
    this.etRepeatTransactionEach = etRepeatTransactionEach;
    this.expandRepeatTransaction = expandRepeatTransaction;
    this.layoutRepeatTransaction = layoutRepeatTransaction;
    this.lbRepeatTransactionEach = lbRepeatTransactionEach;
    this.switchRepeatTransaction = switchRepeatTransaction;
    this.uselessView1 = uselessView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateEasyRepeatTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateEasyRepeatTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is a separate addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.template_easy_repeat_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateEasyRepeatTransactionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Order is content_customer_frequency, content_repeat_transaction, et_repeat_transaction_each,
    // expand_repeat_transaction, then the remaining ids. If both the edit text and the switch are
    // absent, only et_repeat_transaction_each is reported.
    missingId: {
      id = R.id.content_customer_frequency;
      LinearLayout contentCustomerFrequency = ViewBindings.findChildViewById(rootView, id);
      if (contentCustomerFrequency == null) {
        break missingId;
      }

      id = R.id.content_repeat_transaction;
      LinearLayout contentRepeatTransaction = ViewBindings.findChildViewById(rootView, id);
      if (contentRepeatTransaction == null) {
        break missingId;
      }

      id = R.id.et_repeat_transaction_each;
      AppEditText etRepeatTransactionEach = ViewBindings.findChildViewById(rootView, id);
      if (etRepeatTransactionEach == null) {
        break missingId;
      }

      id = R.id.expand_repeat_transaction;
      LinearLayout expandRepeatTransaction = ViewBindings.findChildViewById(rootView, id);
      if (expandRepeatTransaction == null) {
        break missingId;
      }

      // Reuses the root with no id lookup, so id is not updated. A root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout layoutRepeatTransaction = (LinearLayout) rootView;

      id = R.id.lb_repeat_transaction_each;
      AppTextView lbRepeatTransactionEach = ViewBindings.findChildViewById(rootView, id);
      if (lbRepeatTransactionEach == null) {
        break missingId;
      }

      id = R.id.switch_repeat_transaction;
      SwitchMaterial switchRepeatTransaction = ViewBindings.findChildViewById(rootView, id);
      if (switchRepeatTransaction == null) {
        break missingId;
      }

      // This view is still required: without useless_view_1 in the layout, bind throws like it
      // does for any other child.
      id = R.id.useless_view_1;
      AppTextView uselessView1 = ViewBindings.findChildViewById(rootView, id);
      if (uselessView1 == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, giving the same instance as
      // layoutRepeatTransaction.
      return new TemplateEasyRepeatTransactionBinding((LinearLayout) rootView,
          contentCustomerFrequency, contentRepeatTransaction, etRepeatTransactionEach,
          expandRepeatTransaction, layoutRepeatTransaction, lbRepeatTransactionEach,
          switchRepeatTransaction, uselessView1);
    }
    // Resolves the id left by the break into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

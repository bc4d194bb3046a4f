/*
 * Binds the template_bottom_labapay layout, exposing its ConstraintLayout root and seven children
 * as typed final fields. The inflate methods create the view tree from the layout and pass it to
 * bind; bind can also wrap a root inflated elsewhere. bind checks the children one by one in a
 * fixed order, and only when all are found does it call the private constructor. The first child
 * that is missing ends the call with a NullPointerException whose message holds that view's
 * resource name.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class TemplateBottomLabapayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnPayment;

  @NonNull
  public final LinearLayout btnQris;

  /**
   * This is the root itself, cast by bind, so it and getRoot always refer to the same view.
   */
  @NonNull
  public final ConstraintLayout layoutBottomAction;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout layoutTotal;

  @NonNull
  public final AppTextView tvBtnQris;

  @NonNull
  public final AppTextView tvLabel;

  @NonNull
  public final AppTextView tvTotal;

  private TemplateBottomLabapayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnPayment, @NonNull LinearLayout btnQris,
      @NonNull ConstraintLayout layoutBottomAction, @NonNull LinearLayout layoutButton,
      @NonNull LinearLayout layoutTotal, @NonNull AppTextView tvBtnQris,
      @NonNull AppTextView tvLabel, @NonNull AppTextView tvTotal) {
    this.rootView = rootView;
    this.btnPayment = btnPayment;
    this.btnQris = btnQris;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutButton = layoutButton;
    this.layoutTotal = layoutTotal;
    this.tvBtnQris = tvBtnQris;
    this.tvLabel = tvLabel;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBottomLabapayBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root is inflated without parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBottomLabapayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here only stops the inflater from attaching; addView below does it, so a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.template_bottom_labapay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBottomLabapayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each null check leave with a single break, so id keeps the ID of the
    // view that was not found when the block exits.
    missingId: {
      id = R.id.btn_payment;
      AppButton btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.btn_qris;
      // The result is cast to LinearLayout, whatever its field name suggests; a view with this ID
      // of another class throws ClassCastException rather than reaching the null check.
      LinearLayout btnQris = ViewBindings.findChildViewById(rootView, id);
      if (btnQris == null) {
        break missingId;
      }

      // This cast runs only after btn_payment and btn_qris are found and throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout layoutBottomAction = (ConstraintLayout) rootView;

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_total;
      LinearLayout layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.tv_btn_qris;
      AppTextView tvBtnQris = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnQris == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new TemplateBottomLabapayBinding((ConstraintLayout) rootView, btnPayment, btnQris,
          layoutBottomAction, layoutButton, layoutTotal, tvBtnQris, tvLabel, tvTotal);
    }
    // If tv_btn_qris is the first missing view, id still holds its ID here and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

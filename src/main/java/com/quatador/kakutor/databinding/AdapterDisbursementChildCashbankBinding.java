/*
 * Creates and holds typed references to the views of the adapter_disbursement_child_cashbank
 * layout, whose root must be a ConstraintLayout. Both inflate overloads funnel into bind, which
 * looks up twelve required descendants by id. It constructs an instance only once all of them are
 * found, and otherwise throws naming the first id that was absent. Because the constructor is
 * private and bind is its only caller, every public field of a returned binding is non-null and
 * fixed for the binding's lifetime.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class AdapterDisbursementChildCashbankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgDpd;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout layoutActionEnd;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutValue;

  @NonNull
  public final RecyclerView rcChild;

  @NonNull
  public final AppTextView tvDesc;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvValue;

  @NonNull
  public final AppTextView tvValueDesc;

  /**
   * Private, so bind is the only caller and every argument has already been null-checked before it
   * arrives.
   */
  private AdapterDisbursementChildCashbankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAdd, @NonNull View divider, @NonNull ImageView imgDpd,
      @NonNull ImageView imgIcon, @NonNull RelativeLayout layoutActionEnd,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutValue,
      @NonNull RecyclerView rcChild, @NonNull AppTextView tvDesc, @NonNull AppTextView tvTitle,
      @NonNull AppTextView tvValue, @NonNull AppTextView tvValueDesc) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.divider = divider;
    this.imgDpd = imgDpd;
    this.imgIcon = imgIcon;
    this.layoutActionEnd = layoutActionEnd;
    this.layoutContent = layoutContent;
    this.layoutValue = layoutValue;
    this.rcChild = rcChild;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.tvValueDesc = tvValueDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDisbursementChildCashbankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDisbursementChildCashbankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, which would then return parent instead of the
    // layout root; parent is still passed so the root's layout params suit that container.
    View root = inflater.inflate(R.layout.adapter_disbursement_child_cashbank, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent even though the
      // parameter allows null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDisbursementChildCashbankBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_add;
      // findChildViewById searches only beneath rootView, so an id on the root itself would not
      // satisfy this lookup.
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_dpd;
      ImageView imgDpd = ViewBindings.findChildViewById(rootView, id);
      if (imgDpd == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layout_action_end;
      RelativeLayout layoutActionEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionEnd == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_value;
      LinearLayout layoutValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutValue == null) {
        break missingId;
      }

      id = R.id.rc_child;
      RecyclerView rcChild = ViewBindings.findChildViewById(rootView, id);
      if (rcChild == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_value_desc;
      AppTextView tvValueDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDesc == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all twelve lookups succeed, so a root of another
      // type fails with ClassCastException, not the missing-view error.
      return new AdapterDisbursementChildCashbankBinding((ConstraintLayout) rootView, btnAdd,
          divider, imgDpd, imgIcon, layoutActionEnd, layoutContent, layoutValue, rcChild, tvDesc,
          tvTitle, tvValue, tvValueDesc);
    }
    // Lookups stop at the first miss, so only that view is reported: if btn_add through img_icon
    // resolve but layout_action_end is absent, id is R.id.layout_action_end and getResourceName
    // yields a package:id/layout_action_end string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

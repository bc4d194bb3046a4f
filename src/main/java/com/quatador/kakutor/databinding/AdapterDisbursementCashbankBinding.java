/*
 * Binds one row of the disbursement cash/bank list: a ConstraintLayout root containing an add
 * button, a divider, two images, nested layouts, a child RecyclerView and five text views. inflate
 * builds R.layout.adapter_disbursement_cashbank and delegates to bind. bind resolves thirteen ids
 * in a fixed order and throws on the first one it cannot find. A successful call produces an
 * object whose public fields are all non-null. Because each call creates its own binding, each
 * inflated row has its own set of view references.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class AdapterDisbursementCashbankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  /**
   * A plain View with no narrower type, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgVerif;

  @NonNull
  public final RelativeLayout layoutActionEnd;

  /**
   * An inner ConstraintLayout separate from rootView. It is found by its own id, so getRoot and
   * this field refer to different views.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutValue;

  /**
   * Nested list inside the row. This binding only locates it; its adapter and layout manager must
   * be set by the caller.
   */
  @NonNull
  public final RecyclerView rcChild;

  /**
   * A framework TextView, unlike the other text fields, which are AppTextView; a cast to
   * AppTextView here would fail.
   */
  @NonNull
  public final TextView subsRek;

  @NonNull
  public final AppTextView tvDesc;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvValue;

  @NonNull
  public final AppTextView tvValueDesc;

  /**
   * Private; bind calls it only after all thirteen lookups succeed, so every argument is non-null.
   */
  private AdapterDisbursementCashbankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAdd, @NonNull View divider, @NonNull ImageView imgIcon,
      @NonNull ImageView imgVerif, @NonNull RelativeLayout layoutActionEnd,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutValue,
      @NonNull RecyclerView rcChild, @NonNull TextView subsRek, @NonNull AppTextView tvDesc,
      @NonNull AppTextView tvTitle, @NonNull AppTextView tvValue, @NonNull AppTextView tvValueDesc) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.divider = divider;
    this.imgIcon = imgIcon;
    this.imgVerif = imgVerif;
    this.layoutActionEnd = layoutActionEnd;
    this.layoutContent = layoutContent;
    this.layoutValue = layoutValue;
    this.rcChild = rcChild;
    this.subsRek = subsRek;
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
  public static AdapterDisbursementCashbankBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the row root is returned detached, without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDisbursementCashbankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can produce matching layout params. Passing false
    // makes it return the row root, which bind needs. A caller that passes a parent with
    // attachToParent false gets a detached root to add itself.
    View root = inflater.inflate(R.layout.adapter_disbursement_cashbank, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with a null parent and attachToParent true this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDisbursementCashbankBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.btn_add;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up like the other views, so a layout without the divider fails binding even though
      // nothing else refers to it here.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_verif;
      ImageView imgVerif = ViewBindings.findChildViewById(rootView, id);
      if (imgVerif == null) {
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
      // If this lookup fails, id is left at R.id.rc_child and the last four text-view lookups are
      // skipped.
      RecyclerView rcChild = ViewBindings.findChildViewById(rootView, id);
      if (rcChild == null) {
        break missingId;
      }

      id = R.id.subs_rek;
      TextView subsRek = ViewBindings.findChildViewById(rootView, id);
      if (subsRek == null) {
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

      // Argument order follows the constructor's parameters, not the lookup order. Both currently
      // match, so adding a view means keeping the two in step. The root cast throws a
      // ClassCastException if the row's top element is not a ConstraintLayout.
      return new AdapterDisbursementCashbankBinding((ConstraintLayout) rootView, btnAdd, divider,
          imgIcon, imgVerif, layoutActionEnd, layoutContent, layoutValue, rcChild, subsRek, tvDesc,
          tvTitle, tvValue, tvValueDesc);
    }
    // id holds the first unresolved lookup. For example, if btn_add through layout_value are all
    // found but rc_child is absent, the message names rc_child in Android's "package:id/rc_child"
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

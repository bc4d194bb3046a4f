/*
 * Binds the dialog_sales_goods_return_goods_list layout, whose root is a ConstraintLayout, to a
 * RecyclerView, an AppTextView and a nested TemplateDialogToolbarWithDeleteBinding. Both inflate
 * overloads funnel into bind. bind finds recycler_view, then the toolbar view, then tv_subtitle.
 * The toolbar is not exposed as a plain view but as the binding that
 * TemplateDialogToolbarWithDeleteBinding.bind builds from it, so its own children come through the
 * toolbar field.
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

public final class DialogSalesGoodsReturnGoodsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a View; its root view comes from the nested binding's own
   * getRoot.
   */
  @NonNull
  public final TemplateDialogToolbarWithDeleteBinding toolbar;

  @NonNull
  public final AppTextView tvSubtitle;

  private DialogSalesGoodsReturnGoodsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TemplateDialogToolbarWithDeleteBinding toolbar,
      @NonNull AppTextView tvSubtitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSalesGoodsReturnGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSalesGoodsReturnGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, and only when attachToParent is true with a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_sales_goods_return_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSalesGoodsReturnGoodsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, because only the nested binding needs its concrete type.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs at this point, before tv_subtitle is checked. If the toolbar lacks
      // one of its own children, that call throws first and the tv_subtitle lookup is never
      // reached.
      TemplateDialogToolbarWithDeleteBinding binding_toolbar = TemplateDialogToolbarWithDeleteBinding.bind(toolbar);

      id = R.id.tv_subtitle;
      AppTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogSalesGoodsReturnGoodsListBinding((ConstraintLayout) rootView, recyclerView,
          binding_toolbar, tvSubtitle);
    }
    // id still holds whichever ID failed last, and getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

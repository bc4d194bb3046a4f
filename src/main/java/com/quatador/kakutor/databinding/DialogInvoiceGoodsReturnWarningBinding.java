/*
 * Binds the dialog_invoice_goods_return_warning layout. inflate loads it and calls bind, which
 * finds a list, a toolbar and two text views in a fixed order. It then returns an instance holding
 * them, or throws naming the first id not found. The toolbar is not kept as a bare view but
 * wrapped in its own TemplateDialogToolbarWithActionBinding, so callers reach its inner views
 * through that nested object.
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

public final class DialogInvoiceGoodsReturnWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TemplateDialogToolbarWithActionBinding toolbar;

  @NonNull
  public final AppTextView tvIntegratedInvoice;

  @NonNull
  public final AppTextView tvSubtitle;

  private DialogInvoiceGoodsReturnWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerList, @NonNull TemplateDialogToolbarWithActionBinding toolbar,
      @NonNull AppTextView tvIntegratedInvoice, @NonNull AppTextView tvSubtitle) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.toolbar = toolbar;
    this.tvIntegratedInvoice = tvIntegratedInvoice;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvoiceGoodsReturnWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvoiceGoodsReturnWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, since attachToRoot is false. The explicit addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_invoice_goods_return_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvoiceGoodsReturnWarningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping runs as soon as the toolbar view is found, before tv_integrated_invoice and
      // tv_subtitle are checked. It has therefore already happened when one of those later lookups
      // fails.
      TemplateDialogToolbarWithActionBinding binding_toolbar = TemplateDialogToolbarWithActionBinding.bind(toolbar);

      id = R.id.tv_integrated_invoice;
      AppTextView tvIntegratedInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegratedInvoice == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogInvoiceGoodsReturnWarningBinding((ConstraintLayout) rootView, recyclerList,
          binding_toolbar, tvIntegratedInvoice, tvSubtitle);
    }
    // If recycler_list is present but toolbar is absent, id was last set to R.id.toolbar.
    // getResourceName then yields that entry's full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

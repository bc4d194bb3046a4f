/*
 * Binds R.layout.activity_shortcut_inventory_product_list. inflate builds the tree, and bind
 * resolves the add-product container, the sort view, the search field and its container, the
 * RecyclerView and the toolbar. The ConstraintLayout root is reused as coordinatorLayout, and the
 * toolbar view is wrapped in a TemplateDialogToolbarWithDeleteBinding. A missing id stops bind at
 * that view and throws a NullPointerException carrying its resource name.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class ActivityShortcutInventoryProductListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAddProduct;

  /**
   * Same object as rootView, because bind casts the root rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final AppTextView dpdSort;

  @NonNull
  public final AppEditText edtSearch;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final RecyclerView recyclerContent;

  /**
   * A nested binding created from the included toolbar view, not the view itself.
   */
  @NonNull
  public final TemplateDialogToolbarWithDeleteBinding toolbar;

  /**
   * Private so that only bind constructs instances, after every lookup has succeeded.
   */
  private ActivityShortcutInventoryProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAddProduct, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull AppTextView dpdSort, @NonNull AppEditText edtSearch,
      @NonNull LinearLayout layoutSearch, @NonNull RecyclerView recyclerContent,
      @NonNull TemplateDialogToolbarWithDeleteBinding toolbar) {
    this.rootView = rootView;
    this.btnAddProduct = btnAddProduct;
    this.coordinatorLayout = coordinatorLayout;
    this.dpdSort = dpdSort;
    this.edtSearch = edtSearch;
    this.layoutSearch = layoutSearch;
    this.recyclerContent = recyclerContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortcutInventoryProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortcutInventoryProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; the view is attached below when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shortcut_inventory_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortcutInventoryProductListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // Each null lookup breaks out with id set to that view, and the order fixes which one is
    // named. For example, if dpd_sort and recycler_content are both absent, the message names
    // dpd_sort because it is checked first.
    missingId: {
      id = R.id.btn_add_product;
      LinearLayout btnAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProduct == null) {
        break missingId;
      }

      // The cast follows the btn_add_product lookup, so a wrong root type throws
      // ClassCastException only after that view is found.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.dpd_sort;
      AppTextView dpdSort = ViewBindings.findChildViewById(rootView, id);
      if (dpdSort == null) {
        break missingId;
      }

      id = R.id.edt_search;
      AppEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.recycler_content;
      RecyclerView recyclerContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A plain View here, because the nested binding below resolves the toolbar's children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TemplateDialogToolbarWithDeleteBinding binding_toolbar = TemplateDialogToolbarWithDeleteBinding.bind(toolbar);

      return new ActivityShortcutInventoryProductListBinding((ConstraintLayout) rootView,
          btnAddProduct, coordinatorLayout, dpdSort, edtSearch, layoutSearch, recyclerContent,
          binding_toolbar);
    }
    // Converts the failed int id into its package:type/entry resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

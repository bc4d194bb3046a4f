/*
 * Wraps the add-product shortcut layout, rooted in a ConstraintLayout, in a holder with typed,
 * final references to ten child views found by id plus the root. inflate builds the layout and
 * passes it to bind; bind also accepts a view already built from that layout. bind checks the ids
 * in a fixed order and throws a NullPointerException naming the first absent one, so a holder
 * exists only when every view was found. The root is exposed by getRoot and again as coordinator.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class FragmentEzShortcutAddProductBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object as coordinator.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView btnAddProduct;

  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final TextInputLayout edtSearch;

  @NonNull
  public final NestedScrollView layoutScrollView;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final ProgressBar loadingProduct;

  /**
   * recyclerContent and recyclerTopContent are distinct views, bound from recycler_content and
   * recycler_top_content respectively.
   */
  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final RecyclerView recyclerTopContent;

  @NonNull
  public final AppTextView tvLabelSemuaProduk;

  @NonNull
  public final AppTextView tvLabelTopProduk;

  @NonNull
  public final AppTextView tvNoProduct;

  /**
   * Private, so instances come only from bind after all ten lookups succeed.
   */
  private FragmentEzShortcutAddProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView btnAddProduct, @NonNull ConstraintLayout coordinator,
      @NonNull TextInputLayout edtSearch, @NonNull NestedScrollView layoutScrollView,
      @NonNull LinearLayout layoutSearch, @NonNull ProgressBar loadingProduct,
      @NonNull RecyclerView recyclerContent, @NonNull RecyclerView recyclerTopContent,
      @NonNull AppTextView tvLabelSemuaProduk, @NonNull AppTextView tvLabelTopProduk,
      @NonNull AppTextView tvNoProduct) {
    this.rootView = rootView;
    this.btnAddProduct = btnAddProduct;
    this.coordinator = coordinator;
    this.edtSearch = edtSearch;
    this.layoutScrollView = layoutScrollView;
    this.layoutSearch = layoutSearch;
    this.loadingProduct = loadingProduct;
    this.recyclerContent = recyclerContent;
    this.recyclerTopContent = recyclerTopContent;
    this.tvLabelSemuaProduk = tvLabelSemuaProduk;
    this.tvLabelTopProduk = tvLabelTopProduk;
    this.tvNoProduct = tvNoProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEzShortcutAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEzShortcutAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout root itself is returned; parent, if given, only supplies layout
    // params, and attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_ez_shortcut_add_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens first, so a missing view throws after the root was already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEzShortcutAddProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_add_product;
      // Searches below the root, not the root itself; a view of another type under this id throws
      // ClassCastException on assignment.
      AppTextView btnAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProduct == null) {
        break missingId;
      }

      // Cast after the first lookup, so a missing btn_add_product is reported before a root of the
      // wrong type throws ClassCastException.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.edt_search;
      TextInputLayout edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.layout_scroll_view;
      NestedScrollView layoutScrollView = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollView == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.loading_product;
      ProgressBar loadingProduct = ViewBindings.findChildViewById(rootView, id);
      if (loadingProduct == null) {
        break missingId;
      }

      id = R.id.recycler_content;
      RecyclerView recyclerContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.recycler_top_content;
      RecyclerView recyclerTopContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTopContent == null) {
        break missingId;
      }

      id = R.id.tv_label_semua_produk;
      AppTextView tvLabelSemuaProduk = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSemuaProduk == null) {
        break missingId;
      }

      id = R.id.tv_label_top_produk;
      AppTextView tvLabelTopProduk = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTopProduk == null) {
        break missingId;
      }

      id = R.id.tv_no_product;
      AppTextView tvNoProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvNoProduct == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root fills both rootView and coordinator.
      return new FragmentEzShortcutAddProductBinding((ConstraintLayout) rootView, btnAddProduct,
          coordinator, edtSearch, layoutScrollView, layoutSearch, loadingProduct, recyclerContent,
          recyclerTopContent, tvLabelSemuaProduk, tvLabelTopProduk, tvNoProduct);
    }
    // Reports only the first missing id in lookup order, for example
    // "com.quatador.kakutor:id/tv_no_product".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id still set to the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_child_dashboard_setting layout, whose root is a
 * ConstraintLayout: a sort dropdown and its text, a search field, a settings list and two further
 * required views. inflate creates the tree and passes it to bind; bind can also adopt a view
 * inflated elsewhere. bind looks up six ids in a fixed order and builds the binding only when all
 * are present. Any absent id is reported by name through a NullPointerException.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class FragmentChildDashboardSettingBinding implements ViewBinding {
  /**
   * Unlike the other bindings, no field mirrors the root, so the ConstraintLayout is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout dpdSort;

  @NonNull
  public final AppEditText edtSearch;

  @NonNull
  public final RecyclerView recyclerSetting;

  @NonNull
  public final AppTextView txtSort;

  /**
   * uselessView1 and uselessView2 are checked exactly like the other fields. Removing either id
   * from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout uselessView1;

  @NonNull
  public final ImageView uselessView2;

  /**
   * Reached only from bind, after all six lookups return non-null.
   */
  private FragmentChildDashboardSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout dpdSort, @NonNull AppEditText edtSearch,
      @NonNull RecyclerView recyclerSetting, @NonNull AppTextView txtSort,
      @NonNull LinearLayout uselessView1, @NonNull ImageView uselessView2) {
    this.rootView = rootView;
    this.dpdSort = dpdSort;
    this.edtSearch = edtSearch;
    this.recyclerSetting = recyclerSetting;
    this.txtSort = txtSort;
    this.uselessView1 = uselessView1;
    this.uselessView2 = uselessView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildDashboardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildDashboardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that bind receives the layout root, which it later casts to
    // ConstraintLayout. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_child_dashboard_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildDashboardSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups go in the order shown and stop at the first null. With dpd_sort and txt_sort both
      // absent, only dpd_sort is named.
      id = R.id.dpd_sort;
      RelativeLayout dpdSort = ViewBindings.findChildViewById(rootView, id);
      if (dpdSort == null) {
        break missingId;
      }

      id = R.id.edt_search;
      AppEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.recycler_setting;
      RecyclerView recyclerSetting = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSetting == null) {
        break missingId;
      }

      id = R.id.txt_sort;
      AppTextView txtSort = ViewBindings.findChildViewById(rootView, id);
      if (txtSort == null) {
        break missingId;
      }

      id = R.id.useless_view_1;
      LinearLayout uselessView1 = ViewBindings.findChildViewById(rootView, id);
      if (uselessView1 == null) {
        break missingId;
      }

      id = R.id.useless_view_2;
      ImageView uselessView2 = ViewBindings.findChildViewById(rootView, id);
      if (uselessView2 == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root of another class
      // therefore gives ClassCastException rather than the missing-view message.
      return new FragmentChildDashboardSettingBinding((ConstraintLayout) rootView, dpdSort,
          edtSearch, recyclerSetting, txtSort, uselessView1, uselessView2);
    }
    // For example, an absent txt_sort reports "com.quatador.kakutor:id/txt_sort".
    String missingId = rootView.getResources().getResourceName(id);
    // No instance is created on this path, so callers never get a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_simple_list_v2 layout in a holder with typed references to its views. inflate
 * creates the view tree, optionally attaches it to a parent, then calls bind. bind resolves an
 * AppTextView named btnAdd, a TextInputLayout, a RecyclerView and a title AppTextView. It keeps
 * them with the LinearLayout root.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class DialogSimpleListV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppTextView even though the field is named btnAdd; the type comes from the layout's
   * view class.
   */
  @NonNull
  public final AppTextView btnAdd;

  /**
   * Holds the TextInputLayout container; any EditText inside it is not bound as a field here.
   */
  @NonNull
  public final TextInputLayout edtSearch;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Private; bind is the only caller and passes four non-null views.
   */
  private DialogSimpleListV2Binding(@NonNull LinearLayout rootView, @NonNull AppTextView btnAdd,
      @NonNull TextInputLayout edtSearch, @NonNull RecyclerView recyclerContent,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.edtSearch = edtSearch;
    this.recyclerContent = recyclerContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleListV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not left to the inflater; it happens in the next step, and only when
    // requested.
    View root = inflater.inflate(R.layout.dialog_simple_list_v2, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleListV2Binding bind(@NonNull View rootView) {
    // Looks up each required child view in order and reports the first one missing.
    int id;
    // Lookups stop at the first absent view, leaving id on it. For example, if edt_search is
    // missing, btn_add is already found, recycler_content and tv_title are not checked, and the
    // message names edt_search.
    missingId: {
      id = R.id.btn_add;
      AppTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.edt_search;
      TextInputLayout edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.recycler_content;
      RecyclerView recyclerContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogSimpleListV2Binding((LinearLayout) rootView, btnAdd, edtSearch,
          recyclerContent, tvTitle);
    }
    // Reports the failing view by resource name instead of its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

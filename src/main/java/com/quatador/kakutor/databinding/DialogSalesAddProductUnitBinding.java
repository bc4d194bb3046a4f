/*
 * Binds the dialog_sales_add_product_unit layout, under a LinearLayout root, to six typed fields.
 * These are an ImageView named btnBack, two AppButtons, an AppEditText, a LinearLayout and an
 * AppTextView. Callers get an instance from an inflate overload or from bind on an existing root.
 * bind resolves the six children by ID, in declaration order, and stops at the first one it cannot
 * find. The returned object keeps these references and has no behaviour of its own.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppEditText;
import com.quatador.kakutor.component.AppTextView;

public final class DialogSalesAddProductUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as an ImageView, not a Button, so it is clickable only through View methods such as
   * setOnClickListener.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnSave;

  @NonNull
  public final AppEditText edtUnitName;

  /**
   * uselessView1 and uselessView2 are required like the other fields: bind throws if either ID is
   * absent from the layout.
   */
  @NonNull
  public final LinearLayout uselessView1;

  @NonNull
  public final AppTextView uselessView2;

  /**
   * Private, so the only way to get an instance is through bind, which supplies only non-null
   * views.
   */
  private DialogSalesAddProductUnitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull AppButton btnCancel, @NonNull AppButton btnSave,
      @NonNull AppEditText edtUnitName, @NonNull LinearLayout uselessView1,
      @NonNull AppTextView uselessView2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.edtUnitName = edtUnitName;
    this.uselessView1 = uselessView1;
    this.uselessView2 = uselessView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSalesAddProductUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root created without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSalesAddProductUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent afterwards only on request. A true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_sales_add_product_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSalesAddProductUnitBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the ID about to be searched. A break therefore carries the
    // missing view's ID out of the block; if edt_unit_name is absent, for example, btn_back,
    // btn_cancel and btn_save are found first and the message names edt_unit_name.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_unit_name;
      AppEditText edtUnitName = ViewBindings.findChildViewById(rootView, id);
      if (edtUnitName == null) {
        break missingId;
      }

      // These two IDs are checked last, so their absence is reported only when the four earlier
      // views are present.
      id = R.id.useless_view_1;
      LinearLayout uselessView1 = ViewBindings.findChildViewById(rootView, id);
      if (uselessView1 == null) {
        break missingId;
      }

      id = R.id.useless_view_2;
      AppTextView uselessView2 = ViewBindings.findChildViewById(rootView, id);
      if (uselessView2 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise a ClassCastException escapes
      // from bind.
      return new DialogSalesAddProductUnitBinding((LinearLayout) rootView, btnBack, btnCancel,
          btnSave, edtUnitName, uselessView1, uselessView2);
    }
    // Runs only after a break; the resource name makes the failing ID readable in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

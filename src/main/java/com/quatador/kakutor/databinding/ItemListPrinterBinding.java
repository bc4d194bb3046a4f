/*
 * Gives typed access to a printer list row from item_list_printer. The inflate overloads create
 * the row and pass its root to bind. bind fills btnRadio, imageEnd and tvName by id and throws if
 * any is missing. getRoot returns the LinearLayout that holds all three.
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
import com.quatador.kakutor.component.AppTextView;

public final class ItemListPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnRadio;

  @NonNull
  public final ImageView imageEnd;

  @NonNull
  public final AppTextView tvName;

  private ItemListPrinterBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnRadio,
      @NonNull ImageView imageEnd, @NonNull AppTextView tvName) {
    this.rootView = rootView;
    this.btnRadio = btnRadio;
    this.imageEnd = imageEnd;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the call returns the row's root; parent only supplies layout params.
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPrinterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, and id is set before each one, so a break always leaves id
    // naming the missing view.
    missingId: {
      id = R.id.btn_radio;
      ImageView btnRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnRadio == null) {
        break missingId;
      }

      id = R.id.image_end;
      ImageView imageEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageEnd == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which fails with ClassCastException if the layout's top
      // view has another type.
      return new ItemListPrinterBinding((LinearLayout) rootView, btnRadio, imageEnd, tvName);
    }
    // Turns the saved numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the company address fragment layout, a ScrollView root holding five TextInputLayout fields
 * named etAddress, etCity, etDistrict, etPos and etProvince. inflate builds the view tree and
 * hands it to bind. bind finds the five IDs in order and builds the holder only when all are
 * present; otherwise it throws a NullPointerException naming the first missing one.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;

public final class FragmentAddressCompanyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This and the other four fields are TextInputLayout wrappers, not the text fields themselves;
   * entered text is read through getEditText(), which TextInputLayout may return as null.
   */
  @NonNull
  public final TextInputLayout etAddress;

  @NonNull
  public final TextInputLayout etCity;

  @NonNull
  public final TextInputLayout etDistrict;

  @NonNull
  public final TextInputLayout etPos;

  @NonNull
  public final TextInputLayout etProvince;

  private FragmentAddressCompanyBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout etAddress, @NonNull TextInputLayout etCity,
      @NonNull TextInputLayout etDistrict, @NonNull TextInputLayout etPos,
      @NonNull TextInputLayout etProvince) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etCity = etCity;
    this.etDistrict = etDistrict;
    this.etPos = etPos;
    this.etProvince = etProvince;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params during inflation;
    // attaching is done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_address_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressCompanyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      id = R.id.et_address;
      TextInputLayout etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_city;
      TextInputLayout etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_district;
      TextInputLayout etDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etDistrict == null) {
        break missingId;
      }

      id = R.id.et_pos;
      TextInputLayout etPos = ViewBindings.findChildViewById(rootView, id);
      if (etPos == null) {
        break missingId;
      }

      id = R.id.et_province;
      TextInputLayout etProvince = ViewBindings.findChildViewById(rootView, id);
      if (etProvince == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other root type fails here with a
      // ClassCastException after all five lookups succeed.
      return new FragmentAddressCompanyBinding((ScrollView) rootView, etAddress, etCity, etDistrict,
          etPos, etProvince);
    }
    // Reached only through a break, so id names the failed field; for example, it holds
    // R.id.et_pos if the first three were found and et_pos was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

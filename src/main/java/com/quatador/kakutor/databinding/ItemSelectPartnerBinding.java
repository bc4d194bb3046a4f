/*
 * Wraps the item_select_partner layout, whose LinearLayout root is the only view the binding
 * exposes. bind does no child lookups; it checks the view for null and casts it, so the inflate
 * overloads and bind both yield a binding around the root alone.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quatador.kakutor.R;

public final class ItemSelectPartnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemSelectPartnerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPartnerBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check is the only NullPointerException path, and
    // its message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSelectPartnerBinding((LinearLayout) rootView);
  }
}

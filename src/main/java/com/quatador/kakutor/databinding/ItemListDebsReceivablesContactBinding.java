/*
 * Gives typed access to the item_list_debs_receivables_contact layout: a LinearLayout root holding
 * a contact image inside a RelativeLayout, plus text views for an icon, a person's name, and debt
 * and receivable values. inflate creates the view tree and hands it to bind, and bind alone can
 * wrap a root that already exists. bind searches for each child in a fixed order and throws at the
 * first absent one, so a binding is only built when all six lookups succeed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class ItemListDebsReceivablesContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final AppTextView icon;

  @NonNull
  public final ImageView imgContactProfile;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final AppTextView personName;

  @NonNull
  public final AppTextView tvValueDebs;

  @NonNull
  public final AppTextView tvValueReceivables;

  private ItemListDebsReceivablesContactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerView, @NonNull AppTextView icon,
      @NonNull ImageView imgContactProfile, @NonNull RelativeLayout layoutImage,
      @NonNull AppTextView personName, @NonNull AppTextView tvValueDebs,
      @NonNull AppTextView tvValueReceivables) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.icon = icon;
    this.imgContactProfile = imgContactProfile;
    this.layoutImage = layoutImage;
    this.personName = personName;
    this.tvValueDebs = tvValueDebs;
    this.tvValueReceivables = tvValueReceivables;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDebsReceivablesContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's layout_ attributes, since the inflater has no
    // container to create layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDebsReceivablesContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets it supply layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_list_debs_receivables_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDebsReceivablesContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly because findChildViewById searches only the root's children and
      // their descendants, never the root itself. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout containerView = (LinearLayout) rootView;

      id = R.id.icon;
      // If a view with this id exists but is not an AppTextView, the assignment throws
      // ClassCastException instead of reaching the missing-view path.
      AppTextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_contact_profile;
      ImageView imgContactProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgContactProfile == null) {
        break missingId;
      }

      id = R.id.layout_image;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.person_name;
      AppTextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.tv_value_debs;
      AppTextView tvValueDebs = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDebs == null) {
        break missingId;
      }

      id = R.id.tv_value_receivables;
      AppTextView tvValueReceivables = ViewBindings.findChildViewById(rootView, id);
      if (tvValueReceivables == null) {
        break missingId;
      }

      return new ItemListDebsReceivablesContactBinding((LinearLayout) rootView, containerView, icon,
          imgContactProfile, layoutImage, personName, tvValueDebs, tvValueReceivables);
    }
    // The message uses the full resource name, e.g. "com.quatador.kakutor:id/person_name", not the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

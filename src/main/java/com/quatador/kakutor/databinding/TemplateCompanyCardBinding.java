/*
 * Binds a company card layout whose LinearLayout root is exposed both through getRoot and as the
 * card field, together with an icon and seven text views for address, code, company, email, merk,
 * phone and status. inflate creates R.layout.template_company_card and calls bind on its root.
 * bind casts the root first and then looks up the eight child ids in order, throwing a
 * NullPointerException that names the first id it cannot find.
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

public final class TemplateCompanyCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root LinearLayout itself, because bind fills it by casting rootView, so card and
   * getRoot refer to one view.
   */
  @NonNull
  public final LinearLayout card;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final AppTextView tvAddress;

  @NonNull
  public final AppTextView tvCode;

  @NonNull
  public final AppTextView tvCompany;

  @NonNull
  public final AppTextView tvEmail;

  @NonNull
  public final AppTextView tvMerk;

  @NonNull
  public final AppTextView tvPhone;

  @NonNull
  public final AppTextView tvStatus;

  /**
   * Private and reached only from bind once all eight lookups have succeeded, so every field of a
   * built card is non-null.
   */
  private TemplateCompanyCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout card,
      @NonNull ImageView imgIcon, @NonNull AppTextView tvAddress, @NonNull AppTextView tvCode,
      @NonNull AppTextView tvCompany, @NonNull AppTextView tvEmail, @NonNull AppTextView tvMerk,
      @NonNull AppTextView tvPhone, @NonNull AppTextView tvStatus) {
    this.rootView = rootView;
    this.card = card;
    this.imgIcon = imgIcon;
    this.tvAddress = tvAddress;
    this.tvCode = tvCode;
    this.tvCompany = tvCompany;
    this.tvEmail = tvEmail;
    this.tvMerk = tvMerk;
    this.tvPhone = tvPhone;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateCompanyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height from the XML are not turned into
    // layout params, so the container that receives the card decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateCompanyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent to layout params only; the addView below performs the attach,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.template_company_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateCompanyCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing id could be reported.
      LinearLayout card = (LinearLayout) rootView;

      id = R.id.img_icon;
      // findChildViewById searches beneath rootView and returns null when no view has the id,
      // which triggers the break. A view of a different type under that id throws
      // ClassCastException instead.
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_code;
      AppTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_company;
      AppTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_merk;
      AppTextView tvMerk = ViewBindings.findChildViewById(rootView, id);
      if (tvMerk == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The lookups follow a fixed order, so with tv_email and tv_status both missing, the error
      // names tv_email.
      id = R.id.tv_status;
      AppTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new TemplateCompanyCardBinding((LinearLayout) rootView, card, imgIcon, tvAddress,
          tvCode, tvCompany, tvEmail, tvMerk, tvPhone, tvStatus);
    }
    // Only a break reaches here, with id set to the missing view; getResourceName gives its
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the dialog_redeem_code layout to four required children. inflate builds the tree, and
 * bind looks up the text input, the bottom action subtree, the top bar and the title in order.
 * bind returns them together, with the bottom action wrapped in a TemplateBottomActionBinding, or
 * throws an exception naming the first id it could not find.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class DialogRedeemCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the TextInputLayout container; the typed code is reached through its EditText.
   */
  @NonNull
  public final TextInputLayout etName;

  /**
   * A nested binding over the layout_bottom_action subtree, not a plain view.
   */
  @NonNull
  public final TemplateBottomActionBinding layoutBottomAction;

  @NonNull
  public final View topBar;

  @NonNull
  public final AppTextView tvTitle;

  private DialogRedeemCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout etName, @NonNull TemplateBottomActionBinding layoutBottomAction,
      @NonNull View topBar, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.etName = etName;
    this.layoutBottomAction = layoutBottomAction;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedeemCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; the check below adds it when asked, and parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_redeem_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedeemCodeBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the id whose lookup failed, because each step assigns id before it
    // searches.
    missingId: {
      id = R.id.et_name;
      TextInputLayout etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.layout_bottom_action;
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind never receives null.
      TemplateBottomActionBinding binding_layoutBottomAction = TemplateBottomActionBinding.bind(layoutBottomAction);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new DialogRedeemCodeBinding((ConstraintLayout) rootView, etName,
          binding_layoutBottomAction, topBar, tvTitle);
    }
    // Example: if et_name is absent, the first lookup breaks at once, and the message carries the
    // resource name of R.id.et_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

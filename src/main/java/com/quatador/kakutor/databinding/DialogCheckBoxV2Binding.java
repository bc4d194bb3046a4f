/*
 * Binds the dialog_check_box_v2 layout, a LinearLayout root with two AppButton views, a
 * LinearLayout, a RecyclerView, two AppTextView views and one included view wrapped in its own
 * binding. inflate builds the tree and hands its root to bind. bind finds each child by id in
 * field order and either constructs the binding or throws, naming the first missing id.
 * btnDontAskAgain is the one field that is not a view: it is an ItemFilterCategoryBinding produced
 * from the view found under btn_dont_ask_again.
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

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;
import com.quatador.kakutor.component.AppTextView;

public final class DialogCheckBoxV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnCancel;

  /**
   * A binding, not a view; the included view's children are reached through it.
   */
  @NonNull
  public final ItemFilterCategoryBinding btnDontAskAgain;

  @NonNull
  public final AppButton btnSubmit;

  /**
   * Found by its own id, independently of btnDontAskAgain; both must exist for bind to succeed.
   */
  @NonNull
  public final LinearLayout layoutDontAskAgain;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvMessage;

  private DialogCheckBoxV2Binding(@NonNull LinearLayout rootView, @NonNull AppButton btnCancel,
      @NonNull ItemFilterCategoryBinding btnDontAskAgain, @NonNull AppButton btnSubmit,
      @NonNull LinearLayout layoutDontAskAgain, @NonNull RecyclerView recyclerContent,
      @NonNull AppTextView tvContent, @NonNull AppTextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDontAskAgain = btnDontAskAgain;
    this.btnSubmit = btnSubmit;
    this.layoutDontAskAgain = layoutDontAskAgain;
    this.recyclerContent = recyclerContent;
    this.tvContent = tvContent;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckBoxV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckBoxV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the return value is the layout root; attaching, if requested, is done
    // afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_check_box_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckBoxV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // id is set before each lookup, so any break leaves it naming the failed view; checks stop at
    // the first failure. With btn_submit and tv_message both missing, the message names
    // btn_submit.
    missingId: {
      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_dont_ask_again;
      View btnDontAskAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnDontAskAgain == null) {
        break missingId;
      }
      // Conversion happens as soon as the view is found and before the remaining lookups, so an
      // exception from ItemFilterCategoryBinding.bind surfaces ahead of any later missing id.
      ItemFilterCategoryBinding binding_btnDontAskAgain = ItemFilterCategoryBinding.bind(btnDontAskAgain);

      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_dont_ask_again;
      LinearLayout layoutDontAskAgain = ViewBindings.findChildViewById(rootView, id);
      if (layoutDontAskAgain == null) {
        break missingId;
      }

      id = R.id.recycler_content;
      RecyclerView recyclerContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The wrapped binding, not the raw view, is passed on; the root cast needs a LinearLayout.
      return new DialogCheckBoxV2Binding((LinearLayout) rootView, btnCancel, binding_btnDontAskAgain,
          btnSubmit, layoutDontAskAgain, recyclerContent, tvContent, tvMessage);
    }
    // Only a break reaches here; the resource name in package:id/entry form makes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

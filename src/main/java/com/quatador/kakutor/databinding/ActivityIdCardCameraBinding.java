/*
 * Gives typed access to the activity_id_card_camera layout: a capture button, a bottom layout, a
 * toolbar held as a TemplateToolbarV2Binding, and a CameraX PreviewView. inflate builds the tree
 * and passes it to bind, which confirms each child and then calls the private constructor.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatador.kakutor.R;

public final class ActivityIdCardCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCapture;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TemplateToolbarV2Binding toolbar;

  /**
   * A CameraX PreviewView looked up by id viewFinder; this class does not connect any camera to
   * it.
   */
  @NonNull
  public final PreviewView viewFinder;

  private ActivityIdCardCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCapture, @NonNull LinearLayout layoutBottom,
      @NonNull TemplateToolbarV2Binding toolbar, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.layoutBottom = layoutBottom;
    this.toolbar = toolbar;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdCardCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdCardCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view the layout root for bind; addView attaches it only when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_id_card_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdCardCameraBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_capture;
      ImageView btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built before viewFinder is checked, so if viewFinder is absent this
      // binding is discarded when the exception is thrown.
      TemplateToolbarV2Binding binding_toolbar = TemplateToolbarV2Binding.bind(toolbar);

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root's type is not checked until this cast; a root of another type fails with
      // ClassCastException after all lookups succeed.
      return new ActivityIdCardCameraBinding((ConstraintLayout) rootView, btnCapture, layoutBottom,
          binding_toolbar, viewFinder);
    }
    // id holds the failing lookup, such as R.id.viewFinder, giving a message that ends in a name
    // of the form package:id/viewFinder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

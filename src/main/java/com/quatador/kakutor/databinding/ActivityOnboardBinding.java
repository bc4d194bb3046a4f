/*
 * Binds the onboarding screen: login and register buttons, three page indicator views, a button
 * container, a carousel ViewPager and the indicator container. inflate creates the tree from the
 * layout resource and passes its root to bind. bind resolves every child by ID in a fixed order
 * and passes them to the private constructor. The first missing view stops binding with a
 * NullPointerException naming its resource entry. The indicators are exposed as three separate
 * fields, so code that links carousel pages to indicators must index them itself.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppButton;

/**
 * Only bind creates instances; every field is final, so the references never change after
 * construction.
 */
public final class ActivityOnboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnLogin;

  @NonNull
  public final AppButton btnRegister;

  /**
   * Plain Views rather than a list; with three indicators, a caller mapping carousel page 0, 1 or
   * 2 chooses indicator1, indicator2 or indicator3 itself.
   */
  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator2;

  @NonNull
  public final View indicator3;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final ViewPager layoutCarousel;

  @NonNull
  public final LinearLayout layoutCarouselIndicator;

  private ActivityOnboardBinding(@NonNull ConstraintLayout rootView, @NonNull AppButton btnLogin,
      @NonNull AppButton btnRegister, @NonNull View indicator1, @NonNull View indicator2,
      @NonNull View indicator3, @NonNull LinearLayout layoutButton,
      @NonNull ViewPager layoutCarousel, @NonNull LinearLayout layoutCarouselIndicator) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.layoutButton = layoutButton;
    this.layoutCarousel = layoutCarousel;
    this.layoutCarouselIndicator = layoutCarouselIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is built without a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_onboard, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups assign id and then break on the first null, so id names that view and the later
    // views are never searched.
    missingId: {
      id = R.id.btn_login;
      AppButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      AppButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.indicator_1;
      View indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator_2;
      View indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      // If indicator_1 and indicator_2 are found but this lookup returns null, the block exits
      // with id equal to R.id.indicator_3.
      id = R.id.indicator_3;
      View indicator3 = ViewBindings.findChildViewById(rootView, id);
      if (indicator3 == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_carousel;
      ViewPager layoutCarousel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarousel == null) {
        break missingId;
      }

      id = R.id.layout_carousel_indicator;
      LinearLayout layoutCarouselIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarouselIndicator == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type fails with
      // ClassCastException here instead of reaching the missing-view message.
      return new ActivityOnboardBinding((ConstraintLayout) rootView, btnLogin, btnRegister,
          indicator1, indicator2, indicator3, layoutButton, layoutCarousel,
          layoutCarouselIndicator);
    }
    // Gives the resource name, e.g. "com.quatador.kakutor:id/indicator_3", in place of the integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so the message always names a view whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

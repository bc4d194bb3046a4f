/*
 * Wraps the time-filter layout, rooted in a LinearLayout, in a holder with typed references to its
 * tab strip, title and ViewPager2. inflate builds the layout and passes it to bind, which finds
 * the three ids in order and throws, naming the first missing one, before any holder is built.
 */
package com.quatador.kakutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quatador.kakutor.R;
import com.quatador.kakutor.component.AppTextView;

public final class FragmentFilterTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot; the root is cast to LinearLayout only at construction, after all three
   * lookups, so a missing child is reported before a wrong root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabFilterTime;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentFilterTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabFilterTime, @NonNull AppTextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabFilterTime = tabFilterTime;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout root comes back; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filter_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tab_filter_time;
      TabLayout tabFilterTime = ViewBindings.findChildViewById(rootView, id);
      if (tabFilterTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentFilterTimeBinding((LinearLayout) rootView, tabFilterTime, tvTitle,
          viewPager);
    }
    // Names the first id not found, for example "com.quatador.kakutor:id/view_pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the tab strip and ViewPager2 of the fragment_image_sources_selection layout under a
 * LinearLayout root. inflate creates the layout detached, optionally adds it to a parent, then
 * defers to bind. bind checks the TabLayout first and the ViewPager2 second and throws if either
 * cannot be found, so a returned binding always has both. Callers keep the instance, read its
 * public fields, and use getRoot for the view to show.
 */
package com.obvibex.libs.core.databinding;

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
import com.obvibex.libs.core.R;

public final class FragmentImageSourcesSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout imagesourceSelectionTablayout;

  @NonNull
  public final ViewPager2 imagesourceSelectionViewpager;

  private FragmentImageSourcesSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout imagesourceSelectionTablayout,
      @NonNull ViewPager2 imagesourceSelectionViewpager) {
    this.rootView = rootView;
    this.imagesourceSelectionTablayout = imagesourceSelectionTablayout;
    this.imagesourceSelectionViewpager = imagesourceSelectionViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageSourcesSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageSourcesSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view; attachment is left to the explicit
    // addView, so both overloads share one path into bind.
    View root = inflater.inflate(R.layout.fragment_image_sources_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageSourcesSelectionBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, break skips the constructor call; id is reassigned before each lookup, so after
    // the second lookup fails it names the ViewPager2 id, not the TabLayout one.
    missingId: {
      id = R.id.imagesource_selection_tablayout;
      TabLayout imagesourceSelectionTablayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesourceSelectionTablayout == null) {
        break missingId;
      }

      id = R.id.imagesource_selection_viewpager;
      ViewPager2 imagesourceSelectionViewpager = ViewBindings.findChildViewById(rootView, id);
      if (imagesourceSelectionViewpager == null) {
        break missingId;
      }

      // Requires a LinearLayout root; otherwise the cast throws ClassCastException.
      return new FragmentImageSourcesSelectionBinding((LinearLayout) rootView,
          imagesourceSelectionTablayout, imagesourceSelectionViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that want to catch this case
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

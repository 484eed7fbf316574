/*
 * Binds the fragment_photos_details layout: a floating add button, a RecyclerView and a ViewPager
 * under a RelativeLayout root. inflate builds the view tree and passes its root to bind. bind
 * looks the three views up in a fixed order (button, list, pager) and stops at the first one
 * missing. The resulting object just carries these references; it keeps no other state and does no
 * work on them.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvibex.libs.core.R;

public final class FragmentPhotosDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final RecyclerView photoProjectItemFormatList;

  @NonNull
  public final ViewPager viewPagerImageformatCarousel;

  private FragmentPhotosDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabAdd, @NonNull RecyclerView photoProjectItemFormatList,
      @NonNull ViewPager viewPagerImageformatCarousel) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.photoProjectItemFormatList = photoProjectItemFormatList;
    this.viewPagerImageformatCarousel = viewPagerImageformatCarousel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotosDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotosDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given; with attachToParent true the parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_photos_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotosDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error: if both the button and the list are absent, the message names
    // fab_add, because that lookup runs and breaks first.
    missingId: {
      id = R.id.fab_add;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.photo_project_item_format_list;
      // ViewBindings.findChildViewById searches only beneath rootView, so an id that sits on the
      // root itself would not be found here.
      RecyclerView photoProjectItemFormatList = ViewBindings.findChildViewById(rootView, id);
      if (photoProjectItemFormatList == null) {
        break missingId;
      }

      id = R.id.view_pager_imageformat_carousel;
      ViewPager viewPagerImageformatCarousel = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImageformatCarousel == null) {
        break missingId;
      }

      // The cast ties the binding to a RelativeLayout root; a layout with another root type would
      // throw ClassCastException here.
      return new FragmentPhotosDetailsBinding((RelativeLayout) rootView, fabAdd,
          photoProjectItemFormatList, viewPagerImageformatCarousel);
    }
    // Reached only through a break, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

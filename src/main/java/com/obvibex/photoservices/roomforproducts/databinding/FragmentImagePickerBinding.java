/*
 * Binds the image picker layout: a RelativeLayout root with an app bar, a toolbar, a TabLayout, a
 * ViewPager2 and a continue button. inflate loads the layout resource and calls bind. bind
 * resolves each child in a fixed order and either returns a binding whose fields are all non-null
 * or throws for the first one missing. fragmentImagePicker and getRoot both return the root view
 * itself.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obvibex.photoservices.roomforproducts.R;

public final class FragmentImagePickerBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same instance as rootView; bind assigns it from a cast of the root rather than a lookup.
   */
  @NonNull
  public final RelativeLayout fragmentImagePicker;

  @NonNull
  public final AppBarLayout fragmentImagePickerAppBarLayout;

  @NonNull
  public final Button fragmentImagePickerContinueButton;

  @NonNull
  public final TabLayout fragmentImagePickerTablayout;

  @NonNull
  public final Toolbar fragmentImagePickerToolbar;

  @NonNull
  public final ViewPager2 fragmentImagePickerViewpager;

  private FragmentImagePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentImagePicker,
      @NonNull AppBarLayout fragmentImagePickerAppBarLayout,
      @NonNull Button fragmentImagePickerContinueButton,
      @NonNull TabLayout fragmentImagePickerTablayout, @NonNull Toolbar fragmentImagePickerToolbar,
      @NonNull ViewPager2 fragmentImagePickerViewpager) {
    this.rootView = rootView;
    this.fragmentImagePicker = fragmentImagePicker;
    this.fragmentImagePickerAppBarLayout = fragmentImagePickerAppBarLayout;
    this.fragmentImagePickerContinueButton = fragmentImagePickerContinueButton;
    this.fragmentImagePickerTablayout = fragmentImagePickerTablayout;
    this.fragmentImagePickerToolbar = fragmentImagePickerToolbar;
    this.fragmentImagePickerViewpager = fragmentImagePickerViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root is not attached and gets no layout params
    // based on a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added below instead, so parent
    // must be non-null when it is true.
    View root = inflater.inflate(R.layout.fragment_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is rewritten before every lookup, so after a break it still names the lookup that failed.
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even when every child exists.
      RelativeLayout fragmentImagePicker = (RelativeLayout) rootView;

      id = R.id.fragment_image_picker_app_bar_layout;
      AppBarLayout fragmentImagePickerAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImagePickerAppBarLayout == null) {
        break missingId;
      }

      id = R.id.fragment_image_picker_continue_button;
      Button fragmentImagePickerContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImagePickerContinueButton == null) {
        break missingId;
      }

      id = R.id.fragment_image_picker_tablayout;
      TabLayout fragmentImagePickerTablayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImagePickerTablayout == null) {
        break missingId;
      }

      id = R.id.fragment_image_picker_toolbar;
      Toolbar fragmentImagePickerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImagePickerToolbar == null) {
        break missingId;
      }

      id = R.id.fragment_image_picker_viewpager;
      ViewPager2 fragmentImagePickerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImagePickerViewpager == null) {
        break missingId;
      }

      return new FragmentImagePickerBinding((RelativeLayout) rootView, fragmentImagePicker,
          fragmentImagePickerAppBarLayout, fragmentImagePickerContinueButton,
          fragmentImagePickerTablayout, fragmentImagePickerToolbar,
          fragmentImagePickerViewpager);
    }
    // If only the viewpager is absent, the four earlier checks pass and id ends as
    // R.id.fragment_image_picker_viewpager. Its resource name, of the form
    // package:id/fragment_image_picker_viewpager, is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the LinearLayout root of the fragment_project_options_backside_text
 * layout and to its three required child views. Both inflate methods end in bind, which finds each
 * child by id and builds the instance through the private constructor. The lookups stop at the
 * first view that is not found, and that view is reported by resource name in a
 * NullPointerException.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class FragmentProjectOptionsBacksideTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout projectOptionsBacksideToggleLayout;

  @NonNull
  public final EditText projectOptionsPhotosBacksideEdittext;

  @NonNull
  public final TextView projectOptionsPhotosBacksideType;

  private FragmentProjectOptionsBacksideTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout projectOptionsBacksideToggleLayout,
      @NonNull EditText projectOptionsPhotosBacksideEdittext,
      @NonNull TextView projectOptionsPhotosBacksideType) {
    this.rootView = rootView;
    this.projectOptionsBacksideToggleLayout = projectOptionsBacksideToggleLayout;
    this.projectOptionsPhotosBacksideEdittext = projectOptionsPhotosBacksideEdittext;
    this.projectOptionsPhotosBacksideType = projectOptionsPhotosBacksideType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProjectOptionsBacksideTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectOptionsBacksideTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply the layout params, while the
    // addView below does the attaching; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_project_options_backside_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProjectOptionsBacksideTextBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id. For example,
    // if the toggle layout is found but the edit text is not, the message names
    // project_options_photos_backside_edittext.
    missingId: {
      id = R.id.project_options_backside_toggle_layout;
      LinearLayout projectOptionsBacksideToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectOptionsBacksideToggleLayout == null) {
        break missingId;
      }

      id = R.id.project_options_photos_backside_edittext;
      EditText projectOptionsPhotosBacksideEdittext = ViewBindings.findChildViewById(rootView, id);
      if (projectOptionsPhotosBacksideEdittext == null) {
        break missingId;
      }

      id = R.id.project_options_photos_backside_type;
      TextView projectOptionsPhotosBacksideType = ViewBindings.findChildViewById(rootView, id);
      if (projectOptionsPhotosBacksideType == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentProjectOptionsBacksideTextBinding((LinearLayout) rootView,
          projectOptionsBacksideToggleLayout, projectOptionsPhotosBacksideEdittext,
          projectOptionsPhotosBacksideType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

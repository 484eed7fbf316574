/*
 * Binds the fragment_project_options_default layout, which brings no root view of its own. inflate
 * adds the layout's children straight into the given parent and then binds that parent, so getRoot
 * returns the caller's parent and bind does no cast on it. Four child views are required, and the
 * first one not found ends bind with a NullPointerException that names its id.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class FragmentProjectOptionsDefaultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchCompat projectOptionsImageOptimizationSwitch;

  @NonNull
  public final EditText projectOptionsProjectNameEdittext;

  @NonNull
  public final TextView projectOptionsSubtitleTextview;

  @NonNull
  public final TextView projectOptionsTitleTextview;

  private FragmentProjectOptionsDefaultBinding(@NonNull View rootView,
      @NonNull SwitchCompat projectOptionsImageOptimizationSwitch,
      @NonNull EditText projectOptionsProjectNameEdittext,
      @NonNull TextView projectOptionsSubtitleTextview,
      @NonNull TextView projectOptionsTitleTextview) {
    this.rootView = rootView;
    this.projectOptionsImageOptimizationSwitch = projectOptionsImageOptimizationSwitch;
    this.projectOptionsProjectNameEdittext = projectOptionsProjectNameEdittext;
    this.projectOptionsSubtitleTextview = projectOptionsSubtitleTextview;
    this.projectOptionsTitleTextview = projectOptionsTitleTextview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProjectOptionsDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check fails fast with the message "parent" before any inflation, because without a
    // parent there is nowhere for the layout's children to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so its return value is not
    // kept; bind then runs on parent, where the new views now live.
    inflater.inflate(R.layout.fragment_project_options_default, parent);
    return bind(parent);
  }

  @NonNull
  public static FragmentProjectOptionsDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run switch, name edit text, subtitle, then title. If only the title is absent, the
    // three earlier lookups succeed and id ends as project_options_title_textview, which
    // getResourceName turns into the message.
    missingId: {
      id = R.id.project_options_image_optimization_switch;
      SwitchCompat projectOptionsImageOptimizationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (projectOptionsImageOptimizationSwitch == null) {
        break missingId;
      }

      id = R.id.project_options_project_name_edittext;
      EditText projectOptionsProjectNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (projectOptionsProjectNameEdittext == null) {
        break missingId;
      }

      id = R.id.project_options_subtitle_textview;
      TextView projectOptionsSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (projectOptionsSubtitleTextview == null) {
        break missingId;
      }

      id = R.id.project_options_title_textview;
      TextView projectOptionsTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (projectOptionsTitleTextview == null) {
        break missingId;
      }

      // rootView is stored as given with no cast, so a root of any View type is accepted.
      return new FragmentProjectOptionsDefaultBinding(rootView,
          projectOptionsImageOptimizationSwitch, projectOptionsProjectNameEdittext,
          projectOptionsSubtitleTextview, projectOptionsTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

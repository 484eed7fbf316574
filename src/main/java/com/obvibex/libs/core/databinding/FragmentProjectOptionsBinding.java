/*
 * Binds the fragment_project_options layout, whose ScrollView root holds one required child that
 * is itself bound with FragmentProjectOptionsBacksideTextBinding. Inflation and binding work the
 * same way as in that class, so a missing view surfaces as a NullPointerException naming its id.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class FragmentProjectOptionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FragmentProjectOptionsBacksideTextBinding projectOptionsPhotosLayout;

  private FragmentProjectOptionsBinding(@NonNull ScrollView rootView,
      @NonNull FragmentProjectOptionsBacksideTextBinding projectOptionsPhotosLayout) {
    this.rootView = rootView;
    this.projectOptionsPhotosLayout = projectOptionsPhotosLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProjectOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_project_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProjectOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.project_options_photos_layout;
      View projectOptionsPhotosLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectOptionsPhotosLayout == null) {
        break missingId;
      }
      // The found child becomes the root for the nested bind, so it must be a LinearLayout that
      // holds all three inner ids. If an inner view is missing, the nested bind throws and names
      // that inner id rather than project_options_photos_layout.
      FragmentProjectOptionsBacksideTextBinding binding_projectOptionsPhotosLayout = FragmentProjectOptionsBacksideTextBinding.bind(projectOptionsPhotosLayout);

      // The cast requires the root to be a ScrollView, or ClassCastException is thrown.
      return new FragmentProjectOptionsBinding((ScrollView) rootView, binding_projectOptionsPhotosLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

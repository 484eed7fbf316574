/*
 * Holds the views of the project list layout: its CoordinatorLayout root, a TextView for the
 * empty-list notice and the RecyclerView of active projects. inflate loads the layout and passes
 * its root to bind. bind takes the coordinator from the root itself, looks up the two children,
 * and throws a NullPointerException naming the first missing id.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class FragmentProjectListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView; bind fills both from the root.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView projectsEmptyListNotification;

  @NonNull
  public final RecyclerView projectsRecyclerviewActive;

  private FragmentProjectListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView projectsEmptyListNotification, @NonNull RecyclerView projectsRecyclerviewActive) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.projectsEmptyListNotification = projectsEmptyListNotification;
    this.projectsRecyclerviewActive = projectsRecyclerviewActive;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_project_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProjectListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root itself is the coordinatorLayout field, so it is cast instead of searched for,
      // since findChildViewById skips the root. This cast throws ClassCastException before any
      // lookup if the root is not a CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.projects_empty_list_notification;
      TextView projectsEmptyListNotification = ViewBindings.findChildViewById(rootView, id);
      if (projectsEmptyListNotification == null) {
        break missingId;
      }

      id = R.id.projects_recyclerview_active;
      RecyclerView projectsRecyclerviewActive = ViewBindings.findChildViewById(rootView, id);
      if (projectsRecyclerviewActive == null) {
        break missingId;
      }

      // Reached only once both children are found; rootView is cast a second time, giving the same
      // object as coordinatorLayout.
      return new FragmentProjectListBinding((CoordinatorLayout) rootView, coordinatorLayout,
          projectsEmptyListNotification, projectsRecyclerviewActive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_thumbnails layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up each required child by id, wraps the included retry-message view in
 * its own binding, and returns one object holding every view. A failed lookup ends bind with a
 * NullPointerException naming the id that failed, so a partly filled binding is never returned.
 * All fields are final and set once in the private constructor.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.obvibex.photoservice.view.AutofitRecyclerView;
import com.obvibex.photoservices.roomforproducts.R;

public final class FragmentThumbnailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind stores the same object in fragmentThumbnails.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final CoordinatorLayout fragmentThumbnails;

  @NonNull
  public final AutofitRecyclerView list;

  /**
   * Holds a nested binding rather than a raw view, so the retry button and message text are
   * reached through its own fields.
   */
  @NonNull
  public final IncludeMessageWithRetryBinding messageWithRetry;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton selectAllButton;

  @NonNull
  public final Toolbar toolbar;

  private FragmentThumbnailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button continueButton,
      @NonNull CoordinatorLayout fragmentThumbnails, @NonNull AutofitRecyclerView list,
      @NonNull IncludeMessageWithRetryBinding messageWithRetry, @NonNull ProgressBar progress,
      @NonNull MaterialButton selectAllButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.continueButton = continueButton;
    this.fragmentThumbnails = fragmentThumbnails;
    this.list = list;
    this.messageWithRetry = messageWithRetry;
    this.progress = progress;
    this.selectAllButton = selectAllButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThumbnailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThumbnailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot set to false lets the inflater build layout params that
    // match that parent while leaving the view unattached. Attaching is done separately below, and
    // when attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_thumbnails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThumbnailsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Labelled block: every failed lookup breaks out to the error path below, with id still
    // holding the id that failed. Lookups run in field order, so if several views are absent only
    // the first one checked is reported.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The root itself fills this field instead of a child lookup, so the cast throws
      // ClassCastException if the layout's root is not a CoordinatorLayout.
      CoordinatorLayout fragmentThumbnails = (CoordinatorLayout) rootView;

      id = R.id.list;
      AutofitRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.message_with_retry;
      View messageWithRetry = ViewBindings.findChildViewById(rootView, id);
      if (messageWithRetry == null) {
        break missingId;
      }
      // Wrapping can fail on its own: IncludeMessageWithRetryBinding.bind throws if the included
      // view lacks its retry button or message text, or is not a LinearLayout.
      IncludeMessageWithRetryBinding binding_messageWithRetry = IncludeMessageWithRetryBinding.bind(messageWithRetry);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.select_all_button;
      MaterialButton selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentThumbnailsBinding((CoordinatorLayout) rootView, appBarLayout,
          continueButton, fragmentThumbnails, list, binding_messageWithRetry, progress,
          selectAllButton, toolbar);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so the message ends in id/toolbar when only the toolbar was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

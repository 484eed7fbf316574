/*
 * Wraps the seven views of the item_upload layout, two images, three text views, a progress bar
 * and a FrameLayout under a LinearLayout root, in final typed fields. Both inflate methods create
 * the layout and pass its root to bind, and bind may also be given a view inflated elsewhere. bind
 * looks the views up by id one at a time in the order of the constructor arguments. The first one
 * not found ends the search and is named in the thrown NullPointerException. Because the fields
 * are final and set only in the private constructor, a binding keeps pointing at the same views
 * for its whole life.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.R;

public final class ItemUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView doneImage;

  @NonNull
  public final TextView percentageDone;

  @NonNull
  public final TextView photoProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView projectItemLogo;

  @NonNull
  public final FrameLayout projectItemLogoBackground;

  @NonNull
  public final TextView projectTitleAndFormat;

  private ItemUploadBinding(@NonNull LinearLayout rootView, @NonNull ImageView doneImage,
      @NonNull TextView percentageDone, @NonNull TextView photoProgress,
      @NonNull ProgressBar progressBar, @NonNull ImageView projectItemLogo,
      @NonNull FrameLayout projectItemLogoBackground, @NonNull TextView projectTitleAndFormat) {
    this.rootView = rootView;
    this.doneImage = doneImage;
    this.percentageDone = percentageDone;
    this.photoProgress = photoProgress;
    this.progressBar = progressBar;
    this.projectItemLogo = projectItemLogo;
    this.projectItemLogoBackground = projectItemLogoBackground;
    this.projectTitleAndFormat = projectTitleAndFormat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root stays detached and takes no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so when attachToParent is false a
    // parent is used only for layout params. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just tried, which
    // skips the constructor call.
    missingId: {
      id = R.id.done_image;
      ImageView doneImage = ViewBindings.findChildViewById(rootView, id);
      if (doneImage == null) {
        break missingId;
      }

      id = R.id.percentage_done;
      TextView percentageDone = ViewBindings.findChildViewById(rootView, id);
      if (percentageDone == null) {
        break missingId;
      }

      id = R.id.photo_progress;
      TextView photoProgress = ViewBindings.findChildViewById(rootView, id);
      if (photoProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.project_item_logo;
      ImageView projectItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (projectItemLogo == null) {
        break missingId;
      }

      id = R.id.project_item_logo_background;
      FrameLayout projectItemLogoBackground = ViewBindings.findChildViewById(rootView, id);
      if (projectItemLogoBackground == null) {
        break missingId;
      }

      id = R.id.project_title_and_format;
      TextView projectTitleAndFormat = ViewBindings.findChildViewById(rootView, id);
      if (projectTitleAndFormat == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemUploadBinding((LinearLayout) rootView, doneImage, percentageDone, photoProgress,
          progressBar, projectItemLogo, projectItemLogoBackground, projectTitleAndFormat);
    }
    // If done_image and percentage_done are found but photo_progress is not, id is
    // R.id.photo_progress and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

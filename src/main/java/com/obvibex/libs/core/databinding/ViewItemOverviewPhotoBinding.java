/*
 * Binds a FrameLayout root holding a photo preview, a zigzag-edged view, a LinearLayout list, a
 * RelativeLayout and a nested undo section. inflate inflates the layout detached, attaches it on
 * request and hands it to bind, which resolves six children by ID in a fixed order. The undo
 * section is not kept as a raw View. It is wrapped in its own ViewItemUndoBinding, so callers
 * reach its children through overviewUndoLayout. A missing child stops binding with a
 * NullPointerException naming that child's resource.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.view.custom.ZigzagEdgesView;

public final class ViewItemOverviewPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView overviewPreviewPhoto;

  @NonNull
  public final FrameLayout overviewPreviewPhotoLayout;

  @NonNull
  public final ZigzagEdgesView overviewPreviewPhotoZigzag;

  @NonNull
  public final LinearLayout overviewSizesList;

  /**
   * Nested binding for the undo section, built by ViewItemUndoBinding.bind from the view found
   * under overview_undo_layout.
   */
  @NonNull
  public final ViewItemUndoBinding overviewUndoLayout;

  @NonNull
  public final RelativeLayout photosOverviewLayout;

  private ViewItemOverviewPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView overviewPreviewPhoto, @NonNull FrameLayout overviewPreviewPhotoLayout,
      @NonNull ZigzagEdgesView overviewPreviewPhotoZigzag,
      @NonNull LinearLayout overviewSizesList, @NonNull ViewItemUndoBinding overviewUndoLayout,
      @NonNull RelativeLayout photosOverviewLayout) {
    this.rootView = rootView;
    this.overviewPreviewPhoto = overviewPreviewPhoto;
    this.overviewPreviewPhotoLayout = overviewPreviewPhotoLayout;
    this.overviewPreviewPhotoZigzag = overviewPreviewPhotoZigzag;
    this.overviewSizesList = overviewSizesList;
    this.overviewUndoLayout = overviewUndoLayout;
    this.photosOverviewLayout = photosOverviewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemOverviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemOverviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout parameters derived from the parent
    // without attaching it; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_overview_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemOverviewPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before every lookup so that a break leaves it pointing at the view that was
      // missing.
      id = R.id.overviewPreviewPhoto;
      ImageView overviewPreviewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (overviewPreviewPhoto == null) {
        break missingId;
      }

      id = R.id.overviewPreviewPhotoLayout;
      FrameLayout overviewPreviewPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (overviewPreviewPhotoLayout == null) {
        break missingId;
      }

      id = R.id.overviewPreviewPhotoZigzag;
      ZigzagEdgesView overviewPreviewPhotoZigzag = ViewBindings.findChildViewById(rootView, id);
      if (overviewPreviewPhotoZigzag == null) {
        break missingId;
      }

      id = R.id.overviewSizesList;
      LinearLayout overviewSizesList = ViewBindings.findChildViewById(rootView, id);
      if (overviewSizesList == null) {
        break missingId;
      }

      id = R.id.overview_undo_layout;
      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by the nested bind call below.
      View overviewUndoLayout = ViewBindings.findChildViewById(rootView, id);
      if (overviewUndoLayout == null) {
        break missingId;
      }
      // Runs before photos_overview_layout is looked up, so anything this call throws propagates
      // ahead of that check and ahead of the missing-ID message.
      ViewItemUndoBinding binding_overviewUndoLayout = ViewItemUndoBinding.bind(overviewUndoLayout);

      id = R.id.photos_overview_layout;
      RelativeLayout photosOverviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (photosOverviewLayout == null) {
        break missingId;
      }

      return new ViewItemOverviewPhotoBinding((FrameLayout) rootView, overviewPreviewPhoto,
          overviewPreviewPhotoLayout, overviewPreviewPhotoZigzag, overviewSizesList,
          binding_overviewUndoLayout, photosOverviewLayout);
    }
    // Reached only through a break; the message is "Missing required view with ID: " followed by
    // the resource name for id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

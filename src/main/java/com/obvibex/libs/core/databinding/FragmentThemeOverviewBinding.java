/*
 * Holds typed references to the views of the fragment_theme_overview layout, which sit beneath a
 * LinearLayout root. They are a theme editor view and its FrameLayout parent, a progress bar, ten
 * image buttons, one button container and three further LinearLayouts. Callers either use an
 * inflate overload, which inflates the layout and then calls bind, or call bind directly on a view
 * already inflated from that layout. bind looks up all seventeen children by id in a fixed order
 * and constructs the binding only when every one is found; otherwise it throws, naming the first
 * missing id. Every field is final and set once in the private constructor.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.view.custom.ThemeEditorView;

public final class FragmentThemeOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonsContainer;

  @NonNull
  public final ImageView bottomMenuButtonFlip;

  @NonNull
  public final ImageView bottomMenuButtonInsertImage;

  @NonNull
  public final ImageView bottomMenuButtonInsertText;

  @NonNull
  public final ImageView bottomMenuButtonLayerDown;

  @NonNull
  public final ImageView bottomMenuButtonLayerUp;

  @NonNull
  public final ImageView bottomMenuButtonLeft;

  @NonNull
  public final ImageView bottomMenuButtonLock;

  @NonNull
  public final ImageView bottomMenuButtonNextPage;

  @NonNull
  public final ImageView bottomMenuButtonPreviousPage;

  @NonNull
  public final ImageView bottomMenuButtonRight;

  @NonNull
  public final LinearLayout bottomMenuLayoutFreeEditing;

  @NonNull
  public final LinearLayout bottomMenuLayoutMugVariations;

  @NonNull
  public final LinearLayout bottomMenuLayoutPagination;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * bind casts whatever view carries the themeEditorView id to this type, so the layout must put
   * that id on a ThemeEditorView or binding fails with ClassCastException.
   */
  @NonNull
  public final ThemeEditorView themeEditorView;

  @NonNull
  public final FrameLayout themeEditorViewParent;

  /**
   * Private so that instances come only from bind, which passes a found view for every argument.
   */
  private FragmentThemeOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomButtonsContainer, @NonNull ImageView bottomMenuButtonFlip,
      @NonNull ImageView bottomMenuButtonInsertImage, @NonNull ImageView bottomMenuButtonInsertText,
      @NonNull ImageView bottomMenuButtonLayerDown, @NonNull ImageView bottomMenuButtonLayerUp,
      @NonNull ImageView bottomMenuButtonLeft, @NonNull ImageView bottomMenuButtonLock,
      @NonNull ImageView bottomMenuButtonNextPage, @NonNull ImageView bottomMenuButtonPreviousPage,
      @NonNull ImageView bottomMenuButtonRight, @NonNull LinearLayout bottomMenuLayoutFreeEditing,
      @NonNull LinearLayout bottomMenuLayoutMugVariations,
      @NonNull LinearLayout bottomMenuLayoutPagination, @NonNull ProgressBar loadingBar,
      @NonNull ThemeEditorView themeEditorView, @NonNull FrameLayout themeEditorViewParent) {
    this.rootView = rootView;
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.bottomMenuButtonFlip = bottomMenuButtonFlip;
    this.bottomMenuButtonInsertImage = bottomMenuButtonInsertImage;
    this.bottomMenuButtonInsertText = bottomMenuButtonInsertText;
    this.bottomMenuButtonLayerDown = bottomMenuButtonLayerDown;
    this.bottomMenuButtonLayerUp = bottomMenuButtonLayerUp;
    this.bottomMenuButtonLeft = bottomMenuButtonLeft;
    this.bottomMenuButtonLock = bottomMenuButtonLock;
    this.bottomMenuButtonNextPage = bottomMenuButtonNextPage;
    this.bottomMenuButtonPreviousPage = bottomMenuButtonPreviousPage;
    this.bottomMenuButtonRight = bottomMenuButtonRight;
    this.bottomMenuLayoutFreeEditing = bottomMenuLayoutFreeEditing;
    this.bottomMenuLayoutMugVariations = bottomMenuLayoutMugVariations;
    this.bottomMenuLayoutPagination = bottomMenuLayoutPagination;
    this.loadingBar = loadingBar;
    this.themeEditorView = themeEditorView;
    this.themeEditorViewParent = themeEditorViewParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a non-null parent then only supplies layout params, and
    // inflate returns the layout root rather than the parent. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_theme_overview, parent, false);
    if (attachToParent) {
      // addView(View) keeps the layout params the root received during inflation and appends it
      // after parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeOverviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Labeled block whose last statement returns, so the code after the block runs only after a
    // break.
    missingId: {
      id = R.id.bottomButtonsContainer;
      // The result is cast to the declared local type on assignment, so a view with the right id
      // but the wrong class throws ClassCastException instead of being reported as missing.
      LinearLayout bottomButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsContainer == null) {
        break missingId;
      }

      id = R.id.bottomMenuButtonFlip;
      ImageView bottomMenuButtonFlip = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuButtonFlip == null) {
        break missingId;
      }

      id = R.id.bottomMenuButtonInsertImage;
      ImageView bottomMenuButtonInsertImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuButtonInsertImage == null) {
        break missingId;
      }

      id = R.id.bottomMenuButtonInsertText;
      ImageView bottomMenuButtonInsertText = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuButtonInsertText == null) {
        break missingId;
      }

      id = R.id.bottomMenuButtonLayerDown;
      ImageView bottomMenuButtonLayerDown = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuButtonLayerDown == null) {
        break missingId;
      }

      id = R.id.bottomMenuButtonLayerUp;
      ImageView bottomMenuButtonLayerUp = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuButtonLayerUp == null) {
        break missingId;
      }

      id = R.id.bottomMenuButtonLeft;
      ImageView bottomMenuButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuButtonLeft == null) {
        break missingId;
      }

      id = R.id.bottomMenuButtonLock;
      ImageView bottomMenuButtonLock = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuButtonLock == null) {
        break missingId;
      }

      id = R.id.bottomMenuButtonNextPage;
      ImageView bottomMenuButtonNextPage = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuButtonNextPage == null) {
        break missingId;
      }

      id = R.id.bottomMenuButtonPreviousPage;
      ImageView bottomMenuButtonPreviousPage = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuButtonPreviousPage == null) {
        break missingId;
      }

      id = R.id.bottomMenuButtonRight;
      ImageView bottomMenuButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuButtonRight == null) {
        break missingId;
      }

      id = R.id.bottomMenuLayoutFreeEditing;
      LinearLayout bottomMenuLayoutFreeEditing = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuLayoutFreeEditing == null) {
        break missingId;
      }

      id = R.id.bottomMenuLayoutMugVariations;
      LinearLayout bottomMenuLayoutMugVariations = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuLayoutMugVariations == null) {
        break missingId;
      }

      id = R.id.bottomMenuLayoutPagination;
      LinearLayout bottomMenuLayoutPagination = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuLayoutPagination == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.themeEditorView;
      ThemeEditorView themeEditorView = ViewBindings.findChildViewById(rootView, id);
      if (themeEditorView == null) {
        break missingId;
      }

      id = R.id.themeEditorViewParent;
      FrameLayout themeEditorViewParent = ViewBindings.findChildViewById(rootView, id);
      if (themeEditorViewParent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a root of another
      // type fails here with ClassCastException.
      return new FragmentThemeOverviewBinding((LinearLayout) rootView, bottomButtonsContainer,
          bottomMenuButtonFlip, bottomMenuButtonInsertImage, bottomMenuButtonInsertText,
          bottomMenuButtonLayerDown, bottomMenuButtonLayerUp, bottomMenuButtonLeft,
          bottomMenuButtonLock, bottomMenuButtonNextPage, bottomMenuButtonPreviousPage,
          bottomMenuButtonRight, bottomMenuLayoutFreeEditing, bottomMenuLayoutMugVariations,
          bottomMenuLayoutPagination, loadingBar, themeEditorView, themeEditorViewParent);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so bind declares nothing and callers need no try block; the message
    // is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the fragment_booklet_overview layout, or wraps one already inflated, and exposes
 * eighteen of its views as final fields. These are four design ImageViews, an images overlay with
 * its add button, list and line, a settings overlay with its line, a bottom navigation bar with
 * two indicators, a line and two show buttons, and the main list. bind runs seventeen id lookups
 * in a fixed order and stops at the first missing view, throwing with its resource name. The
 * eighteenth field, fragmentBookletOverview, is not looked up: it is the LinearLayout root itself.
 * Every inflate path funnels into bind, so the same checks run whether the caller inflates or
 * binds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class FragmentBookletOverviewBinding implements ViewBinding {
  /**
   * The same object is also stored in fragmentBookletOverview. getRoot returns this one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookletOverviewDesignBlack;

  @NonNull
  public final ImageView bookletOverviewDesignBlur;

  @NonNull
  public final ImageView bookletOverviewDesignNone;

  @NonNull
  public final ImageView bookletOverviewDesignWhite;

  /**
   * Points at the root LinearLayout, identical to rootView, not at a child view. Changing its
   * visibility or layout changes the whole screen.
   */
  @NonNull
  public final LinearLayout fragmentBookletOverview;

  @NonNull
  public final RelativeLayout fragmentBookletOverviewAllProjectImagesOverlay;

  @NonNull
  public final ImageView fragmentBookletOverviewAllProjectImagesOverlayAddImagesToProject;

  /**
   * bind only finds this RecyclerView. It sets no adapter or layout manager, so the caller must
   * supply both before items can appear.
   */
  @NonNull
  public final RecyclerView fragmentBookletOverviewAllProjectImagesOverlayAllImagesList;

  @NonNull
  public final FrameLayout fragmentBookletOverviewAllProjectImagesOverlayLine;

  @NonNull
  public final RelativeLayout fragmentBookletOverviewAllProjectSettingsOverlay;

  @NonNull
  public final FrameLayout fragmentBookletOverviewAllProjectSettingsOverlayLine;

  @NonNull
  public final RelativeLayout fragmentBookletOverviewBottomNavigation;

  @NonNull
  public final FrameLayout fragmentBookletOverviewBottomNavigationAllProjectImagesOverlayIndicator;

  @NonNull
  public final FrameLayout fragmentBookletOverviewBottomNavigationLine;

  @NonNull
  public final FrameLayout fragmentBookletOverviewBottomNavigationProjectSettingsOverlayIndicator;

  @NonNull
  public final ImageView fragmentBookletOverviewBottomNavigationShowAllProjectImagesOverlay;

  @NonNull
  public final ImageView fragmentBookletOverviewBottomNavigationShowProjectSettingsOverlay;

  /**
   * The main list, like the images overlay list, has no adapter or layout manager set by bind.
   */
  @NonNull
  public final RecyclerView fragmentBookletOverviewList;

  /**
   * Private and reached only from bind. The arguments are positional and several share a type
   * (seven ImageViews, four FrameLayouts, three RelativeLayouts, two RecyclerViews), so swapping
   * two of the same type still compiles but assigns the wrong views.
   */
  private FragmentBookletOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bookletOverviewDesignBlack,
      @NonNull ImageView bookletOverviewDesignBlur, @NonNull ImageView bookletOverviewDesignNone,
      @NonNull ImageView bookletOverviewDesignWhite,
      @NonNull LinearLayout fragmentBookletOverview,
      @NonNull RelativeLayout fragmentBookletOverviewAllProjectImagesOverlay,
      @NonNull ImageView fragmentBookletOverviewAllProjectImagesOverlayAddImagesToProject,
      @NonNull RecyclerView fragmentBookletOverviewAllProjectImagesOverlayAllImagesList,
      @NonNull FrameLayout fragmentBookletOverviewAllProjectImagesOverlayLine,
      @NonNull RelativeLayout fragmentBookletOverviewAllProjectSettingsOverlay,
      @NonNull FrameLayout fragmentBookletOverviewAllProjectSettingsOverlayLine,
      @NonNull RelativeLayout fragmentBookletOverviewBottomNavigation,
      @NonNull FrameLayout fragmentBookletOverviewBottomNavigationAllProjectImagesOverlayIndicator,
      @NonNull FrameLayout fragmentBookletOverviewBottomNavigationLine,
      @NonNull FrameLayout fragmentBookletOverviewBottomNavigationProjectSettingsOverlayIndicator,
      @NonNull ImageView fragmentBookletOverviewBottomNavigationShowAllProjectImagesOverlay,
      @NonNull ImageView fragmentBookletOverviewBottomNavigationShowProjectSettingsOverlay,
      @NonNull RecyclerView fragmentBookletOverviewList) {
    this.rootView = rootView;
    this.bookletOverviewDesignBlack = bookletOverviewDesignBlack;
    this.bookletOverviewDesignBlur = bookletOverviewDesignBlur;
    this.bookletOverviewDesignNone = bookletOverviewDesignNone;
    this.bookletOverviewDesignWhite = bookletOverviewDesignWhite;
    this.fragmentBookletOverview = fragmentBookletOverview;
    this.fragmentBookletOverviewAllProjectImagesOverlay = fragmentBookletOverviewAllProjectImagesOverlay;
    this.fragmentBookletOverviewAllProjectImagesOverlayAddImagesToProject = fragmentBookletOverviewAllProjectImagesOverlayAddImagesToProject;
    this.fragmentBookletOverviewAllProjectImagesOverlayAllImagesList = fragmentBookletOverviewAllProjectImagesOverlayAllImagesList;
    this.fragmentBookletOverviewAllProjectImagesOverlayLine = fragmentBookletOverviewAllProjectImagesOverlayLine;
    this.fragmentBookletOverviewAllProjectSettingsOverlay = fragmentBookletOverviewAllProjectSettingsOverlay;
    this.fragmentBookletOverviewAllProjectSettingsOverlayLine = fragmentBookletOverviewAllProjectSettingsOverlayLine;
    this.fragmentBookletOverviewBottomNavigation = fragmentBookletOverviewBottomNavigation;
    this.fragmentBookletOverviewBottomNavigationAllProjectImagesOverlayIndicator = fragmentBookletOverviewBottomNavigationAllProjectImagesOverlayIndicator;
    this.fragmentBookletOverviewBottomNavigationLine = fragmentBookletOverviewBottomNavigationLine;
    this.fragmentBookletOverviewBottomNavigationProjectSettingsOverlayIndicator = fragmentBookletOverviewBottomNavigationProjectSettingsOverlayIndicator;
    this.fragmentBookletOverviewBottomNavigationShowAllProjectImagesOverlay = fragmentBookletOverviewBottomNavigationShowAllProjectImagesOverlay;
    this.fragmentBookletOverviewBottomNavigationShowProjectSettingsOverlay = fragmentBookletOverviewBottomNavigationShowProjectSettingsOverlay;
    this.fragmentBookletOverviewList = fragmentBookletOverviewList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookletOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookletOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, never for attaching. Attaching, if asked for, is
    // done on the next line.
    View root = inflater.inflate(R.layout.fragment_booklet_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated tree, so a layout file missing any of the seventeen ids
    // fails right here.
    return bind(root);
  }

  @NonNull
  public static FragmentBookletOverviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's resource id when leaving the block.
    int id;
    // Every break below leaves this block with id set to the view that was not found. A successful
    // run returns from inside the block.
    missingId: {
      // The four design buttons come first. If the black one is missing, the search stops at once
      // and none of the later sixteen ids are checked.
      id = R.id.booklet_overview_design_black;
      ImageView bookletOverviewDesignBlack = ViewBindings.findChildViewById(rootView, id);
      if (bookletOverviewDesignBlack == null) {
        break missingId;
      }

      id = R.id.booklet_overview_design_blur;
      ImageView bookletOverviewDesignBlur = ViewBindings.findChildViewById(rootView, id);
      if (bookletOverviewDesignBlur == null) {
        break missingId;
      }

      id = R.id.booklet_overview_design_none;
      ImageView bookletOverviewDesignNone = ViewBindings.findChildViewById(rootView, id);
      if (bookletOverviewDesignNone == null) {
        break missingId;
      }

      id = R.id.booklet_overview_design_white;
      ImageView bookletOverviewDesignWhite = ViewBindings.findChildViewById(rootView, id);
      if (bookletOverviewDesignWhite == null) {
        break missingId;
      }

      // The root carries this id itself, and the lookup searches only views beneath rootView, so
      // the root is cast directly. No break can happen here, but a root that is not a LinearLayout
      // throws ClassCastException before any later lookup runs.
      LinearLayout fragmentBookletOverview = (LinearLayout) rootView;

      // The overlay's own children are looked up from rootView rather than from this
      // RelativeLayout, so each must carry a distinct id anywhere beneath the root.
      id = R.id.fragment_booklet_overview_all_project_images_overlay;
      RelativeLayout fragmentBookletOverviewAllProjectImagesOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBookletOverviewAllProjectImagesOverlay == null) {
        break missingId;
      }

      id = R.id.fragment_booklet_overview_all_project_images_overlay_add_images_to_project;
      ImageView fragmentBookletOverviewAllProjectImagesOverlayAddImagesToProject = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBookletOverviewAllProjectImagesOverlayAddImagesToProject == null) {
        break missingId;
      }

      id = R.id.fragment_booklet_overview_all_project_images_overlay_all_images_list;
      RecyclerView fragmentBookletOverviewAllProjectImagesOverlayAllImagesList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBookletOverviewAllProjectImagesOverlayAllImagesList == null) {
        break missingId;
      }

      // The line is found by id like any other child. A missing one aborts the whole bind even
      // though it only separates the overlay visually.
      id = R.id.fragment_booklet_overview_all_project_images_overlay_line;
      FrameLayout fragmentBookletOverviewAllProjectImagesOverlayLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBookletOverviewAllProjectImagesOverlayLine == null) {
        break missingId;
      }

      // The settings overlay and its line form a second group after the images overlay. When both
      // groups lack views, only the first missing images-overlay id is reported.
      id = R.id.fragment_booklet_overview_all_project_settings_overlay;
      RelativeLayout fragmentBookletOverviewAllProjectSettingsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBookletOverviewAllProjectSettingsOverlay == null) {
        break missingId;
      }

      id = R.id.fragment_booklet_overview_all_project_settings_overlay_line;
      FrameLayout fragmentBookletOverviewAllProjectSettingsOverlayLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBookletOverviewAllProjectSettingsOverlayLine == null) {
        break missingId;
      }

      // The bottom navigation bar and its five children come next, in the same order as their
      // fields.
      id = R.id.fragment_booklet_overview_bottom_navigation;
      RelativeLayout fragmentBookletOverviewBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBookletOverviewBottomNavigation == null) {
        break missingId;
      }

      // Each overlay has its own indicator. Both are FrameLayouts and are told apart only by id,
      // so they must be passed to the constructor in this order.
      id = R.id.fragment_booklet_overview_bottom_navigation_all_project_images_overlay_indicator;
      FrameLayout fragmentBookletOverviewBottomNavigationAllProjectImagesOverlayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBookletOverviewBottomNavigationAllProjectImagesOverlayIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_booklet_overview_bottom_navigation_line;
      FrameLayout fragmentBookletOverviewBottomNavigationLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBookletOverviewBottomNavigationLine == null) {
        break missingId;
      }

      id = R.id.fragment_booklet_overview_bottom_navigation_project_settings_overlay_indicator;
      FrameLayout fragmentBookletOverviewBottomNavigationProjectSettingsOverlayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBookletOverviewBottomNavigationProjectSettingsOverlayIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_booklet_overview_bottom_navigation_show_all_project_images_overlay;
      ImageView fragmentBookletOverviewBottomNavigationShowAllProjectImagesOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBookletOverviewBottomNavigationShowAllProjectImagesOverlay == null) {
        break missingId;
      }

      id = R.id.fragment_booklet_overview_bottom_navigation_show_project_settings_overlay;
      ImageView fragmentBookletOverviewBottomNavigationShowProjectSettingsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBookletOverviewBottomNavigationShowProjectSettingsOverlay == null) {
        break missingId;
      }

      // The last lookup. Getting past it means all seventeen found views are non-null.
      id = R.id.fragment_booklet_overview_list;
      RecyclerView fragmentBookletOverviewList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBookletOverviewList == null) {
        break missingId;
      }

      // rootView goes in twice, first as the root and again as fragmentBookletOverview, so both
      // fields refer to one LinearLayout.
      return new FragmentBookletOverviewBinding((LinearLayout) rootView,
          bookletOverviewDesignBlack, bookletOverviewDesignBlur, bookletOverviewDesignNone,
          bookletOverviewDesignWhite, fragmentBookletOverview,
          fragmentBookletOverviewAllProjectImagesOverlay,
          fragmentBookletOverviewAllProjectImagesOverlayAddImagesToProject,
          fragmentBookletOverviewAllProjectImagesOverlayAllImagesList,
          fragmentBookletOverviewAllProjectImagesOverlayLine,
          fragmentBookletOverviewAllProjectSettingsOverlay,
          fragmentBookletOverviewAllProjectSettingsOverlayLine,
          fragmentBookletOverviewBottomNavigation,
          fragmentBookletOverviewBottomNavigationAllProjectImagesOverlayIndicator,
          fragmentBookletOverviewBottomNavigationLine,
          fragmentBookletOverviewBottomNavigationProjectSettingsOverlayIndicator,
          fragmentBookletOverviewBottomNavigationShowAllProjectImagesOverlay,
          fragmentBookletOverviewBottomNavigationShowProjectSettingsOverlay,
          fragmentBookletOverviewList);
    }
    // If, say, only fragment_booklet_overview_list is absent, id still holds that value and the
    // message ends in id/fragment_booklet_overview_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

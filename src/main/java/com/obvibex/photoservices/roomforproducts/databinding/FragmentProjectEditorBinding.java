/*
 * Binds the views of the fragment_project_editor layout to typed, non-null fields, so callers can
 * reach them without doing their own lookups. Either inflate overload creates the view tree and
 * hands its root to bind. A caller that already holds an inflated root can call bind directly.
 * bind finds each required child by id in a fixed order and only then calls the private
 * constructor, so a partial binding is never returned: the root must be a FrameLayout and every
 * listed id must be present under it, or bind throws. The loading overlay is kept as its own
 * binding object rather than as a view.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obvibex.photoservice.rendering.EditorLayout;
import com.obvibex.photoservice.view.SelectorFrameLayout;
import com.obvibex.photoservices.roomforproducts.R;

/**
 * Instances hold only the references gathered once at bind time and never look anything up again,
 * so a view that is removed or replaced in the tree later is not reflected in these fields.
 */
public final class FragmentProjectEditorBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot as the ViewBinding interface
   * requires; it is the same object as fragmentProjectEditor.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final, is assigned once by the constructor and refers to the view inside
   * the inflated tree itself, so anything changed through a field acts on that tree.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout dragDeleteButton;

  @NonNull
  public final Space dragListOverlap;

  @NonNull
  public final FrameLayout dragScrollDownRegion;

  @NonNull
  public final FrameLayout dragScrollUpRegion;

  @NonNull
  public final FrameLayout fragmentProjectColorSchemeButton;

  @NonNull
  public final FrameLayout fragmentProjectDesignButton;

  /**
   * This view is not looked up by id: bind assigns the root itself here, so this field and getRoot
   * return one and the same FrameLayout.
   */
  @NonNull
  public final FrameLayout fragmentProjectEditor;

  @NonNull
  public final FragmentContainerView fragmentProjectEditorAllProjectColorSchemeOverlay;

  @NonNull
  public final FragmentContainerView fragmentProjectEditorAllProjectDesignsOverlay;

  @NonNull
  public final FragmentContainerView fragmentProjectEditorAllProjectImagesOverlay;

  @NonNull
  public final FragmentContainerView fragmentProjectEditorAllProjectSettingsOverlay;

  @NonNull
  public final RelativeLayout fragmentProjectEditorBottomNavigation;

  @NonNull
  public final FrameLayout fragmentProjectEditorBottomNavigationAllProjectImagesOverlayIndicator;

  @NonNull
  public final View fragmentProjectEditorBottomNavigationLine;

  @NonNull
  public final FrameLayout fragmentProjectEditorBottomNavigationProjectColorSchemeOverlayIndicator;

  @NonNull
  public final FrameLayout fragmentProjectEditorBottomNavigationProjectDesignOverlayIndicator;

  @NonNull
  public final FrameLayout fragmentProjectEditorBottomNavigationProjectSettingsOverlayIndicator;

  @NonNull
  public final ImageView fragmentProjectEditorBottomNavigationShowAllProjectImagesOverlay;

  @NonNull
  public final ImageView fragmentProjectEditorBottomNavigationShowProjectColorSchemeOverlay;

  @NonNull
  public final ImageView fragmentProjectEditorBottomNavigationShowProjectDesignOverlay;

  @NonNull
  public final ImageView fragmentProjectEditorBottomNavigationShowProjectSettingsOverlay;

  /**
   * The type is checked when bind assigns the lookup result, so the layout must declare this class
   * or a subclass at this id.
   */
  @NonNull
  public final SelectorFrameLayout fragmentProjectEditorFrame;

  @NonNull
  public final RecyclerView fragmentProjectEditorList;

  @NonNull
  public final FrameLayout fragmentProjectEditorOuterFrame;

  @NonNull
  public final FrameLayout fragmentProjectSettingsButton;

  @NonNull
  public final RadioButton managePagesEditToggle;

  @NonNull
  public final RadioButton managePagesManageToggle;

  @NonNull
  public final RadioGroup managePagesToggleGroup;

  @NonNull
  public final LinearLayout pageManagerToggle;

  @NonNull
  public final TextView pageNumberTextview;

  /**
   * Holds the nested binding for the loading overlay rather than a View, so the overlay's own
   * children are reached through that object.
   */
  @NonNull
  public final LoadingOverlayBinding projectEditorLoadingOverlay;

  @NonNull
  public final ConstraintLayout sceneRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditorLayout viewItemSinglePageEditorLayout;

  private FragmentProjectEditorBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout dragDeleteButton,
      @NonNull Space dragListOverlap, @NonNull FrameLayout dragScrollDownRegion,
      @NonNull FrameLayout dragScrollUpRegion,
      @NonNull FrameLayout fragmentProjectColorSchemeButton,
      @NonNull FrameLayout fragmentProjectDesignButton, @NonNull FrameLayout fragmentProjectEditor,
      @NonNull FragmentContainerView fragmentProjectEditorAllProjectColorSchemeOverlay,
      @NonNull FragmentContainerView fragmentProjectEditorAllProjectDesignsOverlay,
      @NonNull FragmentContainerView fragmentProjectEditorAllProjectImagesOverlay,
      @NonNull FragmentContainerView fragmentProjectEditorAllProjectSettingsOverlay,
      @NonNull RelativeLayout fragmentProjectEditorBottomNavigation,
      @NonNull FrameLayout fragmentProjectEditorBottomNavigationAllProjectImagesOverlayIndicator,
      @NonNull View fragmentProjectEditorBottomNavigationLine,
      @NonNull FrameLayout fragmentProjectEditorBottomNavigationProjectColorSchemeOverlayIndicator,
      @NonNull FrameLayout fragmentProjectEditorBottomNavigationProjectDesignOverlayIndicator,
      @NonNull FrameLayout fragmentProjectEditorBottomNavigationProjectSettingsOverlayIndicator,
      @NonNull ImageView fragmentProjectEditorBottomNavigationShowAllProjectImagesOverlay,
      @NonNull ImageView fragmentProjectEditorBottomNavigationShowProjectColorSchemeOverlay,
      @NonNull ImageView fragmentProjectEditorBottomNavigationShowProjectDesignOverlay,
      @NonNull ImageView fragmentProjectEditorBottomNavigationShowProjectSettingsOverlay,
      @NonNull SelectorFrameLayout fragmentProjectEditorFrame,
      @NonNull RecyclerView fragmentProjectEditorList,
      @NonNull FrameLayout fragmentProjectEditorOuterFrame,
      @NonNull FrameLayout fragmentProjectSettingsButton,
      @NonNull RadioButton managePagesEditToggle, @NonNull RadioButton managePagesManageToggle,
      @NonNull RadioGroup managePagesToggleGroup, @NonNull LinearLayout pageManagerToggle,
      @NonNull TextView pageNumberTextview,
      @NonNull LoadingOverlayBinding projectEditorLoadingOverlay,
      @NonNull ConstraintLayout sceneRoot, @NonNull Toolbar toolbar,
      @NonNull EditorLayout viewItemSinglePageEditorLayout) {
    // Plain assignments with no checks of their own; non-null values are guaranteed by the caller,
    // bind, not here.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.dragDeleteButton = dragDeleteButton;
    this.dragListOverlap = dragListOverlap;
    this.dragScrollDownRegion = dragScrollDownRegion;
    this.dragScrollUpRegion = dragScrollUpRegion;
    this.fragmentProjectColorSchemeButton = fragmentProjectColorSchemeButton;
    this.fragmentProjectDesignButton = fragmentProjectDesignButton;
    this.fragmentProjectEditor = fragmentProjectEditor;
    this.fragmentProjectEditorAllProjectColorSchemeOverlay = fragmentProjectEditorAllProjectColorSchemeOverlay;
    this.fragmentProjectEditorAllProjectDesignsOverlay = fragmentProjectEditorAllProjectDesignsOverlay;
    this.fragmentProjectEditorAllProjectImagesOverlay = fragmentProjectEditorAllProjectImagesOverlay;
    this.fragmentProjectEditorAllProjectSettingsOverlay = fragmentProjectEditorAllProjectSettingsOverlay;
    this.fragmentProjectEditorBottomNavigation = fragmentProjectEditorBottomNavigation;
    this.fragmentProjectEditorBottomNavigationAllProjectImagesOverlayIndicator = fragmentProjectEditorBottomNavigationAllProjectImagesOverlayIndicator;
    this.fragmentProjectEditorBottomNavigationLine = fragmentProjectEditorBottomNavigationLine;
    this.fragmentProjectEditorBottomNavigationProjectColorSchemeOverlayIndicator = fragmentProjectEditorBottomNavigationProjectColorSchemeOverlayIndicator;
    this.fragmentProjectEditorBottomNavigationProjectDesignOverlayIndicator = fragmentProjectEditorBottomNavigationProjectDesignOverlayIndicator;
    this.fragmentProjectEditorBottomNavigationProjectSettingsOverlayIndicator = fragmentProjectEditorBottomNavigationProjectSettingsOverlayIndicator;
    this.fragmentProjectEditorBottomNavigationShowAllProjectImagesOverlay = fragmentProjectEditorBottomNavigationShowAllProjectImagesOverlay;
    this.fragmentProjectEditorBottomNavigationShowProjectColorSchemeOverlay = fragmentProjectEditorBottomNavigationShowProjectColorSchemeOverlay;
    this.fragmentProjectEditorBottomNavigationShowProjectDesignOverlay = fragmentProjectEditorBottomNavigationShowProjectDesignOverlay;
    this.fragmentProjectEditorBottomNavigationShowProjectSettingsOverlay = fragmentProjectEditorBottomNavigationShowProjectSettingsOverlay;
    this.fragmentProjectEditorFrame = fragmentProjectEditorFrame;
    this.fragmentProjectEditorList = fragmentProjectEditorList;
    this.fragmentProjectEditorOuterFrame = fragmentProjectEditorOuterFrame;
    this.fragmentProjectSettingsButton = fragmentProjectSettingsButton;
    this.managePagesEditToggle = managePagesEditToggle;
    this.managePagesManageToggle = managePagesManageToggle;
    this.managePagesToggleGroup = managePagesToggleGroup;
    this.pageManagerToggle = pageManagerToggle;
    this.pageNumberTextview = pageNumberTextview;
    this.projectEditorLoadingOverlay = projectEditorLoadingOverlay;
    this.sceneRoot = sceneRoot;
    this.toolbar = toolbar;
    this.viewItemSinglePageEditorLayout = viewItemSinglePageEditorLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns exactly the view that was passed to bind, narrowed to FrameLayout; no copy or new
    // lookup is made.
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params the root asks for in the layout are not applied,
   * and the result is attached nowhere; the caller has to add it to a container or hand it to a
   * host itself.
   */
  @NonNull
  public static FragmentProjectEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with an
   * explicit addView call.
   */
  @NonNull
  public static FragmentProjectEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can generate matching layout params for the
    // root. Attaching is left to the addView below because inflating with attachToRoot set would
    // return the parent instead of the root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_project_editor, parent, false);
    // The root is added before bind runs, so if a required view is missing, the exception is
    // thrown after the root is already attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not verify that the required views exist; every id check happens in
    // bind.
    return bind(root);
  }

  /**
   * Works on any already inflated view of this layout. Besides the missing-id error, it fails with
   * ClassCastException if the root is a ViewGroup other than FrameLayout, or if a view at one of
   * these ids has a different class than its field.
   */
  @NonNull
  public static FragmentProjectEditorBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several ids are absent
      // only the earliest is reported: with both appBarLayout and toolbar missing, the message
      // names appBarLayout and the toolbar is never searched.
      id = R.id.appBarLayout;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to the declared type on this assignment, so a view of another class under this id
      // throws ClassCastException instead of taking the missing-id path.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.drag_delete_button;
      FrameLayout dragDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (dragDeleteButton == null) {
        break missingId;
      }

      id = R.id.drag_list_overlap;
      Space dragListOverlap = ViewBindings.findChildViewById(rootView, id);
      if (dragListOverlap == null) {
        break missingId;
      }

      id = R.id.drag_scroll_down_region;
      FrameLayout dragScrollDownRegion = ViewBindings.findChildViewById(rootView, id);
      if (dragScrollDownRegion == null) {
        break missingId;
      }

      id = R.id.drag_scroll_up_region;
      FrameLayout dragScrollUpRegion = ViewBindings.findChildViewById(rootView, id);
      if (dragScrollUpRegion == null) {
        break missingId;
      }

      id = R.id.fragment_project_color_scheme_button;
      FrameLayout fragmentProjectColorSchemeButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectColorSchemeButton == null) {
        break missingId;
      }

      id = R.id.fragment_project_design_button;
      FrameLayout fragmentProjectDesignButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectDesignButton == null) {
        break missingId;
      }

      // The root is taken directly instead of being searched for, since the child lookup never
      // matches the root's own id. The cast fails with ClassCastException if the root is another
      // kind of ViewGroup, and that only happens after the seven lookups above have succeeded.
      FrameLayout fragmentProjectEditor = (FrameLayout) rootView;

      id = R.id.fragment_project_editor_all_project_color_scheme_overlay;
      FragmentContainerView fragmentProjectEditorAllProjectColorSchemeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectEditorAllProjectColorSchemeOverlay == null) {
        break missingId;
      }

      id = R.id.fragment_project_editor_all_project_designs_overlay;
      FragmentContainerView fragmentProjectEditorAllProjectDesignsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectEditorAllProjectDesignsOverlay == null) {
        break missingId;
      }

      id = R.id.fragment_project_editor_all_project_images_overlay;
      FragmentContainerView fragmentProjectEditorAllProjectImagesOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectEditorAllProjectImagesOverlay == null) {
        break missingId;
      }

      id = R.id.fragment_project_editor_all_project_settings_overlay;
      FragmentContainerView fragmentProjectEditorAllProjectSettingsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectEditorAllProjectSettingsOverlay == null) {
        break missingId;
      }

      id = R.id.fragment_project_editor_bottom_navigation;
      RelativeLayout fragmentProjectEditorBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectEditorBottomNavigation == null) {
        break missingId;
      }

      id = R.id.fragment_project_editor_bottom_navigation_all_project_images_overlay_indicator;
      FrameLayout fragmentProjectEditorBottomNavigationAllProjectImagesOverlayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectEditorBottomNavigationAllProjectImagesOverlayIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_project_editor_bottom_navigation_line;
      // Declared as a plain View, so any view class at this id is accepted and this assignment
      // cannot fail a type check.
      View fragmentProjectEditorBottomNavigationLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectEditorBottomNavigationLine == null) {
        break missingId;
      }

      id = R.id.fragment_project_editor_bottom_navigation_project_color_scheme_overlay_indicator;
      FrameLayout fragmentProjectEditorBottomNavigationProjectColorSchemeOverlayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectEditorBottomNavigationProjectColorSchemeOverlayIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_project_editor_bottom_navigation_project_design_overlay_indicator;
      FrameLayout fragmentProjectEditorBottomNavigationProjectDesignOverlayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectEditorBottomNavigationProjectDesignOverlayIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_project_editor_bottom_navigation_project_settings_overlay_indicator;
      FrameLayout fragmentProjectEditorBottomNavigationProjectSettingsOverlayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectEditorBottomNavigationProjectSettingsOverlayIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_project_editor_bottom_navigation_show_all_project_images_overlay;
      ImageView fragmentProjectEditorBottomNavigationShowAllProjectImagesOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectEditorBottomNavigationShowAllProjectImagesOverlay == null) {
        break missingId;
      }

      id = R.id.fragment_project_editor_bottom_navigation_show_project_color_scheme_overlay;
      ImageView fragmentProjectEditorBottomNavigationShowProjectColorSchemeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectEditorBottomNavigationShowProjectColorSchemeOverlay == null) {
        break missingId;
      }

      id = R.id.fragment_project_editor_bottom_navigation_show_project_design_overlay;
      ImageView fragmentProjectEditorBottomNavigationShowProjectDesignOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectEditorBottomNavigationShowProjectDesignOverlay == null) {
        break missingId;
      }

      id = R.id.fragment_project_editor_bottom_navigation_show_project_settings_overlay;
      ImageView fragmentProjectEditorBottomNavigationShowProjectSettingsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectEditorBottomNavigationShowProjectSettingsOverlay == null) {
        break missingId;
      }

      id = R.id.fragment_project_editor_frame;
      // Like the editor layout below, this custom class must be the exact class, or a subclass of
      // it, that the layout declares at this id.
      SelectorFrameLayout fragmentProjectEditorFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectEditorFrame == null) {
        break missingId;
      }

      id = R.id.fragment_project_editor_list;
      RecyclerView fragmentProjectEditorList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectEditorList == null) {
        break missingId;
      }

      id = R.id.fragment_project_editor_outer_frame;
      FrameLayout fragmentProjectEditorOuterFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectEditorOuterFrame == null) {
        break missingId;
      }

      id = R.id.fragment_project_settings_button;
      FrameLayout fragmentProjectSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectSettingsButton == null) {
        break missingId;
      }

      id = R.id.manage_pages_edit_toggle;
      // The two radio buttons and their group are checked as three separate ids; bind does not
      // verify that the buttons sit inside that group.
      RadioButton managePagesEditToggle = ViewBindings.findChildViewById(rootView, id);
      if (managePagesEditToggle == null) {
        break missingId;
      }

      id = R.id.manage_pages_manage_toggle;
      RadioButton managePagesManageToggle = ViewBindings.findChildViewById(rootView, id);
      if (managePagesManageToggle == null) {
        break missingId;
      }

      id = R.id.manage_pages_toggle_group;
      RadioGroup managePagesToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (managePagesToggleGroup == null) {
        break missingId;
      }

      id = R.id.page_manager_toggle;
      LinearLayout pageManagerToggle = ViewBindings.findChildViewById(rootView, id);
      if (pageManagerToggle == null) {
        break missingId;
      }

      id = R.id.page_number_textview;
      TextView pageNumberTextview = ViewBindings.findChildViewById(rootView, id);
      if (pageNumberTextview == null) {
        break missingId;
      }

      id = R.id.project_editor_loading_overlay;
      // The overlay is found as a plain View and then wrapped; any check on its children is made
      // by the nested binding's bind call, not by this method's missing-id path.
      View projectEditorLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (projectEditorLoadingOverlay == null) {
        break missingId;
      }
      // Only the nested binding is stored, so the overlay's raw view is kept only inside that
      // binding object.
      LoadingOverlayBinding binding_projectEditorLoadingOverlay = LoadingOverlayBinding.bind(projectEditorLoadingOverlay);

      id = R.id.scene_root;
      ConstraintLayout sceneRoot = ViewBindings.findChildViewById(rootView, id);
      if (sceneRoot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_item_single_page_editor_layout;
      EditorLayout viewItemSinglePageEditorLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewItemSinglePageEditorLayout == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view. rootView is cast a second time here,
      // and it is the same object already passed as fragmentProjectEditor.
      return new FragmentProjectEditorBinding((FrameLayout) rootView, appBarLayout,
          dragDeleteButton, dragListOverlap, dragScrollDownRegion, dragScrollUpRegion,
          fragmentProjectColorSchemeButton, fragmentProjectDesignButton, fragmentProjectEditor,
          fragmentProjectEditorAllProjectColorSchemeOverlay,
          fragmentProjectEditorAllProjectDesignsOverlay,
          fragmentProjectEditorAllProjectImagesOverlay,
          fragmentProjectEditorAllProjectSettingsOverlay,
          fragmentProjectEditorBottomNavigation,
          fragmentProjectEditorBottomNavigationAllProjectImagesOverlayIndicator,
          fragmentProjectEditorBottomNavigationLine,
          fragmentProjectEditorBottomNavigationProjectColorSchemeOverlayIndicator,
          fragmentProjectEditorBottomNavigationProjectDesignOverlayIndicator,
          fragmentProjectEditorBottomNavigationProjectSettingsOverlayIndicator,
          fragmentProjectEditorBottomNavigationShowAllProjectImagesOverlay,
          fragmentProjectEditorBottomNavigationShowProjectColorSchemeOverlay,
          fragmentProjectEditorBottomNavigationShowProjectDesignOverlay,
          fragmentProjectEditorBottomNavigationShowProjectSettingsOverlay,
          fragmentProjectEditorFrame, fragmentProjectEditorList, fragmentProjectEditorOuterFrame,
          fragmentProjectSettingsButton, managePagesEditToggle, managePagesManageToggle,
          managePagesToggleGroup, pageManagerToggle, pageNumberTextview,
          binding_projectEditorLoadingOverlay, sceneRoot, toolbar, viewItemSinglePageEditorLayout);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, such as one
    // ending in id/toolbar. If the id has no resource entry, it throws Resources.NotFoundException
    // instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a layout that lacks any required view fails here
    // with that view's name, not later at the first use of an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

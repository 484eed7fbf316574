/*
 * Wraps the views of the layout_tabs layout, a fragment container, a FrameLayout, a TabsView and a
 * CoordinatorLayout, in final typed fields. Here inflate always inflates the layout into a
 * required parent and then binds that parent itself, so the binding's root is the parent rather
 * than a view of its own. bind searches under rootView by id and throws, naming the first view it
 * cannot find.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.R;
import com.obvibex.photoservice.editor.tabs.TabsView;

public final class LayoutTabsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FragmentContainerView navHostTabs;

  @NonNull
  public final FrameLayout sheet;

  @NonNull
  public final TabsView tabSelector;

  @NonNull
  public final CoordinatorLayout tabsBottomSheet;

  private LayoutTabsBinding(@NonNull View rootView, @NonNull FragmentContainerView navHostTabs,
      @NonNull FrameLayout sheet, @NonNull TabsView tabSelector,
      @NonNull CoordinatorLayout tabsBottomSheet) {
    this.rootView = rootView;
    this.navHostTabs = navHostTabs;
    this.sheet = sheet;
    this.tabSelector = tabSelector;
    this.tabsBottomSheet = tabsBottomSheet;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both the inflation target and the root that gets bound, so null is rejected up
    // front with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent, which is why parent, and not the return value, is bound next.
    inflater.inflate(R.layout.layout_tabs, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTabsBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.nav_host_tabs;
      FragmentContainerView navHostTabs = ViewBindings.findChildViewById(rootView, id);
      if (navHostTabs == null) {
        break missingId;
      }

      id = R.id.sheet;
      FrameLayout sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }

      id = R.id.tab_selector;
      TabsView tabSelector = ViewBindings.findChildViewById(rootView, id);
      if (tabSelector == null) {
        break missingId;
      }

      id = R.id.tabs_bottom_sheet;
      CoordinatorLayout tabsBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (tabsBottomSheet == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view that contains the four ids
      // can be bound.
      return new LayoutTabsBinding(rootView, navHostTabs, sheet, tabSelector, tabsBottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_obvibex_store: a NestedScrollView root holding a banner image, a RecyclerView, a
 * card with a title and a weblink section. bind resolves the banner, recycler, card and title in
 * that order, then casts the root for nestedScrollView. It then finds the weblink container and
 * wraps it with ViewStoreWeblinkBinding.bind before constructing. Any missing id ends the labeled
 * block and produces a NullPointerException naming that id.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

/**
 * Binding for fragment_obvibex_store. The NestedScrollView root is exposed twice, through getRoot()
 * and through nestedScrollView. storeWeblink is held as a nested binding rather than a raw view.
 */
public final class FragmentObvibexStoreBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final RecyclerView obvibexStoreRecyclerView;

  @NonNull
  public final CardView myProjectsCardView;

  @NonNull
  public final TextView myProjectsTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Gives typed access to the weblink section through its own binding, which bind builds from the
   * view with id store_weblink.
   */
  @NonNull
  public final ViewStoreWeblinkBinding storeWeblink;

  private FragmentObvibexStoreBinding(@NonNull NestedScrollView rootView, @NonNull ImageView banner,
      @NonNull RecyclerView obvibexStoreRecyclerView, @NonNull CardView myProjectsCardView,
      @NonNull TextView myProjectsTitle, @NonNull NestedScrollView nestedScrollView,
      @NonNull ViewStoreWeblinkBinding storeWeblink) {
    this.rootView = rootView;
    this.banner = banner;
    this.obvibexStoreRecyclerView = obvibexStoreRecyclerView;
    this.myProjectsCardView = myProjectsCardView;
    this.myProjectsTitle = myProjectsTitle;
    this.nestedScrollView = nestedScrollView;
    this.storeWeblink = storeWeblink;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObvibexStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObvibexStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_obvibex_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObvibexStoreBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception after a break names the first missing view.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.obvibex_store_recycler_view;
      RecyclerView obvibexStoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (obvibexStoreRecyclerView == null) {
        break missingId;
      }

      id = R.id.my_projects_card_view;
      CardView myProjectsCardView = ViewBindings.findChildViewById(rootView, id);
      if (myProjectsCardView == null) {
        break missingId;
      }

      id = R.id.my_projects_title;
      TextView myProjectsTitle = ViewBindings.findChildViewById(rootView, id);
      if (myProjectsTitle == null) {
        break missingId;
      }

      // The root view itself is the nested scroll view.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      // The root is cast before this lookup, so a root of the wrong type fails with
      // ClassCastException even when store_weblink is present.
      id = R.id.store_weblink;
      View storeWeblink = ViewBindings.findChildViewById(rootView, id);
      if (storeWeblink == null) {
        break missingId;
      }
      // The raw container view is not kept. Only the binding returned for it is stored in
      // storeWeblink.
      ViewStoreWeblinkBinding binding = ViewStoreWeblinkBinding.bind(storeWeblink);

      // This line is reached only when all five lookups succeed.
      return new FragmentObvibexStoreBinding((NestedScrollView) rootView, banner,
          obvibexStoreRecyclerView, myProjectsCardView, myProjectsTitle, nestedScrollView, binding);
    }
    // For example, if the title is missing, the break leaves id at R.id.my_projects_title, and the
    // message names it without store_weblink ever being looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

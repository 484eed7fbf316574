/*
 * Binds a section layout whose FrameLayout root holds a RecyclerView for curated moments and a
 * TextView for an empty message. inflate builds the tree and passes its root to bind. bind finds
 * the recycler and then the message by id and returns a holder with both. If either is missing, it
 * throws naming the first missing id instead. The binding only holds these references and sets no
 * content or visibility.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservices.roomforproducts.R;

/**
 * The fields are final and set once by the private constructor; bind is the only place that
 * creates instances.
 */
public final class ViewCuratedMomentsSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView curatedMomentsRecycler;

  @NonNull
  public final TextView emptyMessage;

  private ViewCuratedMomentsSectionBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView curatedMomentsRecycler, @NonNull TextView emptyMessage) {
    this.rootView = rootView;
    this.curatedMomentsRecycler = curatedMomentsRecycler;
    this.emptyMessage = emptyMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCuratedMomentsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCuratedMomentsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given attach false, so it returns the section root; it is added to
    // the parent separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_curated_moments_section, parent, false);
    // A true attachToParent with a null parent fails in addView, because parent is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCuratedMomentsSectionBinding bind(@NonNull View rootView) {
    // This holds the id of the most recent lookup, so after a break it identifies the missing
    // view.
    int id;
    missingId: {
      // The recycler is checked first. If both views are missing, the message names
      // curatedMomentsRecycler.
      id = R.id.curatedMomentsRecycler;
      RecyclerView curatedMomentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (curatedMomentsRecycler == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children are found, so a wrongly typed
      // root fails here with ClassCastException.
      return new ViewCuratedMomentsSectionBinding((FrameLayout) rootView, curatedMomentsRecycler,
          emptyMessage);
    }
    // getResourceName converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

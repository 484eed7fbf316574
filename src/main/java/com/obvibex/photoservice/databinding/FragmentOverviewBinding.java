/*
 * Binds the fragment_overview layout: a ConstraintLayout root with six required children covering
 * the item list, several buttons and a selection area made of a container and its text. inflate
 * builds the view tree and passes it to bind. bind resolves each child by id in a fixed order and
 * constructs the binding only when all six are present. Otherwise it throws a NullPointerException
 * naming the first id it could not find. The fields are final and public, so callers read the
 * views directly once bind has returned.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvibex.photoservice.R;

public final class FragmentOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addImagesButton;

  @NonNull
  public final AppCompatImageButton deleteAll;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final MaterialButton selectButton;

  @NonNull
  public final LinearLayout selectionContainer;

  @NonNull
  public final TextView selectionText;

  /**
   * Private and called only from bind, so a binding never holds a partial set of views. Every
   * field is assigned once and then fixed.
   */
  private FragmentOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addImagesButton, @NonNull AppCompatImageButton deleteAll,
      @NonNull RecyclerView items, @NonNull MaterialButton selectButton,
      @NonNull LinearLayout selectionContainer, @NonNull TextView selectionText) {
    this.rootView = rootView;
    this.addImagesButton = addImagesButton;
    this.deleteAll = deleteAll;
    this.items = items;
    this.selectButton = selectButton;
    this.selectionContainer = selectionContainer;
    this.selectionText = selectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, since attachToParent reaches the inflater as
    // false. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverviewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below, reporting its id.
    int id;
    // id is updated before each lookup, so the error names the first missing child in this order.
    // For example, if deleteAll and items were both absent, id would still hold R.id.deleteAll
    // when the break happens, and items would never be checked.
    missingId: {
      id = R.id.add_images_button;
      FloatingActionButton addImagesButton = ViewBindings.findChildViewById(rootView, id);
      if (addImagesButton == null) {
        break missingId;
      }

      id = R.id.deleteAll;
      AppCompatImageButton deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.selectButton;
      MaterialButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.selection_container;
      LinearLayout selectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectionContainer == null) {
        break missingId;
      }

      id = R.id.selection_text;
      TextView selectionText = ViewBindings.findChildViewById(rootView, id);
      if (selectionText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new FragmentOverviewBinding((ConstraintLayout) rootView, addImagesButton, deleteAll,
          items, selectButton, selectionContainer, selectionText);
    }
    // getResourceName turns the numeric id into a "package:id/name" string, so the message reads,
    // for example, "Missing required view with ID: <package>:id/selection_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

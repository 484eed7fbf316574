/*
 * Binds the add and remove pages control of the book editor, whose root is a LinearLayout. Each
 * action is a LinearLayout container paired with a separate TextView label. inflate builds the
 * tree and passes the root to bind, which resolves all four children by id in a fixed order. bind
 * either returns a holder with every reference set or throws, naming the first id it could not
 * find.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservices.roomforproducts.R;

/**
 * The four public views and the root are final and are assigned only by the private constructor.
 */
public final class ViewItemBookEditorAddRemovePagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The add action is a LinearLayout rather than a Button, and its label is the separate
   * addPagesButtonText field.
   */
  @NonNull
  public final LinearLayout addPagesButton;

  @NonNull
  public final TextView addPagesButtonText;

  @NonNull
  public final LinearLayout removePagesButton;

  @NonNull
  public final TextView removePagesButtonText;

  private ViewItemBookEditorAddRemovePagesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addPagesButton, @NonNull TextView addPagesButtonText,
      @NonNull LinearLayout removePagesButton, @NonNull TextView removePagesButtonText) {
    this.rootView = rootView;
    this.addPagesButton = addPagesButton;
    this.addPagesButtonText = addPagesButtonText;
    this.removePagesButton = removePagesButton;
    this.removePagesButtonText = removePagesButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemBookEditorAddRemovePagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemBookEditorAddRemovePagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns this control's own root; attaching happens
    // afterwards through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_book_editor_add_remove_pages, parent, false);
    // A null parent with attachToParent true fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemBookEditorAddRemovePagesBinding bind(@NonNull View rootView) {
    // This keeps the id of the lookup in progress, so the error path can name the missing view.
    int id;
    // A failed lookup breaks out of this block to the throw; the constructor runs only after all
    // four checks pass.
    missingId: {
      // Lookups run as add container, add text, remove container, remove text. For example, if
      // both text views are missing, the add text is reported.
      id = R.id.add_pages_button;
      LinearLayout addPagesButton = ViewBindings.findChildViewById(rootView, id);
      if (addPagesButton == null) {
        break missingId;
      }

      id = R.id.add_pages_button_text;
      TextView addPagesButtonText = ViewBindings.findChildViewById(rootView, id);
      if (addPagesButtonText == null) {
        break missingId;
      }

      id = R.id.remove_pages_button;
      LinearLayout removePagesButton = ViewBindings.findChildViewById(rootView, id);
      if (removePagesButton == null) {
        break missingId;
      }

      id = R.id.remove_pages_button_text;
      TextView removePagesButtonText = ViewBindings.findChildViewById(rootView, id);
      if (removePagesButtonText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though all four
      // children were found.
      return new ViewItemBookEditorAddRemovePagesBinding((LinearLayout) rootView, addPagesButton,
          addPagesButtonText, removePagesButton, removePagesButtonText);
    }
    // getResourceName gives the missing id's full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

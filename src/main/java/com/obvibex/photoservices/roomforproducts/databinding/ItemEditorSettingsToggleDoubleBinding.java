/*
 * Binds the item_editor_settings_toggle_double layout to final typed fields. Its LinearLayout root
 * holds two parallel rows, each with a title, a RadioGroup and two RadioButtons. The inflate
 * overloads inflate the layout and pass the root to bind. bind searches the ten children by id,
 * all of the first row before any of the second, and constructs the binding only when all ten
 * exist. A missing child ends the search at once with a NullPointerException naming its resource,
 * so no partly filled binding is returned.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservices.roomforproducts.R;

public final class ItemEditorSettingsToggleDoubleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First row's radio group. Its buttons are bound separately as itemOneRadioOne and
   * itemOneRadioTwo.
   */
  @NonNull
  public final RadioGroup itemOneRadioGroup;

  @NonNull
  public final RadioButton itemOneRadioOne;

  @NonNull
  public final RadioButton itemOneRadioTwo;

  @NonNull
  public final LinearLayout itemOneRow;

  @NonNull
  public final TextView itemOneTitle;

  /**
   * Second row's radio group, looked up only after all five first-row views were found.
   */
  @NonNull
  public final RadioGroup itemTwoRadioGroup;

  @NonNull
  public final RadioButton itemTwoRadioOne;

  @NonNull
  public final RadioButton itemTwoRadioTwo;

  @NonNull
  public final LinearLayout itemTwoRow;

  @NonNull
  public final TextView itemTwoTitle;

  /**
   * Takes the ten children in the same order bind finds them. It is private, so only bind builds
   * one, after its checks.
   */
  private ItemEditorSettingsToggleDoubleBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup itemOneRadioGroup, @NonNull RadioButton itemOneRadioOne,
      @NonNull RadioButton itemOneRadioTwo, @NonNull LinearLayout itemOneRow,
      @NonNull TextView itemOneTitle, @NonNull RadioGroup itemTwoRadioGroup,
      @NonNull RadioButton itemTwoRadioOne, @NonNull RadioButton itemTwoRadioTwo,
      @NonNull LinearLayout itemTwoRow, @NonNull TextView itemTwoTitle) {
    this.rootView = rootView;
    this.itemOneRadioGroup = itemOneRadioGroup;
    this.itemOneRadioOne = itemOneRadioOne;
    this.itemOneRadioTwo = itemOneRadioTwo;
    this.itemOneRow = itemOneRow;
    this.itemOneTitle = itemOneTitle;
    this.itemTwoRadioGroup = itemTwoRadioGroup;
    this.itemTwoRadioOne = itemTwoRadioOne;
    this.itemTwoRadioTwo = itemTwoRadioTwo;
    this.itemTwoRow = itemTwoRow;
    this.itemTwoTitle = itemTwoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditorSettingsToggleDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorSettingsToggleDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created against parent only for its layout parameters. It is added by addView
    // below when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_editor_settings_toggle_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorSettingsToggleDoubleBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // id is rewritten before every lookup, so after a break it names the missing view. For
    // example, with item_two_radio_group absent, the five first-row lookups succeed, the message
    // names that group, and the four later ids go unchecked.
    missingId: {
      id = R.id.item_one_radio_group;
      RadioGroup itemOneRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemOneRadioGroup == null) {
        break missingId;
      }

      id = R.id.item_one_radio_one;
      RadioButton itemOneRadioOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOneRadioOne == null) {
        break missingId;
      }

      id = R.id.item_one_radio_two;
      RadioButton itemOneRadioTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemOneRadioTwo == null) {
        break missingId;
      }

      id = R.id.item_one_row;
      LinearLayout itemOneRow = ViewBindings.findChildViewById(rootView, id);
      if (itemOneRow == null) {
        break missingId;
      }

      id = R.id.item_one_title;
      TextView itemOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemOneTitle == null) {
        break missingId;
      }

      id = R.id.item_two_radio_group;
      RadioGroup itemTwoRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemTwoRadioGroup == null) {
        break missingId;
      }

      id = R.id.item_two_radio_one;
      RadioButton itemTwoRadioOne = ViewBindings.findChildViewById(rootView, id);
      if (itemTwoRadioOne == null) {
        break missingId;
      }

      id = R.id.item_two_radio_two;
      RadioButton itemTwoRadioTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwoRadioTwo == null) {
        break missingId;
      }

      id = R.id.item_two_row;
      LinearLayout itemTwoRow = ViewBindings.findChildViewById(rootView, id);
      if (itemTwoRow == null) {
        break missingId;
      }

      id = R.id.item_two_title;
      TextView itemTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTwoTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout comes last, so a root of another type fails with
      // ClassCastException only after all ten children were found.
      return new ItemEditorSettingsToggleDoubleBinding((LinearLayout) rootView, itemOneRadioGroup,
          itemOneRadioOne, itemOneRadioTwo, itemOneRow, itemOneTitle, itemTwoRadioGroup,
          itemTwoRadioOne, itemTwoRadioTwo, itemTwoRow, itemTwoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

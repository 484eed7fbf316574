/*
 * Holds the views of one format row built on a ConstraintLayout: a Barrier and three TextViews for
 * title, label and option. inflate loads the layout and passes the root to bind. bind finds the
 * four children in a fixed order and either returns a fully set binding or throws a
 * NullPointerException naming the first missing id. Each inflate call creates a separate row with
 * its own binding.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class FragmentProductinfoEntryFormatRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing itself but gives other views a line
   * to constrain against; it is bound here like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView productInfoFormatsTableEntryLabel;

  @NonNull
  public final TextView productInfoFormatsTableEntryOption;

  @NonNull
  public final TextView productInfoFormatsTableEntryTitle;

  private FragmentProductinfoEntryFormatRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView productInfoFormatsTableEntryLabel,
      @NonNull TextView productInfoFormatsTableEntryOption,
      @NonNull TextView productInfoFormatsTableEntryTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.productInfoFormatsTableEntryLabel = productInfoFormatsTableEntryLabel;
    this.productInfoFormatsTableEntryOption = productInfoFormatsTableEntryOption;
    this.productInfoFormatsTableEntryTitle = productInfoFormatsTableEntryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductinfoEntryFormatRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater; the row is added to it afterwards when
   * attachToParent is true. With attachToParent true and a null parent, addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentProductinfoEntryFormatRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_productinfo_entry_format_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductinfoEntryFormatRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so on break it holds the missing view's id. For example, with
    // barrier found and the label missing, the message names
    // product_info_formats_table_entry_label.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.product_info_formats_table_entry_label;
      TextView productInfoFormatsTableEntryLabel = ViewBindings.findChildViewById(rootView, id);
      if (productInfoFormatsTableEntryLabel == null) {
        break missingId;
      }

      id = R.id.product_info_formats_table_entry_option;
      TextView productInfoFormatsTableEntryOption = ViewBindings.findChildViewById(rootView, id);
      if (productInfoFormatsTableEntryOption == null) {
        break missingId;
      }

      id = R.id.product_info_formats_table_entry_title;
      TextView productInfoFormatsTableEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (productInfoFormatsTableEntryTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentProductinfoEntryFormatRowBinding((ConstraintLayout) rootView, barrier,
          productInfoFormatsTableEntryLabel, productInfoFormatsTableEntryOption,
          productInfoFormatsTableEntryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

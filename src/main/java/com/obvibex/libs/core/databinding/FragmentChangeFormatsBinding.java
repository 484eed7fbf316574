/*
 * Inflates the fragment_change_formats layout, or wraps one already inflated, and holds its
 * LinearLayout root, two TextViews, a ListView and a nested DialogButtonsBinding for an included
 * button bar. bind looks up four ids in order, and for the included bar it binds the found view
 * with DialogButtonsBinding.bind before continuing. The first missing id ends the search with a
 * NullPointerException naming it.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class FragmentChangeFormatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formatdetailsAmount;

  /**
   * Holds a binding object, not a raw view, so the buttons inside the included layout are reached
   * through its own fields.
   */
  @NonNull
  public final DialogButtonsBinding formatdetailsButtons;

  /**
   * bind only finds this ListView. It sets no adapter.
   */
  @NonNull
  public final ListView formatdetailsList;

  @NonNull
  public final TextView formatdetailsQualityInfo;

  /**
   * Private: only bind builds instances, after every lookup has succeeded.
   */
  private FragmentChangeFormatsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView formatdetailsAmount, @NonNull DialogButtonsBinding formatdetailsButtons,
      @NonNull ListView formatdetailsList, @NonNull TextView formatdetailsQualityInfo) {
    this.rootView = rootView;
    this.formatdetailsAmount = formatdetailsAmount;
    this.formatdetailsButtons = formatdetailsButtons;
    this.formatdetailsList = formatdetailsList;
    this.formatdetailsQualityInfo = formatdetailsQualityInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeFormatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeFormatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_change_formats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeFormatsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.formatdetails_amount;
      TextView formatdetailsAmount = ViewBindings.findChildViewById(rootView, id);
      if (formatdetailsAmount == null) {
        break missingId;
      }

      // The included layout's root carries this id. It is found as a plain View and then handed on
      // to be bound.
      id = R.id.formatdetails_buttons;
      View formatdetailsButtons = ViewBindings.findChildViewById(rootView, id);
      if (formatdetailsButtons == null) {
        break missingId;
      }
      // This nested bind runs before the list and quality-info lookups, so any failure it raises
      // surfaces before those two ids are checked.
      DialogButtonsBinding binding_formatdetailsButtons = DialogButtonsBinding.bind(formatdetailsButtons);

      id = R.id.formatdetails_list;
      ListView formatdetailsList = ViewBindings.findChildViewById(rootView, id);
      if (formatdetailsList == null) {
        break missingId;
      }

      id = R.id.formatdetails_quality_info;
      TextView formatdetailsQualityInfo = ViewBindings.findChildViewById(rootView, id);
      if (formatdetailsQualityInfo == null) {
        break missingId;
      }

      // The cast requires rootView to be the LinearLayout root. The nested binding, not the raw
      // included view, becomes the formatdetailsButtons field.
      return new FragmentChangeFormatsBinding((LinearLayout) rootView, formatdetailsAmount,
          binding_formatdetailsButtons, formatdetailsList, formatdetailsQualityInfo);
    }
    // id names the lookup that failed: a missing list gives a message ending in
    // id/formatdetails_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

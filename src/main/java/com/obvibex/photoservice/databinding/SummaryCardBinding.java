/*
 * Wraps a summary card whose root is a CardView holding a title text view, a content text view and
 * an included borderless text button. bind finds the two text views directly. It then finds the
 * button's root view by id and hands it to BorderlessTextButtonBinding.bind, so the card exposes
 * the button as a nested binding object. inflate builds the tree from summary_card and delegates
 * to bind.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.R;
import com.obvibex.photoservice.commonresources.databinding.BorderlessTextButtonBinding;

public final class SummaryCardBinding implements ViewBinding {
  /**
   * Card root returned by getRoot. bind casts the view it receives to CardView, so a root of
   * another class fails with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView summaryTitle;

  /**
   * Holds the nested binding made from the included view, not the included view itself.
   */
  @NonNull
  public final BorderlessTextButtonBinding textButton;

  private SummaryCardBinding(@NonNull CardView rootView, @NonNull TextView content,
      @NonNull TextView summaryTitle, @NonNull BorderlessTextButtonBinding textButton) {
    this.rootView = rootView;
    this.content = content;
    this.summaryTitle = summaryTitle;
    this.textButton = textButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the view, so bind receives the card root. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.summary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.summary_title;
      TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      id = R.id.text_button;
      // Typed as a plain View because it only feeds the nested bind below. A missing view breaks
      // out like the other lookups.
      View textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }
      // The nested bind runs only after the included view is known to be non-null. A missing
      // text_button id is therefore reported by this method's own message.
      BorderlessTextButtonBinding binding_textButton = BorderlessTextButtonBinding.bind(textButton);

      return new SummaryCardBinding((CardView) rootView, content, summaryTitle, binding_textButton
          );
    }
    // id holds whichever of content, summary_title or text_button was checked first and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

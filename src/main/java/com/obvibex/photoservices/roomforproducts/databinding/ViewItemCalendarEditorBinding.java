/*
 * Binds layout view_item_calendar_editor to five typed fields found under its FrameLayout root: a
 * ConstraintLayout, a Space, a SelectorFrameLayout, an ImageView and an EditorLayout. Either
 * inflate overload inflates the layout and passes its root to bind. bind looks up the five views
 * in order, then either builds the binding or throws a NullPointerException naming the first ID it
 * could not find. Only bind calls the private constructor, so each field of a built instance is
 * non-null.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.rendering.EditorLayout;
import com.obvibex.photoservice.view.SelectorFrameLayout;
import com.obvibex.photoservices.roomforproducts.R;

public final class ViewItemCalendarEditorBinding implements ViewBinding {
  /**
   * Kept as FrameLayout so getRoot returns that type; the cast in bind makes a root of any other
   * class fail with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout calendarEditorConstraintlayout;

  @NonNull
  public final Space calendarEditorPageframe;

  @NonNull
  public final SelectorFrameLayout fragmentPageSelectorFrame;

  @NonNull
  public final ImageView ringView;

  @NonNull
  public final EditorLayout viewItemCalendarEditorLayout;

  private ViewItemCalendarEditorBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout calendarEditorConstraintlayout,
      @NonNull Space calendarEditorPageframe,
      @NonNull SelectorFrameLayout fragmentPageSelectorFrame, @NonNull ImageView ringView,
      @NonNull EditorLayout viewItemCalendarEditorLayout) {
    this.rootView = rootView;
    this.calendarEditorConstraintlayout = calendarEditorConstraintlayout;
    this.calendarEditorPageframe = calendarEditorPageframe;
    this.fragmentPageSelectorFrame = fragmentPageSelectorFrame;
    this.ringView = ringView;
    this.viewItemCalendarEditorLayout = viewItemCalendarEditorLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCalendarEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCalendarEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root rather than parent, which is what bind
    // needs. The parent, if given, only supplies layout parameters. addView below attaches the
    // root on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_calendar_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCalendarEditorBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out with id still set to that lookup's ID, and the later
    // searches are skipped. If the Space is missing, for example, id is
    // R.id.calendar_editor_pageframe and the message ends with its resource name.
    missingId: {
      id = R.id.calendar_editor_constraintlayout;
      ConstraintLayout calendarEditorConstraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarEditorConstraintlayout == null) {
        break missingId;
      }

      id = R.id.calendar_editor_pageframe;
      Space calendarEditorPageframe = ViewBindings.findChildViewById(rootView, id);
      if (calendarEditorPageframe == null) {
        break missingId;
      }

      id = R.id.fragment_page_selector_frame;
      SelectorFrameLayout fragmentPageSelectorFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPageSelectorFrame == null) {
        break missingId;
      }

      id = R.id.ring_view;
      ImageView ringView = ViewBindings.findChildViewById(rootView, id);
      if (ringView == null) {
        break missingId;
      }

      id = R.id.view_item_calendar_editor_layout;
      EditorLayout viewItemCalendarEditorLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewItemCalendarEditorLayout == null) {
        break missingId;
      }

      return new ViewItemCalendarEditorBinding((FrameLayout) rootView,
          calendarEditorConstraintlayout, calendarEditorPageframe, fragmentPageSelectorFrame,
          ringView, viewItemCalendarEditorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

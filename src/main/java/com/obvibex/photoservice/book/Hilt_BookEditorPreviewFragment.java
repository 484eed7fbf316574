/*
 * Injects BookEditorPreviewFragment's members by overriding its superclass's inject hook. It
 * reaches the component through the GeneratedComponentManagerHolder cast of this.
 */
package com.obvibex.photoservice.book;

import com.obvibex.photoservice.ui.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link BookEditorPreviewFragment}. The Hilt superclass holds the component; this injects the
 * fragment's members.
 */
public abstract class Hilt_BookEditorPreviewFragment extends BaseFragment {
  private boolean injected = false;

  public Hilt_BookEditorPreviewFragment() {
    super();
  }

  public Hilt_BookEditorPreviewFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    // The flag limits injection to the first call of the hook.
    if (!injected) {
      injected = true;
      ((BookEditorPreviewFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectBookEditorPreviewFragment(UnsafeCasts.<BookEditorPreviewFragment>unsafeCast(this));
    }
  }
}

/*
 * Fills a DirectPostcardEditorFragment's members once per instance through the overridden inject
 * hook, while the type parameter T passes unchanged to ProjectMultiPageEditorFragment.
 */
package com.obvibex.photoservice.directpostcard;

import com.obvibex.photoservice.editor.ProjectMultiPageEditorFragment;
import com.obvibex.photoservice.editor.ProjectEditorViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link DirectPostcardEditorFragment}. The Hilt superclass holds the component; this injects the
 * fragment's members.
 */
public abstract class Hilt_DirectPostcardEditorFragment<T extends ProjectEditorViewModel> extends ProjectMultiPageEditorFragment<T> {
  private boolean injected = false;

  public Hilt_DirectPostcardEditorFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set first, so a second inject or one after a thrown injection does nothing;
      // the component comes from this object cast as a component holder.
      injected = true;
      ((DirectPostcardEditorFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectDirectPostcardEditorFragment(UnsafeCasts.<DirectPostcardEditorFragment>unsafeCast(this));
    }
  }
}

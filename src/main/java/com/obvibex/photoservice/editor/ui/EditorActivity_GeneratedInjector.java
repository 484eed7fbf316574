/*
 * Hilt entry point in the activity component; injectEditorActivity fills EditorActivity's injected
 * members from that component.
 */
package com.obvibex.photoservice.editor.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EditorActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EditorActivity_GeneratedInjector {
  void injectEditorActivity(EditorActivity editorActivity);
}

/*
 * Fills EditorActivity's editorTabsFactory field from a provider. injectMembers is the
 * per-instance entry point, and injectEditorTabsFactory is the static setter it delegates to.
 */
package com.obvibex.photoservice.editor.ui;

import com.obvibex.photoservice.editor.tabs.EditorTabs;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditorActivity_MembersInjector implements MembersInjector<EditorActivity> {
  private final Provider<EditorTabs.Factory> editorTabsFactoryProvider;

  public EditorActivity_MembersInjector(
      Provider<EditorTabs.Factory> editorTabsFactoryProvider) {
    this.editorTabsFactoryProvider = editorTabsFactoryProvider;
  }

  public static MembersInjector<EditorActivity> create(
      Provider<EditorTabs.Factory> editorTabsFactoryProvider) {
    return new EditorActivity_MembersInjector(editorTabsFactoryProvider);
  }

  @Override
  public void injectMembers(EditorActivity instance) {
    // The provider is read on every injection, so each activity instance gets whatever the
    // provider returns at that moment.
    injectEditorTabsFactory(instance, editorTabsFactoryProvider.get());
  }

  @InjectedFieldSignature("com.obvibex.photoservice.editor.ui.EditorActivity.editorTabsFactory")
  public static void injectEditorTabsFactory(EditorActivity instance,
      EditorTabs.Factory editorTabsFactory) {
    // A direct field write from another class, so editorTabsFactory in EditorActivity must stay
    // accessible within this package and not become private.
    instance.editorTabsFactory = editorTabsFactory;
  }
}

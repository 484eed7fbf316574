/*
 * Supplies UndoRedoActionReducer instances to Dagger. Each get call builds a new reducer with no
 * arguments, and create returns one shared factory.
 */
package com.obvibex.photoservice.editor.business.undoredo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UndoRedoActionReducer_Factory implements Factory<UndoRedoActionReducer> {
  @Override
  public UndoRedoActionReducer get() {
    return newInstance();
  }

  public static UndoRedoActionReducer_Factory create() {
    // The same factory object is returned every time, as it keeps no per-call state.
    return InstanceHolder.INSTANCE;
  }

  public static UndoRedoActionReducer newInstance() {
    return new UndoRedoActionReducer();
  }

  // Built once, on the first access to the holder class.
  private static final class InstanceHolder {
    private static final UndoRedoActionReducer_Factory INSTANCE = new UndoRedoActionReducer_Factory();
  }
}

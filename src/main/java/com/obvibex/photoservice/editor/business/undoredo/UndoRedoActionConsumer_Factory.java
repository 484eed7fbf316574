/*
 * Supplies UndoRedoActionConsumer instances to Dagger. get and newInstance each build a new
 * consumer with no arguments, while create returns one shared factory.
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
public final class UndoRedoActionConsumer_Factory implements Factory<UndoRedoActionConsumer> {
  @Override
  public UndoRedoActionConsumer get() {
    return newInstance();
  }

  public static UndoRedoActionConsumer_Factory create() {
    // The factory has no fields, so one instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static UndoRedoActionConsumer newInstance() {
    return new UndoRedoActionConsumer();
  }

  // Lazily holds that single factory, built once when the holder class is first initialized.
  private static final class InstanceHolder {
    private static final UndoRedoActionConsumer_Factory INSTANCE = new UndoRedoActionConsumer_Factory();
  }
}

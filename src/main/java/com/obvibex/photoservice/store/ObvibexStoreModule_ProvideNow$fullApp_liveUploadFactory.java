/*
 * Gives Dagger the Calendar built by ObvibexStoreModule, either through the Factory interface or
 * through a static method that generated code can call without an instance.
 */
package com.obvibex.photoservice.store;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Calendar;

/**
 * Supplies a Calendar from ObvibexStoreModule through one shared, stateless factory instance. Every
 * get() calls the module again; nothing is cached here.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ObvibexStoreModule_ProvideNow$fullApp_liveUploadFactory implements Factory<Calendar> {
  @Override
  public Calendar get() {
    return provideNow$fullApp_liveUpload();
  }

  // The holder class is initialized only on the first call, so the one instance is built at that
  // moment by class initialization.
  public static ObvibexStoreModule_ProvideNow$fullApp_liveUploadFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Throws NullPointerException if the module returns null, so a null Calendar never enters the
  // graph.
  public static Calendar provideNow$fullApp_liveUpload() {
    return Preconditions.checkNotNullFromProvides(ObvibexStoreModule.INSTANCE.provideNow$fullApp_liveUpload());
  }

  public static final class InstanceHolder {
    private static final ObvibexStoreModule_ProvideNow$fullApp_liveUploadFactory INSTANCE = new ObvibexStoreModule_ProvideNow$fullApp_liveUploadFactory();

    private InstanceHolder() {
    }
  }
}

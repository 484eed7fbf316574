/*
 * Supplies the CoroutineDispatcher chosen by AppModule and has no dependencies or scope, so every
 * get() asks the module again. Because the factory is stateless, one instance is shared through a
 * lazily initialised holder class.
 */
package com.obvibex.photoservice.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvideDispatcher$fullApp_liveUploadFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideDispatcher$fullApp_liveUpload();
  }

  public static AppModule_ProvideDispatcher$fullApp_liveUploadFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideDispatcher$fullApp_liveUpload() {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // consumers never receive a null dispatcher.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDispatcher$fullApp_liveUpload());
  }

  // INSTANCE is created the first time create() touches this holder, and JVM class initialisation
  // makes that happen once across threads.
  private static final class InstanceHolder {
    private static final AppModule_ProvideDispatcher$fullApp_liveUploadFactory INSTANCE = new AppModule_ProvideDispatcher$fullApp_liveUploadFactory();
  }
}

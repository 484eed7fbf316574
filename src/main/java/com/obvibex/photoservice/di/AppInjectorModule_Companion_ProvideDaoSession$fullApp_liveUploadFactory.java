/*
 * Supplies a DaoSession to Dagger. get pulls an AppInjector from the stored provider and passes it
 * to AppInjectorModule.Companion, whose result is checked for null. Nothing is cached, so every
 * get repeats both calls.
 */
package com.obvibex.photoservice.di;

import com.obvibex.libs.core.datamodel.DaoSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppInjectorModule_Companion_ProvideDaoSession$fullApp_liveUploadFactory implements Factory<DaoSession> {
  // Read lazily in get, so the injector need not exist when create is called.
  private final Provider<AppInjector> injectorProvider;

  public AppInjectorModule_Companion_ProvideDaoSession$fullApp_liveUploadFactory(
      Provider<AppInjector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public DaoSession get() {
    return provideDaoSession$fullApp_liveUpload(injectorProvider.get());
  }

  public static AppInjectorModule_Companion_ProvideDaoSession$fullApp_liveUploadFactory create(
      Provider<AppInjector> injectorProvider) {
    return new AppInjectorModule_Companion_ProvideDaoSession$fullApp_liveUploadFactory(injectorProvider);
  }

  // Callable directly with an injector; a null session from the module throws
  // NullPointerException.
  public static DaoSession provideDaoSession$fullApp_liveUpload(AppInjector injector) {
    return Preconditions.checkNotNullFromProvides(AppInjectorModule.Companion.provideDaoSession$fullApp_liveUpload(injector));
  }
}

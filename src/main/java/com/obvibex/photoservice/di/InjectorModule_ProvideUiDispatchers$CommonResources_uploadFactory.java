/*
 * Provides UiDispatchers from the Injector through InjectorModule and resolves the Injector only
 * when get() is called. No scope is declared, so each request repeats the lookup and the module
 * call. Any reuse of one UiDispatchers object comes from the module, not from here. A null result
 * throws NullPointerException.
 */
package com.obvibex.photoservice.di;

import com.obvibex.photoservice.core.coroutines.UiDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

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
public final class InjectorModule_ProvideUiDispatchers$CommonResources_uploadFactory implements Factory<UiDispatchers> {
  private final Provider<Injector> injectorProvider;

  public InjectorModule_ProvideUiDispatchers$CommonResources_uploadFactory(
      Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public UiDispatchers get() {
    return provideUiDispatchers$CommonResources_upload(injectorProvider.get());
  }

  public static InjectorModule_ProvideUiDispatchers$CommonResources_uploadFactory create(
      Provider<Injector> injectorProvider) {
    return new InjectorModule_ProvideUiDispatchers$CommonResources_uploadFactory(injectorProvider);
  }

  public static UiDispatchers provideUiDispatchers$CommonResources_upload(Injector injector) {
    // The null check lives in this static method, so get() and direct callers share it.
    return Preconditions.checkNotNullFromProvides(InjectorModule.INSTANCE.provideUiDispatchers$CommonResources_upload(injector));
  }
}

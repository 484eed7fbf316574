/*
 * Returns the BuildFlags that InjectorModule reads from the Injector, resolving the Injector
 * lazily through injectorProvider. The binding is unscoped, so two get() calls make two module
 * calls, and consumers see the same object only if the module returns the same one. A null from
 * the module throws NullPointerException instead of being injected.
 */
package com.obvibex.photoservice.di;

import com.obvibex.photoservice.BuildFlags;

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
public final class InjectorModule_ProvideBuildFlags$CommonResources_uploadFactory implements Factory<BuildFlags> {
  private final Provider<Injector> injectorProvider;

  public InjectorModule_ProvideBuildFlags$CommonResources_uploadFactory(
      Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public BuildFlags get() {
    // The Injector is looked up first, so a failure in that lookup surfaces before InjectorModule
    // is consulted.
    return provideBuildFlags$CommonResources_upload(injectorProvider.get());
  }

  public static InjectorModule_ProvideBuildFlags$CommonResources_uploadFactory create(
      Provider<Injector> injectorProvider) {
    return new InjectorModule_ProvideBuildFlags$CommonResources_uploadFactory(injectorProvider);
  }

  public static BuildFlags provideBuildFlags$CommonResources_upload(Injector injector) {
    return Preconditions.checkNotNullFromProvides(InjectorModule.INSTANCE.provideBuildFlags$CommonResources_upload(injector));
  }
}

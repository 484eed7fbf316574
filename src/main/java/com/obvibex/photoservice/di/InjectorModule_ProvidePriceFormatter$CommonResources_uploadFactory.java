/*
 * Exposes the PriceFormatter that InjectorModule obtains from the Injector. With no scope or
 * qualifier, this factory serves every unqualified PriceFormatter request, and each get() repeats
 * the Injector lookup and the module call. A null result throws NullPointerException instead of
 * reaching the consumer.
 */
package com.obvibex.photoservice.di;

import com.obvibex.photoservice.util.PriceFormatter;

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
public final class InjectorModule_ProvidePriceFormatter$CommonResources_uploadFactory implements Factory<PriceFormatter> {
  private final Provider<Injector> injectorProvider;

  public InjectorModule_ProvidePriceFormatter$CommonResources_uploadFactory(
      Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public PriceFormatter get() {
    // The Injector is fetched at request time, so between calls this factory holds only the
    // provider and never the Injector itself.
    return providePriceFormatter$CommonResources_upload(injectorProvider.get());
  }

  public static InjectorModule_ProvidePriceFormatter$CommonResources_uploadFactory create(
      Provider<Injector> injectorProvider) {
    return new InjectorModule_ProvidePriceFormatter$CommonResources_uploadFactory(injectorProvider);
  }

  public static PriceFormatter providePriceFormatter$CommonResources_upload(Injector injector) {
    return Preconditions.checkNotNullFromProvides(InjectorModule.INSTANCE.providePriceFormatter$CommonResources_upload(injector));
  }
}

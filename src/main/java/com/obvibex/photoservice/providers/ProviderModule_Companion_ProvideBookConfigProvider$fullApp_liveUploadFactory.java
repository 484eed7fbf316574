/*
 * Wraps the ProviderModule.Companion method for BookConfigProvider as a Dagger Factory whose only
 * input is a BusinessUnitType. Each get() resolves the business unit anew and hands it to the
 * module method. The book configuration returned therefore depends on the bound business unit, and
 * the result is null-checked before it is returned.
 */
package com.obvibex.photoservice.providers;

import com.obvibex.photoservice.model.BusinessUnitType;
import com.obvibex.photoservice.providers.books.BookConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProviderModule_Companion_ProvideBookConfigProvider$fullApp_liveUploadFactory implements Factory<BookConfigProvider> {
  /**
   * The BusinessUnitType value itself is injected, so it must be bound somewhere in the graph.
   */
  private final Provider<BusinessUnitType> businessUnitProvider;

  public ProviderModule_Companion_ProvideBookConfigProvider$fullApp_liveUploadFactory(
      Provider<BusinessUnitType> businessUnitProvider) {
    this.businessUnitProvider = businessUnitProvider;
  }

  @Override
  public BookConfigProvider get() {
    return provideBookConfigProvider$fullApp_liveUpload(businessUnitProvider.get());
  }

  public static ProviderModule_Companion_ProvideBookConfigProvider$fullApp_liveUploadFactory create(
      Provider<BusinessUnitType> businessUnitProvider) {
    return new ProviderModule_Companion_ProvideBookConfigProvider$fullApp_liveUploadFactory(businessUnitProvider);
  }

  public static BookConfigProvider provideBookConfigProvider$fullApp_liveUpload(
      BusinessUnitType businessUnit) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ProviderModule.Companion.provideBookConfigProvider$fullApp_liveUpload(businessUnit));
  }
}

/*
 * Dagger factory for DirectPostcardAddressViewModel. It keeps providers for the address data
 * source and the address builder and asks each for a value whenever a view model is built.
 */
package com.obvibex.photoservice.directpostcard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DirectPostcardAddressViewModel_Factory implements Factory<DirectPostcardAddressViewModel> {
  private final Provider<DirectPostcardAddressDataSource> dataSourceProvider;

  private final Provider<AddressBuilder> addressBuilderProvider;

  public DirectPostcardAddressViewModel_Factory(
      Provider<DirectPostcardAddressDataSource> dataSourceProvider,
      Provider<AddressBuilder> addressBuilderProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.addressBuilderProvider = addressBuilderProvider;
  }

  @Override
  public DirectPostcardAddressViewModel get() {
    // Both dependencies are fetched fresh on every call. Whether they are shared depends on how
    // each provider is scoped.
    return newInstance(dataSourceProvider.get(), addressBuilderProvider.get());
  }

  public static DirectPostcardAddressViewModel_Factory create(
      Provider<DirectPostcardAddressDataSource> dataSourceProvider,
      Provider<AddressBuilder> addressBuilderProvider) {
    return new DirectPostcardAddressViewModel_Factory(dataSourceProvider, addressBuilderProvider);
  }

  public static DirectPostcardAddressViewModel newInstance(
      DirectPostcardAddressDataSource dataSource, AddressBuilder addressBuilder) {
    // newInstance lets a view model be built from given dependencies without going through the
    // providers.
    return new DirectPostcardAddressViewModel(dataSource, addressBuilder);
  }
}

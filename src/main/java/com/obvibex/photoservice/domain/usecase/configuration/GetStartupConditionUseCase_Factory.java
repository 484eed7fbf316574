/*
 * Dagger factory for GetStartupConditionUseCase, which needs three collaborators: a remote and a
 * local configuration data source and a client information provider. The factory stores one
 * Provider for each; get() resolves all three and hands them to newInstance, which calls the use
 * case constructor in the same argument order. create is the static way to build the factory from
 * those Providers.
 */
package com.obvibex.photoservice.domain.usecase.configuration;

import com.obvibex.photoservice.domain.datasource.ConfigurationLocalDataSource;
import com.obvibex.photoservice.domain.datasource.ConfigurationRemoteDataSource;
import com.obvibex.photoservice.domain.provider.ClientInformationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetStartupConditionUseCase_Factory implements Factory<GetStartupConditionUseCase> {
  // None of the three Providers is resolved here; each is queried only when get() runs.
  private final Provider<ConfigurationRemoteDataSource> remoteDataSourceProvider;

  private final Provider<ConfigurationLocalDataSource> localDataSourceProvider;

  private final Provider<ClientInformationProvider> clientInformationProvider;

  public GetStartupConditionUseCase_Factory(
      Provider<ConfigurationRemoteDataSource> remoteDataSourceProvider,
      Provider<ConfigurationLocalDataSource> localDataSourceProvider,
      Provider<ClientInformationProvider> clientInformationProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.clientInformationProvider = clientInformationProvider;
  }

  @Override
  public GetStartupConditionUseCase get() {
    // Java evaluates arguments left to right, so the remote source is resolved first, then the
    // local source, then client information, and a new use case is built on every call.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get(), clientInformationProvider.get());
  }

  public static GetStartupConditionUseCase_Factory create(
      Provider<ConfigurationRemoteDataSource> remoteDataSourceProvider,
      Provider<ConfigurationLocalDataSource> localDataSourceProvider,
      Provider<ClientInformationProvider> clientInformationProvider) {
    // Argument order must match the constructor, remote then local then client information, since
    // all three are distinct Provider types passed positionally.
    return new GetStartupConditionUseCase_Factory(remoteDataSourceProvider, localDataSourceProvider, clientInformationProvider);
  }

  public static GetStartupConditionUseCase newInstance(
      ConfigurationRemoteDataSource remoteDataSource, ConfigurationLocalDataSource localDataSource,
      ClientInformationProvider clientInformationProvider) {
    // Builds the use case from already resolved collaborators, bypassing the Providers entirely.
    return new GetStartupConditionUseCase(remoteDataSource, localDataSource, clientInformationProvider);
  }
}

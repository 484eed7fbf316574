/*
 * Dagger factory for ConfigurationRemoteDataSourceImpl, which depends on an ObvibexService and a
 * ConfigurationRemoteMapper. The providers are captured by the constructor or create(). Each get()
 * resolves both and forwards them to newInstance(), which constructs the data source with the
 * service first and the mapper second.
 */
package com.obvibex.photoservice.data.datasource.remote;

import com.obvibex.photoservice.data.mapper.remote.ConfigurationRemoteMapper;
import com.obvibex.photoservice.data.service.ObvibexService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ConfigurationRemoteDataSourceImpl_Factory implements Factory<ConfigurationRemoteDataSourceImpl> {
  private final Provider<ObvibexService> obvibexServiceProvider;

  /**
   * Supplies the mapper that the data source is built with; its field name is kept as declared.
   */
  private final Provider<ConfigurationRemoteMapper> configurationRemoteRemoteMapperProvider;

  public ConfigurationRemoteDataSourceImpl_Factory(Provider<ObvibexService> obvibexServiceProvider,
      Provider<ConfigurationRemoteMapper> configurationRemoteRemoteMapperProvider) {
    this.obvibexServiceProvider = obvibexServiceProvider;
    this.configurationRemoteRemoteMapperProvider = configurationRemoteRemoteMapperProvider;
  }

  /**
   * A new data source is built on every call; whether the service and mapper objects are shared
   * depends only on their providers.
   */
  @Override
  public ConfigurationRemoteDataSourceImpl get() {
    return newInstance(obvibexServiceProvider.get(), configurationRemoteRemoteMapperProvider.get());
  }

  public static ConfigurationRemoteDataSourceImpl_Factory create(
      Provider<ObvibexService> obvibexServiceProvider,
      Provider<ConfigurationRemoteMapper> configurationRemoteRemoteMapperProvider) {
    return new ConfigurationRemoteDataSourceImpl_Factory(obvibexServiceProvider, configurationRemoteRemoteMapperProvider);
  }

  /**
   * Builds the data source straight from resolved values for callers that bypass the provider
   * graph.
   */
  public static ConfigurationRemoteDataSourceImpl newInstance(ObvibexService obvibexService,
      ConfigurationRemoteMapper configurationRemoteRemoteMapper) {
    return new ConfigurationRemoteDataSourceImpl(obvibexService, configurationRemoteRemoteMapper);
  }
}

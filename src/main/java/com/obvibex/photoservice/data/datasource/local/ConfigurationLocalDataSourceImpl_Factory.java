/*
 * Dagger factory that builds ConfigurationLocalDataSourceImpl from a DataStore of
 * ClientConfigurationLocal and a ClientConfigurationLocalMapper. create() or the constructor keeps
 * the two providers. Each get() reads both and passes them to newInstance(), which calls the data
 * source's constructor with the store first and the mapper second.
 */
package com.obvibex.photoservice.data.datasource.local;

import androidx.datastore.core.DataStore;

import com.obvibex.photoservice.data.entity.local.ClientConfigurationLocal;
import com.obvibex.photoservice.data.mapper.local.ClientConfigurationLocalMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ConfigurationLocalDataSourceImpl_Factory implements Factory<ConfigurationLocalDataSourceImpl> {
  /**
   * Provider of the DataStore that holds the ClientConfigurationLocal value, so the data source
   * never creates the store itself.
   */
  private final Provider<DataStore<ClientConfigurationLocal>> configurationDataStoreProvider;

  private final Provider<ClientConfigurationLocalMapper> mapperProvider;

  public ConfigurationLocalDataSourceImpl_Factory(
      Provider<DataStore<ClientConfigurationLocal>> configurationDataStoreProvider,
      Provider<ClientConfigurationLocalMapper> mapperProvider) {
    this.configurationDataStoreProvider = configurationDataStoreProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Both providers are queried on every call, so two calls yield two data source objects that may
   * or may not share a store, depending on its binding.
   */
  @Override
  public ConfigurationLocalDataSourceImpl get() {
    return newInstance(configurationDataStoreProvider.get(), mapperProvider.get());
  }

  public static ConfigurationLocalDataSourceImpl_Factory create(
      Provider<DataStore<ClientConfigurationLocal>> configurationDataStoreProvider,
      Provider<ClientConfigurationLocalMapper> mapperProvider) {
    return new ConfigurationLocalDataSourceImpl_Factory(configurationDataStoreProvider, mapperProvider);
  }

  /**
   * Direct construction path taking already resolved values, matching the constructor's parameter
   * order.
   */
  public static ConfigurationLocalDataSourceImpl newInstance(
      DataStore<ClientConfigurationLocal> configurationDataStore,
      ClientConfigurationLocalMapper mapper) {
    return new ConfigurationLocalDataSourceImpl(configurationDataStore, mapper);
  }
}

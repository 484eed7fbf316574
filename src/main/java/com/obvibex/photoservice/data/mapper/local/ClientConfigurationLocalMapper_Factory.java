/*
 * Supplies ClientConfigurationLocalMapper instances to Dagger: create wraps a provider of
 * ConfigurationLocalMapper, and each get pulls a mapper from that provider and constructs a new
 * ClientConfigurationLocalMapper around it, so nothing is cached here and any sharing depends on
 * the provider's own scoping.
 */
package com.obvibex.photoservice.data.mapper.local;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClientConfigurationLocalMapper_Factory implements Factory<ClientConfigurationLocalMapper> {
  /**
   * Not checked for null; a null provider fails only on the first get, with a
   * NullPointerException.
   */
  private final Provider<ConfigurationLocalMapper> configurationMapperProvider;

  public ClientConfigurationLocalMapper_Factory(
      Provider<ConfigurationLocalMapper> configurationMapperProvider) {
    this.configurationMapperProvider = configurationMapperProvider;
  }

  @Override
  public ClientConfigurationLocalMapper get() {
    return newInstance(configurationMapperProvider.get());
  }

  public static ClientConfigurationLocalMapper_Factory create(
      Provider<ConfigurationLocalMapper> configurationMapperProvider) {
    return new ClientConfigurationLocalMapper_Factory(configurationMapperProvider);
  }

  public static ClientConfigurationLocalMapper newInstance(
      ConfigurationLocalMapper configurationMapper) {
    return new ClientConfigurationLocalMapper(configurationMapper);
  }
}

/*
 * Supplies ConfigurationMessageRemoteMapper instances to Dagger, each constructed around a
 * DynamicContentRemoteMapper obtained from the stored provider. create wraps that provider in a
 * new factory, and get then asks the provider and constructs a fresh mapper on every call.
 * newInstance does the construction alone, for callers that already hold the dependency directly.
 */
package com.obvibex.photoservice.data.mapper.remote;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigurationMessageRemoteMapper_Factory implements Factory<ConfigurationMessageRemoteMapper> {
  private final Provider<DynamicContentRemoteMapper> dynamicContentMapperProvider;

  public ConfigurationMessageRemoteMapper_Factory(
      Provider<DynamicContentRemoteMapper> dynamicContentMapperProvider) {
    this.dynamicContentMapperProvider = dynamicContentMapperProvider;
  }

  @Override
  public ConfigurationMessageRemoteMapper get() {
    return newInstance(dynamicContentMapperProvider.get());
  }

  public static ConfigurationMessageRemoteMapper_Factory create(
      Provider<DynamicContentRemoteMapper> dynamicContentMapperProvider) {
    return new ConfigurationMessageRemoteMapper_Factory(dynamicContentMapperProvider);
  }

  public static ConfigurationMessageRemoteMapper newInstance(
      DynamicContentRemoteMapper dynamicContentMapper) {
    return new ConfigurationMessageRemoteMapper(dynamicContentMapper);
  }
}

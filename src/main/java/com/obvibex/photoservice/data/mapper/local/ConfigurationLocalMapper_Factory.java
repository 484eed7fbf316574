/*
 * Supplies ConfigurationLocalMapper instances to Dagger, each built from a
 * ConfigurationMessageLocalMapper drawn from the stored provider. get repeats that lookup and
 * construction on every call, returning a new object each time, while newInstance lets callers
 * skip the provider when they already hold the message mapper.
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
public final class ConfigurationLocalMapper_Factory implements Factory<ConfigurationLocalMapper> {
  private final Provider<ConfigurationMessageLocalMapper> messageMapperProvider;

  public ConfigurationLocalMapper_Factory(
      Provider<ConfigurationMessageLocalMapper> messageMapperProvider) {
    this.messageMapperProvider = messageMapperProvider;
  }

  @Override
  public ConfigurationLocalMapper get() {
    // The provider is asked on each call, not once when the factory is built.
    return newInstance(messageMapperProvider.get());
  }

  public static ConfigurationLocalMapper_Factory create(
      Provider<ConfigurationMessageLocalMapper> messageMapperProvider) {
    return new ConfigurationLocalMapper_Factory(messageMapperProvider);
  }

  public static ConfigurationLocalMapper newInstance(
      ConfigurationMessageLocalMapper messageMapper) {
    return new ConfigurationLocalMapper(messageMapper);
  }
}

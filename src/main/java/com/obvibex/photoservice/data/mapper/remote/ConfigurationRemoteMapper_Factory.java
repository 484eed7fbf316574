/*
 * Supplies ConfigurationRemoteMapper instances, each wrapping a ConfigurationMessageRemoteMapper
 * from the stored provider; get rebuilds on every call and caches nothing.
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
public final class ConfigurationRemoteMapper_Factory implements Factory<ConfigurationRemoteMapper> {
  /**
   * Asked only when get runs, not when the factory is created, so obtaining the message mapper is
   * put off until a ConfigurationRemoteMapper is actually requested.
   */
  private final Provider<ConfigurationMessageRemoteMapper> messageMapperProvider;

  public ConfigurationRemoteMapper_Factory(
      Provider<ConfigurationMessageRemoteMapper> messageMapperProvider) {
    this.messageMapperProvider = messageMapperProvider;
  }

  @Override
  public ConfigurationRemoteMapper get() {
    return newInstance(messageMapperProvider.get());
  }

  public static ConfigurationRemoteMapper_Factory create(
      Provider<ConfigurationMessageRemoteMapper> messageMapperProvider) {
    return new ConfigurationRemoteMapper_Factory(messageMapperProvider);
  }

  public static ConfigurationRemoteMapper newInstance(
      ConfigurationMessageRemoteMapper messageMapper) {
    return new ConfigurationRemoteMapper(messageMapper);
  }
}

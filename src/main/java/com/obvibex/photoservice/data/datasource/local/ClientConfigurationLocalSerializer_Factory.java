/*
 * Dagger factory for ClientConfigurationLocalSerializer, which takes no dependencies. get() builds
 * a fresh serializer on each call, while create() hands back one shared factory object.
 */
package com.obvibex.photoservice.data.datasource.local;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ClientConfigurationLocalSerializer_Factory implements Factory<ClientConfigurationLocalSerializer> {
  @Override
  public ClientConfigurationLocalSerializer get() {
    return newInstance();
  }

  public static ClientConfigurationLocalSerializer_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ClientConfigurationLocalSerializer newInstance() {
    return new ClientConfigurationLocalSerializer();
  }

  /**
   * The holder class is only initialized when getInstance() first runs, so the JVM creates the
   * shared factory once, lazily and under its class-initialization lock.
   */
  public static final class InstanceHolder {
    private static final ClientConfigurationLocalSerializer_Factory INSTANCE = new ClientConfigurationLocalSerializer_Factory();

    private InstanceHolder() {}

    public static ClientConfigurationLocalSerializer_Factory getInstance() {
      return INSTANCE;
    }
  }
}

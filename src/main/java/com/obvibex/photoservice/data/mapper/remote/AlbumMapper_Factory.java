/*
 * Supplies AlbumMapper instances; with no dependencies the factory is stateless, so create always
 * returns one shared copy while get still constructs a new AlbumMapper on each call.
 */
package com.obvibex.photoservice.data.mapper.remote;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AlbumMapper_Factory implements Factory<AlbumMapper> {
  @Override
  public AlbumMapper get() {
    return newInstance();
  }

  public static AlbumMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static AlbumMapper newInstance() {
    return new AlbumMapper();
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first initialised by the JVM.
     */
    private static final AlbumMapper_Factory INSTANCE = new AlbumMapper_Factory();

    private InstanceHolder() {}

    public static AlbumMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}

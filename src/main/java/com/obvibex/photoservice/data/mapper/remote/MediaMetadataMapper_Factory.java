/*
 * Supplies MediaMetadataMapper instances; since the mapper has no dependencies, the factory is
 * stateless and create hands out one shared copy, while get constructs a new mapper per call.
 */
package com.obvibex.photoservice.data.mapper.remote;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaMetadataMapper_Factory implements Factory<MediaMetadataMapper> {
  @Override
  public MediaMetadataMapper get() {
    return newInstance();
  }

  public static MediaMetadataMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static MediaMetadataMapper newInstance() {
    return new MediaMetadataMapper();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when the holder class is first initialised.
     */
    private static final MediaMetadataMapper_Factory INSTANCE = new MediaMetadataMapper_Factory();

    private InstanceHolder() {}

    public static MediaMetadataMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}

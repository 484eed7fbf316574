/*
 * Dagger factory for AddressBuilder, which needs no dependencies. Every get() and newInstance()
 * call builds a new AddressBuilder, while create() hands out one shared factory instance.
 */
package com.obvibex.photoservice.directpostcard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddressBuilder_Factory implements Factory<AddressBuilder> {
  @Override
  public AddressBuilder get() {
    return newInstance();
  }

  public static AddressBuilder_Factory create() {
    // The holder class is loaded only on first use, so the shared factory is created lazily and
    // only once.
    return InstanceHolder.INSTANCE;
  }

  public static AddressBuilder newInstance() {
    return new AddressBuilder();
  }

  public static final class InstanceHolder {
    private static final AddressBuilder_Factory INSTANCE = new AddressBuilder_Factory();

    private InstanceHolder() {
    }
  }
}

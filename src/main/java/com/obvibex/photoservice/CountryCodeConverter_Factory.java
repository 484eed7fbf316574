/*
 * Supplies CountryCodeConverter instances to the dependency graph. get() builds a new converter
 * through newInstance() on every call, while create() returns one shared factory.
 */
package com.obvibex.photoservice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CountryCodeConverter_Factory implements Factory<CountryCodeConverter> {
  @Override
  public CountryCodeConverter get() {
    return newInstance();
  }

  public static CountryCodeConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountryCodeConverter newInstance() {
    return new CountryCodeConverter();
  }

  // The holder class is initialised only when create() first reads INSTANCE, so the single factory
  // is built once, on first use, under the JVM's class-initialisation lock.
  public static final class InstanceHolder {
    private static final CountryCodeConverter_Factory INSTANCE = new CountryCodeConverter_Factory();

    private InstanceHolder() {
    }
  }
}

/*
 * Supplies AndroidTimestampParser objects to Dagger. The parser takes no constructor arguments, so
 * the single factory held in InstanceHolder is reused, while each get call creates a new parser.
 */
package com.obvibex.photoservice.system;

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
    "KotlinInternalInJava"
})
public final class AndroidTimestampParser_Factory implements Factory<AndroidTimestampParser> {
  @Override
  public AndroidTimestampParser get() {
    return newInstance();
  }

  public static AndroidTimestampParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Every call constructs a new parser, and this class keeps no instance for reuse.
  public static AndroidTimestampParser newInstance() {
    return new AndroidTimestampParser();
  }

  public static final class InstanceHolder {
    private static final AndroidTimestampParser_Factory INSTANCE = new AndroidTimestampParser_Factory();

    private InstanceHolder() {
    }
  }
}

/*
 * Supplies EventsResourceParser objects to a Dagger graph: get delegates to newInstance, which
 * calls the no-argument constructor, so every get returns a new parser, while create always
 * returns one shared factory.
 */
package com.obvibex.photoservice.calendar.face.events;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventsResourceParser_Factory implements Factory<EventsResourceParser> {
  @Override
  public EventsResourceParser get() {
    return newInstance();
  }

  public static EventsResourceParser_Factory create() {
    // The holder class is initialized only when first used, so the shared factory is built lazily
    // and just once.
    return InstanceHolder.INSTANCE;
  }

  public static EventsResourceParser newInstance() {
    return new EventsResourceParser();
  }

  public static final class InstanceHolder {
    private static final EventsResourceParser_Factory INSTANCE = new EventsResourceParser_Factory();

    private InstanceHolder() {
    }
  }
}

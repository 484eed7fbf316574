/*
 * Builds HolidaysEventProvider objects for a Dagger graph from two dependencies, a holiday
 * resource loader and an events parser. Each get resolves both from their providers and passes
 * them to newInstance, which calls the constructor; create just stores the two providers in a new
 * factory, so nothing is resolved until get runs.
 */
package com.obvibex.photoservice.calendar.face.events.providers;

import com.obvibex.photoservice.calendar.face.events.EventsResourceParser;
import com.obvibex.photoservice.calendar.face.events.loaders.HolidayResourceLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HolidaysEventProvider_Factory implements Factory<HolidaysEventProvider> {
  private final Provider<HolidayResourceLoader> holidayResourceLoaderProvider;

  private final Provider<EventsResourceParser> eventsParserProvider;

  public HolidaysEventProvider_Factory(
      Provider<HolidayResourceLoader> holidayResourceLoaderProvider,
      Provider<EventsResourceParser> eventsParserProvider) {
    this.holidayResourceLoaderProvider = holidayResourceLoaderProvider;
    this.eventsParserProvider = eventsParserProvider;
  }

  @Override
  public HolidaysEventProvider get() {
    // Java evaluates arguments left to right, so the loader is resolved before the parser; both
    // are fetched again on every get, so instance sharing depends on the providers.
    return newInstance(holidayResourceLoaderProvider.get(), eventsParserProvider.get());
  }

  public static HolidaysEventProvider_Factory create(
      Provider<HolidayResourceLoader> holidayResourceLoaderProvider,
      Provider<EventsResourceParser> eventsParserProvider) {
    return new HolidaysEventProvider_Factory(holidayResourceLoaderProvider, eventsParserProvider);
  }

  public static HolidaysEventProvider newInstance(HolidayResourceLoader holidayResourceLoader,
      EventsResourceParser eventsParser) {
    return new HolidaysEventProvider(holidayResourceLoader, eventsParser);
  }
}

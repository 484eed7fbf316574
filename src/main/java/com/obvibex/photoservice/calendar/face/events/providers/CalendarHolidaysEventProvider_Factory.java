/*
 * Builds CalendarHolidaysEventProvider objects for a Dagger graph by wrapping a
 * HolidaysEventProvider. get resolves that dependency from the injected provider and passes it to
 * newInstance, which calls the constructor; create only pairs a provider with a new factory.
 */
package com.obvibex.photoservice.calendar.face.events.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CalendarHolidaysEventProvider_Factory implements Factory<CalendarHolidaysEventProvider> {
  private final Provider<HolidaysEventProvider> holidaysEventProvider;

  public CalendarHolidaysEventProvider_Factory(
      Provider<HolidaysEventProvider> holidaysEventProvider) {
    this.holidaysEventProvider = holidaysEventProvider;
  }

  @Override
  public CalendarHolidaysEventProvider get() {
    // The dependency is resolved on each get, so whether wrapped instances share one
    // HolidaysEventProvider depends on the injected provider.
    return newInstance(holidaysEventProvider.get());
  }

  public static CalendarHolidaysEventProvider_Factory create(
      Provider<HolidaysEventProvider> holidaysEventProvider) {
    return new CalendarHolidaysEventProvider_Factory(holidaysEventProvider);
  }

  public static CalendarHolidaysEventProvider newInstance(
      HolidaysEventProvider holidaysEventProvider) {
    return new CalendarHolidaysEventProvider(holidaysEventProvider);
  }
}

/*
 * Exposes the ProviderModule.Companion method for AllCalendarVersionsProvider as a Dagger Factory.
 * The method takes no inputs, so one shared factory object from InstanceHolder serves every
 * request. Each get() still calls into ProviderModule.Companion again and null-checks the result.
 */
package com.obvibex.photoservice.providers;

import com.obvibex.photoservice.providers.calendars.AllCalendarVersionsProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProviderModule_Companion_ProvideAllCalendarsProvider$fullApp_liveUploadFactory implements Factory<AllCalendarVersionsProvider> {
  @Override
  public AllCalendarVersionsProvider get() {
    return provideAllCalendarsProvider$fullApp_liveUpload();
  }

  public static ProviderModule_Companion_ProvideAllCalendarsProvider$fullApp_liveUploadFactory create(
      ) {
    return InstanceHolder.getInstance();
  }

  public static AllCalendarVersionsProvider provideAllCalendarsProvider$fullApp_liveUpload(
      ) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null provider.
    return Preconditions.checkNotNullFromProvides(ProviderModule.Companion.provideAllCalendarsProvider$fullApp_liveUpload());
  }

  /**
   * Lazy holder: INSTANCE is created once, on the first getInstance() call.
   */
  public static final class InstanceHolder {
    private static final ProviderModule_Companion_ProvideAllCalendarsProvider$fullApp_liveUploadFactory INSTANCE = new ProviderModule_Companion_ProvideAllCalendarsProvider$fullApp_liveUploadFactory();

    private InstanceHolder() {
    }

    public static ProviderModule_Companion_ProvideAllCalendarsProvider$fullApp_liveUploadFactory getInstance() {
      return INSTANCE;
    }
  }
}

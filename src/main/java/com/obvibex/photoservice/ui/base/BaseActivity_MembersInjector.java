/*
 * Sets BaseActivity's localeProvider and buildFlags fields from two Dagger providers.
 * injectMembers pulls one value from each provider and hands it to a static setter that writes the
 * field directly, so both fields must stay non-private and visible in this package.
 */
package com.obvibex.photoservice.ui.base;

import com.obvibex.photoservice.BuildFlags;
import com.obvibex.photoservice.providers.locale.LocaleProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<LocaleProvider> localeProvider;

  private final Provider<BuildFlags> buildFlagsProvider;

  public BaseActivity_MembersInjector(Provider<LocaleProvider> localeProvider,
      Provider<BuildFlags> buildFlagsProvider) {
    this.localeProvider = localeProvider;
    this.buildFlagsProvider = buildFlagsProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<LocaleProvider> localeProvider,
      Provider<BuildFlags> buildFlagsProvider) {
    return new BaseActivity_MembersInjector(localeProvider, buildFlagsProvider);
  }

  // Each call asks both providers again, locale first and build flags second, and whether the same
  // objects come back depends on how they are bound.
  @Override
  public void injectMembers(BaseActivity instance) {
    injectLocaleProvider(instance, localeProvider.get());
    injectBuildFlags(instance, buildFlagsProvider.get());
  }

  @InjectedFieldSignature("com.obvibex.photoservice.ui.base.BaseActivity.localeProvider")
  public static void injectLocaleProvider(BaseActivity instance, LocaleProvider localeProvider) {
    instance.localeProvider = localeProvider;
  }

  // Plain assignment with no null check, so a null argument leaves the field null.
  @InjectedFieldSignature("com.obvibex.photoservice.ui.base.BaseActivity.buildFlags")
  public static void injectBuildFlags(BaseActivity instance, BuildFlags buildFlags) {
    instance.buildFlags = buildFlags;
  }
}

/*
 * Supplies UserImageResolutionChecker objects through Dagger's Factory interface. get() pulls an
 * ImageResolutionChecker from the held Provider and hands it to newInstance, which calls the
 * constructor, so every get() builds a new checker. create() wraps a Provider in a factory, and
 * newInstance() serves callers that already hold a checker.
 */
package com.obvibex.photoservice.providers;

import com.obvibex.photoservice.providers.definitions.ImageResolutionChecker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserImageResolutionChecker_Factory implements Factory<UserImageResolutionChecker> {
  // Asked again on each get(); whether it gives back one shared checker or fresh ones is up to its
  // own binding.
  private final Provider<ImageResolutionChecker> imageResolutionCheckerProvider;

  public UserImageResolutionChecker_Factory(
      Provider<ImageResolutionChecker> imageResolutionCheckerProvider) {
    this.imageResolutionCheckerProvider = imageResolutionCheckerProvider;
  }

  @Override
  public UserImageResolutionChecker get() {
    return newInstance(imageResolutionCheckerProvider.get());
  }

  public static UserImageResolutionChecker_Factory create(
      Provider<ImageResolutionChecker> imageResolutionCheckerProvider) {
    return new UserImageResolutionChecker_Factory(imageResolutionCheckerProvider);
  }

  public static UserImageResolutionChecker newInstance(
      ImageResolutionChecker imageResolutionChecker) {
    return new UserImageResolutionChecker(imageResolutionChecker);
  }
}

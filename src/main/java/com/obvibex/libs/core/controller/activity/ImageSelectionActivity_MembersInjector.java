/*
 * Fills ImageSelectionActivity.googlePhotosImageProvider from a Provider. injectMembers asks the
 * provider for an instance on every call and hands it to the static setter, which writes the field
 * directly, so the field must be reachable from this package.
 */
package com.obvibex.libs.core.controller.activity;

import com.obvibex.libs.core.model.imageprovider.GooglePhotosImageProvider;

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
public final class ImageSelectionActivity_MembersInjector implements MembersInjector<ImageSelectionActivity> {
  private final Provider<GooglePhotosImageProvider> googlePhotosImageProvider;

  public ImageSelectionActivity_MembersInjector(
      Provider<GooglePhotosImageProvider> googlePhotosImageProvider) {
    this.googlePhotosImageProvider = googlePhotosImageProvider;
  }

  public static MembersInjector<ImageSelectionActivity> create(
      Provider<GooglePhotosImageProvider> googlePhotosImageProvider) {
    return new ImageSelectionActivity_MembersInjector(googlePhotosImageProvider);
  }

  @Override
  public void injectMembers(ImageSelectionActivity instance) {
    // get() runs once per injection, so whether activities share one provider instance depends on
    // how the binding is scoped.
    injectGooglePhotosImageProvider(instance, googlePhotosImageProvider.get());
  }

  // Names the target field so the setter can be matched to it.
  @InjectedFieldSignature("com.obvibex.libs.core.controller.activity.ImageSelectionActivity.googlePhotosImageProvider")
  public static void injectGooglePhotosImageProvider(ImageSelectionActivity instance,
      GooglePhotosImageProvider googlePhotosImageProvider) {
    instance.googlePhotosImageProvider = googlePhotosImageProvider;
  }
}

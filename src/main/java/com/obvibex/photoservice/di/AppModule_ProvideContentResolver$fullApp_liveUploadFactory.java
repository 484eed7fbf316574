/*
 * Supplies a ContentResolver by taking a Context from contextProvider and passing it to
 * AppModule's provider method. The Singleton scope and the ApplicationContext qualifier on the
 * Context are only recorded as metadata. This factory builds a new result on every get(), so any
 * caching comes from whatever wraps it.
 */
package com.obvibex.photoservice.di;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvideContentResolver$fullApp_liveUploadFactory implements Factory<ContentResolver> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideContentResolver$fullApp_liveUploadFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    // The Context is looked up here rather than in the constructor, so it is resolved only when a
    // ContentResolver is actually requested.
    return provideContentResolver$fullApp_liveUpload(contextProvider.get());
  }

  public static AppModule_ProvideContentResolver$fullApp_liveUploadFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideContentResolver$fullApp_liveUploadFactory(contextProvider);
  }

  public static ContentResolver provideContentResolver$fullApp_liveUpload(Context context) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException, so a null
    // resolver is never injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContentResolver$fullApp_liveUpload(context));
  }
}

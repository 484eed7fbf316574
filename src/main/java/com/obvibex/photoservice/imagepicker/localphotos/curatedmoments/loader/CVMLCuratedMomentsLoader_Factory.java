/*
 * Builds CVMLCuratedMomentsLoader instances for Dagger from a Context, marked by the
 * application-context qualifier, and a StoryDomainMapper. create stores the two providers. Each
 * get asks both providers for a value and passes them to newInstance, which calls the loader's
 * constructor. Nothing is cached here, so whether values are shared depends only on what the
 * providers return.
 */
package com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.loader;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CVMLCuratedMomentsLoader_Factory implements Factory<CVMLCuratedMomentsLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<StoryDomainMapper> storyDomainMapperProvider;

  public CVMLCuratedMomentsLoader_Factory(Provider<Context> contextProvider,
      Provider<StoryDomainMapper> storyDomainMapperProvider) {
    this.contextProvider = contextProvider;
    this.storyDomainMapperProvider = storyDomainMapperProvider;
  }

  @Override
  public CVMLCuratedMomentsLoader get() {
    // Java evaluates the arguments left to right, so the context is requested before the mapper,
    // and a new loader is built on every call.
    return newInstance(contextProvider.get(), storyDomainMapperProvider.get());
  }

  public static CVMLCuratedMomentsLoader_Factory create(Provider<Context> contextProvider,
      Provider<StoryDomainMapper> storyDomainMapperProvider) {
    return new CVMLCuratedMomentsLoader_Factory(contextProvider, storyDomainMapperProvider);
  }

  public static CVMLCuratedMomentsLoader newInstance(Context context,
      StoryDomainMapper storyDomainMapper) {
    return new CVMLCuratedMomentsLoader(context, storyDomainMapper);
  }
}

/*
 * Hilt bridge that lets one ApplicationInjector stand in for ApplicationInjector, AppInjector and
 * Injector, then pulls individual dependencies off it. The two @Binds chain ApplicationInjector to
 * AppInjector to Injector, and the companion's @Provides methods read properties from that
 * instance. Injection therefore hands out whatever objects the injector's properties return.
 */
package com.obvibex.photoservice.di

import com.obvibex.libs.core.controller.logic.CountryController
import com.obvibex.libs.core.controller.logic.LanguageController
import com.obvibex.libs.core.datamodel.DaoSession
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.repositories.NewsRepository
import com.obvibex.photoservice.repositories.ProductRepository
import com.obvibex.photoservice.weblink.WebLinkProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal abstract class AppInjectorModule {
  @Binds
  internal abstract fun provideAppInjector(app: ApplicationInjector): AppInjector

  @Binds
  internal abstract fun provideInjector(app: AppInjector): Injector

  internal companion object {

    /**
     * Takes the ApplicationInjector directly rather than AppInjector, so the concrete injector's
     * metaProjectRepository property is read.
     */
    @Provides
    internal fun provideMetaProjectRepository(injector: ApplicationInjector): MetaProjectRepository =
      injector.metaProjectRepository

    /**
     * These providers are unscoped, so each injection reads the property again, and instance
     * identity rests on the injector.
     */
    @Provides internal fun provideProductRepository(app: AppInjector): ProductRepository = app.productRepository
    @Provides internal fun provideDaoSession(app: AppInjector): DaoSession = app.daoSession
    @Provides internal fun provideNewsRepository(app: AppInjector): NewsRepository = app.newsRepository
    @Provides internal fun provideCountryController(app: AppInjector): CountryController = app.countryController
    @Provides internal fun provideLanguageController(app: AppInjector): LanguageController = app.languageController
    @Provides internal fun provideWebLinkProvider(app: AppInjector): WebLinkProvider = app.webLinkProvider
  }
}

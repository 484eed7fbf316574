/*
 * Hilt module, installed in the singleton component, that wires provider types for injection. Two
 * bindings map implementations onto ClientInformationProvider and GooglePhotosApiKeyProvider. The
 * companion's provides methods either build new objects or forward instances held by Injector.
 * ProductIdConverter is built from the BookConfigProvider and AllCalendarVersionsProvider provided
 * here. AppCountryProvider is derived from the CountryProvider that Injector supplies.
 */
package com.obvibex.photoservice.providers

import com.obvibex.photoservice.data.provider.GooglePhotosApiKeyProvider
import com.obvibex.photoservice.di.Injector
import com.obvibex.photoservice.domain.provider.ClientInformationProvider
import com.obvibex.photoservice.model.BusinessUnitType
import com.obvibex.photoservice.providers.books.BookConfigProvider
import com.obvibex.photoservice.providers.calendars.AllCalendarVersionsProvider
import com.obvibex.photoservice.providers.locale.LocaleProvider

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Suppress("unused")
@Module
@InstallIn(SingletonComponent::class)
abstract class ProviderModule {

    @Binds
    internal abstract fun bindClientInformationProvider(
        provider: AndroidClientInformationProvider
    ): ClientInformationProvider

    @Binds
    internal abstract fun bindGooglePhotosApiKeyProvider(
        provider: GooglePhotosApiKeyProviderImpl
    ): GooglePhotosApiKeyProvider

    companion object {
        /**
         * This method has no scope annotation, so each injection site gets a new
         * AllCalendarVersionsProvider.
         */
        @Provides
        internal fun provideAllCalendarsProvider(): AllCalendarVersionsProvider {
            return AllCalendarVersionsProvider()
        }

        @Provides
        internal fun provideAppCountryProvider(countryProvider: CountryProvider): AppCountryProvider {
            // The cast succeeds only if the CountryProvider from Injector also implements
            // AppCountryProvider. Otherwise a ClassCastException is thrown when the dependency is
            // resolved.
            return countryProvider as AppCountryProvider
        }

        @Provides
        internal fun provideBookConfigProvider(businessUnit: BusinessUnitType) =
            BookConfigProvider(businessUnit)

        @Provides
        internal fun provideCountryProvider(injector: Injector): CountryProvider {
            // Hands out the instance that Injector holds rather than creating a new one.
            return injector.countryProvider
        }

        @Provides
        internal fun provideFinishProvider(injector: Injector): FinishProvider {
            return injector.finishProvider
        }

        @Provides
        internal fun provideLocaleProvider(injector: Injector): LocaleProvider {
            return injector.localeProvider
        }

        @Provides
        internal fun provideProductCatalogProvider(
            injector: Injector
        ): ProductCatalogProvider {
            return injector.productCatalogProvider
        }

        @Provides
        internal fun provideProductIdConverter(
            bookConfigProvider: BookConfigProvider,
            allCalendarVersionsProvider: AllCalendarVersionsProvider,
        ) = ProductIdConverter(bookConfigProvider, allCalendarVersionsProvider)
    }
}

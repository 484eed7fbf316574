/*
 * Declares a deprecated service locator: one object that exposes the app's already-built services,
 * APIs, storage, preferences and formatters as read-only properties. The Hilt modules in this
 * package take an Injector as a parameter and forward selected properties into the graph. Hilt
 * consumers and direct Injector callers therefore share whatever instances its implementation
 * returns. Each property is a getter, so whether repeated reads return the same object depends on
 * that implementation.
 */
package com.obvibex.photoservice.di

import com.obvibex.photoservice.BuildFlags
import com.obvibex.photoservice.api.ObvibexApi
import com.obvibex.photoservice.api.NewsApi
import com.obvibex.photoservice.api.ProductsApi
import com.obvibex.photoservice.api.RetrofitBuilder
import com.obvibex.photoservice.api.interceptors.AppLoggerInterceptor
import com.obvibex.photoservice.api.interceptors.UserAgentInterceptor
import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.common.configuration.AppInfo
import com.obvibex.photoservice.controller.Navigator
import com.obvibex.photoservice.controller.UtilsInterface
import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.core.coroutines.UiDispatchers
import com.obvibex.photoservice.curatedMoments.AlbumResult
import com.obvibex.photoservice.domain.usecase.FlowUseCase
import com.obvibex.photoservice.domain.usecase.None
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.logger.SystemInformationLogger
import com.obvibex.photoservice.logger.file.LogFileProvider
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.preferences.LegacyCountryPreferences
import com.obvibex.photoservice.preferences.UserPreferences
import com.obvibex.photoservice.providers.CountryProvider
import com.obvibex.photoservice.providers.FinishProvider
import com.obvibex.photoservice.providers.PriceStrategyProvider
import com.obvibex.photoservice.providers.ProductCatalogProvider
import com.obvibex.photoservice.providers.ProductPriceFormatter
import com.obvibex.photoservice.providers.ProductStore
import com.obvibex.photoservice.providers.locale.LocaleProvider
import com.obvibex.photoservice.storage.ProjectThumbnailFileStorage
import com.obvibex.photoservice.storage.UploadImageFileStorage
import com.obvibex.photoservice.tracking.AppTracker
import com.obvibex.photoservice.tracking.adjust.AdjustTrackingService
import com.obvibex.photoservice.util.BitmapUtils
import com.obvibex.photoservice.util.PriceFormatter

/**
 * Callers get a deprecation warning. New code should request the dependency through Hilt, and
 * properties that the modules already bridge can be injected directly.
 */
@Deprecated(
    message = "Use Hilt to inject dependencies"
)
interface Injector {
    val adjustTrackingService: AdjustTrackingService
    val appCenterSdk: AppCenterSdk
    val appInfo: AppInfo
    val appLogger: AppLogger
    val appLoggerInterceptor: AppLoggerInterceptor
    val appTracker: AppTracker
    val bitmapUtils: BitmapUtils
    val buildFlags: BuildFlags
    val countryProvider: CountryProvider
    /**
     * This is separate from userPreferences; PreferencesModule binds each under its own type, so
     * neither request supplies the other.
     */
    val databasePreferences: UserPreferences.Database
    val devPreferences: DevPreferences
    /**
     * InjectorModule.provideUiDispatchers bridges this into Hilt as UiDispatchers, under a
     * different name from this property.
     */
    val dispatchers: UiDispatchers
    val finishProvider: FinishProvider
    /**
     * A use case with no input (None) that emits Result-wrapped AlbumResult values as a flow.
     */
    val getCuratedMomentsUseCase: FlowUseCase<None, Result<AlbumResult>>
    val obvibexApi: ObvibexApi
    val legacyCountryPreferences: LegacyCountryPreferences
    val localeProvider: LocaleProvider
    val logFileProvider: LogFileProvider
    val navigator: Navigator
    val newsApi: NewsApi
    val priceFormatter: PriceFormatter
    val priceStrategyProvider: PriceStrategyProvider
    val productCatalogProvider: ProductCatalogProvider
    val productPriceFormatter: ProductPriceFormatter
    val productStore: ProductStore
    val productsApi: ProductsApi
    val projectThumbnailFileStorage: ProjectThumbnailFileStorage
    val retrofitBuilder: RetrofitBuilder
    val systemInformationLogger: SystemInformationLogger
    val uploadImageFileStorage: UploadImageFileStorage
    /**
     * Like appLoggerInterceptor, InjectorModule adds this to Hilt's Set<Interceptor> multibinding
     * rather than binding it under its own type.
     */
    val userAgentInterceptor: UserAgentInterceptor
    val userPreferences: UserPreferences
    /**
     * InjectorModule does not forward this property; its UtilsInterface binding comes from
     * UtilsInterface.getInstance() instead.
     */
    val utilsInterface: UtilsInterface
}

/*
 * Bridges services held by the deprecated Injector into Hilt's singleton component. Most providers
 * take the Injector and return one of its properties, so each binding resolves to whatever object
 * that getter yields. The two interceptor providers add to a Set<Interceptor> multibinding instead
 * of a single binding. BusinessUnitType and UtilsInterface are not read from the Injector; the
 * business unit is derived from the Application through the UtilsInterface binding provided here.
 * None of the providers is scoped, so each injection calls the provider again.
 */
package com.obvibex.photoservice.di

import android.app.Application

import com.obvibex.photoservice.BuildFlags
import com.obvibex.photoservice.api.ObvibexApi
import com.obvibex.photoservice.api.ProductsApi
import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.controller.UtilsInterface
import com.obvibex.photoservice.core.coroutines.UiDispatchers
import com.obvibex.photoservice.model.BusinessUnitType
import com.obvibex.photoservice.providers.ProductPriceFormatter
import com.obvibex.photoservice.util.PriceFormatter

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

import okhttp3.Interceptor

@Module
@InstallIn(SingletonComponent::class)
internal object InjectorModule {

    @Provides
    @JvmName("provideAppCenterSdk\$CommonResources_upload")
    internal fun provideAppCenterSdk(injector: Injector): AppCenterSdk {
        return injector.appCenterSdk
    }

    @IntoSet
    @Provides
    @JvmName("provideAppLoggerInterceptor\$CommonResources_upload")
    internal fun provideAppLoggerInterceptor(injector: Injector): Interceptor {
        return injector.appLoggerInterceptor
    }

    @Provides
    @JvmName("provideBuildFlags\$CommonResources_upload")
    internal fun provideBuildFlags(injector: Injector): BuildFlags {
        return injector.buildFlags
    }

    /**
     * Because the binding is unscoped, this is recomputed from the Application on every injection.
     * It depends on provideUtilsInterface below for its UtilsInterface.
     */
    @Provides
    @JvmName("provideBusinessUnit\$CommonResources_upload")
    internal fun provideBusinessUnit(
        application: Application,
        utilsInterface: UtilsInterface
    ): BusinessUnitType {
        return utilsInterface.getBusinessUnitTypeFromBundleBasedProductWorld(application)
    }

    @Provides
    @JvmName("provideObvibexApi\$CommonResources_upload")
    internal fun provideObvibexApi(injector: Injector): ObvibexApi {
        return injector.obvibexApi
    }

    @Provides
    @JvmName("providePriceFormatter\$CommonResources_upload")
    internal fun providePriceFormatter(injector: Injector): PriceFormatter {
        return injector.priceFormatter
    }

    @Provides
    @JvmName("provideProductPriceFormatter\$CommonResources_upload")
    internal fun provideProductPriceFormatter(injector: Injector): ProductPriceFormatter {
        return injector.productPriceFormatter
    }

    @Provides
    @JvmName("provideProductsApi\$CommonResources_upload")
    internal fun provideProductsApi(injector: Injector): ProductsApi {
        return injector.productsApi
    }

    @Provides
    @JvmName("provideUiDispatchers\$CommonResources_upload")
    internal fun provideUiDispatchers(injector: Injector): UiDispatchers {
        return injector.dispatchers
    }

    @IntoSet
    @Provides
    @JvmName("provideUserAgentInterceptor\$CommonResources_upload")
    internal fun provideUserAgentInterceptor(injector: Injector): Interceptor {
        return injector.userAgentInterceptor
    }

    /**
     * Returns the static UtilsInterface instance rather than Injector.utilsInterface, so this
     * binding does not need the Injector.
     */
    @Provides
    @JvmName("provideUtilsInterface\$CommonResources_upload")
    internal fun provideUtilsInterface(): UtilsInterface {
        return UtilsInterface.getInstance()
    }
}

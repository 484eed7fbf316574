package com.obvibex.photoservice

import android.app.Application
import android.graphics.Color
import android.os.Build
import android.preference.PreferenceManager
import com.obvibex.libs.core.CoreTestData
import com.obvibex.libs.core.controller.ObvibexApplication
import com.obvibex.libs.core.controller.ObvibexDaoMaster
import com.obvibex.libs.core.controller.logic.CountryController
import com.obvibex.libs.core.controller.logic.LanguageController
import com.obvibex.libs.core.datamodel.DaoMaster
import com.obvibex.libs.core.datamodel.DaoSession
import com.obvibex.photoservice.controller.UtilsInterfaceImpl
import com.obvibex.photoservice.data.products.catalog.ProductCatalogStore
import com.obvibex.photoservice.data.products.catalog.ProductCategories
import com.obvibex.photoservice.data.products.catalog.families.ProductFamilies
import com.obvibex.photoservice.database.AppProductCatalogDao
import com.obvibex.photoservice.di.Injector
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.preferences.UserPreferences
import com.obvibex.photoservice.preferences.UserPreferencesStore
import com.obvibex.photoservice.providers.AppCountryProvider
import com.obvibex.photoservice.providers.AppProductCatalogProvider
import com.obvibex.photoservice.providers.PriceStrategyProvider
import com.obvibex.photoservice.providers.ProductPriceFormatter
import com.obvibex.photoservice.providers.ProductStoreProvider
import com.obvibex.photoservice.providers.books.BookConfigProvider
import com.obvibex.photoservice.providers.products.ProductWithPricesCalculator
import com.obvibex.photoservice.providers.products.ProductWithPricesMapper
import com.obvibex.photoservice.util.PriceFormatter

/**
 * Test application standing in for App, which is not in the build yet: the seeded legacy database,
 * the country controller and the providers the store and country selection use, each built as
 * ApplicationInjector builds it.
 */
class ShellTestApp : Application(), ObvibexApplication {

    private val userPreferences by lazy {
        UserPreferences(UserPreferencesStore(PreferenceManager.getDefaultSharedPreferences(this)))
    }

    override val daoSession: DaoSession by lazy {
        DaoMaster(ObvibexDaoMaster.OpenHelper(this, userPreferences).writableDb).newSession()
    }

    override val countryController by lazy { CountryController(daoSession.countryDao, userPreferences) }

    override val languageController: LanguageController get() = error("not used here")

    override val injector: Injector get() = error("not used here")

    val countryProvider by lazy {
        AppCountryProvider(this, CoreTestData.appLogger(this), daoSession, countryController, UtilsInterfaceImpl(), CountryCodeConverter())
    }

    /** The catalog of the selected country's business unit, as ApplicationInjector.productCatalogProvider. */
    fun productCatalogProvider(): AppProductCatalogProvider {
        val buildFlags = BuildFlags(false, "live", "upload", Build.PRODUCT)
        val devPreferences = DevPreferences(this, buildFlags)
        val businessUnit = UtilsInterfaceImpl().getBusinessUnitTypeFromBundleBasedProductWorld(this)
        val store = ProductCatalogStore(ProductCategories(ProductFamilies(devPreferences, businessUnit))).store
        val calculator = ProductWithPricesCalculator(
            PriceStrategyProvider(countryProvider),
            ProductPriceFormatter(resources, PriceFormatter()),
            BookConfigProvider(businessUnit),
            Color.RED
        )
        return AppProductCatalogProvider(
            ProductStoreProvider(store, buildFlags, devPreferences.products),
            countryProvider,
            ProductWithPricesMapper(this, devPreferences, calculator),
            AppProductCatalogDao(daoSession)
        )
    }
}

/*
 * Builds and holds the app's object graph by hand. Each dependency takes one of three forms: a `by
 * lazy` property made once on first read and then shared, a getter that builds a new object on
 * every read, or a field set when the injector is constructed. Reading one property pulls in the
 * ones it names, so a first read of appInitializer or appCenterSdk reaches through
 * userPreferences, openHelper, daoSession, appLogger, localeProvider and countryProvider. Kotlin's
 * default lazy is synchronized, so concurrent first reads still yield one instance. A lazy that
 * reads a getter-backed member keeps the instance it got on its own first read. The three network
 * APIs all come from createApi over the one retrofitBuilder.
 */
package com.obvibex.photoservice.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.obvibex.libs.core.controller.ObvibexDaoMaster
import com.obvibex.libs.core.controller.logic.CountryController
import com.obvibex.libs.core.controller.logic.LanguageController
import com.obvibex.libs.core.datamodel.DaoMaster
import com.obvibex.libs.core.datamodel.DaoSession
import com.obvibex.libs.core.model.xml.BundleImportTask
import com.obvibex.libs.core.model.xml.XmlImport
import com.obvibex.photoservice.BuildFlags
import com.obvibex.photoservice.CountryCodeConverter
import com.obvibex.photoservice.R
import com.obvibex.photoservice.api.ObvibexApi
import com.obvibex.photoservice.api.NewsApi
import com.obvibex.photoservice.api.ProductsApi
import com.obvibex.photoservice.api.Requests
import com.obvibex.photoservice.api.RetrofitBuilder
import com.obvibex.photoservice.api.interceptors.AppLoggerInterceptor
import com.obvibex.photoservice.api.interceptors.UserAgentInterceptor
import com.obvibex.photoservice.appcenter.AppCenterCrashListener
import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.common.configuration.AppInfo
import com.obvibex.photoservice.common.configuration.SystemInfoProvider
import com.obvibex.photoservice.common.configuration.services.TelephonyServiceProvider
import com.obvibex.photoservice.controller.AppNavigator
import com.obvibex.photoservice.controller.Navigator
import com.obvibex.photoservice.controller.UtilsInterface
import com.obvibex.photoservice.core.android.system.MemoryInfoProvider
import com.obvibex.photoservice.core.coroutines.UiDispatchers
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.curatedMoments.CuratedMomentsProviderFactory
import com.obvibex.photoservice.data.products.catalog.ProductCatalogStore
import com.obvibex.photoservice.data.products.catalog.ProductCategories
import com.obvibex.photoservice.data.products.catalog.families.ProductFamilies
import com.obvibex.photoservice.database.AppProductCatalogDao
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.LoadCuratedMomentsUseCase
import com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.assetDownloader.CuratedMomentsLocaleMapper
import com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.loader.CVMLCuratedMomentsLoader
import com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.loader.DateRangeFormatter
import com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.loader.MemoryCachedCuratedLoaderDecorator
import com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.loader.StoryDomainMapper
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.logger.SystemInformationLogger
import com.obvibex.photoservice.logger.file.FileLogger
import com.obvibex.photoservice.logger.file.FileSizeChecker
import com.obvibex.photoservice.logger.file.LogFileProvider
import com.obvibex.photoservice.model.BusinessUnitType
import com.obvibex.photoservice.model.xml.Bundles
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.preferences.DevPreferencesStore
import com.obvibex.photoservice.preferences.LegacyCountryPreferences
import com.obvibex.photoservice.preferences.LegacyCountryPreferencesMigrator
import com.obvibex.photoservice.preferences.LegacyCountryPreferencesStore
import com.obvibex.photoservice.preferences.UserPreferences
import com.obvibex.photoservice.preferences.UserPreferencesStore
import com.obvibex.photoservice.providers.AppCountryProvider
import com.obvibex.photoservice.providers.AppProductCatalogProvider
import com.obvibex.photoservice.providers.CuratedMomentsAssetsProvider
import com.obvibex.photoservice.providers.FinishProvider
import com.obvibex.photoservice.providers.PriceStrategyProvider
import com.obvibex.photoservice.providers.ProductIdConverter
import com.obvibex.photoservice.providers.ProductPriceFormatter
import com.obvibex.photoservice.providers.ProductStore
import com.obvibex.photoservice.providers.ProductStoreProvider
import com.obvibex.photoservice.providers.books.BookConfigProvider
import com.obvibex.photoservice.providers.calendars.AllCalendarVersionsProvider
import com.obvibex.photoservice.providers.locale.DisplayLocaleProvider
import com.obvibex.photoservice.providers.locale.LocaleProvider
import com.obvibex.photoservice.providers.locale.SystemLocaleProvider
import com.obvibex.photoservice.providers.products.ProductWithPricesCalculator
import com.obvibex.photoservice.providers.products.ProductWithPricesMapper
import com.obvibex.photoservice.repositories.NewsRepository
import com.obvibex.photoservice.repositories.ProductRepository
import com.obvibex.photoservice.startup.AppInitializer
import com.obvibex.photoservice.startup.initializers.AppCenterCrashInitializer
import com.obvibex.photoservice.startup.initializers.CountryInitializer
import com.obvibex.photoservice.startup.initializers.CuratedMomentsAssetsInitializer
import com.obvibex.photoservice.startup.initializers.LegacyDatabaseInitializer
import com.obvibex.photoservice.startup.initializers.StrictModeInitializer
import com.obvibex.photoservice.storage.ProjectThumbnailFileStorageImpl
import com.obvibex.photoservice.storage.UploadImageFileStorageImpl
import com.obvibex.photoservice.tracking.AppTracker
import com.obvibex.photoservice.tracking.adjust.AdjustInitializer
import com.obvibex.photoservice.tracking.adjust.AdjustSdk
import com.obvibex.photoservice.tracking.adjust.AdjustTrackingService
import com.obvibex.photoservice.tracking.caldalin.CaldalinInitializer
import com.obvibex.photoservice.tracking.caldalin.CaldalinSdk
import com.obvibex.photoservice.tracking.caldalin.CaldalinTracker
import com.obvibex.photoservice.util.BitmapUtils
import com.obvibex.photoservice.util.PriceFormatter
import com.obvibex.photoservice.utils.HtmlParser
import com.obvibex.photoservice.weblink.WebLinkBuilder
import com.obvibex.photoservice.weblink.WebLinkProvider
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import caldalin.android.sdk.Caldalin
import caldalin.android.sdk.CaldalinConfiguration

/**
 * Singleton scope means an injecting container reuses this one instance, and with it one set of
 * lazy objects; a second injector would build a second graph, including a second database session.
 */
@Singleton
@Deprecated(message = "Use Hilt to inject dependencies")
class ApplicationInjector @Inject constructor(private val application: Application) : AppInjector {

    /**
     * Reads daoSession on first use, which opens the writable database through openHelper if
     * nothing has done so yet; this DAO instance is then shared by every AppProductCatalogProvider
     * built below.
     */
    private val appCatalogDao: AppProductCatalogDao by lazy {
        AppProductCatalogDao(daoSession)
    }

    /**
     * Shared by retrofitBuilder and xmlImport.
     */
    private val assetManager: AssetManager by lazy {
        application.assets
    }

    /**
     * Getter, not lazy, so every read makes a new BookConfigProvider and re-reads businessUnit;
     * finishProvider alone receives two distinct instances, one directly and one inside its
     * ProductIdConverter.
     */
    private val bookConfigProvider: BookConfigProvider
        get() = BookConfigProvider(businessUnit)

    /**
     * Recomputed on every read through utilsInterface, which is itself fetched from
     * UtilsInterface.getInstance() each time; productStore and bookConfigProvider both read it.
     */
    private val businessUnit: BusinessUnitType
        get() = utilsInterface.getBusinessUnitTypeFromBundleBasedProductWorld(application)

    /**
     * A new instance per read; finishProvider gets two separate ones, one passed directly and one
     * inside ProductIdConverter.
     */
    private val calendarProvider: AllCalendarVersionsProvider
        get() = AllCalendarVersionsProvider()

    /**
     * Built once, so it keeps the localeProvider, productCatalogProvider and utilsInterface from
     * its first read; productCatalogProvider itself is assembled from a fresh productStore and
     * countryProvider at that moment.
     */
    override val finishProvider: FinishProvider by lazy {
        FinishProvider(
            application,
            bookConfigProvider,
            calendarProvider,
            localeProvider,
            productCatalogProvider,
            ProductIdConverter(bookConfigProvider, calendarProvider),
            utilsInterface
        )
    }

    /**
     * Default Gson settings with no custom adapters; its only consumer here is retrofitBuilder.
     */
    private val gson: Gson by lazy {
        GsonBuilder().create()
    }

    /**
     * Uses the same country DAO as countryController, since both come from the one daoSession;
     * countryInitializer is its only consumer.
     */
    private val legacyCountryPreferencesMigrator: LegacyCountryPreferencesMigrator by lazy {
        LegacyCountryPreferencesMigrator(
            daoSession.getCountryDao(),
            legacyCountryPreferences,
            userPreferences
        )
    }

    /**
     * A new store per read, but legacyCountryPreferences is lazy, so it reads this only once.
     */
    private val legacyCountryPreferencesStore: LegacyCountryPreferencesStore
        get() = LegacyCountryPreferencesStore(legacyCountrySharedPreferences)

    /**
     * Android returns one SharedPreferences object per name within a process, so rebuilding this
     * getter does not open the file again.
     */
    private val legacyCountrySharedPreferences: SharedPreferences
        get() = application.getSharedPreferences("appstatus.prefs", Context.MODE_PRIVATE)

    private val memoryInfoProvider: MemoryInfoProvider by lazy {
        MemoryInfoProvider(application)
    }

    /**
     * Each read gets a fresh countryProvider; productWithPricesCalculator reads this getter, so
     * each calculator carries its own strategy provider.
     */
    override val priceStrategyProvider: PriceStrategyProvider
        get() = PriceStrategyProvider(countryProvider)

    /**
     * Every read rebuilds the whole ProductFamilies, ProductCategories, ProductCatalogStore chain
     * and keeps only its store, so devPreferences values and businessUnit are taken as they are at
     * that read.
     */
    override val productStore: ProductStore
        get() = ProductCatalogStore(
                ProductCategories(
                        ProductFamilies(
                                devPreferences,
                                businessUnit
                        )
                )
        ).store

    private val productWithPricesCalculator: ProductWithPricesCalculator
        get() {
            // Resolved through the application context on each read, so the colour reflects
            // resources at that time and is passed to the calculator as a plain int.
            val discountColor = ContextCompat.getColor(application, R.color.discount_color)
            return ProductWithPricesCalculator(
                priceStrategyProvider,
                productPriceFormatter,
                bookConfigProvider,
                discountColor
            )
        }

    /**
     * One default preferences file backs both userPreferencesStore and devPreferencesStore.
     */
    private val sharedPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * Built once with userPreferences.appCenter and the shared memory and telephony providers;
     * systemInformationLogger is its only reader here.
     */
    private val systemInfoProvider: SystemInfoProvider by lazy {
        SystemInfoProvider(
            application,
            appInfo,
            buildFlags,
            userPreferences.appCenter,
            memoryInfoProvider,
            telephonyServiceProvider
        )
    }

    /**
     * Shares buildFlags with systemInfoProvider.
     */
    private val telephonyServiceProvider: TelephonyServiceProvider by lazy {
        TelephonyServiceProvider(application, buildFlags)
    }

    /**
     * Every read builds a new WebLinkProvider around a fresh countryProvider and the one shared
     * caldalinSdk.
     */
    override val webLinkProvider: WebLinkProvider
        get() = WebLinkProvider(countryProvider, localeProvider, WebLinkBuilder(caldalinSdk))

    /**
     * Read from Caldalin.getInstance() each time; caldalinSdk and caldalinTracker both capture it
     * on their first read.
     */
    private val caldalin: Caldalin
        get() = Caldalin.getInstance()

    /**
     * The token comes from a string resource; adjustInitializer is the only consumer of this SDK
     * wrapper.
     */
    private val adjustSdk: AdjustSdk by lazy {
        AdjustSdk(
            application,
            buildFlags,
            application.resources.getString(R.string.adjust_app_token)
        )
    }

    /**
     * Takes no arguments and is a separate object from adjustSdk.
     */
    override val adjustTrackingService: AdjustTrackingService by lazy {
        AdjustTrackingService()
    }

    /**
     * The crash listener and the initializer share the same appCenterSdk and
     * userPreferences.appCenter, so both see one crash state.
     */
    private val appCenterCrashInitializer: AppCenterCrashInitializer by lazy {
        AppCenterCrashInitializer(
            appCenterSdk,
            userPreferences.appCenter,
            AppCenterCrashListener(userPreferences.appCenter, appCenterSdk)
        )
    }

    /**
     * A first read forces appLogger and systemInformationLogger. The latter needs localeProvider
     * and so countryProvider, which reaches daoSession, so this touches the database on the
     * calling thread.
     */
    override val appCenterSdk: AppCenterSdk by lazy {
        AppCenterSdk(
            "YOUR_APP_CENTER_APP_SECRET",
            appLogger,
            systemInformationLogger,
            logFileProvider,
            userPreferences,
            Dispatchers.IO
        )
    }

    /**
     * The controller and the migrator both act on the country DAO of daoSession and on
     * userPreferences.
     */
    private val countryInitializer: CountryInitializer by lazy {
        CountryInitializer(countryController, legacyCountryPreferencesMigrator)
    }

    /**
     * The import task reports through appCenterSdk, records its state in userPreferences.database
     * and reads bundle files through xmlImport; the same daoSession is handed to the initializer.
     */
    private val legacyDatabaseInitializer: LegacyDatabaseInitializer by lazy {
        LegacyDatabaseInitializer(
            daoSession,
            BundleImportTask(
                appCenterSdk,
                userPreferences.database,
                xmlImport
            )
        )
    }

    /**
     * Reads devPreferences, which in turn needs buildFlags.
     */
    private val strictModeInitializer: StrictModeInitializer by lazy {
        StrictModeInitializer(devPreferences)
    }

    /**
     * Receives a CaldalinConfiguration.Builder rather than a built configuration; reading
     * caldalinSdk here also forces caldalinTracker.
     */
    private val caldalinInitializer: CaldalinInitializer by lazy {
        CaldalinInitializer(
            userPreferences,
            caldalinSdk,
            CaldalinConfiguration.Builder(
                arrayListOf("YOUR_CALDALIN_TRACK_ID"),
                "https://analytics.example"
            )
        )
    }

    /**
     * Shares userPreferences with the other initializers.
     */
    private val adjustInitializer: AdjustInitializer by lazy {
        AdjustInitializer(userPreferences, adjustSdk)
    }

    /**
     * The one cached loader decorator is passed as both the first and third argument, so both
     * roles act on the same in-memory cache.
     */
    override val getCuratedMomentsUseCase: LoadCuratedMomentsUseCase by lazy {
        LoadCuratedMomentsUseCase(
                curatedMomentsLoader,
                curatedMomentsAssetsProvider,
                curatedMomentsLoader
        )
    }

    /**
     * Wraps the CVML loader in a memory-cached decorator with a locale mapper; StoryDomainMapper
     * and DateRangeFormatter share the one localeProvider.
     */
    private val curatedMomentsLoader: MemoryCachedCuratedLoaderDecorator by lazy {
        MemoryCachedCuratedLoaderDecorator(
                CVMLCuratedMomentsLoader(
                        application,
                        StoryDomainMapper(
                                application,
                                curatedMomentsAssetsProvider,
                                DateRangeFormatter(application, localeProvider)
                        )
                ),
                CuratedMomentsLocaleMapper(localeProvider)
        )
    }

    /**
     * Pairs the assets provider with the same use case exposed as getCuratedMomentsUseCase, so
     * both see the same instances.
     */
    private val curatedMomentsInitializer: CuratedMomentsAssetsInitializer by lazy {
        CuratedMomentsAssetsInitializer(
            curatedMomentsAssetsProvider,
            getCuratedMomentsUseCase
        )
    }

    /**
     * The factory chooses the provider implementation once; the result is shared by the loader
     * chain, the use case and the initializer.
     */
    private val curatedMomentsAssetsProvider: CuratedMomentsAssetsProvider by lazy {
        CuratedMomentsProviderFactory(
            application,
            localeProvider,
            appCenterSdk
        )
            .createProvider()
    }

    /**
     * The package name comes from the running application; the other two values are fixed
     * literals.
     */
    override val appInfo: AppInfo by lazy {
        AppInfo(application.packageName, "2.9.6", 20906123)
    }

    /**
     * Receives seven initializers in this argument order; reading this property constructs all of
     * them and everything they depend on before AppInitializer exists.
     */
    override val appInitializer: AppInitializer by lazy {
        AppInitializer(
            application,
            appCenterCrashInitializer,
            adjustInitializer,
            countryInitializer,
            legacyDatabaseInitializer,
            caldalinInitializer,
            strictModeInitializer,
            curatedMomentsInitializer
        )
    }

    override val appLogger: AppLogger by lazy {
        // One dedicated thread runs all file logging, so writes from any caller are serialized
        // onto it.
        val fileLogThreadExecutor = Executors.newSingleThreadExecutor()
        val globalLogThreadDispatcher = fileLogThreadExecutor.asCoroutineDispatcher()
        val fileSizeChecker = FileSizeChecker()
        val logFileWriter = logFileProvider.logFileWriter
        val fileLogger = FileLogger(globalLogThreadDispatcher, fileSizeChecker, logFileWriter)

        // When a prefix is given the throwable is formatted with asLog(prefix), otherwise with the
        // plain asLog().
        AppLogger(fileLogger) { throwable, prefix -> prefix?.let { throwable.asLog(it) } ?: throwable.asLog() }
    }

    /**
     * Shares the one appLogger; retrofitBuilder adds it to every API built by createApi.
     */
    override val appLoggerInterceptor: AppLoggerInterceptor by lazy {
        AppLoggerInterceptor(appLogger)
    }

    /**
     * Holds the caldalinTracker instance also wrapped by caldalinSdk, plus
     * devPreferences.features, which caldalinTracker also receives.
     */
    override val appTracker: AppTracker by lazy {
        AppTracker(appLogger, caldalinTracker, devPreferences.features)
    }

    override val buildFlags: BuildFlags by lazy {
        // Three fixed values plus Build.PRODUCT of the running device; read by devPreferences,
        // telephony, system info, adjust and retrofit code.
        BuildFlags(
            false,
            "live",
            "upload",
            Build.PRODUCT
        )
    }

    /**
     * Created eagerly when the injector is constructed, unlike the lazy members.
     */
    override val bitmapUtils: BitmapUtils = BitmapUtils()

    override val countryCodeConverter: CountryCodeConverter = CountryCodeConverter()

    /**
     * Shares the country DAO with legacyCountryPreferencesMigrator; each countryProvider read also
     * receives this same controller.
     */
    override val countryController: CountryController by lazy {
        CountryController(daoSession.getCountryDao(), userPreferences)
    }

    /**
     * Not cached: each read makes a new AppCountryProvider. localeProvider, retrofitBuilder,
     * caldalinTracker and newsRepository each hold the one they got first.
     */
    override val countryProvider: AppCountryProvider
        get() = AppCountryProvider(
            application,
            appLogger,
            daoSession,
            countryController,
            utilsInterface,
            countryCodeConverter
        )

    /**
     * A new CoroutineDispatchers per read; newsRepository keeps the one from its first read.
     */
    override val dispatchers: UiDispatchers
        get() = CoroutineDispatchers()

    /**
     * The writable database is opened on whichever thread first reads this, through openHelper,
     * which reads userPreferences.
     */
    override val daoSession: DaoSession by lazy {
        DaoMaster(openHelper.writableDb).newSession()
    }

    /**
     * Built once from devPreferencesStore and buildFlags; features, products and caldalin sections
     * are read from it elsewhere.
     */
    override val devPreferences: DevPreferences by lazy {
        DevPreferences(devPreferencesStore, buildFlags)
    }

    override val languageController: LanguageController by lazy {
        LanguageController(daoSession, localeProvider)
    }

    override val legacyCountryPreferences: LegacyCountryPreferences by lazy {
        LegacyCountryPreferences(legacyCountryPreferencesStore)
    }

    /**
     * Not part of the override set; it returns MetaProjectRepository's own instance for the
     * application.
     */
    val metaProjectRepository: MetaProjectRepository by lazy {
        MetaProjectRepository.getInstance(application)
    }

    /**
     * Built on first read through createApi, so it uses the base URL at that moment.
     */
    override val obvibexApi: ObvibexApi by lazy {
        createApi(ObvibexApi::class)
    }

    /**
     * Each read builds a new ProductStoreProvider over a freshly rebuilt productStore, plus a new
     * countryProvider and productWithPricesMapper; only appCatalogDao is shared.
     */
    override val productCatalogProvider: AppProductCatalogProvider
        get() = AppProductCatalogProvider(
                ProductStoreProvider(productStore, buildFlags, devPreferences.products),
        countryProvider,
        productWithPricesMapper,
        appCatalogDao
    )

    /**
     * A new formatter per read, but always wrapping the one lazy priceFormatter.
     */
    override val productPriceFormatter: ProductPriceFormatter
        get() {
            val resources = application.resources
            return ProductPriceFormatter(resources, priceFormatter)
        }

    /**
     * A new repository per read over the shared productsApi and a fresh countryProvider.
     */
    override val productRepository: ProductRepository
        get() = ProductRepository(productsApi, countryProvider)

    /**
     * Each read builds a new productWithPricesCalculator, and with it a new priceStrategyProvider
     * and bookConfigProvider.
     */
    override val productWithPricesMapper: ProductWithPricesMapper
        get() = ProductWithPricesMapper(
            application,
            devPreferences,
            productWithPricesCalculator
        )

    /**
     * Created on first read, with the base URL current at that time.
     */
    override val productsApi: ProductsApi by lazy {
        createApi(ProductsApi::class)
    }

    /**
     * Created eagerly with the injector and holds the application.
     */
    override val uploadImageFileStorage: UploadImageFileStorageImpl = UploadImageFileStorageImpl(application)

    override val projectThumbnailFileStorage: ProjectThumbnailFileStorageImpl = ProjectThumbnailFileStorageImpl(application)

    /**
     * Supplies both appLogger's file writer and systemInformationLogger's writer, so both use
     * files from one provider.
     */
    override val logFileProvider: LogFileProvider by lazy { LogFileProvider(application) }

    override val navigator: Navigator = AppNavigator()

    /**
     * Shares the retrofitBuilder configuration with the other APIs.
     */
    override val newsApi: NewsApi by lazy { createApi(NewsApi::class) }

    /**
     * Keeps the dispatchers, countryProvider and localeProvider from its first read for its whole
     * life.
     */
    override val newsRepository: NewsRepository by lazy {
        NewsRepository(
            dispatchers,
            countryProvider,
            localeProvider,
            HtmlParser(),
            newsApi
        )
    }

    /**
     * One formatter shared by every productPriceFormatter.
     */
    override val priceFormatter: PriceFormatter by lazy {
        PriceFormatter()
    }

    /**
     * Delegates to userPreferences.database on every read; no separate copy is kept.
     */
    override val databasePreferences: UserPreferences.Database
        get() = userPreferences.database

    private val displayLocaleProvider: DisplayLocaleProvider by lazy {
        DisplayLocaleProvider()
    }

    private val systemLocaleProvider: SystemLocaleProvider by lazy {
        SystemLocaleProvider()
    }

    /**
     * Captures one countryProvider; languageController, userAgentInterceptor, caldalinTracker and
     * the curated moments chain all share this locale provider.
     */
    override val localeProvider: LocaleProvider by lazy {
        LocaleProvider(countryProvider, displayLocaleProvider, systemLocaleProvider)
    }

    /**
     * Needs userPreferences, so opening the database reads preferences first.
     */
    private val openHelper: ObvibexDaoMaster.OpenHelper by lazy {
        ObvibexDaoMaster.OpenHelper(application, userPreferences)
    }

    /**
     * Holds one countryProvider and both interceptors; every API made by createApi goes through
     * this builder.
     */
    override val retrofitBuilder: RetrofitBuilder by lazy {
        RetrofitBuilder(
            assetManager,
            devPreferences,
            gson,
            countryProvider,
            appLoggerInterceptor,
            userAgentInterceptor,
            buildFlags
        )
    }

    /**
     * Runs on Dispatchers.IO and writes through the system information writer of logFileProvider.
     */
    override val systemInformationLogger: SystemInformationLogger by lazy {
        SystemInformationLogger(
            Dispatchers.IO,
            logFileProvider.systemInformationFileWriter,
            localeProvider,
            systemInfoProvider,
            userPreferences
        )
    }

    /**
     * Shares appInfo and localeProvider with caldalinTracker.
     */
    override val userAgentInterceptor: UserAgentInterceptor by lazy {
        UserAgentInterceptor(appInfo, countryProvider, localeProvider)
    }

    /**
     * A new store per read, but userPreferences is lazy, so it is read once.
     */
    private val userPreferencesStore: UserPreferencesStore
        get() = UserPreferencesStore(sharedPreferences)

    override val userPreferences: UserPreferences by lazy {
        UserPreferences(userPreferencesStore)
    }

    /**
     * Fetched from UtilsInterface.getInstance() on every read.
     */
    override val utilsInterface: UtilsInterface
        get() = UtilsInterface.getInstance()

    /**
     * Reading caldalinSdk first forces caldalinTracker; both hold the Caldalin instance current at
     * their first read.
     */
    private val caldalinSdk: CaldalinSdk by lazy {
        CaldalinSdk(caldalin, caldalinTracker)
    }

    /**
     * caldalinSdk and caldalinTracker are built together: creating caldalinSdk forces this one.
     */
    private val caldalinTracker: CaldalinTracker by lazy {
        // Takes devPreferences.features, the same object appTracker receives, plus the caldalin
        // section of devPreferences.
        CaldalinTracker(
            appInfo,
            countryProvider,
            localeProvider,
            caldalin,
            devPreferences.features,
            devPreferences.caldalin
        )
    }

    /**
     * Reads the bundle list from Bundles.bundleNames through the shared assetManager and logs
     * through appLogger.
     */
    private val xmlImport: XmlImport by lazy {
        XmlImport(appLogger, assetManager, Bundles.bundleNames)
    }

    /**
     * A new store per read over the default preferences, but devPreferences is lazy, so it is read
     * once.
     */
    private val devPreferencesStore: DevPreferencesStore
        get() = DevPreferencesStore(sharedPreferences, 100)

    /**
     * Calls Requests.getBaseUrl() on each call and builds a separate client from the shared
     * builder; each lazy API therefore keeps the base URL of its own first read.
     */
    private fun <T : Any> createApi(api: KClass<T>): T {
        return retrofitBuilder.baseUrl(Requests.getBaseUrl())
            .build()
            .create(api.java)
    }

}

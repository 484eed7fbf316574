package com.obvibex.photoservice.api

import android.os.Build
import com.google.gson.GsonBuilder
import com.obvibex.photoservice.BuildFlags
import com.obvibex.photoservice.api.interceptors.AppLoggerInterceptor
import com.obvibex.photoservice.api.interceptors.UserAgentInterceptor
import com.obvibex.photoservice.api.models.configurator.ProductPriceInfoRequestModel
import com.obvibex.photoservice.common.configuration.AppInfo
import com.obvibex.photoservice.configuration.ConfigurationModule
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.data.datasource.remote.ConfigurationRemoteDataSourceImpl
import com.obvibex.photoservice.data.datasource.remote.GoogleAuthTokenDataSourceImpl
import com.obvibex.photoservice.data.di.NetworkModule
import com.obvibex.photoservice.data.mapper.remote.ConfigurationMessageRemoteMapper
import com.obvibex.photoservice.data.mapper.remote.ConfigurationRemoteMapper
import com.obvibex.photoservice.data.mapper.remote.DynamicContentRemoteMapper
import com.obvibex.photoservice.data.provider.GoogleAuthTokenProvider
import com.obvibex.photoservice.data.provider.GooglePhotosApiKeyProvider
import com.obvibex.photoservice.data.service.GooglePhotosApiInterceptor
import com.obvibex.photoservice.data.service.GooglePhotosAuthInterceptor
import com.obvibex.photoservice.data.service.GooglePhotosAuthenticator
import com.obvibex.photoservice.data.store.GoogleAuthTokenStore
import com.obvibex.photoservice.domain.model.Account
import com.obvibex.photoservice.domain.model.AccountName
import com.obvibex.photoservice.domain.model.ClientId
import com.obvibex.photoservice.domain.model.LanguageCode
import com.obvibex.photoservice.domain.model.Version
import com.obvibex.photoservice.domain.model.authentication.AuthToken
import com.obvibex.photoservice.domain.model.configuration.StartupCondition
import com.obvibex.photoservice.domain.provider.AccountProvider
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.logger.file.FileLogger
import com.obvibex.photoservice.logger.file.FileSizeChecker
import com.obvibex.photoservice.logger.file.LogFileProvider
import com.obvibex.photoservice.model.Country
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.providers.CountryProvider
import com.obvibex.photoservice.providers.OnCountryChangedListener
import com.obvibex.photoservice.providers.locale.DisplayLocaleProvider
import com.obvibex.photoservice.providers.locale.LocaleProvider
import com.obvibex.photoservice.providers.locale.SystemLocaleProvider
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/**
 * Both HTTP stacks, each set up as the app sets it up, against a server on this machine that
 * answers what the backend would.
 */
@RunWith(RobolectricTestRunner::class)
class HttpStacksTest {

    private val app = RuntimeEnvironment.getApplication()

    private val swiss = object : CountryProvider {
        override val country = Country(41L, "7", "ch", arrayListOf(Locale.GERMAN))
        override fun getCountryId() = 41L
        override fun hasCountry() = true
        override fun addOnChangeListener(listener: OnCountryChangedListener) = Unit
        override fun removeOnChangeListener(listener: OnCountryChangedListener) = Unit
        override val currentBusinessUnitIsoCountryCodes = listOf("ch")
        override val isoAlpha2CountryCode = "ch"
    }

    private val localeProvider = LocaleProvider(swiss, DisplayLocaleProvider(), SystemLocaleProvider())

    private val appLogger = AppLogger(
        FileLogger(Dispatchers.IO, FileSizeChecker(), LogFileProvider(app).logFileWriter)
    ) { throwable, prefix -> throwable.asLog(prefix.orEmpty()) }

    private val userAgentInterceptor = UserAgentInterceptor(AppInfo(app.packageName, "2.9.6", 20906123), swiss, localeProvider)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    private val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    /** What the server was asked: path and query, headers, body. */
    private val requests = mutableListOf<Triple<String, Headers, String>>()

    @Before
    fun setUp() {
        Locale.setDefault(Locale.GERMAN)
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    /** Answers [path] with what [answer] gives, or 401 Unauthorized where it gives null. */
    private fun serve(path: String, contentType: String, answer: (HttpExchange) -> String?) {
        server.createContext(path) { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            synchronized(requests) { requests += Triple(exchange.requestURI.toString(), exchange.requestHeaders, body) }
            val bytes = answer(exchange)?.encodeToByteArray()
            exchange.responseHeaders.add("Content-Type", contentType)
            exchange.sendResponseHeaders(if (bytes == null) 401 else 200, bytes?.size?.toLong() ?: -1)
            exchange.responseBody.use { if (bytes != null) it.write(bytes) }
        }
    }

    /** The app's legacy stack: RetrofitBuilder as ApplicationInjector makes it, at the given base URL. */
    private fun legacyRetrofit(): Retrofit {
        val buildFlags = BuildFlags(isDebug = false, flavor = "live", buildType = "upload", systemProductName = Build.PRODUCT)
        return RetrofitBuilder(
            app.assets,
            DevPreferences(app, buildFlags),
            GsonBuilder().create(),
            swiss,
            AppLoggerInterceptor(appLogger),
            userAgentInterceptor,
            buildFlags
        ).baseUrl(baseUrl).build()
    }

    @Test
    fun `the news answer is read as XML and the page it names as text through the legacy stack`() {
        serve("/channelsupport/v1/news", "text/xml") {
            "<News><Id>12</Id><Uri>${baseUrl}banner.html</Uri><Title>Spring</Title></News>"
        }
        serve("/banner.html", "text/html") { "<html><body><img src=\"spring.png\"></body></html>" }
        val newsApi = legacyRetrofit().create(NewsApi::class.java)

        val (bannerXml, html) = runBlocking {
            val xml = newsApi.getBannerXml("7", "de", "2.9.6")
            xml to newsApi.getBannerHtml(xml.htmlUrl)
        }

        assertEquals("${baseUrl}banner.html", bannerXml.htmlUrl)
        assertTrue(html.contains("spring.png"))
        val (uri, headers) = requests.first()
        assertEquals("/channelsupport/v1/news?CID=7&UIL=de&OCV=2.9.6", uri)
        assertEquals("obvibex App for Android (2.9.6-20906123;de-CH) [Android ${Build.VERSION.RELEASE}]", headers.getFirst("User-Agent"))
    }

    @Test
    fun `a price request goes out and comes back as JSON through the legacy stack`() {
        serve("/product/v1/product", "application/json") {
            """{"controlUnitId":41,"currency":{"symbol":"CHF","decimalSeperator":".","groupSeperator":"'"},
               "productGroups":[{"productGroupId":130,"products":[{"productId":13134929,"shippingCost":6.9,
               "prices":[{"productId":13134929,"printCount":1,"standardPrice":39.9,"actionPrice":29.9}]}]}]}"""
        }
        val productsApi = legacyRetrofit().create(ProductsApi::class.java)

        val answer = runBlocking { productsApi.getProductPriceInfo(ProductPriceInfoRequestModel(41, null, listOf(130))) }

        assertEquals("""{"controlUnitId":41,"productGroupIds":[130]}""", requests.single().third)
        assertEquals("'", answer.currency.groupSeparator)
        val product = answer.productGroups.single().products.single()
        assertEquals(13134929L, product.productId)
        assertEquals(29.9f, product.priceInformation.single().actionPrice)
    }

    @Test
    fun `the start-up configuration is read as JSON through the Hilt stack`() {
        serve("/channelsupport/v2/configuration", "application/json") {
            """{"startupCondition":1,"message":{"id":"m1","title":"Update","body":"Please update",
               "dynamicContent":[{"key":"store","type":2,"value":"market://details","displayValue":"Store"}]},
               "features":[],"customSettings":[]}"""
        }
        val level = NetworkModule.provideLoggingLevel(ConfigurationModule.provideBuildConfiguration())
        val baseClient = NetworkModule.provideOkHttpClient(NetworkModule.provideLoggingInterceptor(level))
        val client = NetworkModule.provideObvibexOkHttpClient(baseClient, setOf(AppLoggerInterceptor(appLogger), userAgentInterceptor))
        val retrofit = NetworkModule.provideObvibexRetrofit(client, NetworkModule.provideConverterFactory(), baseUrl)
        val dataSource = ConfigurationRemoteDataSourceImpl(
            NetworkModule.provideObvibexService(retrofit),
            ConfigurationRemoteMapper(ConfigurationMessageRemoteMapper(DynamicContentRemoteMapper()))
        )

        val condition = runBlocking {
            dataSource.getStartupCondition(ClientId(7), Version.from("15"), Version.from("2.9.6"), LanguageCode("de"))
        }

        assertTrue(condition is StartupCondition.ForceUpdate)
        assertEquals("Update", condition.message!!.title)
        assertTrue(condition.message!!.dynamicContent.single() is StartupCondition.Message.DynamicContent.StoreUpdateLink)
        val (uri, headers) = requests.single()
        assertEquals(
            "/channelsupport/v2/configuration?ClientId=7&OperatingSystem=2&OperatingSystemVersion=15.0.0&SoftwareVersion=2.9.6&LanguageIso=de",
            uri
        )
        assertTrue(headers.getFirst("User-Agent").startsWith("obvibex App for Android (2.9.6-20906123;de-CH)"))
    }

    @Test
    fun `the Google Photos client sends the API key and answers a 401 with a fresh bearer token`() {
        serve("/albums", "application/json") { exchange ->
            "{\"albums\":[]}".takeIf { exchange.requestHeaders.getFirst("Authorization") == "Bearer token-for-ann@example.com" }
        }
        val tokens = GoogleAuthTokenDataSourceImpl(
            object : GoogleAuthTokenProvider {
                override fun provide(accountName: String) = AuthToken("token-for-$accountName")
            },
            GoogleAuthTokenStore(),
            Dispatchers.IO
        )
        val accounts = object : AccountProvider {
            override suspend fun getLastUsedAccount() =
                AccountProvider.Result.Success(Account(AccountName("ann@example.com"), null))
            override suspend fun logout() = Unit
        }
        val client = NetworkModule.provideGooglePhotosOkHttpClient(
            NetworkModule.provideOkHttpClient(NetworkModule.provideLoggingInterceptor(HttpLoggingInterceptor.Level.NONE)),
            GooglePhotosAuthInterceptor(tokens),
            GooglePhotosApiInterceptor(object : GooglePhotosApiKeyProvider { override val apiKey = "k1" }),
            GooglePhotosAuthenticator(accounts, tokens)
        )
        val albums = Request.Builder().url("${baseUrl}albums").build()

        val codes = List(2) { client.newCall(albums).execute().use { it.code } }

        assertEquals(listOf(200, 200), codes)
        assertEquals(listOf("/albums?key=k1"), requests.map { it.first }.distinct())
        assertEquals(listOf(null, "Bearer token-for-ann@example.com", "Bearer token-for-ann@example.com"), requests.map { it.second.getFirst("Authorization") })
    }
}

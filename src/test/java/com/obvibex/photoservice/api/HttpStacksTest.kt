/*
 * Tests the two HTTP client set-ups against an in-process com.sun HttpServer on a loopback port.
 * Each test registers canned answers with serve(), makes one call through the app's code, and then
 * checks both the parsed result and the request URIs and headers that the handlers recorded.
 * setUp() fixes the default locale to German, starts the server, publishes its URL as
 * photoservice.baseUrl and sets the country to "ch"; the expected query parameters and User-Agent
 * depend on all of these. tearDown() clears the property and stops the server.
 */
package com.obvibex.photoservice.api

import android.os.Build
import com.obvibex.photoservice.App
import com.obvibex.photoservice.configuration.ConfigurationModule
import com.obvibex.photoservice.data.datasource.remote.ConfigurationRemoteDataSourceImpl
import com.obvibex.photoservice.data.di.NetworkModule
import com.obvibex.photoservice.data.mapper.remote.ConfigurationMessageRemoteMapper
import com.obvibex.photoservice.data.mapper.remote.ConfigurationRemoteMapper
import com.obvibex.photoservice.data.mapper.remote.DynamicContentRemoteMapper
import com.obvibex.photoservice.di.ApiModule
import com.obvibex.photoservice.domain.model.ClientId
import com.obvibex.photoservice.domain.model.LanguageCode
import com.obvibex.photoservice.domain.model.Version
import com.obvibex.photoservice.domain.model.configuration.StartupCondition
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Both HTTP stacks, each set up as the app sets it up (the legacy one by the app's injector, the Hilt
 * one by its modules), against a server on this machine that answers what the backend would.
 */
@RunWith(RobolectricTestRunner::class)
class HttpStacksTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * Port 0 lets the system choose a free port; a backlog of 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /**
     * Built from the bound address, so it carries the chosen port; the trailing slash lets
     * relative paths such as "banner.html" be appended directly.
     */
    private val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    /** What the server was asked: path and query, headers. */
    private val requests = mutableListOf<Pair<String, Headers>>()

    @Before
    fun setUp() {
        // The German default locale and the country "ch" are what the "de" language parameters and
        // the "de-CH" in the User-Agent are checked against.
        Locale.setDefault(Locale.GERMAN)
        server.start()
        System.setProperty("photoservice.baseUrl", baseUrl)
        app.countryController.setCountry("ch")
    }

    @After
    fun tearDown() {
        System.clearProperty("photoservice.baseUrl")
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0)
    }

    /** Answers [path] with [answer]. */
    private fun serve(path: String, contentType: String, answer: () -> String) {
        // HttpServer matches contexts by path prefix. Each request is recorded under a lock before
        // it is answered, because handlers run on the server's threads while the test reads the
        // list on its own thread.
        server.createContext(path) { exchange ->
            synchronized(requests) { requests += exchange.requestURI.toString() to exchange.requestHeaders }
            // answer() is called once per request, so an answer built from baseUrl reads it at
            // request time.
            val bytes = answer().encodeToByteArray()
            exchange.responseHeaders.add("Content-Type", contentType)
            // The content length is the byte count, not the character count; they differ for
            // non-ASCII text.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            // Closing the response body completes the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    @Test
    fun `the home banner is read from the news XML and the page it names through the legacy stack`() {
        // The news item's Uri points back at this server, so the repository's follow-up request
        // for that page is recorded too.
        serve("/channelsupport/v1/news", "text/xml") {
            "<News><Id>12</Id><Uri>${baseUrl}banner.html</Uri><Title>Spring</Title></News>"
        }
        serve("/banner.html", "text/html") { "<html><body><img src=\"spring.png\"></body></html>" }

        // runBlocking waits on the test thread for the suspending repository call.
        val banner = runBlocking { app.appInjector.newsRepository.getBanner() }

        // The page's relative src is resolved against the page's URL, so "spring.png" becomes
        // baseUrl + "spring.png".
        assertEquals("${baseUrl}spring.png", banner.url)
        // drop(1) skips the news request; exactly one request, for the page, must follow it.
        assertEquals(listOf("/banner.html"), requests.drop(1).map { it.first })
        val (uri, headers) = requests.first()
        // Only the news request's query and headers are pinned; the page request's are not
        // checked.
        assertEquals("/channelsupport/v1/news?CID=756&UIL=de&OCV=2.9.6", uri)
        // The whole header is pinned here, down to the Android release of the running SDK.
        assertEquals("obvibex App for Android (2.9.6-20906123;de-CH) [Android ${Build.VERSION.RELEASE}]", headers.getFirst("User-Agent"))
    }

    @Test
    fun `the start-up configuration is read as JSON through the Hilt stack`() {
        serve("/channelsupport/v2/configuration", "application/json") {
            """{"startupCondition":1,"message":{"id":"m1","title":"Update","body":"Please update",
               "dynamicContent":[{"key":"store","type":2,"value":"market://details","displayValue":"Store"}]},
               "features":[],"customSettings":[]}"""
        }
        // the interceptor set as InjectorModule provides it, the base URL as ApiModule does
        val injector = app.appInjector
        // Only the two interceptors come from the legacy injector; every other part of the client
        // is built by calling the module providers directly, in dependency order.
        val level = NetworkModule.provideLoggingLevel(ConfigurationModule.provideBuildConfiguration())
        val baseClient = NetworkModule.provideOkHttpClient(NetworkModule.provideLoggingInterceptor(level))
        val client = NetworkModule.provideObvibexOkHttpClient(baseClient, setOf(injector.appLoggerInterceptor, injector.userAgentInterceptor))
        val retrofit = NetworkModule.provideObvibexRetrofit(client, NetworkModule.provideConverterFactory(), ApiModule.provideBaseUrl())
        val dataSource = ConfigurationRemoteDataSourceImpl(
            NetworkModule.provideObvibexService(retrofit),
            ConfigurationRemoteMapper(ConfigurationMessageRemoteMapper(DynamicContentRemoteMapper()))
        )

        // The call suspends, and runBlocking keeps the test thread waiting until the response has
        // been mapped.
        val condition = runBlocking {
            dataSource.getStartupCondition(ClientId(756), Version.from("15"), Version.from("2.9.6"), LanguageCode("de"))
        }

        // The result's type follows from the JSON's startupCondition, and the message with its
        // single dynamic content entry must come through the three-mapper chain.
        assertTrue(condition is StartupCondition.ForceUpdate)
        assertEquals("Update", condition.message!!.title)
        assertTrue(condition.message!!.dynamicContent.single() is StartupCondition.Message.DynamicContent.StoreUpdateLink)
        // single() also asserts that the stack made exactly one request.
        val (uri, headers) = requests.single()
        // Version.from("15") is sent as 15.0.0, so the operating-system version is padded to three
        // parts.
        assertEquals(
            "/channelsupport/v2/configuration?ClientId=756&OperatingSystem=2&OperatingSystemVersion=15.0.0&SoftwareVersion=2.9.6&LanguageIso=de",
            uri
        )
        // Only the prefix is checked here, unlike the full header pinned in the legacy test.
        assertTrue(headers.getFirst("User-Agent").startsWith("obvibex App for Android (2.9.6-20906123;de-CH)"))
    }
}

package com.obvibex.photoservice.imagepicker.googlephotos

import androidx.paging.PagingSource
import com.obvibex.googlephotos.GooglePhotosServer
import com.obvibex.googlesignin.StandInAccountProvider
import com.obvibex.googlesignin.StandInAuthTokenProvider
import com.obvibex.photoservice.data.datasource.remote.GoogleAuthTokenDataSourceImpl
import com.obvibex.photoservice.data.datasource.remote.PhotosAlbumsDataSourceImpl
import com.obvibex.photoservice.data.datasource.remote.PhotosMediaItemPagedDataSourceImpl
import com.obvibex.photoservice.data.di.NetworkModule
import com.obvibex.photoservice.data.mapper.remote.AlbumMapper
import com.obvibex.photoservice.data.mapper.remote.MediaItemMapper
import com.obvibex.photoservice.data.mapper.remote.MediaMetadataMapper
import com.obvibex.photoservice.data.service.GooglePhotosApiInterceptor
import com.obvibex.photoservice.data.service.GooglePhotosAuthInterceptor
import com.obvibex.photoservice.data.service.GooglePhotosAuthenticator
import com.obvibex.photoservice.data.service.GooglePhotosService
import com.obvibex.photoservice.data.store.GoogleAuthTokenStore
import com.obvibex.photoservice.domain.model.Account
import com.obvibex.photoservice.domain.model.AccountName
import com.obvibex.photoservice.domain.model.photos.MediaItem
import com.obvibex.photoservice.providers.GooglePhotosApiKeyProviderImpl
import com.obvibex.photoservice.system.AndroidDateFormatter
import com.obvibex.photoservice.system.AndroidTimestampParser
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Google Photos album list and pages of photos, read through the app's data sources and its
 * HTTP stack (base URL, API key, bearer token fetched on the first 401) from the Google Photos
 * stand-in server on a free local port, signed in through the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class GooglePhotosDataSourcesTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: GooglePhotosServer
    private lateinit var service: GooglePhotosService

    @Before
    fun startServer() {
        listOf("Holidays/beach.jpg", "Holidays/hotel.jpg", "Garden/rose.jpg", "Garden/tulip.jpg", "Garden/pond.jpg")
            .forEachIndexed { index, path ->
                File(folder.root, path).apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(index.toByte())) }
                    .setLastModified(1_700_000_000_000L + index * 86_400_000L)
            }
        server = GooglePhotosServer(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), folder.root, "token-1")
        System.setProperty("photoservice.googlePhotosBaseUrl", server.baseUrl())

        val account = Account(AccountName("anna@example.com"), null)
        val tokens = GoogleAuthTokenDataSourceImpl(
            StandInAuthTokenProvider(account.name, "token-1"), GoogleAuthTokenStore(), Dispatchers.IO
        )
        val client = NetworkModule.provideGooglePhotosOkHttpClient(
            NetworkModule.provideOkHttpClient(NetworkModule.provideLoggingInterceptor(HttpLoggingInterceptor.Level.NONE)),
            GooglePhotosAuthInterceptor(tokens),
            GooglePhotosApiInterceptor(GooglePhotosApiKeyProviderImpl()),
            GooglePhotosAuthenticator(StandInAccountProvider(account), tokens)
        )
        service = NetworkModule.provideGooglePhotosService(
            NetworkModule.provideGooglePhotosRetrofit(client, NetworkModule.provideConverterFactory())
        )
    }

    @After
    fun stopServer() {
        System.clearProperty("photoservice.googlePhotosBaseUrl")
        server.stop()
    }

    @Test
    fun `albums and the second page of all photos`() = runBlocking {
        val albums = PhotosAlbumsDataSourceImpl(service, AlbumMapper()).getAlbums().getOrThrow()
        assertEquals(listOf("Garden", "Holidays"), albums.map { it.title })
        assertEquals(server.baseUrl().replace("/v1/", "/media/") + "Garden~pond.jpg", albums[0].coverPhotoBaseUrl)

        val source = PhotosMediaItemPagedDataSourceImpl.Factory(
            service, MediaItemMapper(MediaMetadataMapper(), AndroidDateFormatter(), AndroidTimestampParser())
        ).create(albumId = null, pageSize = 2)
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        val last = source.load(PagingSource.LoadParams.Append(second.nextKey!!, 2, false)) as PagingSource.LoadResult.Page

        assertEquals(listOf("Garden~pond.jpg", "Garden~tulip.jpg"), first.data.map(::idOf))
        assertEquals(listOf("Garden~rose.jpg", "Holidays~hotel.jpg"), second.data.map(::idOf))
        assertEquals(1_700_000_000_000L + 2 * 86_400_000L, second.data[0].timestamp)
        assertEquals(listOf("Holidays~beach.jpg"), last.data.map(::idOf))
        assertNull(last.nextKey)
    }

    private fun idOf(item: MediaItem) = item.idString

}
